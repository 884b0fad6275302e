package unnamed;

/**
 * A part of a refresh layout (header or footer) that the layout moves; the refresh interfaces name only the type.
 */
public interface RefreshComponent {
}
