/*
 * Converts a Location to JSON text and back, creating a new Gson on each call; a null column reads
 * as a null Location.
 */
package dalrovia.transver.data.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import app.bus.db.LocationTypeToken;
import dalrovia.transver.data.models.Location;

/** Keeps a coordinate's Location as JSON text in its column; BusDaoImpl reads it with toLocation;
 * CoordinateInsertAdapter inlines the write. */
public class Converters {
    @TypeConverter
    public String fromLocation(Location value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public Location toLocation(String value) {
        // The type token tells Gson the target type for the parse.
        return value == null ? null : new Gson().fromJson(value, new LocationTypeToken().getType());
    }
}
