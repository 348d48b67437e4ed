package app.invite.model

/** One invitation rule: its icon and text. */
class InvitationRuleEntity(val imageResId: Int, val text: String)
