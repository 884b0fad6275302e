package unnamed;

/** Posted on EventBus when the user's balance changed and the balance views should reload it */
public class BalanceRefreshEvent {
}
