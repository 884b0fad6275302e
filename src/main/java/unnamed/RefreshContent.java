package unnamed;

/**
 * The content a refresh layout pulls; the header and helper name only the type.
 */
public interface RefreshContent {
}
