/*
 * For each user value, launches SetUserAction with that user, then makes sure a RecommendFragment
 * is added to the nav host fragment's child container.
 */
package app.home.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;

import app.recommend.RecommendFragment;

import com.talradex.tuntu.util.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserFragmentObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public UserFragmentObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NavHostFragment fragment = this.fragment;
        User user = (User) obj;
        ExtKt.launch(c -> new SetUserAction(user).invoke(c));
        Fragment recommendFragment = fragment.detailFragment;
        // Adds the child fragment only once
        if (recommendFragment == null || !recommendFragment.isAdded()) {
            fragment.detailFragment = new RecommendFragment();
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            RecommendFragment newFragment = fragment.detailFragment;
            Intrinsics.checkNotNull(newFragment);
            // The back stack entry has no name, and popping the child back stack removes the
            // recommend fragment.
            transaction.add(2131296723, newFragment).addToBackStack(null).commit();
        }
    }
}
