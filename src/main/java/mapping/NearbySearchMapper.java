/*
 * Turns each params value into the repository's LiveData for that search. Every invocation starts
 * a new load and returns a new LiveData.
 */
package mapping;

import java.util.HashMap;

import home.HomeViewModel;

import kotlin.jvm.functions.Function1;

/**
 * HomeViewModel's switchMap from its search params (HomeActivity's keys) to the repository's
 * nearby search.
 */
public final class NearbySearchMapper implements Function1 {
    public final HomeViewModel viewModel;

    public NearbySearchMapper(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object params) {
        // The unchecked cast requires params to be a HashMap of String to String.
        return viewModel.repo.getNearbyBuses((HashMap<String, String>) params);
    }
}
