package app.bus.db;

import androidx.appcompat.widget.l_2;

import ga.g_2;

import java.io.IOException;
import java.io.StringWriter;

import k9.h_2;
import k9.m_2;
import k9.n_2;

import m1.j_2;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.models.Coordinate;
import dalrovia.transver.data.models.Location;

public final class CoordinateInsertAdapter extends j_2 {
    public final BusDaoImpl dao;

    public CoordinateInsertAdapter(final BusDaoImpl dao, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // With INSERT OR REPLACE, a coordinate whose id already exists overwrites that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `Coordinate` (`id`,`busId`,`location`,`sense`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(final q1.f_2 statement, final Object o) {
        final Coordinate coordinate = (Coordinate) o;
        if (coordinate.getId() == null) {
            statement.S(1);
        } else {
            statement.I(coordinate.getId(), 1);
        }
        if (coordinate.getBusId() == null) {
            statement.S(2);
        } else {
            statement.I(coordinate.getBusId(), 2);
        }
        // Column 3 holds the location as JSON text built here, and loadCoordinates parses it back
        // from the same column.
        final l_2 converters = this.dao.converters;
        final Location location = coordinate.getLocation();
        converters.getClass();
        final h_2 gson = new h_2();
        final String json;
        if (location == null) {
            // A missing location is serialized as a JSON null
            final n_2 jsonNull = n_2.l;
            final StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.f(jsonNull, gson.e(writer));
            } catch (final IOException e) {
                throw new m_2(e);
            }
            json = writer.toString();
        } else {
            final StringWriter writer = new StringWriter();
            try {
                if (false) {
                    throw (IOException) null;
                }
                gson.g(location, Location.class, gson.e(writer));
            } catch (final IOException e) {
                throw new m_2(e);
            }
            json = writer.toString();
        }
        g_2.e("Gson().toJson(value)", json);
        // Column 3 never takes the S path: a null location is stored as the JSON null text, not as
        // SQL NULL.
        statement.I(json, 3);
        if (coordinate.getSense() == null) {
            statement.S(4);
        } else {
            statement.I(coordinate.getSense(), 4);
        }
    }
}
