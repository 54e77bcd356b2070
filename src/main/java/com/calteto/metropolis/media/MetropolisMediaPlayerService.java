package com.calteto.metropolis.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ToggleButton;

import com.calteto.metropolis.util.UrlCheker;

import java.io.IOException;

/**
 * Plays the station's stream on one MediaPlayer and reports to its client. The station's URL is
 * resolved off the main thread, since a playlist has to be fetched; the player is then prepared
 * asynchronously and started once prepared.
 */
public class MetropolisMediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private final IBinder binder = new MediaPlayerBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private IMediaPlayerServiceClient client;
    /**
     * The station whose address is being resolved; reset and stop clear it.
     */
    private StreamStation pending;

    public class MediaPlayerBinder extends Binder {
        public MetropolisMediaPlayerService getService() {
            return MetropolisMediaPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    public void setClient(IMediaPlayerServiceClient client) {
        this.client = client;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void initializePlayer(final StreamStation station) {
        pending = station;
        client.onInitializePlayerStart("Connecting to " + station.getName() + "...");
        new Thread(new Runnable() {
            public void run() {
                String url;
                try {
                    url = UrlCheker.getInstance().check(station.getUrl());
                } catch (IOException e) {
                    url = null;
                }
                final String streamUrl = url;
                handler.post(new Runnable() {
                    public void run() {
                        // A reset or stop while the address was fetched drops this station.
                        if (pending == station) {
                            prepare(streamUrl);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The URL is null when the playlist could not be fetched or names no stream.
     */
    private void prepare(String url) {
        if (url == null) {
            client.onError();
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            client.onError();
        }
    }

    public void onPrepared(MediaPlayer player) {
        player.start();
        client.onInitializePlayerSuccess();
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        client.onError();
        return true;
    }

    /**
     * Stops a playing stream, else starts the given station. Without a station (no network)
     * nothing starts and the button is left unchecked.
     */
    public void startStop(ToggleButton button, StreamStation station) {
        if (mediaPlayer.isPlaying()) {
            stopMediaPlayer();
            button.setChecked(false);
        } else if (station == null) {
            button.setChecked(false);
        } else {
            button.setChecked(true);
            initializePlayer(station);
        }
    }

    public void resetMediaPlaer() {
        pending = null;
        mediaPlayer.reset();
    }

    public void stopMediaPlayer() {
        pending = null;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
