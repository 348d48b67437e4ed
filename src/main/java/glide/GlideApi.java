package glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Returns the app's own request manager type for the given context.
 */
public final class GlideApi {
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only if Glide hands back a GlideRequests for this context.
        return (GlideRequests) Glide.with(context);
    }
}
