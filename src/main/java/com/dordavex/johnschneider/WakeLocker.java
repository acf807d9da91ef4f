package com.dordavex.johnschneider;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock for the whole app: acquire wakes the screen if the device sleeps, release
 * lets it sleep again. Needs the WAKE_LOCK permission.
 */
public abstract class WakeLocker {

    /**
     * Static, so one lock is shared by every caller and context.
     */
    private static PowerManager.WakeLock wakeLock;

    /** Longest time the lock is held if release is never called. */
    private static final long TIMEOUT_MILLIS = 10 * 1000L;

    @SuppressWarnings("deprecation")
    public static void acquire(Context context) {
        // A lock still held from an earlier call is let go first, so only one is ever held.
        if (wakeLock != null) {
            release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Without a power service no lock is taken and release does nothing.
        if (pm == null) {
            return;
        }
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "johnschneider:WakeLock");
        // The lock ends by itself after TIMEOUT_MILLIS, 10 000 ms.
        wakeLock.acquire(TIMEOUT_MILLIS);
    }

    public static void release() {
        // isHeld is checked because releasing a lock that already timed out throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
