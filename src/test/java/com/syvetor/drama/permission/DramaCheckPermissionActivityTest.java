/*
 * Checks that once storage permission has been denied, a newly opened permission page rejects at
 * once. The first activity is only built, not set up, and onStorageDenied is called on it. The
 * second is fully set up. Both report to the same static callback, so the results list gets one
 * entry from each.
 */
package com.syvetor.drama.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaCheckPermissionActivityTest {

    @Test
    public void afterADenialThePageRejectsAtOnceWithoutAsking() {
        List<String> results = new ArrayList<>();
        // The callback is a static field, so it outlives the first activity and also collects the
        // second one's result.
        DramaCheckPermissionActivity.mDramaPermissionCallback = new DramaCheckPermissionActivity.PermissionResultCallback() {
            @Override
            public void onAllowed() {
                results.add("allowed");
            }

            @Override
            public void onRejected() {
                results.add("rejected");
            }
        };
        // Records the denial, and this call adds the first entry in results.
        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().onStorageDenied();

        DramaCheckPermissionActivity again = Robolectric.buildActivity(DramaCheckPermissionActivity.class).setup().get();

        assertEquals(2, results.size());
        assertEquals("rejected", results.get(1));
        // The second page finishes without inflating its storage-permission view.
        // needRequestPermission then answers false for it.
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.permission_storage));
        assertFalse(DramaCheckPermissionActivity.needRequestPermission(again));
    }
}
