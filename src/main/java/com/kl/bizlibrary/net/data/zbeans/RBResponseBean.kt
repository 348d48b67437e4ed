package com.kl.bizlibrary.net.data.zbeans

import app.result.ApiResult

/** The module's name for a call's outcome: the same (success, data, error) as [ApiResult]. */
typealias RBResponseBean<T> = ApiResult<T>
