/*
 * An order that adds a channel number to the base PaymentOrder fields;
 * WalletPaymentHandler.startPurchase reads that channel when it is handed one of these.
 */
package app.payment2;

import androidx.annotation.NonNull;

import app.model.common.PaymentOrder;

public class WalletOrder extends PaymentOrder {

    public final int channel;

    public WalletOrder(@NonNull String orderNo, int payMode, int channel, int amount, int currency, @NonNull String name, @NonNull String description) {
        super(orderNo, payMode, amount, currency, name, description);
        this.channel = channel;
    }

    /**
     * Fills payMode with the fixed value 2, so callers supply only the channel and the order data.
     */
    public static WalletOrder create(@NonNull String orderNo, int channel, int amount, int currency, @NonNull String name, @NonNull String description) {
        return new WalletOrder(orderNo, 2, channel, amount, currency, name, description);
    }
}
