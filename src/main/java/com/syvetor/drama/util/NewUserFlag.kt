/*
 * Holds one process-wide flag in a volatile field, so every thread sees the latest value; the last
 * set wins.
 */
package com.syvetor.drama.util

/** Whether the server called this user new; null until the first user info arrives */
object NewUserFlag {
    @Volatile
    private var value: Boolean? = null

    @JvmStatic
    fun get(): Boolean? = value

    @JvmStatic
    fun set(newUser: Boolean) {
        value = newUser
    }
}
