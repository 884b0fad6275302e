/*
 * Drives DramaWebInterface.isMemberUser through a DSBridge CompletionHandler, against a loopback
 * server whose reply is taken from the answer field. With no answer set, the server fails and the
 * bridge replies "false". After answer holds a membership with memberType 20 and the clock has
 * moved on two seconds, the bridge replies "true". The server is started before each test and the
 * host property is cleared after it.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.RequestUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.time.Duration;

import wendu.dsbridge.CompletionHandler;

/** The H5 bridge the app's web service hands to every web page, against a data server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {

    private HttpServer server;
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // answer is read on every request, so changing the field between two asks changes what
            // the server sends. A null answer gives status 500 with body "{}".
            byte[] body = (answer == null ? "{}" : answer).getBytes();
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(RequestUtils.HOST_PROPERTY);
    }

    /**
     * Turns the bridge's callback into a return value.
     */
    private static String ask(DramaWebInterface bridge) throws InterruptedException {
        String[] answer = new String[1];
        bridge.isMemberUser(null, new CompletionHandler<String>() {
            @Override
            public void complete(String value) {
                answer[0] = value;
            }

            @Override
            public void setProgressData(String value) {
            }
        });
        // Waits up to 500 rounds of 10 ms for complete. If it is never called, null is returned
        // and the caller's assertEquals fails.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer[0];
    }

    @Test
    public void isMemberUserAnswersWhetherTheServerSentTheMembership() throws Exception {
        // The bridge is fetched from the web business service instead of being constructed, so the
        // test checks the same instance that web pages receive. The cast throws ClassCastException
        // if a different plugin is registered.
        DramaWebInterface bridge = (DramaWebInterface) ComponentProvider.getInstance().getWebBusinessService().getWebPlugin();
        assertEquals("false", ask(bridge));

        // The nested shape is configInfo as an empty object beside memberInfo, with
        // userMemberInfo.memberType set to 20.
        answer = new JSONObject().put("", new JSONObject().put("configInfo", new JSONObject())
                .put("memberInfo", new JSONObject().put("userMemberInfo", new JSONObject().put("memberType", 20)))).toString();
        // The Robolectric clock moves forward two seconds before the second ask. The second "true"
        // is only checked after this advance.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertEquals("true", ask(bridge));
    }
}
