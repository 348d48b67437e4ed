package app.settings

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSettingsStatus.
 */
class StatusResponse : StatusRecord()
