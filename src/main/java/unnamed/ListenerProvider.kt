/*
 * Single hook through which an implementer is handed an EventSource to bind.
 */
package unnamed

interface ListenerProvider {
    /**
     * 绑定事件源
     */
    fun bindSource(source: EventSource)
}
