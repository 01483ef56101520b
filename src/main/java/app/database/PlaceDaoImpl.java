package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ea.d_2;
import app.model.MemberLocation;
import f3.e_2;
import f3.p_2;
import f3.r_2;
import ga.c_2;
import h3.b_2;
import j3.f_2;
import strings.StringDecoder;

public final class PlaceDaoImpl implements PlaceDao {

    public final p_2 database;
    public final PlaceInsertionAdapter insertionAdapter;
    public final PlaceDeletionAdapter deletionAdapter;
    public final PlaceUpsertionAdapter upsertionAdapter;
    public final PlaceClearStatement clearStatement;
    public final PlaceUpdateStatement updateStatement;

    @Override
    public void updatePosition(double lat, double lon, int battery, long ts, long id) {
        database.b();
        final f_2 _stmt = updateStatement.a();
        int _argIndex = 1;
        _stmt.N(lat, _argIndex);
        _argIndex = 2;
        _stmt.N(lon, _argIndex);
        _argIndex = 3;
        _stmt.w(_argIndex, battery);
        // Placeholders 4 and 5 take the last two arguments in reverse order.
        _argIndex = 4;
        _stmt.w(_argIndex, id);
        _argIndex = 5;
        _stmt.w(_argIndex, ts);
        database.c();
        try {
            _stmt.C();
            database.n();
        } finally {
            database.j();
            updateStatement.c(_stmt);
        }
    }

    @Override
    public Object deleteMany(final List userIds, DaoContinuation continuation) {
        return e_2.b(database, new PlaceDeleteManyCallable(this, userIds), continuation);
    }

    @Override
    public Object getAll(d_2<? super List<MemberLocation>> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final r_2 query = r_2.c(0, _sql);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return e_2.a(database, _cancellationSignal, new Callable<List<MemberLocation>>() {
            @Override
            public List<MemberLocation> call() {
                final Cursor _cursor = database.m(query);
                try {
                    final int _cursorIndexOfCode = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBattery = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFollowFlag = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLat = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLon = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfShareFlag = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfAddress = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfReName = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final List<MemberLocation> _result = new ArrayList<MemberLocation>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MemberLocation _item;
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
                        _item = new MemberLocation(_tmpCode, _tmpBattery, _tmpFollowFlag, _tmpLat, _tmpLon, _tmpNickname, _tmpShareFlag, _tmpUpdateTime, _tmpUserId, _tmpAddress, _tmpReName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(final Long userId, d_2<? super MemberLocation> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final r_2 query = r_2.c(1, _sql);
        int _argIndex = 1;
        query.w(_argIndex, userId);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return e_2.a(database, _cancellationSignal, new Callable<MemberLocation>() {
            @Override
            public MemberLocation call() {
                final Cursor _cursor = database.m(query);
                try {
                    final int _cursorIndexOfCode = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfBattery = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfFollowFlag = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLat = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfLon = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfShareFlag = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUpdateTime = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfAddress = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfReName = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final MemberLocation _result;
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

    @Override
    public Object clearAll(DaoContinuation continuation) {
        return e_2.b(database, new PlaceClearCallable(this), continuation);
    }

    @Override
    public Object observeAll(c_2 continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final r_2 query = r_2.c(0, _sql);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return e_2.a(database, _cancellationSignal, new PlaceObserveCallable(this, query), continuation);
    }

    @Override
    public Object deletePlace(final MemberLocation route, d_2<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.c();
                try {
                    deletionAdapter.e(route);
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertPlace(final MemberLocation route, d_2<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.c();
                try {
                    upsertionAdapter.e(route);
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    public PlaceDaoImpl(p_2 database) {
        this.database = database;
        this.insertionAdapter = new PlaceInsertionAdapter(database);
        this.deletionAdapter = new PlaceDeletionAdapter(database);
        this.upsertionAdapter = new PlaceUpsertionAdapter(database);
        this.clearStatement = new PlaceClearStatement(database);
        this.updateStatement = new PlaceUpdateStatement(database);
    }
}
