package app.bus.db;

import dalrovia.transver.data.models.Location;

/**
 * Because Location is given as a concrete type argument, it survives erasure and can be read back
 * at runtime.
 */
public final class LocationTypeToken extends q9.a_2<Location> {}
