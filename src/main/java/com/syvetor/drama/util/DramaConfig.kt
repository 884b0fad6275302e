/*
 * Holds one shared set of nullable string settings plus an enabled flag and a cached VIP result.
 * Each string is filled from a matching AppContext value on first read and written back to
 * AppContext when set to a non-null value. The validity checks pass these strings to
 * isValidSource, which tests whether any segment equals the current ShortCodeUtils code. isVip
 * runs a similar match over phone entries and caches both its answer and a level. The companion
 * creates a single lazy instance, so every caller shares the same cached fields.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.AppContext
import unnamed.ShortCodeUtils

/**
 * The private constructor leaves getInstance() and instance as the only way to obtain the object.
 */
class DramaConfig private constructor() {

    var enabled: Boolean = true

    /**
     * Reading with a null field copies AppContext.pushToken into the field, so later changes in
     * AppContext go unseen once a non-null value is cached. Setting null clears the field but
     * leaves AppContext as is, so the next read refills from it.
     */
    var uid: String? = null
        get() {
            field = if (field == null) {
                AppContext.pushToken
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.pushToken = it
            }
        }

    /**
     * Same fill-on-read and write-through pattern as uid, backed by AppContext.userId.
     */
    var token: String? = null
        get() {
            field = if (field == null) {
                AppContext.userId
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.userId = it
            }
        }

    var openId: String? = null
        get() {
            field = if (field == null) {
                AppContext.nickname
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.nickname = it
            }
        }

    /**
     * Same pattern, backed by AppContext.sessionId; isVip reads this value only until its answer
     * is cached.
     */
    var phone: String? = null
        get() {
            field = if (field == null) {
                AppContext.sessionId
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.sessionId = it
            }
        }

    var avatar: String? = null
        get() {
            field = if (field == null) {
                AppContext.deviceToken
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.deviceToken = it
            }
        }

    var email: String? = null
        get() {
            field = if (field == null) {
                AppContext.appVersion
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.appVersion = it
            }
        }

    var region: String? = null
        get() {
            field = if (field == null) {
                AppContext.channel
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.channel = it
            }
        }

    var language: String? = null
        get() {
            field = if (field == null) {
                AppContext.userAgent
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.userAgent = it
            }
        }

    var channel: String? = null
        get() {
            field = if (field == null) {
                AppContext.referrer
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.referrer = it
            }
        }

    var theme: String? = null
        get() {
            field = if (field == null) {
                AppContext.region
            } else {
                field
            }
            return field
        }
        set(value) {
            field = value
            value?.let {
                AppContext.region = it
            }
        }

    /**
     * A null value means not yet computed; once set, isVip returns it without looking at phone
     * again.
     */
    private var vip: Boolean? = null

    /**
     * Only set by a successful match in isVip; getVipLevel reports 30 while it is null.
     */
    private var vipLevel: Int? = null

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isUidValid(): Boolean {
        return isValidSource(uid)
    }

    fun isTokenValid(): Boolean {
        return isValidSource(token)
    }

    fun isOpenIdValid(): Boolean {
        return isValidSource(openId)
    }

    /**
     * The result is cached after the first evaluation.
     */
    fun isVip(): Boolean {
        if (vip != null) {
            return vip ?: false
        }
        // A missing or empty phone caches false, so giving phone a value later does not change the
        // answer.
        if (phone == null) {
            vip = false
            return false
        }
        val p = phone ?: ""
        if (p.isEmpty()) {
            vip = false
            return false
        }
        // For each entry, the first part must equal the current code and the second part is parsed
        // as the level; the first such entry returns true.
        val currentCode = ShortCodeUtils.currentCode().toString()
        val entries = p.split(*arrayOf<String>())
        for (entry in entries) {
            val parts = entry.split(*arrayOf<String>())
            if (parts.size > 1 && currentCode == parts[0]) {
                try {
                    vip = true
                    vipLevel = parts[1].toInt()
                    return true
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        // No entry matched, so false is cached for all later calls.
        vip = false
        return false
    }

    fun getVipLevel(): Int {
        return vipLevel ?: 30
    }

    fun isSupported(): Boolean {
        return true
    }

    /**
     * The checks run in this order and stop at the first true; theme is not part of this test.
     */
    fun hasAnyValidChannel(): Boolean {
        return isEmailValid() || isRegionValid() || isLanguageValid() || isChannelValid()
    }

    fun isEmailValid(): Boolean {
        return isValidSource(email)
    }

    fun isRegionValid(): Boolean {
        return isValidSource(region)
    }

    fun isLanguageValid(): Boolean {
        return isValidSource(language)
    }

    fun isChannelValid(): Boolean {
        return isValidSource(channel)
    }

    fun isThemeValid(): Boolean {
        return isValidSource(theme)
    }

    /**
     * Null or empty input is false before currentCode is fetched.
     */
    fun isValidSource(sourceValue: String?): Boolean {
        if (sourceValue == null || TextUtils.isEmpty(sourceValue)) {
            return false
        }
        val currentCode = ShortCodeUtils.currentCode().toString()
        try {
            // Trailing empty segments are dropped before matching; any exception from decoding or
            // splitting is swallowed and gives false.
            val segments = sourceValue.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (item in segments) {
                if (currentCode == item) {
                    return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    companion object {

        /**
         * lazy uses synchronized initialisation by default, so concurrent first calls still build
         * one instance.
         */
        private val holder: DramaConfig by lazy {
            DramaConfig()
        }

        fun getInstance(): DramaConfig {
            return holder
        }

        /**
         * Renaming the getter keeps it from clashing on the JVM with the getInstance() function
         * above.
         */
        @get:JvmName("instanceRef")
        val instance: DramaConfig
            get() = holder
    }
}
