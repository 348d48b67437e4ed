package watch

/**
 * The body that EighthRequest sends.
 */
class EighthRequestParams
