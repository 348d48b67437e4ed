package walletstate

import app.user.UserPropertyRepository
import app.wallet.WalletState

/**
 * The wallet balance service: the diamonds and points as the server last reported them, and
 * their refresh from the server.
 */
class WalletStateImpl : WalletState {
    override var diamonds: Long
        get() = UserPropertyRepository.instance.getDiamonds()
        set(value) = UserPropertyRepository.instance.setDiamonds(value)

    override var points: Long
        get() = UserPropertyRepository.instance.getPoints()
        set(value) = UserPropertyRepository.instance.setPoints(value)

    override fun refresh(needWait: Boolean) = UserPropertyRepository.instance.refresh(needWait)
}
