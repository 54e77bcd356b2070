/*
 * Declares only a callback through which listeners learn a new volume.
 */
package com.calteto.metropolis.media;

public class VolumeControl {

    public interface VolumeChangeListener {
        void volumeChanged(float volume);
    }
}
