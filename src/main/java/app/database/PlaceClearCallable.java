/*
 * Runs PlaceDaoImpl's shared clear statement in one transaction and is passed to
 * CoroutinesRoom.execute by PlaceDaoImpl.clearAll. The statement is acquired before the
 * transaction and released in finally after endTransaction, so it is handed back even when
 * execution throws.
 */
package app.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaceClearCallable implements Callable<Unit> {
    public final PlaceDaoImpl dao;

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = dao.clearStatement.acquire();
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.clearStatement.release(_stmt);
        }
    }

    public PlaceClearCallable(PlaceDaoImpl dao) {
        this.dao = dao;
    }
}
