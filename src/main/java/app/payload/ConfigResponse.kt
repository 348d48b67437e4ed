package app.payload

import app.core.StatusRecord

/**
 * The check-in configuration (tag 151); ConfigTask reads only its outcome.
 */
open class ConfigResponse : StatusRecord()
