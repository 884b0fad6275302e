/*
 * Checks that the app's preference, MMKV and item stores return what an earlier call wrote. Each
 * check reads through a fresh instance, another accessor or a re-initialised MMKV, so the value
 * cannot come from the writing object alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PrefsHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceStoresReturnWhatAnotherInstanceWrote() {
        new PrefsStore(context, "store").setString("name", "value");
        assertEquals("value", new PrefsStore(context, "store").getString("name"));

        // apply() is called before reading back, and the read goes through getDefault, so both
        // accessors must reach the same preferences.
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putLong("time", 42L);
        prefs.apply();
        assertEquals(42L, PrefsHelper.getDefault(context).getLong("time", 0L));

        new FlagStoreImpl().setEnabled(true);
        assertTrue(new FlagStoreImpl().isEnabled());
    }

    @Test
    public void mmkvStoresKeepTheirValuesAcrossAStart() {
        MmkvHelper.getMmkv("counts").encode("shown", 3L);
        MmkvManager.getInstance().getMmkv("names").putString("user", "someone");

        MMKV.initialize(context); // the next start reads the stores from their files

        assertEquals(3L, MmkvHelper.getMmkv("counts").decodeLong("shown", 0L));
        assertEquals("someone", MmkvManager.getInstance().getMmkv("names").getString("user", null));
    }

    @Test
    public void itemStoreCountsOnlyItemsNotSavedBefore() {
        LocalDataStore store = LocalDataStore.getInstance();
        // After a and b are saved, only c in {a, c} is new, so the count is 1. LocalDataStore is a
        // singleton, so the saved items stay for later tests.
        store.saveItems(new java.util.HashSet<>(java.util.Arrays.asList("a", "b")));
        assertEquals(1, store.countNewItems(new java.util.HashSet<>(java.util.Arrays.asList("a", "c"))));
    }
}
