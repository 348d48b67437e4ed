/*
 * Shows paged browsing history in a RecyclerView with group-title rows and record rows, and lets
 * the user tick records in an edit mode. getItemViewType takes each item's viewType;
 * onCreateViewHolder maps 0 to a title holder and 1 to a record holder, and onBindViewHolder fills
 * them. Tick state lives in checkState, a list indexed by adapter position that grows as positions
 * are first bound and is written by the record checkboxes. setEditMode and setAllChecked change
 * shared flags and rebind everything. Row taps open content through services looked up in
 * ServiceLocator.
 */
package app.welromex

import model.WelroMexMergeData
import audio.AudioNavigator
import app.util.DateFormatter as TimeFormatter
import res.Id
import app.res.LayoutRes
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ad.ContentAdLauncher
import app.navigation2.ContentLauncher
import app.strings.AppBootstrap
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder
import app.service.ServiceLocator

/**
 * 浏览记录适配器
 * 
 * 用于显示和管理浏览历史记录，支持两种视图类型：
 * 1. 标题视图 - 显示分组标题
 * 2. 记录视图 - 显示漫画、视频等浏览记录
 * 
 * 支持编辑模式和全选/取消全选功能
 */
class WelroMexAdapter(private val context: Context) : PagingDataAdapter<WelroMexMergeData, RecyclerHolder>(DIFF_CALLBACK) {
    var viewTypeComic: Int = 0 // 标题视图类型
    val viewTypeVideo: Int = 1 // 记录视图类型
    private var itemTypeComic: Int = 0 // 记录类型 漫画
    private val itemTypeVideo: Int = 1
    private val itemTypeNovel: Int = 2
    private var isEditMode: Boolean = false //是否为编辑状态
    /**
     * Indexed by adapter position, not by item. Entries are appended in onBindViewHolder, so a
     * position that has never been bound has no entry.
     */
    private var checkState: MutableList<Boolean> = ArrayList() // 保存复选框状态 默认不选择
    /**
     * The value given to positions bound for the first time, kept in step with the last
     * setAllChecked call.
     */
    private var newRowChecked: Boolean = false // 新绑定位置的初始选择状态

    init {
        checkState.clear()
    }

    /**
     * 内部类：记录视图持有者
     * 用于显示和管理浏览记录项
     */
    private inner class RecordViewHolder(itemView: View) : RecyclerHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(Id.iv_cover) // 封面
        private val tvTitle: TextView = itemView.findViewById(Id.tv_title) // 标题
        private val tvTime: TextView = itemView.findViewById(Id.tv_time) // 时间
        private val tvInfo: TextView = itemView.findViewById(Id.tv_info) // 其他信息
        private val cbSelect: CheckBox = itemView.findViewById(Id.cb_select) // 选择框

