/*
 * Carries the result of a purchase-flow launch: whether the client accepted it, a manager-chosen
 * code such as 4001 or 6999, and the BillingResult, null for early rejections.
 */
package billing;

import com.android.billingclient.api.BillingResult;

/**
 * 购买流程发送结果
 */
public class FlowResult {
    public boolean success;
    public int responseCode;
    public BillingResult result;

    public FlowResult(boolean success, int responseCode, BillingResult result) {
        this.responseCode = responseCode;
        this.success = success;
        this.result = result;
    }

    public int getResponseCode() {
        return responseCode;
    }
    public BillingResult getResult() {
        return result;
    }
    public boolean isSuccess() {
        return success;
    }


}
