/*
 * Profile editing screen: onCreate builds the two sex choices, attaches a click handler to each
 * editable row and to the submit button, then starts an asynchronous load of initial data. Every
 * handler and the loader are given the activity itself, so they share its public fields as common
 * state between picking values and submitting. Those fields are the selected ids (each starting at
 * "-1"), the birthday text, the industry list and the drop-down lists.
 */
package com.talradex.tuntu.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talradex.tuntu.R;
import com.talradex.tuntu.base.BaseActivity;
import com.talradex.tuntu.model.DropDownItem;
import com.talradex.tuntu.model.IndustryBean;

import ui.my.EditInfoInitData;
import ui.my.EditInfoInitErrorCoroutine;
import ui.my.EditInfoInterestClickListener;
import ui.my.EditInfoSaveClick;
import ui.my.EditInfoSexClickListener;
import ui.my.EditInfoSubmitClickListener;
import ui.my.SelectProfessionClick;
import ui.my.ShowDatePickerClick;
import app.ui.PersonnelSizeDialog;

import com.talradex.tuntu.util.ExtKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EditInfoActivity extends BaseActivity {
    public PersonnelSizeDialog dialog;
    public static int defaultValue;
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    public String sexId = "-1";
    public String birthdayId = "-1";
    public String areaId = "-1";
    public String professionId = "-1";
    public String interestId = "-1";
    public String birthday = "";
    public List<IndustryBean> industries = new ArrayList();
    public List<DropDownItem> dropDownItems = new ArrayList();
    public List<DropDownItem> selectedItems = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sex options carry ids 1 and 2, both start unselected, and take their names from string
        // resources so they follow the device language.
        DropDownItem dropDownItem = new DropDownItem();
        dropDownItem.setId(1);
        dropDownItem.setSelect(false);
        String string = getResources().getString(R.string.man);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.man)");
        dropDownItem.setName(string);
        DropDownItem dropDownItem2 = new DropDownItem();
        dropDownItem2.setId(2);
        dropDownItem2.setSelect(false);
        String string2 = getResources().getString(R.string.woman);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.woman)");
        dropDownItem2.setName(string2);
        // A mutable list is passed because the sex listener receives this same list instance and
        // may change the selection flags on it.
        List sexItems = CollectionsKt.mutableListOf(dropDownItem, dropDownItem2);
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_sex)).setOnClickListener(new EditInfoSexClickListener(this, sexItems));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_birthday)).setOnClickListener(new ShowDatePickerClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_area)).setOnClickListener(new EditInfoSaveClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_profession)).setOnClickListener(new SelectProfessionClick(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.cl_interest)).setOnClickListener(new EditInfoInterestClickListener(this));
        ((TextView) _$_findCachedViewById(R.id.tv_commit)).setOnClickListener(new EditInfoSubmitClickListener(this));
        // ExtKt.launch runs the loader with the continuation c, and failures go to
        // EditInfoInitErrorCoroutine built with null. The listeners above are attached before this
        // starts, so a row can be tapped before the initial data has arrived.
        ExtKt.launch(c -> new EditInfoInitData(this).load(c), new EditInfoInitErrorCoroutine(null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    /**
     * Returns the cached view for an id, or looks it up once with findViewById and stores it. An
     * id absent from the layout returns null and is looked up again on every call.
     */
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
