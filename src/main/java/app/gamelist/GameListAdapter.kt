/*
 * Shows one row per GameState in a RecyclerView, with a single row type held by
 * GameItemViewHolder. Callers hand in the list through replaceGames and pass a click callback to
 * the constructor. onCreateViewHolder inflates the row and sets the two fixed labels once.
 * onBindViewHolder then gives the callback and that position's GameState to the holder, which
 * fills the text and icon and sets a click listener.
 */
package app.gamelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickThrottle
import app.strings.AppBootstrap
import glide.ImageLoader
import gameres.LayoutRes
import gameres.ViewIds

class GameListAdapter(
    callback: ((View, GameState) -> Unit)
) : RecyclerView.Adapter<GameListAdapter.BaseGameViewHolder>() {

    private var games = mutableListOf<GameState>()

    private var onItemClick: ((View, GameState) -> Unit)? = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGameViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_game, parent, false)

        // 获取控件
        val holder = GameItemViewHolder(view)
        // These labels do not depend on row data, so they are set once per holder and recycled
        // holders keep them.
        holder.accessTypeView.text = AppBootstrap.getLocalizedString(60596)
        holder.sortView.text = AppBootstrap.getLocalizedString(60597)

        return holder
    }

    override fun onBindViewHolder(holder: BaseGameViewHolder, position: Int) {
        // position must be below games.size, which getItemCount guarantees as long as games is not
        // changed between count and bind.
        holder.bind(onItemClick, games[position])
    }

    override fun getItemCount(): Int = games.size
    /**
     * The default view type is 0 for every position, so every holder is a GameItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    // 基础 ViewHolder，子类实现绑定
    open class BaseGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A no-op default, so a subclass that ignores data still compiles.
         */
        open fun bind(callback:((View, GameState) -> Unit)?, data: GameState) {}
    }

    // ViewHolder 用来显示游戏信息
    class GameItemViewHolder(itemView: View) : BaseGameViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private val playersView: TextView = itemView.findViewById<TextView>(ViewIds.tv_players)
        val accessTypeView: TextView = itemView.findViewById<TextView>(ViewIds.tv_access_type)
        private val nameView: TextView = itemView.findViewById<TextView>(ViewIds.tv_game_name)
        val sortView: TextView = itemView.findViewById<TextView>(ViewIds.tv_sort)
        private val iconView: ImageView = itemView.findViewById<ImageView>(ViewIds.iv_game_icon)

        override fun bind(callback:((View, GameState) -> Unit)?, data: GameState) {
            playersView.text = data.players.toString() // 设置人数
            nameView.text = data.gameName // 设置游戏名字
            // When gameIconUrl is null, no load starts and iconView is left as it is.
            data.gameIconUrl?.let {
                ImageLoader.loadUrlCached(
                    imageView = iconView,
                    url = it,
                )
            }
            // The listener is replaced on every bind so it captures this row's data. A click is
            // dropped when ClickThrottle.isDoubleClick returns true, and nothing happens when the
            // callback is null.
            itemView.setOnClickListener { view ->
                if (!ClickThrottle.isDoubleClick(view)) {
                    callback?.invoke(view, data)
                }
            }
        }
    }

    // 替换列表数据
    fun replaceGames(newData: List<GameState>) {
        // The entries are copied into the adapter's own list, so later changes to the newData list
        // do not reach it.
        games.clear()
        games.addAll(newData)
    }
}
