package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The coin requests go to the configured host, signed out as here; its answer or its failure reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {
    private HttpServer server;
    private final List<String> methods = new ArrayList<>();
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            // The answer's key is a hidden string, empty here.
            byte[] answer = "{\"\":[{}]}".getBytes();
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The service and path names are hidden (empty): a base path keeps the URL's path one the test server parses.
        System.setProperty(NetUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/coin");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(NetUtils.HOST_PROPERTY);
    }

    private void awaitAnswer(List<?> answers) throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, answers.size());
    }

    @Test
    public void coinConfigsComeFromTheConfiguredHost() throws Exception {
        List<Object> configs = new ArrayList<>();
        CoinManager.getInstance().fetchCoinConfigs(configs::add, configs::add);
        awaitAnswer(configs);

        assertEquals(List.of("POST"), methods);
        assertEquals(1, ((List<?>) configs.get(0)).size());
    }

    @Test
    public void aConfigReplyWithoutItsConfigStillAnswers() throws Exception {
        List<Object> configs = new ArrayList<>();
        // The reply holds a list where the config object is expected.
        CoinManager.getInstance().fetchCoinConfig("1", configs::add, configs::add);
        awaitAnswer(configs);

        assertNull(configs.get(0));
    }

    @Test
    public void aFailedRequestReachesTheErrorCallback() throws Exception {
        status = 500;
        List<Object> errors = new ArrayList<>();
        CoinManager.getInstance().fetchCoinConfigs(configs -> { }, errors::add);
        awaitAnswer(errors);

        assertTrue(errors.get(0) instanceof CommonResp);
    }
}
