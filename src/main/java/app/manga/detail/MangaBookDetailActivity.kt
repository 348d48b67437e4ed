package app.manga.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.list.ChapterAction
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.wallet.PurchaseHost
import base.BaseActivity
import bean.MangaBookCatalogInfo
import catalog.MangaBookCatalogRVAdapter
import com.kl.module_manga.ui.reading.MangaBookReadingActivity
import toast.ToastHelper

/**
 * A manga book's detail: its name, tags, like and favourite, and its catalog with a lock and the
 * price on each chapter that can't be read yet. A tapped chapter, or "read" for the one last read,
 * opens the reader when it can be read; a locked one is unlocked with a held coupon, or else bought
 * with diamonds, and is then downloaded.
 */
class MangaBookDetailActivity : BaseActivity() {

    companion object {
        fun intent(context: Context, bookId: String): Intent =
            Intent(context, MangaBookDetailActivity::class.java).putExtra(AppBootstrap.getRawString(30873), bookId)
    }

    private val viewModel by lazy { ViewModelProvider(this)[MangaBookViewModel::class.java] }
    private lateinit var catalog: MangaBookCatalogRVAdapter
    private var liked = false

    /** The chapter tapped; the catalog's load also selects one, which opens nothing. */
    private var tappedId = ""

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_manga_book_detail)
        viewModel.initBook(intent.getStringExtra(AppBootstrap.getRawString(30873)) ?: "", false)
        catalog = MangaBookCatalogRVAdapter(viewModel.bookId, 1) { index, item -> select(index, item) }
        findViewById<RecyclerView>(R.id.detail_catalog).apply {
            layoutManager = LinearLayoutManager(this@MangaBookDetailActivity)
            adapter = catalog
        }
        findViewById<TextView>(R.id.detail_fav).setOnClickListener {
            viewModel.toggleFavWithLog(this)
            showBook()
        }
        findViewById<TextView>(R.id.detail_like).setOnClickListener {
            // A second tap takes the like back.
            viewModel.requestMangaLikeTap(if (liked) 2 else 1)
            liked = !liked
            showBook()
        }
        findViewById<TextView>(R.id.detail_read).setOnClickListener {
            val episodes = viewModel.getEpisodes()
            episodes.firstOrNull { it.chapterId == viewModel.getCurrentEpisodeId() }?.let { select(episodes.indexOf(it), it) }
        }
        viewModel.likeLiveView.observe(this) { showBook() }
        viewModel.readLiveView.observe(this) { showBook() }
        viewModel.unlockLiveView.observe(this) { readable -> onSelected(readable) }
        viewModel.stubLiveView.observe(this) { bought ->
            ToastHelper.show(this, AppBootstrap.getRawString(if (bought) 60014 else 30890))
            showBook()
        }
        viewModel.readyLiveView.observe(this) { unlocked ->
            ToastHelper.show(this, AppBootstrap.getRawString(if (unlocked) 60016 else 30891))
            showBook()
        }
        // A chapter's download has ended.
        viewModel.getApi().getBookRecord(viewModel.bookId).observe(this) { showBook() }
        viewModel.requestBook()
        viewModel.requestCatalog()
        viewModel.requestBackpackUnlockCoupons()
    }

    private fun select(index: Int, item: MangaBookCatalogInfo) {
        tappedId = item.chapterId
        viewModel.onBookCatalogItemSelected(index, item)
    }

    private fun onSelected(readable: Boolean) {
        val chapterId = tappedId
        if (chapterId.isEmpty()) return
        tappedId = ""
        viewModel.resetPending()
        if (readable) {
            viewModel.loadBookMeta()
            MangaBookReadingActivity.start(this, viewModel.bookId, chapterId, 0, 0)
        } else if (ServiceLocator.getInstance().get(PurchaseHost::class.java).getCouponId().isEmpty()) {
            viewModel.requestEpisodeBuy(this, viewModel.bookId, chapterId)
        } else {
            viewModel.requestEpisodeUnlockByUnlockCoupons(viewModel.bookId, chapterId)
        }
    }

    private fun showBook() {
        findViewById<TextView>(R.id.detail_name).text = viewModel.getBookDetail().getBookName()
        findViewById<TextView>(R.id.detail_tags).text = viewModel.getCatalogItems().joinToString("  ") { it.name }
        findViewById<TextView>(R.id.detail_like).setText(if (liked) R.string.manga_like else R.string.manga_unlike)
        findViewById<TextView>(R.id.detail_fav).setText(viewModel.getFavText(viewModel.isBookFav()))
        val book = viewModel.getApi().getEntry(viewModel.bookId).getBookEntry()?.getInfo()
        val episodes = viewModel.getEpisodes()
        catalog.setUnlockedChapterIds(episodes.filter { book != null && ChapterAction.instance.needsDownload(book, it) }.map { it.chapterId })
        catalog.setSelectedChapterId(viewModel.getCurrentEpisodeId())
        catalog.setList(episodes)
        catalog.notifyDataSetChanged()
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }
}
