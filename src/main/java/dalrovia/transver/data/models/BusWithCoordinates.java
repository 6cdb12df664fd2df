/*
 * Room fills bus from the Bus columns and coordinates with every Coordinate whose busId equals the
 * bus's id. Both fields are final, so they are set only through the constructor.
 */
package dalrovia.transver.data.models;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.ArrayList;

/** A bus with its route's coordinates, as BusDao.getBusWithCoordinates reads them. */
public class BusWithCoordinates {
    @Embedded
    private final Bus bus;
    @Relation(parentColumn = "id", entityColumn = "busId")
    private final ArrayList<Coordinate> coordinates;

    public BusWithCoordinates(Bus bus, ArrayList<Coordinate> coordinates) {
        this.bus = bus;
        this.coordinates = coordinates;
    }

    public Bus getBus() { return bus; }
    public ArrayList<Coordinate> getCoordinates() { return coordinates; }
}
