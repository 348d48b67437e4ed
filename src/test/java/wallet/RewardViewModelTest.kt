package wallet

import app.account.AccountRepository
import app.data.json.TokenRecord
import app.login.navigation.PermissionRouteImpl
import app.params.vip.VipRewardParams
import app.request.store.VipRewardRequest
import app.reward.RewardViewModel
import app.service.ServiceLocator
import loginapi.PermissionRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardViewModelTest {
    private val env = WalletTestEnv()
    private val model = RewardViewModel()
    private val rewardInfo = VipRewardRequest(VipRewardParams()) {}.tag

    @After
    fun tearDown() = env.close()

    @Test
    fun adFreeIsTheInverseOfTheServersVipPrivilege() {
        ServiceLocator.instance.register(PermissionRoute::class.java, PermissionRouteImpl())
        val account = AccountRepository.getInstance()

        account.accountState.serverData = TokenRecord().apply { vipLevel = 2; expireTime = account.getServerTime() + 3_600_000 }
        assertFalse(model.isAdFree())

        // Expired, or a lower level: no privilege.
        account.accountState.serverData = TokenRecord().apply { vipLevel = 2; expireTime = account.getServerTime() - 1_000 }
        assertTrue(model.isAdFree())
        account.accountState.serverData = TokenRecord().apply { vipLevel = 1; expireTime = account.getServerTime() + 3_600_000 }
        assertTrue(model.isAdFree())
    }

    @Test
    fun rewardOptionsComeFromTheServerAndAFailureAddsNone() {
        env.answer(rewardInfo, """{"items":[{"id":"r1","type":2,"count":1},{"id":"r2","type":1,"count":3}]}""")
        val codes = mutableListOf<Int>()
        model.rewardResultLive.observeForever { codes += it }

        model.requestReward()
        env.waitUntil("the options") { codes.size == 1 }
        assertEquals(listOf(0), codes)
        assertEquals(listOf("r1", "r2"), model.getPages().map { it.id })
        model.selectItem(0, model.getPages()[0])
        assertTrue(model.isSelectedVideo())
        assertFalse(model.canSelectSingle(1))

        env.backend.answer(rewardInfo, 1201, "expired", "null")
        model.requestReward()
        env.waitUntil("the failure") { codes.size == 2 }
        assertTrue(codes[1] != 0)
        assertEquals(2, model.getPages().size)
    }
}
