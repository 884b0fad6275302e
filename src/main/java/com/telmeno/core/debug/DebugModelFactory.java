/*
 * Builds the debug information page for an Activity as a DebugModel with sixteen labelled items.
 * The items cover device identifiers, login IP and city, activation data, config version, app
 * info, and three device settings plus last location. Most items come from createItem, which
 * freezes a value and a title when it is called. The login item and the three activation items are
 * anonymous ISettingCopy objects instead, and they read their source each time defaultValue runs.
 * Items are appended in a fixed order that differs from the order in which they are built.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfoUtils;
import unnamed.NetworkUtils2;

class DebugModelFactory {

    /**
     * Every value passed to createItem is read from AdCoreContext, DeviceInfoUtils or
     * NetworkUtils2 during this call. act is used both for getDid and as the owner of the new
     * DebugModel.
     */
    static DebugModel createDebugModel(Activity act) {
        long start = System.currentTimeMillis();
        DebugModelItem aaidItem = DebugModelFactory.createItem(
                AdCoreContext.getAaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        String deviceIdTitle;
        // The title depends on whether the device id equals the Android id, so the two cases get
        // different labels for the same kind of value. getDeviceId is called again below to obtain
        // that value.
        if (DeviceInfoUtils.getDeviceId(AdCoreContext.getContext()).equals(DeviceInfoUtils.getAndroidId(AdCoreContext.getContext()))) {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceId = DebugModelFactory.createItem(
                DeviceInfoUtils.getDeviceId(AdCoreContext.getContext()),
                deviceIdTitle
        );
        // Unlike createItem, this item looks up IUserService through ServiceLocator inside
        // defaultValue. Every call therefore reflects the current login info rather than a
        // snapshot taken when the model was built.
        DebugModelItem user = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                IUserService userService = ServiceLocator.getService(IUserService.class);
                WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
                String result = null == wxUserLoginResult ? StringDecoder.decode(new byte[]{}, new byte[]{}) : wxUserLoginResult.getCurrentIp() + "\n" + wxUserLoginResult.getCurrentCity();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089494L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089494L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // AdCoreContext.getIdentifiers() is called separately for the oaid and the cdid, and each
        // result is frozen by createItem.
        DebugModelItem oaid = DebugModelFactory.createItem(
                AdCoreContext.getIdentifiers().getOaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        DebugModelItem cdid = DebugModelFactory.createItem(
                AdCoreContext.getIdentifiers().getCdid(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The token item's value is always the empty string; only its title comes from the
        // decoder.
        DebugModelItem token = DebugModelFactory.createItem(
                "",
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // getDid receives the Activity passed to createDebugModel rather than the application
        // context used for the other lookups.
        DebugModelItem did = DebugModelFactory.createItem(
                AdCoreContext.getDid(act),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // bean is fetched once here and captured by the next three items. Each of them reads one
        // of its fields only when defaultValue runs, and falls back to a fixed text if bean was
        // null.
        DeviceActivateBean bean = DeviceActivateManager.getInstance().getActivateBean();

        DebugModelItem ordinaryDid = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // String.valueOf turns the boolean into "true" or "false".
                String result = null == bean ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(bean.isNatureChannel);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089494L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089494L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem channel = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // activityChannel is returned as stored, so a null field yields a null value even
                // when bean itself is present.
                String result = null == bean ? StringDecoder.decode(new byte[]{}, new byte[]{}) : bean.activityChannel;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });

        DebugModelItem idea = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                // winningIdea is returned as stored, following the same pattern as the channel
                // item.
                String result = null == bean ? StringDecoder.decode(new byte[]{}, new byte[]{}) : bean.winningIdea;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // The config version is converted to its decimal text once, at build time.
        DebugModelItem configVersion = DebugModelFactory.createItem(
                String.valueOf(AdCoreContext.getConfigVersion()),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // The value is the result of getAppInfo for the current app id, frozen at build time.
        DebugModelItem screen = DebugModelFactory.createItem(
                AdCoreContext.getAppInfo(AdCoreContext.getAppId()),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // Whether the Wi-Fi interface is up picks one of two fixed value texts under a single
        // fixed title.
        boolean isWifi = NetworkUtils2.isWifiInterfaceUp();
        DebugModelItem networkUnavailable = DebugModelFactory.createItem(
                isWifi ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // isSim holds isUnknownSourcesEnabled from the base utils DeviceInfoUtils, which is a
        // different class from the imported DeviceInfoUtils used for ids and location.
        boolean isSim = com.telmeno.core.base.utils.DeviceInfoUtils.isUnknownSourcesEnabled(AdCoreContext.getContext());
        DebugModelItem isSimUnavailable = DebugModelFactory.createItem(
                isSim ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // isAdbEnabled selects between two fixed value texts in the same way as the two items
        // above.
        boolean adb = com.telmeno.core.base.utils.DeviceInfoUtils.isAdbEnabled(AdCoreContext.getContext());
        DebugModelItem isTestDeviceEnable = DebugModelFactory.createItem(
                adb ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        // A null location shows a fallback text. Otherwise elements 0 and 1 are joined by a fixed
        // separator, so {30.5, 120.1} gives "30.5", then the separator, then "120.1".
        double[] lastKnownLocation = DeviceInfoUtils.getLastLocation(AdCoreContext.getContext());
        DebugModelItem lastLocation = DebugModelFactory.createItem(
                null != lastKnownLocation ? lastKnownLocation[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastKnownLocation[1] : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );


        // The order of these appendItem calls sets the order of items in the model, independent of
        // the order above. For example, aaidItem is built first but appended sixth, after token.
        DebugModel model = DebugModel.newDebugModel(act, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceId)
                .appendItem(user)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(token)
                .appendItem(aaidItem)
                .appendItem(did)
                .appendItem(ordinaryDid)
                .appendItem(channel)
                .appendItem(idea)
                .appendItem(configVersion)
                .appendItem(screen)
                .appendItem(networkUnavailable)
                .appendItem(isSimUnavailable)
                .appendItem(isTestDeviceEnable)
                .appendItem(lastLocation);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1695363089495L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    /**
     * Both arguments are evaluated by the caller before this method runs, so the item returns only
     * these captured strings. Later changes to the source identifier are not seen until
     * createDebugModel is called again.
     */
    private static DebugModelItem createItem(String defaultValue, String showTitle) {
        long start = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemCopyFac().build(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String result = defaultValue;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String title = showTitle;
                long cost = System.currentTimeMillis() - start;
                if (cost > 1695363089495L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1695363089495L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
