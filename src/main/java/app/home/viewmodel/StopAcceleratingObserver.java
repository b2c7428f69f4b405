package app.home.viewmodel;

import androidx.lifecycle.Observer;

import com.talradex.tuntu.ui.home.NavHostFragment;

public final class StopAcceleratingObserver implements Observer<Object> {

    public final NavHostFragment fragment;

    public StopAcceleratingObserver(NavHostFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The payload is ignored, and every change resets the start state through stopAccelerating.
     */
    @Override
    public final void onChanged(Object obj) {
        this.fragment.stopAccelerating();
    }
}
