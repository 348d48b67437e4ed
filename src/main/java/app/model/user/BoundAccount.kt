package app.model.user

/**
 * The data of the answer to ApiService.queryBoundAccount.
 */
class BoundAccount
