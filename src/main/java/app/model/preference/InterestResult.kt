package app.model.preference

/**
 * The data of the answer to ApiService.saveInterests.
 */
class InterestResult
