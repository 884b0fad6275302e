/*
 * Builds a debug menu with one on/off switch per registered ad source. Each switch's state is kept
 * in MMKV storage under the source name. showAdSourceMenu walks the names from AdSourceManager,
 * skips the one that matches a decoded name without regard to case, and hands the list to
 * DebugToolsLauncher. Each switch reads its starting state from storage and writes back on every
 * toggle.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvHelper;

public class DebugAdSourceMenu {

    /**
     * Every source's flag lives in the same MMKV file, keyed by the source name.
     */
    private static final class SwitchPrefs {
        private static final String prefsFile = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        private static boolean readEnabled(String sourceName) {
            // The default of true means a source that has never been toggled shows as enabled.
            return MmkvHelper.getMmkv(prefsFile).getBoolean(sourceName, true);
        }
        
        private static void writeEnabled(String sourceName, boolean enabled) {
            MmkvHelper.getMmkv(prefsFile).putBoolean(sourceName, enabled);
        }
    }

    private DebugModelItem buildSourceItem(final String adSourceName) {
        return new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return SwitchPrefs.readEnabled(adSourceName);
            }

            @Override
            public void onChangeValue(Context context, boolean enabled) {
                SwitchPrefs.writeEnabled(adSourceName, enabled);
            }

            @Override
            public String showTitle() {
                return adSourceName;
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }

    public DebugAdSourceMenu(Activity context) {
    }

    void showAdSourceMenu() {
        // The model and the launcher both use the application context from Utils.getApp.
        final DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        for(String adSourceName: AdSourceManager.getInstance().getAdSourceNames()){
            // 该广告源不显示
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adSourceName)){
                continue;
            }
            debugModel.appendItem(buildSourceItem(adSourceName));
        }
        DebugToolsLauncher
                .create(Utils.getApp())
                .setModel(debugModel)
                .show();
    }
}
