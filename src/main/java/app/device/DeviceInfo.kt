package app.device

import android.os.Build

/**
 * The device values that go into the device name sent with a login.
 */
object DeviceInfo {
    @JvmStatic
    fun getBrand(): String = Build.BRAND

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
