package app.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.p_2;

/**
 * Removes the int entry stored under key from the preferences given to create. A key that is not
 * present leaves the preferences unchanged.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.util.ExtKt$removeValue$2", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class RemoveIntValueAction extends i_2 implements p_2 {
  public Object preferences;
  public final String key;

  public RemoveIntValueAction(String intEvent, d<? super RemoveIntValueAction> continuation) {
     super(2, (d) continuation);
     this.key = intEvent;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
     return ((RemoveIntValueAction) (d) create(receiver, (d) continuation)).invokeSuspend(n_2.a);
  }

  @Override
  public final d<n_2> create(Object value, d<?> continuation) {
     RemoveIntValueAction action = new RemoveIntValueAction(key, (d) continuation);
     // The receiver is the preferences that invokeSuspend edits, so it has to be set before the
     // action runs.
     action.preferences = value;
     return (d<n_2>) (d) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
     a suspended = a.COROUTINE_SUSPENDED;
     gm1.f3(result);
      ((MutablePreferences) this.preferences).remove(PreferencesKeys.intKey(this.key));
     return n_2.a;
  }
}
