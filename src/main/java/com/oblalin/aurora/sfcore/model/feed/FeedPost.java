package com.oblalin.aurora.sfcore.model.feed;

import com.oblalin.aurora.commons.model.report.ToxicityResult;

/** A post just written on the compose screen, broadcast to the feed while it is sent. */
public class FeedPost extends FeedItem2 {
    private ToxicityResult toxicityResult;

    public ToxicityResult getToxicityResult() { return toxicityResult; }
    public void setToxicityResult(ToxicityResult toxicityResult) { this.toxicityResult = toxicityResult; }
}
