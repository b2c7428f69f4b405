/*
 * Serializes a value to a JSON request body. The TypeAdapter writes into a Gson JsonWriter over a
 * UTF-8 writer on an in-memory okio Buffer, and the buffered bytes become a RequestBody tagged
 * application/json; charset=UTF-8.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public final Gson gson;

    public final TypeAdapter<T> typeAdapter;

    public final MediaType mediaType;

    public final Charset charset;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        super();
        Intrinsics.checkNotNullParameter(gson, "_gson");
        Intrinsics.checkNotNullParameter(typeAdapter, "typeAdapter");
        this.gson = gson;
        this.typeAdapter = typeAdapter;
        mediaType = MediaType.Companion.get("application/json; charset=UTF-8");
        charset = Charset.forName("UTF-8");
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter out = gson.newJsonWriter(writer);
        typeAdapter.write(out, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the Buffer; reading the
        // buffer before this could lose bytes still held in the writer.
        out.close();
        return RequestBody.Companion.create(buffer.readByteString(), mediaType);
    }

}
