/*
 * Suspend lambda used as a DataStore preferences edit that removes the entry named by the captured
 * key, built with a double key. invoke makes a new instance bound to the supplied
 * MutablePreferences and removes the key on the spot. create binds an instance the same way for
 * the coroutine runtime, which then calls invokeSuspend to do the removal. The key string is
 * shared by every instance made from this one.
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

@DebugMetadata(c = "com.talradex.tuntu.util.ExtKt$removeValue$7", f = "Ext.kt", l = {}, m = "invokeSuspend")
public final class DoubleValueRemover extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    @Override
    public final Object invoke(MutablePreferences obj, Continuation<? super Unit> continuation) {
        // A new instance per call keeps the preferences object out of this instance. Only the key
        // is carried over.
        DoubleValueRemover remover = new DoubleValueRemover(key, continuation);
        remover.preferences = obj;
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check cannot throw.
        ResultKt.throwOnFailure(unit);
        ((MutablePreferences) remover.preferences).remove(PreferencesKeys.doubleKey(remover.key));
        // Returns Unit directly, because removal finishes without suspending.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the coroutine was resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(PreferencesKeys.doubleKey(this.key));
        return Unit.INSTANCE;
    }
    public DoubleValueRemover(String str, Continuation continuation) {
        // Arity two covers the preferences argument plus the continuation.
        super(2, continuation);
        this.key = str;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DoubleValueRemover remover = new DoubleValueRemover(key, continuation);
        // The first argument is stored untyped. invokeSuspend casts it to MutablePreferences, so
        // any other object fails there with ClassCastException.
        remover.preferences = obj;
        return (Continuation<Unit>) (Continuation) remover;
    }

    // Target of the removal. It is set by invoke or create before the body runs.
    public Object preferences;
    public final String key;
}
