/*
 * Keeps one shared instance that loads the points-mall goods list, stores the backend point
 * balance and checks an item before it is redeemed. fetchGoodsList stores the caller's callback in
 * a field and starts the list request. The response goes through onResponsePointGoodsList, which
 * writes the balance to UserPropertyRepository, turns each ListEntry into a PointsGoodsItem and
 * invokes the stored callback. Because only one callback is kept, a second fetch that starts
 * before the first responds replaces it, and both responses then reach the newer callback.
 */
package points.mall

import mallmodel.PointsGoodsItem
import mallmodel.RedeemResult
import app.api.ApiService
import app.data.json.ListEntry
import app.res.DrawableRes2
import app.tasks2.HistoryList
import app.user.UserPropertyRepository
import app.net.SessionHelper
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean

/**
 * 积分商城商品列表与兑换
 */
class PointsMallRepository {

    companion object {
        private val INSTANCE = PointsMallRepository()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /**
     * Holds the most recent fetchGoodsList callback. While it is null, a list response is dropped.
     */
    private var resultCallback: ((RBResponseBean<List<PointsGoodsItem>>) -> Unit)? = null

    fun getPoints(): Long {
        return UserPropertyRepository.obtainInstance().getPoints()
    }

    fun fetchGoodsList(onResult: (RBResponseBean<List<PointsGoodsItem>>) -> Unit) {
        // Set before the request starts because the response handler reads this field rather than
        // receiving the callback.
        resultCallback = onResult

        ApiService.getDailyTaskList {
            onResponsePointGoodsList(it)
        }
    }

    fun setBackendPoints(backendPoints: Long) {
        UserPropertyRepository.obtainInstance().setPoints(backendPoints)
    }

    fun fetchSignInStatus(resp: (RBResponseBean<Boolean>) -> Unit) {
        UserPropertyRepository.obtainInstance().fetchPropertyStatus(resp)
    }

    fun redeemItem(pointsMallItemId: String, resp: (RBResponseBean<RedeemResult>) -> Unit) {
        ApiService.getProductDetail(pointsMallItemId) {
            if (it.isSuccess) {
                // Missing data counts as not expired with a remaining limit of 0.
                val expiredItem = it.data?.isExpired() ?: false
                val remainingLimit = it.data?.getRemainingLimit() ?: 0L
                val redeemResult = RedeemResult(expiredItem, remainingLimit)
                resp(RBResponseBean(true, redeemResult, null))
            } else {
                resp(RBResponseBean(false, null, it.error))
            }
        }
    }

    private fun onResponsePointGoodsList(onResult: RBResponseBean<HistoryList>) {
        if (onResult.isSuccess) {
            // Base used to resolve each item's path. It is empty when the response carries no
            // data.
            val host = onResult.data?.getCursor() ?: ""
            // A successful response with no data stores a balance of 0.
            val backendPoints = onResult.data?.getTimestamp() ?: 0L
            setBackendPoints(backendPoints)
            // Null data gives an empty list, and therefore an empty goods list is delivered.
            val items = onResult.data as List<*>? ?: mutableListOf<Any>()

            val goodsList = mutableListOf<PointsGoodsItem>()
            for (item in items) {
                if (item is ListEntry) {
                    item.let {
                        // The entry name fills both of the first two fields. The link is the
                        // resolved host followed by the entry path.
                        val goodsItem = PointsGoodsItem(
                            it.getName() ?: "", it.getName() ?: "",
                            0, false,
                            DrawableRes2.iconRes,
                            SessionHelper.resolveOriginHost(host) + it.getPath(),
                            it.getIconPath() ?: "",
                            true,
                            DrawableRes2.placeholderRes,
                            "",
                            it.getCount()
                        )
                        goodsList.add(goodsItem)
                    }
                }
            }

            resultCallback?.invoke(RBResponseBean(true, goodsList, null))
        } else {
            // On failure the error is passed through and the stored balance is left unchanged.
            resultCallback?.invoke(RBResponseBean(false, null, onResult.error))
        }
    }
}
