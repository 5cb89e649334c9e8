package app.events3;

import android.content.Intent;

/**
 * All fields are public; the codes start at zero and handled starts false.
 */
public final class ShareAction {
    public String label;
    public Intent intent;
    public int requestCode;
    public int resultCode;
    public boolean handled;

    /** The edited about text a handled action carries. */
    public String getAboutText() {
        return label;
    }
}
