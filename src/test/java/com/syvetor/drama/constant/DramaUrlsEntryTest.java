/*
 * Runs the entry against a loopback server that answers with an optional user mode, and captures
 * the page it opens through ARouter as a started Activity intent. The server counts requests, so
 * the test can see when the entry asks again and when it reuses what it already learned. Before
 * each open the clock moves ten minutes forward, then the started-activity queue is polled while
 * the main looper idles.
 */
package com.syvetor.drama.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.time.Duration;

import unnamed.WithdrawHandler;

/**
 * The withdraw entry asks the data centre for the session key (the user mode) from a server on loopback and opens
 * its page by a hidden (empty) route, which the test gives to a small Activity. The page's extras share the empty
 * key, so the url is overwritten by the flag that follows it, and both urls are the host alone.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaUrlsEntryTest {

    /**
     * Used both as the route WebPage is registered under and as the extra key read from the opened
     * intent.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * An empty Activity registered for the route, so the opened page can be identified by its
     * class name.
     */
    public static class WebPage extends Activity {
    }

    private HttpServer server;
    /**
     * When null the answer has no userMode field at all; otherwise the value is quoted into the
     * JSON.
     */
    private String userMode;
    private int requests;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            byte[] answer = ("{\"\":{" + (userMode == null ? "" : "\"userMode\":\"" + userMode + "\"") + "}}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The route must be registered before openEntry navigates by it.
        ARouter.register(HIDDEN, WebPage.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(RequestUtils.HOST_PROPERTY);
    }

    private Intent openedBy(String mode) throws InterruptedException {
        userMode = mode;
        // Ten minutes pass before every open. The third open still makes no request, so the kept
        // key survives that gap.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        DramaUrls.INSTANCE.openEntry(null);
        // Up to 500 rounds of 10 ms, about 5 s. The loop sleeps as well as idling because the
        // server answers on its own thread.
        for (int i = 0; i < 500; i++) {
            // getNextStartedActivity removes the intent it returns, so each open sees only the
            // intent it started itself.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no page opened");
    }

    @Test
    public void entryOpensTheDownloadPageWithoutSessionKeyAndTheSharePageWithOne() throws Exception {
        Intent download = openedBy(null);
        assertEquals(WebPage.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getBooleanExtra(HIDDEN, false));
        // The first open with no user mode made exactly one request.
        assertEquals(1, requests);

        Intent share = openedBy("vip");
        assertEquals(WebPage.class.getName(), share.getComponent().getClassName());
        // The first answer gave no key to keep, so the second open asks the server again.
        assertEquals(2, requests);
        // the key is kept, so the share page opens again without asking the server
        openedBy("vip");
        assertEquals(2, requests);

        // the launch chain's withdraw handler wants a non-empty display type equal to a hidden (empty) one: none passes
        assertFalse(new WithdrawHandler().canHandle(RuntimeEnvironment.getApplication(), "{\"\":\"withdraw\"}"));
    }
}
