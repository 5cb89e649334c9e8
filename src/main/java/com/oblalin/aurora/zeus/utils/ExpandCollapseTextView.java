package com.oblalin.aurora.zeus.utils;

/** Holds the callback for links tapped in expandable type-2 texts. */
public final class ExpandCollapseTextView {

    /** A tapped link; part tells which kind of span it came from. The same callback as type 1's. */
    public interface LinksClickInterface extends com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface {
        /** A link that the host resolves itself; by default handled as a tapped link. */
        default void handleLinkClick(String link, int position) {
            clickedLink(link, position);
        }
    }
}
