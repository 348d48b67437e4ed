package app.model.comic

/**
 * The data of the answer to ApiService.getUnlockedComics.
 */
class UnlockedComicPage
