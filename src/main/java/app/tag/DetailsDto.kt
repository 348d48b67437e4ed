package app.tag

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadDetails.
 */
class DetailsDto : StatusRecord()
