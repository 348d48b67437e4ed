package app.user

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadDevice.
 */
class DeviceResult : StatusRecord()
