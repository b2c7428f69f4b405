package com.talradex.tuntu

import app.util.CrashLogger
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun onCreateInstallsCrashLoggerThatWritesTheCrashFileAndHandsTheCrashOn() {
        assertSame(CrashLogger.INSTANCE, Thread.getDefaultUncaughtExceptionHandler())

        val handedOn = mutableListOf<Throwable>()
        CrashLogger.defaultHandler = Thread.UncaughtExceptionHandler { _, e -> handedOn += e }
        val crash = IllegalStateException("boom")
        // stray jobs of earlier tests in this JVM may crash into the same handler within the same second and
        // overwrite the file (one-second names): crash again until this crash's file is read back
        val logDir = MyApplication.app.getExternalFilesDir("logcat")!!
        val log = (1..3).firstNotNullOfOrNull {
            CrashLogger.INSTANCE.uncaughtException(Thread.currentThread(), crash)
            logDir.listFiles()!!.firstOrNull { it.readText().contains("IllegalStateException: boom") }
        }!!
        assertTrue(log.name.startsWith("crash-"))
        // a stray crash may be handed on after this one
        assertTrue(crash in handedOn)
    }
}
