/*
 * Serializable record of one map entry: its download URL, image list, title and two descriptions,
 * plus a prime flag. The flag is kept twice, as a plain boolean for code and as an
 * ObservableBoolean for bound views.
 */
package high.school.minecraft.school.mcpe.niki.model;

import android.databinding.ObservableBoolean;

import java.io.Serializable;
import java.util.ArrayList;

public class Urls implements Serializable {

    private String map_url;


    private ArrayList<Im> im_url;
    private boolean prime;
    private String title;
    private String desc;

    private String desc_ru;
    /**
     * Has no setter, so every instance returns this label.
     */
    private String primetext = "V.I.P.";
    /**
     * Follows prime: the constructor and setPrime set both.
     */
    public ObservableBoolean prime_ob = new ObservableBoolean(false);

    /**
     * Leaves every field null and both prime values false, so they still agree.
     */
    public Urls() {

    }

    public Urls(String map_url, ArrayList<Im> im_url, boolean prime, String title,String desc,String desc_ru) {
        this.map_url = map_url;
        this.im_url = im_url;
        this.prime = prime;
        this.prime_ob.set(prime);
        this.title = title;
        this.desc = desc;
        this.desc_ru = desc_ru;
    }

    public String getPrimetext() {
        return primetext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Im> getIm_url() {
        return im_url;
    }

    public void setIm_url(ArrayList<Im> im_url) {
        this.im_url = im_url;
    }

    public String getMap_url() {
        return map_url;
    }

    public void setMap_url(String map_url) {
        this.map_url = map_url;
    }

    public boolean isPrime() {
        return prime;
    }

    /**
     * Updates the observable as well as the plain field, so bound views are notified; writing
     * prime alone would leave prime_ob stale.
     */
    public void setPrime(boolean prime) {
        prime_ob.set(prime);
        this.prime = prime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_ru() {
        return desc_ru;
    }

    public void setDesc_ru(String desc_ru) {
        this.desc_ru = desc_ru;
    }
}
