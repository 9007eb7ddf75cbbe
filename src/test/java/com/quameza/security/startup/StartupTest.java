/*
 * Checks the start-up work of the MyApplication that Robolectric created, and the country lookup
 * done by LoadConfigService. onCreate has run before each test, so the first test reads its
 * effects: a first-run time, copied assets and two services started in order. The country tests
 * run the lookup against port 18080. The served answer stores "US". A server whose table gives no
 * match and one returning status 500 must both leave the stored "FR" in place.
 */
package com.quameza.security.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quameza.security.MyApplication;
import com.quameza.security.components.service.AddShoutCutService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apistub.ApiServer;
import cn.valmedex.core.library.internal.other.LoadConfigService;
import unnamed.AssetConstants;
import unnamed.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up and the country config, on the MyApplication that Robolectric started. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void firstStartWritesFirstRunTimeOnceCopiesAssetsAndStartsServices() throws Exception {
        // Written by the onCreate that ran when the application was created.
        assertTrue(PreferenceUtil.getLong(app, "FIRST_INTER_TIME") > 0);
        for (String name : new String[]{"viruses.db", AssetConstants.RUBBISH_JSON}) {
            byte[] copied = Files.readAllBytes(new File(app.getFilesDir(), name).toPath());
            // Each copied file in filesDir must equal its asset byte for byte.
            assertArrayEquals(name, read(app.getAssets().open(name)), copied);
        }
        // getNextStartedService consumes one intent per call, so these two lines also fix the
        // start order.
        assertEquals(AddShoutCutService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoadConfigService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        PreferenceUtil.putLong(app, "FIRST_INTER_TIME", 1L);
        // A second onCreate with a stored value must not overwrite it.
        app.onCreate();
        assertEquals(1L, PreferenceUtil.getLong(app, "FIRST_INTER_TIME"));
    }

    @Test
    public void countryCodeFromTheApiIsStored() {
        // Consumes the shortcut service's intent to reach the config service's intent.
        shadowOf(app).getNextStartedService();
        Intent started = shadowOf(app).getNextStartedService();
        ApiServer server = ApiServer.start(18080, new File("stubs/apistub/data"));
        try {
            // onHandleIntent is called directly, so the request runs synchronously on the test
            // thread before the server stops.
            Robolectric.buildService(LoadConfigService.class, started).create().get().onHandleIntent(started);
        } finally {
            server.stop();
        }
        assertEquals("US", PreferenceUtil.getString(app, "APP_COUNTRY_CODE"));
    }

    @Test
    public void countryCodeIsKeptOnEmptyAnswerAndErrorStatus() throws Exception {
        PreferenceUtil.putString(app, "APP_COUNTRY_CODE", "FR");

        File noMatch = folder.newFolder();
        // A one-line country table that is expected to give this request no match, so the server
        // answers empty.
        Files.write(new File(noMatch, "countries.tsv").toPath(), "10.\tDE\n".getBytes(StandardCharsets.UTF_8));
        ApiServer server = ApiServer.start(18080, noMatch);
        try {
            LoadConfigService.loadConfig(app);
        } finally {
            server.stop();
        }
        assertEquals("empty answer", "FR", PreferenceUtil.getString(app, "APP_COUNTRY_CODE"));

        // A JDK HTTP server on the same port returns a body with a country code but status 500, so
        // only the status can make the service ignore it.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        failing.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = "{\"countryCode\":\"DE\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        failing.start();
        try {
            LoadConfigService.loadConfig(app);
        } finally {
            // A delay of 0 closes the server at once, freeing port 18080.
            failing.stop(0);
        }
        assertEquals("error status", "FR", PreferenceUtil.getString(app, "APP_COUNTRY_CODE"));
    }

    /**
     * Reads the stream to its end. read returns -1 at the end, and the loop also stops on a 0
     * count.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
