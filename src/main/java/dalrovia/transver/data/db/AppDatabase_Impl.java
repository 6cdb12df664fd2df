/*
 * Implements AppDatabase on Room by building an open helper whose delegate creates, checks and
 * drops the Bus and Coordinate tables. createOpenHelper wraps a RoomOpenHelper delegate and hands
 * it to the configured SQLite helper factory. Room then calls createAllTables for a new file,
 * onValidateSchema to compare the on-disk tables with the entities, and dropAllTables on
 * destructive migration. onOpen records the database and starts the invalidation tracker, which
 * watches both tables so that the DAO's observers hear of changes. The DAO is built lazily, once,
 * and shared by all callers.
 */
package dalrovia.transver.data.db;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bus.db.BusDao;
import app.bus.db.BusDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked read in getTransitDao sees either null or a fully constructed DAO.
     */
    public volatile BusDaoImpl _transitDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate must equal the @Database version. The two hash strings are
        // checked against the hash stored in room_master_table, and the first must match the one
        // createAllTables writes there.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped before any callback hears of the destructive migration,
                // so callbacks see the emptied schema.
                db.execSQL("DROP TABLE IF EXISTS `Bus`");
                db.execSQL("DROP TABLE IF EXISTS `Coordinate`");
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker and the callbacks run, so both can use
                // it at once.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Every Bus column is NOT NULL TEXT with id as primary key. In Coordinate only
                // location may be null; onValidateSchema expects exactly these shapes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Bus` (`id` TEXT NOT NULL, `oldId` TEXT NOT NULL, `name` TEXT NOT NULL, `schedule` TEXT NOT NULL, `image` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Coordinate` (`id` TEXT NOT NULL, `busId` TEXT NOT NULL, `location` TEXT, `sense` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, which is
                // overwritten rather than duplicated when the tables are recreated.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18cbbb4e18d699fecb25c31cfef0bca0')");
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step, so no FTS sync trigger remains while tables are
                // altered.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns as (name, type, notNull, primary-key position): for example id
                // is ("id", "TEXT", true, 1) and the rest have position 0, mirroring the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsBus = new HashMap<String, TableInfo.Column>(7);
                _columnsBus.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("oldId", new TableInfo.Column("oldId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("schedule", new TableInfo.Column("schedule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBus.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBus = new TableInfo("Bus", _columnsBus, _foreignKeysBus, _indicesBus);
                final TableInfo _existingBus = TableInfo.read(db, "Bus");
                // TableInfo equality covers columns, foreign keys and indices. A table that is
                // missing or altered yields an invalid result whose message holds both
                // descriptions, and Room reports that as an error.
                if (!_infoBus.equals(_existingBus)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bus(dalrovia.transver.data.models.Bus).\n"
                            + " Expected:\n" + _infoBus + "\n"
                            + " Found:\n" + _existingBus);
                }
                final HashMap<String, TableInfo.Column> _columnsCoordinate = new HashMap<String, TableInfo.Column>(4);
                _columnsCoordinate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoordinate.put("busId", new TableInfo.Column("busId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is false here to match the nullable location column; setting true would
                // fail validation against existing files.
                _columnsCoordinate.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCoordinate.put("sense", new TableInfo.Column("sense", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCoordinate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCoordinate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCoordinate = new TableInfo("Coordinate", _columnsCoordinate, _foreignKeysCoordinate, _indicesCoordinate);
                final TableInfo _existingCoordinate = TableInfo.read(db, "Coordinate");
                if (!_infoCoordinate.equals(_existingCoordinate)) {
                    return new RoomOpenHelper.ValidationResult(false, "Coordinate(dalrovia.transver.data.models.Coordinate).\n"
                            + " Expected:\n" + _infoCoordinate + "\n"
                            + " Found:\n" + _existingCoordinate);
                }
                // Reached only when both tables match their entities.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "18cbbb4e18d699fecb25c31cfef0bca0", "110e79fad155b8ede652fec219aa7c69");
        // The factory and name come from the builder's configuration; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back, so the two tables are never left half
            // cleared.
            beginTransaction();
            db.execSQL("DELETE FROM `Bus`");
            db.execSQL("DELETE FROM `Coordinate`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps stay empty and only the two named
        // tables are observed.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "Bus","Coordinate");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Records that BusDao needs no type converters passed in from the builder.
        _typeConvertersMap.put(BusDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final BusDao getTransitDao() {
        // Fast path without locking once the DAO exists; the synchronized block re-checks so that
        // two racing threads still create only one instance.
        if (_transitDao != null) {
            return _transitDao;
        } else {
            synchronized(this) {
                if(_transitDao == null) {
                    _transitDao = new BusDaoImpl(this);
                }
                return _transitDao;
            }
        }
    }
}
