/*
 * Hosts the radio player screen: a toolbar switches one content area between the main player, a
 * news page with a station picker, and a contact page with a map. Playback runs in
 * MetropolisMediaPlayerService; on every resume the activity starts the service if needed and
 * binds to it. Once connected it registers itself as the service's client, and the service reports
 * back through onInitializePlayerStart, onInitializePlayerSuccess and onError, which drive a
 * progress dialog and the play toggle. Play, contact and news clicks all go through setLayout,
 * which swaps the content and marks the matching toolbar item selected. Back asks whether to keep
 * playing in the background or stop the service and finish.
 */
package com.calteto.metropolis.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockMapActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.calteto.metropolis.R;
import com.calteto.metropolis.media.IMediaPlayerServiceClient;
import com.calteto.metropolis.media.MetropolisMediaPlayerService;
import com.calteto.metropolis.media.StreamStation;
import com.calteto.metropolis.media.VolumeControl;
import com.calteto.metropolis.model.Presenter;
import com.calteto.metropolis.model.SectionListAdapter;
import com.calteto.metropolis.model.SectionListItem;
import com.calteto.metropolis.model.SectionListView;
import com.calteto.metropolis.model.StandardArrayAdapter;
import com.calteto.metropolis.ui.adapter.PresenterContactsAdapter;
import com.calteto.metropolis.ui.adapter.PresentersAdapter;
import com.calteto.metropolis.util.Constants;
import com.calteto.metropolis.util.NetworkUtil;
import com.calteto.metropolis.util.PresentersUtil;
import com.calteto.metropolis.util.ProgrammeUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends SherlockMapActivity implements IMediaPlayerServiceClient, VolumeControl.VolumeChangeListener
{

	private ToggleButton playPauseButton;
	private TextView titleText;
	private RelativeLayout titleLayout;
	private ProgressDialog mProgressDialog;
	/**
	 * Null when NetworkUtil.getRadioStreamUrl() returned -1; otherwise built from the string
	 * resource id it returned. The play button passes it to the service either way.
	 */
	private StreamStation mSelectedStream;
	/**
	 * True only between onServiceConnected and either onServiceDisconnected or shutdownActivity;
	 * service calls from startStop and shutdownActivity are guarded by it.
	 */
	private boolean mBound;
	private MetropolisMediaPlayerService service;
	private TextView liveText;
	private ImageView news, contact;
	private RelativeLayout toolbarlayout;
	private FrameLayout contentLayout;

	/**
	 * Built once, on the first contact click, and kept across page switches so later visits reuse
	 * it instead of creating another MapView.
	 */
	private MapView map;
	/**
	 * Assigned only when the news page is inflated; StationClickListener reads all fifteen, so it
	 * works only after that page has been shown.
	 */
	private TextView bitola, veles, gevgelija, delcevo, kavadarci, kicevo, kocani, kumanovo, ohrid,
			prilep, sveti_nikole, resen, skopje, strumica, tetovo;

	/**
	 * Holder the map was last added to; the next contact click uses it to detach the map first.
	 */
	private FrameLayout mapHolder;

	boolean volumeSeekBarBeingAdjusted = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		// The return value is a string resource id, with -1 meaning no stream URL.
		int radioStreamUrl = NetworkUtil.getRadioStreamUrl();
		if (radioStreamUrl != -1)
		{
			this.mSelectedStream = new StreamStation(getString(R.string.radio_name), getString(radioStreamUrl));
		}

		// Shows only the custom view, so the inflated title layout replaces the default action bar
		// title.
		getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		titleLayout = (RelativeLayout) View.inflate(this, R.layout.layout_action_bar, null);
		titleText = (TextView) titleLayout.findViewById(R.id.title_text);
		getSupportActionBar().setCustomView(titleLayout);
		recursiveViewSetFont((ViewGroup) getSupportActionBar().getCustomView());

		// initialise view
		mProgressDialog = new ProgressDialog(this);
		liveText = (TextView) findViewById(R.id.toolbar_play_text);

		initializeButtons();

	}

	@Override
	protected void onResume()
	{
		// Runs on every resume, so the client registration and the play-button state are refreshed
		// each time the activity comes back.
		bindToService();
		super.onResume();
	}

	/**
	 * Starting the service before binding keeps it alive after this activity unbinds, which is
	 * what lets "play in background" keep the stream going. If it is already running, it is only
	 * bound.
	 */
	public void bindToService()
	{
		Intent intent = new Intent(this, MetropolisMediaPlayerService.class);
		if (isMediaPlayerServiceRunning())
		{
			bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		} else
		{
			startService(intent);
			bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName className, IBinder serviceBinder)
		{
			Log.d("MainActivity", "service connected");
			// The cast holds only for a local service that returns MediaPlayerBinder from onBind.
			MetropolisMediaPlayerService.MediaPlayerBinder binder = (MetropolisMediaPlayerService.MediaPlayerBinder) serviceBinder;
			service = binder.getService();
			service.setClient(PlayerActivity.this);
			mBound = true;
			// Syncs the toggle with the player's real state, e.g. when the activity is reopened
			// while the stream is already playing.
			initPlayButton(service.getMediaPlayer().isPlaying());

		}

		@Override
		public void onServiceDisconnected(ComponentName className)
		{
			mBound = false;
		}
	};

	private void initializeButtons()
	{
		playPauseButton = (ToggleButton) findViewById(R.id.playPauseButton);
		playPauseButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Also returns to the main page so the player view is shown whatever page was
				// open.
				startStop(playPauseButton, mSelectedStream);
				setLayout(R.layout.layout_main);
				titleText.setText(R.string.radio_name);
			}
		});

		contentLayout = (FrameLayout) findViewById(R.id.content_layout);

		contact = (ImageView) findViewById(R.id.toolbar_contact);
		contact.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A View can have only one parent, so the reused map must be removed from its old
				// holder before setLayout drops that holder; otherwise addView below would throw
				// IllegalStateException.
				if (null != mapHolder)
				{
					mapHolder.removeView(map);
				}
				setLayout(R.layout.layout_contact);
				titleText.setText(R.string.contact);

				if (null == map)
				{
					map = new MapView(PlayerActivity.this, getString(R.string.map_key));
					map.setClickable(true);
					MapController myMapController = map.getController();
					float latitude = Float.parseFloat(getString(R.string.location_lat));
					float longitude = Float.parseFloat(getString(R.string.location_lon));
					// GeoPoint takes integer microdegrees. For example, a latitude of 41.5 becomes
					// 41500000, and the cast truncates any digits beyond six decimal places.
					GeoPoint gp = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
					myMapController.setCenter(gp);
					myMapController.setZoom(16);

					Drawable drawable = getResources().getDrawable(android.R.drawable.ic_notification_overlay);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					LocationMapOverlay itemizedoverlay = new LocationMapOverlay(drawable, gp);
					map.getOverlays().add(itemizedoverlay);
				}

				// Looked up again after setLayout because each contact visit inflates a new
				// holder.
				mapHolder = (FrameLayout) findViewById(R.id.mapHolder);
				mapHolder.addView(map, 0);

				ListView presentersList = (ListView) findViewById(R.id.presenters_list);
				presentersList.setAdapter(new PresentersAdapter(PlayerActivity.this, R.layout.list_item_presenters, R.id.presenter_name, PresentersUtil.getPresenters()));
				presentersList.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						showDialog((Presenter) view.getTag());
					}
				});
			}
		});

		news = (ImageView) findViewById(R.id.toolbar_news);
		news.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setLayout(R.layout.layout_news);
				bitola = (TextView) findViewById(R.id.bitola);
				veles = (TextView) findViewById(R.id.veles);
				gevgelija = (TextView) findViewById(R.id.gevgelija);
				delcevo = (TextView) findViewById(R.id.delcevo);
				kavadarci = (TextView) findViewById(R.id.kavadarci);
				kicevo = (TextView) findViewById(R.id.kicevo);
				kocani = (TextView) findViewById(R.id.kocani);
				kumanovo = (TextView) findViewById(R.id.kumanovo);
				ohrid = (TextView) findViewById(R.id.ohrid);
				prilep = (TextView) findViewById(R.id.prilep);
				sveti_nikole = (TextView) findViewById(R.id.sveti_nikole);
				resen = (TextView) findViewById(R.id.resen);
				skopje = (TextView) findViewById(R.id.skopje);
				strumica = (TextView) findViewById(R.id.strumica);
				tetovo = (TextView) findViewById(R.id.tetovo);

				bitola.setOnClickListener(new StationClickListener());
				veles.setOnClickListener(new StationClickListener());
				gevgelija.setOnClickListener(new StationClickListener());
				delcevo.setOnClickListener(new StationClickListener());
				kavadarci.setOnClickListener(new StationClickListener());
				kicevo.setOnClickListener(new StationClickListener());
				kocani.setOnClickListener(new StationClickListener());
				kumanovo.setOnClickListener(new StationClickListener());
				ohrid.setOnClickListener(new StationClickListener());
				prilep.setOnClickListener(new StationClickListener());
				sveti_nikole.setOnClickListener(new StationClickListener());
				resen.setOnClickListener(new StationClickListener());
				skopje.setOnClickListener(new StationClickListener());
				strumica.setOnClickListener(new StationClickListener());
				tetovo.setOnClickListener(new StationClickListener());

				// The stored value is a view id from the news layout. It defaults to the skopje
				// view when nothing has been saved yet.
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				final int selectedStationId = settings.getInt(Constants.SELECTED_STATION, R.id.skopje);

				final HorizontalScrollView MenuScroll = (HorizontalScrollView) findViewById(R.id.listview);

				// Posted so it runs after layout, when the children have real widths. Run directly
				// here, every getWidth() would still be 0.
				MenuScroll.post(new Runnable()
				{
					@Override
					public void run()
					{
						View selectedStation = findViewById(selectedStationId);
						if (selectedStation != null && selectedStation.getParent() == MenuScroll.getChildAt(0))
						{
							((TextView) selectedStation).setTextColor(getResources().getColor(R.color.gold));
						}
						// Sums the widths of the children before the selected one to get its left
						// edge. For example, widths 100 and 120 ahead of the selected third child
						// give left = 220. If the id is not found, the loop adds every width and
						// scrolls to the end.
						int left = 0;
						int linechilds = ((LinearLayout) MenuScroll.getChildAt(0)).getChildCount();
						for (int i = 0; i < linechilds; i++)
						{
							View linechild = ((LinearLayout) MenuScroll.getChildAt(0)).getChildAt(i);
							if (linechild == selectedStation)
							{
								break;
							}
							left = left + linechild.getWidth();
						}

						MenuScroll.scrollTo(left, 0);
					}
				});

				titleText.setText(R.string.news);
				Button fbUrl = (Button) findViewById(R.id.fb_link);
				fbUrl.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openUrl(R.string.radio_fb);
					}
				});

				Button twitterUrl = (Button) findViewById(R.id.twitter_Link);
				twitterUrl.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openUrl(R.string.radio_twitter);
					}
				});

				Button youtubeUrl = (Button) findViewById(R.id.youtube_Link);
				youtubeUrl.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openUrl(R.string.radio_youtube);
					}
				});

				Button soundUrl = (Button) findViewById(R.id.sound_link);
				soundUrl.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openUrl(R.string.radio_soundcloud);
					}
				});

				TextView webUrl = (TextView) findViewById(R.id.web_site);
				webUrl.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						openUrl("http://www.radio-station.example/");
					}
				});

				TextView smsUrl = (TextView) findViewById(R.id.sms);
				smsUrl.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Opens a viewer for an sms: URI so the user's messaging app gets the
						// number. No ActivityNotFoundException handling here.
						final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
						sendIntent.setData(Uri.parse("sms:555010"));
						startActivity(sendIntent);

					}
				});

			}
		});

		// The main page is the initial content; this must run after contentLayout, contact and
		// news are assigned, since setLayout touches all of them.
		setLayout(R.layout.layout_main);

		toolbarlayout = (RelativeLayout) findViewById(R.id.toolbar_layout);

		// Applies the custom font to the toolbar's text views, including buttons, since they
		// extend TextView.
		recursiveViewSetFont(toolbarlayout);
	}

	/**
	 * Lists the presenter's email then phone number. A tapped row's tag is handed to open(), which
	 * chooses mail or a view intent.
	 */
	private void showDialog(final Presenter presenter)
	{
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.layout_dialog);
		dialog.setTitle(presenter.getName());
		ListView list = (ListView) dialog.findViewById(R.id.dialoglist);

		List<String> listInfo = new ArrayList<String>();
		listInfo.add(presenter.getEmail());
		listInfo.add(presenter.getNumber());

		PresenterContactsAdapter adapter = new PresenterContactsAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, listInfo);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				open((String) view.getTag());
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private void open(String address)
	{
		// Addresses matching the email pattern go to a mail chooser with the rfc822 type. Anything
		// else is parsed as a URI and viewed, so a phone entry must already be URI-shaped (for
		// example carry a tel: scheme) for an app to accept it.
		if (Patterns.EMAIL_ADDRESS.matcher(address).matches())
		{
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
			try
			{
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex)
			{
				Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
		} else
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(address));
			startActivity(intent);
		}
	}

	/**
	 * Replaces the entire content area with a freshly inflated layout, so views and listeners from
	 * the previous page are discarded. The font is applied before the views are attached.
	 */
	private void setLayout(int resourceId)
	{
		contentLayout.removeAllViews();

		ViewGroup contectView = (ViewGroup) View.inflate(this, resourceId, null);

		recursiveViewSetFont(contectView);

		contentLayout.addView(contectView);
		// Clears all three selection states first, so exactly one toolbar item ends up selected,
		// or none for an unknown layout.
		disselectAll();
		switch (resourceId)
		{
		case R.layout.layout_contact:
		{
			contact.setSelected(true);
			break;
		}
		case R.layout.layout_main:
		{
			playPauseButton.setSelected(true);
			addSectionList();
			// Only the main page recolours liveText; other pages leave its colour unchanged.
			liveText.setTextColor(getResources().getColor(R.color.white));
			break;
		}
		case R.layout.layout_news:
		{
			news.setSelected(true);
			break;
		}

		default:
		{
			break;
		}
		}
	}

	private void disselectAll()
	{
		news.setSelected(false);
		contact.setSelected(false);
		playPauseButton.setSelected(false);
	}

	/**
	 * Clicks made before the service connects are ignored; the toggle's checked state is later
	 * corrected by initPlayButton.
	 */
	private void startStop(ToggleButton playPauseButton, StreamStation selectedStream)
	{
		if (mBound)
		{
			service.startStop(playPauseButton, selectedStream);
		}
	}

	private boolean isMediaPlayerServiceRunning()
	{
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Matches by fully qualified class name against every running service (Integer.MAX_VALUE
		// means no limit).
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if (MetropolisMediaPlayerService.class.getName().equals(service.service.getClassName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Called by the service once the stream is ready; closes the dialog that
	 * onInitializePlayerStart opened and shows the toggle as playing.
	 */
	public void onInitializePlayerSuccess()
	{
		mProgressDialog.dismiss();
		initPlayButton(true);

	}

	public void onInitializePlayerStart(String message)
	{
		// Replaces the field with a new indeterminate dialog at the top of the screen; dismiss and
		// cancel in the other callbacks act on this instance.
		mProgressDialog = ProgressDialog.show(PlayerActivity.this, "", message, true);
		mProgressDialog.getWindow().setGravity(Gravity.TOP);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{

			@Override
			public void onCancel(DialogInterface dialog)
			{
				// Cancelling by back or an outside tap resets the service's player and shows the
				// toggle as stopped.
				service.resetMediaPlaer();
				initPlayButton(false);
			}
		});

	}

	private void addSectionList()
	{
		// Both the adapter and the selection below use ProgrammeUtil.getProgramme(), so the index
		// from findItem refers to the same list.
		StandardArrayAdapter arrayAdapter = new StandardArrayAdapter(this, R.id.example_text, ProgrammeUtil.getProgramme());

		SectionListAdapter sectionAdapter = new SectionListAdapter(getLayoutInflater(), arrayAdapter);

		SectionListView listView = (SectionListView) findViewById(R.id.section_list_view);
		listView.setAdapter(sectionAdapter);
		listView.setSelection(findItem(ProgrammeUtil.getProgramme()));
	}

	/**
	 * Returns the index of the first item whose id is greater than ProgrammeUtil.getId(), or 0
	 * when none is. For example, ids 1, 3, 5 with a current id of 3 give index 2.
	 */
	private int findItem(SectionListItem[] list)
	{
		int currentProgramme = ProgrammeUtil.getId();

		for (int i = 0; i < list.length; i++)
		{
			if (list[i].getId() > currentProgramme)
			{
				return i;
			}
		}
		return 0;
	}

	/**
	 * Looks the button up by id rather than using the field. setChecked changes only the checked
	 * state and does not fire the click listener, so no startStop call follows.
	 */
	private void initPlayButton(boolean playing)
	{
		ToggleButton playPauseButton = (ToggleButton) findViewById(R.id.playPauseButton);
		playPauseButton.setChecked(playing);
	}

	public void onError()
	{
		// cancel, unlike dismiss, triggers the OnCancelListener set in onInitializePlayerStart, so
		// an error also resets the player and unchecks the toggle.
		mProgressDialog.cancel();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Volume keys adjust audio through AudioManager with a feedback sound and return true, so
		// the window does not adjust the volume a second time.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			am.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			am.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			handled = true;
		} else
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				// The dialog is shown and the key is consumed, so the activity stays until the
				// user answers it.
				showExitDialog();
				return true;
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage("Do you want to shutdown the application ?");
		// Sends the user to the home screen instead of finishing. The started service keeps
		// running, so playback continues.
		builder.setPositiveButton("No, play in background", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PlayerActivity.this.startActivity(startMain);
			}
		});
		builder.setNegativeButton("Yes, exit and shutdown", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				shutdownActivity();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Stops playback and unbinds before stopService, because a started service stays alive while a
	 * client is bound to it. finish() then closes the activity.
	 */
	public void shutdownActivity()
	{
		if (mBound)
		{
			service.stopMediaPlayer();
			unbindService(serviceConnection);
			mBound = false;
		}
		Intent intent = new Intent(this, MetropolisMediaPlayerService.class);
		stopService(intent);
		finish();
	}

	public void volumeChanged(float volume)
	{
		if (!volumeSeekBarBeingAdjusted)
		{

		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			unbindService(serviceConnection);
		} catch (Exception e)
		{
			Log.e("Player", "Already unbinded", e);
		}

	}

	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}

	public void setFont(TextView textView)
	{
		// Loads the typeface from the assets folder on every call, once per text view visited.
		Typeface tf = Typeface.createFromAsset(textView.getContext().getAssets(), "font/Cuprum-Bold.ttf");
		textView.setTypeface(tf);
	}

	/**
	 * Depth-first walk: TextViews, including Button and ToggleButton subclasses, get the font.
	 * Other ViewGroups are descended into, and any other view is skipped.
	 */
	private void recursiveViewSetFont(ViewGroup vg)
	{
		for (int i = 0; i < vg.getChildCount(); i++)
		{
			View child = vg.getChildAt(i);
			if (child instanceof TextView)
			{
				setFont((TextView) child);
			} else if (child instanceof ViewGroup)
			{
				recursiveViewSetFont((ViewGroup) child);
			}
		}

	}

	/**
	 * Saves the tapped view's id as the selected station so the next news visit highlights it and
	 * scrolls to it. It then resets all fifteen labels to white and marks the tapped one gold.
	 */
	private class StationClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(Constants.SELECTED_STATION, v.getId());
			// commit writes synchronously, so the choice is stored before the colours change.
			editor.commit();

			bitola.setTextColor(getResources().getColor(R.color.white));
			veles.setTextColor(getResources().getColor(R.color.white));
			gevgelija.setTextColor(getResources().getColor(R.color.white));
			delcevo.setTextColor(getResources().getColor(R.color.white));
			kavadarci.setTextColor(getResources().getColor(R.color.white));
			kicevo.setTextColor(getResources().getColor(R.color.white));
			kocani.setTextColor(getResources().getColor(R.color.white));
			kumanovo.setTextColor(getResources().getColor(R.color.white));
			ohrid.setTextColor(getResources().getColor(R.color.white));
			prilep.setTextColor(getResources().getColor(R.color.white));
			sveti_nikole.setTextColor(getResources().getColor(R.color.white));
			resen.setTextColor(getResources().getColor(R.color.white));
			skopje.setTextColor(getResources().getColor(R.color.white));
			strumica.setTextColor(getResources().getColor(R.color.white));
			tetovo.setTextColor(getResources().getColor(R.color.white));

			((TextView) v).setTextColor(getResources().getColor(R.color.gold));
		}
	}

	private void openUrl(String url)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}

	/**
	 * Resolves a string resource id to its URL and opens it like the String overload.
	 */
	private void openUrl(int url)
	{
		openUrl(getString(url));
	}
}
