package org.VALNEVO.tweetcomb.location;

/**
 * A place offered for a new tweet: the device's coordinates with the place's name and id.
 */
public class LocatedPlace {
    private final double longitude;
    private final double latitude;
    private final String name;
    private final String id;

    public LocatedPlace(double longitude, double latitude, String name, String id) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * The Twitter place id, sent as place_id with the status.
     */
    public String getId() {
        return id;
    }

    /**
     * The place's name, which list rows built from toString() show.
     */
    @Override
    public String toString() {
        return name;
    }
}
