/*
 * Verifies that ContentRequest.dispatch routes a target to the content module that matches the
 * configured platform. Before each test, recordModules places dynamic proxies in ModuleRegistry's
 * private static map, keyed by each module interface's canonical name. Each proxy records
 * "Interface.method" and returns null. dispatch() clears the record, sets the single target the
 * request carries (info, video or novel, chosen by runtime type), dispatches, and returns a copy
 * of the calls made. The map is static, so the proxies stay registered for later tests in the same
 * process.
 */
package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ActionModule;
import com.telmeno.core.contentsdk.base.module.InfoActivityModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.ReportModule;
import com.telmeno.core.contentsdk.base.module.ShowModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdContainer;
import unnamed.ContentConfig2;

@RunWith(RobolectricTestRunner.class)
public class ContentRequestTest {
    private final List<String> calls = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void recordModules() throws Exception {
        ContentTestServices.register();
        // The registry names its implementations by hidden strings, so no module registers itself here:
        // the test puts recording modules under the keys the registry hands them out by.
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        // The field is private and has to be opened by reflection; the cast assumes its value is a
        // mutable Map keyed by String.
        field.setAccessible(true);
        Map<String, Object> modules = (Map<String, Object>) field.get(null);
        for (Class<?> type : new Class<?>[]{LoaderModule.class, InfoActivityModule.class, ShowModule.class,
                ReportModule.class, ActionModule.class}) {
            // Each recorded name is the interface's simple name plus the method name, e.g.
            // "LoaderModule.loadInfo", and every call returns null.
            modules.put(type.getCanonicalName(), Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> {
                        calls.add(type.getSimpleName() + "." + method.getName());
                        return null;
                    }));
        }
    }

    private List<String> dispatch(Object target, ContentConfigPlatform platform) {
        calls.clear();
        ContentConfig config = new ContentConfig();
        // Only the platform is set, so routing depends on the platform and the target's runtime
        // type alone.
        config.platform = platform.getPlatform();
        ContentRequest request = new ContentRequest(RuntimeEnvironment.getApplication());
        // Anything that is neither an InfoConfig nor a ContentConfig2 is cast to AdContainer, so
        // passing another type throws ClassCastException.
        if (target instanceof InfoConfig) {
            request.setInfoTarget((InfoConfig) target);
        } else if (target instanceof ContentConfig2) {
            request.setVideoTarget((ContentConfig2) target);
        } else {
            request.setNovelTarget((AdContainer) target);
        }
        request.dispatch(config);
        // A copy is returned because the next dispatch clears calls.
        return new ArrayList<>(calls);
    }

    @Test
    public void eachPlatformGoesToItsModule() {
        InfoConfig info = InfoConfig.newBuilder("info").build();
        ContentConfig2 video = ContentConfig2.builder("video").build();
        AdContainer novel = AdContainer.builder("novel").build();
        // Info targets go to LoaderModule or InfoActivityModule, video targets to
        // InfoActivityModule or ShowModule, and novel targets to ReportModule or ActionModule;
        // KS_VIDEO and KS_SHOP both end in ShowModule.launch.
        assertEquals(List.of("LoaderModule.loadInfo"), dispatch(info, ContentConfigPlatform.BAIDU));
        assertEquals(List.of("InfoActivityModule.loadInfo"), dispatch(info, ContentConfigPlatform.CSJ_INFO));
        assertEquals(List.of("InfoActivityModule.launch"), dispatch(video, ContentConfigPlatform.CSJ_VIDEO));
        assertEquals(List.of("ShowModule.launch"), dispatch(video, ContentConfigPlatform.KS_VIDEO));
        assertEquals(List.of("ShowModule.launch"), dispatch(video, ContentConfigPlatform.KS_SHOP));
        assertEquals(List.of("ReportModule.launch"), dispatch(novel, ContentConfigPlatform.XIAOMAN));
        assertEquals(List.of("ActionModule.launch"), dispatch(novel, ContentConfigPlatform.CSJ_NOVEL));
    }

    @Test
    public void aPlatformTheTargetCannotShowEndsInItsErrorListener() {
        InfoConfig info = InfoConfig.newBuilder("info").setLoader(new InfoLoadListener() {
            @Override
            public void onLoaded(FragmentProvider provider, List<String> channels) {
            }

            @Override
            public void onLoadedError(String message) {
                errors.add(message);
            }
        }).build();
        // KS_VIDEO is a video platform, so an info target reaches no module and the error goes
        // once to the InfoConfig's load listener instead.
        assertTrue(dispatch(info, ContentConfigPlatform.KS_VIDEO).isEmpty());
        assertEquals(1, errors.size());
    }
}
