/*
 * Immutable value holding a user's point count as a Long.
 */
package app.user.bean

data class UserPointsBean(
    val userPoints: Long
)
