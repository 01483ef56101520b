/*
 * Room data access object for MemberLocation rows, built around one RoomDatabase plus adapters and
 * shared statements that the constructor creates once. The reads acquire a pooled RoomSQLiteQuery;
 * getAll and findById map each cursor row field by field into a MemberLocation. The writes run
 * inside an explicit transaction, which commits only when setTransactionSuccessful is reached
 * before endTransaction. Every method except updatePosition hands a Callable to
 * CoroutinesRoom.execute, which resumes the continuation with its result. updatePosition runs on
 * the calling thread, which must not be the main thread. clearAll, deleteMany and observeAll
 * delegate to separate Callable classes constructed with this DAO.
 */
package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import app.model.MemberLocation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import strings.StringDecoder;

public final class PlaceDaoImpl implements PlaceDao {

    public final RoomDatabase database;
    public final PlaceInsertionAdapter insertionAdapter;
    public final PlaceDeletionAdapter deletionAdapter;
    public final PlaceUpsertionAdapter upsertionAdapter;
    /**
     * Both shared statements are acquired per use and must be released afterwards.
     * SharedSQLiteStatement hands out its single cached compiled statement only when no one else
     * holds it.
     */
    public final PlaceClearStatement clearStatement;
    public final PlaceUpdateStatement updateStatement;

    /**
     * Synchronous update of position, battery and time. assertNotMainThread throws on the main
     * thread. Values are bound before the transaction opens, and the statement is released in
     * finally after endTransaction, even if executeUpdateDelete throws.
     */
    @Override
    public void updatePosition(double lat, double lon, int battery, long ts, long id) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lon);
        _argIndex = 3;
        // battery widens from int to long for binding.
        _stmt.bindLong(_argIndex, battery);
        // Placeholders 4 and 5 take the last two arguments in reverse order.
        _argIndex = 4;
        // For example, updatePosition(1.5, 2.5, 80, 1000, 7) binds 1.5, 2.5 and 80, then 7 here
        // and 1000 at placeholder 5.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, ts);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatement.release(_stmt);
        }
    }

    /**
     * Hands the id list and this DAO to PlaceDeleteManyCallable. The transaction flag is true, so
     * Room runs it as a transactional call.
     */
    @Override
    public Object deleteMany(final List<?> userIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new PlaceDeleteManyCallable(this, userIds), continuation);
    }

    /**
     * Returns every row of the zero-argument query as a MemberLocation list. It runs without a
     * transaction and passes a cancellation signal to CoroutinesRoom.execute.
     */
    @Override
    public Object getAll(Continuation<? super List<MemberLocation>> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // No bind arguments. The finally block in call releases the query after the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MemberLocation>>() {
            @Override
            public List<MemberLocation> call() {
                final Cursor _cursor = database.query(query);
                try {
                    // Eleven columns are resolved by name. getColumnIndexOrThrow throws
                    // IllegalArgumentException if any of them is absent from the result.
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFollowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfShareFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfReName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    // Presized to the row count. No rows gives an empty list, not null.
                    final List<MemberLocation> _result = new ArrayList<MemberLocation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MemberLocation _item;
                        final String _tmpCode;
                        // Only code, nickname, address and reName are checked for NULL; the
                        // numeric columns go straight into primitives.
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final int _tmpBattery;
                        _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
                        final int _tmpFollowFlag;
                        _tmpFollowFlag = _cursor.getInt(_cursorIndexOfFollowFlag);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final int _tmpShareFlag;
                        _tmpShareFlag = _cursor.getInt(_cursorIndexOfShareFlag);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpReName;
                        if (_cursor.isNull(_cursorIndexOfReName)) {
                            _tmpReName = null;
                        } else {
                            _tmpReName = _cursor.getString(_cursorIndexOfReName);
                        }
                        // Argument order must match MemberLocation's constructor: code, battery,
                        // follow flag, lat, lon, nickname, share flag, update time, userId,
                        // address, reName.
                        _item = new MemberLocation(_tmpCode, _tmpBattery, _tmpFollowFlag, _tmpLat, _tmpLon, _tmpNickname, _tmpShareFlag, _tmpUpdateTime, _tmpUserId, _tmpAddress, _tmpReName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws, closing the cursor and returning the query to
                    // Room's pool.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one MemberLocation by the bound id and returns null when the query yields no row.
     * If several rows come back, only the first is mapped.
     */
    @Override
    public Object findById(final Long userId, Continuation<? super MemberLocation> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        // One bind argument is reserved for the id bound just below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // userId is unboxed here, so a null id throws NullPointerException before any query or
        // coroutine work starts.
        query.bindLong(_argIndex, userId);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MemberLocation>() {
            @Override
            public MemberLocation call() {
                final Cursor _cursor = database.query(query);
                try {
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFollowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfShareFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfReName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
                    final MemberLocation _result;
                    // moveToFirst is false on an empty result, which sends control to the null
                    // branch.
                    if (_cursor.moveToFirst()) {
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final int _tmpBattery;
                        _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
                        final int _tmpFollowFlag;
                        _tmpFollowFlag = _cursor.getInt(_cursorIndexOfFollowFlag);
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLon;
                        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final int _tmpShareFlag;
                        _tmpShareFlag = _cursor.getInt(_cursorIndexOfShareFlag);
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpReName;
                        if (_cursor.isNull(_cursorIndexOfReName)) {
                            _tmpReName = null;
                        } else {
                            _tmpReName = _cursor.getString(_cursorIndexOfReName);
                        }
                        // Same column-to-argument mapping as getAll, so a column change must be
                        // made in both places.
                        _result = new MemberLocation(_tmpCode, _tmpBattery, _tmpFollowFlag, _tmpLat, _tmpLon, _tmpNickname, _tmpShareFlag, _tmpUpdateTime, _tmpUserId, _tmpAddress, _tmpReName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs PlaceClearCallable with the transaction flag set. That callable acquires and releases
     * the shared clear statement itself.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new PlaceClearCallable(this), continuation);
    }

    /**
     * Builds a zero-argument query and hands it, with this DAO, to PlaceObserveCallable. The flag
     * is false, so it runs without a transaction, under a cancellation signal.
     */
    @Override
    public Object observeAll(Continuation<? super List<MemberLocation>> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new PlaceObserveCallable(this, query), continuation);
    }

    /**
     * PlaceDeletionAdapter binds only userId, so no other field of route reaches the statement. A
     * throw from handle skips the commit mark, and endTransaction rolls back.
     */
    @Override
    public Object deletePlace(final MemberLocation route, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    deletionAdapter.handle(route);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes route through PlaceUpsertionAdapter.handle inside a transaction. If handle throws,
     * the commit mark is skipped and endTransaction rolls the write back.
     */
    @Override
    public Object upsertPlace(final MemberLocation route, Continuation<? super Unit> continuation) {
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
     * All helpers share the given database, and each DAO method relies on these instances existing
     * before it runs.
     */
    public PlaceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PlaceInsertionAdapter(database);
        this.deletionAdapter = new PlaceDeletionAdapter(database);
        this.upsertionAdapter = new PlaceUpsertionAdapter(database);
        this.clearStatement = new PlaceClearStatement(database);
        this.updateStatement = new PlaceUpdateStatement(database);
    }
}
