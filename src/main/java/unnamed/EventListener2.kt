/*
 * Receives named events whose parameters are all strings; EventSource holds one such listener.
 */
package unnamed

interface EventListener2 {
    fun onEvent(event: String, params: Map<String, String>)
}
