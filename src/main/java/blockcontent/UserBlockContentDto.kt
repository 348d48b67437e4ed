package blockcontent

/**
 * One entry of the block list: the day it was blocked (createDate), the row kind, the content
 * (type, id, title, size, file URL) and when its block was created and expires.
 */
data class UserBlockContentDto(
    val createDate: String,
    val itemType: Int,
    val expireTime: String?,
    val type: Int,
    val contentId: String?,
    val title: String?,
    val width: Int,
    val createTime: String,
    val fileUrl: String,
    val height: Int
)
