/*
 * Wraps a list of Urls entries; the getter and setter hand over the list reference itself, so
 * callers share it.
 */
package high.school.minecraft.school.mcpe.niki.model;

import java.util.ArrayList;

public class Model {

    private ArrayList<Urls> urls;

    public Model(ArrayList<Urls> urls) {
        this.urls = urls;
    }

    public ArrayList<Urls> getUrlses() {
        return urls;
    }

    public void setUrlses(ArrayList<Urls> urls) {
        this.urls = urls;
    }
}
