/*
 * A coroutine block that deletes one long preference. create copies key into a new instance bound
 * to the MutablePreferences passed as its first argument. invoke runs that copy with Unit, and
 * invokeSuspend removes the entry under longKey(key).
 */
package app.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$removeValue$6", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class RemoveLongValueAction extends SuspendLambda implements Function2<Object, Object, Object> {
  // Filled in only by create. invokeSuspend casts it to MutablePreferences, so the instance must
  // come from create.
  public Object preferences;
  public final String key;

  public RemoveLongValueAction(String longEvent, Continuation<? super RemoveLongValueAction> continuation) {
     super(2, (Continuation) continuation);
     this.key = longEvent;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
     // Each call builds its own copy, so the same key can be removed from different preference
     // objects.
     return ((RemoveLongValueAction) (Continuation) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
     RemoveLongValueAction action = new RemoveLongValueAction(this.key, (Continuation) continuation);
     action.preferences = value;
     return (Continuation<Unit>) (Continuation) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
     CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
     // Rethrows a failed resume result before any removal.
     ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.preferences).remove(PreferencesKeys.longKey(this.key));
     return Unit.INSTANCE;
  }
}
