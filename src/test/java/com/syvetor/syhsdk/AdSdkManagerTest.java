package com.syvetor.syhsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.log.LogConfigE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.NatureChecker;

@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    /** The Application starts the ad core with the config AdSdkManager built from its AdSdkConfig, built once. */
    @Test
    public void applicationStartsTheCoreWithTheBuiltConfig() {
        AdCoreConfig config = AdCoreContext.getConfig();
        assertSame(config, AdSdkManager.getInstance().init(new AdSdkConfig()));
        assertEquals(1, config.getNetMode());
        assertEquals(AdStatistics.class, config.getThirdPartyStatisticsClass());
        assertTrue(config.getPrejudgeNatureCallback() instanceof NatureChecker);
        assertArrayEquals(new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE}, config.getLogConfigs());
    }
}
