package app.user

/**
 * The body that ThetaRequest sends.
 */
class ShelfParam
