/*
 * A coroutine block that writes a set of strings into DataStore MutablePreferences. create binds
 * the preferences object, passed as the first argument, to a new copy that shares key and values.
 * invokeSuspend then stores values under stringSetKey(key), replacing any earlier set under that
 * key.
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

import java.util.Set;

@DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$putValue$8", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class PutStringSetAction extends SuspendLambda implements Function2<Object, Object, Object> {
  // Set only by create. invokeSuspend casts it to MutablePreferences, so it needs an instance made
  // through create.
  public Object preferences;
  public final String key;
  // Must be a Set, because invokeSuspend casts it. The cast is unchecked, so the types of the
  // elements are not checked here.
  public final Object values;

  public PutStringSetAction(String stringSetEvent, Object values, Continuation continuation) {
     super(2, continuation);
     this.key = stringSetEvent;
     this.values = values;
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
     // Each call makes a new copy through create and runs it with Unit. key and values carry over,
     // and preferences comes from the receiver.
     return ((PutStringSetAction) (Continuation) create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
     PutStringSetAction action = new PutStringSetAction(key, values, continuation);
     action.preferences = value;
     return (Continuation<Unit>) (Continuation) action;
  }

  @Override
  public final Object invokeSuspend(Object result) {
     CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
     ResultKt.throwOnFailure(result);
      ((MutablePreferences) this.preferences).set(PreferencesKeys.stringSetKey(this.key), (Set) this.values);
     return Unit.INSTANCE;
  }
}
