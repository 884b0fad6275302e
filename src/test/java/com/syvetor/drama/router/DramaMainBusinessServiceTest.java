/*
 * Checks the main business service that decides what the splash screen and MainActivity show. The
 * splash test checks that the splash starts no activity and leaves its launch text as a sticky
 * EventBus event. The other tests register a fragment class with ARouter under the decoded route,
 * build MainActivity and call addMainFragment. Without privacy consent, it mounts the review web
 * page named in the config. With consent, it mounts DramaMainFragment, whose tab bar and pager are
 * then driven by hand.
 */
package com.syvetor.drama.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.drama.R;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.main.MainTab;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameConfig;
import unnamed.TextBean;

/**
 * The app's main business service between the splash, MainActivity and the main page. Its routes and keys are
 * hidden (empty), so each test gives the router the page that path stands for; once the main fragment is up the
 * main looper is not run, as the tab data's answer would build tabs from hidden colours.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainBusinessServiceTest {

    /**
     * One decoded value serves as the intent extra key, the ARouter path and the argument key
     * alike.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Taken from ComponentProvider, so the tests check the implementation the app actually
     * provides.
     */
    private final IMainBusinessService service = ComponentProvider.getInstance().getMainBusinessService();

    private static Fragment mounted(MainActivity activity) {
        // Returns the fragment in fra_container, or null when nothing has been mounted.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fra_container);
    }

    @Test
    public void splashLeavesTheNavigationToTheServiceAndPostsTheLaunchText() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class).putExtra(HIDDEN, "welfare");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No next activity was started, so navigation is left to the service rather than done by
        // the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The launch text is kept as a sticky event, so a subscriber registered later still
        // receives it.
        assertEquals("welfare", EventBus.getDefault().getStickyEvent(TextBean.class).text);
    }

    @Test
    public void withoutConsentOnlyTheConfiguredReviewPageIsMounted() {
        ARouter.register(HIDDEN, CommonWebViewFragment.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(service instanceof DramaMainBusinessService);
        // Setting up MainActivity alone mounts nothing.
        assertNull(mounted(activity));

        GameConfig config = new GameConfig();
        config.pageUrlHead = "file:///android_asset/review.html";
        service.addMainFragment(activity, config, activity);
        // addMainFragment hands pageUrlHead to the mounted page as an argument under the decoded
        // key.
        assertEquals(config.pageUrlHead, mounted(activity).getArguments().getString(HIDDEN));
    }

    @Test
    public void withConsentTheMainFragmentIsMountedAndItsTabsSwitchPages() {
        ARouter.register(HIDDEN, DramaMainFragment.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consent is granted before addMainFragment, so the main fragment is mounted even with a
        // null config.
        AppConfig.getInstance().agreePrivacy();
        service.addMainFragment(activity, null, activity);
        DramaMainFragment main = (DramaMainFragment) mounted(activity);

        List<MainTab> tabs = new ArrayList<>();
        // Three plain tabs with empty Fragments. showTabPage builds one bar item and one page per
        // tab, in list order.
        for (String title : new String[]{"home", "welfare", "mine"}) {
            MainTab tab = new MainTab(new Fragment());
            tab.setTitle(title);
            tabs.add(tab);
        }
        main.showTabPage(tabs);
        RecyclerView bar = main.requireView().findViewById(R.id.weather_tab_container);
        // Exact 1080 by 150 specs followed by a layout make the RecyclerView create its item
        // views, so getChildAt finds them.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 150);
        assertEquals("mine", ((TextView) bar.getChildAt(2).findViewById(R.id.drama_tab_text)).getText().toString());

        // Clicking the third item moves the pager to page 2 and marks that tab selected.
        bar.getChildAt(2).performClick();
        ViewPager2 pages = main.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(tabs.get(2).getSelected());
        // the launch intent's text picks a tab by hidden (empty) keys, so any text names the first tab
        EventBus.getDefault().postSticky(new TextBean("any"));
        // The switch back happens during postSticky itself, because the looper is never run
        // between the post and this check.
        assertEquals(0, pages.getCurrentItem());
        assertFalse(tabs.get(2).getSelected());
    }
}
