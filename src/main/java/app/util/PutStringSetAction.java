package app.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import g.g.b.a.e.a.gm1;

import j.n_2;
import j.s.d;
import j.s.j.a;
import j.s.k.a.i_2;
import j.v.b.p_2;

import java.util.Set;

/**
 * Writes one string-set entry into the preferences given to create. The key and the value set are
 * fixed at construction and handed on to each new instance.
 */
@j.s.k.a.e(c = "com.talradex.tuntu.util.ExtKt$putValue$8", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class PutStringSetAction extends i_2 implements p_2 {
  public Object preferences;
  public final String key;
  public final Object values;

  public PutStringSetAction(String stringSetEvent, Object values, d continuation) {
     super(2, continuation);
     this.key = stringSetEvent;
     this.values = values;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
     return ((PutStringSetAction) (d) create(receiver, (d) continuation)).invokeSuspend(n_2.a);
  }

  @Override
  public final d<n_2> create(Object value, d<?> continuation) {
     PutStringSetAction action = new PutStringSetAction(key, values, continuation);
     // The receiver becomes the target of invokeSuspend, so it has to be stored before the action
     // runs.
     action.preferences = value;
     return (d<n_2>) (d) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
     a suspended = a.COROUTINE_SUSPENDED;
     gm1.f3(result);
      ((MutablePreferences) this.preferences).set(PreferencesKeys.stringSetKey(this.key), (Set) this.values);
     return n_2.a;
  }
}
