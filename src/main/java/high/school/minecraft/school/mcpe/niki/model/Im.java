/*
 * Serializable holder for one image string; Urls keeps a list of these as its image set.
 */
package high.school.minecraft.school.mcpe.niki.model;

import java.io.Serializable;

public class Im implements Serializable {


    String im;

    public Im(String im) {
        this.im = im;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }
}
