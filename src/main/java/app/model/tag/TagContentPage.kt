package app.model.tag

/**
 * The data of the answer to ApiService.getTagContentList.
 */
class TagContentPage
