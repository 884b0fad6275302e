package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.basis.componentprovider.syh.bean.LogConfig;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.utils.AdOptionUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.c;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelGuard;
import unnamed.ChannelHelper;
import unnamed.ConfigKeys3;
import unnamed.NatureChecker;

public class AdSdkManager {

    private i adSdk;

    //静态内部类持有单例
    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }




    public static AdSdkManager getInstance() {
        return Holder.INSTANCE;
    }

    private AdSdkManager() {
    }

    public i init(AdSdkConfig config) {
        if (adSdk == null) {
            //构造配置
            adSdk = i.N()
                    .a(config.productId)
                    .a(RequestUtils.isTestEnvironment()? 0: RequestUtils.isPreReleaseEnvironment()? 2: 1)
                    .a(ConfigKeys3.ARG_A)
                    .b(ConfigKeys3.ARG_B)
                    .c(ConfigKeys3.ARG_C)
                    .d(ConfigKeys3.ARG_C)
                    .Q(ConfigKeys3.ARG_Q_UPPER)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(ConfigKeys3.ARG_M)
                    .p(ChannelHelper.getChannel(AppContextHolder.getContext()))
                    .u(ConfigKeys3.ARG_U)
                    .b(ConfigKeys3.ARG_B_ALT)
                    .c(ConfigKeys3.ARG_C_ALT)
                    .s(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        refreshConfig();
                    })
                    .g(ConfigKeys3.ARG_G)
                    .h(ConfigKeys3.ARG_H)
                    .v(ConfigKeys3.ARG_V)
                    .a((c) ()-> buildDeviceInfo())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .h(false)
                    .G(ConfigKeys3.ARG_G_UPPER)
                    .A(ConfigKeys3.ARG_A_UPPER)
                    .B(ConfigKeys3.ARG_B_UPPER)
                    .H(ConfigKeys3.ARG_H_UPPER)
                    .j(ConfigKeys3.ARG_J)
                    .k(ConfigKeys3.ARG_K)
                    .l(ConfigKeys3.ARG_L)
                    .K(ConfigKeys3.ARG_K_UPPER)
                    .L(ConfigKeys3.ARG_L_UPPER)
                    .M(ConfigKeys3.ARG_M_UPPER)
                    .P(ConfigKeys3.ARG_P_UPPER)
                    .O(ConfigKeys3.ARG_O_UPPER)
                    .ai(ConfigKeys3.ARG_AI)
                    .ah(ConfigKeys3.ARG_AH)
                    .C(ConfigKeys3.ARG_C_UPPER)
                    .f(ConfigKeys3.ARG_F)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(ConfigKeys3.ARG_T_UPPER)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(config.sdkOption)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .i(DebugUtils.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .k(AdOptionUtils.getOption())
                    .f(AdOptionUtils.isFlagOn()? 1: 0)
                    .g(0)
                    .c(AdOptionUtils.getSwitchState())
                    .a(new NatureChecker())
                    .p(config.extraInfo)
                    .Z(ChannelGuard.getChannelFromContext(AppContextHolder.getContext()))
                    .Y(ChannelGuard.getDefaultChannel())
                    .a(ChannelGuard.getGuardSettings())
                    .a(buildLogConfigs(config.logConfig))
                    .a();
        }
        return adSdk;
    }

    private static void refreshConfig() {
        ComponentProvider.Companion.getInstance().getConfigProvider().refresh();
    }

    private static JSONObject buildDeviceInfo() {
        return RequestUtils.buildRequestHeader(AppContextHolder.getContext(), false, g.a().c()? false: true);
    }

    private LogConfigE[] buildLogConfigs(LogConfig logConfig) {
        if (logConfig == null) {
            return new LogConfigE[]{
                    LogConfigE.AD_LOAD,
                    LogConfigE.AD_SOURCE
            };
        }
        List<LogConfigE> logConfigES = new ArrayList<>();
        if (logConfig.isUserTagEnabled()) {
            logConfigES.add(LogConfigE.USER_TAG);
        }
        if (logConfig.isAdStatUploadTagEnabled()) {
            logConfigES.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (logConfig.isAdStatistLogEnabled()) {
            logConfigES.add(LogConfigE.AD_STATIST_LOG);
        }
        if (logConfig.isRecordAdShowCountEnabled()) {
            logConfigES.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (logConfig.isAdLoadEnabled()) {
            logConfigES.add(LogConfigE.AD_LOAD);
        }
        if (logConfig.isHighEcpmEnabled()) {
            logConfigES.add(LogConfigE.HIGH_ECPM);
        }
        if (logConfig.isNetRequestEnabled()) {
            logConfigES.add(LogConfigE.NET_REQUEST);
        }
        if (logConfig.isInnerSensorsDataEnabled()) {
            logConfigES.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (logConfig.isWindControlEnabled()) {
            logConfigES.add(LogConfigE.WIND_CONTROL);
        }
        if (logConfig.isBehaviorEnabled()) {
            logConfigES.add(LogConfigE.BEHAVIOR);
        }
        if (logConfig.isAdSourceEnabled()) {
            logConfigES.add(LogConfigE.AD_SOURCE);
        }
        if (logConfig.isPushEnabled()) {
            logConfigES.add(LogConfigE.PUSH);
        }
        if (logConfig.isAdLoaderInterceptEnabled()) {
            logConfigES.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return logConfigES.toArray(new LogConfigE[0]);
    }
}
