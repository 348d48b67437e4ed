package recharge

import app.service.AppModule

/**
 * The recharge service as the app registers it; nothing asks it for more yet.
 */
interface RechargeService : AppModule
