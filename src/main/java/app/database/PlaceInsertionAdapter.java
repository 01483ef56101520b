package app.database;

import app.model.MemberLocation;
import f3.i_2;
import f3.p_2;
import j3.f_2;
import strings.StringDecoder;

public final class PlaceInsertionAdapter extends i_2 {
    @Override
    public final String b() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void d(f_2 statement, Object o) {
        MemberLocation value = (MemberLocation) o;
        if (value.getCode() == null) {
            statement.P(1);
        } else {
            statement.t(1, value.getCode());
        }
        statement.w(2, value.getBattery());
        statement.w(3, value.getFollowFlag());
        statement.N(value.getLat(), 4);
        statement.N(value.getLon(), 5);
        if (value.getNickname() == null) {
            statement.P(6);
        } else {
            statement.t(6, value.getNickname());
        }
        statement.w(7, value.getShareFlag());
        statement.w(8, value.getUpdateTime());
        statement.w(9, value.getUserId());
        if (value.getAddress() == null) {
            statement.P(10);
        } else {
            statement.t(10, value.getAddress());
        }
        if (value.getReName() == null) {
            statement.P(11);
        } else {
            statement.t(11, value.getReName());
        }
    }

    public PlaceInsertionAdapter(p_2 database) {
        super(database);
    }
}
