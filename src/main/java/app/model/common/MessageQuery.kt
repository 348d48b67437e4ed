package app.model.common

/**
 * What the caller hands to ApiService.getMessageList.
 */
class MessageQuery
