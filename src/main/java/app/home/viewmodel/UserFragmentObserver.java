package app.home.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.talradex.tuntu.model.User;
import com.talradex.tuntu.ui.home.NavHostFragment;

import app.recommend.RecommendFragment;

import g.g.b.a.e.a.gm1;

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
        // User info is handled on every emission, before the child fragment check.
        gm1.c2(new UserInfoContinuation(user, null), null, null, 6);
        Fragment recommendFragment = fragment.recommendFragment;
        // Adds the child fragment only once
        if (recommendFragment == null || !recommendFragment.isAdded()) {
            // A RecommendFragment that exists but is no longer added is replaced by a new one.
            fragment.recommendFragment = new RecommendFragment();
            FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
            RecommendFragment newFragment = fragment.recommendFragment;
            Intrinsics.checkNotNull(newFragment);
            // The back stack entry has no name, so Back removes this child from the container.
            transaction.add(2131296723, newFragment).addToBackStack(null).commit();
        }
    }
}
