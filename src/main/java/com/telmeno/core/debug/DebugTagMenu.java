/*
 * Shows a debug menu of switches for a fixed list of log tags. The enabled tags are saved as a set
 * of enum names through SPUtils. Toggling a switch rewrites the stored set and then passes the
 * result of enabledTags to LogManager. enabledTags is static and can also be called without the
 * menu; when nothing is stored yet, it seeds and saves a default set of three tags.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DebugTagMenu {
    
    /**
     * Storage file and key for the set of enabled tag names that enabledTags reads.
     */
    private static final String prefsFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledTagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private DebugModelItem buildTagItem(final LogConfigE logConfigE) {
        return new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // The starting state comes from LogManager, checked with the tag's getValue,
                // whereas a toggle stores the tag's name() in the set.
                return !com.telmeno.core.base.log.LogManager.getInstance().isDisabled(logConfigE.getValue());
            }

            @Override
            public void onChangeValue(Context context, boolean enabled) {
                Set<String> set = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                // A missing set is treated as empty here, unlike in enabledTags, which seeds
                // defaults instead.
                if(set == null){
                    set = new HashSet<String>();
                }
                // Edits a copy, because Android's SharedPreferences does not allow changing the
                // instance that getStringSet returns.
                Set<String> toAdd = new HashSet<>(set);
                // Adding a name that is already there, or removing one that is absent, leaves the
                // set unchanged, so repeated toggles to the same state change nothing.
                if(enabled){
                    toAdd.add(logConfigE.name());
                }else {
                    toAdd.remove(logConfigE.name());
                }
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), toAdd, true);
                com.telmeno.core.base.log.LogManager.getInstance().setEnabledTags(enabledTags());
            }

            @Override
            public String showTitle() {
                // The enum name goes on the first line of the title and its description on the
                // second.
                return logConfigE.name() + "\n" + logConfigE.getDesc();
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }

    public DebugTagMenu(Activity context) {
    }

    void showDebugMenu() {
        DebugToolsLauncher.create(Utils.getApp())
                .setModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(buildTagItem(LogConfigE.USER_TAG))
                        .appendItem(buildTagItem(LogConfigE.AD_LOAD))
                        .appendItem(buildTagItem(LogConfigE.AUTO_AD_LOAD))
                        .appendItem(buildTagItem(LogConfigE.HIGH_ECPM))
                        .appendItem(buildTagItem(LogConfigE.AD_SOURCE))
                        .appendItem(buildTagItem(LogConfigE.NET_REQUEST))
                        .appendItem(buildTagItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(buildTagItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(buildTagItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(buildTagItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(buildTagItem(LogConfigE.WIND_CONTROL))
                        .appendItem(buildTagItem(LogConfigE.PUSH))
                        .appendItem(buildTagItem(LogConfigE.BEHAVIOR))
                        .appendItem(buildTagItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(buildTagItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(buildTagItem(LogConfigE.AD_CACHE_POOL)))
                .show();
    }
    

    /**
     * Returns the tags in the set's iteration order, which a HashSet does not fix. An empty stored
     * set gives an empty array.
     */
    public static LogConfigE[] enabledTags() {
        Set<String> set = SPUtils.getInstance(prefsFileName).getStringSet(enabledTagsKey, null);
        // Runs only when nothing is stored under the key. It seeds USER_TAG, AD_LOAD and AD_SOURCE
        // and saves them, so later reads and menu toggles start from the same three.
        if(set == null){
            set = new HashSet<String>();
            set.add(LogConfigE.USER_TAG.name());
            set.add(LogConfigE.AD_LOAD.name());
            set.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsFileName).put(enabledTagsKey, set, true);
        }
        List<LogConfigE> configEList = new ArrayList<>();
        for (String name: set) {
            LogConfigE configE = null;
            try{
                // valueOf matches only an exact constant name, which is the same form that name()
                // wrote when the tag was stored.
                configE = LogConfigE.valueOf(name);
            }catch (IllegalArgumentException e){
                // unknown names are skipped
            }
            if(configE != null){
                configEList.add(configE);
            }
        }
        return configEList.toArray(new LogConfigE[0]);
    }
}
