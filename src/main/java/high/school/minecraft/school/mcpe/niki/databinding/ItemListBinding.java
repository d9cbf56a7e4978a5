/*
 * Binds the item_list row layout to one Urls object: its title, the first image in its image list,
 * and a prime_ob flag that shows or hides a badge image and text. setData marks bit 4 and requests
 * a rebind, a prime_ob change reaches onFieldChange through slot 0 and marks bit 1, and
 * invalidateAll sets bit 8. executeBindings takes and clears those bits, then writes only the
 * views they affect. Fixed fonts and the badge drawable are applied only on full invalidation.
 */
package high.school.minecraft.school.mcpe.niki.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import high.school.minecraft.school.mcpe.niki.R;
import high.school.minecraft.school.mcpe.niki.adapters.AppAdapter;
import high.school.minecraft.school.mcpe.niki.model.Im;
import high.school.minecraft.school.mcpe.niki.model.Urls;

import java.util.ArrayList;

public class ItemListBinding extends ViewDataBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	@NonNull
	public final ImageView imageList;
	@NonNull
	private final LinearLayout mboundView0;
	@Nullable
	private String mFont;
	@Nullable
	private Urls mData;
	@NonNull
	public final ImageView primeImage;
	@NonNull
	public final TextView primeText;
	@NonNull
	public final TextView titleList;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	public ItemListBinding(@NonNull DataBindingComponent bindingComponent,
						   @NonNull View root) {
		// One observable slot, used for prime_ob.
		super(bindingComponent, root, 1);
		this.mDirtyFlags = -1L;
		// Maps 5 views by tag; no view is bound by id alone, since sViewsWithIds is null.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.imageList = (ImageView)bindings[1];
		this.imageList.setTag(null);
		this.mboundView0 = (LinearLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.primeImage = (ImageView)bindings[2];
		this.primeImage.setTag(null);
		this.primeText = (TextView)bindings[3];
		this.primeText.setTag(null);
		this.titleList = (TextView)bindings[4];
		this.titleList.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
			// Bit 8 alone enables every branch of executeBindings on the next pass.
			this.mDirtyFlags = 8L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Variable id 4 sets the font string and 3 sets the data; other ids return false.
		if (4 == variableId) {
			setFont((String)variable);
		} else if (3 == variableId) {
			setData((Urls)variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	public void setFont(@Nullable String Font) {
		this.mFont = Font;
	}

	@Nullable
	public String getFont() {
		return this.mFont;
	}

	public void setData(@Nullable Urls Data) {
		// Bit 4 re-reads title, image and prime_ob and moves slot 0 to the new object's prime_ob.
		// notifyPropertyChanged uses id 3, the same id that setVariable maps to data.
		this.mData = Data;
		synchronized(this) {
			this.mDirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Nullable
	public Urls getData() {
		return this.mData;
	}

	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result;
		switch (localFieldId) {
			case 0:
				result = onChangeDataPrimeOb((ObservableBoolean)object, fieldId);
				break;
			default:
				result = false;
		}

		return result;
	}

	private boolean onChangeDataPrimeOb(ObservableBoolean DataPrimeOb, int fieldId) {
		boolean result = false;
		// Only fieldId 0 marks bit 1. Other field ids return false and trigger no rebind.
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
				result = true;
			}
		}

		return result;
	}

	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Takes and zeroes the flags under the lock, so a change arriving mid-pass is kept for
			// the next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		Urls data = this.mData;
		ArrayList<Im> dataImUrl = null;
		String dataImUrl0Im = null;
		int dataPrimeObViewVISIBLEViewGONE = 0;
		String dataTitle = null;
		Im dataImUrl0 = null;
		int dataPrimeObViewVISIBLEViewINVISIBLE = 0;
		ObservableBoolean dataPrimeOb = null;
		boolean dataPrimeObGet = false;
		// 13 is 8, 4 and 1. A prime_ob change alone skips the inner block, so the title and image
		// are not reloaded.
		if ((dirtyFlags & 13L) != 0L) {
			if ((dirtyFlags & 12L) != 0L) {
				if (data != null) {
					dataImUrl = data.getIm_url();
					dataTitle = data.getTitle();
				}

				if (dataImUrl != null) {
					// getFromList returns null for an empty list, so a Urls with no images passes
					// a null URL to loadImage.
					dataImUrl0 = getFromList(dataImUrl, 0);
				}

				if (dataImUrl0 != null) {
					dataImUrl0Im = dataImUrl0.getIm();
				}
			}

			if (data != null) {
				dataPrimeOb = data.prime_ob;
			}

			// Re-subscribes slot 0 to the current data's prime_ob, so its later changes arrive
			// through onFieldChange case 0.
			this.updateRegistration(0, dataPrimeOb);
			if (dataPrimeOb != null) {
				dataPrimeObGet = dataPrimeOb.get();
			}

			if ((dirtyFlags & 13L) != 0L) {
				if (dataPrimeObGet) {
					dirtyFlags |= 32L | 128L;
				} else {
					dirtyFlags |= 16L | 64L;
				}
			}

			// When prime_ob is false the image is gone and the text invisible. The text keeps its
			// space in the row.
			dataPrimeObViewVISIBLEViewGONE = dataPrimeObGet ? View.VISIBLE : View.GONE;
			dataPrimeObViewVISIBLEViewINVISIBLE = dataPrimeObGet ? View.VISIBLE : View.INVISIBLE;
		}

		// For example, setData on the first pass gives bits 4 and 8, which fall within 12, so the
		// image loads and the title is set.
		if ((dirtyFlags & 12L) != 0L) {
			AppAdapter.loadImage(this.imageList, dataImUrl0Im);
			TextViewBindingAdapter.setText(this.titleList, dataTitle);
		}

		// The badge drawable and fonts don't depend on data, so they are set only on full
		// invalidation.
		if ((dirtyFlags & 8L) != 0L) {
			AppAdapter.loadImageR(this.primeImage,  R.drawable.secure);
			AppAdapter.setFont(this.primeText,  "KaushanScript.otf");
			AppAdapter.setFont(this.titleList,  "r.ttf");
		}

		// Visibility is reapplied for a new data object, a prime_ob change or full invalidation; a
		// null data hides both badge views.
		if ((dirtyFlags & 13L) != 0L) {
			this.primeImage.setVisibility(dataPrimeObViewVISIBLEViewGONE);
			this.primeText.setVisibility(dataPrimeObViewVISIBLEViewINVISIBLE);
		}

	}

	@NonNull
	public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
										  @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
										  @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.inflate(inflater, R.layout.item_list, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
										  @Nullable DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.item_list, null, false), bindingComponent);
	}

	@NonNull
	public static ItemListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemListBinding bind(@NonNull View view,
									   @Nullable DataBindingComponent bindingComponent) {
		// Throws a RuntimeException unless the root's tag equals the item_list layout marker, so a
		// wrong view is never mapped.
		if (!"layout/item_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		} else {
			return new ItemListBinding(bindingComponent, view);
		}
	}
}
