/*
 * Launches SplashActivity under four setups: Wi-Fi, Robolectric's default active network (a mobile
 * one), no network, and a bindable service with no stream server. On a working network the launch
 * must resolve and play the playlist chosen by connection type, start PlayerActivity and finish.
 * With no network it shows no_connection and neither binds nor starts the service. With an
 * unreachable playlist it shows stream_error, hides the loader, starts nothing and unbinds on
 * destroy.
 */
package com.calteto.metropolis.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.calteto.metropolis.Device;
import com.calteto.metropolis.R;
import com.calteto.metropolis.media.MetropolisMediaPlayerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private HttpServer server;

    @After
    public void stopStream() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Shared by both launch tests: the splash must start PlayerActivity and finish, and the player
     * must be playing exactly the given stream, the address taken from the served playlist.
     */
    private void assertLaunchPlays(String stream) throws Exception {
        MetropolisMediaPlayerService service = Device.bindService();
        server = Device.serveStream();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Waits while the background resolution runs and the looper is idled; peek leaves the
        // intent for the next line to take.
        assertTrue(Device.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(PlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(service.getMediaPlayer().isPlaying());
        // The expected source goes through Robolectric's DataSource so that it compares equal to
        // what the shadow recorded.
        assertEquals(DataSource.toDataSource(stream), shadowOf(service.getMediaPlayer()).getDataSource());
    }

    @Test
    public void launchOnWifiPlaysTheStationsPlaylistThenOpensThePlayer() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Port 8765 must match the port of radio_station_url, because Device serves the stream on
        // that port.
        assertLaunchPlays("http://localhost:8765/metropolis.wav");
    }

    @Test
    public void launchOnMobilePlaysTheLowRatePlaylist() throws Exception {
        // No network is set, so Robolectric's default active network, a mobile one, applies.
        assertLaunchPlays("http://localhost:8765/metropolis_low.wav");
    }

    @Test
    public void launchWithoutConnectionShowsNoConnectionAndBindsNothing() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(app.getString(R.string.no_connection), ((TextView) splash.findViewById(R.id.loading)).getText().toString());
        // With no connection, neither a binding nor a started service may exist.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void unreachablePlaylistShowsStreamErrorAndHidesTheLoader() throws Exception {
        // The service is bindable but no server runs, so the playlist fetch fails.
        Device.bindService();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TextView loadingText = (TextView) splash.findViewById(R.id.loading);

        // The failure arrives from the background thread through the main looper, so the test
        // waits on the text.
        assertTrue(Device.runUntil(() -> loadingText.getText().toString().equals(app.getString(R.string.stream_error))));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.loader).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Tearing the activity down must release its binding and leave no service connection.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
