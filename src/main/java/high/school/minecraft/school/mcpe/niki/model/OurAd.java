/*
 * Picks one not-yet-clicked ad from a CustomAd list and exposes its title and presence through
 * observable fields for data binding. The constructor drops leading ads already marked clicked in
 * PreferencesControl, so the shown ad always sits at index 0. adClick records the click, moves on
 * to the next unclicked ad, and opens the store page for the clicked package.
 */
package high.school.minecraft.school.mcpe.niki.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.view.View;

import high.school.minecraft.school.mcpe.niki.PreferencesControl;
import high.school.minecraft.school.mcpe.niki.adapters.ObservabString;

public class OurAd {

    private CustomAd ads;
    private String packageName;
    private Context context;

    public final ObservableBoolean isAdExist = new ObservableBoolean(false);

    public final ObservabString titleAd = new ObservabString();

    public OurAd(Context c, CustomAd ads) {
        this.ads = ads;
        context = c;
        if (ads != null) {
            // Each clicked ad is removed and i is stepped back, so i stays 0; the loop ends once
            // an unclicked ad is found or the list is empty.
            for (int i = 0; ads.getAds().size() > 0; i++) {
                String p = ads.getAds().get(i).getPackagen();
                if (!PreferencesControl.getIsAdClicked(c, p)) {
                    packageName = p;
                    titleAd.set(ads.getAds().get(i).getTitle());
                    isAdExist.set(true);
                    break;
                } else {
                    ads.getAds().remove(i);
                    i--;
                }
            }
        }
    }


    /**
     * Drops the current ad at index 0 and recurses past clicked ones; when none remain, isAdExist
     * turns false and packageName keeps its last value.
     */
    private void setAd() {
        ads.getAds().remove(0);
        if (ads.getAds().isEmpty()) {
            isAdExist.set(false);
        } else {
            packageName = ads.getAds().get(0).getPackagen();
            if (!PreferencesControl.getIsAdClicked(context, packageName)) {
                titleAd.set(ads.getAds().get(0).getTitle());
            } else {
                setAd();
            }
        }
    }

    public void adClick(View view) {
        PreferencesControl.setAdClicked(context, packageName, true);
        // setAd() replaces packageName, so keep the clicked one
        String clickedPackage = packageName;
        Uri uri = Uri.parse("market://details?id=" + clickedPackage);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        setAd();
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + clickedPackage)));
        }
    }
}
