package remote;

import java.util.ArrayList;

import dalrovia.transver.data.models.Bus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The bus API. A failed call answers an error status with an ApiError body.
 */
public interface BusApi {
    /** Every bus, without coordinates. */
    @GET("buses")
    Call<ArrayList<Bus>> getBuses();

    /** One bus with the coordinates of its route, both senses. */
    @GET("buses/{id}")
    Call<Bus> getBus(@Path("id") String busId);

    /**
     * The buses (without coordinates) whose route passes within distance metres of the origin and,
     * when latDes and lngDes are not empty, of the destination too.
     */
    @GET("nearby")
    Call<ArrayList<Bus>> getNearbyBuses(@Query("latOri") String latOri, @Query("lngOri") String lngOri,
            @Query("latDes") String latDes, @Query("lngDes") String lngDes, @Query("distance") String distance);
}
