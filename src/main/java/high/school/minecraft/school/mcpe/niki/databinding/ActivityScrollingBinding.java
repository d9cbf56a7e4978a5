/*
 * Binds the activity_scrolling layout to two model objects, a ViewModel post and an OurAd ad.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose inputs
 * changed. Four observables are watched through numbered slots (0 isDownload, 1 isAdExist, 2
 * titleAd, 3 prime_ob), and each pass re-subscribes them to whatever the current post and ad hold.
 * Button clicks go through two numbered callbacks that read the current post or ad at click time,
 * and static inflate and bind methods build the binding from the layout or from an already
 * inflated, tagged view.
 */
package high.school.minecraft.school.mcpe.niki.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import high.school.minecraft.school.mcpe.niki.R;
import high.school.minecraft.school.mcpe.niki.ViewModel;
import high.school.minecraft.school.mcpe.niki.adapters.ObservabString;
import high.school.minecraft.school.mcpe.niki.model.OurAd;

public class ActivityScrollingBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits are 1 isDownload, 2 isAdExist, 4 titleAd, 8 prime_ob, 32 ad replaced, 64
     * post replaced and 128 full invalidation. executeBindings adds higher bits only to its local
     * copy, to record which branch each boolean chose.
     */
    private long mDirtyFlags;
    @Nullable
    private OurAd mAd;
    @NonNull
    public final Button adItem;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button install;
    @Nullable
    private Integer mIndex;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    public final ViewPager pager;
    @Nullable
    private ViewModel mPost;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final TextView titleItem;
    @NonNull
    public final CirclePageIndicator titles;

    static {
        sIncludes = null;
        // Only pager and titles are listed here. They are found by id at indices 5 and 6 of the
        // bindings array but get no bound values, so executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.titles, 6);
    }

    public ActivityScrollingBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // All bits are set until invalidateAll below narrows the mask to 128, so the first pass
        // runs every branch.
        this.mDirtyFlags = -1L;
        // Collects 7 views: indices 0 to 4 are the bound views, and 5 and 6 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.adItem = (Button) bindings[2];
        // Clears the tag that mapBindings used to locate this view.
        this.adItem.setTag(null);
        this.description = (TextView) bindings[4];
        this.description.setTag(null);
        this.install = (Button) bindings[1];
        this.install.setTag(null);
        this.pager = (ViewPager) bindings[5];
        this.scroll = (ScrollView) bindings[0];
        this.scroll.setTag(null);
        this.titleItem = (TextView) bindings[3];
        this.titleItem.setTag(null);
        this.titles = (CirclePageIndicator) bindings[6];
        setRootTag(root);
        // The numbers are source ids handed back to _internalCallbackOnClick: 1 for install and 2
        // for adItem.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, since bit 128 alone enables every
            // branch of executeBindings.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes by variable id: 5 is index, 1 is ad and 6 is post. Any other id returns false, so the
     * caller knows the variable is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            this.setIndex((Integer) variable);
        } else if (1 == variableId) {
            this.setAd((OurAd) variable);
        } else if (6 == variableId) {
            this.setPost((ViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
    }

    @Nullable
    public Integer getIndex() {
        return this.mIndex;
    }

    public void setAd(@Nullable OurAd Ad) {
        this.mAd = Ad;
        // Bit 32 makes the next pass re-read isAdExist and titleAd and re-subscribe slots 1 and 2
        // to the new ad's observables. A null ad hides adItem and sets its text to null.
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OurAd getAd() {
        return this.mAd;
    }

    public void setPost(@Nullable ViewModel Post) {
        this.mPost = Post;
        // Bit 64 re-reads title, description, prime_ob and isDownload from the new post. With a
        // null post both text views get null, and install falls back to the install colour with
        // null text.
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ViewModel getPost() {
        return this.mPost;
    }

    /**
     * Called when a watched observable in slot 0 to 3 changes; returning true signals that a
     * rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangePostIsDownload((ObservableBoolean) object, fieldId);
                break;
            case 1:
                result = this.onChangeAdIsAdExist((ObservableBoolean) object, fieldId);
                break;
            case 2:
                result = this.onChangeAdTitleAd((ObservabString) object, fieldId);
                break;
            case 3:
                result = this.onChangePostPrimeOb((ObservableBoolean) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangePostIsDownload(ObservableBoolean PostIsDownload, int fieldId) {
        boolean result = false;
        // Only fieldId 0 marks bit 1; any other field id is ignored and returns false, and the
        // other three handlers follow the same rule for their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                result = true;
            }
        }

        return result;
    }

    private boolean onChangeAdIsAdExist(ObservableBoolean AdIsAdExist, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                result = true;
            }
        }

        return result;
    }

    private boolean onChangeAdTitleAd(ObservabString AdTitleAd, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                result = true;
            }
        }

        return result;
    }

    private boolean onChangePostPrimeOb(ObservableBoolean PostPrimeOb, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                result = true;
            }
        }

        return result;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and zeroes the flags under the lock, so a change arriving while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ObservableBoolean postIsDownload = null;
        ObservableBoolean adIsAdExist = null;
        ObservabString adTitleAd = null;
        String postPlay = null;
        String postLock = null;
        boolean adIsAdExistGet = false;
        OurAd ad = this.mAd;
        String postDescription = null;
        int postPrimeObInstallAndroidColorImporttPostIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = 0;
        int postIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = 0;
        String adTitleAdGet = null;
        String postTitle = null;
        boolean postPrimeObGet = false;
        ObservableBoolean postPrimeOb = null;
        int adIsAdExistViewVISIBLEViewGONE = 0;
        boolean postIsDownloadGet = false;
        String postInstall = null;
        ViewModel post = this.mPost;
        String postIsDownloadPostPlayPostInstall = null;
        String postPrimeObPostLockPostIsDownloadPostPlayPostInstall = null;
        // Mask 166 is 128, 32, 4 and 2: full invalidation, a new ad, a titleAd change or an
        // isAdExist change.
        if ((dirtyFlags & 166L) != 0L) {
            if ((dirtyFlags & 162L) != 0L) {
                if (ad != null) {
                    adIsAdExist = ad.isAdExist;
                }

                // Subscribes slot 1 to the current ad's isAdExist in place of any earlier one, so
                // its later changes come back through onFieldChange case 1.
                this.updateRegistration(1, adIsAdExist);
                if (adIsAdExist != null) {
                    adIsAdExistGet = adIsAdExist.get();
                }

                if ((dirtyFlags & 162L) != 0L) {
                    if (adIsAdExistGet) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                // The ad button hides whenever isAdExist is false or absent.
                adIsAdExistViewVISIBLEViewGONE = adIsAdExistGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 164L) != 0L) {
                if (ad != null) {
                    adTitleAd = ad.titleAd;
                }

                this.updateRegistration(2, adTitleAd);
                if (adTitleAd != null) {
                    adTitleAdGet = adTitleAd.get();
                }
            }
        }

        // Mask 201 is 128, 64, 8 and 1. An isDownload change also enters here, because what
        // install shows depends on prime_ob first.
        if ((dirtyFlags & 201L) != 0L) {
            if ((dirtyFlags & 192L) != 0L && post != null) {
                postDescription = post.getDescription();
                postTitle = post.getTitle();
            }

            if (post != null) {
                postPrimeOb = post.prime_ob;
            }

            this.updateRegistration(3, postPrimeOb);
            if (postPrimeOb != null) {
                postPrimeObGet = postPrimeOb.get();
            }

            // Local bits pick the branch. prime_ob true adds 512 and 131072, which lead to the
            // lock text. prime_ob false adds 256 and 65536, which lead to a colour and text taken
            // from isDownload.
            if ((dirtyFlags & 201L) != 0L) {
                if (postPrimeObGet) {
                    dirtyFlags = dirtyFlags | 512L | 131072L;
                } else {
                    dirtyFlags = dirtyFlags | 256L | 65536L;
                }
            }
        }

        // 196864 is 256, 65536 and 131072. isDownload is read and subscribed only when prime_ob is
        // false (65792 is 256 plus 65536); with prime_ob true only getLock is fetched.
        if ((dirtyFlags & 196864L) != 0L) {
            if ((dirtyFlags & 65792L) != 0L) {
                if (post != null) {
                    postIsDownload = post.isDownload;
                }

                this.updateRegistration(0, postIsDownload);
                if (postIsDownload != null) {
                    postIsDownloadGet = postIsDownload.get();
                }

                // With prime_ob false, isDownload true adds 2048 and false adds 1024. The colour
                // itself is picked just below from the same value.
                if ((dirtyFlags & 256L) != 0L) {
                    if (postIsDownloadGet) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // 32768 means fetch getPlay and 16384 means fetch getInstall, so only one of the
                // two strings is read.
                if ((dirtyFlags & 65536L) != 0L) {
                    if (postIsDownloadGet) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                if ((dirtyFlags & 256L) != 0L) {
                    if (postIsDownloadGet) {
                        postIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = this.getColorFromResource(this.install, R.color.play);
                    } else {
                        postIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = this.getColorFromResource(this.install, R.color.install);
                    }
                }
            }

            if ((dirtyFlags & 131072L) != 0L && post != null) {
                postLock = post.getLock();
            }
        }

        // For example, prime_ob true gives the importt colour. prime_ob false with isDownload true
        // gives play, and with isDownload false gives install.
        if ((dirtyFlags & 201L) != 0L) {
            if (postPrimeObGet) {
                postPrimeObInstallAndroidColorImporttPostIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = this.getColorFromResource(this.install, R.color.importt);
            } else {
                postPrimeObInstallAndroidColorImporttPostIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall = postIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall;
            }
        }

        if ((dirtyFlags & 32768L) != 0L && post != null) {
            postPlay = post.getPlay();
        }

        if ((dirtyFlags & 16384L) != 0L && post != null) {
            postInstall = post.getInstall();
        }

        if ((dirtyFlags & 65536L) != 0L) {
            if (postIsDownloadGet) {
                postIsDownloadPostPlayPostInstall = postPlay;
            } else {
                postIsDownloadPostPlayPostInstall = postInstall;
            }
        }

        // The text follows the same order: lock when prime_ob is true, otherwise play or install
        // according to isDownload.
        if ((dirtyFlags & 201L) != 0L) {
            if (postPrimeObGet) {
                postPrimeObPostLockPostIsDownloadPostPlayPostInstall = postLock;
            } else {
                postPrimeObPostLockPostIsDownloadPostPlayPostInstall = postIsDownloadPostPlayPostInstall;
            }
        }

        // Text and visibility are applied only for the bits that can change them, so an unrelated
        // post update leaves adItem untouched.
        if ((dirtyFlags & 164L) != 0L) {
            TextViewBindingAdapter.setText(this.adItem, adTitleAdGet);
        }

        // Listeners are set only on full invalidation. The callbacks read mPost and mAd at click
        // time, so replacing either needs no new listener.
        if ((dirtyFlags & 128L) != 0L) {
            this.adItem.setOnClickListener(this.mCallback2);
            this.install.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 162L) != 0L) {
            this.adItem.setVisibility(adIsAdExistViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 192L) != 0L) {
            TextViewBindingAdapter.setText(this.description, postDescription);
            TextViewBindingAdapter.setText(this.titleItem, postTitle);
        }

        if ((dirtyFlags & 201L) != 0L) {
            // The chosen colour int becomes a ColorDrawable background.
            ViewBindingAdapter.setBackground(this.install, Converters.convertColorToDrawable(postPrimeObInstallAndroidColorImporttPostIsDownloadInstallAndroidColorPlayInstallAndroidColorInstall));
            TextViewBindingAdapter.setText(this.install, postPrimeObPostLockPostIsDownloadPostPlayPostInstall);
        }

    }

    /**
     * Dispatches clicks by the source id given in the constructor: 1 calls post.install and 2
     * calls ad.adClick, each with the clicked view. A null post or ad, or an unknown id, makes the
     * click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OurAd ad;
        ViewModel post;
        switch (sourceId) {
            case 1:
                post = this.mPost;
                if (post != null) {
                    post.install(callbackArg_0);
                }
                return;
            case 2:
                ad = this.mAd;
                if (ad != null) {
                    ad.adClick(callbackArg_0);
                }
                return;
            default:
        }
    }

    @NonNull
    public static ActivityScrollingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScrollingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(
                inflater, R.layout.activity_scrolling, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityScrollingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScrollingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its root tag.
        return bind(inflater.inflate(R.layout.activity_scrolling, null, false),
                bindingComponent);
    }

    @NonNull
    public static ActivityScrollingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScrollingBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal the layout marker string. Any other view, including one with no
        // tag, throws a RuntimeException instead of mapping the wrong views.
        if (!"layout/activity_scrolling_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityScrollingBinding(bindingComponent, view);
        }
    }
}
