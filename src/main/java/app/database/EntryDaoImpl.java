/*
 * Room data access object for ShareMember rows. Each DAO method wraps its work in a Callable and
 * hands it to CoroutinesRoom.execute, which resumes the given continuation with the result. The
 * writes (insertRoute, insertRoutes, clearAll) pass the transaction flag and also open an explicit
 * transaction, which commits only if setTransactionSuccessful is reached before endTransaction.
 * The constructor builds the two adapters and the clear statement once from the same database, and
 * every call reuses them. getAll reads every row of its query into a new ShareMember list.
 */
package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import app.model.ShareMember;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;

public final class EntryDaoImpl implements RouteDao {

    public final RoomDatabase database;
    public final EntryInsertionAdapter insertionAdapter;
    public final EntryUpsertionAdapter upsertionAdapter;
    /**
     * SharedSQLiteStatement keeps one compiled statement for reuse. Callers must acquire it and
     * then release it.
     */
    public final EntryClearStatement clearStatement;


    /**
     * Writes one ShareMember through the update adapter's handle call, which binds it with
     * EntryUpsertionAdapter.bind. If handle throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the change back.
     */
    @Override
    public Object insertRoute(final ShareMember route, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    upsertionAdapter.handle(route);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts each element of the list through EntryInsertionAdapter inside one transaction, so a
     * failure on any element leaves none written. An empty list commits an empty transaction.
     */
    @Override
    public Object insertRoutes(final List<ShareMember> route, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(route);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Maps every row of the zero-argument query to a ShareMember. The flag is false, so this runs
     * without a transaction, and a cancellation signal goes to CoroutinesRoom.execute.
     */
    @Override
    public Object getAll(Continuation<? super List<ShareMember>> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // Pooled query with no bind arguments. The finally block in call returns it to the pool
        // after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ShareMember>>() {
            @Override
            public List<ShareMember> call() {
                final Cursor _cursor = database.query(query);
                try {
                    // Column positions are looked up by name once per call. getColumnIndexOrThrow
                    // throws if the result lacks a column, so the query and these names must stay
                    // in step.
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // Presized to the cursor's row count. An empty result gives an empty list,
                    // never null.
                    final List<ShareMember> _result = new ArrayList<ShareMember>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCode;
                        // code and nickname are nullable text, so SQL NULL becomes Java null.
                        // state and userId are read into primitives without a null check.
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        // Argument order (code, nickname, state, userId) must match ShareMember's
                        // constructor.
                        _result.add(new ShareMember(_tmpCode, _tmpNickname, _tmpState, _tmpUserId));
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws, so the cursor is always closed and the query
                    // released.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * The shared statement is acquired before the transaction begins and released only after
     * endTransaction. This keeps another caller from reusing it while it executes, including when
     * executeUpdateDelete throws.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = clearStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Each helper is built once against the same database, and every method above relies on these
     * shared instances.
     */
    public EntryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntryInsertionAdapter(database);
        this.upsertionAdapter = new EntryUpsertionAdapter(database);
        this.clearStatement = new EntryClearStatement(database);
    }
}
