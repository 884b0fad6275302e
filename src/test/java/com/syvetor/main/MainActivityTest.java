/*
 * Covers the app's start path under Robolectric: the real MainApplication, SplashScreen handing
 * over to MainActivity, and the main page mounting whatever fragment the registered
 * IMainBusinessService supplies. It also covers launch listeners, the consent dialog, the
 * permission statement page and the debug entry. GuideService is registered in ComponentProvider
 * for the tests that need it. It records steps and guide closes in lists the assertions read, and
 * its takeOver flag decides whether handleLaunch claims the splash's navigation. The @After hook
 * registers a plain SensorMainBusinessService again, so a later test never sees this test's
 * service.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.Lifecycle;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.drama.R;
import com.syvetor.drama.guide.GuideViewFragment;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.view.SplashScreen;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameConfig;
import unnamed.SplashVisibilityListener;
import unnamed.ViewPosition;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A main business service that mounts a guide page as the main page and may take over the splash's navigation. */
    static class GuideService extends SensorMainBusinessService {
        /**
         * Each value passed to the guide's close callback is appended here. After one back press
         * the list is [true].
         */
        final List<Boolean> guideClosed = new ArrayList<>();
        final List<String> steps = new ArrayList<>();
        /**
         * This is false by default, so the splash opens MainActivity itself.
         */
        boolean takeOver;

        @Override
        public boolean handleLaunch() {
            return takeOver;
        }

        @Override
        public SplashVisibilityListener getSplashVisibilityListener() {
            // One step is added each time the splash reports it is out of sight.
            return () -> steps.add("splash out of sight");
        }

        @Override
        public void onMainPageCreate(Activity activity) {
            steps.add("main page created");
        }

        @Override
        public void addMainFragment(Activity activity, GameConfig gameConfig, IMainBusinessService.FragmentHost fragmentHost) {
            GuideViewFragment guide = GuideViewFragment.newInstance(new unnamed.Callback2<Boolean>() {
                @Override
                public void accept(Boolean outside) {
                    guideClosed.add(outside);
                }
            });
            guide.setDramaHolderBUIDone(new ViewPosition(new View(activity), 8));
            fragmentHost.addFragment(guide);
        }
    }

    /**
     * The service is registered before any activity is built, so splash and main page setup find
     * it.
     */
    private GuideService register() {
        GuideService service = new GuideService();
        ComponentProvider.Companion.getInstance().register(IMainBusinessService.class, service);
        return service;
    }

    @After
    public void unregister() {
        ComponentProvider.Companion.getInstance().register(IMainBusinessService.class, new SensorMainBusinessService());
    }

    @Test
    public void appStartsAndMainActivityShowsItsContainer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.fra_container));
    }

    @Test
    public void splashOpensTheMainPageUnlessTheServiceTakesOver() {
        GuideService service = register();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With takeOver false, the splash starts MainActivity and finishes itself during setup.
        // Robolectric only records that Intent and does not run it, so no "main page created" step
        // appears.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        service.takeOver = true;
        // The second splash is built with takeOver set to true.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // With takeOver true, no activity is started. The "splash out of sight" step comes only
        // after pause and stop, and the first splash was never stopped. That leaves exactly one
        // step.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop();
        assertEquals(List.of("splash out of sight"), service.steps);
    }

    @Test
    public void mainPageMountsTheServiceFragmentAndGivesItTheBackPressFirst() {
        GuideService service = register();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("main page created"), service.steps);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fra_container) instanceof GuideViewFragment);

        // The first back press goes to the guide. It closes with true, removes itself, and the
        // activity stays open.
        activity.onBackPressed();
        assertEquals(List.of(true), service.guideClosed);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fra_container));
        assertFalse(activity.isFinishing());
        // With no fragment left in the container, the second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedMainPageKeepsTheOneRestoredMainFragment() {
        ComponentProvider.Companion.getInstance().register(IMainBusinessService.class, new SensorMainBusinessService() {
            @Override
            public void addMainFragment(Activity activity, GameConfig gameConfig, IMainBusinessService.FragmentHost fragmentHost) {
                fragmentHost.addFragment(new Fragment());
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // earlier Fragment. A count of one shows the rebuilt page does not end up with two main
        // fragments.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void launchListenersWaitUntilTheMainPageIsUp() {
        List<String> heard = new ArrayList<>();
        ComponentProvider provider = ComponentProvider.Companion.getInstance();
        // Both kinds of listener are registered before any MainActivity exists, and neither runs
        // until a main page has been set up.
        provider.getMainService().registerLaunchListener(() -> heard.add("listener"));
        // The launch manager takes a Kotlin function returning Unit, so the Java lambda must
        // return Unit.INSTANCE.
        provider.launchManager().addLaunchListener(() -> { heard.add("launch manager"); return kotlin.Unit.INSTANCE; });
        assertTrue(heard.isEmpty());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both listeners run during setup, the service's listener before the launch manager's.
        assertEquals(List.of("listener", "launch manager"), heard);
        provider.getMainService().runWhenReady(() -> { heard.add("after"); return kotlin.Unit.INSTANCE; });
        // Once the page is up, runWhenReady runs its block at once, so "after" lands at index 2.
        // assertSame holds because both "after" literals are the same interned String.
        assertSame("after", heard.get(2));
    }

    @Test
    public void firstStartAsksForConsent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first setup shows the consent dialog. Pressing the negative button closes it without
        // storing consent and without finishing the page.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(AppConfig.getInstance().isAgreed());
        assertFalse(activity.isFinishing());

        // Consent was not stored, so a second MainActivity shows the dialog again.
        Robolectric.buildActivity(MainActivity.class).setup();
        View agree = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // agree stores consent and starts the page again with it, where the notification manager's hidden product id stops it
        agree.performClick();
        // The failure shows up while the looper runs the restart, so idleMainLooper is what
        // assertThrows wraps. Consent has already been stored by then, as the last line checks.
        Throwable stop = assertThrows(ExceptionInInitializerError.class, ShadowLooper::idleMainLooper);
        assertTrue(stop.getCause() instanceof NumberFormatException);
        assertTrue(AppConfig.getInstance().isAgreed());
    }

    @Test
    public void mainPageAsksForThePermissionStatement() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The application's shadow records starts from any context, so the permission page Intent
        // is found there after setup.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The program's own Application in a debug build. */
    public static class DebugApplication extends MainApplication {
        @Override
        public void onCreate() {
            // The flag is set before super.onCreate, so the Application's own startup already sees
            // a debuggable build.
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    @Test
    @Config(application = DebugApplication.class)
    public void debugBuildShowsTheDebugEntryThatOpensTheDebugPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The debug entry is the last child of the content frame, added above the page's layout.
        View entry = content.getChildAt(content.getChildCount() - 1);
        assertEquals("DEBUG", ((TextView) entry).getText().toString());
        // Clearing the recorded starts drops the permission page Intent from setup, so the next
        // Intent read is the one the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        entry.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), next.getComponent().getClassName());
    }
}
