/*
 * Splash screen that, when a connected Wi-Fi or mobile network exists, binds the media player
 * service (starting it first if it is not running), registers itself as the service's client and
 * asks it to prepare the radio stream. The service then reports back through the client callbacks.
 * The start callback slides the loader image. Success opens PlayerActivity and unbinds. An error
 * shows a message and hides the loader. The bound flag is shared by onCreate, finishActivity and
 * onDestroy so the connection is released once, and without a network only a no-connection message
 * is shown.
 */
package com.calteto.metropolis.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.metropolis.R;
import com.calteto.metropolis.media.IMediaPlayerServiceClient;
import com.calteto.metropolis.media.MetropolisMediaPlayerService;
import com.calteto.metropolis.media.StreamStation;
import com.calteto.metropolis.util.NetworkUtil;

public class SplashActivity extends Activity implements IMediaPlayerServiceClient {

    /**
     * Duration in milliseconds of the loader slide animation.
     */
    private static final int LOADING_TIME = 3500;
    private static final int BOTTOM_MARGIN_UP = 50;
    private static final int BOTTOM_MARGIN_DOWN = -400;
    private ImageView loading;
    private TextView loadingText;
    private TranslateAnimation upAnimation;
    /**
     * True after bindService in onCreate until finishActivity unbinds; onDestroy checks it so
     * unbindService is not called for a connection never made or already released.
     */
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loading = (ImageView) findViewById(R.id.loader);

        // Built once here and started only when the service reports that initialization began;
        // when it ends, the loader's bottom margin is set to BOTTOM_MARGIN_UP dips.
        upAnimation = makeAnimation(BOTTOM_MARGIN_DOWN, BOTTOM_MARGIN_UP);

        loadingText = (TextView) findViewById(R.id.loading);
        setFont(loadingText);

        // Nothing touches the service while offline; bound is set right after bindService so
        // teardown knows it must unbind.
        if (NetworkUtil.isConnected()) {
            Intent intent = new Intent(this,
                    MetropolisMediaPlayerService.class);
            // The running check only decides whether startService is needed; either way the
            // activity binds with BIND_AUTO_CREATE, and a started service keeps running after this
            // activity unbinds.
            if (isMediaPlayerServiceRunning()) {
                bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } else {
                startService(intent);
                bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }
            bound = true;
        } else {
            loadingText.setText(R.string.no_connection);
        }

    }

    /**
     * Asks for all running services (the Integer.MAX_VALUE limit) and compares each class name
     * with the player service; returns false when none matches.
     */
    private boolean isMediaPlayerServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (MetropolisMediaPlayerService.class.getName().equals(
                    service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder serviceBinder) {

            Log.d("MainActivity", "service connected");
            // The cast assumes the binder is the service's own MediaPlayerBinder; any other binder
            // type throws ClassCastException here.
            MetropolisMediaPlayerService.MediaPlayerBinder binder = (MetropolisMediaPlayerService.MediaPlayerBinder) serviceBinder;
            MetropolisMediaPlayerService mService = binder.getService();
            // Registering as client before initializePlayer lets the service deliver the start,
            // success and error callbacks to this activity.
            mService.setClient(SplashActivity.this);
            int radioResource = NetworkUtil.getRadioStreamUrl();
            // -1 means no connected Wi-Fi or mobile network at this moment; the player is then not
            // initialized and the splash stays as it is.
            if (radioResource != -1) {
                mService.initializePlayer(new StreamStation(
                        getString(R.string.radio_name), getString(radioResource)));
            }

        }

        // When the connection drops, the service is stopped and the splash closes.
        public void onServiceDisconnected(ComponentName className) {
            Intent intent = new Intent(SplashActivity.this,
                    MetropolisMediaPlayerService.class);
            stopService(intent);
            finish();
        }

    };

    public void onInitializePlayerStart(String message) {
        loading.startAnimation(upAnimation);
    }

    public void onInitializePlayerSuccess() {
        Intent i = new Intent(SplashActivity.this, PlayerActivity.class);
        startActivity(i);
        finishActivity();
    }

    public void onError() {
        loadingText.setText(R.string.stream_error);
        loading.setVisibility(View.INVISIBLE);

    }

    /**
     * Clearing bound before finish keeps onDestroy from unbinding a second time, which would throw
     * IllegalArgumentException.
     */
    private void finishActivity() {
        unbindService(mConnection);
        bound = false;
        this.finish();
    }

    /**
     * Unbinds when the screen closes without reaching the player, after a stream error or Back.
     */
    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    /**
     * Loads the bold font from the app assets on every call and applies it to the given view.
     */
    public void setFont(TextView textView) {
        final Typeface tf = Typeface.createFromAsset(
                textView.getContext().getAssets(), "font/Cuprum-Bold.ttf");
        textView.setTypeface(tf);
    }

    private TranslateAnimation makeAnimation(int from, int to) {
        TranslateAnimation move = new TranslateAnimation(0, 0, 0, -135);

        move.setDuration(LOADING_TIME);
        move.setFillAfter(true);
        move.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // clearAnimation drops the filled-after transform, and the new layout margin then
            // holds the loader in its end position.
            public void onAnimationEnd(Animation animation) {
                loading.clearAnimation();
                setTopMargin(loading, to);
            }

        });

        return move;
    }

    private void setTopMargin(View view, int bottomMarginInDips) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        marginLayoutParams.bottomMargin = dipsToPixels(bottomMarginInDips);
        view.requestLayout();
    }

    /**
     * Adds 0.5 and truncates, rounding positive values to the nearest pixel: 50 dips at density
     * 0.75 gives 37.5 + 0.5 = 38. Negative values truncate toward zero.
     */
    private int dipsToPixels(int dips) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dips * scale + 0.5f);
    }

}
