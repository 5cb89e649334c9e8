/*
 * Bundles a ContentDetailItem with its int index and a selected flag.
 */
package app.events3;

import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem;

public final class ItemHolder {
    public ContentDetailItem detail;
    public int index;
    public boolean selected;
}
