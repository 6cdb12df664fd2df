/*
 * Writes Coordinate objects as rows of the Coordinate table for BusDaoImpl.insertCoordinates. bind
 * fills four parameters. The id, busId and sense go in as text, with null replaced by empty text.
 * The location is converted to JSON text with Gson, so a missing location becomes a JSON null
 * rather than a SQL NULL.
 */
package app.bus.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ga.g_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.db.Converters;
import dalrovia.transver.data.models.Coordinate;
import dalrovia.transver.data.models.Location;

public final class CoordinateInsertAdapter extends EntityInsertionAdapter {
    /**
     * Held only to reach the DAO's converters during bind.
     */
    public final BusDaoImpl dao;

    public CoordinateInsertAdapter(final BusDaoImpl dao, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Conflicting rows are replaced, as in the bus adapter.
        return "INSERT OR REPLACE INTO `Coordinate` (`id`,`busId`,`location`,`sense`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final Coordinate coordinate = (Coordinate) o;
        if (coordinate.getId() == null) {
            statement.bindString(1, "");
        } else {
            statement.bindString(1, coordinate.getId());
        }
        if (coordinate.getBusId() == null) {
            statement.bindString(2, "");
        } else {
            statement.bindString(2, coordinate.getBusId());
        }
        final Converters converters = this.dao.converters;
        final Location location = coordinate.getLocation();
        converters.getClass();
        // A new Gson is created on every bind, which means once per coordinate inserted.
        final Gson gson = new Gson();
        final String json;
        if (location == null) {
            // A missing location is serialized as a JSON null
            final JsonNull jsonNull = JsonNull.INSTANCE;
            final StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.toJson(jsonNull, gson.newJsonWriter(writer));
            } catch (final IOException e) {
                // Any I/O failure from the writer is rethrown as Gson's unchecked JsonIOException.
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            final StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.toJson(location, Location.class, gson.newJsonWriter(writer));
            } catch (final IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        g_2.e("Gson().toJson(value)", json);
        // Column 3 always gets non-null text: the location's JSON, or the JSON null literal when
        // the location is missing. BusDaoImpl turns this text back into a Location when reading.
        statement.bindString(3, json);
        if (coordinate.getSense() == null) {
            statement.bindString(4, "");
        } else {
            statement.bindString(4, coordinate.getSense());
        }
    }
}
