package app.model.goods

/**
 * The data of the answer to ApiService.buyGoods: the chapter the goods unlocked ([unlockKey]) and
 * until when the unlock lasts.
 */
class GoodsPurchaseResult {
    var unlockKey: String? = null
    var unlockTime: Long = 0
}
