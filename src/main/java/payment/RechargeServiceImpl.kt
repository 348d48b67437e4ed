package payment

import recharge.RechargeService

class RechargeServiceImpl private constructor() : RechargeService {
    companion object {
        @JvmField
        val instance = RechargeServiceImpl()
    }
}
