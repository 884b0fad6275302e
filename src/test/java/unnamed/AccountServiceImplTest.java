/*
 * Tests the account service's WeChat login against a local HTTP server that records every request
 * path and answers each one with the same profile JSON. setUp points RequestUtils at that server
 * through a system property, installs the WeChat package in the shadow package manager, releases
 * AccountManager and builds an activity. tearDown clears the share API's test result, stops the
 * server and removes the property. One test chains login, verify and fetchVipInfo; the other shows
 * that login with no share result closes without a request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountService;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.VipInfoCallback;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AppConfig;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** WeChat sign-in through the home's account service: the share SDK's token, the account server, the kept profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private HttpServer server;
    /**
     * The server's handler thread appends to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Comes from the ComponentProvider singleton, so both tests use one service;
     * AccountManager.release in setUp is what resets the kept profile between them.
     */
    private final AccountService accountService = ComponentProvider.getInstance().getAccountService();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the host property is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] answer = "{\"\":{\"avatar\":\"avatar-1.png\",\"mobile\":\"1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        AccountManager.release();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestResult(null);
        server.stop(0);
        System.clearProperty(RequestUtils.HOST_PROPERTY);
    }

    @Test
    public void signInWithATokenLoadsAndKeepsTheProfile() throws Exception {
        UMShareAPI.setTestResult(Collections.singletonMap("", "token-1"));
        AccessToken[] token = new AccessToken[1];
        // login calls back synchronously here: the token is read right after the call, with no
        // waiting.
        accountService.login(activity, new GameCallbackAdapter() {
            @Override
            public void onResult(AccessToken result) {
                token[0] = result;
            }
        });
        assertEquals("token-1", token[0].accessToken);

        boolean[] verified = new boolean[1];
        accountService.verify(token[0], response -> verified[0] = true, error -> { });
        // verify and fetchVipInfo answer asynchronously, so the test idles the main looper until
        // their callbacks have fired.
        awaitUntil(() -> verified[0]);
        String[] avatar = new String[1];
        accountService.fetchVipInfo(new VipInfoCallback() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                avatar[0] = userInfo.avatar;
            }
        }, false);
        awaitUntil(() -> avatar[0] != null);

        // Two requests, one for verify and one for fetchVipInfo. The profile's mobile field is
        // also kept by AccountManager.
        assertEquals(2, requests.size());
        assertEquals("avatar-1.png", avatar[0]);
        assertEquals("1", AccountManager.getInstance().getVipInfo().mobile);
    }

    /**
     * Idles the main looper and sleeps in 10 ms steps, up to 500 times (about five seconds), then
     * returns whether or not the condition held; the assertions after the call are what report a
     * timeout.
     */
    private static void awaitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutSignInTheUserStaysLoggedOut() {
        boolean[] closed = new boolean[1];
        // No share result is set in this test, so login ends in onClose, sends nothing and leaves
        // AppConfig logged out.
        accountService.login(activity, new GameCallbackAdapter() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        assertTrue(closed[0]);
        assertTrue(requests.isEmpty());
        assertFalse(AppConfig.getInstance().isLoggedIn());
    }
}
