/*
 * Captures the Location type as a Gson TypeToken for deserialization.
 */
package app.bus.db;

import com.google.gson.reflect.TypeToken;

import dalrovia.transver.data.models.Location;

public final class LocationTypeToken extends TypeToken<Location> {}
