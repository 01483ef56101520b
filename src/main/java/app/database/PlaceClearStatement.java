package app.database;

import f3.p_2;
import f3.t_2;
import strings.StringDecoder;

public final class PlaceClearStatement extends t_2 {
    @Override
    public final String b() {
        StringDecoder.decode("", "");
        return StringDecoder.decode("", "");
    }

    public PlaceClearStatement(p_2 database) {
        super(database);
    }
}
