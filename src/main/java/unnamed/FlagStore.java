/*
 * A persisted on/off switch; setEnabled reports whether the write succeeded.
 */
package unnamed;

public interface FlagStore {
    public boolean setEnabled(boolean f);
    public boolean isEnabled();
}
