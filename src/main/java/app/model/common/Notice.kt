package app.model.common

/**
 * The data of the answer to ApiService.getNotice.
 */
class Notice
