package app.model.comicinfo

/**
 * The data of the answer to ApiService.getComicDetail.
 */
class ComicDetail
