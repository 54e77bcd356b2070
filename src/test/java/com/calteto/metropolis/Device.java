package com.calteto.metropolis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;

import com.calteto.metropolis.media.MetropolisMediaPlayerService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The device's part under Robolectric: its media player plays any stream, binding hands over the
 * service's binder, and the stream stand-in in stubs/stream can be served on the settings' port.
 */
public class Device {

    public static MetropolisMediaPlayerService bindService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        MetropolisMediaPlayerService service = Robolectric.buildService(MetropolisMediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MetropolisMediaPlayerService.class), service.onBind(null));
        return service;
    }

    public static HttpServer serveStream() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.radio_station_url)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs/stream", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Runs the main looper, while other threads work, until the condition holds or about ten
     * seconds have passed; returns the condition.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            done = condition.getAsBoolean();
        }
        return done;
    }
}
