/*
 * Static helpers that set an ImageView from a URL through Picasso or from a resource id, and set a
 * TextView's typeface from a font file in assets. ScrollingActivity also calls loadImage directly
 * for its pager pages.
 */
package high.school.minecraft.school.mcpe.niki.adapters;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * The binding adapters that the generated bindings call: pictures by URL or resource, and asset
 * fonts.
 */
public class AppAdapter {

    public static void loadImage(ImageView view, String url) {
        // Picasso takes a null URL as "no picture": it cancels the view's request and clears it.
        Picasso.with(view.getContext()).load(url).into(view);
    }

    public static void loadImageR(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setFont(TextView view, String font) {
        // The font argument is an asset path such as "r.ttf", and every call creates a new
        // Typeface.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), font));
    }
}
