package unnamed;

/**
 * A task kept by {@link NavigationState} until the navigation it waits for has happened; callers only hand it on.
 */
public interface PendingTask {
}
