package app.sync2

/**
 * The body that UserRequest sends.
 */
class SyncFlagState
