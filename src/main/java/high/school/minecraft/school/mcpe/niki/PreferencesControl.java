package high.school.minecraft.school.mcpe.niki;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per ad package, whether its ad was clicked.
 */
public class PreferencesControl {

    private static SharedPreferences ads(Context context) {
        return context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public static boolean getIsAdClicked(Context context, String packageName) {
        return ads(context).getBoolean(packageName, false);
    }

    public static void setAdClicked(Context context, String packageName, boolean clicked) {
        ads(context).edit().putBoolean(packageName, clicked).apply();
    }
}
