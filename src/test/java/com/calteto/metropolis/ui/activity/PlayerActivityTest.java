/*
 * Drives PlayerActivity under Robolectric against the real service, registered through Device, and
 * a local HTTP server for the stream. Each test builds the activity after the binding and the
 * server exist, idles the main looper, then clicks views and checks what the activity shows,
 * stores or starts. Player state is read through service.getMediaPlayer(), while started intents,
 * stopped services and dialogs are read from Robolectric's shadows. The server is stopped after
 * every test so that the next test can bind the same port.
 */
package com.calteto.metropolis.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calteto.metropolis.Device;
import com.calteto.metropolis.R;
import com.calteto.metropolis.media.MetropolisMediaPlayerService;
import com.calteto.metropolis.model.SectionListItem;
import com.calteto.metropolis.util.PresentersUtil;
import com.calteto.metropolis.util.ProgrammeUtil;
import com.google.android.maps.MapView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MetropolisMediaPlayerService service;
    private HttpServer server;
    private PlayerActivity activity;
    private ToggleButton toggle;

    @Before
    public void openPlayer() throws Exception {
        // The service is registered before the activity is built, so the binding the activity
        // makes resolves to this instance and the tests can inspect its player.
        service = Device.bindService();
        server = Device.serveStream();
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        toggle = (ToggleButton) activity.findViewById(R.id.playPauseButton);
    }

    @After
    public void stopStream() {
        // A zero delay frees the port at once for the next test's server.
        server.stop(0);
    }

    /**
     * Clicks the toggle and waits for playback; the wait covers the URL resolution thread, the
     * posted prepare and the prepared callback.
     */
    private void play() throws Exception {
        toggle.performClick();
        assertTrue(Device.runUntil(() -> service.getMediaPlayer().isPlaying()));
    }

    /**
     * Sends a full Back press and release; the activity must answer with a dialog instead of
     * finishing, then the chosen button is clicked and its posted work runs.
     */
    private void answerExitDialog(int button) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        // The title is read from the action bar's custom view, not from the activity's own title.
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void toggleStartsWithProgressDialogStopsAndRestarts() throws Exception {
        // The first click shows a progress dialog while the address is still being resolved on the
        // background thread.
        toggle.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        // Once playback starts, the dialog must be dismissed and the toggle still checked.
        assertTrue(Device.runUntil(() -> service.getMediaPlayer().isPlaying()));
        assertFalse(progress.isShowing());
        assertTrue(toggle.isChecked());

        // Stopping is synchronous, so no wait is needed before checking the player, the toggle and
        // the station-name title.
        toggle.performClick();
        assertFalse(service.getMediaPlayer().isPlaying());
        assertFalse(toggle.isChecked());
        assertEquals(app.getString(R.string.radio_name), title());

        play();
        assertTrue(toggle.isChecked());
    }

    @Test
    public void streamErrorResetsThePlayerAndUnchecksTheToggle() throws Exception {
        // With the server down the playlist fetch throws, UrlCheker's result becomes null and the
        // service reports onError; the test therefore waits for the dialog to close, not for
        // playback.
        server.stop(0);
        toggle.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();

        assertTrue(Device.runUntil(() -> !progress.isShowing()));
        assertFalse(toggle.isChecked());
        assertFalse(service.getMediaPlayer().isPlaying());
    }

    @Test
    public void backOffersBackgroundPlayOrShutdown() throws Exception {
        play();
        // Positive answer: the home screen is launched while the stream keeps playing and the
        // activity stays alive.
        answerExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(service.getMediaPlayer().isPlaying());
        assertFalse(activity.isFinishing());

        // Negative answer: playback stops, the service is stopped by its class name and the
        // activity finishes.
        answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(service.getMediaPlayer().isPlaying());
        assertEquals(MetropolisMediaPlayerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainPageListsTheProgrammeWithDayTitlesFromTheNextShow() {
        ListView list = (ListView) activity.findViewById(R.id.section_list_view);
        SectionListItem[] programme = ProgrammeUtil.getProgramme();
        assertEquals(programme.length, list.getAdapter().getCount());

        // Scanning from the end keeps the lowest index whose id is later than now's; if none is
        // later, next stays 0. Example: ids 101, 114, 209 with now 110 give next = 1.
        int next = 0;
        for (int i = programme.length - 1; i >= 0; i--) {
            if (programme[i].getId() > ProgrammeUtil.getId()) {
                next = i;
            }
        }
        assertEquals(next, list.getFirstVisiblePosition());

        // Rows are built with no recycled view; row 0 must show its day, and row 1, sharing that
        // day, must hide it.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.section_title).getVisibility());
        assertEquals(programme[0].getSection(), ((TextView) first.findViewById(R.id.section_title)).getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.section_title).getVisibility());
    }

    @Test
    public void newsPageStoresTheTappedStationAndOpensLinks() {
        // Colors are resolved to ints so that they compare with getCurrentTextColor.
        int gold = app.getColor(R.color.gold);
        int white = app.getColor(R.color.white);
        // With nothing stored yet, skopje starts highlighted.
        activity.findViewById(R.id.toolbar_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.news), title());
        assertEquals(gold, ((TextView) activity.findViewById(R.id.skopje)).getCurrentTextColor());

        activity.findViewById(R.id.ohrid).performClick();
        // The tapped view's id is stored under selected_station in the default shared preferences.
        assertEquals(R.id.ohrid, PreferenceManager.getDefaultSharedPreferences(app).getInt("selected_station", 0));
        assertEquals(gold, ((TextView) activity.findViewById(R.id.ohrid)).getCurrentTextColor());
        assertEquals(white, ((TextView) activity.findViewById(R.id.skopje)).getCurrentTextColor());

        // Reopening the page must restore the highlight from the stored id and scroll the strip
        // away from its start.
        activity.findViewById(R.id.toolbar_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gold, ((TextView) activity.findViewById(R.id.ohrid)).getCurrentTextColor());
        assertTrue(((HorizontalScrollView) activity.findViewById(R.id.listview)).getScrollX() > 0);

        // The link opens the radio_fb address with a plain view intent.
        activity.findViewById(R.id.fb_link).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(app.getString(R.string.radio_fb)), link.getData());
    }

    @Test
    public void newsPageWithAStoredIdOfNoStationScrollsToTheEnd() {
        // R.id.listview exists but names no station, so no station matches the stored id; the
        // strip must still scroll away from its start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("selected_station", R.id.listview).commit();
        activity.findViewById(R.id.toolbar_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((HorizontalScrollView) activity.findViewById(R.id.listview)).getScrollX() > 0);
    }

    @Test
    public void contactPageShowsTheMapAndThePresentersContacts() {
        activity.findViewById(R.id.toolbar_contact).performClick();
        assertEquals(app.getString(R.string.contact), title());
        MapView map = (MapView) ((android.view.ViewGroup) activity.findViewById(R.id.mapHolder)).getChildAt(0);
        // The expected centre is the degree string times a million, truncated to an int; for
        // example, 41.5 gives 41500000 microdegrees.
        assertEquals((int) (Float.parseFloat(app.getString(R.string.location_lat)) * 1E6), map.getMapCenter().getLatitudeE6());
        assertEquals((int) (Float.parseFloat(app.getString(R.string.location_lon)) * 1E6), map.getMapCenter().getLongitudeE6());
        assertEquals(16, map.getZoomLevel());
        assertTrue(map.getOverlays().get(0) instanceof LocationMapOverlay);

        // A second tap must reuse the same MapView instead of adding a new one.
        activity.findViewById(R.id.toolbar_contact).performClick();
        assertSame(map, ((android.view.ViewGroup) activity.findViewById(R.id.mapHolder)).getChildAt(0));

        ListView presenters = (ListView) activity.findViewById(R.id.presenters_list);
        assertEquals(PresentersUtil.getPresenters().size(), presenters.getAdapter().getCount());
        // Dialog row 0 starts a chooser; row 1 opens the first presenter's number.
        assertEquals(Intent.ACTION_CHOOSER, tapContactRow(presenters, 0).getAction());
        Intent view = tapContactRow(presenters, 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(PresentersUtil.getPresenters().get(0).getNumber()), view.getData());
    }

    /**
     * Taps the first presenter, then the given row of its dialog; returns the intent started.
     */
    private Intent tapContactRow(ListView presenters, int row) {
        // performItemClick needs a row view, so a fresh one is built from the adapter; the first
        // presenter is always tapped.
        presenters.performItemClick(presenters.getAdapter().getView(0, null, presenters), 0, 0);
        // The presenter dialog is taken as the latest dialog, and its rows are the list with id
        // dialoglist.
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // Each call takes one started intent off the queue, so the two taps read their own intents
        // in turn.
        return shadowOf(app).getNextStartedActivity();
    }
}
