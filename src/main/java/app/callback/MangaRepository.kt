package app.callback

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import app.banner.BannerData
import app.book.Book
import app.data.json.ChannelData
import app.data.json.Item
import app.manga.model.MangaContentRVItemInfo
import app.manga.model.MangaQueryItem
import app.manga.model.MangaSection
import app.manga.model.MangaSectionBlock
import app.manga.model.MangaSectionGroup
import app.offlinecache.Manifest
import app.reader.BookInfo
import app.reader.ChapterItem
import bean.MangaBookInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The manga module's memory: the home answer (host, banners, configured blocks, columns and the
 * sections built from them), the category filters and the pages loaded under each filter, the books
 * the reader opened with their download records, the loaded chapter's pages and offline manifest,
 * the book details with the user's favourites and purchases, and the reader's translation and
 * display settings.
 */
class MangaRepository private constructor() {

    // ---- home ----

    private var host: String = ""
    var bannerList: List<BannerData> = listOf()
    var comicColumns: List<ChannelData> = listOf()
    var adList: List<Item> = listOf()
    private var sectionGroups: List<MangaSectionGroup> = listOf()
    private val sectionBlocks = ConcurrentHashMap<Int, MangaSectionBlock>()

    /** The colours of the first home tab, chosen by the theme when the home answer arrives. */
    var bannerBgColor: Int = 0
    var bannerTextColor: Int = 0
    val tabBgColor: Int get() = bannerBgColor
    val tabTextColor: Int get() = bannerTextColor

    val isDarkTheme: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    fun isNightMode(): Boolean = isDarkTheme

    fun setBgColor(color: Int) {
        bannerBgColor = color
    }

    fun setTextColor(color: Int) {
        bannerTextColor = color
    }

    fun getBgColor(): Int = bannerBgColor

    fun getTextColor(): Int = bannerTextColor

    fun setHost(host: String) {
        this.host = host
    }

    /** The image host of the home answer; every home cell's image path is under it. */
    fun getHomePath(): String = host

    /** The rank answer's banners, kept apart from the home answer's [bannerList]. */
    var rankBanners: List<BannerData> = listOf()
        private set

    fun setItems(banners: List<BannerData>) {
        rankBanners = banners
    }

    fun getBanners(): List<BannerData> = bannerList

    fun getConfigChannels(): List<Item> = adList

    fun getContentChannels(): List<ChannelData> = comicColumns

    fun getSectionGroups(): List<MangaSectionGroup> = sectionGroups

    fun setSectionGroups(groups: List<MangaSectionGroup>) {
        sectionGroups = groups
    }

    fun getSectionBlock(slot: Int): MangaSectionBlock? = sectionBlocks[slot]

    /** A null block removes the one in [slot]. */
    fun setSectionBlock(slot: Int, block: MangaSectionBlock?) {
        if (block == null) sectionBlocks.remove(slot) else sectionBlocks[slot] = block
    }

    /** The home may be shown once a home answer has been accepted (it names the image host). */
    fun hasPermission(): Boolean = host.isNotEmpty()

    /** Forgets the home answer before a new one is stored. */
    fun clearCache() {
        generation++
        host = ""
        bannerList = listOf()
        comicColumns = listOf()
        adList = listOf()
        sectionGroups = listOf()
        sectionBlocks.clear()
    }

    // ---- category filters and their pages ----

    private var sections: List<MangaSection> = listOf()
    private val pages = ConcurrentHashMap<String, MutableList<MangaContentRVItemInfo>>()
    private val pagesHaveMore = ConcurrentHashMap<String, Boolean>()

    fun saveSections(sections: List<MangaSection>) {
        this.sections = sections
    }

    fun getSections(): List<MangaSection> = sections

    /** One key for a page of a filter choice: the unread flag, the page and each chosen id. */
    fun buildQueryKey(justNotRead: Boolean, pageIndex: Int, query: List<MangaQueryItem>): String =
        query.joinToString(",", "$justNotRead:$pageIndex:") { "${it.sectionId}=${it.type}" }

    fun saveItems(key: String, items: MutableList<MangaContentRVItemInfo>) {
        pages[key] = items
    }

    fun saveHasMore(key: String, hasMore: Boolean) {
        pagesHaveMore[key] = hasMore
    }

    /** A page not stored yet is empty. */
    fun loadItems(key: String): MutableList<MangaContentRVItemInfo> = pages[key] ?: mutableListOf()

    fun hasMore(key: String): Boolean = pagesHaveMore[key] ?: false

    // ---- books ----

    private val books = ConcurrentHashMap<String, Book>()
    private val records = ConcurrentHashMap<String, MutableLiveData<BookRecord>>()
    private val languages = ConcurrentHashMap<String, List<String>>()

