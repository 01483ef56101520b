/*
 * Contract for MemberLocation storage, implemented by PlaceDaoImpl. Methods taking a continuation
 * parameter return Object. updatePosition takes no continuation and returns nothing; it writes
 * latitude, longitude, battery and timestamp for the row with the given id.
 */
package app.database;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ea.d_2;
import app.model.MemberLocation;
import ga.c_2;

public interface PlaceDao {
    public Object getAll(@NotNull d_2<? super List<MemberLocation>> continuation);

    public Object upsertPlace(@NotNull MemberLocation route, @NotNull d_2<? super Unit> continuation);

    public Object deleteMany(@NotNull List ids, @NotNull DaoContinuation continuation);

    public Object deletePlace(@NotNull MemberLocation route, @NotNull d_2<? super Unit> continuation);

    public Object findById(Long id, @NotNull d_2<? super MemberLocation> continuation);

    public Object observeAll(@NotNull c_2 continuation);

    public void updatePosition(double lat, double lon, int battery, long ts, long id);

    public Object clearAll(@NotNull DaoContinuation continuation);
}
