/*
 * Runs the main screen's startup in a fixed order inside onCreate. The service first hears of
 * creation; then the fragment container is filled or its restored fragment adopted; then the
 * service hears the page is ready; only then does the launch finish, releasing the work MainLaunch
 * held back. mainFragment is the one piece of state shared by onCreate, addFragment and
 * onBackPressed. Because agreeing calls recreate, this whole order runs again.
 */
package com.syvetor.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.drama.R;

import unnamed.AppInitializer;
import unnamed.StateHandler;

/**
 * The main page's host: the main business service mounts its main fragment into {@code fra_container}; the host
 * tells the service each step of the page's life, gives the main fragment the back presses first, and ends the
 * launch once the main page is up. Then it asks for the permission statement, and, while the user has not agreed to
 * the privacy terms, for consent: agree enables analytics and starts the page again with consent.
 */
public class MainActivity extends AppCompatActivity implements IMainBusinessService.FragmentHost {

    private final IMainBusinessService service = ComponentProvider.Companion.getInstance().getMainBusinessService();
    private LayoutBaseFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        service.onMainPageCreate(this);
        // After a recreate or a process restore, the fragment manager has already put the old
        // fragment back. Adding another would stack two fragments in fra_container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fra_container);
        if (restored == null) {
            service.addMainFragment(this, null, this);
        } else if (restored instanceof LayoutBaseFragment) {
            mainFragment = (LayoutBaseFragment) restored;
        }
        service.onMainReady();
        ((MainApplication) getApplication()).getLaunch().finish();
        // The handler does nothing for each state, so the outcome of the request never reaches
        // this activity.
        service.requestNotificationPermission(new StateHandler() {
            @Override public void onShow() {}
            @Override public void onHide() {}
            @Override public void onClick() {}
            @Override public void onDismiss() {}
        });
        // Checked on every onCreate, so after a decline the dialog comes back the next time the
        // activity is created.
        if (!AppConfig.getInstance().isAgreed()) {
            new AlertDialog.Builder(this).setTitle(R.string.consent_title).setMessage(R.string.consent_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.consent_agree, (dialog, which) -> {
                        AppInitializer.getInstance().enableAnalytics();
                        // recreate destroys and rebuilds the activity, so the whole onCreate order
                        // runs again.
                        recreate();
                    })
                    .setNegativeButton(R.string.consent_decline, null)
                    .show();
        }
    }

    @Override
    public void addFragment(@NonNull Fragment fragment) {
        if (fragment instanceof LayoutBaseFragment) {
            mainFragment = (LayoutBaseFragment) fragment;
        }
        // commitNow attaches the fragment before this method returns. Allowing state loss means
        // the commit is not refused after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().add(R.id.fra_container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        service.onAppResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        service.onAppPause();
    }

    @Override
    public void onBackPressed() {
        // isAdded skips a fragment that has been removed. A true answer from the fragment means it
        // used the press, so the activity stays open.
        if (mainFragment != null && mainFragment.isAdded() && mainFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
