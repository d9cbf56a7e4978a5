/*
 * Maps a layout id, or the tag on a layout's root view, to that layout's binding class, and a BR
 * id to its property name, for DataBindingUtil's lookups. Only the app's two layouts are known
 * here, and anything else gives null or 0.
 */
package android.databinding;

import android.view.View;

import high.school.minecraft.school.mcpe.niki.R;
import high.school.minecraft.school.mcpe.niki.databinding.ActivityScrollingBinding;
import high.school.minecraft.school.mcpe.niki.databinding.ItemListBinding;

/**
 * Written in place of the class the data binding compiler generates: maps the app's two layouts to
 * their binding classes for DataBindingUtil.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;
    /**
     * Indexed by BR id: the entry at position i is what convertBrIdToString(i) returns.
     */
    private static final String[] BR_NAMES = {"_all", "ad", null, "data", "font", "index", "post"};

    /**
     * Binds a single root view that has already been inflated. An unknown layout id returns null
     * instead of throwing.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_list) {
            return ItemListBinding.bind(view, bindingComponent);
        } else if (layoutId == R.layout.activity_scrolling) {
            return ActivityScrollingBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Layouts with several root views get no binding here: this always returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag has the form "layout/<name>_0". An unmatched tag returns 0, which the lookup takes
     * as "no layout".
     */
    int getLayoutId(String tag) {
        if ("layout/item_list_0".equals(tag)) {
            return R.layout.item_list;
        } else if ("layout/activity_scrolling_0".equals(tag)) {
            return R.layout.activity_scrolling;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The bounds check keeps a negative or too-large id from throwing. For example, id 7
        // returns null, since the seven entries sit at 0 to 6.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
