/*
 * Reads a JSON response body as text and checks its top-level code field. It then either throws
 * ApiException or parses the same text into T with the Gson TypeAdapter. Text that is not a JSON
 * object leads to ApiException with code -1, and code "0" or a number of 10000 or more goes on to
 * parsing. Every throwable, checked or not, leaves convert unwrapped.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import app.net.api.ApiException;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;

    public final TypeAdapter<T> typeAdapter;

    public final Charset charset;

    public GsonResponseBodyConverter(Gson _gson, TypeAdapter<T> typeAdapter) {
        super();
        Intrinsics.checkNotNullParameter(_gson, "_gson");
        Intrinsics.checkNotNullParameter(typeAdapter, "typeAdapter");
        gson = _gson;
        this.typeAdapter = typeAdapter;
        charset = Charset.forName("UTF-8");
    }

    @Override
    public T convert(ResponseBody value) {
        try {
            Intrinsics.checkNotNullParameter(value, "value");
            final ResponseBody responseBody = value;
            // string() reads the whole body into memory once, and this text is reused for both the
            // code check and the parse, because an OkHttp response body can be consumed only once.
            final String response = value.string();
            String code;
            String message;
            try {
                // A missing code or message key does not throw here; only text that is not a JSON
                // object reaches the catch.
                code = new JSONObject(response).optString("code");
                Intrinsics.checkNotNullExpressionValue(code, "JSONObject(response).optString(\"code\")");
                message = new JSONObject(response).optString("message");
                Intrinsics.checkNotNullExpressionValue(message, "JSONObject(response).optString(\"message\")");
            } catch (Exception e) {
                throw new ApiException(-1, "");
            }
            // Codes other than 0 below 10000 are reported as API errors
            if (!Intrinsics.areEqual(code, "0") && Integer.parseInt(code) < 10000) {
                // For example, code "401" closes the body and throws ApiException(401, message). A
                // code that is not an integer, including a missing one, makes parseInt throw
                // NumberFormatException, which the outer catch rethrows unchanged.
                value.close();
                throw new ApiException(Integer.parseInt(code), message);
            } else {
                MediaType mediaType = responseBody.contentType();
                // Decoding uses the charset declared in the response's content type, and UTF-8
                // when there is no content type or it names no charset.
                Charset charset = mediaType != null ? mediaType.charset(this.charset) : this.charset;
                final byte[] bytes = response.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                final InputStreamReader inputStreamReader = new InputStreamReader(byteArrayInputStream, charset);
                final JsonReader reader = gson.newJsonReader(inputStreamReader);
                final T result;
                try {
                    result = typeAdapter.read(reader);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(value, error);
                    }
                }
                CloseableKt.closeFinally(value, null);
                return result;
            }
        } catch (Throwable throwable) {
            // ApiException, parse errors and checked IO exceptions all pass through as the same
            // object, not wrapped.
            throw sneakyThrow0(throwable);
        }
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is unchecked and erased, so the
     * original object is thrown as is. The RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow0(Throwable x) throws T {
        throw (T) x;
    }
}
