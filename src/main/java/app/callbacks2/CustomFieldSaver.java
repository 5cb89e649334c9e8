package app.callbacks2;

import java.util.List;

import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable;

import database.DatabaseManager;

/** Kind 0: stores the org's custom people fields, replacing the ones stored before. */
public final class CustomFieldSaver implements Runnable {
    public final List<CustomFilterTable> fields;
    public final int kind;

    public CustomFieldSaver(List<CustomFilterTable> fields, int kind) {
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DatabaseManager.getDatabase().customFilterDao().insertCustomFilters(fields);
    }
}
