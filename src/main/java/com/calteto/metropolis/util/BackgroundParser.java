/*
 * Abstract base that keeps the UrlParser passed at construction; work stores the given URL and
 * returns null.
 */
package com.calteto.metropolis.util;

public abstract class BackgroundParser {

    private UrlParser parser;
    private String url;

    public BackgroundParser(UrlParser parser) {
        this.parser = parser;
    }

    private Runnable parserRunnable = new Runnable() {

        public void run() {

        }
    };

    public String work(String url) {
        this.url = url;
        return null;

    }

}
