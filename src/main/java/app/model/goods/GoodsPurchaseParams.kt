package app.model.goods

/**
 * The body of ApiService.buyGoods.
 */
class GoodsPurchaseParams {
    var goodsId: String = ""
    var comicId: String = ""
    var episodeId: String = ""
    var token: String? = null
}
