/*
 * Runs the Kuaishou and Baidu paths end to end in three checks. The factories must map ad types to
 * the right loader classes, and a full AdWorker load through a registered position config must end
 * in onAdFailed. The Kuaishou S2S bid client must queue a protobuf request carrying the token and
 * position, and decode an envelope answer into a price and a win notice. Callbacks are awaited by
 * polling the main looper. Position configs, ad sources and the request-queue listener all go into
 * shared singletons and stay there after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestQueueManager;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KsBaiduLoadersTest {

    /**
     * Polls up to 500 times, each round idling the main looper and sleeping 10 ms, which gives
     * about 5 s at most, because callbacks can come from other threads before they are posted. It
     * stops once the list reaches the expected size and then asserts the exact size, so too few
     * events fail after the timeout and an extra event arriving by then fails too.
     */
    private static void idleUntil(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 500 && list.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(size, list.size());
    }

    /**
     * Registers a one-item position config under the given position id in the AdSourceManager
     * singleton. It then runs a full AdWorker load with a proxy listener that records every
     * callback name, and returns the first name once it has arrived.
     */
    private static String loadThroughWorker(String position, int adType) throws InterruptedException {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.setAdId("1001");
        item.setAdType(adType);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionId(position);
        config.setAdConfig(Collections.singletonList(item));
        AdSourceManager.getInstance().putPositionConfig(config);
        List<String> events = new ArrayList<>();
        IAdListener listener = (IAdListener) Proxy.newProxyInstance(KsBaiduLoadersTest.class.getClassLoader(),
                new Class<?>[]{IAdListener.class}, (proxy, method, args) -> events.add(method.getName()));
        new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), null, listener).load();
        idleUntil(events, 1);
        return events.get(0);
    }

    /** The worker reaches the Kuaishou splash (type 1) and the Baidu express feed (type 6) through the factories the
     *  Application registers; the stand-in SDKs answer no fill, which ends in the worker's failure callback. */
    @Test
    public void kuaishouAndBaiduLoadsEndInTheWorkersFailure() throws Exception {
        // The source goes into the shared AdSourceManager before the factory checks and the worker
        // loads look it up. It stays there for later tests.
        AdSourceManager.getInstance().addAdSource(new AdSource(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Factory 5 must give the Kuaishou splash adapter for type 1, and factory 2 the Baidu
        // express feed source for type 6. Listener and params are null because nothing is loaded
        // here.
        assertTrue(AdLoaderFactory5.createAdLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.getInstance().getAdSource(""), item(1), null, null, "ks") instanceof KsSplashAdapter);
        assertTrue(AdLoaderFactory2.createLoader(RuntimeEnvironment.getApplication(),
                AdSourceManager.getInstance().getAdSource(""), item(6), null, null, "bd") instanceof BaiduExpressFeedSource);
        assertEquals("onAdFailed", loadThroughWorker("ks-splash", 1));
        assertEquals("onAdFailed", loadThroughWorker("baidu-express-feed", 6));
    }

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1001");
        item.setAdType(adType);
        return item;
    }

    /** The S2S bid request carries the SDK token and the position; it is queued for the configured host, whose
     *  envelope header name is a hidden (empty) string, so the bid ends in the caller's failure path. */
    @Test
    public void kuaishouBidRequestCarriesTokenAndPositionAndEndsInFailure() throws Exception {
        List<byte[]> bodies = new ArrayList<>();
        // The listener on the app's shared Volley queue copies each request body when it is
        // queued, before any network attempt, so the sent protobuf can be checked even though the
        // bid fails. AuthFailureError is rethrown unchecked because the listener cannot throw
        // checked exceptions.
        RequestQueueManager.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                try {
                    bodies.add(request.getBody());
                } catch (AuthFailureError e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        List<String> failures = new ArrayList<>();
        // The success path is left empty; only failure messages are collected for idleUntil to
        // wait on.
        KuaiShouBiddingClient.getInstance().bidWithConfig("sdk-token", "1001", null,
                new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(KuaiShouS2SBiddingBean.Resp result) {
                    }

                    @Override
                    public void onFail(String message) {
                        failures.add(message);
                    }
                });
        idleUntil(failures, 1);
        // The first queued body is taken as the bid request. The position string "1001" must
        // arrive as the long 1001 in the first impression info.
        KuaiShouS2SBiddingBean.Req sent = KuaiShouS2SBiddingBean.Req.parseFrom(bodies.get(0));
        assertEquals("sdk-token", sent.getSdkToken());
        assertEquals(1001L, sent.getAdImpInfo(0).getPosId());
    }

    /** The server's envelope (code 0) around a bid answer gives the bid the loader reads: price in cents, win notice. */
    @Test
    public void kuaishouBidAnswerGivesPriceAndWinNotice() {
        // Built as the server would send it: a NetProtobuf.Response with code 0 whose data field
        // holds the serialized Resp, with result 1 and one bid of ecpm 250 in cents.
        byte[] answer = NetProtobuf.Response.newBuilder().setCode(0).setData(KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                        .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(250).setWinNoticeUrl("win")))
                .build().toByteString()).build().toByteArray();
        List<KuaiShouS2SBiddingBean.Resp> answers = new ArrayList<>();
        // Calling deliverResponse directly skips the network. The raw bytes go through the
        // request's own parsing, and the success listener receives the unwrapped Resp parsed
        // against the given default instance.
        new ProtoRequest.ProtobufVolleyRequest<>(1, "", null, null, KuaiShouS2SBiddingBean.Resp.getDefaultInstance(),
                false, answers::add, error -> { }).deliverResponse(answer);
        KuaiShouS2SBiddingBean.AdBids bid = answers.get(0).getKsOriginResponse().getAdBids(0);
        assertEquals(1, answers.get(0).getKsOriginResponse().getResult());
        // 250 / 100.0 is exactly 2.5, so a zero tolerance holds.
        assertEquals(2.5, bid.getEcpm() / 100.0, 0);
        assertEquals("win", bid.getWinNoticeUrl());
    }
}
