package app.model.user

/**
 * The data of the answer to ApiService.deleteAccount.
 */
class AccountDeletionResult
