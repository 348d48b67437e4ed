package walletnav

import app.wallet.WalletNavigator

class WalletNavigatorImpl : WalletNavigator
