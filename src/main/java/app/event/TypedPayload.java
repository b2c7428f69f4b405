/*
 * Pairs a required type string with an optional data object. Both constructors reject a null type,
 * and the two-argument one also rejects null data, while the one-argument one sets data to null.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class TypedPayload {

    public String type;

    public Object data;

    public TypedPayload(String type, Object data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
    }

    public TypedPayload(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        data = null;
    }

    public final String getType() {
        return type;
    }

}
