package wallet

import android.app.Activity

/** The diamond recharge launcher of the wallet module, reached through the ServiceLocator. */
interface RechargeRequest {
    fun startRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrerId: String, whoRequest: Int)
}
