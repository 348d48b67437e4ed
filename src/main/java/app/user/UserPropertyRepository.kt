package app.user

import app.api.ApiService
import app.model.wallet.WalletInfo
import app.user.bean.UserAssets
import app.user.bean.UserDiamondBean
import app.user.bean.UserPointsBean
import app.user.store.DiamondsStore
import app.user.store.PointsStore
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean

/**
 * Manages user asset balances (points + diamonds).
 *
 * Provides synchronous read access backed by [PointsStore] and [DiamondsStore],
 * and callback APIs for refreshing them from the server.
 */
class UserPropertyRepository {

    /** Store for the user points balance. */
    private val pointsStore = PointsStore()

    /** Store for the user diamonds balance. */
    private val diamondsStore = DiamondsStore()

    /**
     * Removes the [cacheMap] entry of a property type once its refresh has finished.
     */
    private val clearCacheListener = object {
        fun clearCache(type: Int, isSucceed: Boolean) {
            // The entry is removed whether or not the refresh succeeded.
            cacheMap.remove(type)
        }
    }

    /** Stores being refreshed, keyed by property type (1 = points, 2 = diamonds). */
    private val cacheMap = HashMap<Int, Any>()

    /**
     * Called before each store access; does nothing.
     */
    fun ensureLoaded() {
    }

    /**
     * Retrieves the current user diamonds balance.
     */
    fun getDiamonds(): Long {
        ensureLoaded()
        return diamondsStore.get()
    }

    /**
     * Retrieves the current user points balance.
     */
    fun getPoints(): Long {
        ensureLoaded()
        return pointsStore.get()
    }

    /**
     * Refreshes user assets (points + diamonds) from the server and
     * writes them to the local stores.
     *
     * @param needWait whether to wait for the request to finish
     */
    fun refresh(needWait: Boolean) {
        // Both types are marked pending before the request. Their entries stay until a response
        // clears them.
        cacheMap[1] = pointsStore
        cacheMap[2] = diamondsStore

        requestProperty(needWait) { resp ->
            onAppPropertyResp(resp)
        }
    }

    /**
     * Applies the server result (points + diamonds) to the local stores
     * and clears their [cacheMap] entries.
     */
    private fun onAppPropertyResp(resp: RBResponseBean<UserAssets>) {
        if (resp.isSuccess) {
            // On success, an entry is cleared only if that part of the data is present. A missing
            // part leaves its entry in cacheMap.
            resp.data?.points?.let {
                setPoints(it.userPoints)
                clearCacheListener.clearCache(1, true)
            }
            resp.data?.diamond?.let {
                setDiamonds(it.userDiamond)
                clearCacheListener.clearCache(2, true)
            }
        } else {
            // Failure clears both entries, so nothing stays marked pending.
            clearCacheListener.clearCache(1, false)
            clearCacheListener.clearCache(2, false)
        }
    }

    /**
     * Refreshes the balances from the server and reports to [resp]
     * whether the request succeeded.
     */
    fun fetchPropertyStatus(resp: (RBResponseBean<Boolean>) -> Unit) {
        // No entries are added to cacheMap here. Removing keys that are absent leaves the HashMap
        // unchanged.
        ApiService.getWalletInfo { result ->
            val fetchRes = if (result.isSuccess) {
                // fetchRes carries only the success flag and the error, never the balances.
                RBResponseBean(true, true, null)
            } else {
                RBResponseBean(false, false, result.error)
            }
            // The stores are updated before resp runs, so getPoints and getDiamonds already return
            // the new values inside the callback.
            onAppPropertyResp(toUserProperty(result))
            resp(fetchRes)
        }
    }

    /**
     * Fetches both diamond and points balances from the server and passes
     * the converted result to [callback].
     */
    private fun requestProperty(needWait: Boolean, callback: ((RBResponseBean<UserAssets>) -> Unit)?) {
        val cancelable = ApiService.getWalletInfo { resp ->
            val wrapResp = toUserProperty(resp)
            callback?.invoke(wrapResp)
        }

        // With needWait true, this returns only after cancelable.await() returns. With false, it
        // returns as soon as the request is issued.
        if (needWait) cancelable.await()
    }

    private fun toUserProperty(resp: RBResponseBean<WalletInfo>): RBResponseBean<UserAssets> {
        return if (resp.isSuccess) {
            // Points are read from updatedAt and diamonds from expiresAt. Missing data gives 0 for
            // each.
            val points: Long = resp.data?.updatedAt ?: 0L

            val diamond: Long = resp.data?.expiresAt ?: 0L

            val wrapAssets = UserAssets().apply {
                this.points = UserPointsBean(points)
                this.diamond = UserDiamondBean(diamond)
            }

            RBResponseBean(true, wrapAssets, null)
        } else {
            // A failure keeps the server error and carries null data.
            RBResponseBean(false, null, resp.error)
        }
    }

    /**
     * Sets the user diamonds balance in local storage.
     */
    fun setDiamonds(diamonds: Long) {
        ensureLoaded()
        diamondsStore.set(diamonds)
    }

    /**
     * Sets the user points balance in local storage.
     */
    fun setPoints(points: Long) {
        ensureLoaded()
        pointsStore.set(points)
    }

    companion object {
        /**
         * Shared instance. Creating another repository gives it a separate cacheMap and separate
         * store objects.
         */
        val instance = UserPropertyRepository()
    }
}
