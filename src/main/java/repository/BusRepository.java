/*
 * Every load goes through DataSource, whose blocking API-then-Room methods run in an AsyncTask's
 * doInBackground; onPostExecute then sets the LiveData on the main thread. getNearbyBuses creates
 * its own LiveData, while FetchBusesTask and CoordinatesLoader fill the LiveData the caller passes
 * in. A null from answer is the single failure signal. It decides between API data and Room, or
 * between SUCCESS and ERROR.
 */
package repository;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.bus.db.BusDao;
import app.core.ApiErrorAdapter;

import dalrovia.transver.data.db.AppDatabase;
import dalrovia.transver.data.models.ApiError;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.BusWithCoordinates;

import remote.BusApi;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The app's bus data: the bus API first, Room when the API does not answer. The API's answers are
 * kept in Room (the list replaces the stored buses, a bus's route adds its coordinates), so what was
 * seen online is there offline. The loaders work on AsyncTask's background thread and set their
 * answer on the main thread.
 */
public final class BusRepository {
    private static final String TAG = "BusRepository";
    public final DataSource dataSource;

    public BusRepository(AppDatabase database, BusApi api) {
        // One DataSource, built here, is shared by every task that this repository starts.
        this.dataSource = new DataSource(api, database.getTransitDao());
    }

    /**
     * The buses near params' latOri/lngOri (and latDes/lngDes unless empty) within distance metres:
     * LOADING at once, then SUCCESS with the buses or ERROR. Nearby answers are not kept in Room.
     */
    public LiveData<MapState> getNearbyBuses(HashMap<String, String> params) {
        // The LiveData already holds LOADING before the task is even posted, so an observer
        // attaching at once sees LOADING first.
        MutableLiveData<MapState> result = new MutableLiveData<>(new MapState(MapState.Status.LOADING, null, null));
        startAfterLoading(new NearbyTask(result, dataSource, params));
        return result;
    }

    /**
     * Starts a load whose LiveData begins with LOADING in a later main-thread turn, after what
     * LOADING shows, so that a quick answer cannot overtake it (the loading view would stay).
     */
    public static void startAfterLoading(AsyncTask<Void, Void, ?> task) {
        // AsyncTask.execute must be called on the main thread, and posting to the main looper
        // ensures that whichever thread calls this method. Each task instance can execute only
        // once.
        new Handler(Looper.getMainLooper()).post(() -> task.execute());
    }

    /** The API and the DAO; its calls block, so they run on a background thread. */
    public static final class DataSource {
        public final BusApi api;
        public final BusDao busDao;

        public DataSource(BusApi api, BusDao busDao) {
            this.api = api;
            this.busDao = busDao;
        }

        /** The call's answer, or null when it fails; an error status's ApiError is logged. */
        private <T> T answer(Call<T> call) {
            try {
                // call.execute blocks, which is why the tasks call DataSource from doInBackground.
                Response<T> response = call.execute();
                if (response.isSuccessful()) {
                    // A successful response with an empty body also returns null, so callers treat
                    // it like a failure.
                    return response.body();
                }
                // The error body is parsed with Gson only to log its message; when the parse
                // yields null, the message logs as null.
                ApiError error = new Gson().fromJson(response.errorBody().charStream(), new ApiErrorAdapter().getType());
                Log.w(TAG, "Bus API " + response.code() + ": " + (error != null ? error.getMessage() : null));
            } catch (IOException e) {
                // A network failure also ends in null, so getBuses and getBusWithCoordinates fall
                // back to Room.
                Log.w(TAG, "Bus API unreachable: " + e);
            }
            return null;
        }

        public ArrayList<Bus> getBuses() {
            ArrayList<Bus> buses = answer(api.getBuses());
            // Null means the API failed, so the list is whatever Room last stored.
            if (buses == null) {
                return busDao.getAllBuses();
            }
            // The list is stored on this background thread before it is returned, so a later
            // offline load reads it.
            busDao.replaceAll(buses);
            return buses;
        }

        public BusWithCoordinates getBusWithCoordinates(String busId) {
            Bus bus = answer(api.getBus(busId));
            if (bus == null) {
                // Room's copy is the fallback, and a null from Room reaches CoordinatesLoader's
                // LiveData unchanged.
                return busDao.getBusWithCoordinates(busId);
            }
            busDao.insertCoordinates(bus.getCoordinates());
            return new BusWithCoordinates(bus, bus.getCoordinates());
        }

        public ArrayList<Bus> getNearbyBuses(HashMap<String, String> params) {
            // Nearby has no Room fallback: a failed call returns null, which NearbyTask turns into
            // ERROR. A key missing from params gives null, and Retrofit leaves a null query
            // parameter out of the URL.
            return answer(api.getNearbyBuses(params.get("latOri"), params.get("lngOri"),
                    params.get("latDes"), params.get("lngDes"), params.get("distance")));
        }
    }

    /** Sets the bus list: the API's, or Room's offline. */
    public static final class FetchBusesTask extends AsyncTask<Void, Void, ArrayList<Bus>> {
        private final MutableLiveData<ArrayList<Bus>> liveData;
        private final DataSource dataSource;

        public FetchBusesTask(MutableLiveData<ArrayList<Bus>> liveData, DataSource dataSource) {
            this.liveData = liveData;
            this.dataSource = dataSource;
        }

        @Override
        protected ArrayList<Bus> doInBackground(Void... voids) {
            return dataSource.getBuses();
        }

        @Override
        protected void onPostExecute(ArrayList<Bus> buses) {
            liveData.setValue(buses);
        }
    }

    /** Sets one bus with its route's coordinates, or null when neither the API nor Room has it. */
    public static final class CoordinatesLoader extends AsyncTask<Void, Void, BusWithCoordinates> {
        private final MutableLiveData<BusWithCoordinates> liveData;
        private final DataSource dataSource;
        private final String busId;

        public CoordinatesLoader(MutableLiveData<BusWithCoordinates> liveData, DataSource dataSource, String busId) {
            this.liveData = liveData;
            this.dataSource = dataSource;
            this.busId = busId;
        }

        @Override
        protected BusWithCoordinates doInBackground(Void... voids) {
            return dataSource.getBusWithCoordinates(busId);
        }

        @Override
        protected void onPostExecute(BusWithCoordinates bus) {
            liveData.setValue(bus);
        }
    }

    /**
     * The class is private, and only getNearbyBuses creates it, with a LiveData that already holds
     * LOADING.
     */
    private static final class NearbyTask extends AsyncTask<Void, Void, ArrayList<Bus>> {
        private final MutableLiveData<MapState> liveData;
        private final DataSource dataSource;
        private final HashMap<String, String> params;

        NearbyTask(MutableLiveData<MapState> liveData, DataSource dataSource, HashMap<String, String> params) {
            this.liveData = liveData;
            this.dataSource = dataSource;
            this.params = params;
        }

        @Override
        protected ArrayList<Bus> doInBackground(Void... voids) {
            return dataSource.getNearbyBuses(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Bus> buses) {
            // Null from DataSource becomes ERROR with no buses. An API answer of [] still counts
            // as SUCCESS, with an empty list. The third MapState field is always null here.
            liveData.setValue(new MapState(buses != null ? MapState.Status.SUCCESS : MapState.Status.ERROR, buses, null));
        }
    }
}
