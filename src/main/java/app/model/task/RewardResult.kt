package app.model.task

/**
 * The data of the answer to ApiService.claimTaskReward.
 */
class RewardResult
