/*
 * One route point, keyed by its own id and linked to its bus only through busId, with no foreign
 * key; its Location goes through Converters as JSON.
 */
package dalrovia.transver.data.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One point of a bus's route; sense is "ida" (outbound) or "regreso" (return). */
@Entity
public class Coordinate {
    @PrimaryKey
    @NonNull
    private String id;
    /**
     * Matched against Bus.id by the relation in BusWithCoordinates.
     */
    private String busId;
    private Location location;
    private String sense;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBusId() { return busId; }
    public void setBusId(String busId) { this.busId = busId; }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
    public String getSense() { return sense; }
    public void setSense(String sense) { this.sense = sense; }
}
