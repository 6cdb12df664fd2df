package dalrovia.transver.data.db;

import androidx.room.RoomDatabase;

import app.bus.db.BusDao;

/**
 * AppDatabase_Impl supplies the tables and the single BusDao instance returned here.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract BusDao getTransitDao();
}
