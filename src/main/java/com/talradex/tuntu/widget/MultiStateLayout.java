/*
 * Switches a container between four mutually exclusive children: normal, hot, process and fail.
 * Each child is inflated from its ViewStub the first time it is needed, and after that only its
 * visibility is toggled. showState writes the requested state into a static field shared by every
 * instance, shows the chosen view and hides the other inflated ones. In the fail state it attaches
 * this layout as the retry button's click handler, and onClick forwards to the stored
 * OnRetryListener. All child lookups go through a per-instance cache that maps ids to views.
 */
package com.talradex.tuntu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talradex.tuntu.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiStateLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Each of these four views stays null until showState inflates its stub. From then on the same
     * reference is reused and only its visibility changes.
     */
    public View normalView;
    public View hotView;
    public View processView;
    public View failView;
    /**
     * Assigned only by showState for state 3 with a non-null listener, and never cleared. A later
     * fail state shown without a listener keeps the earlier one.
     */
    public OnRetryListener retryListener;
    /**
     * Because it is static, the last state shown by any instance is the value every instance sees.
     */
    public static int currentState;
    /**
     * Only non-null lookups are stored, so an id that is not found is searched again on every
     * call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public interface OnRetryListener {
        void onRetry();
    }

    public MultiStateLayout(Context context) {
        super(context);
        // Inflates the layout that holds the four stubs directly into this view. The other
        // constructor does the same.
        LayoutInflater.from(getContext()).inflate(2131493066, this, true);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(2131493066, this, true);
    }

    /**
     * Shows the view for the given state: 0 normal, 1 hot, 2 process, 3 fail.
     */
    public final void showState(int state, OnRetryListener retryListener) {
        currentState = state;
        // For a nonzero state, this block shows an inflated normal view and hides the other
        // inflated views. Cases 1 to 3 below then hide normal again, so this result lasts only for
        // a state outside 0 to 3, which leaves normal visible.
        if (state != 0) {
            View normal = this.normalView;
            if (normal != null) {
                normal.setVisibility(View.VISIBLE);
            }
            View hot = this.hotView;
            if (hot != null && hot.getVisibility() == View.VISIBLE) {
                hot.setVisibility(View.GONE);
            }
            View process = this.processView;
            if (process != null && process.getVisibility() == View.VISIBLE) {
                process.setVisibility(View.GONE);
            }
            View fail = this.failView;
            if (fail != null && fail.getVisibility() == View.VISIBLE) {
                fail.setVisibility(View.GONE);
            }
        }
        // Each case has the same structure. On first use it inflates its stub and keeps the view
        // that inflate returns; otherwise it makes the existing view visible. It then sets every
        // other inflated view to GONE.
        switch (currentState) {
            case 0: {
                View normal = this.normalView;
                if (normal == null) {
                    this.normalView = ((ViewStub) _$_findCachedViewById(R.id.vsNormal)).inflate();
                } else {
                    normal.setVisibility(View.VISIBLE);
                }
                View hot = this.hotView;
                if (hot != null) {
                    hot.setVisibility(View.GONE);
                }
                View process = this.processView;
                if (process != null) {
                    process.setVisibility(View.GONE);
                }
                View fail = this.failView;
                if (fail != null) {
                    fail.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                View hot = this.hotView;
                if (hot == null) {
                    this.hotView = ((ViewStub) _$_findCachedViewById(R.id.vsHot)).inflate();
                } else {
                    hot.setVisibility(View.VISIBLE);
                }
                View normal = this.normalView;
                if (normal != null) {
                    normal.setVisibility(View.GONE);
                }
                View process = this.processView;
                if (process != null) {
                    process.setVisibility(View.GONE);
                }
                View fail = this.failView;
                if (fail != null) {
                    fail.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                View process = this.processView;
                if (process == null) {
                    this.processView = ((ViewStub) _$_findCachedViewById(R.id.vsProcess)).inflate();
                } else {
                    process.setVisibility(View.VISIBLE);
                }
                View normal = this.normalView;
                if (normal != null) {
                    normal.setVisibility(View.GONE);
                }
                View hot = this.hotView;
                if (hot != null) {
                    hot.setVisibility(View.GONE);
                }
                View fail = this.failView;
                if (fail != null) {
                    fail.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                View fail = this.failView;
                if (fail == null) {
                    this.failView = ((ViewStub) _$_findCachedViewById(R.id.vsFail)).inflate();
                } else {
                    fail.setVisibility(View.VISIBLE);
                }
                View normal = this.normalView;
                if (normal != null) {
                    normal.setVisibility(View.GONE);
                }
                View hot = this.hotView;
                if (hot != null) {
                    hot.setVisibility(View.GONE);
                }
                View process = this.processView;
                if (process != null) {
                    process.setVisibility(View.GONE);
                }
                // The retry button can only be found once the fail stub has been inflated. Its
                // handler is this layout, whose onClick forwards to retryListener.
                Button button = (AppCompatButton) _$_findCachedViewById(R.id.bt_fail);
                if (button != null) {
                    button.setOnClickListener(this);
                }
                break;
            }
        }
        // The listener is saved after the views are updated, and only for state 3. Passing null
        // leaves any earlier listener in place.
        if (currentState == 3 && retryListener != null) {
            this.retryListener = retryListener;
        }
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        // findViewById called on a view returns that view itself when its own id matches. So this
        // test passes exactly when the clicked view is the one carrying the bt_fail id.
        if (view != null) {
            AppCompatButton button = (AppCompatButton) view.findViewById(R.id.bt_fail);
            if (view.equals(button)) {
                OnRetryListener onRetryListener = this.retryListener;
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        }
    }

    /**
     * Returns the cached view for the id, or searches this layout's tree and caches what it finds.
     * Returns null, without caching, when nothing matches.
     */
    public View _$_findCachedViewById(int id) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(Integer.valueOf(id));
        if (cached == null && (view = findViewById(id)) != null) {
            map.put(Integer.valueOf(id), view);
            cached = view;
        }
        return cached;
    }
}
