package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReporterTest {

    /**
     * A loader's no-fill is reported as an ad error event and handed to the stat cache, which stores what its filter
     * lets through. (The app's upload filter drops these events: their hidden names and keys decode to "".)
     */
    @Test
    public void loadFailureReachesTheStatCache() throws Exception {
        assumeTrue("Room's annotation processor made the database", getClass().getClassLoader()
                .getResource("com/telmeno/core/statistics/cache/repository/StatDatabase_Impl.class") != null);
        ServiceLocator.register(IModuleSceneAdService.class, (IModuleSceneAdService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> method.getName().equals("getApplication") ? RuntimeEnvironment.getApplication() : null));
        ServiceLocator.register(IUserService.class, (IUserService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserService.class}, (proxy, method, args) -> null));
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("placement-1");
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), new AdSource("test"), item, null, null, "position-1") {
            @Override
            protected void loadAfterInit() {
                loadFailStat(40004, "no fill");
            }

            @Override
            protected void doShow(Activity activity) {
            }
        };
        StatisticsController.getInstance(RuntimeEnvironment.getApplication());
        List<String> offered = new ArrayList<>();
        StatCacheManager.getInstance(RuntimeEnvironment.getApplication()).setFilter((eventName, content) -> !offered.add(eventName));
        loader.load();
        assertEquals(1, offered.size());
        List<Stat> stats = null;
        for (int i = 0; i < 100 && (stats == null || stats.isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            stats = Executors.newSingleThreadExecutor().submit(() -> StatRepository.getInstance().queryStats()).get(5, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        StatCacheManager.getInstance(RuntimeEnvironment.getApplication()).setFilter(new EventFilterFactory().createFilter()::filter);
        Executors.newSingleThreadExecutor().submit(() -> StatRepository.getInstance().clear()).get(5, TimeUnit.SECONDS);
        assertEquals(1, stats.size());
        assertEquals(offered.get(0), stats.get(0).eventName);
    }
}
