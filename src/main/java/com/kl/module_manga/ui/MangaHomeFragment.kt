package com.kl.module_manga.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.VipBannerAdapter
import app.R
import app.callback.MangaRepository
import app.manga.model.MangaGameInfo
import bean.MangaContentItem
import com.kl.bizlibrary.ui.fragment.main.BaseBannerFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import config.AppConfig
import glide.ImageLoader
import manga.recommend.viewmodel.Manga4MainViewModel
import manga.recommend.viewmodel.RecommendViewModel

/**
 * The manga tab's first page: the home answer's banners over its game block, its sections' comics
 * and the recommend list, whose "more" footer loads its next page when tapped.
 */
class MangaHomeFragment : BaseBannerFragment() {
    private val homeModel by lazy { ViewModelProvider(this)[Manga4MainViewModel::class.java] }
    private val recommendModel by lazy { ViewModelProvider(this)[RecommendViewModel::class.java] }
    private val games = MangaCellsAdapter<MangaGameInfo>(R.layout.item_video_grid) { view, game, _ ->
        view.findViewById<TextView>(R.id.video_title).text = game.title
        ImageLoader.loadUrl(view.findViewById<ImageView>(R.id.video_cover), game.iconUrl)
        view.setOnClickListener { game.onItemTap(game) }
    }
    private val sections = MangaCellsAdapter<MangaContentItem>(R.layout.item_video_grid, ::bindCell)
    private val recommend = MangaCellsAdapter<MangaContentItem>(R.layout.item_video_grid) { view, item, position ->
        bindCell(view, item, position)
        if (item.itemType == 2) view.setOnClickListener { requestRecommend(recommendPage + 1) }
    }
    private var recommendId = 0L
    private var recommendPage = 0

    override fun getBizType(): Int = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        homeModel.loadingLive.observe(viewLifecycleOwner) { showHome() }
        homeModel.listResultLive.observe(viewLifecycleOwner) { sections.items = it.second.data }
        homeModel.positionLive.observe(viewLifecycleOwner) { (_, id) ->
            if (homeModel.isContentAllowed(requireActivity(), id) && homeModel.playIfReady(requireActivity(), id)) {
                openContent(requireActivity(), id)
            }
        }
        recommendModel.firstPageResult.observe(viewLifecycleOwner) {
            recommend.items = it.second.data
        }
        recommendModel.nextPageResult.observe(viewLifecycleOwner) {
            recommend.items = recommend.items.filter { item -> item.itemType == 1 } + it.second.data
        }
        recommendModel.pickResult.observe(viewLifecycleOwner) { (_, item) ->
            if (recommendModel.consumeReportFlag(requireActivity(), item.contentId)) openContent(requireActivity(), item.contentId)
        }
        refreshLayout.setOnRefreshListener { onReady() }
        return view
    }

    /** The home answer is in the cache (the tab loaded it): build the sections and the game block. */
    override fun onReady() = homeModel.requestMainPageData()

    private fun showHome() {
        refreshLayout.isRefreshing = false
        val groups = MangaRepository.getInstance().getSectionGroups()
        games.items = MangaRepository.getInstance().getSectionBlock(1)?.games.orEmpty()
        sections.items = groups.flatMap { it.contents }
        homeModel.checkSingleChannel()
        recommendId = groups.firstOrNull()?.id ?: 0L
        requestRecommend(1)
        setupLayout()
        hideLoading()
        showContent()
    }

    private fun requestRecommend(page: Int) {
        recommendPage = page
        recommendModel.loadPage(recommendId, page, AppConfig.instance.pageSize)
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = ConcatAdapter(games, sections, recommend)

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 3)

    override fun createBannersAdapter(fragment: Fragment): BaseBannersAdapter = VipBannerAdapter(homeModel.getChannels(), fragment)
}
