/* Stand-in for the image picker library (no registry serves it): the picker's settings, filled by its builder. */
package c.a.a;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** Whether the picker starts on the device's whole album. */
    public static boolean p = true;
    /** Most and fewest pictures to pick. */
    public int i = 1;
    public int j = 1;
    /** Image types left out of the list. */
    public List<f> e = new ArrayList<>();
    /** Title of the picker screen. */
    public String u = "";
    public int actionBarColor;
    public int statusBarColor;
    public boolean lightStatusBar;
    public int thumbnailSize = 200;
    public boolean camera;
    public String limitReachedText = "";
    public String nothingSelectedText = "";
    public c.a.a.h.a.a.a adapter;
}
