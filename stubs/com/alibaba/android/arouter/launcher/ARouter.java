// Stand-in for ARouter's runtime (com.alibaba:arouter-api 1.5.2). Tried under Robolectric here: the real init() finds
// its route tables by scanning the APK's dex files, and there are none (the project has no generated route tables, and
// even the library's own interceptor service goes unfound, so an Activity route fails with a NullPointerException);
// a Fragment route needs the old support library (NoClassDefFoundError: android/support/v4/app/Fragment, no Jetifier
// in this build). This router knows the routes given to register(path, class): an Activity route starts the Activity
// with the postcard's extras, a Fragment route gives a new Fragment with them as arguments, a provider route gives the
// provider's one instance. A path with no route (such as an empty hidden path) finds nothing: navigation gives null
// and tells the NavigationCallback, if any, onLost.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final ARouter instance = new ARouter();
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final Map<Class<?>, Object> providers = new HashMap<>();
    private static Context context;

    /**
     * Unlike ARouter, whose init does nothing after the first call, each call here drops the
     * providers already made. The next lookup then creates and inits them again with the new
     * context, while registered routes are kept.
     */
    public static void init(Application application) {
        context = application;
        providers.clear();
    }

    public static void register(String path, Class<?> destination) {
        routes.put(path, destination);
    }

    public static ARouter getInstance() {
        return instance;
    }

    /**
     * Any path, empty included, gives a Postcard here; ARouter's own build throws for an empty
     * path.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath());
    }

    /** Fills the target's autowired fields through the generated {@code <Class>$$ARouter$$Autowired} of it and its superclasses. */
    public void inject(Object target) {
        for (Class<?> type = target.getClass(); type != null && !type.getName().startsWith("android"); type = type.getSuperclass()) {
            ISyringe syringe;
            try {
                syringe = (ISyringe) Class.forName(type.getName() + "$$ARouter$$Autowired").getConstructor().newInstance();
            } catch (ReflectiveOperationException noAutowiredFields) {
                continue;
            }
            syringe.inject(target);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // Takes the first registered class assignable to the type, in HashMap order and whatever
        // its path. ARouter instead looks the provider up by the service's class name.
        for (Class<?> destination : routes.values()) {
            if (service.isAssignableFrom(destination)) {
                return (T) provider(destination);
            }
        }
        return null;
    }

    public Object navigation(Context context, Postcard postcard, NavigationCallback callback) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (Activity.class.isAssignableFrom(destination)) {
            Context current = context == null ? ARouter.context : context;
            Intent intent = new Intent(current, destination).putExtras(postcard.getExtras());
            if (!(current instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            current.startActivity(intent);
            if (current instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
            }
            if (callback != null) {
                callback.onArrival(postcard);
            }
            return null;
        }
        if (Fragment.class.isAssignableFrom(destination)) {
            Fragment fragment = (Fragment) create(destination);
            fragment.setArguments(postcard.getExtras());
            return fragment;
        }
        return IProvider.class.isAssignableFrom(destination) ? provider(destination) : null;
    }

    private static Object provider(Class<?> destination) {
        Object provider = providers.get(destination);
        if (provider == null) {
            provider = create(destination);
            ((IProvider) provider).init(context);
            providers.put(destination, provider);
        }
        return provider;
    }

    private static Object create(Class<?> destination) {
        try {
            return destination.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + destination.getName(), e);
        }
    }
}
