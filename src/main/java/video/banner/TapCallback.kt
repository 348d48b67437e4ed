package video.banner

import bean.VideoContentRVItemInfo

/**
 * The banner data source reports (true, 1), (true, 0) or (false, -1).
 */
interface TapCallback {

    // 加载结束，state: -1 失败，0 无数据，1 有数据
    fun onLoadFinished(result: Boolean, state: Int)

    // 条目被点击
    fun onItemTap(position: Int, data: VideoContentRVItemInfo)
}
