package app.task

/**
 * The data of the answer that GammaRequest receives.
 */
class TaskResponse
