package app.invite.model

/** One question of the invite page's common problems: title and description. */
class InviteTextEntity(val title: String, val description: String)
