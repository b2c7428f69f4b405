/*
 * View model holding the observable list of pay packages, the List type that PayPackageObserver
 * casts to.
 */
package app.evlevan.pay;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.talradex.tuntu.model.PayPackage;

import java.util.List;

public final class PayPackageViewModel extends BaseViewModel {
  public MutableLiveData<List<PayPackage>> packageList = new MutableLiveData<>();
}
