package app.offer

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadOffer.
 */
class OfferResult : StatusRecord()
