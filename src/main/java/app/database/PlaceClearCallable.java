package app.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

import j3.f_2;

public final class PlaceClearCallable implements Callable<Unit> {
    public final PlaceDaoImpl dao;

    @Override
    public Unit call() {
        final f_2 _stmt = dao.clearStatement.a();
        dao.database.c();
        try {
            _stmt.C();
            dao.database.n();
            return Unit.a;
        } finally {
            dao.database.j();
            dao.clearStatement.c(_stmt);
        }
    }

    public PlaceClearCallable(PlaceDaoImpl dao) {
        this.dao = dao;
    }
}
