/*
 * Deletes a batch inside one transaction on the DAO's database, binding each id in turn to one
 * shared statement.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Deletes the members of the given user ids, one by one, with the deletion adapter's statement. */
public final class PlaceDeleteManyCallable implements Callable<Unit> {
    public final PlaceDaoImpl dao;
    public final List userIds;

    public PlaceDeleteManyCallable(PlaceDaoImpl dao, List userIds) {
        this.dao = dao;
        this.userIds = userIds;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement stmt = dao.deletionAdapter.acquire();
        dao.database.beginTransaction();
        try {
            for (Object id : userIds) {
                // Each element must be a Number. Anything else throws, which ends the transaction
                // without success and undoes earlier deletes.
                stmt.bindLong(1, ((Number) id).longValue());
                stmt.executeUpdateDelete();
            }
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The finally block ends the transaction and releases the statement even when a delete
            // throws.
            dao.database.endTransaction();
            dao.deletionAdapter.release(stmt);
        }
    }
}
