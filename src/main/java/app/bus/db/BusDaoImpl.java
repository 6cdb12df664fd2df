/*
 * Implements the bus DAO directly against Room's runtime. Each read acquires a pooled
 * RoomSQLiteQuery, runs it through DBUtil and maps cursor columns onto Bus fields, then closes the
 * cursor and releases the query in a finally block. Writes go through the insert adapters and the
 * shared delete statement, each in its own transaction, and replaceAll nests those inside an outer
 * one. getBusWithCoordinates collects the row's id into a map, fills that map through
 * loadCoordinates, and then pairs the bus with its list. The Converters instance is also read by
 * CoordinateInsertAdapter through this DAO.
 */
package app.bus.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.db.Converters;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;
import dalrovia.transver.data.models.Coordinate;

public final class BusDaoImpl extends BusDao {
    public final BusInsertAdapter busInsertAdapter;
    public final BusDeleteAllStatement deleteAllStatement;
    /**
     * Turns stored location JSON back into Location objects when coordinates are read.
     * CoordinateInsertAdapter reads it when writing them.
     */
    public final Converters converters;
    public final RoomDatabase database;
    public final CoordinateInsertAdapter coordinateInsertAdapter;

    public BusDaoImpl(final AppDatabase appDatabase) {
        this.converters = new Converters();
        this.database = appDatabase;
        this.busInsertAdapter = new BusInsertAdapter(appDatabase);
        // Passing this lets the coordinate adapter read the converters field when it binds each
        // row.
        this.coordinateInsertAdapter = new CoordinateInsertAdapter(this, appDatabase);
        this.deleteAllStatement = new BusDeleteAllStatement(appDatabase);
    }

