/*
 * Stores events as JSON text rows in EventDbHelper's table and reads them back as SyncStatus
 * records. dbHelper and context are public and must be set first, as DispatchRunnable does. Until
 * then, each method's catch turns the null helper into an empty list, a zero count, an ignored
 * delete or a true insert result.
 */
package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.analytics2.SyncStatus;
import util.ContextUtil;

public final class EventStore2 {
    public static final String[] PROJECTION = {"_id", "B2yS9SHN1", "J70Uu3Hm",
            "event_eid"};
    public static final String[] COUNT_PROJECTION = {"count(*)"};
    /**
     * Rows come back with the highest B9Vl7gGTx first, and ties are broken by the higher J70Uu3Hm.
     */
    public static final String ORDER_BY = String.format(Locale.ENGLISH, "%s DESC,%s DESC",
            "B9Vl7gGTx", "J70Uu3Hm");
    public EventDbHelper dbHelper;
    public Context context;

    @NonNull
    public final List<SyncStatus> loadPending() {
        try (Cursor cursor = dbHelper.query(ORDER_BY,
                String.valueOf(5),
                PROJECTION)) {
            // Up to 5 rows are read; a null or empty cursor gives an immutable empty list, and
            // try-with-resources skips closing when the cursor is null.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    List<SyncStatus> rows = new ArrayList<>(5);
                    while (cursor.moveToNext()) {
                        SyncStatus data = new SyncStatus();
                        try {
                            data.rank = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                            data.key = cursor.getString(cursor.getColumnIndexOrThrow("B2yS9SHN1"));
                            // order is read from J70Uu3Hm, the column that insertEvent fills with
                            // the app version code, not from B9Vl7gGTx.
                            data.order = cursor.getInt(cursor.getColumnIndexOrThrow("J70Uu3Hm"));
                            data.value = cursor.getString(cursor.getColumnIndexOrThrow("event_eid"));
                            // Rows whose _id is 0, whose J70Uu3Hm is still 0 or whose payload is
                            // empty are dropped, and a row that fails to read is printed and
                            // skipped, so fewer than 5 may return even when more are stored.
                            if (data.rank != 0 && data.order != 0 && !TextUtils.isEmpty(data.key)) {
                                rows.add(data);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return rows;
                }
            }

            return Collections.emptyList();
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }


    public final void deleteByIds(ArrayList<SyncStatus> rows) {
        if (rows == null) return;
        int n = rows.size();
        if (n <= 0) return;
        ArrayList<String> ids = new ArrayList<>(n);
        // Only nonzero ranks are deleted; ranks 3, 7 and 9 produce the clause _id IN (3,7,9), and
        // integer text needs no quoting or bind arguments.
        for (SyncStatus r : rows) if (r.rank != 0) ids.add(String.valueOf(r.rank));
        try {
            StringBuilder whereClauseBuffer = new StringBuilder("_id").append(" IN (");
            for (int i = 0; i < ids.size(); i++) {
                if (i>0) whereClauseBuffer.append(",");
                whereClauseBuffer.append(ids.get(i));
            }
            whereClauseBuffer.append(")");
            dbHelper.delete(whereClauseBuffer.toString(), null);
        }
        catch (Throwable t){/*ignore*/}
    }


    public final boolean insertEvent(JsonElement content, int order, String eid) {
        try {

            String payloadStr = content.toString();
            // An empty payload counts as success without storing anything.
            if (TextUtils.isEmpty(payloadStr)) return true;
            try {
            EventDbHelper dbHelper = this.dbHelper;
            int hash = ContextUtil.getVersionCode(this.context);
            ContentValues values = null;

                if (payloadStr != null) {
                    values = new ContentValues(4);
                    values.put("J70Uu3Hm", hash);
                    values.put("B2yS9SHN1", payloadStr);
                    values.put("B9Vl7gGTx", order);
                    values.put("event_eid", eid);
                }

            // Database failures here are swallowed, so true means only that the payload was turned
            // into a string; false comes only from the outer catch, for example when content is
            // null.
            dbHelper.insert(values);

            }
            catch (Throwable t){/*ignore*/}
            return true;
        }
        catch (Throwable t){
            t.printStackTrace();
            return false;
        }
    }


    public final int count2() {
        // No order or limit is needed because count(*) yields one row; a null cursor, a missing
        // column or an exception all give 0, which cannot be told apart from an empty table.
        try (Cursor cursor = dbHelper.query(null, null, COUNT_PROJECTION)) {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex("count(*)");
                    if (idx != -1) {
                        return cursor.getInt(idx);
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }

        return 0;
    }
}
