package app.param

/**
 * The body that DeviceRequest sends.
 */
class DeviceParam
