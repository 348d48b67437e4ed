/*
 * Receives item taps and first-load status codes from the data sources.
 */
package app.gardarix.datasource

import bean.VideoContentRVItemInfo as VideoItem

interface TapCallback {
    fun onItemTap(position: Int, data: VideoItem)
    fun onLoadState(result: Boolean, state: Int)
}
