/*
 * Uncaught-exception handler singleton that writes each crash's stack trace to a timestamped UTF-8
 * file under the app's external "logcat" files directory. After logging, it either forwards the
 * crash to the stored defaultHandler or ends the process. Logging failures are printed and never
 * stop that final step. defaultHandler is only read here, so other code must set it for forwarding
 * to happen.
 */
package app.util;

import android.os.Process;

import com.talradex.tuntu.MyApplication;

import kotlin.io.CloseableKt;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {

    public static final CrashLogger INSTANCE = new CrashLogger();
    /**
     * Handler that receives the crash after logging. While it is null, uncaughtException kills the
     * process instead.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    public final void writeCrashLog(final Throwable throwable) throws FileNotFoundException {
        // getExternalFilesDir may return null when external storage is unavailable. The
        // checkNotNull below then throws, and uncaughtException catches it as an Exception.
        File externalFilesDir = MyApplication.Companion.getContext().getExternalFilesDir("logcat");
        Intrinsics.checkNotNull(externalFilesDir);
        String dir = externalFilesDir.getAbsolutePath();
        // The name has second resolution, so two crashes in the same second map to one path, and
        // the later FileOutputStream truncates the earlier log.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        String logFile = dir + "/crash-" + timeStamp + ".log";
        File logFileObject = new File(logFile);
        Charset charset = Charsets.UTF_8;
        FileOutputStream logFileOutputStream = new FileOutputStream(logFileObject);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(logFileOutputStream, charset);
        // The writer was just built as a plain OutputStreamWriter, so this test is false and the
        // writer is always wrapped in a BufferedWriter with an 8192-character buffer.
        BufferedWriter bufferedWriter = (Object) outputStreamWriter instanceof BufferedWriter ?
                (BufferedWriter) (Object) outputStreamWriter : new BufferedWriter(outputStreamWriter,
                8192);
        PrintWriter printWriter = new PrintWriter(bufferedWriter);
        // Text stays in the buffer until closeFinally closes the PrintWriter, which flushes it to
        // the file.
        try {
            throwable.printStackTrace(printWriter);
        } catch (Throwable error) {
            // On failure the writer is still closed, with the original error passed along, before
            // that error propagates.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(printWriter, error);
            }
        }
        CloseableKt.closeFinally(printWriter, null);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        Intrinsics.checkNotNullParameter(thread, "t");
        Intrinsics.checkNotNullParameter(throwable, "e");
        try {
            writeCrashLog(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (defaultHandler == null) {
                // System.exit is a second stop in case killProcess returns. The throw is reached
                // only if both return.
                Process.killProcess(Process.myPid());
                System.exit(1);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            } else {
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
                // The field is copied to a local before the null check and the call.
                if (uncaughtExceptionHandler != null) uncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        }
    }


}
