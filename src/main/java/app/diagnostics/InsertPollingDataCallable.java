/*
 * Inserts the given data through the DAO's insertion adapter inside one database transaction,
 * which commits only if the insert returns without throwing.
 */
package app.diagnostics;

import app.newsletter.db.NewsletterAwarenessDaoImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one newsletter polling row through the DAO's insert adapter, in a transaction.
 */
public final class InsertPollingDataCallable implements Callable<Unit> {
    public final int kind;
    public final NewsletterAwarenessDaoImpl dao;
    public final Object data;

    public InsertPollingDataCallable(int kind, NewsletterAwarenessDaoImpl dao, Object data) {
        this.kind = kind;
        this.dao = dao;
        this.data = data;
    }

    @Override
    public final Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(data);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // This runs even when insert throws; setTransactionSuccessful has then not run, so the
            // transaction is rolled back and the exception still reaches the caller.
            dao.database.endTransaction();
        }
    }
}
