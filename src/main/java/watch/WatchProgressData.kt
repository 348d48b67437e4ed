package watch

/**
 * The data of the answer that SeventhRequest receives.
 */
class WatchProgressData
