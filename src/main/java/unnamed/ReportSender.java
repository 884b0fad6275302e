/*
 * Looks up the statistics provider on every call and tracks the event with null as the second
 * argument.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentProvider;

/** Sends one named event to the app's statistics. */
public final class ReportSender {
    private ReportSender() {
    }

    public static void reportEvent(String eventName) {
        ComponentProvider.Companion.getInstance().getStatisticsProvider().track(eventName, null);
    }
}
