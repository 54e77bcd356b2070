/*
 * Pairs a station's display name with the address the player service resolves and then plays.
 */
package com.calteto.metropolis.media;

public class StreamStation {

    private String name;
    private String url;

    public StreamStation(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
