package model

/**
 * The body that FirstRequest sends.
 */
class RequestPayload
