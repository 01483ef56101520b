package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import ea.d_2;
import app.model.ShareMember;
import f3.e_2;
import f3.p_2;
import f3.r_2;
import h3.b_2;
import j3.f_2;
import strings.StringDecoder;

public final class EntryDaoImpl implements RouteDao {

    public final p_2 database;
    public final EntryInsertionAdapter insertionAdapter;
    public final EntryUpsertionAdapter upsertionAdapter;
    public final EntryClearStatement clearStatement;


    @Override
    public Object insertRoute(final ShareMember route, d_2<? super Unit> continuation) {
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

    @Override
    public Object insertRoutes(final List<ShareMember> route, d_2<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.c();
                try {
                    insertionAdapter.g(route);
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(d_2<? super List<ShareMember>> continuation) {
        StringDecoder.decode("", "");
        final String _sql = StringDecoder.decode("", "");
        final r_2 query = r_2.c(0, _sql);
        final android.os.CancellationSignal _cancellationSignal = new android.os.CancellationSignal();
        return e_2.a(database, _cancellationSignal, new Callable<List<ShareMember>>() {
            @Override
            public List<ShareMember> call() {
                final Cursor _cursor = database.m(query);
                try {
                    final int _cursorIndexOfCode = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfNickname = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfState = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final int _cursorIndexOfUserId = b_2.a(_cursor, StringDecoder.decode("", ""));
                    final List<ShareMember> _result = new ArrayList<ShareMember>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCode;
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
                        _result.add(new ShareMember(_tmpCode, _tmpNickname, _tmpState, _tmpUserId));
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
    public Object clearAll(d_2<? super Unit> continuation) {
        return e_2.b(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                final f_2 _stmt = clearStatement.a();
                database.c();
                try {
                    _stmt.C();
                    database.n();
                    return Unit.a;
                } finally {
                    database.j();
                    clearStatement.c(_stmt);
                }
            }
        }, continuation);
    }

    public EntryDaoImpl(p_2 database) {
        this.database = database;
        this.insertionAdapter = new EntryInsertionAdapter(database);
        this.upsertionAdapter = new EntryUpsertionAdapter(database);
        this.clearStatement = new EntryClearStatement(database);
    }
}
