/*
 * Immutable value holding a user's diamond count as a Long.
 */
package app.user.bean

data class UserDiamondBean(
    val userDiamond: Long
)
