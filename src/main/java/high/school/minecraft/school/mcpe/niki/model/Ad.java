/*
 * Serializable pair of an ad title and the package name it points to; OurAd shows the title and
 * uses the package to open the store page and key the clicked flag.
 */
package high.school.minecraft.school.mcpe.niki.model;

import java.io.Serializable;

public class Ad implements Serializable {

    String title;
    String packagen;

    public Ad(String title, String packagen) {
        this.title = title;
        this.packagen = packagen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackagen() {
        return packagen;
    }

    public void setPackagen(String packagen) {
        this.packagen = packagen;
    }
}
