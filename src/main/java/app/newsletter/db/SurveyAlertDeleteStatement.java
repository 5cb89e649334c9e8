/*
 * Room shared DELETE statement for survey_alert: type 0 clears the whole table, and any other type
 * deletes the single row whose id is bound to the placeholder.
 */
package app.newsletter.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SurveyAlertDeleteStatement extends SharedSQLiteStatement {
    public final int type;

    public SurveyAlertDeleteStatement(RoomDatabase database, int i) {
        super(database);
        this.type = i;
    }

    @Override
    protected final String createQuery() {
        switch (this.type) {
            case 0:
                return "DELETE FROM survey_alert";
            default:
                return "DELETE FROM survey_alert WHERE id = ?";
        }
    }
}
