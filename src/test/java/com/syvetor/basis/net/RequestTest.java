/*
 * Sends signed JSON requests to an in-process HTTP server on a random loopback port, which the
 * request layer reaches through the host system property. Each exchange records its path and
 * parsed body, then answers with the status the test set and a fixed JSON body. Success and error
 * listeners both append to one answers list, which awaitAnswers drains by idling the main looper.
 */
package com.syvetor.basis.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private HttpServer server;
    /**
     * Read on the server's thread when it answers, so each test sets it before sending.
     */
    private int status;
    private final List<String> paths = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();
    /**
     * Both the success and the error listener append here, so its size counts answers of either
     * kind.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Only the path segment is overridden; baseParams and getRequestPath come from BaseRequester.
     */
    private final BaseRequester requester = new BaseRequester(RuntimeEnvironment.getApplication()) {
        @Override
        protected String getPath() {
            return "drama";
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the host
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // A body that is not valid JSON is recorded as null, which keeps paths and bodies
            // index-aligned.
            try {
                bodies.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                bodies.add(null);
            }
            // The body is the same whatever the status, so any error a listener sees comes from
            // the status alone.
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The request layer takes its host from this property, which is how the first test's
        // request lands on this server at /drama/list.
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that a later test does not resolve to this stopped server.
        System.clearProperty(RequestUtils.HOST_PROPERTY);
    }

    private JSONObject signedParams() throws Exception {
        // Copies the requester's base parameters into a new object, adds page 1 and signs it; the
        // server then sees this object as the request body.
        JSONObject params = RequestUtils.newParams(requester.baseParams);
        params.put("page", 1);
        return RequestUtils.sign(params, false);
    }

    private void awaitAnswers(int count) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each
        // round so that delivered answers run. The final assertion fails on too few or too many
        // answers.
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, answers.size());
    }

    @Test
    public void signedRequestGoesToConfiguredHost() throws Exception {
        status = 200;
        // The URL joins the resolved host, the requester's path and the endpoint, so drama plus
        // list reaches the server as /drama/list.
        String url = RequestUtils.buildUrl(RequestUtils.resolveHost(false), "list", requester.getRequestPath(), false);
        JsonRequester.send(url, signedParams(), answers::add, answers::add);
        awaitAnswers(1);

        assertEquals("/drama/list", paths.get(0));
        JSONObject body = bodies.get(0);
        assertEquals(1, body.getInt("page"));
        assertTrue(body.has(RequestUtils.KEY_TIMESTAMP) && body.has("device_id"));
        // The signature recomputed from the body as received must equal the sign field the client
        // put in it.
        assertEquals(RequestUtils.signature(body), body.getString(RequestUtils.KEY_SIGN));
        assertEquals(0, ((JSONObject) answers.get(0)).getInt("code"));
    }

    @Test
    public void serverFailureReachesTheErrorListeners() throws Exception {
        status = 500;
        // This overload takes no host argument, yet it must still reach the local server.
        String url = RequestUtils.buildUrl("list", requester.getRequestPath(), false);
        JsonRequester.send(url, signedParams(), answers::add, answers::add);
        // Both senders get the same 500 answer, and each must turn it into a VolleyError for its
        // error listener.
        RequestSender.send(url, signedParams(), answers::add, answers::add);
        awaitAnswers(2);
        assertTrue(answers.get(0) instanceof VolleyError && answers.get(1) instanceof VolleyError);

        // With the server stopped the connection itself fails, and that failure must also arrive
        // as a VolleyError.
        server.stop(0);
        answers.clear();
        RequestSender.send(url, signedParams(), answers::add, answers::add);
        awaitAnswers(1);
        assertTrue(answers.get(0) instanceof VolleyError);
    }
}
