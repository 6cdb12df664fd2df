/*
 * Drives HomeActivity end to end under Robolectric against a local bus API server, which is
 * started for each test and whose address reaches the app through the transver.api.url system
 * property. Each test opens the activity from the launcher intent and then acts as a user would,
 * with taps, back presses, menu items and permission results. It then checks the sheet's child
 * fragment, the bottom sheet state and what map() reports as drawn. API answers arrive on
 * background threads, so every wait goes through until, which alternates short real sleeps with
 * idling the paused main looper. The @After hook undoes every static or shared setting, so each
 * test starts from the same state.
 */
package dalrovia.transver.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bus.ui.BusListFragment;
import app.core.ServiceLocator;
import app.map.MapFragment;
import busapi.BusApiServer;
import dalrovia.transver.R;
import detail.DetailFragment;
import detail.DetailInfoFragment;
import dialogs.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Started anew for each test; stop must shut it down, or the next test's server would run
     * beside it.
     */
    private HttpServer server;
    /**
     * Set only by open, and stop dereferences it, so every test must call open, either directly or
     * through showList.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url then builds the base address from the
        // server it returns.
        server = BusApiServer.start(0);
        System.setProperty("transver.api.url", BusApiServer.url(server));
    }

    @After
    public void stop() {
        // Destroyed, so that AppCompat's night-mode changes in later tests reach no leftover activity.
        controller.pause().stop().destroy();
        server.stop(0);
        System.clearProperty("transver.api.url");
        // withoutPlayServicesTheSorryDialogClosesTheApp sets this static to SERVICE_MISSING;
        // resetting it keeps later tests from seeing Play services as absent.
        GoogleApiAvailability.resultCode = ConnectionResult.SUCCESS;
        // The container is null when no test step created it. Closing its Room database and
        // clearing the field makes the next test build a fresh one.
        if (ServiceLocator.appContainer != null) {
            ServiceLocator.appContainer.getDatabase().close();
            ServiceLocator.appContainer = null;
        }
    }

    /** Starts HomeActivity from the app's launcher intent, as Android does. */
    private void open() {
        Context context = ApplicationProvider.getApplicationContext();
        // The launcher intent is what the system hands the activity on a cold start, so any extras
        // or flags the app expects from it are present.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start, post-create, resume and visible in order, so views and
        // fragments exist when it returns.
        controller = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        activity = controller.get();
        settle();
    }

    /** Runs the main looper for a while, letting posted tasks and animations finish. */
    private void settle() {
        // The condition is never true, so this always runs the full 40 rounds: 40 × 50 ms = 2 s of
        // looper time, plus about 200 ms of real sleep for background threads.
        until(() -> false, 40);
    }

    /** Runs the main looper until done holds (API calls answer on background threads). */
    private void until(BooleanSupplier done) {
        // Up to 400 rounds, about 20 s of looper time, stopping as soon as done holds. The assert
        // fails the test if the condition is still false after the last round.
        until(done, 400);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The condition is checked before each round, so a condition that already holds, or rounds of
     * 0, returns at once without idling.
     */
    public static void until(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try {
                // The real sleep gives background threads time to answer. idleFor then advances
                // the looper clock, so delayed posts and animations run.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Turns an interrupted sleep into a test failure instead of a silently shortened
                // wait.
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Fragment sheetChild() {
        // The sheet's inner container swaps between BusListFragment and DetailInfoFragment, so
        // callers cast the result to whichever one the current step expects.
        return sheet().getChildFragmentManager().findFragmentById(R.id.childContainer);
    }

    /** The map stand-in's delegate: what the app put on the map. */
    private g6.MapDelegate map() {
        // googleMap stays null until it is set on MapFragment, and map() returns null in that
        // case. Callers that dereference it therefore need the map already set, as open's settle
        // provides.
        f6.a_2 map = ((MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).googleMap;
        return map != null ? map.a : null;
    }

    @Test
    public void opensWithMapAndHiddenSheet() {
        open();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.bottomContainer) instanceof DetailFragment);
        assertTrue(sheetChild() instanceof BusListFragment);
        assertTrue(map() != null);
        // A peek height of 0 keeps the sheet out of view at start.
        // pickDrawsTheIdaRouteAndTogglesShowEachDirection shows it set to 300 dp once a bus is
        // picked.
        assertEquals(0, activity.bottomSheetBehavior.getPeekHeight());
        // The bottom bar is the action bar: it holds the menu, Undo hidden until a marker is placed.
        assertTrue(activity.binding.bottomBar.getMenu().findItem(R.id.settings).isVisible());
        assertTrue(!activity.binding.bottomBar.getMenu().findItem(R.id.undo).isVisible());
    }

    /** A toolbar's navigation button (Up, or the bottom bar's list button): its ImageButton child. */
    public static View navigationButton(ViewGroup toolbar) {
        // Returns the first ImageButton child in child order and fails the test if there is none.
        // SettingsActivityTest uses it for the action bar's Up button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    /** The bottom bar's navigation button, as a user taps it. */
    private void tapHome() {
        tapShown(navigationButton(activity.binding.bottomBar));
    }

    private BusListFragment list() {
        return (BusListFragment) sheetChild();
    }

    @Test
    public void homeButtonLoadsTheListWithItsAd() {
        open();
        // Before any load, the placeholder holds views; after the load it is GONE.
        assertTrue(list().binding.placeHolder.getChildCount() > 0);
        tapHome();
        // Tapping home starts the load, and the adapter is set only when the answer arrives, so
        // the test waits on it instead of settling for a fixed time.
        until(() -> list().adapter != null);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        // The test server answers with three buses, the same three that
        // BusRepositoryTest.theBusListComesFromTheApi lists.
        assertEquals(3, list().adapter.getItemCount());
        assertEquals(View.GONE, list().binding.placeHolder.getVisibility());
        // The banner container holds exactly one child, which is the list's ad.
        assertEquals(1, list().binding.bannerContainer.getChildCount());
    }

    private DetailFragment sheet() {
        return (DetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bottomContainer);
    }

    private void showList() {
        open();
        tapHome();
        until(() -> list().adapter != null);
    }

    /** Taps the list's row (its card), as a user picks a bus. */
    private void pick(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row
        // must be on screen. Child 0 of the item view is the card that takes the click.
        RecyclerView rows = list().binding.recyclerView;
        ((ViewGroup) rows.findViewHolderForAdapterPosition(row).itemView).getChildAt(0).performClick();
        // Waits for either outcome of a pick: polylines drawn on success, or the message dialog on
        // an error. This lets the same helper serve both kinds of test.
        until(() -> !map().polylines.isEmpty() || activity.getSupportFragmentManager().findFragmentByTag("message_dialog") != null);
        settle();
    }

    private int visiblePolylines() {
        int visible = 0;
        for (b6.d_2 polyline : map().polylines) {
            // Polylines stay in the list when hidden, so visibility is counted rather than the
            // list size.
            visible += polyline.visible ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndAccents() {
        showList();
        // Passing false filters as the query is typed without submitting it. "RIO" must match
        // "Río", which exercises both the case folding and the accent folding.
        sheet().binding.searchView.setQuery("RIO", false);
        until(() -> list().adapter.getItemCount() == 1);
        assertEquals("Centro - Boca del Río", list().adapter.getBuses().get(0).getName());
    }

    @Test
    public void pickDrawsTheIdaRouteAndTogglesShowEachDirection() {
        showList();
        pick(0);
        DetailInfoFragment detail = (DetailInfoFragment) sheetChild();
        assertEquals("Centro - Boca del Río", detail.binding.nameText.getText().toString());
        assertEquals(1, detail.binding.bannerContainer.getChildCount());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        // 300 dp converted to pixels with the system density, the same conversion the sheet's peek
        // height must match.
        assertEquals((int) (300 * Resources.getSystem().getDisplayMetrics().density), activity.bottomSheetBehavior.getPeekHeight());
        List<b6.d_2> ida = new ArrayList<>();
        // Each entry in outboundPolylines exposes its drawn object through delegate. Collecting
        // them and comparing with map().polylines checks that only the ida route is drawn after a
        // pick.
        for (h6.i polyline : activity.mapViewModel.outboundPolylines) ida.add(polyline.delegate);
        assertTrue(ida.size() > 0);
        assertEquals(ida, map().polylines);
        // The first ida point is (19.1772, -96.1551), the same point BusRepositoryTest reads from
        // the API in [longitude, latitude] order.
        assertEquals(new LatLng(19.1772, -96.1551), ida.get(0).points.get(0));

        // The first toggle hides every drawn polyline. favoriteButton then shows exactly the
        // return polylines, and a second toggle shows every drawn polyline.
        detail.binding.toggleButton.performClick();
        settle();
        assertEquals(0, visiblePolylines());
        detail.binding.favoriteButton.performClick();
        settle();
        assertEquals(activity.mapViewModel.returnPolylines.size(), visiblePolylines());
        assertTrue(visiblePolylines() > 0);
        detail.binding.toggleButton.performClick();
        settle();
        assertEquals(map().polylines.size(), visiblePolylines());
    }

    @Test
    public void backCollapsesThenClosesTheDetailThenCollapsesTheList() {
        showList();
        pick(0);
        tapHome();
        // Tapping home with a bus open expands the sheet over the detail.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        // The first back only collapses the sheet. The second closes the detail: the sheet hides,
        // the list returns, polylines are cleared and selectedBus becomes null.
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.getState());
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
        assertTrue(sheetChild() instanceof BusListFragment);
        assertTrue(map().polylines.isEmpty());
        assertEquals(null, activity.sharedViewModel.selectedBus);

        // A collapsed list has nothing to show above the bar, so the sheet goes on to hide.
        tapHome();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
        assertTrue(!activity.isFinishing());
    }

    private MessageDialog dialog() {
        return (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("message_dialog");
    }

    /** The dialog once it shows. */
    private MessageDialog shownDialog() {
        // Waits for both the fragment and its view, since the body and buttons are read through
        // the dialog's view.
        until(() -> dialog() != null && dialog().getView() != null);
        return dialog();
    }

    /** The dialog's body once it shows; its OK then dismisses it. */
    private String dialogBodyThenOk() {
        // The body is read before OK is tapped, because dismissing removes the dialog and dialog()
        // would return null.
        String body = shownDialog().getMessage().body;
        dialog().getBinding().actionButton.performClick();
        settle();
        return body;
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps a button of the nearby dial, which shows while the nearby button is expanded. */
    private void tapShown(View view) {
        // isShown is true only when the view and all its ancestors are visible, so a tap on a
        // hidden button fails here instead of clicking an invisible view.
        assertTrue(view.isShown());
        click(view);
    }

    /** Each load answers before its execute returns, as a quick answer can: before what LOADING shows. */
    private static void quickAnswers() {
        // Each AsyncTask runs on its own thread, which is joined before execute returns. Its
        // result is therefore posted ahead of whatever the caller shows as LOADING. The override
        // stays in effect for the rest of the test.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    private Fragment loading() {
        return activity.getSupportFragmentManager().findFragmentByTag("LoadingFragment");
    }

    private void goOffline() {
        // With the server stopped, API calls fail. A null active network then makes the app take
        // its offline path instead of trying the API.
        server.stop(0);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void nearbySearchWithOriginThenWithDestination() throws Exception {
        open();
        // The first tap turns on selectionMode. The second leaves one marker on the map, which the
        // search then uses as its origin.
        click(activity.binding.nearbyButton);
        assertTrue(activity.homeViewModel.selectionMode);
        click(activity.binding.nearbyButton);
        assertEquals(1, map().markers.size());
        tapShown(activity.binding.searchButton);
        // With an origin only, two buses pass nearby, as in
        // BusRepositoryTest.nearbyFindsTheBusesPassingTheOriginAndTheDestinationWhenSet.
        until(() -> list().adapter != null && list().adapter.getItemCount() == 2);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertTrue(!activity.binding.searchButton.isShown());

        // The LatLng given here is close to the destination that BusRepositoryTest uses, (19.1890,
        // -96.1400). Only one bus passes near both that point and the origin.
        map().b3(v5.vk.F.y1(new LatLng(19.1888, -96.1402)));
        click(activity.binding.nearbyButton);
        tapShown(activity.binding.addButton);
        // After addButton the map holds two markers, so the next search includes a destination,
        // and addButton is no longer shown.
        click(activity.binding.nearbyButton);
        assertEquals(2, map().markers.size());
        assertTrue(!activity.binding.addButton.isShown());
        tapShown(activity.binding.searchButton);
        until(() -> list().adapter.getItemCount() == 1);
        assertEquals("Centro - Boca del Río", list().adapter.getBuses().get(0).getName());

        settle();
        // Undo takes the map from two markers back to one.
        shadowOf(activity).clickMenuItem(R.id.undo);
        settle();
        assertEquals(1, map().markers.size());
        // Two backs are needed: the first handles the expanded sheet, and only the second leaves
        // selectionMode and clears the markers.
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        settle();
        assertTrue(!activity.homeViewModel.selectionMode);
        assertTrue(map().markers.isEmpty());
    }

    @Test
    public void failedAndOfflineSearchesAndAnEmptyOfflineListGiveTheirDialogs() {
        open();
        quickAnswers();
        // The server is stopped while a network is still reported, so the search fails against the
        // API and gives nearbyMessage, not sorryMessage.
        server.stop(0);
        click(activity.binding.nearbyButton);
        click(activity.binding.nearbyButton);
        tapShown(activity.binding.searchButton);
        assertEquals(activity.getString(R.string.nearbyMessage), dialogBodyThenOk());
        // No LoadingFragment may be left behind, even though the quick answer arrived before
        // LOADING was handled.
        assertEquals(null, loading());

        goOffline();
        click(activity.binding.nearbyButton);
        tapShown(activity.binding.searchButton);
        assertEquals(activity.getString(R.string.sorryMessage), dialogBodyThenOk());
        // Offline the list comes from Room, which is empty: the sheet hides again.
        tapHome();
        // Waits for the sheet to hide and for LoadingFragment to go, since an empty offline list
        // ends with both.
        until(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN && loading() == null);
    }

    @Test
    public void unknownBusAndOfflineBusWithoutRouteGiveTheSorryDialog() {
        showList();
        quickAnswers();
        // "b9" is an id the server does not know, so the pick gets no route and gives the sorry
        // dialog without drawing anything.
        list().adapter.getBuses().get(0).setId("b9");
        pick(0);
        assertEquals(activity.getString(R.string.sorryMessage), dialogBodyThenOk());
        assertEquals(null, loading());
        assertTrue(map().polylines.isEmpty());

        // Back closes the detail before going offline, so tapHome lands on the list.
        activity.onBackPressed();
        settle();
        goOffline();
        tapHome();
        // Room has the list the API gave, but not the second bus's route.
        pick(1);
        assertEquals(activity.getString(R.string.sorryMessage), dialogBodyThenOk());
    }

    @Test
    public void withoutPlayServicesTheSorryDialogClosesTheApp() {
        // Set before open, because the activity checks Play services while it starts; no
        // MapFragment is added in that case.
        GoogleApiAvailability.resultCode = ConnectionResult.SERVICE_MISSING;
        open();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(activity.getString(R.string.playServicesMessage), dialogBodyThenOk());
        // The dialog's OK finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private void setLastLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(19.18);
        location.setLongitude(-96.14);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Gives the GPS provider a last known fix, so centring the map has a location to use
        // without waiting for updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void grantedLocationCentresTheMapAndTintsTheSearchButton() {
        open();
        // Granted before the tap, so the location button goes straight to enabling location.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLastLocation();
        click(activity.binding.locationButton);
        assertTrue(map().myLocationEnabled);
        // The camera target equals the last known location exactly.
        assertEquals(new LatLng(19.18, -96.14), map().camera.target);
        assertEquals(activity.getColor(R.color.blueLocation),
                activity.binding.searchButton.getImageTintList().getDefaultColor());
    }

    @Test
    public void failedLocationAsksForThePermissionOrExplains() {
        open();
        // Without the permission, the tap shows the explanation dialog.
        click(activity.binding.locationButton);
        assertEquals(activity.getString(R.string.explica), shownDialog().getMessage().body);
        // Never asked before, so the permission can only come from the app's settings.
        dialog().getBinding().secondaryButton.performClick();
        settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        // 1987 is the request code the activity uses, as the later request asserts. A denial here
        // gives settingsExplanation.
        activity.onRequestPermissionsResult(1987, fine, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.settingsExplanation), dialogBodyThenOk());

        // Once denied, retry asks for the permission itself, and a grant turns the location on.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(fine[0], true);
        click(activity.binding.locationButton);
        shownDialog().getBinding().secondaryButton.performClick();
        assertEquals(1987, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(fine[0]);
        setLastLocation();
        // The grant is applied before the result is delivered, so a check the activity makes on
        // the result sees the permission held.
        activity.onRequestPermissionsResult(1987, fine, new int[] {PackageManager.PERMISSION_GRANTED});
        settle();
        assertTrue(map().myLocationEnabled);
    }

    @Test
    public void recreationKeepsTheRouteAndAThemeChangeRestarts() {
        showList();
        pick(0);
        int drawn = map().polylines.size();
        // recreate destroys this instance and builds a new one, so activity must be fetched from
        // the controller again. The drawn route must survive the recreation.
        controller.recreate();
        activity = controller.get();
        settle();
        assertEquals(drawn, map().polylines.size());
        assertTrue(sheetChild() instanceof DetailInfoFragment);

        // The same "ChangeTheme" broadcast that SettingsActivity sends.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ChangeTheme"));
        settle();
        // The restart happens only after a pause and resume, and it starts a fresh HomeActivity.
        controller.pause().resume();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
