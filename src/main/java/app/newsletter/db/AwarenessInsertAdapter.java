/*
 * A Room insertion adapter that serves several tables from one class, choosing both the INSERT OR
 * REPLACE statement and the column binding from the same type value. Room calls createQuery to
 * build the statement and bind for each item, so the two switches must stay aligned: the
 * placeholder count of the chosen SQL has to match the columns bound. Type 8 writes home_carousal
 * rows, type 0 NewsletterPollingData rows, and any other type awareness_check rows. With OR
 * REPLACE, a row whose key already exists is overwritten instead of failing the insert.
 */
package app.newsletter.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import adapters.CarousalUpdateAdapter;
import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData;

/**
 * Insert statement of the newsletter and awareness tables; type 0 writes NewsletterPollingData
 * rows, types 2 and 3 awareness_check rows.
 */
public final class AwarenessInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed at construction, so one adapter always pairs the same SQL with the same binder.
     */
    public final int type;
    public final Object dao;

    public AwarenessInsertAdapter(Object dao, RoomDatabase database, int type) {
        super(database);
        this.type = type;
        this.dao = dao;
    }

    @Override
    protected final String createQuery() {
        switch (this.type) {
            case 8:
                // nullif(?, 0) stores an _id bound as 0 as NULL rather than as the value 0.
                return "INSERT OR REPLACE INTO `home_carousal` (`_id`,`id`,`layout`,`title`,`type`,`contentType`,`contentId`,`contentUrl`,`isVideo`,`oembedExit`,`isFaceBookCampaignShared`,`isLinkedinCampaignShared`,`isTwitterCampaignShared`,`startDate`,`endDate`,`monthDate`,`isAllDay`,`startsAt`,`hasRead`,`endsAt`,`isMustRead`,`publishedAt`,`modifiedAt`,`timezoneName`,`isMultiDay`,`imgUrl`,`campaignUrl`,`peopleId`,`siteId`,`siteName`,`providerName`,`isPrivateSite`,`campaignId`,`html`,`authorName`,`userId`,`isFacebookEnabled`,`isTwitterEnabled`,`isLinkedinEnabled`,`description`,`createddate`,`campaignDefaultDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 0:
                return "INSERT OR REPLACE INTO `NewsletterPollingData` (`blockId`,`newsletterid`,`sessionId`,`createdAt`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `awareness_check` (`contentId`,`lastSavedQuesId`,`lastSavedQuesPos`,`jsonString`) VALUES (?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object item) {
        // The item is cast to the class that matches the type, so passing an entity of another
        // table throws ClassCastException.
        switch (this.type) {
            case 8:
                CarousalUpdateAdapter.bindColumns(statement, (HomeCarousalEntity) item);
                return;
            case 0: {
                NewsletterPollingData data = (NewsletterPollingData) item;
                // Indices are 1-based and follow the column order of the INSERT above: blockId,
                // newsletterid, sessionId, createdAt.
                bindText(statement, 1, data.getBlockId());
                bindText(statement, 2, data.getNewsletterid());
                bindText(statement, 3, data.getSessionId());
                bindText(statement, 4, data.getCreatedAt());
                return;
            }
            default: {
                AwarenessCheckEntity entity = (AwarenessCheckEntity) item;
                bindText(statement, 1, entity.getContentId());
                bindText(statement, 2, entity.getLastSavedQuesId());
                // The position is bound as an integer, unlike the other three columns, which are
                // text.
                statement.bindLong(3, entity.getLastSavedQuesPos());
                bindText(statement, 4, entity.getJsonString());
            }
        }
    }

    /**
     * A null field becomes SQL NULL through bindNull and never reaches bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
