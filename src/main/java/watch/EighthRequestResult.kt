package watch

/**
 * The data of the answer that EighthRequest receives.
 */
class EighthRequestResult
