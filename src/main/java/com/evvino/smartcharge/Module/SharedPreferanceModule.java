/*
 * Lazily opens the same "SmartCharge" private preference file that the Dagger module binds, and
 * caches it in a static field for callers that are not injected.
 */
package com.evvino.smartcharge.Module;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferanceModule {
    static Context context;
    public static SharedPreferences preferences = null;

    public static final SharedPreferences getSharedPreference(Context context) {
        // The first caller's context opens the file, and later calls return the cached instance
        // and ignore their argument.
        if (preferences == null) {
            preferences = context.getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);
            Log.e("In", "SharedPreferenceModule" + preferences + "...");
        }
        return preferences;
    }

}
