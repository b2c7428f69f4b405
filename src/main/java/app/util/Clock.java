/*
 * Holds a single process-wide start timestamp in a public static field that any code may read or
 * overwrite.
 */
package app.util;

public final class Clock {

    public static long startTime;


}
