/*
 * Builds HomeViewModel for ViewModelProvider, passing in the activity's repository at creation
 * time.
 */
package home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.BusRepository;

import runtime.NullChecks;

import dalrovia.transver.ui.HomeActivity;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final HomeActivity activity;

    public HomeViewModelFactory(HomeActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Extras are ignored, so both overloads build the view model the same way.
     */
    @Override
    public final ViewModel create(Class cls, CreationExtras dVar) {
        return create(cls);
    }

    /**
     * cls is not checked, so a HomeViewModel is returned for any class. The activity's repository
     * must be set before the provider first calls this, or NullChecks reports repo as
     * uninitialized.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        BusRepository busRepository = this.activity.repository;
        if (busRepository != null) {
            return (T) new HomeViewModel(busRepository);
        }
        NullChecks.throwUninitializedProperty("repo");
        throw null;
    }
}
