package unnamed;

/**
 * The footer shown below the content while it is pushed up; its creator names only the type.
 */
public interface RefreshFooter extends RefreshComponent {
}
