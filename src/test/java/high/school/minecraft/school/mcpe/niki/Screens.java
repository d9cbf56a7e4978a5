/*
 * Drives the app through Robolectric. start builds MainActivity, points its URLs at a StubServer
 * when one is given, then runs it until visible. open taps a row and builds ScrollingActivity from
 * the Intent that the tap sent. list and row find the views and bindings, and idleUntil lets
 * background work finish.
 */
package high.school.minecraft.school.mcpe.niki;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import high.school.minecraft.school.mcpe.niki.databinding.ActivityScrollingBinding;
import high.school.minecraft.school.mcpe.niki.databinding.ItemListBinding;

/** Runs the app from its launcher as a user would: the list, a row tap, the detail screen. */
final class Screens {

    /** Starts the launcher activity, its maps served by the given server when there is one. */
    static ActivityController<MainActivity> start(StubServer server) {
        // Only create has run before serve, so the URLs are rewritten after the data is parsed but
        // before onResume and the list's first binding.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        if (server != null) {
            server.serve(main.get().urls);
        }
        main.start().postCreate(null).resume().visible();
        // Runs posted work, such as the layout pass that creates the rows, before the tests look
        // at them.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static ListView list(Activity main) {
        // The ListView is the content frame's only child, because MainActivity sets it directly as
        // the content view.
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    static ItemListBinding row(Activity main, int position) {
        // Only the rows laid out on screen exist as children. The position is a child index, which
        // matches the adapter position while the list is at the top.
        return DataBindingUtil.getBinding(list(main).getChildAt(position));
    }

    /** Taps a row and starts the detail screen with the Intent that the tap sent. */
    static ActivityScrollingBinding open(Activity main, int position) {
        shadowOf(list(main)).performItemClick(position);
        // getNextStartedActivity uses up the recorded intent, so each open takes the tap just
        // made.
        Activity detail = Robolectric.buildActivity(ScrollingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Lets the main looper's clock run until done, for ten seconds at most. */
    static void idleUntil(BooleanSupplier done) {
        // Up to 200 rounds of 100 ms of looper time, ten seconds in all. The real pause between
        // rounds lets Picasso's and the download's threads run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(50_000_000);
        }
    }
}
