package app.data.model

/**
 * The data of the answer that ConfigRequest receives.
 */
class ConfigResponse
