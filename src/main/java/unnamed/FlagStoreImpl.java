/*
 * Keeps one boolean switch in the default PrefsHelper store of the app context, reached through a
 * lazily built singleton.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class FlagStoreImpl implements FlagStore {

    /**
     * The JVM builds INSTANCE once, on the first getInstance call that touches Holder, with no
     * explicit locking.
     */
    private static class Holder {
        private static final FlagStoreImpl INSTANCE = new FlagStoreImpl();
    }
    public static FlagStoreImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        // Returns false until a value has been stored.
        return PrefsHelper.getDefault(AppContextHolder.getContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean z) {
        final PrefsHelper prefs = PrefsHelper.getDefault(AppContextHolder.getContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        // The commit result becomes setEnabled's return value.
        return prefs.commit();
    }
}
