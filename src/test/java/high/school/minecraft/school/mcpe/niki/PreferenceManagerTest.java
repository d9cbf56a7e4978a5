/*
 * Checks each PreferenceManager pair on the Robolectric application. A boolean keyed by name, the
 * ad-failed-load count and the first-share flag each start at their default, false or 0, and then
 * read back what was written. Robolectric gives each test fresh preferences, so the defaults hold
 * at the start.
 */
package high.school.minecraft.school.mcpe.niki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void eachCallStoresAndReadsItsValue() {
        Context context = RuntimeEnvironment.getApplication();
        // An unknown key reads as false, which is also how PreferencesControl treats an ad nobody
        // has clicked.
        assertFalse(PreferenceManager.getBoolean(context, "prime_1"));
        PreferenceManager.putBoolean(context, "prime_1", true);
        assertTrue(PreferenceManager.getBoolean(context, "prime_1"));
        assertEquals(0, PreferenceManager.getAdFailedLoad(context));
        PreferenceManager.putAdFailedLoad(context, 3);
        assertEquals(3, PreferenceManager.getAdFailedLoad(context));
        assertFalse(PreferenceManager.getFirstSharedClicked(context));
        PreferenceManager.putFirstSharedClicked(context);
        assertTrue(PreferenceManager.getFirstSharedClicked(context));
    }
}
