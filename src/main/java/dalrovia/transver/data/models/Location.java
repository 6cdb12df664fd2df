/*
 * Wraps one list of coordinates from the API, with longitude first.
 */
package dalrovia.transver.data.models;

import java.util.List;

/** A point as the API sends it: coordinates holds [longitude, latitude]. */
public class Location {
    /**
     * Index 0 is longitude and index 1 latitude, so a latitude-first map point takes them in
     * reverse order.
     */
    private List<Double> coordinates;

    public List<Double> getCoordinates() { return coordinates; }
    public void setCoordinates(List<Double> coordinates) { this.coordinates = coordinates; }
}
