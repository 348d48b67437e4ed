/*
 * Fetches a list through RequestExecutor.execute with retries. It returns the first successful
 * response, or records an error and returns null once every attempt has failed or an interrupt has
 * ended the attempts.
 */
package app.loader3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.core.model.ListResponse;
import app.loader2.ResourceLoader;

public class RetryLoader extends ResourceLoader<ListRequest, ListResponse> {
   public RetryLoader() {
      super(AppResources.getString(181), Integer.toString(190), true);
   }

   @Override
   public ListResponse fetch(@NonNull Context context, ListRequest request) {

				  ListResponse result = null;

				// try up to four times, waiting between attempts
   				for (int i = 0; i < 4; i++) {
						result = RequestExecutor.execute(request);

						if (result.isSuccess()) {
							break;
						}

						try {
							// Every failed attempt, the fourth included, is followed by a 3000 ms
							// sleep, so four failures spend 12 s sleeping before the method gives
							// up.
							Thread.sleep(3000L);
						} catch (InterruptedException e) {
							// An interrupt ends the attempts, and the interrupt flag is kept
							// for the caller.
							Thread.currentThread().interrupt();
							e.printStackTrace();
							break;
						}
					}

      if (!result.isSuccess()) {
         AppResources.getLogger().info(AppResources.getString(95));

         // The error code is used, and the status code replaces it only when the error code is 0.
         setError(
                 2,
                 result.getErrorCode() == 0
                         ? result.getStatusCode()
                         : result.getErrorCode(),
                 ""
         );
         return null;
      }
      return result;
   }
}
