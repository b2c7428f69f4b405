/*
 * Holds recharge-record state for observers: two LiveData lists of RechargeRecord, an errorMessage
 * LiveData that the refresh and load-more error handlers post to, and paging values starting at
 * page 1 with size 10.
 */
package app.orders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.talradex.tuntu.model.RechargeRecord;

import java.util.List;

public final class OrderRecordViewModel extends BaseViewModel {
    public final MutableLiveData<List<RechargeRecord>> rechargeRecords = new MutableLiveData<>();
    public final MutableLiveData<List<RechargeRecord>> loadedRecords = new MutableLiveData<>();
    public final MutableLiveData<Object> errorMessage = new MutableLiveData<>();
    public int page = 1;
    public int pageSize = 10;

}
