/*
 * A manual runner with no assertions: it starts the launcher without a server and prints each
 * visible row's title. When the VIP mark is shown, the row's label follows in brackets.
 */
package high.school.minecraft.school.mcpe.niki;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import high.school.minecraft.school.mcpe.niki.databinding.ItemListBinding;

/**
 * The app's start as Robolectric hosts it: builds the launcher activity and prints its rows. Run
 * with -Dtest=StartApp (surefire leaves it out otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Screens.start(null).get();
        for (int i = 0; i < Screens.list(main).getChildCount(); i++) {
            ItemListBinding row = Screens.row(main, i);
            // For example, a locked map prints as "Title  [V.I.P.]" and an unlocked one as just
            // its title.
            System.out.println(row.titleList.getText()
                    + (row.primeImage.getVisibility() == View.VISIBLE ? "  [" + row.primeText.getText() + "]" : ""));
        }
    }
}