    @Override
    public final List<Long> replaceAll(final ArrayList<Bus> buses) {
        // The outer transaction makes the delete and insert inside super.replaceAll commit
        // together. If either throws, setTransactionSuccessful is skipped and endTransaction rolls
        // both back, so a failed insert does not leave the table cleared.
        this.database.beginTransaction();
        try {
            final List<Long> ids = super.replaceAll(buses);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAllBuses() {
        // The query takes no arguments, so it is acquired with zero bind slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bus", 0);
        // Room rejects this call on the main thread unless the database was built to allow it.
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Indexes are looked up once by name, so the loop does not depend on the table's
            // column order. A missing column throws here, before any row is read.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int scheduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule");
            final int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is sized from the row count, and an empty table yields an empty list rather
            // than null.
            final ArrayList<Bus> list = new ArrayList<Bus>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Bus bus = new Bus();
                String id;
                // Each column is checked for NULL first, so a SQL NULL becomes a null field on the
                // Bus.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }
                bus.setId(id);
                String oldId;
                if (cursor.isNull(oldIdIndex)) {
                    oldId = null;
                } else {
                    oldId = cursor.getString(oldIdIndex);
                }
                bus.setOldId(oldId);
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                bus.setName(name);
                String schedule;
                if (cursor.isNull(scheduleIndex)) {
                    schedule = null;
                } else {
                    schedule = cursor.getString(scheduleIndex);
                }
                bus.setSchedule(schedule);
                String image;
                if (cursor.isNull(imageIndex)) {
                    image = null;
                } else {
                    image = cursor.getString(imageIndex);
                }
                bus.setImage(image);
                String createdAt;
                if (cursor.isNull(createdAtIndex)) {
                    createdAt = null;
                } else {
                    createdAt = cursor.getString(createdAtIndex);
                }
                bus.setCreatedAt(createdAt);
                String updatedAt;
                if (cursor.isNull(updatedAtIndex)) {
                    updatedAt = null;
                } else {
                    updatedAt = cursor.getString(updatedAtIndex);
                }
                bus.setUpdatedAt(updatedAt);
                list.add(bus);
            }
            return (ArrayList)list;
        }
        finally {
            // The cursor is closed and the query returned to Room's pool even if mapping a row
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final BusWithCoordinates getBusWithCoordinates(final String busId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bus WHERE id = ? LIMIT 1", 1);
        // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, no row comes
        // back and the method returns null.
        if (busId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, busId);
        }
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, query, true);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int oldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "oldId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int scheduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "schedule");
            final int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Maps each bus id in the result to the list its coordinates will be appended to.
            // ArrayMap keeps keys unique, so repeated ids share one list.
            final ArrayMap<String, ArrayList<Coordinate>> coordinatesByBusId = new ArrayMap<String, ArrayList<Coordinate>>();
            while (cursor.moveToNext()) {
                final String key = cursor.getString(idIndex);
                if (coordinatesByBusId.getOrDefault(key, null) == null) {
                    coordinatesByBusId.put(key, new ArrayList<Coordinate>());
                }
            }
            // Rewinds the cursor after the key-collecting pass so the row can be read again below.
            cursor.moveToPosition(-1);
            // The lists are filled in place before the bus is built, so the list attached below
            // already holds its coordinates.
            this.loadCoordinates(coordinatesByBusId);
            BusWithCoordinates busWithCoordinates;
            // No matching row gives a null result instead of an empty BusWithCoordinates.
            if (cursor.moveToFirst()) {
                Bus bus;
                // When every column of the row is NULL the bus stays null, yet a
                // BusWithCoordinates is still built around it with whatever list is found.
                if (cursor.isNull(idIndex) && cursor.isNull(oldIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(scheduleIndex) && cursor.isNull(imageIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(updatedAtIndex)) {
                    bus = null;
                }
                else {
                    bus = new Bus();
                    String id;
                    if (cursor.isNull(idIndex)) {
                        id = null;
                    }
                    else {
                        id = cursor.getString(idIndex);
                    }
                    bus.setId(id);
                    String oldId;
                    if (cursor.isNull(oldIdIndex)) {
                        oldId = null;
                    }
                    else {
                        oldId = cursor.getString(oldIdIndex);
                    }
                    bus.setOldId(oldId);
                    String name;
                    if (cursor.isNull(nameIndex)) {
                        name = null;
                    }
                    else {
                        name = cursor.getString(nameIndex);
                    }
                    bus.setName(name);
                    String schedule;
                    if (cursor.isNull(scheduleIndex)) {
                        schedule = null;
                    }
                    else {
                        schedule = cursor.getString(scheduleIndex);
                    }
                    bus.setSchedule(schedule);
                    String image;
                    if (cursor.isNull(imageIndex)) {
                        image = null;
                    }
                    else {
                        image = cursor.getString(imageIndex);
                    }
                    bus.setImage(image);
                    String createdAt;
                    if (cursor.isNull(createdAtIndex)) {
                        createdAt = null;
                    }
                    else {
                        createdAt = cursor.getString(createdAtIndex);
                    }
                    bus.setCreatedAt(createdAt);
                    String updatedAt;
                    if (cursor.isNull(updatedAtIndex)) {
                        updatedAt = null;
                    }
                    else {
                        updatedAt = cursor.getString(updatedAtIndex);
                    }
                    bus.setUpdatedAt(updatedAt);
                }
                // The list is looked up by the row's id. If loadCoordinates added nothing, this is
                // still the empty list put in during the first pass. A fresh empty list is used
                // only when the id is not a key at all.
                ArrayList<Coordinate> list;
                if (bus != null) {
                    final String key = cursor.getString(idIndex);
                    if (coordinatesByBusId.getOrDefault(key, (ArrayList<Coordinate>)null) != null) {
                        list = (ArrayList<Coordinate>)coordinatesByBusId.getOrDefault(key, (ArrayList<Coordinate>)null);
                    }
                    else {
                        list = new ArrayList<Coordinate>();
                    }
                }
                else if (coordinatesByBusId.getOrDefault(cursor.getString(idIndex), (ArrayList<Coordinate>)null) != null) {
                    list = (ArrayList<Coordinate>)coordinatesByBusId.getOrDefault(cursor.getString(idIndex), (ArrayList<Coordinate>)null);
                }
                else {
                    list = new ArrayList<Coordinate>();
                }
                busWithCoordinates = new BusWithCoordinates(bus, (ArrayList)list);
            }
            else {
                busWithCoordinates = null;
            }
            return busWithCoordinates;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList insertBuses(final ArrayList list) {
        // The adapter binds and inserts each bus in turn and collects one row ID per bus in input
        // order. Because all of this runs in one transaction, a failure partway keeps none of the
        // rows.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final ArrayList ids = (ArrayList) this.busInsertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList insertCoordinates(final ArrayList list) {
        // Same pattern as insertBuses, for coordinate rows through the coordinate adapter.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final ArrayList ids = (ArrayList) this.coordinateInsertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Appends each coordinate row whose busId is a key of the map to that key's list. Rows for
     * other ids are skipped, and an empty map returns at once without running a query.
     */
    public final void loadCoordinates(final ArrayMap<String, ArrayList<Coordinate>> coordinatesByBusId) {
        final Set<String> keySet = coordinatesByBusId.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split and each chunk is loaded recursively, so no single IN
        // query binds more than 999 parameters. For example, 2500 ids produce calls with 999, 999
        // and finally the 502 left after the loop.
        if (coordinatesByBusId.size() > 999) {
            // Load in batches of at most 999 bus ids
            ArrayMap<String, ArrayList<Coordinate>> batch = new ArrayMap<String, ArrayList<Coordinate>>(999);
            final int count = coordinatesByBusId.size();
            int batchSize = 0;
            for (int i = 0; i < count; ++i) {
                // The batch holds the same list objects as the caller's map, so whatever the
                // recursive call appends is visible through coordinatesByBusId.
                batch.put(coordinatesByBusId.keyAt(i), coordinatesByBusId.valueAt(i));
                ++batchSize;
                if (batchSize == 999) {
                    this.loadCoordinates(batch);
                    batch = new ArrayMap<String, ArrayList<Coordinate>>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                this.loadCoordinates(batch);
            }
        }
        else {
            // One placeholder is added per key, so three ids give IN (?,?,?). The select list
            // fixes the column positions 0 to 3 that are read below.
            final StringBuilder builder = new StringBuilder("SELECT `id`,`busId`,`location`,`sense` FROM `Coordinate` WHERE `busId` IN (");
            final int size = keySet.size();
            for (int i = 0; i < size; ++i) {
                builder.append("?");
                if (i < size - 1) {
                    builder.append(",");
                }
            }
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
            // Keys are bound from position 1 in key-set order; the order of values does not affect
            // an IN match.
            final Iterator iterator = keySet.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                final String busId = (String) iterator.next();
                if (busId == null) {
                    query.bindNull(index);
                }
                else {
                    query.bindString(index, busId);
                }
                ++index;
            }
            final Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                final int busIdIndex = CursorUtil.getColumnIndex(cursor, "busId");
                // Without a busId column no row can be matched to a list, so the lists stay
                // unchanged. The finally block still closes the cursor.
                if (busIdIndex == -1) {
                    return;
                }
                while (cursor.moveToNext()) {
                    // A null here means the row's busId is not among the requested keys, so the
                    // row is ignored.
                    final ArrayList<Coordinate> list = coordinatesByBusId.getOrDefault(cursor.getString(busIdIndex), null);
                    if (list != null) {
                        final Coordinate coordinate = new Coordinate();
                        String id;
                        // Columns are read by position, in the order id, busId, location, sense
                        // given in the SELECT.
                        if (cursor.isNull(0)) {
                            id = null;
                        }
                        else {
                            id = cursor.getString(0);
                        }
                        coordinate.setId(id);
                        String busId;
                        if (cursor.isNull(1)) {
                            busId = null;
                        }
                        else {
                            busId = cursor.getString(1);
                        }
                        coordinate.setBusId(busId);
                        String locationJson;
                        if (cursor.isNull(2)) {
                            locationJson = null;
                        }
                        else {
                            locationJson = cursor.getString(2);
                        }
                        this.converters.getClass();
                        // The location is rebuilt from the JSON text in column 2, using the
                        // Location type captured by LocationTypeToken.
                        // A SQL NULL stays null.
                        coordinate.setLocation(this.converters.toLocation(locationJson));
                        String sense;
                        if (cursor.isNull(3)) {
                            sense = null;
                        }
                        else {
                            sense = cursor.getString(3);
                        }
                        coordinate.setSense(sense);
                        list.add(coordinate);
                    }
                }
            }
            finally {
                cursor.close();
            }
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released in finally, after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }
}
