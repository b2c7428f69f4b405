/*
 * Suspend lambda used as a DataStore preferences edit that removes the entry named by the captured
 * key, built with a string-set key. invoke makes a new instance bound to the supplied
 * MutablePreferences and removes the key at once. create binds an instance for the coroutine
 * runtime, which later calls invokeSuspend to do the same removal. Only the key string is shared
 * between the instances.
 */
package app.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$removeValue$8", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class StringSetRemover extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {

    public StringSetRemover(String str, Continuation continuation) {
        // Arity two covers the preferences argument plus the continuation.
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Object invoke(MutablePreferences obj, Continuation<? super Unit> continuation) {
        // A new instance per call keeps the preferences object off this one. Only the key is
        // copied.
        StringSetRemover remover = new StringSetRemover(key, continuation);
        remover.preferences = obj;
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check cannot throw.
        ResultKt.throwOnFailure(unit);
        ((MutablePreferences) remover.preferences).remove(PreferencesKeys.stringSetKey(remover.key));
        // Returns Unit directly, because the removal finishes without suspending.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before preferences is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(PreferencesKeys.stringSetKey(this.key));
        return Unit.INSTANCE;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        StringSetRemover remover = new StringSetRemover(key, continuation);
        // Stored untyped. invokeSuspend casts it to MutablePreferences, so any other object fails
        // there with ClassCastException.
        remover.preferences = obj;
        return (Continuation<Unit>) (Continuation) remover;
    }

    // Target of the removal. It must be set through invoke or create before the body runs.
    public Object preferences;
    public final String key;

}
