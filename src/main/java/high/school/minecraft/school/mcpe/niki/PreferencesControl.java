/*
 * Keeps one boolean per ad, using the package name itself as the preference key, so each ad's
 * clicked state is stored on its own.
 */
package high.school.minecraft.school.mcpe.niki;

import android.content.Context;

import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;

/**
 * Remembers, per ad package, whether its ad was clicked, in PreferenceManager's booleans.
 */
public class PreferencesControl {

    public static boolean getIsAdClicked(Context context, String packageName) {
        return PreferenceManager.getBoolean(context, packageName);
    }

    public static void setAdClicked(Context context, String packageName, boolean clicked) {
        PreferenceManager.putBoolean(context, packageName, clicked);
    }
}
