package unnamed;

/**
 * Told of a refresh layout's state changes; the refresh helper names only the type.
 */
public interface RefreshStateListener {
}
