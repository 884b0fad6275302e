/*
 * Checks the component registry in two ways. First, a service registered on the shared instance is
 * the same object returned through every accessor path (the companion, INSTANCE, Holder, the core
 * class and appComponent), and calls made through it reach it. Second, with nothing registered,
 * the default ad service reports NO_FILL on load and is not ready, and the default order service
 * calls only its failure callback.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback2;

public class ComponentProviderTest {

    @Test
    public void handsOutTheRegisteredServiceEveryWayItIsReached() {
        List<String> tracked = new ArrayList<>();
        StatisticsProvider statistics = new StatisticsProvider() {
            @Override
            public void track(String eventId, JSONObject data) {
                tracked.add(eventId);
            }
        };
        // All the accessors below reach this one registry, so a single registration is enough for
        // every path checked.
        ComponentProvider.getInstance().register(StatisticsProvider.class, statistics);

        assertSame(statistics, ComponentProvider.Companion.getInstance().getStatisticsProvider());
        assertSame(statistics, ComponentProvider.INSTANCE.get().getStatisticsProvider());
        assertSame(statistics, ComponentProvider.Holder.getInstance().getStatisticsProvider());
        // The core package's ComponentProvider is a separate class, yet it returns the same
        // registered provider.
        assertSame(statistics, com.syvetor.basis.componentprovider.core.ComponentProvider.getInstance().getStatisticsProvider());
        // A null data object is passed, and only the event id is recorded, so it is accepted here.
        ComponentProvider.appComponent().getStatisticsProvider().track("play", null);
        assertEquals("play", tracked.get(0));
    }

    @Test
    public void withNothingRegisteredAnAdHasNoFillAndAnOrderIsNotPaid() {
        List<String> events = new ArrayList<>();
        AdLoadConfig config = new AdLoadConfig();
        config.setPosition("reward");
        config.setCallback(new AdCallback() {
            @Override
            public void onAdFailed(String message) {
                events.add(message);
            }
        });
        // This test relies on nothing having been registered for ads or orders, because the
        // defaults are what is checked.
        ComponentProvider provider = ComponentProvider.instance;
        // The default ad service fails synchronously: the failure is recorded before load returns,
        // with no looper idling.
        provider.getAdProvider().createAdService(config).load();
        assertEquals(ComponentProvider.NO_FILL, events.get(0));
        assertFalse(provider.getAdProvider().createAdService(config).isReady());

        List<JSONObject> failed = new ArrayList<>();
        provider.getSyhInnerBuyService().orderWithCommodity(null, new ISyhInnerBuyService.OrderParams(), 1,
                new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject value) {
                        events.add("paid");
                    }
                },
                new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject value) {
                        failed.add(value);
                    }
                });
        // The failure callback runs exactly once, with null, and the success callback never runs,
        // so events still holds only the no-fill message.
        assertEquals(1, failed.size());
        assertNull(failed.get(0));
        assertEquals(1, events.size());
    }
}
