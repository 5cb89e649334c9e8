package com.oblalin.aurora.commons.model.question;

/**
 * An option of the question and answer sort sheet or filter row: its label, the value sent to
 * the listing, whether it is chosen, and whether it is the last row (no divider below).
 */
public class QuesSortAndFilterItem {
    public String title;
    public String value;
    public boolean selected;
    public boolean isLast;

    public QuesSortAndFilterItem(String title, String value, boolean selected, boolean isLast) {
        this.title = title;
        this.value = value;
        this.selected = selected;
        this.isLast = isLast;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
