/*
 * Room update adapter for the home_carousal table. createQuery gives an UPDATE that sets all 42
 * columns and finds the row by _id. bind fills those 42 placeholders through bindColumns, then
 * binds the entity's _id to the WHERE placeholder at 43. bindColumns fills indexes 1 to 42 of any
 * statement whose first placeholders follow this column order. Primitive booleans are stored as 1
 * or 0; nullable Boolean and String fields are stored as SQL NULL when absent.
 */
package adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;

/** Updates one row of the home carousel table, found by its _id. */
public final class CarousalUpdateAdapter extends EntityDeletionOrUpdateAdapter<HomeCarousalEntity> {
    public final Object dao;
    public final int type;

    public CarousalUpdateAdapter(Object dao, RoomDatabase database, int type) {
        super(database);
        this.dao = dao;
        this.type = type;
    }

    @Override
    protected final String createQuery() {
        // With UPDATE OR ABORT, a constraint violation ends this statement with an error instead
        // of replacing or skipping the row. _id is set from the same entity it is matched by, so
        // the row keeps its key.
        return "UPDATE OR ABORT `home_carousal` SET `_id` = ?,`id` = ?,`layout` = ?,`title` = ?,`type` = ?,`contentType` = ?,`contentId` = ?,`contentUrl` = ?,`isVideo` = ?,`oembedExit` = ?,`isFaceBookCampaignShared` = ?,`isLinkedinCampaignShared` = ?,`isTwitterCampaignShared` = ?,`startDate` = ?,`endDate` = ?,`monthDate` = ?,`isAllDay` = ?,`startsAt` = ?,`hasRead` = ?,`endsAt` = ?,`isMustRead` = ?,`publishedAt` = ?,`modifiedAt` = ?,`timezoneName` = ?,`isMultiDay` = ?,`imgUrl` = ?,`campaignUrl` = ?,`peopleId` = ?,`siteId` = ?,`siteName` = ?,`providerName` = ?,`isPrivateSite` = ?,`campaignId` = ?,`html` = ?,`authorName` = ?,`userId` = ?,`isFacebookEnabled` = ?,`isTwitterEnabled` = ?,`isLinkedinEnabled` = ?,`description` = ?,`createddate` = ?,`campaignDefaultDescription` = ? WHERE `_id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, HomeCarousalEntity entity) {
        bindColumns(statement, entity);
        // Index 43 is the WHERE placeholder and comes after the 42 SET values, so changing the
        // column list also moves this index.
        statement.bindLong(43, entity._id);
    }

    /** Binds the 42 columns of a home carousel row, in table order, from index 1. */
    public static void bindColumns(SupportSQLiteStatement statement, HomeCarousalEntity entity) {
        // Each index is the column's place in the SET list of createQuery. Adding a column shifts
        // every later index, including 43 in bind.
        statement.bindLong(1, entity._id);
        bindText(statement, 2, entity.id);
        bindText(statement, 3, entity.layout);
        bindText(statement, 4, entity.title);
        bindText(statement, 5, entity.type);
        bindText(statement, 6, entity.contentType);
        bindText(statement, 7, entity.contentId);
        bindText(statement, 8, entity.contentUrl);
        // Primitive booleans are always bound as 1 or 0, never NULL.
        statement.bindLong(9, entity.isVideo ? 1L : 0L);
        statement.bindLong(10, entity.oembedExit ? 1L : 0L);
        statement.bindLong(11, entity.isFaceBookCampaignShared ? 1L : 0L);
        statement.bindLong(12, entity.isLinkedinCampaignShared ? 1L : 0L);
        statement.bindLong(13, entity.isTwitterCampaignShared ? 1L : 0L);
        bindText(statement, 14, entity.startDate);
        bindText(statement, 15, entity.endDate);
        bindText(statement, 16, entity.monthDate);
        // Boxed flags such as isAllDay have three states: true binds 1, false binds 0 and null
        // binds NULL.
        bindFlag(statement, 17, entity.isAllDay);
        bindText(statement, 18, entity.startsAt);
        bindFlag(statement, 19, entity.hasRead);
        bindText(statement, 20, entity.endsAt);
        bindFlag(statement, 21, entity.isMustRead);
        bindText(statement, 22, entity.publishedAt);
        bindText(statement, 23, entity.modifiedAt);
        bindText(statement, 24, entity.timezoneName);
        bindFlag(statement, 25, entity.isMultiDay);
        bindText(statement, 26, entity.imgUrl);
        bindText(statement, 27, entity.campaignUrl);
        bindText(statement, 28, entity.peopleId);
        bindText(statement, 29, entity.siteId);
        bindText(statement, 30, entity.siteName);
        bindText(statement, 31, entity.providerName);
        statement.bindLong(32, entity.isPrivateSite ? 1L : 0L);
        bindText(statement, 33, entity.campaignId);
        bindText(statement, 34, entity.html);
        bindText(statement, 35, entity.authorName);
        bindText(statement, 36, entity.userId);
        statement.bindLong(37, entity.isFacebookEnabled ? 1L : 0L);
        statement.bindLong(38, entity.isTwitterEnabled ? 1L : 0L);
        statement.bindLong(39, entity.isLinkedinEnabled ? 1L : 0L);
        bindText(statement, 40, entity.description);
        bindText(statement, 41, entity.createddate);
        bindText(statement, 42, entity.campaignDefaultDescription);
    }

    /**
     * A null string is bound with bindNull instead of being passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1L : 0L);
        }
    }
}
