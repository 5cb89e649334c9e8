package com.oblalin.aurora.zeus.utils;

/** Holds the callback for links tapped in expandable type-2 texts. */
public final class ExpandCollapseTextView {

    /** A tapped link; part tells which kind of span it came from. */
    public interface LinksClickInterface {
        void clickedLink(String link, int part);
    }
}
