package app.offer

import app.net.BaseLoader
import com.google.gson.Gson

/**
 * The server call behind RequestExecutor.loadOffer: reads the answer's data into a OfferResult.
 */
class OfferLoader(params: OfferRequest) : BaseLoader<OfferResult>(337, params, true) {
    override fun parse(data: String): OfferResult = Gson().fromJson(data, OfferResult::class.java).apply { isEnabled = true }
}
