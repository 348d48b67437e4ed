package app.account

import app.data.json.TokenRecord
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipCheckTest {
    private val account = AccountRepository.getInstance()

    private fun serverSays(level: Int, expiresIn: Long) {
        account.accountState.serverData = TokenRecord().apply {
            vipLevel = level
            expireTime = account.getServerTime() + expiresIn
        }
    }

    @After
    fun tearDown() {
        account.accountState.serverData = null
    }

    @Test
    fun vipIsValidOnlyAtLevelTwoBeforeTheServersExpiry() {
        serverSays(2, 3_600_000)
        assertTrue(account.isVipValid())

        serverSays(2, -1_000)
        assertFalse(account.isVipValid())

        serverSays(1, 3_600_000)
        assertFalse(account.isVipValid())
    }
}
