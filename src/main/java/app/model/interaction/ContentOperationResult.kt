package app.model.interaction

/**
 * The data of the answer to ApiService.operateContent.
 */
class ContentOperationResult
