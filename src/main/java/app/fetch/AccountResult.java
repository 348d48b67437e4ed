/*
 * Copies an AccountResponse and adds the resolved account record, which AccountLoader.createResult
 * sets and which may be null when no account was found.
 */
package app.fetch;

import app.data.json.TokenRecord;

import app.list.AccountResponse;

import androidx.annotation.NonNull;

public class AccountResult extends AccountResponse {
    public TokenRecord account;

    public AccountResult() {
    }

    public AccountResult(@NonNull AccountResponse response) {
        super(response);
    }

    public TokenRecord getAccount() {
        return account;
    }

    public void setAccount(TokenRecord data) {
        this.account = data;
    }
}
