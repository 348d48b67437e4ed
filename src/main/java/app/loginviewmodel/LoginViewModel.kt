/*
 * Fetches wallet records through ApiService and turns them into a newest-first list of StatsItem
 * entries held in items. requestLogin starts the request, and its callback runs buildItems on
 * success. It then posts to loginState whether any item was built, and loginResult exposes that
 * same object. A failed response or one without data posts false. buildItems clears and refills
 * items, so its contents match the latest posted result.
 */
package app.loginviewmodel

import app.util.DateFormatter
import app.stats.StatsItem
import app.data.json.StatsRecord
import java.util.Collections
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.model.wallet.WalletRecordList
import event.MutableEvent

class LoginViewModel : ViewModel() {
    private val loginState = MutableEvent<Boolean>()
    val loginResult: MutableEvent<Boolean> = loginState
    val items = mutableListOf<StatsItem>()

    /**
     * 根据账号统计数据构建列表项并返回是否有数据
     *
     * @param data 账号统计数据响应
     * @return 如果有数据返回true，否则返回false
     */
    private fun buildItems(data: WalletRecordList): Boolean {
        items.clear()
        val records = data.records
        if (records.isNullOrEmpty()) {
            return false
        }

        // 按时间戳降序排序
        if (records.size > 1) {
            // Sorts data.records in place, newest timestamp first, so the cap below keeps the
            // newest records.
            Collections.sort(records, ReverseKeyComparator())
        }

        val host = data.host
        val label: String = AppBootstrap.getLocalizedString(60251)
        val pattern: String = AppBootstrap.getLocalizedString(30475)

        for (i in records.indices) {
            val record: StatsRecord = records.get(i) ?: continue

            // 构建完整URL: host + detail.url
            val detail = record.detail
            // host must be non-null once a non-null record is reached. Each url is the resolved
            // origin of host followed by the record's detail.url.
            val url = SessionHelper.resolveOriginHost(host!!) + detail.url

            // 获取总数和时间戳
            val money = record.total.toString()
            val timestamp = record.timestamp

            // 创建StatsItem
            val formattedTime: String = DateFormatter.format(
                pattern,
                java.util.Date(timestamp),
            )
            val item = StatsItem(
                false,
                url,
                money,
                label,
                timestamp,
                formattedTime
            )

            items.add(item)

            // 处理到索引49为止
            if (i == 49) {
                // The loop ends once index 49 is handled, which caps items at 50. Null slots
                // skipped by continue still use up an index.
                break
            }
        }
        return items.isNotEmpty()
    }

    /**
     * 请求统计数据并发布构建结果
     */
    fun requestLogin() {
        ApiService.getWalletRecords { result ->
            val data = result.data
            if (result.isSuccess && data != null) {
                loginState.postValue(buildItems(data))
            } else {
                loginState.postValue(false)
            }
        }
    }

    /**
     * 降序比较器
     */
    internal class ReverseKeyComparator : Comparator<StatsRecord?> {
        override fun compare(o1: StatsRecord?, o2: StatsRecord?): Int {
            val val1 = o1?.timestamp
            val val2 = o2?.timestamp
            // The arguments are swapped to give descending order. For timestamps 100 and 200,
            // compareValues(200, 100) is positive, so 200 sorts first. A null record or null
            // timestamp counts as smallest and sorts last.
            return compareValues(val2, val1)
        }
    }
}
