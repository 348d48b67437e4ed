package app.model.content

/**
 * The data of the answer to ApiService.getRecentContentList.
 */
class ContentPage
