/*
 * Serves playlists from an in-process HTTP server and checks UrlCheker.check on three addresses. A
 * playlist resolves to its first http line, skipping # lines and later streams. A playlist with no
 * http line resolves to null. An mp3 address comes back unchanged even though the server would
 * answer it with a header-only body, so the decision to read a playlist does not rest on the
 * response.
 */
package com.calteto.metropolis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class UrlChekerTest {

    @Test
    public void playlistResolvesToItsFirstHttpLineAndOtherAddressesPassUnchanged() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Only /radio.m3u carries stream lines; every other path, /empty.m3u included, gets
            // only the header.
            byte[] body = (exchange.getRequestURI().getPath().equals("/radio.m3u")
                    ? "#EXTM3U\n#EXTINF:-1,Radio\nhttp://stream.example/live\nhttp://stream.example/backup\n"
                    : "#EXTM3U\n").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        try {
            assertEquals("http://stream.example/live", UrlCheker.getInstance().check(base + "/radio.m3u"));
            assertNull(UrlCheker.getInstance().check(base + "/empty.m3u"));
            assertEquals(base + "/live.mp3", UrlCheker.getInstance().check(base + "/live.mp3"));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }
}
