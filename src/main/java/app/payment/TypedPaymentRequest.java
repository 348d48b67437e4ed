/*
 * A PaymentOrder with an integer type that PaymentController takes as its mode.
 */
package app.payment;

import app.model.common.PaymentOrder;

public class TypedPaymentRequest extends PaymentOrder {
    public int type;

    protected TypedPaymentRequest() {
        super(null, 0, 0, 0, (String) null, (String) null);
    }
}
