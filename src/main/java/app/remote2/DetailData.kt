package app.remote2

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadDetailData.
 */
class DetailData : StatusRecord()
