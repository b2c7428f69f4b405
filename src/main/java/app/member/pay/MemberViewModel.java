/*
 * Holds the member screen's package list and message text as LiveData for the payment UI to
 * observe.
 */
package app.member.pay;

import androidx.lifecycle.MutableLiveData;

import com.talradex.tuntu.model.PayPackage;

import java.util.List;

import app.base.BaseViewModel;

/**
 * 会员视图模型[MemberViewModel]
 *
 */
public final class MemberViewModel extends BaseViewModel {
    public final MutableLiveData<List<PayPackage>> packages = new MutableLiveData();
    /**
     * Receives failure text, such as CardTypeErrorHandler's posts, which may be null.
     */
    public final MutableLiveData<Object> message = new MutableLiveData();
}
