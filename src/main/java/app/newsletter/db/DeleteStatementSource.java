/*
 * Supplies Room with one fixed DELETE statement, chosen by the type given at construction; Room
 * compiles the string once and reuses the statement.
 */
package app.newsletter.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatementSource extends SharedSQLiteStatement {
    // selects which delete statement this instance produces
    public final int type;
    public final Object dao;

    public DeleteStatementSource(Object obj, RoomDatabase database, int i) {
        super(database);
        this.type = i;
        this.dao = obj;
    }

    @Override
    protected final String createQuery() {
        // Types 0 and 1 clear NewsletterPollingData, and types 2 and 3 delete awareness_check rows
        // matching a bound contentId. Any other value clears home_carousal.
        switch (this.type) {
            case 0:
                return "DELETE FROM NewsletterPollingData";
            case 1:
                return "DELETE FROM NewsletterPollingData";
            case 2:
                return "DELETE FROM awareness_check where contentId =?";
            case 3:
                return "DELETE FROM awareness_check where contentId =?";
            default:
                return "DELETE FROM home_carousal";
        }
    }
}
