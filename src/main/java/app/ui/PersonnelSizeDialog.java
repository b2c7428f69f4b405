/*
 * Picker dialog for a list of options. It inflates a layout holding a RecyclerView and wraps it in
 * a CustomDialog: the close button dismisses the dialog, and the confirm button runs
 * confirmCallback and then dismisses. items is the same list object the DropDownAdapter holds, so
 * setData refills it in place and posts an AdapterRefreshRunnable to redraw. Callers construct the
 * dialog, optionally set the title, item listener and data, and then call show with a
 * FragmentManager.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.DropDownItem;

import kotlin.jvm.functions.Function0;
import com.talradex.tuntu.util.ExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PersonnelSizeDialog {
    public CustomDialog dialog;
    /**
     * Shared with the adapter by reference. Never reassign it, or the adapter will keep showing
     * the old list.
     */
    public List<DropDownItem> items = new ArrayList();
    /**
     * Copied to the adapter only at the end of the constructor, so the adapter's mode follows this
     * field's value at that moment; setData reads the field on each call.
     */
    public boolean multiSelect;
    /**
     * Run when confirm is tapped, before the dialog is dismissed; it may stay null.
     */
    public Function0<Unit> confirmCallback;
    public RecyclerView recyclerView;
    public DropDownAdapter adapter;
    public View view;

    public PersonnelSizeDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_persionnel_size, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…og_persionnel_size, null)");
        this.view = inflate;
        this.adapter = new DropDownAdapter(this.items);
        
        View rv = this.view.findViewById(R.id.rv);
        Intrinsics.checkNotNullExpressionValue(rv, "mView.findViewById(R.id.rv)");
        RecyclerView recycler = (RecyclerView) rv;
        this.recyclerView = recycler;
        recycler.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(this.adapter);
        CustomDialog customDialog = new CustomDialog();
        customDialog.setCustomView(this.view);
        customDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
        customDialog.gravity = 80;
        customDialog.cancelable = true;
        customDialog.setViewOnclick(R.id.close_iv, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            customDialog.dismiss();
            return Unit.INSTANCE;
        });
        customDialog.setViewOnclick(R.id.confirm_tv, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // Read at click time, so a callback assigned after construction is still used.
            Function0<Unit> callback = PersonnelSizeDialog.this.confirmCallback;
            if (callback != null) {
                Intrinsics.checkNotNull(callback);
                callback.invoke();
            }
            customDialog.dismiss();
            return Unit.INSTANCE;
        });
        this.dialog = customDialog;
        this.adapter.multiSelect = multiSelect;
    }

    /**
     * Stored on the adapter, whose row listener calls it only in single-select mode.
     */
    public final void setItemClickListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        DropDownAdapter dropDownAdapter = this.adapter;
        Objects.requireNonNull(dropDownAdapter);
        Intrinsics.checkNotNullParameter(listener, "listener");
        dropDownAdapter.itemClickListener = listener;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.dialog.setTextById(R.id.title_tv, title);
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        this.dialog.show(fragmentManager);
    }

    public final void setData(List<DropDownItem> list, String selectId) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(selectId, "selectId");
        this.items.clear();
        if (this.multiSelect) {
            // selectId holds comma-separated ids in multi-select mode
            List ids = StringsKt.split(selectId, new String[]{","}, false, 0);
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
                // Every item whose id matches is selected and logged, and all others are cleared;
                // for example, "2" selects only id 2. A non-numeric selectId throws
                // NumberFormatException.
                if (item.getId() == Integer.parseInt(selectId)) {
                    
                    ExtKt.logE(Intrinsics.stringPlus("select:", selectId));
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        }
        // The caller's item objects themselves are added, so the flags set above are the ones the
        // rows display.
        this.items.addAll(list);
        // Posted, so notifyDataSetChanged runs later on the view's message queue after the list
        // has changed, not inside this call.
        this.recyclerView.post(new AdapterRefreshRunnable(this));
    }
}
