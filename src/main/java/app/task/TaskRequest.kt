package app.task

/**
 * The body that GammaRequest sends.
 */
class TaskRequest
