/*
 * Loads an account in two stages: it first fetches an AccountResponse for the key, retrying on
 * failure, and then resolves the account record. The record comes from the remote profile query,
 * or from the locally stored full user info if that query yields nothing. fetch is the method
 * ResourceLoader.tryLoad calls. It records failures through setError and returns null; on success
 * it returns an AccountResult holding both the response and the record. Both account paths write
 * the resolved info back through DatabaseManager.
 */
package app.fetch;

import app.data.json.TokenRecord;
import app.data.json.UserProfile;

import app.user.AccountResponseData;
import app.user.AccountQuery;

import app.list.AccountKey;
import app.list.AccountResponse;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;

import model.UserFullInfo;

import app.common.AppResources;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

public class AccountLoader extends ResourceLoader<AccountKey, AccountResult> {
    public AccountLoader() {
        super(AppResources.getString(138), Integer.toString(147), true);
    }

    @NonNull
    public final AccountResult createResult(@NonNull AccountResponse response, TokenRecord account) {
        AccountResult result = new AccountResult(response);
        result.setAccount(account);
        return result;
    }

    @NonNull
    public final AccountResponse fetchWithRetry(@NonNull AccountKey request) {
        AccountResponse response = null;
        // Ten quick retries first, then one attempt every five minutes
        for (int i = 0; i < 50; i++) {
            response = RequestExecutor.loadAccountKey(request);
            if (response.isSuccess()) {
                break;
            }

            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(502), i + 1));
            try {
                if (i < 10) {
                    Thread.sleep(5L);
                } else {
                    Thread.sleep(300000L);
                }
            } catch (InterruptedException e) {
                AppResources.getLogger().error(e, "");
                // Restores the interrupt flag and stops retrying, returning the most recent failed
                // response.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // The loop runs at least once, so this is the last attempt's response, successful or not;
        // callers check isSuccess.
        return response;
    }

    @Override
    public AccountResult fetch(@NonNull Context context, AccountKey request) {
        // A null key and an invalid key are reported under the same status with different codes,
        // before any network call.
        if (request == null) {
            setError(1, 2, "");
            return null;
        }
        if (!request.isValid()) {
            setError(1, 4, "");
            return null;
        }

        AccountResponse response = fetchWithRetry(request);
        if (!response.isSuccess()) {
            // Uses the service error code and falls back to the status code when it is 0; e.g.
            // error 0 with status 503 gives 503, while error 7 gives 7.
            int code = response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode();
            setError(2, code, "");
            return null;
        }

        String accountId = response.getUserId();
        TokenRecord account = loadAccount(accountId);
        // The cached info is used only if the profile query fails after its retries; the account
        // can still be null, and the result is returned anyway.
        if (account == null) account = loadCached(response);
        return createResult(response, account);
    }

    public final TokenRecord loadAccount(String objectId) {
        AccountQuery query = new AccountQuery();
        query.id = objectId;
        AccountResponseData cvt = null;
        // Up to three attempts with a 5 s pause after each failure; success needs both isSuccess
        // and non-null data.
        for (int i = 0; i < 3; i++) {
            cvt = RequestExecutor.loadAccount(query);
            if (cvt.isSuccess() && cvt.getData() != null) {
                break;
            }
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                AppResources.getLogger().error(e, "");
                Thread.currentThread().interrupt();
                break;
            }
        }

        if (cvt.isSuccess() && cvt.getData() != null) {
            return toAccount(cvt.getData());
        }

        return null;
    }

    @NonNull
    public final TokenRecord toAccount(@NonNull UserProfile profile) {
        UserFullInfo info = DatabaseManager.getInstance().getFullUserInfo(profile.getUserId());
        TokenRecord account;
        if (info == null) {
            account = new TokenRecord(profile);
        } else {
            account = new TokenRecord(profile);
            // When local info exists, its nickname text is copied into the new record's token.
            account.setToken(info.getNicknameText());
        }

        UserFullInfo update = UserFullInfo.fromTokenRecord(account);
        // Writes the merged record back, so each remote load refreshes the stored user info.
        DatabaseManager.getInstance().saveFullUserInfo(update);
        return account;
    }

    public final TokenRecord loadCached(@NonNull AccountResponse response) {
        UserFullInfo info = DatabaseManager.getInstance().getFullUserInfo(response.getUserId());
        if (info == null) {
            return null;
        }

        // A vip state of 0 forces level 2. Any other state demotes a stored level 2 to 1 and
        // leaves other levels as they are.
        if (response.getVipState() == 0) {
            info.applyVipLevel(2);
        } else if (info.getVipLevel() == 2) {
            info.applyVipLevel(1);
        }

        DatabaseManager.getInstance().saveFullUserInfo(info);
        return info.toDbModel();
    }
}
