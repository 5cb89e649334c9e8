package app.newsletter.db;

import androidx.appcompat.view.menu.e_2;

import app.callbacks3.Database;

public final class DeleteStatementSource extends e_2 {
    // selects which delete statement this instance produces
    public final int type;
    public final Object dao;

    public DeleteStatementSource(Object obj, Database database, int i) {
        super(database);
        this.type = i;
        this.dao = obj;
    }

    @Override // androidx.appcompat.view.menu.e_2
    public final String d() {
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
