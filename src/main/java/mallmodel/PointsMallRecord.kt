package mallmodel

/**
 * One redeemed points-mall item: the record and goods ids, its title and picture, how many were
 * redeemed for how many points, when it expires and when it was redeemed.
 */
data class PointsMallRecord(
    val id: String?,
    val goodsId: String?,
    val title: String?,
    val imageUrl: String,
    val quantity: Int,
    val points: Long,
    val expiredTime: Long,
    val updateTime: Long
)
