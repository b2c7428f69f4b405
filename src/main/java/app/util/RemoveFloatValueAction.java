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
 * Removes the float entry stored under key from the preferences given to create. A key that is not
 * present leaves the preferences unchanged.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.util.ExtKt$removeValue$5", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class RemoveFloatValueAction extends i_2 implements p_2 {
  public Object preferences;
  public final String key;

  public RemoveFloatValueAction(String floatEvent, d<? super RemoveFloatValueAction> continuation) {
     super(2, (d) continuation);
     this.key = floatEvent;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
     return ((RemoveFloatValueAction) (d) create(receiver, (d) continuation)).invokeSuspend(n_2.a);
  }

  @Override
  public final d<n_2> create(Object value, d<?> continuation) {
     RemoveFloatValueAction action = new RemoveFloatValueAction(key, (d) continuation);
     // The receiver is the preferences that invokeSuspend edits, so it has to be set before the
     // action runs.
     action.preferences = value;
     return (d<n_2>) (d) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
     a suspended = a.COROUTINE_SUSPENDED;
     gm1.f3(result);
      ((MutablePreferences) this.preferences).remove(PreferencesKeys.floatKey(this.key));
     return n_2.a;
  }
}
