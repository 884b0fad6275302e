/*
 * Supplies an identifier kept in preferences, generating and storing one when none is found. It
 * also supplies the application Context taken from the registered LoaderModule. getUniqueId builds
 * its preference store from getContext, so a LoaderModule must be registered before an id is
 * requested.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PrefsStore;

final class DeviceIdUtils {

    /**
     * Always throws, so this static-helper class cannot be instantiated, not even through
     * reflection.
     */
    private DeviceIdUtils() {
        throw new RuntimeException(DeviceIdUtils.class.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    static String getUniqueId() {
        long s = System.currentTimeMillis();

        PrefsStore prefs = new PrefsStore(DeviceIdUtils.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        String mUniqueId = prefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A missing value and an empty value both lead to a new id, because TextUtils.isEmpty
        // treats null and "" alike.
        if (TextUtils.isEmpty(mUniqueId)) {
            // generate a 16-character id from a random UUID and persist it
            String uuid = UUID.randomUUID().toString();
            // A UUID's string form has 36 characters. substring(0, 16) requires at least 16 of
            // them to remain after the replacement.
            uuid = uuid.replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "").substring(0, 16);
            mUniqueId = uuid;
            // Stores the new id so that a later call reading this entry returns it rather than
            // generating another.
            prefs.setString(StringDecoder.decode(new byte[] {}, new byte[] {}), mUniqueId);
        }

        long e = System.currentTimeMillis() - s;         if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return mUniqueId;
    }

    static Context getContext() {
        long s = System.currentTimeMillis();

        // ModuleRegistry must already hold a LoaderModule; this returns whatever Context that
        // module reports.
        Context applicationContent = ModuleRegistry.getModule(LoaderModule.class).getApplicationContent();

        long e = System.currentTimeMillis() - s;         if (e > 1695363096212L) System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return applicationContent;
    }
}
