package app.wallet

import app.service.AppModule

/**
 * The wallet's navigation service as the app registers it; nothing asks it for more yet.
 */
interface WalletNavigator : AppModule
