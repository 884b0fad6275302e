/*
 * Registers an AccountService whose current user has group code "g3", then checks DramaConfig's
 * source rules against ShortCodeUtils.currentCode(). Only that exact code is accepted. Another
 * code, the empty string and null are all rejected. hasAnyValidChannel turns true only after
 * region is set to the code.
 */
package com.syvetor.drama.util

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.AccountService
import com.syvetor.basis.componentprovider.account.UserInfoBean
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ShortCodeUtils

/** A config source counts only when it names the short code of the user's group (last char of the group code). */
@RunWith(RobolectricTestRunner::class)
class DramaConfigTest {

    @Test
    fun aSourceIsValidOnlyForTheCurrentShortCode() {
        ComponentProvider.instance.register(AccountService::class.java, object : AccountService {
            override fun getCurrentUser() = UserInfoBean().apply { groupCode = "g3" }
        })
        val code = ShortCodeUtils.currentCode().toString()
        val config = DramaConfig.getInstance()

        assertTrue(config.isValidSource(code))
        // This picks a different code in the range 1 to 8. If the code is 3, then (3 % 8) + 1 = 4,
        // so it must be rejected.
        assertFalse(config.isValidSource(((code.toInt() % 8) + 1).toString()))
        assertFalse(config.isValidSource(""))
        assertFalse(config.isValidSource(null))
        // With region not yet set, no channel counts as valid.
        assertFalse(config.hasAnyValidChannel())
        config.region = code
        assertTrue(config.hasAnyValidChannel())
    }
}
