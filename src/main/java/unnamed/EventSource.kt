/*
 * Stores one listener; registering replaces the previous one, and clearing sets it to null.
 */
package unnamed

interface EventSource {
    var eventListener: EventListener2?

    fun registerListener(eventListener: EventListener2) {
        this.eventListener = eventListener
    }

    fun clearEventListener() {
        eventListener = null
    }
}
