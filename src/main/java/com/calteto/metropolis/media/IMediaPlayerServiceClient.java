package com.calteto.metropolis.media;

/**
 * Receives MetropolisMediaPlayerService's reports on the stream it prepares.
 */
public interface IMediaPlayerServiceClient {

    public void onInitializePlayerStart(String message);

    public void onInitializePlayerSuccess();

    public void onError();
}
