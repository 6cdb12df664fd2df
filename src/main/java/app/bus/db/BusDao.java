/*
 * Declares the Room queries for the bus table: a lookup of one bus with its coordinates, a full
 * read, a delete-all, and inserts for buses and coordinates that replace rows on conflict.
 * replaceAll is the only concrete method. It clears the table and then inserts the given list, all
 * inside one transaction.
 */
package app.bus.db;

import ga.g_2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;


import java.util.ArrayList;
import java.util.List;

import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;

@Dao
public abstract class BusDao {
    @Transaction
    @Query("SELECT * FROM bus WHERE id = :busId LIMIT 1")
    public abstract BusWithCoordinates getBusWithCoordinates(final String busId);

    @Query("SELECT * FROM bus")
    public abstract ArrayList getAllBuses();

    @Transaction
    public List<Long> replaceAll(final ArrayList<Bus> buses) {
        g_2.f("buses", buses);
        // Deleting first means buses missing from the new list do not survive. The returned row
        // IDs come from the insert.
        deleteAll();
        return insertBuses(buses);
    }

    @Query("DELETE FROM bus")
    public abstract void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract ArrayList insertBuses(final ArrayList buses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract ArrayList insertCoordinates(final ArrayList coordinates);
}
