/*
 * Checks that asking the support service from ServiceLocator to launch the withdraw page ends with
 * an Activity being started. A loopback HttpServer takes the data host's place, because
 * RequestUtils.HOST_PROPERTY points requests at it. The route is mapped to the test's WebPage with
 * ARouter. The main looper is then pumped until Robolectric records a start. The @After hook stops
 * the server and clears the host property, so later tests do not send requests to a closed port.
 */
package com.syvetor.drama.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/**
 * The support service the launch chain's withdraw handler finds (registered by the Application): it opens the
 * withdraw entry, which asks a server on loopback for the user mode and, with none, opens the download page by
 * its hidden (empty) route, which the test gives to a small Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaSupportServiceTest {

    public static class WebPage extends Activity {
    }

    private HttpServer server;

    @After
    public void stopServer() {
        // stop(0) ends the server at once, without waiting for open exchanges to finish.
        server.stop(0);
        System.clearProperty(RequestUtils.HOST_PROPERTY);
    }

    @Test
    public void withdrawLaunchOpensTheWithdrawEntry() throws Exception {
        // Port 0 lets the OS pick a free port. The real port is read back for the host property
        // below, so runs never depend on a fixed port being free.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets this same body whatever its path: one key whose value is an empty
            // object.
            byte[] answer = "{\"\":{}}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The route must be registered before the launch call, so the page the withdraw entry
        // opens resolves to a class the assertion can recognise by name.
        ARouter.register(StringDecoder.decode(new byte[]{}, new byte[]{}), WebPage.class);

        ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(RuntimeEnvironment.getApplication());
        Intent started = null;
        // The launch finishes only after the server has answered, so each round runs the main
        // looper's posted work, sleeps and checks for a started Intent. 500 rounds of 10 ms allow
        // about five seconds. If nothing has started by then, started stays null and the next line
        // fails with a NullPointerException instead of a clean assertion.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(WebPage.class.getName(), started.getComponent().getClassName());
    }
}
