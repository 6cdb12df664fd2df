/*
 * Declares the Room database over the Bus and Coordinate entity tables, using Converters for
 * column mapping and exposing a single DAO.
 */
package dalrovia.transver.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.bus.db.BusDao;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.Coordinate;

@Database(entities = {Bus.class, Coordinate.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract BusDao getTransitDao();
}
