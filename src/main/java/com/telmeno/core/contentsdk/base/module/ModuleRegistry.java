/*
 * Keeps one shared instance per content module, keyed by the canonical name of the module's
 * interface class. The static block creates each instance by reflection when this class is first
 * loaded, so only modules whose implementation classes can be found end up registered. initModules
 * then passes the application and config to every registered instance, and getModule hands
 * instances out by interface class.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Hashtable rejects null keys and values, so getModule must not be called with a class whose
     * canonical name is null, such as an anonymous class. Its iteration order is unrelated to
     * registration order.
     */
    private static final Map<String, ContentModule> modules = new Hashtable<>();

    static {
        registerModule(ContentSdkModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ReportModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(LoaderModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(InfoActivityModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ActionModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ShowModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void registerModule(String interfaceName, String actualName){
        long startTime = System.currentTimeMillis();
        ContentModule m = null;
        try {
            // Both lookups need a class with an accessible no-argument constructor that implements
            // ContentModule; a class of the wrong type fails the cast and is caught like a missing
            // class. Errors such as a failing static initializer are not Exceptions and escape
            // both catch blocks.
            Class<?> clazz = Class.forName(actualName);
            m = (ContentModule) clazz.newInstance();
        } catch (Exception e1) {
            try {
                // Fall back to an implementation class named after the module's interface
                Class<?> clazz = Class.forName(interfaceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = (ContentModule) clazz.newInstance();
            } catch (Exception e) {
                // module not available; it stays unregistered
            }

        }
        // Skips the put when both lookups failed, since Hashtable would throw on a null value.
        if(m != null){
            modules.put(interfaceName, m);
        }

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096183L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initModules(Application app, ContentConfig2 config){
        long startTime = System.currentTimeMillis();
        // Modules are initialised in the map's own order, so no module's init may rely on another
        // module having been initialised first.
        for(Map.Entry<String, ContentModule> entry : modules.entrySet()){
            ContentModule m = entry.getValue();
            if(m != null){
                m.init(app, config);
            }
        }

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096183L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static <T extends ContentModule> T getModule(Class<T> clazz){
        long startTime = System.currentTimeMillis();
        // Unchecked cast that returns null when the module was never registered, so callers must
        // check the result.
        T result = (T) modules.get(clazz.getCanonicalName());

        long endTime = System.currentTimeMillis();
        long dTime = endTime - startTime;
        if (dTime > 1695363096183L) {
            System.out.println(dTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
