/*
 * Lazily created singleton that resolves a stream address. A URL ending in .m3u is downloaded and
 * replaced by its first line containing "http", and any other URL is returned unchanged.
 */
package com.calteto.metropolis.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlCheker {

    private static UrlCheker instace;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static UrlCheker getInstance() {
        if (instace == null) {
            instace = new UrlCheker();
        }
        return instace;
    }

    /**
     * Same scan as M3uParser.parse: it returns the first line containing "http", or null if there
     * is none, and lets an IOException go to the caller.
     */
    private String parse(String urlM3u) throws IOException {
        URL urlPage = new URL(urlM3u);
        HttpURLConnection connection = (HttpURLConnection) urlPage
                .openConnection();

        InputStream inputStream = connection.getInputStream();
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            if (line.contains("http")) {

                connection.disconnect();
                bufferedReader.close();
                inputStream.close();
                return line;
            }
        }

        connection.disconnect();
        bufferedReader.close();
        inputStream.close();
        return null;

    }

    public String check(String url) throws IOException {
        // The suffix test is exact and case-sensitive: a URL ending ".m3u" is fetched, while one
        // ending ".M3U", or with a query after .m3u, is returned as given.
        if (url.endsWith(".m3u")) {
            return parse(url);
        }
        return url;
    }

}
