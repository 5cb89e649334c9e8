/*
 * Maps each received MentionItem to a RecentMentions row numbered by its position, then passes the
 * whole list to the mentions DAO on an IO thread; errors are only logged.
 */
package callbacks;

import java.util.ArrayList;
import java.util.List;

import app.core2.ErrorLogger;
import app.zeus.db.AnalyticsTracker;
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import mentionmodel.MentionItem;

/**
 * Receives the joined mention suggestions (kind 1, from ContentActions.loadMentions) and stores
 * them, in their order, as the type-2 database's default suggestions.
 */
public final class MentionSubscriber extends DisposableSingleObserver<Object> {
    public final Object owner;
    public final int kind;

    public MentionSubscriber(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        // Filled completely before scheduling, then captured by the IO task; nothing here changes
        // it afterwards.
        final List<RecentMentions> suggestions = new ArrayList<>();
        int position = 0;
        // A value that is not a List, or an entry that is not a MentionItem, throws
        // ClassCastException here.
        for (Object entry : (List<?>) value) {
            MentionItem item = (MentionItem) entry;
            RecentMentions row = new RecentMentions();
            // Numbered from 0 in list order, so the third item gets 2.
            row.setPostion(position++);
            // The people id is stored when present, otherwise the item's own id.
            row.setUserId(item.peopleId != null ? item.peopleId : item.id);
            row.setUrl(item.url);
            row.setType(item.listType);
            row.setName(item.name);
            row.setImg(item.img);
            row.setId(item.id);
            // Only Boolean.TRUE stores 1; false and null both store 0.
            row.setPrivateSite(Boolean.TRUE.equals(item.isPrivate) ? 1 : 0);
            suggestions.add(row);
        }
        // Stored off the main thread, where this observer is called.
        Schedulers.io().scheduleDirect(() -> AnalyticsTracker.getInstance().getDatabase().recentMentionsDao().replaceMentionsSuggestions(suggestions));
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.logException(e);
    }
}
