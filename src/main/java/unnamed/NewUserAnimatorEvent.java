package unnamed;

/** Posted on EventBus to stop the new-user animation of the home page */
public class NewUserAnimatorEvent {
}
