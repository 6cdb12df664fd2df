/*
 * Hosts a map view for one bus route and keeps it in step with a MapViewModel taken from the
 * hosting activity, so camera, route lines and markers outlive recreation of the fragment. The
 * lifecycle overrides pass each event to the map view's helper, and onViewCreated asks for the
 * map, which later arrives in e. The e method stores the map, applies the theme, settings and
 * starting camera, then redraws the routes and markers kept in the view model and, if location
 * permission is granted, starts enableMyLocation. The drawRoute method turns a route's coordinates
 * into polyline segments, and setRouteVisible and addEndpointMarker change the map later at the
 * user's request.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import b6.l_2;

import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.core.InfoWindowAdapter;
import app.core.ThemeUtils;

import app.binding.MapBaseBinding;
import app.storage.HomeActivityResultHandler;

import f6.f_2;
import f6.h_2;
import f6.i;
import f6.j_2;

import ga.g_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import l6.v_2;

import m5.k_2;

import n5.m_2;

import dalrovia.transver.R;
import dalrovia.transver.data.models.Bus;
import dalrovia.transver.data.models.Coordinate;
import dalrovia.transver.data.models.Location;

import v5.uz1;
import v5.vk;

/**
 * The interface methods e, c and y are the entry points the map library calls back into; e must
 * run before any method that draws, because every drawing path checks googleMap and does nothing
 * while it is null.
 */
public final class MapFragment extends Fragment implements f6.c_2, f6.a_2.b_2, f6.d_2 {
    public static final int ZERO_VALUE = 0;

    /**
     * Taken from the activity's ViewModelProvider, so it survives this fragment being destroyed
     * and rebuilt; every method that uses it throws if it has not been set yet.
     */
    public MapViewModel viewModel;
    public MapBaseBinding binding;
    public MapView mapView;
    /**
     * Null until e receives the map; it is never cleared here, so after the view is rebuilt it
     * keeps the old map until e runs again.
     */
    public f6.a_2 googleMap;
    /**
     * Created on the first call to enableMyLocation and reused on later calls.
     */
    public e6.a_2 locationClient;
    /**
     * Set in onAttach only when the host context implements Callbacks; otherwise it stays null and
     * the callback calls are skipped.
     */
    public Callbacks listener;
    public LinkedHashMap routeLines = new LinkedHashMap<>();

    /**
     * Implemented by the host activity to hear about the user's location layer.
     */
    public interface Callbacks {
        void onLocationUnavailable();

        void onMyLocationEnabled();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoping to the activity rather than the fragment is what lets the polylines, markers
            // and camera position persist across fragment recreation.
            viewModel = new ViewModelProvider(activity).get(MapViewModel.class);
        }

        MapBaseBinding binding = this.binding;
        if (binding == null) { g_2.k("binding"); throw null; }
        if (viewModel == null) { g_2.k("viewModel"); throw null; }
        binding.setMapCallback();

