package mapping;

import java.util.HashMap;

import home.HomeViewModel;

import kotlin.jvm.functions.Function1;

/**
 * A lambda class the decompiler merged and numbered; the code builds only kind 2, HomeViewModel's
 * switchMap from its search params (HomeActivity's keys) to the repository's nearby search.
 */
public final class IndexedMapper implements Function1 {
    public final int kind;
    public final Object owner;

    public IndexedMapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object params) {
        HomeViewModel viewModel = (HomeViewModel) this.owner;
        return viewModel.repo.getNearbyBuses((HashMap<String, String>) params);
    }
}
