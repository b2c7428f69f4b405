/*
 * Holds the LiveData that the confirm-order screen works with: the created order record, the
 * payment result, and the error messages that the order and payment error handlers post.
 */
package app.buyservice.order;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.OrderPayResult;
import com.talradex.tuntu.model.OrderRecord;

import app.base.BaseViewModel;

public final class ConfirmOrderViewModel extends BaseViewModel {
    public final MutableLiveData<OrderRecord> orderRecordLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrderPayResult> payResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> messageLiveData = new MutableLiveData<>();
}
