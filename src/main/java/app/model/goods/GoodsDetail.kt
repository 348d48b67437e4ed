package app.model.goods

/**
 * The data of the answer to ApiService.getGoodsDetail.
 */
class GoodsDetail
