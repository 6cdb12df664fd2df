/*
 * Hosts a map fragment in the main container and a detail fragment inside a bottom sheet, and
 * keeps them in step through three activity-scoped view models: map, home and shared bus. Button
 * clicks and bottom-bar menu items move the screen between a normal mode and a selection mode. In
 * selection mode the user places origin and destination markers, and the search button turns them,
 * together with the saved distance preference, into search parameters on the home view model.
 * Observers registered in onCreate react to LiveData changes, while the home view model keeps the
 * sheet state, peek height and dialog flags across recreation. Night mode and theme must be
 * applied before super.onCreate, and the theme receiver registered there is unregistered in
 * onDestroy.
 */
package dalrovia.transver.ui

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.binding.MainScreenBaseBinding
import app.binding.NativeAdBinding

import dalrovia.transver.R
import dalrovia.transver.data.models.Bus

import repository.BusRepository

import home.AdCallback
import home.AdLoadErrorLogger
import home.AdSizeLayoutListener
import home.BusSelectTask
import home.HomeSheetCallback
import home.HomeViewModel
import home.HomeViewModelFactory
import home.MapStateObserver
import home.MapViewModelFactory
import home.MessageDialogTask
import home.NativeAdLoadedListener
import home.NearbyBusesObserver
import home.OfflineBusesObserver
import home.PermissionDialogTask
import home.SharedViewModelFactory
import home.StatusBarInsetsListener
import home.VueltaSelectionObserver

import app.bus.BusListCallback
import app.bus.ui.BusListFragment

import app.map.MapFragment
import app.map.MapViewModel

import detail.BusViewModel
import detail.DetailFragment

import detail.DetailInfoFragment

import dialogs.MessageDialog

import app.core.AppContainer
import app.core.ServiceLocator
import app.core.ThemeUtils

import app.storage.HomeActivityResultHandler
import app.storage.IdaSelectionObserver
import app.storage.SwitchedCallback

/**
 * Implements the listener interfaces of its fragments and dialogs, so those components call back
 * into this activity rather than holding their own references to the sheet or the map.
 */
