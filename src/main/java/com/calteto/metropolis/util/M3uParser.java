/*
 * UrlParser that fetches a playlist over HTTP and returns its first line containing "http", or
 * null when no line does.
 */
package com.calteto.metropolis.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class M3uParser implements UrlParser {

    public M3uParser() {

    }


    /**
     * Reads line by line and stops at the first match. If the first line is a header and the
     * second holds the stream address, the second line is returned unchanged, spaces included. An
     * IOException from opening or reading goes to the caller.
     */
    public String parse(String url) throws IOException {
        URL urlPage = new URL(url);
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

}
