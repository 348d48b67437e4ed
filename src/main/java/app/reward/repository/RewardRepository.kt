package app.reward.repository

import app.api.ApiService
import app.model.task.ProductRewardData
import app.result.ApiResult
import app.reward.model.RewardResponse

/** The reward screen's server calls: the options (the VIP reward info), one option's reward, and whether the ad option is on. */
class RewardRepository {
    fun fetchRewardResult(onResult: (RewardResponse) -> Unit) {
        ApiService.getVipRewardInfo { result ->
            val info = result.data
            if (result.isSuccess && info != null) {
                onResult(RewardResponse(0, info.items ?: emptyList()))
            } else {
                onResult(RewardResponse(result.error?.code ?: 1, emptyList()))
            }
        }
    }

    fun fetchDetail(id: String, onResult: (ApiResult<ProductRewardData>) -> Unit) {
        ApiService.getProductReward(id, onResult)
    }

    fun fetchAdStatus(onResult: (Boolean) -> Unit) {
        ApiService.getVipRewardInfo { result -> onResult(result.isSuccess && result.data?.adEnabled == true) }
    }
}
