package home;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import java.util.HashMap;

import livedata.LiveDataUtils;

import mapping.IndexedMapper;

import repository.BusRepository;

public final class HomeViewModel extends k0_2 {
    public final BusRepository repo;

    public HomeViewModel(BusRepository busRepository) {
        this.repo = busRepository;
    }

    /**
     * Starts at 4 and is replaced by each value HomeSheetCallback receives.
     */
    public int sheetState = 4;
    public boolean busSelected;
    public boolean canCollapse = true;
    public boolean showingDetail;
    public boolean initialized;
    public boolean mapLayoutReady;
    public boolean dialogPending;
    public boolean hasAdLoaded;
    /**
     * HomeSheetCallback resets this to 0 when the detail page is left.
     */
    public int peekHeight;
    public int contentHeight;
    public final t_2<HashMap<String, String>> queryParams = new t_2<>();
    /**
     * Derived from queryParams with IndexedMapper(2, this).
     */
    public final r_2 queryParamsMapped = LiveDataUtils.map(this.queryParams, new IndexedMapper(2, this));
}
