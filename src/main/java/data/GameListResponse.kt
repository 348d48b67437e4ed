package data

/**
 * The data of the answer that QueryOrderRequest receives.
 */
class GameListResponse
