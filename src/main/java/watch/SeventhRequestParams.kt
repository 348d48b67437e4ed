package watch

/**
 * The body that SeventhRequest sends.
 */
class SeventhRequestParams