    fun saveBook(book: Book) {
        books[book.id] = book
    }

    fun getBook(bookId: String): Book? = books[bookId]

    /** The record of a book's chapter downloads and time-limited unlocks; made on first use. */
    fun getBookRecord(bookId: String): MutableLiveData<BookRecord> =
        records.getOrPut(bookId) { MutableLiveData(BookRecord(bookId)) }

    fun getDownloadedChapterIds(bookId: String): Set<String> =
        getBookRecord(bookId).value?.downloadedChapterIds ?: emptySet()

    fun isBookDownloading(bookId: String): Boolean = getBookRecord(bookId).value?.isDownloading() ?: false

    /** The translation languages that the book's chapters offer, as the last chapter listed them. */
    fun setLanguages(bookId: String, list: List<String>) {
        languages[bookId] = list
    }

    fun getLanguages(bookId: String): List<String> = languages[bookId] ?: listOf()

    /** The book entry kept with a book's record; its bookEntry is set once the catalog has arrived. */
    fun getEntry(bookId: String): BookRecord = getBookRecord(bookId).value!!

    fun hasRecord(bookId: String): Boolean = getEntry(bookId).getBookEntry() != null

    /** A chapter of the book has been picked from its catalog. */
    fun isTapedRecord(bookId: String): Boolean = getEntry(bookId).getBookEntry()?.getInfo()?.lastEpisodeRef != null

    // ---- the loaded chapter ----

    private val bookInfos = ConcurrentHashMap<String, BookInfo>()
    private val manifests = ConcurrentHashMap<String, Manifest>()
    private var currentChapterId: String = ""

    /** The pages of the chapter loaded last, sized for the screen. */
    var chapterItems: List<ChapterItem> = listOf()
        private set

    fun saveBookInfo(bookId: String, info: BookInfo) {
        bookInfos[bookId] = info
    }

    fun getBookInfo(bookId: String): BookInfo? = bookInfos[bookId]

    fun saveChapterItems(items: List<ChapterItem>) {
        chapterItems = items
    }

    /** A null manifest (none cached for the chapter) forgets the book's one. */
    fun saveManifest(bookId: String, manifest: Manifest?) {
        if (manifest == null) manifests.remove(bookId) else manifests[bookId] = manifest
    }

    fun getManifest(bookId: String): Manifest? = manifests[bookId]

    /** Some chapter of the book has been downloaded for offline reading. */
    fun hasCachedChapters(bookId: String): Boolean = getDownloadedChapterIds(bookId).isNotEmpty()

    /** The chapter the reader shows. */
    fun getCurrentChapterId(): String = currentChapterId

    fun setCurrentChapterId(chapterId: String) {
        currentChapterId = chapterId
    }

    // ---- book details, favourites and purchases ----

    private val details = ConcurrentHashMap<String, MangaBookInfo>()
    private val favorites: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val unlockedBooks: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val boughtEpisodes = ConcurrentHashMap<String, MutableSet<String>>()
    private var generation = 0

    fun saveBookDetail(bookId: String, info: MangaBookInfo) {
        details[bookId] = info
    }

    fun getBookDetail(bookId: String): MangaBookInfo? = details[bookId]

    fun hasFavRecord(bookId: String): Boolean = favorites.contains(bookId)

    /** The user's choice; the server is told separately by the caller. */
    fun setFavorite(bookId: String, favorite: Boolean) {
        if (favorite) favorites.add(bookId) else favorites.remove(bookId)
    }

    /** Marks the book as a favourite on this device only (nothing is reported). */
    fun setFavoriteLocal(bookId: String, favorite: Boolean) = setFavorite(bookId, favorite)

    /** The whole book was bought. */
    fun setBookUnlocked(bookId: String, unlocked: Boolean) {
        if (unlocked) unlockedBooks.add(bookId) else unlockedBooks.remove(bookId)
    }

    fun markEpisodeBought(bookId: String, episodeId: String) {
        boughtEpisodes.getOrPut(bookId) { ConcurrentHashMap.newKeySet() }.add(episodeId)
    }

    /** The whole book or one of its episodes was bought. */
    fun hasUnlockedRecord(bookId: String): Boolean =
        unlockedBooks.contains(bookId) || !boughtEpisodes[bookId].isNullOrEmpty()

    /** Changes whenever the cached home answer is cleared, so a holder can tell a stale copy. */
    fun getCacheKey(): String = generation.toString()

    // ---- reader settings ----

    /** Whether the reader shows the translated pages, and in which language. */
    var translateOpen: Boolean = false
    var translateLanguage: String = ""

    /** The reader's display setting: keeps the screen on while reading. */
    var displaySettingOn: Boolean = false

    companion object {
        private val instance = MangaRepository()

        @JvmStatic
        fun getInstance(): MangaRepository = instance
    }
}
