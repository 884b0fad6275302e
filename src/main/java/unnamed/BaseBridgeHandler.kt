/*
 * Abstract base whose hooks are all open no-ops, so subclasses override only the ones they need.
 */
package unnamed

import org.json.JSONObject

abstract class BaseBridgeHandler {
    companion object {
        /**
         * A getter rather than an initializer: USER_CANCEL is declared below, so an initializer
         * here would read it before it is set.
         */
        val userCancel: Pair<Int, String>
            get() = USER_CANCEL

        val contextIllegal: Pair<Int, String>
            get() = CONTEXT_ILLEGAL

        private val USER_CANCEL = -1001 to "user cancel"
        private val CONTEXT_ILLEGAL = -1002 to "context illegal"
    }

    open fun onStatus(status: Int) {

    }

    open fun onError(code: Int, errorMessage: String?) {

    }

    open fun handleContext(context: Map<String, Any>, callback: ConfigCallback) {

    }

    open fun handleEvent(larkEvent: JSONObject?, eventSource: EventSource?) {

    }

}
