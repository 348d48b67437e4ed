package app.model.content

/**
 * The data of the answer to ApiService.getRecentMediaList.
 */
class MediaPage
