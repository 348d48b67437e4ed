package app.config

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadConfig.
 */
class ConfigRequestResult : StatusRecord()
