package app.database;

import app.model.ShareMember;
import f3.i_2;
import f3.p_2;
import j3.f_2;
import strings.StringDecoder;

public final class EntryInsertionAdapter extends i_2 {
    @Override
    public final String b() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void d(f_2 statement, Object o) {
        ShareMember value = (ShareMember) o;
        if (value.getCode() == null) {
            statement.P(1);
        } else {
            statement.t(1, value.getCode());
        }
        if (value.getNickname() == null) {
            statement.P(2);
        } else {
            statement.t(2, value.getNickname());
        }
        statement.w(3, value.getState());
        statement.w(4, value.getUserId());
    }

    public EntryInsertionAdapter(p_2 database) {
        super(database);
    }
}
