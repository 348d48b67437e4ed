package app.user

/**
 * The body that EtaRequest sends.
 */
class PageRequest
