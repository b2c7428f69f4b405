/*
 * Extends the base fragment with a ViewModel. The ViewModel is fetched after each view creation
 * from a provider scoped to this fragment, using the class returned by getViewModelClass.
 * viewModel stays null until the first onViewCreated. The class keeps its own view cache,
 * fragmentViewCache, which its clearCachedViews override empties.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends BaseFragment {

    public VM viewModel;

    /**
     * 是否已首次显示 *
     */
    public boolean hasResumed = false;

    /**
     * 辅助View *
     */
    public Map<Integer, View> fragmentViewCache = new LinkedHashMap<>();

    /**
     * 获取ViewModel *
     */
    public final VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag becomes true on the first resume and is never reset, including when the view is
        // recreated.
        if (!hasResumed) {
            hasResumed = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the provider is scoped to the fragment, a recreated view gets the same ViewModel
        // instance for as long as the fragment lives.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Override
    public void clearCachedViews() {
        fragmentViewCache.clear();
    }

    /**
     * Same lookup as BaseFragment's, over fragmentViewCache, the cache this class clears.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        View view = fragmentViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            fragmentViewCache.put(id, view);
        }
        return view;
    }

    public abstract Class<VM> getViewModelClass();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BaseFragment.onDestroyView already calls the overridden clearCachedViews, so this second
        // call clears an already empty map.
        clearCachedViews();
    }
}
