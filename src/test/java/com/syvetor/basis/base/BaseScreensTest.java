/*
 * Exercises the base screen classes under Robolectric through small subclasses that all inflate
 * the same tip layout. A layout fragment is added to the main activity's container and checked for
 * its inflated view and its back-press answer. A lazy fragment counts fetches across pause and
 * resume and across detach and attach. A title-bar activity either shows its title or hides the
 * bar, and a confirm dialog routes its two buttons to its listener.
 */
package com.syvetor.basis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.base.fragment.LazyFetchDataBaseFragment;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * The smallest concrete fragment: the base class inflates whatever layoutResID returns, as the
     * tv_tip lookup checks.
     */
    public static class TipFragment extends LayoutBaseFragment {
        @Override
        protected int layoutResID() {
            return R.layout.gz_a_tip;
        }
    }

    /**
     * Counts every call the base class makes to lazyFetchData, so the test can see exactly when
     * fetches happen.
     */
    public static class CountingFragment extends LazyFetchDataBaseFragment {
        int fetches;

        @Override
        protected int layoutResID() {
            return R.layout.gz_a_tip;
        }

        @Override
        protected void lazyFetchData() {
            fetches++;
        }
    }

    /**
     * Shows the tip layout under a title bar titled Notes; initView has nothing to set up.
     */
    public static class TitledActivity extends BaseTitleBarActivity {
        @Override
        protected int layoutResID() {
            return R.layout.gz_a_tip;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected TitleBarOptions titleBarOptions() {
            return new TitleBarOptions("Notes");
        }
    }

    /**
     * Returns null options; the last checks of the title test expect the bar to be GONE for this
     * case.
     */
    public static class UntitledActivity extends TitledActivity {
        @Override
        protected TitleBarOptions titleBarOptions() {
            return null;
        }
    }

    @Test
    public void layoutFragmentInflatesItsLayoutAndPassesBackPressesOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TipFragment fragment = new TipFragment();
        // commitNow runs the fragment through creation synchronously, so its view exists for the
        // lookup on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fra_container, fragment).commitNow();
        assertNotNull(fragment.requireView().findViewById(R.id.tv_tip));
        // The default back handling returns false, which leaves the press to the activity.
        assertFalse(fragment.onBackPressed());
    }

    @Test
    public void lazyFragmentFetchesOncePerView() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CountingFragment fragment = new CountingFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.fra_container, fragment).commitNow();
        // Pausing and resuming the same view must not trigger a second fetch, so the count stays
        // at 1.
        controller.pause().resume();
        assertEquals(1, fragment.fetches);
        // Detaching destroys the fragment's view and attaching builds a new one. The new view must
        // bring exactly one more fetch, taking the count from 1 to 2.
        controller.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(2, fragment.fetches);
    }

    @Test
    public void titleBarActivityShowsItsTitleOrNoBar() {
        TitledActivity titled = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertEquals("Notes", ((TextView) titled.findViewById(R.id.base_title_bar_title_tv)).getText().toString());
        assertNotNull(titled.findViewById(R.id.tv_tip));
        // With null options the bar view still exists (getVisibility would throw otherwise), but
        // it is hidden.
        UntitledActivity untitled = Robolectric.buildActivity(UntitledActivity.class).setup().get();
        assertEquals(View.GONE, untitled.findViewById(R.id.base_title_bar).getVisibility());
    }

    @Test
    public void confirmDialogCallsItsCancelAndConfirmActions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
        dialog.setTitleText("Switch news off?");
        // Button A is the cancel button and button B the confirm button, as the clicks by view id
        // below show.
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                calls.add("cancel");
            }

            @Override
            public void onBtnBClick() {
                calls.add("confirm");
            }
        });
        dialog.show();
        // Runs whatever showing the dialog queued on the main looper before its views are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Switch news off?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.cancel_tv).performClick();
        dialog.findViewById(R.id.confirm_tv).performClick();
        // The exact list shows that each click invoked only its own callback, and only once, in
        // click order.
        assertEquals(List.of("cancel", "confirm"), calls);
    }
}
