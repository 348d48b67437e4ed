package app.model.order

/**
 * The data of the answer to ApiService.getOrderSummary.
 */
class OrderSummary
