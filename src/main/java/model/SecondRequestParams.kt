package model

/**
 * The body that SecondRequest sends: one page of the user's unlocked comics (the video list,
 * EighthRequest, sends the same).
 */
open class SecondRequestParams {
    var token: String? = null
    var pageIndex: Int = 0
    var pageSize: Int = 0
}
