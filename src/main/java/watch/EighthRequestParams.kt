package watch

import model.SecondRequestParams

/**
 * The body that EighthRequest sends: one page of the user's unlocked videos.
 */
class EighthRequestParams : SecondRequestParams()
