package app.model.common

import app.data.json.Promo

/**
 * The data of the answer to ApiService.getFeedbackList: one feedback record, with the reply it
 * got (see [Promo]).
 */
class FeedbackItem : Promo()
