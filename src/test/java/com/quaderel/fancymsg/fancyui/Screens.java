/*
 * Starts the app the way the launcher would and moves between screens for the tests. start builds
 * the activity from the package's launch intent, and open clicks a main-screen button and builds
 * whatever it started. tap sends a real touch through a RecyclerView, and clip reads the
 * clipboard.
 */
package com.quaderel.fancymsg.fancyui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the app from its launcher entry and follows it from screen to screen. */
final class Screens {

    static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent tests the manifest's launcher entry instead of naming
        // MainActivity directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) build(launch);
    }

    /** Taps a main-screen button and opens the screen it started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int buttonId) throws Exception {
        MainActivity main = start();
        main.findViewById(buttonId).performClick();
        return (T) build(shadowOf(main).getNextStartedActivity());
    }

    static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume so its views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a visible list row through the RecyclerView's touch handling. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // One pixel inside the row's top-left corner lands on the row itself.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 10 ms after the DOWN, well under the long-press timeout, so TouchListener
        // reports a click, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes something was copied; with no primary clip this throws NullPointerException.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
