/*
 * Plain getters and setters over the route's fields. Room maps every field except coordinates to a
 * column, with id as the non-null primary key. The coordinates list exists only on the object, so
 * storing a Bus drops it.
 */
package dalrovia.transver.data.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/** A bus route as the API sends it and as the Bus table keeps it; its coordinates are no column. */
@Entity
public class Bus {
    /**
     * Must be set before insert, because the key is non-null and not generated.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String oldId;
    private String name;
    private String schedule;
    private String image;
    /**
     * createdAt and updatedAt are kept as raw strings and are never parsed here.
     */
    private String createdAt;
    private String updatedAt;
    /**
     * Not stored; MapViewModel.loadBus attaches a copy of the loaded coordinates here.
     */
    @Ignore
    private ArrayList<Coordinate> coordinates;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOldId() { return oldId; }
    public void setOldId(String oldId) { this.oldId = oldId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSchedule() { return schedule; }
    public void setSchedule(String schedule) { this.schedule = schedule; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }
    public ArrayList<Coordinate> getCoordinates() { return coordinates; }
    public void setCoordinates(ArrayList<Coordinate> coordinates) { this.coordinates = coordinates; }
}
