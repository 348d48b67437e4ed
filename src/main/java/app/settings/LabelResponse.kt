package app.settings

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadLabel, RequestExecutor.loadLabelQuery.
 */
class LabelResponse : StatusRecord()
