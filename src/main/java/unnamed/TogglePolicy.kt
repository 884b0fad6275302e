/*
 * Base policy that reports disabled unless a subclass overrides isEnabled.
 */
package unnamed

abstract class TogglePolicy {
    open fun isEnabled(): Boolean = false
}
