package auth

/**
 * The data of the answer that ShopRequest receives.
 */
class AuthResponse
