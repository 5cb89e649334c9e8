package app.events3;

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailInfo;

/**
 * detail starts null, index starts at zero and selected starts false until assigned.
 */
public final class ItemHolder {
    public ContentDetailInfo detail;
    public int index;
    public boolean selected;
}
