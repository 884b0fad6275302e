/*
 * Adds the welfare tab fragment to a plain AppCompatActivity's content view and checks that it
 * reaches the resumed state with its container view inflated. Only the container's existence is
 * checked, not its contents.
 */
package com.syvetor.drama.fuli;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaFuliFragmentTest {

    /** The welfare tab opens in its host; its web page comes by a hidden route, so the container stays empty. */
    @Test
    public void welfareTabOpensInsideItsHost() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaFuliFragment tab = new DramaFuliFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Runs whatever the fragment posted while starting, so a failure there surfaces before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tab.isResumed());
        assertNotNull(tab.requireView().findViewById(R.id.container));
    }
}
