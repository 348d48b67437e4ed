package app.reward.model

/** The reward options as loaded: code 0 with the server's options, else the failure's code and none. */
class RewardResponse(val code: Int, val items: List<RewardItem>)
