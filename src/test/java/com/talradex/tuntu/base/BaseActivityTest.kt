/*
 * Checks how BaseActivity screens are kept in ActivityStack.activities. Screens join the list in
 * creation order and leave it only once they are destroyed. finishActivity with a class marks only
 * the screens of that class as finishing. A screen recreated from saved state finishes the screens
 * below it. Before each test the static list is emptied and a new ActivityTracker is installed on
 * the current application.
 */
package com.talradex.tuntu.base

import android.app.Activity
import app.base.ActivityTracker
import app.util.ActivityStack
import com.talradex.tuntu.ui.my.CommonAboutActivity
import com.talradex.tuntu.ui.user.LogOffActivityOne
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** Every BaseActivity keeps itself in ActivityStack's list from create to destroy. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Before
    fun emptyStack() {
        // the list and the tracker are per-process statics that outlive each test's application
        ActivityStack.activities.clear()
        val app = RuntimeEnvironment.getApplication()
        // The tracker is registered for lifecycle callbacks on this test's application and stored
        // in instanceRef, so a tracker left from an earlier test's application does not receive
        // this test's screens.
        ActivityTracker.instanceRef = WeakReference(ActivityTracker().also { app.registerActivityLifecycleCallbacks(it) })
    }

    @Test
    fun finishActivityClosesEveryOpenScreenOfThatClassOnlyAndADestroyedScreenLeavesTheList() {
        val first = Robolectric.buildActivity(LogOffActivityOne::class.java).setup()
        val second = Robolectric.buildActivity(LogOffActivityOne::class.java).setup()
        val about = Robolectric.buildActivity(CommonAboutActivity::class.java).setup()
        assertEquals(listOf<Activity>(first.get(), second.get(), about.get()), ActivityStack.activities)

        // finishActivity only marks both LogOffActivityOne screens as finishing; they stay in the
        // list until they are destroyed.
        ActivityStack.getInstance().finishActivity(LogOffActivityOne::class.java)
        assertTrue(first.get().isFinishing && second.get().isFinishing)
        assertFalse(about.get().isFinishing)

        // Each controller goes through pause, stop and destroy, so its onDestroy runs and removes
        // the screen from the list.
        first.pause().stop().destroy()
        second.pause().stop().destroy()
        assertEquals(listOf<Activity>(about.get()), ActivityStack.activities)
    }

    @Test
    fun aScreenRecreatedFromSavedStateClosesTheOthers() {
        val below = Robolectric.buildActivity(LogOffActivityOne::class.java).setup()
        val top = Robolectric.buildActivity(CommonAboutActivity::class.java).setup()
        // After recreate, top.get() returns the new instance, and it is listed in place of the old
        // one; below is finishing but not yet destroyed, so it stays listed.
        top.recreate()
        assertTrue(below.get().isFinishing)
        assertFalse(top.get().isFinishing)
        assertEquals(listOf<Activity>(below.get(), top.get()), ActivityStack.activities)
    }
}