        /**
         * 绑定记录数据到视图
         * 
         * @param position 项位置
         * @param welroMexMergeData 浏览记录合并数据
         */
        fun bind(position: Int, welroMexMergeData: WelroMexMergeData) {
            // The record's type picks which nested object supplies the text and cover: 0 reads
            // message, 1 reads itemRecord, and 2 reads video. For type 2, video must be non-null
            // because of the !! below. Any other type returns early and leaves the checkbox
            // untouched.
            val type = welroMexMergeData.type

            if (type == itemTypeComic) { // 漫画
                val message = welroMexMergeData.message
                tvTime.text = AppBootstrap.getLocalizedString(30957) + message?.priority
                ImageLoader.loadUrl(ivCover, welroMexMergeData.getImageUrlPrefix() + message?.detail?.image)
                tvTitle.text = message?.summary
                tvInfo.text = message?.url
                cbSelect.visibility = if (this@WelroMexAdapter.isEditMode) View.VISIBLE else View.GONE
                // The listener stores the tick into checkState at the position this holder was
                // bound to.
                cbSelect.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> checkState.set(position, isChecked) }
            } else if (type == itemTypeVideo) {
                val itemRecord = welroMexMergeData.itemRecord
                tvTime.text = AppBootstrap.getLocalizedString(30958) + itemRecord?.code
                ImageLoader.loadUrl(ivCover, welroMexMergeData.getImageUrlPrefix() + itemRecord?.detail?.image)
                tvTitle.text = itemRecord?.summary
                tvInfo.text = itemRecord?.url
                cbSelect.visibility = if (this@WelroMexAdapter.isEditMode) View.VISIBLE else View.GONE
                cbSelect.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> checkState.set(position, isChecked) }
            } else if (type == itemTypeNovel) { // 视频
                val video = welroMexMergeData.video
                tvTime.text = TimeFormatter.format(video!!.timestamp)
                ImageLoader.loadUrl(ivCover, welroMexMergeData.getImageUrlPrefix() + video.status?.image)
                tvTitle.text = video.name
                tvInfo.text = video.note
                cbSelect.visibility = if (this@WelroMexAdapter.isEditMode) View.VISIBLE else View.GONE
                cbSelect.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> checkState.set(position, isChecked) }
            } else {
                return
            }

            // The new listener is installed before this line, so if setting isChecked changes the
            // box, the same value is written back to the current position. In the reverse order, a
            // recycled holder's old listener would copy this value into the position it last
            // showed.
            cbSelect.isChecked = checkState.get(position) == true
        }
    }

    /**
     * 内部类：标题视图持有者
     * 用于显示分组标题
     */
    private inner class TitleViewHolder(itemView: View) : RecyclerHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(Id.tv_group_title)

        /**
         * 绑定标题数据
         * 
         * @param welroMexMergeData 浏览记录合并数据
         */
        fun bindData(welroMexMergeData: WelroMexMergeData) {
            tvTitle.text = welroMexMergeData.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        if (viewType == viewTypeComic) {
            // viewTypeComic (0) selects the title layout and viewTypeVideo (1) the record layout,
            // matching the viewType values carried by the items.
            val view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_browse_record_title, parent, false)
            return TitleViewHolder(view)
        } else if (viewType == viewTypeVideo) {
            val view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_browse_record, parent, false)
            return RecordViewHolder(view)
        }
        return super.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        // A position gets the current select-all state the first time it is bound; a rebind keeps it.
        while (checkState.size <= position) checkState.add(newRowChecked)
        if (holder is TitleViewHolder) {
            // getItem returns null for a placeholder, so the !! requires an item to be loaded
            // before it is bound.
            holder.bindData(getItem(position)!!)
        } else if (holder is RecordViewHolder) {
            holder.bind(position, getItem(position)!!)
            // The click handler reads the holder's current position when tapped.
            holder.itemView.setOnClickListener { v: View? ->
                val position = holder.bindingAdapterPosition
                // bindingAdapterPosition is -1 (NO_POSITION) once the holder is no longer bound to
                // this adapter.
                if (position < 0) return@setOnClickListener
                val item = getItem(position)
                if (item == null) return@setOnClickListener
                val type = getItem(position)!!.type
                // Only two cases act. Type 0 with subType 0 launches the message title through
                // ContentLauncher. Type 2 passes video.url to an ad (subType 0) or to audio
                // (subType 1). Type 1 taps do nothing. The cast requires the adapter to be built
                // with an Activity context, or the tap throws ClassCastException.
                if (type == 0) { //漫画
                    if (item != null && item.subType == 0) {
                        ServiceLocator.registry.appModule.get(ContentLauncher::class.java)
                            .launchContent(context as Activity, 0, getItem(position)!!.message!!.title, 5)
                    }
                } else if (getItem(position)!!.type == 2) { //视频
                    if (item != null && item.subType == 0) {
                        ServiceLocator.registry.appModule.get(ContentAdLauncher::class.java)
                            .showAd(context as Activity, 100, getItem(position)!!.video!!.url)
                    } else if (item != null && item.subType == 1) {
                        ServiceLocator.registry.appModule.get(AudioNavigator::class.java)
                            .openAudio(context as Activity, 100, getItem(position)!!.video!!.url)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item is a placeholder not yet loaded and falls back to the base view type;
        // otherwise the item's viewType must be non-null.
        return if (getItem(position) == null) super.getItemViewType(position) else getItem(position)?.viewType!!
    }

    /**
     * 设置编辑模式
     * 
     * @param isShow 是否显示编辑模式
     */
    fun setEditMode(isShow: Boolean) {
        this.isEditMode = isShow
        // A full rebind is needed because each record holder reads isEditMode only while binding.
        notifyDataSetChanged()
    }

    /**
     * 设置全选状态
     * 
     * @param isCheckAll 是否全选
     */
    fun setAllChecked(isCheckAll: Boolean) {
        // Stored first so that positions not yet bound also get the new state when they first
        // appear.
        newRowChecked = isCheckAll
        for (i in checkState.indices) {
            checkState.set(i, isCheckAll)
        }
        notifyDataSetChanged()
    }

    companion object {
        // 差异化数据更新
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<WelroMexMergeData> =
            object : DiffUtil.ItemCallback<WelroMexMergeData>() {
                override fun areItemsTheSame(oldItem: WelroMexMergeData, newItem: WelroMexMergeData): Boolean {
                    // Item identity depends on WelroMexMergeData's equals.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: WelroMexMergeData, newItem: WelroMexMergeData): Boolean {
                    // Only titles are compared, and TextUtils.equals treats two null titles as
                    // equal, so a change in any other field keeps the old binding.
                    return TextUtils.equals(oldItem.title, newItem.title)
                }
            }
    }
}
