package high.school.minecraft.school.mcpe.niki.adapters;

import android.databinding.ObservableField;

/**
 * An observable String: set notifies the bound views.
 */
public class ObservabString extends ObservableField<String> {
}
