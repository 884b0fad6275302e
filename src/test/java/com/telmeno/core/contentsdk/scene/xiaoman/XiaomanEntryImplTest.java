/*
 * Checks under Robolectric that the entrance the content SDK gives for a scene id starts the scene
 * activity when launched from the application context.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.telmeno.core.contentsdk.content.ContentSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XiaomanEntryImplTest {

    @Test
    public void theEntranceOpensTheSceneActivity() {
        Application app = RuntimeEnvironment.getApplication();
        ContentSdk.getInstance().getXiaomanEntrance("scene-1").startActivity(app);
        // Robolectric records started intents instead of launching them, so the next recorded
        // intent's component class name tells which activity was asked for.
        assertEquals(SceneXiaomanActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
