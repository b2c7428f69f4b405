package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import j.v.b.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Wraps a CustomDialog holding a list of DropDownItem choices, a close button and a confirm
 * button.
 */
public final class PersonnelSizeDialog {
    public CustomDialog dialog;
    public List<DropDownItem> items = new ArrayList();
    public boolean multiSelect;
    public a<j.n_2> confirmCallback;
    public RecyclerView recyclerView;
    public DropDownAdapter adapter;
    public View view;

    public PersonnelSizeDialog(Context context) {
        j.v.c.j_2.e(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_persionnel_size, null);
        j.v.c.j_2.d(inflate, "from(context).inflate(R.…og_persionnel_size, null)");
        this.view = inflate;
        // The adapter shares this.items, so setData must refill this list rather than replace it.
        this.adapter = new DropDownAdapter(this.items);
        
        View rv = this.view.findViewById(R.id.rv);
        j.v.c.j_2.d(rv, "mView.findViewById(R.id.rv)");
        RecyclerView recycler = (RecyclerView) rv;
        this.recyclerView = recycler;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this.adapter);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setCustomView(this.view);
        customDialog.setStyle(0, R.style.MyDialogStyle);
        customDialog.gravity = 80;
        customDialog.cancelable = true;
        // Close only dismisses and never runs the confirm callback.
        customDialog.setClickListener(R.id.close_iv, it -> {
            j.v.c.j_2.e(it, "it");
            customDialog.dismiss();
            return j.n_2.a;
        });
        // Confirm runs the callback first, then dismisses.
        customDialog.setClickListener(R.id.confirm_tv, it -> {
            j.v.c.j_2.e(it, "it");
            a<j.n_2> callback = PersonnelSizeDialog.this.confirmCallback;
            if (callback != null) {
                j.v.c.j_2.c(callback);
                callback.invoke();
            }
            customDialog.dismiss();
            return j.n_2.a;
        });
        this.dialog = customDialog;
        // Copies the flag once, while it still holds its default. Later changes to
        // this.multiSelect reach setData but not the adapter.
        this.adapter.multiSelect = multiSelect;
    }

    public final void setItemClickListener(j.v.b.l_2<? super Integer, j.n_2> listener) {
        j.v.c.j_2.e(listener, "listener");
        DropDownAdapter dropDownAdapter = this.adapter;
        Objects.requireNonNull(dropDownAdapter);
        j.v.c.j_2.e(listener, "listener");
        dropDownAdapter.itemClickListener = listener;
    }

    public final void setTitle(String title) {
        j.v.c.j_2.e(title, "title");
        this.dialog.setTextById(R.id.title_tv, title);
    }

    public final void show(FragmentManager fragmentManager) {
        j.v.c.j_2.e(fragmentManager, "manager");
        this.dialog.show(fragmentManager);
    }

    /**
     * Refills the list and marks selection from selectId. Every id must parse as an int, or
     * NumberFormatException is thrown partway, after the list was cleared.
     */
    public final void setData(List<DropDownItem> list, String selectId) {
        j.v.c.j_2.e(list, "list");
        j.v.c.j_2.e(selectId, "selectId");
        this.items.clear();
        if (this.multiSelect) {
            // selectId holds comma-separated ids in multi-select mode
            List ids = j.b0.g_2.D(selectId, new String[]{","}, false, 0, 6);
            // Only sets flags to true here. An item whose id is not listed keeps whatever flag it
            // already had. For example, "3,7" selects ids 3 and 7.
            for (DropDownItem dropDownItem : list) {
                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    if (dropDownItem.getId() == Integer.parseInt((String) it.next())) {
                        dropDownItem.setSelect(true);
                    }
                }
            }
        } else {
            for (DropDownItem item : list) {
                // Exactly the items whose id equals selectId end up selected, and all others are
                // cleared.
                if (item.getId() == Integer.parseInt(selectId)) {
                    
                    j.v.c.j_2.e(j.v.c.j_2.k("select:", selectId), "msg");
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        // Adds the same objects whose flags were just set.
        this.items.addAll(list);
        // The refresh is posted instead of run directly.
        this.recyclerView.post(new AdapterRefreshRunnable(this));
    }
}
