package unnamed

/** Shows (show = true) or hides the mask over the main tabs; posted on EventBus */
class TabMaskEvent(
    @JvmField val show: Boolean,
    @JvmField val color: String?,
    @JvmField val duration: Long,
    @JvmField val tabKey: String?
)

/** Posted when a web page ends its state: hides the tab mask */
typealias StateEvent = TabMaskEvent

/** Posted when a sign-in fails: hides the tab mask */
typealias LoginResultEvent = TabMaskEvent
