/*
 * View model exposing one LiveData that carries an OrderPayResult to observers.
 */
package app.orders.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.talradex.tuntu.model.OrderPayResult;

public final class PayOrderViewModel extends BaseViewModel {
    public final MutableLiveData<OrderPayResult> payResult = new MutableLiveData<>();
}
