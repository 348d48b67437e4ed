/*
 * Holds a user's points and diamond balances, each null until set.
 */
package app.user.bean

class UserAssets {
    var points: UserPointsBean? = null
    var diamond: UserDiamondBean? = null
}
