package app.data.model

/**
 * The data of the answer that SessionRequest receives.
 */
class SessionResponse
