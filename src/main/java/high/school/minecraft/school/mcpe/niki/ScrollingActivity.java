/*
 * Builds the detail screen from the intent MainActivity sends. The Urls extra becomes a ViewModel
 * bound as post, and the CustomAd extra becomes an OurAd bound as ad. The map's picture URLs fill
 * a ViewPager, with one ImageView per page loaded through AppAdapter.loadImage. The titles
 * indicator is tied to that pager last.
 */
package high.school.minecraft.school.mcpe.niki;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import high.school.minecraft.school.mcpe.niki.adapters.AppAdapter;
import high.school.minecraft.school.mcpe.niki.databinding.ActivityScrollingBinding;
import high.school.minecraft.school.mcpe.niki.model.CustomAd;
import high.school.minecraft.school.mcpe.niki.model.Im;
import high.school.minecraft.school.mcpe.niki.model.OurAd;
import high.school.minecraft.school.mcpe.niki.model.Urls;

/**
 * The detail screen of one map: its pictures, title, description, install button and ad button.
 */
public class ScrollingActivity extends Activity {

    /**
     * Extra keys shared with MainActivity, which puts the values under these same names.
     */
    static final String URLS = "urls";
    static final String ADS = "ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on the extra holding the Urls that MainActivity puts there.
        Urls urls = (Urls) getIntent().getSerializableExtra(URLS);
        ActivityScrollingBinding binding = ActivityScrollingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setPost(new ViewModel(this, urls));
        binding.setAd(new OurAd(this, (CustomAd) getIntent().getSerializableExtra(ADS)));
        final ArrayList<Im> pictures = urls.getIm_url();
        // Pages are plain ImageViews, made on demand and removed when the pager drops them.
        // isViewFromObject compares identity because instantiateItem returns the view itself as
        // the page key.
        binding.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ScrollingActivity.this);
                AppAdapter.loadImage(image, pictures.get(position).getIm());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after the adapter is set. Until this call, moving the indicator does not move the
        // pager.
        binding.titles.setViewPager(binding.pager);
    }
}
