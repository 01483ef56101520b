package app.database;

import app.model.MemberLocation;
import f3.i_2;
import f3.p_2;
import j3.f_2;
import strings.StringDecoder;

public final class PlaceDeletionAdapter extends i_2 {
    @Override
    public final String b() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void d(f_2 statement, Object o) {
        MemberLocation value = (MemberLocation) o;
        statement.w(1, value.getUserId());
    }

    public PlaceDeletionAdapter(p_2 database) {
        super(database);
    }
}
