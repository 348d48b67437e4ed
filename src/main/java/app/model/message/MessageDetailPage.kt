package app.model.message

/**
 * The data of the answer to ApiService.getMessageDetailList.
 */
class MessageDetailPage
