package home;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.m0_2;

import app.map.MapViewModel;

import repository.BusRepository;

import runtime.NullChecks;

import dalrovia.transver.ui.HomeActivity;

/**
 * Returns a MapViewModel for any requested class. The cast is unchecked, so a mismatch fails only
 * where the caller uses the result.
 */
public final class MapViewModelFactory implements m0_2.b_2 {
    public final HomeActivity activity;

    public MapViewModelFactory(HomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final k0_2 b(Class cls, b1.d_2 dVar) {
        return a(cls);
    }

    @Override
    public final <T extends k0_2> T a(Class<T> cls) {
        // The activity's repository must already be set.
        BusRepository busRepository = this.activity.repository;
        if (busRepository != null) {
            return (T) new MapViewModel(busRepository);
        }
        NullChecks.throwUninitializedProperty("repo");
        throw null;
    }
}
