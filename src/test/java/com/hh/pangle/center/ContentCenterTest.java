/*
 * Checks under Robolectric that the drama service hands out a drama widget only after the
 * registered base SDK reports ready, while the Ks content page comes back at once. The test
 * registers a stub SDK whose readiness it controls, then moves main-looper time forward with
 * idleFor. The widget must still be absent after 600 ms and present 200 ms after the flag flips.
 * Both results come from the same shared ComponentProvider registry.
 */
package com.hh.pangle.center;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.dp.DPDrama;
import com.lanrovex.loader.DramaLoader;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.SdkProvider;
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AnalyticsListener;

@RunWith(RobolectricTestRunner.class)
public class ContentCenterTest {

    /** A base SDK that is still starting until the test says it is ready. */
    private static final class StartingSdk implements SdkProvider {
        /**
         * Flipping this to true is the only way the stub becomes ready, because startSdk never
         * calls onStarted.
         */
        boolean ready;

        /**
         * Never invokes onStarted, so the code under test can learn of readiness only by asking
         * isReady.
         */
        @Override
        public void startSdk(Context context, Function0<Unit> onStarted) {
        }

        @Override
        public boolean isReady() {
            return ready;
        }
    }

    @Test
    public void theDramaWidgetComesOnceTheSdkHasStartedAndTheKsTubePageAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        StartingSdk sdk = new StartingSdk();
        // The stub goes into the shared registry before the widget is requested, so the drama
        // service sees this SDK and not another one.
        ComponentProvider.getInstance().register(SdkProvider.class, sdk);
        DPDrama dpDrama = new DPDrama();
        dpDrama.id = 7;
        // A one-element array lets the lambda store the delivered widget, since Java lambdas
        // capture only effectively final locals.
        DramaWidget[] widget = new DramaWidget[1];

        ComponentProvider.getInstance().getDramaService().createDramaWidget(app, DramaLoader.Companion.convert(dpDrama),
                0, 0, null, new AnalyticsListener() {
                }, w -> {
                    widget[0] = w;
                    return Unit.INSTANCE;
                });
        // 600 ms of main-looper time pass while the SDK is not ready, and the callback must not
        // have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(widget[0]);

        sdk.ready = true;
        // Once the SDK is ready, 200 ms is enough for the widget to arrive. If it is still null,
        // the next line fails with a NullPointerException rather than an assertion message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(widget[0].getFragment());

        // There is no idling before the check, so the Ks page must carry its fragment as soon as
        // it is returned.
        GZKsContentPage.Page page = ComponentProvider.getThirdGgSdk().getDramaKsService()
                .createKsContentPage(app, 1L, 3, 1, channel -> {
                });
        assertNotNull(page.getFragment());
    }
}
