package app.model.message

/**
 * The data of the answer to ApiService.getMessageSummary.
 */
class MessageSummary
