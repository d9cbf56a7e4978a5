/*
 * Font file names used for title, version and creator text.
 */
package high.school.minecraft.school.mcpe.niki.utils;

public class Constants {

    public static final String TITLE_FONT = "KaushanScript.otf";
    public static final String VERSION_FONT = "tusj.ttf";
    public static final String CREATOR_FONT = "r.ttf";
}
