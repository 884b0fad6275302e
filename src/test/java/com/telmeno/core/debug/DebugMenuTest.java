/*
 * Drives the debug menu end to end. Showing it from a plain activity starts DebugToolsActivity,
 * whose first list is checked for Switch rows. The device model is then built while the module
 * service's isDisableAndroidId is forced true. ServiceLocator is global state, so the original
 * module service is registered again as soon as the model exists.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.debugtools.model.DebugModel;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void menusListTheLogTagsAndTheDeviceItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DebugTagMenu(activity).showDebugMenu();
        Application app = RuntimeEnvironment.getApplication();
        Intent shown = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), shown.getComponent().getClassName());
        // The recorded intent is replayed into a real DebugToolsActivity so that its views are
        // actually built and can be walked.
        ViewGroup rows = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(DebugToolsActivity.class, shown).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Only the list's direct children are counted, so a Switch nested inside another row would
        // not add to the 16.
        ViewGroup list = (ViewGroup) rows.getChildAt(0);
        int switches = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            switches += list.getChildAt(i) instanceof Switch ? 1 : 0;
        }
        assertEquals(16, switches);

        // The Android id's settings key is a hidden, empty string: read with the module service saying "not to".
        IModuleSceneAdService moduleService = ServiceLocator.getService(IModuleSceneAdService.class);
        // Every call except isDisableAndroidId is forwarded to the saved service, so that one
        // answer is the only thing that changes.
        ServiceLocator.register(IModuleSceneAdService.class, (IModuleSceneAdService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleSceneAdService.class}, (proxy, method, args) -> method.getName().equals("isDisableAndroidId") ? (Object) true : method.invoke(moduleService, args)));
        DebugModel device = DebugModelFactory.createDebugModel(activity);
        // Registering the original again before asserting means a wrong count does not leave the
        // override in the global locator.
        ServiceLocator.register(IModuleSceneAdService.class, moduleService);
        assertEquals(16, device.getItems().size());
    }
}
