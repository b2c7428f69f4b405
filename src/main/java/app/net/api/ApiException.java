/*
 * Exception carrying a server error code and message; getMessage returns errorMessage, so later
 * changes to that public field show up in the message.
 */
package app.net.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends Exception {
    public ApiException(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message,"message");
        this.errorCode=errorCode;
        this.errorMessage=message;
    }

    public int errorCode;
    public String errorMessage;

    @Override
    public String getMessage() {
        return this.errorMessage;
    }
}
