package app.reward.model

/** One reward option the server offers: its id, its kind (2: watch a video) and how many it gives. */
class RewardItem {
    var id: String = ""
    var type: Int = 0
    var count: Int = 0
}
