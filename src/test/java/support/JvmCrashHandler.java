package support;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (pom.xml). Robolectric makes a new MyApplication for each test in the same JVM, and each
 * onCreate saves the JVM's default crash handler before installing CrashLogger. From the second test on, that saved
 * handler would be CrashLogger itself, which hands a crash to itself until the stack overflows. Before each test this
 * puts back what a JVM does with no handler set: print the crash, so a stray request of an earlier test that ends in
 * this one can't fail it.
 */
public class JvmCrashHandler extends RunListener {
    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
        });
    }
}
