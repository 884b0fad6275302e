/*
 * Passes data-center results and account state to an attached HomeCallback. Each load method asks
 * DramaDataCenter's lazy instance for data and hands the async result to whichever view is set
 * when it arrives. The login path runs login, then verify, then refreshUser, which reads a cached
 * UserInfo or fetches fresh VIP info, caches it and passes it to applyUserInfo. userBindPrompted
 * is shared by login and applyUserInfo, so once a user with a mobile number has been applied,
 * later login calls return early. pause detaches the view.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.componentprovider.account.VipInfoCallback
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AccessToken
import unnamed.CacheStore
import unnamed.GameCallback
import unnamed.SimpleTimer

class HomePresenter : SimpleTimer {
    /**
     * Set when a user with a mobile number is applied and cleared when one without a mobile number
     * is applied. While it is set, login does nothing and applyUserInfo sends no repeat avatar
     * callback.
     */
    private var userBindPrompted = false

    /**
     * Read when each callback fires, not when the request starts, so results that arrive after
     * pause clears it are dropped.
     */
    var view: HomeCallback? = null

    fun loadDramaHistory() {
        DramaDataCenter.getLazyInstance().loadRelatedDramas { list: List<DramaProgress> ->
            view?.dramaListHistoryCallback(list)
        }

    }

    fun loadAllDramaListByHeat() {
        DramaDataCenter.getLazyInstance().fetchSeriesList { list: List<DramaTypeGroup> ->
            view?.allDramaListByHeatTypeCallback(list)
        }
    }

    fun loadBalanceInfo(){
        DramaDataCenter.getLazyInstance().loadConfig { balanceInfo: DramaUserInfo.BalanceInfo ->
            view?.balanceInfoCallback(balanceInfo)
        }
    }

    fun observeUserMode() {
        DramaDataCenter.getLazyInstance().requestUserMode { userMode: String? ->
            view?.userModeCallback(userMode)
        }
    }

    fun observeUserLevel() {
        // The level is fetched only when the user-mode value passes hasSecondaryTag; otherwise no
        // level callback is made. The timestamp is ignored.
        DramaDataCenter.getLazyInstance().requestUserMode { sessionKey: String? ->
            if(DramaDataCenter.getLazyInstance().hasSecondaryTag(sessionKey)) {
                DramaDataCenter.getLazyInstance().loadTimeAndLevel { timestamp: Long, level: Int ->
                    view?.userLevelCallback(level)
                }
            }
        }
    }

    fun login() {
        // Once a bound user has been applied, login is skipped.
        if(userBindPrompted) return

        // If the application context is not ready, only a toast is shown and the account service
        // is never called.
        if(!AppContextHolder.isReady(AppContextHolder.getApplication())) {
            ToastUtils2.showToast(AppContextHolder.getApplication(), StringDecoder.decode(
                byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentProvider.getInstance().accountService.login(AppContextHolder.getApplication(), object : GameCallback {
            override fun onResult(accessToken: AccessToken?) {
                // A null token counts as a failure; only a non-null token goes on to verification.
                if(accessToken == null) {
                    ToastUtils2.showToast(AppContextHolder.getApplication(), StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()))
                } else {
                    fetchUserInfo(AppContextHolder.getApplication(), accessToken)
                }
            }

            override fun onError(errMsg: String?) {
                ToastUtils2.showToast(AppContextHolder.getApplication(), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))
            }

            override fun onClose() {
                ToastUtils2.showToast(AppContextHolder.getApplication(), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))
            }

        })
    }

    private fun fetchUserInfo(context: Context, accessToken: AccessToken) {
        // On success, refreshUser is called with false, so the cache is bypassed and VIP info is
        // fetched from the service.
        ComponentProvider.getInstance().accountService.verify(accessToken, { refreshUser(false) }, {
            ToastUtils2.showToast(context, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()))
        })
    }

    fun refreshUser(isLocalRefresh: Boolean) {
        // With true, a cached value is parsed into UserInfo and applied with no request. If the
        // cache is empty or does not parse to an object, the code falls through to fetchVipInfo,
        // which also receives the flag.
        if (isLocalRefresh) {
            val param = JSONObject()
            param.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                byteArrayOf(), byteArrayOf()))
            val regTime = CacheStore.getValue(param)
            if(!TextUtils.isEmpty(regTime)) {
                val userInfo = JSON.parseObject(regTime, UserInfo::class.java)
                if(userInfo != null) {
                   applyUserInfo(userInfo)
                   return
                }
            }
        }
        ComponentProvider.getInstance().accountService.fetchVipInfo(object : VipInfoCallback {
            override fun onUserInfo(userInfo: UserInfo?) {
                // A null user leaves both the cache and the view untouched.
                if(userInfo == null) return
                val param = JSONObject()
                param.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))
                param.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))
                // The cache is updated before the view, so a later local refresh can read this
                // user back.
                CacheStore.putValue(param)
                applyUserInfo(userInfo)
            }

            // Fetch errors are ignored, and the view keeps its previous state.
            override fun onError(errMessage: String?) {

            }
        }, isLocalRefresh)
    }

    /**
     * Example: a user with no mobile number clears the flag and sends an empty icon. A user with a
     * mobile number and an empty avatar, applied for the first time, sends defaultAvatar. Applying
     * that same user again sends nothing, because the flag is already set.
     */
    private fun applyUserInfo(userInfo: UserInfo) {
        if(userInfo.mobile.isNullOrEmpty()) {
            if (userBindPrompted) {
                userBindPrompted = false
            }
            view?.userBindInfoCallback("")
        } else {
            if (!userBindPrompted) {
                userBindPrompted = true
                val avatar = userInfo.avatar
                view?.userBindInfoCallback(if (avatar.isNullOrEmpty()) userInfo.defaultAvatar else avatar)
            }
        }
    }

    override fun pause() {
        // resume does not reattach the view, so the caller must set view again before results are
        // delivered.
        view = null
    }

    override fun resume() {

    }

    override fun start() {

    }
}
