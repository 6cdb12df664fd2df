/*
 * Tells the data binding runtime which binding class fits an inflated layout. getDataBinder first
 * turns the R layout id into a local number from 1 to 12 through layoutIds. It then checks the
 * root view's tag to pick the class. For detail_fragment and fragment_message_dialog, the
 * landscape tag selects a different binding class from the default one. getLayoutId does the
 * reverse lookup from a tag to a layout id, and convertBrIdToString maps binding variable ids to
 * their names.
 */
package dalrovia.transver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BusDetailBinding;
import app.binding.BusItemBindingImpl;
import app.binding.DetailBindingImpl;
import app.binding.GuidedRetryCardBinding;
import app.binding.ListScreenBindingImpl;
import app.binding.MainScreenBinding;
import app.binding.MapBinding;
import app.binding.NativeAdBindingImpl;
import app.binding.RetryCardBinding;
import app.binding.SearchBarBindingImpl;
import app.binding.SettingsBarBindingImpl;
import app.binding.ThemeItemBinding;
import app.binding.ThemeListCardBinding;
import app.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
     * the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(12);

    static {
        layoutIds.put(R.layout.activity_settings, 1);
        layoutIds.put(R.layout.ad_unified, 2);
        layoutIds.put(R.layout.bottom_fragment, 3);
        layoutIds.put(R.layout.bus_fragment, 4);
        layoutIds.put(R.layout.bus_item, 5);
        layoutIds.put(R.layout.detail_fragment, 6);
        layoutIds.put(R.layout.fragment_message_dialog, 7);
        layoutIds.put(R.layout.fragment_theme_dialog, 8);
        layoutIds.put(R.layout.fragment_web_view, 9);
        layoutIds.put(R.layout.home_activity, 10);
        layoutIds.put(R.layout.map_fragment, 11);
        layoutIds.put(R.layout.theme_item, 12);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        // Adds the base adapters mapper as a dependency, so the runtime also consults it for
        // layouts this mapper does not know.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.theme_item gives 12, and the tag "layout/theme_item_0" then
        // produces a ThemeItemBinding. An unknown layout id gives 0, skips the switch and returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is required to tell layout variants apart, so a missing tag is an error
            // rather than a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/ad_unified_0".equals(tag)) {
                        return new NativeAdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_unified is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/bottom_fragment_0".equals(tag)) {
                        return new SearchBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_fragment is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/bus_fragment_0".equals(tag)) {
                        return new ListScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bus_fragment is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/bus_item_0".equals(tag)) {
                        return new BusItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bus_item is invalid. Received: " + tag);
                }
                case 6: {
                    // Each variant has its own exact tag: a landscape inflation gets
                    // BusDetailBinding and the default layout gets DetailBindingImpl.
                    if ("layout-land/detail_fragment_0".equals(tag)) {
                        return new BusDetailBinding(component, view);
                    }
                    if ("layout/detail_fragment_0".equals(tag)) {
                        return new DetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_fragment is invalid. Received: " + tag);
                }
                case 7: {
                    // As with detail_fragment, the landscape tag selects GuidedRetryCardBinding
                    // and the default tag selects RetryCardBinding.
                    if ("layout-land/fragment_message_dialog_0".equals(tag)) {
                        return new GuidedRetryCardBinding(component, view);
                    }
                    if ("layout/fragment_message_dialog_0".equals(tag)) {
                        return new RetryCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_theme_dialog_0".equals(tag)) {
                        return new ThemeListCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_theme_dialog is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_web_view_0".equals(tag)) {
                        return new WebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/home_activity_0".equals(tag)) {
                        return new MainScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/map_fragment_0".equals(tag)) {
                        return new MapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/theme_item_0".equals(tag)) {
                        return new ThemeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for theme_item is invalid. Received: " + tag);
                }
                default:
                    // Not reached for entries in layoutIds, because every stored value from 1 to
                    // 12 has a case that either returns or throws.
                    break;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] arrayOfView, int layoutId) {
        // Returning early here keeps arrayOfView[0] below from being read on an empty array.
        if (arrayOfView.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the tag check runs; no binding is built here, so this overload returns null for
            // every input.
            final Object tag = arrayOfView[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag gives the same 0 as an unknown tag.
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.tags.get(tag);
        // The null check avoids unboxing a missing entry; 0 signals that no layout matches.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not in the table.
        return InnerBrLookup.brNames.get(localId);
    }

    /** The names of BR's ids. */
    private static final class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<String>(7);

        static {
            brNames.put(BR._all, "_all");
            brNames.put(BR.bus, "bus");
            brNames.put(BR.presenter, "presenter");
            brNames.put(BR.imageLoader, "imageLoader");
            brNames.put(BR.item, "item");
            brNames.put(BR.title, "title");
            brNames.put(BR.viewModel, "viewModel");
        }
    }

    /** Each layout variant's root tag and its layout id. */
    private static final class InnerLayoutIdLookup {
        /**
         * Holds 14 tags for 12 layouts, because detail_fragment and fragment_message_dialog each
         * also have a landscape tag.
         */
        static final HashMap<String, Integer> tags = new HashMap<String, Integer>(14);

        static {
            tags.put("layout/activity_settings_0", R.layout.activity_settings);
            tags.put("layout/ad_unified_0", R.layout.ad_unified);
            tags.put("layout/bottom_fragment_0", R.layout.bottom_fragment);
            tags.put("layout/bus_fragment_0", R.layout.bus_fragment);
            tags.put("layout/bus_item_0", R.layout.bus_item);
            tags.put("layout/detail_fragment_0", R.layout.detail_fragment);
            // Both variants map to the same layout id; getDataBinder tells them apart by the tag.
            tags.put("layout-land/detail_fragment_0", R.layout.detail_fragment);
            tags.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
            tags.put("layout-land/fragment_message_dialog_0", R.layout.fragment_message_dialog);
            tags.put("layout/fragment_theme_dialog_0", R.layout.fragment_theme_dialog);
            tags.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
            tags.put("layout/home_activity_0", R.layout.home_activity);
            tags.put("layout/map_fragment_0", R.layout.map_fragment);
            tags.put("layout/theme_item_0", R.layout.theme_item);
        }
    }
}
