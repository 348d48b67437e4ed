package app.settings

import app.payload.SignResponse

/**
 * The answer of RequestExecutor.loadSettingsStatus.
 */
class StatusResponse : SignResponse()
