package app.config

import app.payload.ConfigResponse

/**
 * The answer of RequestExecutor.loadConfig.
 */
class ConfigRequestResult : ConfigResponse()
