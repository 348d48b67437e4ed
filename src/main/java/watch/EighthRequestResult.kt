package watch

import model.SecondRequestResult

/**
 * The data of the answer that EighthRequest receives: a page of unlocked videos, read as the comic
 * page is.
 */
class EighthRequestResult : SecondRequestResult()
