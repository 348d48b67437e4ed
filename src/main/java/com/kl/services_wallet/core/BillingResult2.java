/*
 * Wraps a purchase outcome in a subclass whose type carries the meaning, so callers branch with
 * instanceof. The payload is any object, except for errors, whose constructor accepts only an
 * ErrorMessage holding display text.
 */
package com.kl.services_wallet.core;

public class BillingResult2 {
    public final Object payload;

    public BillingResult2(Object payload) {
        this.payload = payload;
    }

    public static class ErrorMessage {
        public final String text;

        public ErrorMessage(String text) {
            this.text = text;
        }
    }

    /**
     * Receivers can cast payload to ErrorMessage here, since the only constructor takes one.
     */
    public static class ErrorResult extends BillingResult2 {
        public ErrorResult(ErrorMessage payload) {
            super(payload);
        }
    }

    public static class SuccessResult extends BillingResult2 {
        public SuccessResult(Object payload) {
            super(payload);
        }
    }

    public static class CancelledResult extends BillingResult2 {
        public CancelledResult(Object payload) {
            super(payload);
        }
    }

    public static class PendingResult extends BillingResult2 {

        public PendingResult(Object payload) {
            super(payload);
        }
    }

    public static class RestoredResult extends BillingResult2 {
        public RestoredResult(Object payload) {
            super(payload);
        }
    }
}
