/*
 * Retrofit converter factory that turns request values into JSON bodies and JSON response bodies
 * into typed values, both through one shared Gson instance. For each type Retrofit asks about, it
 * looks up Gson's TypeAdapter and wraps it, together with the Gson, in GsonRequestBodyConverter or
 * GsonResponseBodyConverter. The annotations and the Retrofit instance are only null-checked and
 * otherwise ignored.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public GsonConverterFactory(Gson _gson) {
        super();
        Intrinsics.checkNotNullParameter(_gson, "_gson");
        gson = _gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
        Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        final Gson localGson = gson;
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter");
        return new GsonRequestBodyConverter<>(localGson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        final Gson localGson = gson;
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter");
        return new GsonResponseBodyConverter<>(localGson, adapter);
    }

    /**
     * Every converter this factory creates uses this instance, so Gson settings such as registered
     * adapters apply in both directions.
     */
    public final Gson gson;
}
