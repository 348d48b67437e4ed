package params

/**
 * The body that ActionRequest sends.
 */
class ActionParams
