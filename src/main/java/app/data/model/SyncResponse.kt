package app.data.model

/**
 * The data of the answer that UserRequest receives.
 */
class SyncResponse
