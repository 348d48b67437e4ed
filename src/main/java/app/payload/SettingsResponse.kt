package app.payload

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadSettings.
 */
class SettingsResponse : StatusRecord()
