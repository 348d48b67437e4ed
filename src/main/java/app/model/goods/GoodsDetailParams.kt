package app.model.goods

/**
 * The body of ApiService.getGoodsDetail.
 */
class GoodsDetailParams {
    var token: String? = null
    var goodsId: String = ""
}
