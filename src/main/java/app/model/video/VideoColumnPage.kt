package app.model.video

/**
 * The data of the answer to ApiService.getVideoColumn.
 */
class VideoColumnPage
