/*
 * Static helpers over two private SharedPreferences files: "PRIME" holds named booleans and the
 * failedAd counter, "shared" holds one flag. Writes use apply(), so they are queued to disk
 * asynchronously.
 */
package high.school.minecraft.school.mcpe.niki.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {


    /**
     * value is unboxed by putBoolean, so null throws NullPointerException; unknown keys read back
     * as false.
     */
    public static void putBoolean(Context context, String pref, Boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences("PRIME", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean(pref, value).apply();
    }

    public static boolean getBoolean(Context context, String pref) {
        SharedPreferences sharedPref = context.getSharedPreferences("PRIME", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(pref, false);
    }


    public static void putAdFailedLoad(Context context, int value) {
        SharedPreferences sharedPref = context.getSharedPreferences("PRIME", Context.MODE_PRIVATE);
        sharedPref.edit().putInt("failedAd", value).apply();
    }

    /**
     * Returns 0 until putAdFailedLoad has stored a value.
     */
    public static int getAdFailedLoad(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("PRIME", Context.MODE_PRIVATE);
        return sharedPref.getInt("failedAd", 0);
    }

    /**
     * Only ever stores true; no method here clears it, so after one call getFirstSharedClicked
     * stays true.
     */
    public static void putFirstSharedClicked(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean("shared",true).apply();
    }

    public static boolean getFirstSharedClicked(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("shared",false);
    }
}
