/*
 * A debug screen that loads one ad position into a full-screen container and shows the ad once it
 * loads. A failure toasts the message and closes the page, and closing the ad also closes the
 * page. The position comes from the extra that start sets, and the AdWorker is created in onCreate
 * and destroyed in onDestroy.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.EmptyAdListener;

/** Loads the ad of the given position into a full page and shows it, for testing a splash position. */
public class SplashTestActivity extends Activity {
    static final String EXTRA_POSITION = "position";
    private AdWorker adWorker;

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, SplashTestActivity.class).putExtra(EXTRA_POSITION, position);
        // A context that is not an activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The root FrameLayout is also the ad container, so the ad fills the whole page.
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // If the extra is missing, getStringExtra returns null and that null position goes
        // straight into SceneAdRequest.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params, new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                // Runs only after loading succeeds; adWorker is already assigned by then, because
                // load is called after the constructor returns.
                adWorker.show(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                Toast.makeText(SplashTestActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Starts loading only once the listener and container are wired up, so every callback
        // finds them in place.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        // Destroys the worker together with the page it was created for, before the activity's own
        // teardown.
        adWorker.destroy();
        super.onDestroy();
    }
}
