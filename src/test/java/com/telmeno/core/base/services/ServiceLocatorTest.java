/*
 * Checks that ServiceLocator returns null for an interface nothing has registered, and hands back
 * the very instance registered under ISdkConfigService through both getService and get.
 */
package com.telmeno.core.base.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServiceLocatorTest {
    @Test
    public void handsOutWhatWasRegistered() {
        // The values this anonymous config returns are never read; only the object's identity is
        // compared.
        ISdkConfigService config = new ISdkConfigService() {
            @Override
            public int getAdShowTimes(android.content.Context context) {
                return 3;
            }

            @Override
            public int getAdClickTimes(android.content.Context context) {
                return 1;
            }

            @Override
            public String getCity() {
                return "city";
            }
        };
        // Registrations are global to ServiceLocator, so this null check relies on no earlier code
        // having registered an ISupportService.
        assertNull(ServiceLocator.getService(ISupportService.class));
        ServiceLocator.register(ISdkConfigService.class, config);
        assertSame(config, ServiceLocator.getService(ISdkConfigService.class));
        assertSame(config, ServiceLocator.get(ISdkConfigService.class));
    }
}