class HomeActivity : AppCompatActivity(),
    BusListFragment.OnBusSelectedListener, DetailFragment.Listener, DetailInfoFragment.Listener,
    MessageDialog.ButtonListener, View.OnClickListener, MapFragment.Callbacks {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every view access in this class goes
     * through it, so nothing may touch it before that call.
     */
    lateinit var binding: MainScreenBaseBinding
    /**
     * The three view models are obtained through ViewModelProvider in onCreate, so the same
     * instances survive configuration changes while the activity is recreated around them.
     */
    lateinit var mapViewModel: MapViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var sharedViewModel: BusViewModel
    /**
     * Built in onCreate from the database and api of the shared application container.
     */
    lateinit var repository: BusRepository
    /**
     * Taken from the bottom sheet's CoordinatorLayout params in onCreate; onCreate throws instead
     * of leaving it unset when the layout does not provide one.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Captured in onCreateOptionsMenu, so it is null until the menu is first created and every use
     * goes through a safe call.
     */
    var optionsMenu: Menu? = null
    /**
     * Read when the home menu item is tapped, to fill the native ad layout; it is released in
     * onDestroy, and a null value simply means no ad is shown.
     */
    var nativeAd: NativeAd? = null
    /**
     * Created in onCreate, moved into the detail info banner by attachMapToContainer, and paused,
     * resumed and destroyed along with the activity lifecycle.
     */
    @JvmField
    var adHelper: AdView? = null

    /**
     * Default shared preferences, read for the dark theme flag, the theme name and the search
     * distance.
     */
    var preferences: SharedPreferences? = null
    /**
     * Records a theme change in the home view model; the actual restart waits until onResume.
     */
    var changeThemeReceiver: BroadcastReceiver? = null

    // removes the last placed marker (or both when childModified) and restores the map controls
    fun restoreState(save: Boolean = false, childModified: Boolean = false) {
        // updateFabIcon toggles the expansion, so an expanded button collapses here and shows the
        // check icon when save is true.
        if (binding.nearbyButton.isExpanded) {
            updateFabIcon(save)
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is MapFragment) {
            if (childModified) {
                fragment.viewModel.originMarker?.let {
                    it.remove()
                    fragment.viewModel.originMarker = null
                }
                fragment.viewModel.destinationMarker?.let {
                    it.remove()
                    fragment.viewModel.destinationMarker = null
                }
            } else {
                // Without childModified, each call removes a single marker, destination first.
                // With both markers placed, the first undo removes the destination and the second
                // removes the origin, so undo steps back one placement at a time.
                val destination = fragment.viewModel.destinationMarker
                if (destination == null) {
                    fragment.viewModel.originMarker?.let {
                        it.remove()
                        fragment.viewModel.originMarker = null
                    }
                } else {
                    destination.remove()
                    fragment.viewModel.destinationMarker = null
                }
            }
        }
        // The marker layout and a hidden undo item mark the state in which nothing is left to undo
        // and a new origin can be placed.
        if (mapViewModel.originMarker == null) {
            optionsMenu?.findItem(R.id.undo)?.isVisible = false
            binding.markerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Runs its body only while the info sheet is not marked as shown. If the sheet is expanded or
     * settling, it is hidden first and then collapsed to a fixed peek height. When the map is in
     * the container and the detail info fragment is the sheet's child, the banner ad view is moved
     * into that fragment's banner container.
     */
    override fun attachMapToContainer() {
        // show the sheet collapsed with a fixed peek height
        if (!homeViewModel.infoSheetShown) {
            if (homeViewModel.sheetState == BottomSheetBehavior.STATE_EXPANDED || homeViewModel.sheetState == BottomSheetBehavior.STATE_SETTLING) {
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            // Converts 300 dp to pixels using the system density; at a density of 2.75 this gives
            // 825 px. The value is kept in the view model so onCreate can restore it after
            // recreation.
            homeViewModel.peekHeight = (300 * Resources.getSystem().displayMetrics.density).toInt()
            bottomSheetBehavior.peekHeight = homeViewModel.peekHeight
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // Setting this flag stops the setup from running again and makes hideSheet ignore its
            // calls while the info sheet is open.
            homeViewModel.infoSheetShown = true

            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            val bottomSheetFragment =
                supportFragmentManager.findFragmentById(binding.bottomContainer.id)
            var childFragment: Fragment? = null
            bottomSheetFragment?.childFragmentManager?.let {
                childFragment = it.findFragmentById(R.id.childContainer)
            }
            if (childFragment != null && fragment != null && fragment is MapFragment && childFragment is DetailInfoFragment) {
                // A view can have only one parent, so the ad view is detached from wherever it
                // sits before being added to the new banner container.
                adHelper?.let { vom ->
                    if (vom.parent != null) (vom.parent as ViewGroup).removeView(vom)
                    (childFragment as DetailInfoFragment).binding.bannerContainer?.addView(vom)
                }
            }
        }
    }

    /**
     * When the system still allows a rationale, the permission is requested again with the same
     * request code that onRequestPermissionsResult checks. Otherwise the user is sent to the app's
     * settings page, since no dialog can be shown anymore.
     */
    override fun onRetryClicked() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // While this flag is true, showPermissionDialog does nothing, so no second explanation
            // dialog is stacked over the pending system prompt.
            homeViewModel.permissionRequested = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1987
            )
        } else {
            // the permission can only be granted from the app settings
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A package URI built from this app's package name makes the settings screen open on
            // this app's details page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Forwards the search text to the bus list adapter's filter. It has an effect only when the
     * bus list is the current child of the sheet's fragment and its adapter is set; otherwise the
     * query is dropped.
     */
    override fun onSearchQueryChanged(query: String) {
        val bottomSheetFragment =
            supportFragmentManager.findFragmentById(binding.bottomContainer.id)
        var detailFragmentFragment: Fragment? = null
        bottomSheetFragment?.childFragmentManager?.let {
            detailFragmentFragment = it.findFragmentById(R.id.childContainer)
        }
        if (detailFragmentFragment != null && detailFragmentFragment is BusListFragment) {
            (detailFragmentFragment as BusListFragment).adapter?.let { adapter ->
                // When the user types a new query, filter the dataset.
                adapter.filter.filter(query)
            }
        }
    }

    /**
     * The flag is cleared first because showPermissionDialog returns without doing anything while
     * it is true.
     */
    override fun onLocationUnavailable() {
        if (homeViewModel.permissionRequested) {
            // if permission was previously asked and it was not provided
            // this flag must be set to false to enable new permissions request
            homeViewModel.permissionRequested = false
        }
        showPermissionDialog(
            getString(R.string.permiso),
            getString(R.string.explica), getString(R.string.no)
        )
    }

    /**
     * Flips the floating button's expanded state. When collapsed it expands, shows expand_down and
     * makes the dim overlay visible; when expanded it collapses, shows expand and hides the dim
     * overlay. A save value of true replaces either icon with check.
     */
    fun updateFabIcon(save: Boolean) {
        val display = !binding.nearbyButton.isExpanded
        binding.nearbyButton.setImageResource(
            if (save) R.drawable.check else if (display) R.drawable.expand_down else R.drawable.expand
        )
        binding.dim.visibility = if (display) View.VISIBLE else View.GONE
        binding.nearbyButton.setExpanded(display)
    }

    /**
     * Sets addMode so that the next press of the nearby button places a marker even when an origin
     * already exists.
     */
    fun showAddMode() {
        homeViewModel.addMode = true
        binding.nearbyButton.setImageResource(R.drawable.check)
        binding.markerLayout.visibility = View.VISIBLE
        binding.addButton.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }

    /**
     * Hides any loading indicator, then lets handleBack consume the press; the default back
     * behaviour runs only when nothing was consumed.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(binding.bottomContainer.id)
            ?.let {
                ThemeUtils.showLoading(supportFragmentManager, false)

                if (handleBack(it)) return
            }
        super.onBackPressed()
    }

    /**
     * Returns true when the press was consumed. Sheet handling comes first, then leaving selection
     * mode, so a single press undoes only one level of the screen.
     */
    private fun handleBack(fragmentMain: Fragment): Boolean {
        if (fragmentMain is DetailFragment) {
            // When the bus list is shown but the sheet is not expanded, this branch does not
            // return, and the press falls through to the selection mode check below.
            when (val fragment = fragmentMain.childFragmentManager.findFragmentById(R.id.childContainer)) {
                is BusListFragment -> {
                    // collapse sheet
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        return true
                    }
                }
                is DetailInfoFragment -> {
                    // From an expanded sheet the first press collapses it, and a second press, now
                    // collapsed, hides it completely and clears the selected bus.
                    if (homeViewModel.sheetState == BottomSheetBehavior.STATE_EXPANDED ||
                        homeViewModel.sheetState == BottomSheetBehavior.STATE_SETTLING
                    ) {
                        homeViewModel.infoSheetShown = false
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        // hide bottomSheet
                        homeViewModel.infoSheetShown = false
                        homeViewModel.peekHeight = 0
                        sharedViewModel.selectedBus = null
                        // The behavior only accepts the hidden state when it is hideable, so the
                        // flag is set before the state.
                        bottomSheetBehavior.isHideable = true
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        // A peek height of zero tells onCreate after recreation that the sheet was
                        // hidden, so it is made hideable again.
                        bottomSheetBehavior.peekHeight = homeViewModel.peekHeight
                    }
                    return true
                }
            }
        }
        // Leaving selection mode removes both markers. toggleBottomBar flips selectionMode back to
        // false, and the nearby results are cleared.
        if (homeViewModel.selectionMode) {
            homeViewModel.addMode = false
            restoreState(childModified = true)
            toggleBottomBar(true)
            binding.addButton.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            // The null check avoids a redundant dispatch to the nearby bus observer, since
            // assigning a value notifies observers even when it is already null.
            if (sharedViewModel.nearbyBuses.value != null) {
                sharedViewModel.nearbyBuses.value = null
            }
            return true
        }
        return false
    }

    /**
     * Shared by onClick and onOptionsItemSelected, so any tap that comes within 100 ms of the
     * previous accepted tap, in either handler, is ignored.
     */
    var lastClickTime = 0L
    override fun onClick(view: View?) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // For example, a previous tap at 5000 ms and the current one at 5060 ms differ by 60,
        // which is under 100, so the tap is dropped.
        if (currentClickTime - lastClickTime < 100) return

        lastClickTime = SystemClock.elapsedRealtime()

        // Most branches return. The dim overlay, and the nearby button in selection mode with an
        // origin and without addMode, fall through to the updateFabIcon call at the end, which
        // toggles the floating button.
        when (view?.id) {
            R.id.addButton, R.id.addLabel -> {
                // set add mode
                optionsMenu?.findItem(R.id.undo)?.isVisible = false
                updateFabIcon(false)
                showAddMode()
                return
            }
            // Nothing is searched without an origin marker; the click then only toggles the
            // floating button.
            R.id.searchButton, R.id.searchLabel -> {
                updateFabIcon(false)
                mapViewModel.originMarker?.let { orig ->
                    // clear possible previous dialog
                    if (homeViewModel.errorDialogShown) {
                        homeViewModel.errorDialogShown = false
                    }
                    val latOrigPoint: String = orig.position.latitude.toString()
                    val lngOrigPoint: String = orig.position.longitude.toString()
                    var latDestPoint = ""
                    var lngDestPoint = ""
                    // Defaults to 500 when the key is missing, and becomes an empty string only
                    // when no preferences object exists.
                    val meters: String = preferences?.getString("distance", "500") ?: ""

                    // The destination is optional; without one, both destination coordinates stay
                    // empty strings.
                    mapViewModel.destinationMarker?.let { dest ->
                        latDestPoint = dest.position.latitude.toString()
                        lngDestPoint = dest.position.longitude.toString()
                    }
                    // check network
                    if (ThemeUtils.isNetworkAvailable(this)) {
                        val params = Bundle()
                        if (latOrigPoint.isNotEmpty()) {
                            params.putString("nearbyLatOri", latOrigPoint)
                            params.putString("nearbyLngOri", lngOrigPoint)
                        }
                        if (latDestPoint.isNotEmpty()) {
                            params.putString("nearbyLatDes", latDestPoint)
                            params.putString("nearbyLngDes", lngDestPoint)
                        }
                        params.putString("nearbyDistance", meters)

                        // Assigning the map notifies the search parameter observers. With an
                        // origin only, latDes and lngDes are empty strings while latOri, lngOri
                        // and distance carry values.
                        homeViewModel.searchParams.value =
                            hashMapOf(
                                "latOri" to latOrigPoint,
                                "lngOri" to lngOrigPoint,
                                "latDes" to latDestPoint,
                                "lngDes" to lngDestPoint,
                                "distance" to meters,
                            )
                    } else {
                        // show dialog
                        showErrorDialog(
                            getString(R.string.sorryTitle),
                            getString(R.string.sorryMessage),
                            getString(R.string.entendido)
                        )
                    }
                }
                return
            }
            // centerOnLocation asks the map to recenter once the location is available;
            // enableMyLocation is called on the map fragment only when it is the one in the
            // container.
            R.id.locationButton -> {
                mapViewModel.centerOnLocation = true
                // find the map container
                val mapFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (mapFragment != null && mapFragment is MapFragment) {
                    mapFragment.enableMyLocation(false)
                }
                Bundle().putString("userLocation", "User selected location")
                return
            }
            // Outside selection mode this enters it, because toggleBottomBar flips selectionMode
            // to true. Inside it, with no origin or with addMode set, a marker is placed and undo
            // is shown. Once a destination exists, addMode is cleared so that later presses only
            // toggle the floating button.
            R.id.nearbyButton -> {
                if (homeViewModel.selectionMode) {
                    if (mapViewModel.originMarker == null || homeViewModel.addMode) {
                        binding.markerLayout.visibility = View.GONE
                        val f = supportFragmentManager.findFragmentById(R.id.container)
                        if (f is MapFragment) {
                            binding.nearbyButton.setImageResource(R.drawable.expand)
                            f.addEndpointMarker(null)
                        }
                        optionsMenu?.findItem(R.id.undo)?.isVisible = true
                        updateFabIcon(false)
                        if (mapViewModel.destinationMarker != null) {
                            homeViewModel.addMode = false
                        }
                        return
                    }
                } else {
                    // bottom bar not shown
                    toggleBottomBar(true)
                    return
                }
            }

            // A tap on the dim overlay only collapses the floating button through the shared
            // updateFabIcon call below.
            R.id.dim -> {
            }
            else -> return
        }
        updateFabIcon(false)
    }

    /**
     * Night mode and the theme are set before super.onCreate so that the first inflation already
     * uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (preferences != null) {
            val isDarkTheme = preferences!!.getBoolean("darkTheme", false)
            AppCompatDelegate.setDefaultNightMode(if (isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // change theme based on user settings
        val theme = preferences?.getString("theme", "RedTheme")
        // Set theme
        setTheme(ThemeUtils.getThemeStyle(theme))

        // Now super can be called with the correct theme
        super.onCreate(savedInstanceState)

        // The native ad loads asynchronously; NativeAdLoadedListener receives the activity so it
        // can deliver the ad once loading finishes, and load errors go to AdLoadErrorLogger.
        adHelper = AdView(this)
        val adLoader = AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd(NativeAdLoadedListener(this))
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .build(),
            )
            .withAdListener(AdLoadErrorLogger())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())

        // Click listeners are attached only after the binding exists, all routed through onClick.
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity)
        binding.nearbyButton.setOnClickListener(this)
        binding.searchButton.setOnClickListener(this)
        binding.dim.setOnClickListener(this)
        binding.locationButton.setOnClickListener(this)
        binding.addButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.searchLabel.setOnClickListener(this)

        // draw the layout behind the status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Together with the fullscreen layout flag this draws the content behind the status bar;
        // StatusBarInsetsListener, set further down, handles the insets.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ContextCompat.getColor(this, R.color.blackAlpha)

        // Under the lock, the first activity to get here creates the application container and
        // later ones reuse it, so concurrent callers never create two containers.
        val container = synchronized(ServiceLocator.lock) {
            ServiceLocator.appContainer ?: AppContainer(
                applicationContext as Application,
            ).also { ServiceLocator.appContainer = it }
        }

        repository = BusRepository(container.database, container.api)
        mapViewModel = ViewModelProvider(this, MapViewModelFactory(this))[MapViewModel::class.java]
        homeViewModel =
            ViewModelProvider(this, HomeViewModelFactory(this))[HomeViewModel::class.java]
        sharedViewModel =
            ViewModelProvider(this, SharedViewModelFactory(this))[BusViewModel::class.java]

        // Observers are tied to this activity's lifecycle, so they only receive updates while it
        // is started and are removed when it is destroyed.
        sharedViewModel.busList.observe(this, BusListCallback(this))
        sharedViewModel.busRoutes.observe(this, OfflineBusesObserver(this))
        sharedViewModel.senseSwitched.observe(this, SwitchedCallback(4, this))
        sharedViewModel.nearbyBuses.observe(this, NearbyBusesObserver(this))
        sharedViewModel.idaSelected.observe(this, IdaSelectionObserver(this))
        sharedViewModel.vueltaSelected.observe(this, VueltaSelectionObserver(this))
        mapViewModel.mapState.observe(this, MapStateObserver(this))
        homeViewModel.searchResult.observe(this, HomeActivityResultHandler(this))

        // Only SUCCESS marks Play services as available. The listed error codes also show a
        // dialog, and any other result marks them unavailable without one, so no fragments are
        // added, and onOkClicked then finishes the activity.
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (resultCode == ConnectionResult.SUCCESS) {
            homeViewModel.playServicesAvailable = true
        } else {
            if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || resultCode == ConnectionResult.SERVICE_DISABLED
                || resultCode == ConnectionResult.SERVICE_INVALID || resultCode == ConnectionResult.SERVICE_MISSING
            ) {
                showErrorDialog(
                    getString(R.string.sorryTitle),
                    getString(R.string.playServicesMessage),
                    getString(R.string.entendido)
                )
            }
            homeViewModel.playServicesAvailable = false
        }

        // Fragments are added only on first creation, because after recreation the fragment
        // manager restores them itself. commitNow makes them findable by id straight after these
        // calls.
        if (savedInstanceState == null) {
            if (homeViewModel.playServicesAvailable) {
                supportFragmentManager.commitNow(allowStateLoss = false) {
                    add(R.id.container, MapFragment(), null)
                }

                supportFragmentManager.commitNow(allowStateLoss = false) {
                    add(
                        R.id.bottomContainer,
                        DetailFragment(),
                        null
                    )
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, StatusBarInsetsListener(this))

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(AdSizeLayoutListener(this))

        val bottomAppBar: BottomAppBar = binding.bottomBar
        // Using the bottom app bar as the action bar makes onCreateOptionsMenu inflate its menu
        // into that bar.
        setSupportActionBar(bottomAppBar)

        // Fails fast if the sheet view is not in a CoordinatorLayout with a BottomSheetBehavior,
        // since every sheet call below depends on it.
        val layoutParams = binding.bottomSheet.layoutParams
        if (layoutParams !is CoordinatorLayout.LayoutParams) {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        val behavior = layoutParams.behavior
        if (behavior !is BottomSheetBehavior<*>) {
            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = behavior as BottomSheetBehavior<View>
        // The saved state is reapplied when the peek height is zero or the sheet was expanded. For
        // a collapsed sheet with, say, an 825 px peek, only the peek height is set, and the state
        // is left as the behavior already has it.
        bottomSheetBehavior.peekHeight = homeViewModel.peekHeight
        // restore the state the sheet had before the activity was recreated
        if (homeViewModel.peekHeight == 0 ||
            (homeViewModel.peekHeight > 0 && homeViewModel.sheetState == BottomSheetBehavior.STATE_EXPANDED)
        ) {
            bottomSheetBehavior.state = homeViewModel.sheetState
        }
        // The sheet can be swiped away only while its peek height is zero, which matches the
        // hidden state set by handleBack and hideSheet.
        bottomSheetBehavior.isHideable = homeViewModel.peekHeight == 0

        bottomSheetBehavior.addBottomSheetCallback(HomeSheetCallback(this))

        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        // Only records the change; the restart happens in onResume, so the new theme is applied
        // when the activity comes back to the foreground.
        changeThemeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Make sure this is the intent we expect. It should always be.
                if (intent != null) {
                    val action = intent.action
                    if ("ChangeTheme" == action) {
                        homeViewModel.themeChanged = true
                    }
                }
            }
        }

        // Set your receiver
        val action = "ChangeTheme"
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(changeThemeReceiver!!, IntentFilter(action))
    }

    /**
     * After recreation, selectionMode is reset to false and then flipped back to true by
     * toggleBottomBar, which reapplies the selection UI. With an origin, the bar is hidden;
     * without one, it is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bottom_menu, menu)
        optionsMenu = menu
        if (homeViewModel.selectionMode) {
            // make it visible from previous state
            homeViewModel.selectionMode = false
            mapViewModel.originMarker?.let {
                toggleBottomBar(false)
                val mItem: MenuItem? = menu?.findItem(R.id.undo)
                // Add mode with no destination yet puts the screen back into placement mode;
                // otherwise at least one marker exists, so undo is offered.
                if (homeViewModel.addMode && mapViewModel.destinationMarker == null) {
                    mItem?.isVisible = false
                    showAddMode()
                } else {
                    // update fab icon depending on real dim state
                    binding.markerLayout.visibility = View.GONE
                    mItem?.isVisible = true
                    binding.nearbyButton.setImageResource(if (binding.nearbyButton.isExpanded) {
                        R.drawable.expand_down
                    } else {
                        R.drawable.expand
                    })
                }
                binding.dim.visibility = if (binding.nearbyButton.isExpanded) View.VISIBLE else View.GONE
                // Once a destination exists no further marker can be added, so the add button and
                // title are hidden.
                if (mapViewModel.destinationMarker != null) {
                    binding.titleText.visibility = View.GONE
                    binding.addButton.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.addButton.visibility = View.VISIBLE
                }
            } ?: run {
                toggleBottomBar(true)
            }
        }
        return true
    }

    /**
     * Releases the native ad, the banner view and the local receiver, all of which would otherwise
     * hold on to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
        adHelper?.destroy()
        changeThemeReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    /**
     * Shares the 100 ms debounce with onClick; an ignored tap returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // avoid double click
        val currentClickTime = SystemClock.elapsedRealtime()
        if (currentClickTime - lastClickTime < 100) return false

        lastClickTime = SystemClock.elapsedRealtime()

        when (item.itemId) {
            // When the sheet is not expanded, a loaded native ad is first shown in the bus list
            // banner, and then the sheet is expanded; an already expanded sheet is left as it is.
            android.R.id.home -> {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    // show ad
                    nativeAd?.let { ad ->
                        val adView = DataBindingUtil.inflate<NativeAdBinding>(
                            layoutInflater, R.layout.ad_unified, null, false
                        )
                        // Each asset view is registered with the NativeAdView so the SDK knows
                        // which view shows which asset.
                        val innerView = adView.nativeAdView
                        innerView.mediaView = adView.media
                        innerView.headlineView = adView.headline
                        innerView.bodyView = adView.body
                        innerView.callToActionView = adView.callToAction
                        innerView.iconView = adView.appIcon
                        innerView.priceView = adView.price
                        innerView.starRatingView = adView.stars
                        innerView.storeView = adView.store
                        innerView.advertiserView = adView.advertiser

                        // Some assets are guaranteed to be in every NativeAd.
                        adView.headline.text = ad.headline

                        // These assets aren't guaranteed to be in every NativeAd, so it's important to
                        // check before trying to display them.
                        ad.mediaContent?.let(adView.media::setMediaContent)

                        // Missing text assets become INVISIBLE and keep their space, while a
                        // missing icon becomes GONE and frees its space.
                        if (ad.body == null) {
                            adView.body.visibility = View.INVISIBLE
                        } else {
                            adView.body.visibility = View.VISIBLE
                            adView.body.text = ad.body
                        }

                        if (ad.callToAction == null) {
                            adView.callToAction.visibility = View.INVISIBLE
                        } else {
                            adView.callToAction.visibility = View.VISIBLE
                            adView.callToAction.text = ad.callToAction
                        }

                        if (ad.icon == null) {
                            adView.appIcon.visibility = View.GONE
                        } else {
                            adView.appIcon.setImageDrawable(
                                ad.icon?.drawable
                            )
                            adView.appIcon.visibility = View.VISIBLE
                        }

                        if (ad.price == null) {
                            adView.price.visibility = View.INVISIBLE
                        } else {
                            adView.price.visibility = View.VISIBLE
                            adView.price.text = ad.price
                        }

                        if (ad.store == null) {
                            adView.store.visibility = View.INVISIBLE
                        } else {
                            adView.store.visibility = View.VISIBLE
                            adView.store.text = ad.store
                        }

                        ad.starRating?.let { rating ->
                            adView.stars.rating = rating.toFloat()
                            adView.stars.visibility = View.VISIBLE
                        } ?: kotlin.run {
                            adView.stars.visibility = View.INVISIBLE
                        }

                        if (ad.advertiser == null) {
                            adView.advertiser.visibility = View.INVISIBLE
                        } else {
                            adView.advertiser.text = ad.advertiser
                            adView.advertiser.visibility = View.VISIBLE
                        }

                        // This method tells the Google Mobile Ads SDK that you have finished populating your
                        // native ad view with this native ad.
                        innerView.setNativeAd(ad)

                        // Get the video controller for the ad and listen to the video events when it has video content.
                        val mediaContent = ad.mediaContent
                        val videoController = mediaContent?.videoController
                        // Video callbacks are attached only when the media content really has
                        // video.
                        if (mediaContent != null && videoController != null && mediaContent.hasVideoContent()) {
                            videoController.videoLifecycleCallbacks = AdCallback()
                        }

                        val f = supportFragmentManager.findFragmentById(R.id.container)
                        val bottomSheetFragment =
                            supportFragmentManager.findFragmentById(binding.bottomContainer.id)
                        var childFragment: Fragment? =
                            null
                        bottomSheetFragment?.childFragmentManager?.let {
                            childFragment = it.findFragmentById(R.id.childContainer)
                        }
                        // The ad is shown only when the map and the bus list are on screen;
                        // removeAllViews drops any ad added by an earlier tap.
                        if (childFragment != null && f != null && f is MapFragment && childFragment is BusListFragment) {
                            adView.root.also {
                                (childFragment as BusListFragment).binding.bannerContainer.removeAllViews()
                                (childFragment as BusListFragment).binding.bannerContainer.addView(it)
                            }
                        }
                    }

                    // showErrorDialog does nothing while this flag is true, so clearing it lets a
                    // later error show a dialog again.
                    if (homeViewModel.errorDialogShown) {
                        // hide possible error dialog
                        homeViewModel.errorDialogShown = false
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                return super.onOptionsItemSelected(item)
            }
            // In selection mode this item works as cancel and does the same as back; otherwise it
            // opens settings and passes the status bar height.
            R.id.settings -> {
                if (homeViewModel.selectionMode) {
                    homeViewModel.addMode = false
                    restoreState(childModified = true)
                    toggleBottomBar(true)
                    binding.addButton.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    val intent =
                        Intent(this@HomeActivity, SettingsActivity::class.java)
                    val b = Bundle()
                    b.putInt("status_height", homeViewModel.statusHeight)
                    intent.putExtras(b)
                    startActivity(intent)
                }
                return super.onOptionsItemSelected(item)
            }
            // With no destination, only the origin remains: restoreState is called with save set,
            // so the floating button shows the check icon. With a destination, only that marker is
            // removed.
            R.id.undo -> {
                if (mapViewModel.destinationMarker == null) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.addButton.visibility = View.VISIBLE
                    updateFabIcon(false)
                    binding.nearbyButton.setImageResource(R.drawable.check)
                    restoreState(save = true)
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.addButton.visibility = View.VISIBLE
                    restoreState()
                }

                return super.onOptionsItemSelected(item)
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Handles only the request code used in onRetryClicked. On a grant the location is enabled
     * again. On a denial, the dialog text depends on whether a rationale may still be shown: if
     * not, it explains the settings route.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1987) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // permission was granted, try showing the location again
                val mapFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (mapFragment != null && mapFragment is MapFragment) {
                    mapFragment.enableMyLocation(false)
                }
            } else {
                // permission denied
                if (homeViewModel.permissionRequested) {
                    // if permission was previously asked and it was not provided
                    // this flag must be set to false to enable new permissions request
                    homeViewModel.permissionRequested = false
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {

                    showPermissionDialog(
                        getString(R.string.permiso),
                        getString(R.string.explica), getString(R.string.no)
                    )
                } else {
                    showPermissionDialog(
                        getString(R.string.permiso),
                        getString(R.string.settingsExplanation), getString(R.string.no)
                    )
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Posts the dialog 300 ms later on the calling thread's looper, and is skipped while a
     * permission request is marked as pending.
     */
    fun showPermissionDialog(
        title: String, txt: String, btnTxt: String,
    ) {
        if (!homeViewModel.permissionRequested) {
            Handler().postDelayed(
                PermissionDialogTask(
                    title,
                    txt,
                    btnTxt,
                    this,
                ), 300
            )
        }
    }

    /**
     * Same 300 ms delay, on the main looper, skipped while errorDialogShown is true; onOkClicked
     * sets that flag.
     */
    fun showErrorDialog(
        title: String, txt: String, btnTxt: String
    ) {
        if (!homeViewModel.errorDialogShown) {
            Handler(
                Looper.getMainLooper()
            ).postDelayed(
                MessageDialogTask(
                    title,
                    txt,
                    btnTxt,
                    this
                ),
                300
            )
        }
    }

    /**
     * A bus draws its ida coordinates by default. A null bus resets the selection to ida, removes
     * both sets of polylines, and resets outbound visibility to true and return visibility to
     * false.
     */
    fun setSelectedBus(bus: Bus?) {
        val mapFragment = supportFragmentManager.findFragmentById(
            R.id.container
        )
        if (bus == null) {
            sharedViewModel.idaSelected.value = true
            sharedViewModel.vueltaSelected.value = false
        }
        mapFragment?.let { fragment ->
            if (fragment is MapFragment) {
                fragment.viewModel.bus = bus
                bus?.let {
                    // get idas routes to draw them by default
                    bus.coordinates?.filterTo(ArrayList()) { "ida" == it.sense }
                        ?.let { routesSelected ->
                            fragment.drawRoute("ida", routesSelected, true)
                        }
                }

                // Polylines are cleared only when the selection is removed; a new bus keeps the
                // existing lines and draws its ida route.
                if (bus == null && fragment.viewModel.outboundPolylines.size > 0) {
                    for (route in fragment.viewModel.outboundPolylines) {
                        route.remove()
                    }
                    fragment.viewModel.outboundPolylines.clear()
                    fragment.viewModel.outboundVisible = true
                }
                if (bus == null && fragment.viewModel.returnPolylines.size > 0) {
                    for (route in fragment.viewModel.returnPolylines) {
                        route.remove()
                    }
                    fragment.viewModel.returnPolylines.clear()
                    fragment.viewModel.returnVisible = false
                }
            }
        }
    }

    /**
     * Always flips selectionMode; the show argument only chooses whether the bar animates in or
     * out, 180 ms later. Starting outside selection mode, toggleBottomBar(true) enters it, moves
     * the floating button to the end, shows the marker layout, and shows the bar.
     */
    fun toggleBottomBar(show: Boolean) {
        homeViewModel.selectionMode = !homeViewModel.selectionMode
        binding.bottomBar
            .fabAlignmentMode = if (homeViewModel.selectionMode) {
            BottomAppBar.FAB_ALIGNMENT_MODE_END
        } else {
            BottomAppBar.FAB_ALIGNMENT_MODE_CENTER
        }
        Handler().postDelayed({
            if (show) {
                binding.bottomBar.performShow()
            } else {
                binding.bottomBar.performHide()
            }
        }, 180L)

        binding.markerLayout.visibility = if (homeViewModel.selectionMode) View.VISIBLE else View.GONE

        // On leaving selection mode with both nearby results and search data present, the results
        // are cleared and the bus list falls back to its placeholder.
        if (!homeViewModel.selectionMode && sharedViewModel.nearbyBuses.value != null
            && homeViewModel.searchResult.value?.data != null
        ) {
            var detailFragmentFragment: Fragment? =
                null
            val bottomSheetFragment =
                supportFragmentManager.findFragmentById(binding.bottomContainer.id)
            bottomSheetFragment?.childFragmentManager?.let {
                detailFragmentFragment = it.findFragmentById(R.id.childContainer)
            }
            sharedViewModel.nearbyBuses.value = null
            detailFragmentFragment?.let {
                if (it is BusListFragment) {
                    it.adapter = null
                    it.binding.placeHolder.visibility = View.VISIBLE
                    it.binding.recyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Marks the error dialog as acknowledged. Without Play services no map was added, so the
     * activity closes.
     */
    override fun onOkClicked() {
        homeViewModel.errorDialogShown = true
        if (!homeViewModel.playServicesAvailable) {
            finish()
        }
    }

    /**
     * Ignored while the info sheet is marked as shown; otherwise it hides the sheet just as
     * handleBack does.
     */
    override fun hideSheet() {
        if (!homeViewModel.infoSheetShown) {
            // hide bottomSheet
            homeViewModel.peekHeight = 0
            sharedViewModel.selectedBus = null
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior.peekHeight = homeViewModel.peekHeight
        }
    }

    /**
     * The bus selection runs 200 ms later on the main looper, through BusSelectTask.
     */
    override fun onBusSelected(bus: Bus) {
        Handler(
            Looper.getMainLooper() ?: return
        ).postDelayed(BusSelectTask(this, bus), 200L)
    }

    override fun collapseSheet() {
        // collapse sheet
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The banner view is paused before the activity pauses and resumed after it resumes.
     */
    override fun onPause() {
        adHelper?.pause()
        super.onPause()
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP and a standard launch, the running instance is finished and a
     * new one is created, which applies the new theme in its onCreate.
     */
    override fun onResume() {

        // restart the activity if the selected theme has changed
        if (homeViewModel.themeChanged) {
            homeViewModel.themeChanged = false
            val intent = Intent(this, HomeActivity::class.java)
            // start as a new task and clear the activities on top
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        super.onResume()
        adHelper?.resume()
    }

    /**
     * Tints the search button blue once the map reports that the location layer is enabled.
     */
    override fun onMyLocationEnabled() {
        ImageViewCompat.setImageTintList(
            binding.searchButton,
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blueLocation))
        )
    }
}
