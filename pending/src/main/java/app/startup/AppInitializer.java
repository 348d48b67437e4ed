/*
 * Startup entry point that hands the application context, never the caller's own context, to one
 * shared InitState object.
 */
package app.startup;

import android.content.Context;

public final class AppInitializer {
    public static InitState state = new InitState();

    public static void init(Context context) {
        state.initialize(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return state.isInitialized();
    }
}
