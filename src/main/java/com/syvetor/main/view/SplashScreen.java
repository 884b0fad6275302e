/*
 * A pass-through launch screen: each step goes to the main business service, and the activity
 * finishes on its first resume, so it never stays on the back stack. onCreate reports creation and
 * the intent. onResume reports show and finish, then lets handleLaunch choose the next screen.
 * onStop reports stop and tells the visibility listener, if there is one.
 */
package com.syvetor.main.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.main.MainActivity;

import unnamed.SplashVisibilityListener;

/**
 * The splash: tells the main business service each step; when it is over, the service either takes over the
 * navigation ({@code handleLaunch()}) or the splash opens MainActivity itself. Once the splash is out of sight the
 * service's splash listener hears it.
 */
public class SplashScreen extends AppCompatActivity {

    private final IMainBusinessService service = ComponentProvider.Companion.getInstance().getMainBusinessService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service.onSplashCreate(this);
        service.onSplashIntent(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        service.onSplashShow(this);
        service.onSplashFinish(this);
        // False means the service did not navigate, so MainActivity is started here; true leaves
        // navigation to the service.
        if (!service.handleLaunch()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both cases, so the splash closes right after its first resume, and onStop
        // follows as it leaves.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        service.onSplashStop(this);
        // The listener is looked up on each stop and may be null; in that case only the service's
        // stop step runs.
        SplashVisibilityListener listener = service.getSplashVisibilityListener();
        if (listener != null) {
            listener.onSplashScreenInVisible();
        }
    }
}
