/*
 * Gson fills ads from the same JSON that Model reads. Being Serializable lets it travel as an
 * intent extra.
 */
package high.school.minecraft.school.mcpe.niki.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ads of the data file, in the order OurAd shows them.
 */
public class CustomAd implements Serializable {

    private ArrayList<Ad> ads;

    public ArrayList<Ad> getAds() {
        return ads;
    }
}
