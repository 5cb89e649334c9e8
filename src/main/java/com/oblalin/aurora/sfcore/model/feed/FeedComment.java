package com.oblalin.aurora.sfcore.model.feed;

import com.oblalin.aurora.commons.model.report.ToxicityResult;

/**
 * A reply of a type-1 post: it has a post's parts, the text as typed (bodyRealText, with mention
 * names), the moderation check it was sent with, and whether it is highlighted on screen.
 */
public class FeedComment extends FeedItem {
    private String bodyRealText;
    private boolean highlight;
    private ToxicityResult toxicityResult;

    public String getBodyRealText() { return bodyRealText; }
    public void setBodyRealText(String bodyRealText) { this.bodyRealText = bodyRealText; }
    public boolean getHighlight() { return highlight; }
    public void setHighlight(boolean highlight) { this.highlight = highlight; }
    public ToxicityResult getToxicityResult() { return toxicityResult; }
    public void setToxicityResult(ToxicityResult toxicityResult) { this.toxicityResult = toxicityResult; }
}