        // A null bundle means a fresh start, not a restore, so only then should the first location
        // fix move the camera; after rotation the saved camera position is kept.
        if (savedInstanceState == null) {
            MapViewModel viewModel = this.viewModel;
            if (viewModel == null) { g_2.k("viewModel"); throw null; }
            viewModel.centerOnLocation = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.f("inflater", inflater);
        // The last argument is false because the fragment manager attaches the returned root view
        // to the container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false);
        g_2.e("inflate(inflater, R.layo…fragment,container,false)", inflated);
        binding = (MapBaseBinding) inflated;
        mapView = binding.mapView;
        if (mapView != null) {
            // Creating the map view touches the disk, so the thread policy is relaxed meanwhile
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                h_2 lifecycleHelper = mapView.l;
                lifecycleHelper.c(savedInstanceState, new t5.e_2(lifecycleHelper, savedInstanceState));
                if (mapView.l.a == null) {
                    t5.a_2.a(mapView);
                }
            } finally {
                // Done in finally so the relaxed policy never stays in place, even when creating
                // the map view throws.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        }

        MapBaseBinding binding = this.binding;
        if (binding == null) { g_2.k("binding"); throw null; }
        View root = binding.getRoot();
        g_2.e("binding.root", root);

        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // When a delegate exists the destroy goes straight to it; when it does not, the helper is
        // called instead so the event is not simply dropped.
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            f6.g_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                try {
                    delegate.b.onDestroy();
                } catch (RemoteException e) {
                    // RemoteException is checked and this override declares no exceptions, so it
                    // has to be rethrown wrapped in the unchecked uz1; the other lifecycle
                    // overrides follow the same pattern.
                    throw new uz1(e);
                }
            } else {
                lifecycleHelper.b(1);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the map of route lines held by this fragment is cleared; the polylines stored in
        // the view model are left alone and get cleared when e draws again.
        routeLines.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            f6.g_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                try {
                    delegate.b.onPause();
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            } else {
                lifecycleHelper.b(5);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            lifecycleHelper.c(null, new t5.h_2(lifecycleHelper));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the map view's state is written; if mapView is null the bundle is left untouched.
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            f6.g_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                try {
                    Bundle mapState = new Bundle();
                    // The map's state is collected in its own Bundle and then merged back into
                    // outState by the two g6.h_2.b calls around B2.
                    g6.h_2.b(outState, mapState);
                    delegate.b.B2(mapState);
                    g6.h_2.b(mapState, outState);
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            } else {
                // Before the map exists, any state the helper still holds from an earlier restore
                // is copied forward so it is not lost over a second recreation.
                Bundle pendingState = lifecycleHelper.b;
                if (pendingState != null) {
                    outState.putAll(pendingState);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            lifecycleHelper.c(null, new t5.g_2(lifecycleHelper));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MapView mapView = this.mapView;
        if (mapView != null) {
            h_2 lifecycleHelper = mapView.l;
            f6.g_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                try {
                    delegate.b.R();
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            } else {
                lifecycleHelper.b(4);
            }
        }
    }

    @Override
    public final void onViewCreated(View itemView, Bundle savedInstanceState) {
        g_2.f("view", itemView);
        MapView mapView = this.mapView;
        if (mapView != null) {
            // The message passed here says the map request must happen on the main thread;
            // onViewCreated is called there by the fragment framework.
            m_2.c("getMapAsync() must be called on the main thread");
            h_2 lifecycleHelper = mapView.l;
            f6.g_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                try {
                    // With a delegate already present the request goes out now, wrapped in f_2
                    // around this fragment, whose e method then receives the map.
                    delegate.b.e2(new f_2(this));
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            } else {
                // The map is not created yet; the callback runs once it is
                lifecycleHelper.i.add(this);
            }
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        MapView mapView = this.mapView;
        if (mapView != null) {
            f6.g_2 delegate = mapView.l.a;
            if (delegate != null) {
                try {
                    delegate.b.onLowMemory();
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            }
        }
    }

    /**
     * Runs once the map is ready and rebuilds everything on it from the view model; the order
     * matters, because the settings and camera are applied before any route or marker is drawn,
     * and routes before markers.
     */
    @Override
    public final void e(f6.a_2 map) {
        googleMap = map;

        Context prefsContext = getContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(prefsContext);
        Boolean darkTheme = null;

        // The key "darkTheme" defaults to false, so a missing preference keeps the default map
        // style.
        if (sharedPrefs != null) darkTheme = sharedPrefs.getBoolean("darkTheme", false);

        if (darkTheme != null && darkTheme) {
            Context context = getContext();
            if (context != null) {
                Parcelable.Creator<h6.e_2> creator = h6.e_2.CREATOR;
                // The raw resource is read fully into memory in 1024-byte chunks and decoded as
                // UTF-8 text before being handed over as a style.
                InputStream input = context.getResources().openRawResource(R.raw.dark_map);
                h6.e_2 mapStyleOptions;
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    IOUtils.copyStream(input, output, true, 1024);
                    byte[] bytes = output.toByteArray();
                    String json = new String(bytes, "UTF-8");
                    mapStyleOptions = new h6.e_2(json);
                } catch (IOException e) {
                    String error = e.toString();
                    // The capacity passed to StringBuilder is only a size hint; the builder grows
                    // if the resource id and error text are longer.
                    String message = new StringBuilder(error.length() + 37).append("Failed to read resource ")
                            .append(R.raw.dark_map).append(": ").append(error).toString();
                    throw new Resources.NotFoundException(message);
                }

                f6.a_2 googleMapTemp = googleMap;
                if (googleMapTemp != null) {
                    try {
                        googleMapTemp.a.Q2(mapStyleOptions);
                    } catch (RemoteException e) {
                        throw new uz1(e);
                    }
                }
            }
        }

        // Registers a j_2 wrapping this fragment with the map; y stores the camera position that e
        // reads back later as the starting view.
        f6.a_2 googleMapTemp = googleMap;
        if (googleMapTemp != null) {
            try {
                googleMapTemp.a.t2(new j_2(this));
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        googleMapTemp = googleMap;
        if (googleMapTemp != null) {
            p3.b_2 uiSettings;
            try {
                // The settings wrapper is built once per map object and cached in its b field, so
                // later calls reuse it.
                if (googleMapTemp.b == null) {
                    g6.d_2 uiSettingsDelegate = googleMapTemp.a.o3();
                    googleMapTemp.b = new p3.b_2(15, uiSettingsDelegate);
                }
                uiSettings = googleMapTemp.b;
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            g_2.e("it.uiSettings", uiSettings);
            try {
                ((g6.d_2) uiSettings.m).R0();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            try {
                ((g6.d_2) uiSettings.m).z3();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            try {
                ((g6.d_2) uiSettings.m).o2();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            try {
                ((g6.d_2) uiSettings.m).i3();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            MapViewModel viewModel = this.viewModel;
            if (viewModel == null) { g_2.k("viewModel"); throw null; }
            // The minimum zoom comes from the view model, so a change there applies the next time
            // the map is created.
            int minZoom = viewModel.minZoom;
            try {
                googleMapTemp.a.F3(minZoom);
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        googleMapTemp = googleMap;
        if (googleMapTemp != null) {
            Context context = getContext();
            // The adapter gets the current context before registration; that context may be null
            // if the fragment is detached.
            InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter();
            infoWindowAdapter.context = context;
            try {
                googleMapTemp.a.y4(new i(infoWindowAdapter));
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        MapViewModel viewModel = this.viewModel;
        if (viewModel == null) { g_2.k("viewModel"); throw null; }
        CameraPosition cameraPosition = viewModel.cameraPosition;
        // With no saved camera, the map opens at zoom 14 on the fixed point below; with one, both
        // zoom and target come from the saved position.
        float zoom = cameraPosition != null ? cameraPosition.zoom : 14.0f;

        LatLng target;
        if (cameraPosition != null) {
            target = cameraPosition.target;
            g_2.e("viewModel.cameraPosition!!.target", target);
        } else {
            target = new LatLng(19.177021, -96.154955);
        }

        f6.a_2 googleMapTemp2 = googleMap;
        if (googleMapTemp2 != null) {
            t5.b_2 cameraUpdate;
            try {
                g6.a_2 cameraUpdateFactory = vk.F;
                m_2.h(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = cameraUpdateFactory.r4(target, zoom);
                m_2.g(cameraUpdate);
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            try {
                googleMapTemp2.a.b3(cameraUpdate);
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        MapViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) { g_2.k("viewModel"); throw null; }

        if (viewModel3.bus != null) {
            // The stored polylines belong to an earlier map, and drawRoute only builds new lines
            // when the list for its sense is empty, so clearing here forces a fresh draw on this
            // map.
            viewModel3.outboundPolylines.clear();
            if (viewModel3.outboundVisible) {
                MapViewModel viewModel6 = this.viewModel;
                if (viewModel6 == null) { g_2.k("viewModel"); throw null; }
                Bus bus = viewModel6.bus;
                g_2.c(bus);
                // Keeps only the coordinates whose sense equals "ida"; a null coordinate list
                // skips drawing altogether.
                Iterable iterable = bus.getCoordinates();

                ArrayList arrayList = null;

                if (iterable != null) {
                    arrayList = new ArrayList<>();
                    for (Object element : iterable) {
                        if (g_2.a(((Coordinate) element).getSense(), "ida")) arrayList.add(element);
                    }
                }

                // The camera is not moved here, because the saved camera position restored above
                // should win.
                if (arrayList != null) drawRoute("ida", arrayList, false);
            }

            MapViewModel viewModel7 = this.viewModel;
            if (viewModel7 == null) { g_2.k("viewModel"); throw null; }

            viewModel7.returnPolylines.clear();
            if (viewModel7.returnVisible) {
                MapViewModel viewModel9 = this.viewModel;
                if (viewModel9 == null) { g_2.k("viewModel"); throw null; }
                Bus bus = viewModel9.bus;
                g_2.c(bus);
                Iterable iterable = bus.getCoordinates();

                ArrayList arrayList = null;

                if (iterable != null) {
                    arrayList = new ArrayList<>();
                    for (Object element : iterable) {
                        if (g_2.a(((Coordinate) element).getSense(), "regreso")) arrayList.add(element);
                    }
                }

                if (arrayList != null) drawRoute("regreso", arrayList, false);
            }
        }

        MapViewModel viewModel10 = this.viewModel;
        if (viewModel10 == null) { g_2.k("viewModel"); throw null; }

        // addEndpointMarker picks origin or destination by whether originMarker is null, so the
        // origin is nulled and re-added first; by the time the destination is re-added,
        // originMarker is set again and the destination is placed as such.
        h6.f_2 originMarker = viewModel10.originMarker;
        if (originMarker != null) {
            LatLng position = originMarker.getPosition();
            MapViewModel viewModel11 = this.viewModel;
            if (viewModel11 == null) { g_2.k("viewModel"); throw null; }
            viewModel11.originMarker = null;
            addEndpointMarker(position);
        }

        MapViewModel viewModel12 = this.viewModel;
        if (viewModel12 == null) { g_2.k("viewModel"); throw null; }

        h6.f_2 destinationMarker = viewModel12.destinationMarker;
        if (destinationMarker != null) {
            LatLng position = destinationMarker.getPosition();
            MapViewModel viewModel13 = this.viewModel;
            if (viewModel13 == null) { g_2.k("viewModel"); throw null; }
            viewModel13.destinationMarker = null;
            addEndpointMarker(position);
        }

        Context context = getContext();
        // A result of 0 is PERMISSION_GRANTED; without fine location permission the location layer
        // is not started.
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            enableMyLocation(true);
        }
    }

    @Override
    public final void y() {
        // Copies the map's current camera into the view model so the next call to e restores the
        // same view; nothing happens while no map is stored.
        f6.a_2 googleMap = this.googleMap;

        if (googleMap != null) {
            MapViewModel viewModel = this.viewModel;
            if (viewModel == null) { g_2.k("viewModel"); throw null; }
            CameraPosition position;
            try {
                position = googleMap.a.N1();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            viewModel.cameraPosition = position;
        }
    }

    @Override
    public final void onAttach(Context context) {
        g_2.f("context", context);
        // The listener is captured before super.onAttach, and only if the context implements
        // Callbacks.
        if (context instanceof Callbacks) listener = (Callbacks) context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Context context = getContext();
        // Requests the LATEST renderer with this fragment as the callback, so c later reports
        // which renderer is in use.
        if (context != null) f6.b_2.a(context, f6.b_2.a_2.LATEST, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void c(f6.b_2.a_2 renderer) {
        g_2.f("renderer", renderer);
        // The message depends on the enum's ordinal, so 0 logs the legacy renderer and 1 the
        // latest; reordering that enum would change which message is logged.
        switch (renderer.ordinal()) {
            case 0:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
            case 1:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            default:
        }
    }

    /**
     * Records the requested visibility for "ida" or "regreso" in the view model, then shows or
     * hides that route; any other sense changes no flag.
     */
    public final void setRouteVisible(String sense, boolean visible) {
        if (g_2.a(sense, "ida")) {
            MapViewModel viewModel = this.viewModel;
            if (viewModel == null) { g_2.k("viewModel"); throw null; }
            viewModel.outboundVisible = visible;
        }

        if (g_2.a(sense, "regreso")) {
            MapViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) { g_2.k("viewModel"); throw null; }
            viewModel2.returnVisible = visible;
        }

        // Showing goes through drawRoute with zoom on, which builds polylines only when none are
        // stored for this sense and otherwise reuses the stored ones.
        if (visible) {
            MapViewModel viewModel3 = this.viewModel;
            if (viewModel3 == null) { g_2.k("viewModel"); throw null; }

            Bus bus = viewModel3.bus;
            if (bus != null) {
                Iterable iterable = bus.getCoordinates();

                ArrayList arrayList = null;

                if (iterable != null) {
                    arrayList = new ArrayList<>();
                    for (Object element : iterable) {
                        if (g_2.a(((Coordinate) element).getSense(), sense)) arrayList.add(element);
                    }
                }

                if (arrayList != null) drawRoute(sense, arrayList, true);
            }

        } else if (g_2.a(sense, "ida")) {
            MapViewModel viewModel5 = this.viewModel;
            if (viewModel5 == null) { g_2.k("viewModel"); throw null; }

            // Hiding calls each stored polyline with false, the counterpart of the true that
            // drawRoute passes when it reuses them; nothing is removed from the map or the list.
            for (h6.i polyline : viewModel5.outboundPolylines) {
                polyline.a(false);
            }
        } else if (g_2.a(sense, "regreso")) {
            MapViewModel viewModel6 = this.viewModel;
            if (viewModel6 == null) { g_2.k("viewModel"); throw null; }

            for (h6.i polyline : viewModel6.returnPolylines) {
                polyline.a(false);
            }
        }
    }

    /**
     * Asks the location client for a location and, on success, turns on the location layer if
     * needed and centres once; the centerCamera argument goes only to the failure listener.
     */
    public final void enableMyLocation(boolean centerCamera) {
        Context context = getContext();

        if (context != null) {
            // The client is created once and kept, so repeated calls share one instance.
            if (locationClient == null) {
                l5.a_2<l5.a_2.c_2.c_3> api = e6.b_2.a;
                locationClient = new e6.a_2(context);
            }

            l5.c_2 fusedLocationClient = locationClient;
            if (fusedLocationClient != null) {
                k_2.a_2 callBuilder = new k_2.a_2<>();
                callBuilder.a = new u2.d_2(4, fusedLocationClient);
                callBuilder.d = 2414;
                // When the call returns null, no listeners are attached and the method does
                // nothing more.
                l6.w_2 lastLocation = fusedLocationClient.c(0, callBuilder.a());
                if (lastLocation != null) {
                    final class LocationHandler extends Lambda implements Function1 {

                        @Override
                        public Object invoke(Object obj) {
                            handleLocation((android.location.Location) obj);
                            return Unit.INSTANCE;
                        }

                        public void handleLocation(android.location.Location location) {
                            // A successful call may deliver a null location, and that case is
                            // ignored.
                            if (location == null) return;

                            if (MapFragment.this.viewModel == null) { g_2.k("viewModel"); throw null; }

                            f6.a_2 googleMapTemp = MapFragment.this.googleMap;
                            if (googleMapTemp == null) return;

                            boolean myLocationEnabled;
                            try {
                                myLocationEnabled = googleMapTemp.a.r1();
                            } catch (RemoteException e) {
                                throw new uz1(e);
                            }

                            // Only when the value read into myLocationEnabled is false does t3 run
                            // and the host get onMyLocationEnabled; a true answer skips both.
                            if (!myLocationEnabled) {
                                try {
                                    googleMapTemp.a.t3();
                                } catch (RemoteException e) {
                                    throw new uz1(e);
                                }

                                Callbacks callbacks = MapFragment.this.listener;
                                if (callbacks != null) {
                                    callbacks.onMyLocationEnabled();
                                }
                            }

                            MapViewModel viewModel = MapFragment.this.viewModel;
                            if (viewModel == null) { g_2.k("viewModel"); throw null; }

                            // Center on the user only the first time a location arrives
                            if (viewModel.centerOnLocation) {
                                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                                t5.b_2 cameraUpdate;
                                try {
                                    g6.a_2 cameraUpdateFactory = vk.F;
                                    m_2.h(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                                    cameraUpdate = cameraUpdateFactory.y1(latLng);
                                    m_2.g(cameraUpdate);
                                } catch (RemoteException e) {
                                    throw new uz1(e);
                                }

                                f6.a_2 googleMapTemp2 = MapFragment.this.googleMap;
                                if (googleMapTemp2 != null) {
                                    try {
                                        googleMapTemp2.a.K0(cameraUpdate);
                                    } catch (RemoteException e) {
                                        throw new uz1(e);
                                    }
                                }

                                MapViewModel viewModel3 = MapFragment.this.viewModel;
                                if (viewModel3 == null) { g_2.k("viewModel"); throw null; }
                                // Clearing the flag stops later location results from pulling the
                                // camera back to the user.
                                viewModel3.centerOnLocation = false;
                            }
                        }

                        LocationHandler() {
                            super(1);
                        }
                    }

                    // The handler is wrapped in a HomeActivityResultHandler for success and a
                    // LocationFailureListener for failure, both run on the same executor.
                    LocationHandler locationHandler = new LocationHandler();
                    HomeActivityResultHandler successListener = new HomeActivityResultHandler(locationHandler);
                    v_2 executor = l6.k_2.a;
                    lastLocation.d(executor, successListener);
                    lastLocation.c(executor, new LocationFailureListener(centerCamera, this));
                }
            }
        }
    }

    /**
     * Returns the drawable as a bitmap, tinted when colorId is not 0, or null when there is no
     * context or the drawable cannot be loaded.
     */
    public final Bitmap loadTintedBitmap(int resId, int colorId) {
        Context context = getContext();

        if (context == null) return null;

        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable == null) return null;

        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        g_2.e("wrap(dra).mutate()", wrapped);

        // A colorId of 0 means no tint, which addEndpointMarker uses for its markers.
        if (colorId != 0) DrawableCompat.setTint(wrapped, ContextCompat.getColor(requireContext(), colorId));

        int width = wrapped.getIntrinsicWidth();
        int height = wrapped.getIntrinsicHeight();

        Bitmap bitmap;

        // A bitmap drawable already at its intrinsic size is returned as is; otherwise it is
        // scaled with filtering to that size.
        if (wrapped instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) wrapped;
            if (bitmapDrawable.getBitmap() == null) throw new IllegalArgumentException("bitmap is null");

            if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                bitmap = bitmapDrawable.getBitmap();
                g_2.e("bitmap", bitmap);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                g_2.e("createScaledBitmap(bitmap, width, height, true)", bitmap);
            }
        } else  {
            Rect bounds = wrapped.getBounds();
            g_2.e("bounds", bounds);

            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;

            // Other drawables are drawn into a new ARGB bitmap of the intrinsic size, with bounds
            // set to fill it.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            wrapped.setBounds(0, 0, width, height);
            wrapped.draw(new Canvas(bitmap));
            // The original bounds are put back afterwards so the drawable's own layout is not
            // changed by this method.
            wrapped.setBounds(left, top, right, bottom);
            g_2.e("bitmap", bitmap);
        }

        return bitmap;
    }

    /**
     * Draws a route as polyline segments, stores them in the view model list for its sense, and,
     * when shouldZoom is set, fits the camera to the points.
     */
    public final void drawRoute(String sense, ArrayList<Coordinate> coordinates, boolean shouldZoom) {
        MapViewModel viewModel = this.viewModel;
        if (viewModel == null) { g_2.k("viewModel"); throw null; }

        // With both routes hidden nothing is drawn or shown, even when sense itself is valid.
        if (!viewModel.outboundVisible && !viewModel.returnVisible) return;

        // New lines are built only when the list for the given sense is empty: "ida" with no
        // outbound polylines, or "regreso" with no return polylines; in every other case the
        // stored lines are reused and the method returns before any zoom.
        if (viewModel.outboundPolylines.size() != 0 || !g_2.a(sense, "ida")) {
            MapViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) { g_2.k("viewModel"); throw null; }

            if (viewModel2.returnPolylines.size() != 0 || !g_2.a(sense, "regreso")) {
                // Reuse the polylines drawn earlier instead of drawing them again
                MapViewModel viewModel4;

                if (g_2.a(sense, "ida")) {
                    viewModel4 = this.viewModel;
                    if (viewModel4 == null) { g_2.k("viewModel"); throw null; }

                    for (h6.i polyline : viewModel4.outboundPolylines) {
                        polyline.a(true);
                    }
                    return;
                }

                viewModel4 = this.viewModel;
                if (viewModel4 == null) { g_2.k("viewModel"); throw null; }

                for (h6.i polyline : viewModel4.returnPolylines) {
                    polyline.a(true);
                }
                return;
            }
        }

        // Latitude starts at the infinities so the first point sets both limits; longitude starts
        // as NaN to mark that no point has been seen yet.
        double minLat = Double.POSITIVE_INFINITY;
        double maxLat = Double.NEGATIVE_INFINITY;
        double westLng = Double.NaN;
        double eastLng = Double.NaN;

        ArrayList<LatLng> points = new ArrayList<>();

        for (Coordinate item : coordinates) {
            Location location = item.getLocation();
            if (location != null) {
                // The location stores longitude at index 0 and latitude at index 1, so they are
                // read in swapped order; coordinates without a location are skipped.
                Object latValue = location.getCoordinates().get(1);
                g_2.e("it.coordinates[1]", latValue);
                double lat = ((Number) latValue).doubleValue();
                Object lngValue = location.getCoordinates().get(0);
                g_2.e("it.coordinates[0]", lngValue);
                double lng = ((Number) lngValue).doubleValue();

                LatLng point = new LatLng(lat, lng);
                points.add(point);

                minLat = Math.min(minLat, point.latitude);
                maxLat = Math.max(maxLat, point.latitude);

                double lngt = point.longitude;

                // The first point sets both west and east to its longitude, giving a zero-width
                // range.
                if (Double.isNaN(westLng)) {
                    westLng = lngt;
                    eastLng = lngt;
                } else {
                    boolean insideRange;

                    // When west is greater than east the range crosses the 180 degree meridian, so
                    // a point is inside if it lies past either edge.
                    if (westLng <= eastLng) {
                        insideRange = westLng <= lngt && lngt <= eastLng;
                    } else {
                        insideRange = westLng <= lngt || lngt <= eastLng;
                    }

                    // Widen the bounds on the side that needs the smaller extension
                    if (!insideRange) {
                        // Example: west 170, east 175, new longitude -179 gives (170+179+360)%360
                        // = 349 against (-179-175+360)%360 = 6, so east moves to -179 and the
                        // range now wraps across 180.
                        if ((westLng - lngt + 360.0D) % 360.0D < (lngt - eastLng + 360.0D) % 360.0D) {
                            westLng = lngt;
                        } else {
                            eastLng = lngt;
                        }
                    }
                }
            }
        }

        // Split the route into segments of at most 25 points
        int size = points.size();
        // Example: 60 points give 2 full batches and 1 partial one, so capacity 3 and batches of
        // 25, 25 and 10.
        int batchSize = 25;
        int indices = size / batchSize;
        int partialBatch = size % batchSize == 0 ? 0 : 1;

        ArrayList<List<LatLng>> elementsPerWaypoint = new ArrayList<>(indices + partialBatch);

        // The startIndex >= 0 check stops the loop if adding batchSize overflows int.
        for (int startIndex = 0; startIndex >= 0 && startIndex < size; startIndex += batchSize) {
            int remaining = size - startIndex;

            if (batchSize <= remaining) {
                remaining = batchSize;
            }

            ArrayList<LatLng> batch = new ArrayList<>(remaining);
            for (int offset = 0; offset < remaining; offset++) {
                batch.add(points.get(offset + startIndex));
            }

            elementsPerWaypoint.add(batch);
        }

        // "ida" is drawn in R.color.verde; any other sense in R.color.indigo.
        int colorId;
        if (g_2.a(sense, "ida")) {
            colorId = R.color.verde;
        } else {
            colorId = R.color.indigo;
        }

        Bitmap circleBitmap = loadTintedBitmap(R.drawable.circle, colorId);
        Bitmap upArrowBitmap = loadTintedBitmap(R.drawable.up_arrow, colorId);

        h6.d_2 circleDescriptor = null;
        h6.d_2 arrowDescriptor = null;

        if (circleBitmap != null) {
            h6.a_2 descriptor = c0.a_2.n(circleBitmap);
            circleDescriptor = new h6.d_2(descriptor);
        }

        if (upArrowBitmap != null) {
            h6.a_2 newBitmap = c0.a_2.n(upArrowBitmap);
            arrowDescriptor = new h6.d_2(newBitmap);
        }

        // One options object is built per batch, in order, so each segment can link to the one
        // before it.
        ArrayList<h6.j_2> options = new ArrayList<>(elementsPerWaypoint.size());

        int i_first = 0;

        for (List<LatLng> item : elementsPerWaypoint) {
            int nextIndex = i_first + 1;
            // This guard only trips if the counter overflows int, which needs more than
            // Integer.MAX_VALUE batches.
            if (i_first < 0) throw new ArithmeticException("Index overflow has happened.");

            h6.j_2 options_ = new h6.j_2();
            options_.n = ContextCompat.getColor(requireContext(), colorId);

            options_.m = ThemeUtils.getDensityPadding(requireContext());

            Context context = getContext();
            if (context != null) options_.m = ThemeUtils.getDensityPadding(context);

            // The first segment gets the circle in its s field, the last gets the circle in t, and
            // the ones between get the arrow in t; a single segment takes only the first branch.
            if (i_first == 0) {
                if (circleDescriptor != null) options_.s = circleDescriptor;
            } else {
                if (i_first == elementsPerWaypoint.size() - 1) {
                    if (circleDescriptor != null) options_.t = circleDescriptor;
                } else if (arrowDescriptor != null) {
                    options_.t = arrowDescriptor;
                }

                // Join the segment to the last point of the previous one
                List<LatLng> previous = elementsPerWaypoint.get(i_first - 1);
                options_.b(previous.get(previous.size() - 1));
            }

            m_2.h(item, "points must not be null.");
            for (LatLng latLng : item) {
                options_.l.add(latLng);
            }

            options.add(options_);
            i_first = nextIndex;
        }

        // Each segment is added only while a map is stored; a segment that yields no polyline is
        // not recorded in the view model.
        for (h6.j_2 options_ : options) {
            h6.i polyline = null;

            f6.a_2 googleMap = this.googleMap;
            if (googleMap != null) {
                try {
                    m_2.h(options_, "PolylineOptions must not be null");
                    b6.d_2 polylineDelegate = googleMap.a.k1(options_);
                    polyline = new h6.i(polylineDelegate);
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            }

            if (polyline != null) {
                // Any sense other than "ida" goes to returnPolylines.
                if (g_2.a(sense, "ida")) {
                    MapViewModel viewModel5 = this.viewModel;
                    if (viewModel5 == null) { g_2.k("viewModel"); throw null; }
                    viewModel5.outboundPolylines.add(polyline);
                } else {
                    MapViewModel viewModel6 = this.viewModel;
                    if (viewModel6 == null) { g_2.k("viewModel"); throw null; }
                    viewModel6.returnPolylines.add(polyline);
                }
            }
        }

        // Skipped for an empty coordinate list; the bounds use the wrapped longitude range, so a
        // route across 180 still frames tightly.
        if (shouldZoom && !coordinates.isEmpty()) {
            m_2.i("no included points", !Double.isNaN(westLng));
            LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, westLng), new LatLng(maxLat, eastLng));

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Padding is 5% of screen height; a 2000 px tall screen gives 100 px.
            int padding = (int) ((double) height * 0.05D);

            t5.b_2 cameraUpdate;
            try {
                g6.a_2 cameraUpdateFactory = vk.F;
                m_2.h(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                // The update fits the bounds into the full screen size in pixels, not the map
                // view's size.
                cameraUpdate = cameraUpdateFactory.e3(bounds, width, height, padding);
                m_2.g(cameraUpdate);
            } catch (RemoteException e) {
                throw new uz1(e);
            }

            f6.a_2 googleMap = this.googleMap;
            if (googleMap != null) {
                try {
                    googleMap.a.K0(cameraUpdate);
                } catch (RemoteException e) {
                    throw new uz1(e);
                }
            }
        }
    }

    /**
     * Places the origin marker when none exists and otherwise the destination, at the given
     * position or, when that is null, at the camera's target.
     */
    public final void addEndpointMarker(LatLng position) {
        MapViewModel viewModel = this.viewModel;
        if (viewModel == null) { g_2.k("viewModel"); throw null; }

        // The first marker placed is the origin, the next one the destination
        boolean ida = viewModel.originMarker == null;

        f6.a_2 googleMap = this.googleMap;
        // Without a map, or when the marker image cannot be loaded, nothing is placed and the view
        // model is left unchanged.
        if (googleMap == null) return;

        // The origin uses R.drawable.marker_green and the destination R.drawable.marker_red, both
        // untinted.
        Bitmap markerBitmap = loadTintedBitmap(ida ? R.drawable.marker_green : R.drawable.marker_red, 0);
        if (markerBitmap == null) return;

        h6.g_2 options = new h6.g_2();
        options.p = 0.5f;
        options.q = 0.4f;

        LatLng latLng = position;
        // A null position falls back to the camera target, read with two separate camera queries
        // for latitude and longitude.
        if (latLng == null) {
            CameraPosition cameraPosition;
            try {
                cameraPosition = googleMap.a.N1();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            double latitude = cameraPosition.target.latitude;
            CameraPosition cameraPosition2;
            try {
                cameraPosition2 = googleMap.a.N1();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
            double longitude = cameraPosition2.target.longitude;
            latLng = new LatLng(latitude, longitude);
        }

        options.l = latLng;
        // The title is R.string.origen for the origin and R.string.destino for the destination.
        options.m = getString(ida ? R.string.origen : R.string.destino);
        options.o = c0.a_2.n(markerBitmap);

        h6.f_2 marker;
        try {
            // A null delegate from the map leaves marker null, which is then stored and frees that
            // slot again.
            l_2 markerDelegate = googleMap.a.Y0(options);
            if (markerDelegate != null) {
                marker = new h6.f_2(markerDelegate);
            } else {
                marker = null;
            }
        } catch (RemoteException e) {
            throw new uz1(e);
        }

        MapViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) { g_2.k("viewModel"); throw null; }

        // Placing a second destination replaces the stored destinationMarker reference; the
        // earlier marker object is not removed here.
        if (ida) {
            viewModel2.originMarker = marker;
        } else {
            viewModel2.destinationMarker = marker;
        }

        // Both stored markers are updated after every placement, not only the new one, each
        // getting its own tag string.
        h6.f_2 origin = viewModel2.originMarker;
        if (origin != null) {
            try {
                origin.a.H2(new t5.c_2<>("nearby_dialog"));
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        MapViewModel viewModel4 = this.viewModel;
        if (viewModel4 == null) { g_2.k("viewModel"); throw null; }

        h6.f_2 origin2 = viewModel4.originMarker;
        if (origin2 != null) {
            try {
                origin2.a.E();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        MapViewModel viewModel5 = this.viewModel;
        if (viewModel5 == null) { g_2.k("viewModel"); throw null; }

        h6.f_2 destination = viewModel5.destinationMarker;
        if (destination != null) {
            try {
                destination.a.H2(new t5.c_2<>("destination"));
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }

        MapViewModel viewModel6 = this.viewModel;
        if (viewModel6 == null) { g_2.k("viewModel"); throw null; }

        h6.f_2 destination2 = viewModel6.destinationMarker;
        if (destination2 != null) {
            try {
                destination2.a.E();
            } catch (RemoteException e) {
                throw new uz1(e);
            }
        }
    }
}
