/*
 * Kotlin Function1 callback that takes the chosen report reason string and forwards it, with the
 * stored position, to a report handler picked by mode. It always returns Unit.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply;

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportCallback implements Function1 {
    public final int mode;
    public final Object owner;
    public final int position;

    @Override
    public Object invoke(Object o) {
        String reportReason = (String) o;

        switch (mode) {
            case 0:
                // A position of -1 skips the report in mode 0 and the default mode; mode 1
                // forwards it without this check.
                if (position != -1) {
                    ReplyHolder holder = (ReplyHolder) owner;
                    // Comment reports carry the "reportComment" tag, while mode 1 uses
                    // "reportFeed" on the fragment itself.
                    holder.menuHandler.reportHandler.reportPost2(position, reportReason, "reportComment");
                }
                break;
            case 1: {
                int status = ReplyFragment.defaultStatus;
                ((ReplyFragment) owner).reportPost2(position, reportReason, "reportFeed");
                break;
            }
            default:
                if (position != -1) {
                    ((FeedAdapter) owner).feedFragment.reportPost(reportReason, position);
                }
        }
        return Unit.INSTANCE;
    }

    public ReportCallback(Object obj, int position, int mode) {
        this.mode = mode;
        this.owner = obj;
        this.position = position;
    }
}
