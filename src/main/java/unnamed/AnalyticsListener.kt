/*
 * Base for analytics callbacks: each hook is open with an empty body, so a subclass overrides only
 * the events it cares about. onAction alone returns a value, defaulting to false.
 */
package unnamed

/**
 * 回调均为空实现，子类按需覆盖。
 */
abstract class AnalyticsListener {
    open fun onStart() {}

    open fun onProgress(position: Int, duration: Long) {}

    open fun onEventData(type: Int, name: String?, params: Map<String, Any?>?) {}

    open fun onPayload(type: Int, params: Map<String, Any?>?) {}

    open fun onBatch(list: List<Map<String, Any?>>?) {}

    open fun onData(params: Map<String, Any?>?) {}

    open fun onMessage(drama: Drama?, callback: Callback2?, params: Map<String, Any?>?) {}

    /** 返回 true 表示已自行处理 */
    open fun onAction(drama: Drama?, action: Int, params: Map<String, Any?>?): Boolean = false

    open fun onSuccess(params: Map<String, Any?>?) {}

    open fun onFailure(params: Map<String, Any?>?) {}

    open fun onCancel(params: Map<String, Any?>?) {}

    open fun onTimeout(params: Map<String, Any?>?) {}

    open fun onComplete(params: Map<String, Any?>?) {}

    // 回调接口
    interface Callback2 {
        /**
         * Not declared as a fun interface, so Kotlin callers must pass an object expression, not a
         * lambda.
         */
        fun run()
    }
}
