package app.newsletter.db;

import androidx.appcompat.view.menu.e_2;

import app.callbacks3.Database;

public final class SurveyAlertDeleteStatement extends e_2 {
    public final int type;

    public SurveyAlertDeleteStatement(Database database, int i) {
        super(database);
        this.type = i;
    }

    @Override // androidx.appcompat.view.menu.e_2
    public final String d() {
        switch (this.type) {
            case 0:
                return "DELETE FROM survey_alert";
            default:
                return "DELETE FROM survey_alert WHERE id = ?";
        }
    }
}
