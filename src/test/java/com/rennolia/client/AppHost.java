/*
 * Launches the manifest's launcher activity under Robolectric and then polls it until the
 * deadline. On each pass the main looper is advanced 100 ms and the visible view tree is turned
 * into indented text. If the activity has asked to start another screen, a "started" line is
 * added. The text is printed only when it differs from the last printed one, so a screen that
 * stays still prints once.
 */
package com.rennolia.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start in its host (see README): builds the manifest's launcher activity and keeps the
 * main looper running for app.seconds (default 60), printing what the shown screen holds. It taps and
 * types nothing itself. Run only by name: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        // The launcher is looked up from the manifest instead of naming a class, so whichever
        // activity is declared as launcher gets built; its class is then loaded by name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() creates, starts, resumes and shows the activity, so the view tree exists before
        // the first poll.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The app.seconds property is in seconds; for example, -Dapp.seconds=5 puts the deadline
        // 5000 ms ahead.
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 60) * 1000;
        String shown = "";
        while (System.currentTimeMillis() < end) {
            // Advancing the looper by 100 ms runs the tasks due in that span, which keeps the
            // app's clock roughly in step with the 100 ms sleep below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = describe(activity.getWindow().getDecorView(), "");
            // peek leaves the intent queued, so a started activity stays in every later snapshot
            // instead of printing once and disappearing.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) now += "started " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()) + "\n";
            // The assignment inside the print stores this snapshot as the last one shown.
            if (!now.equals(shown)) System.out.println(launcher.getSimpleName() + " shows:\n" + (shown = now));
            Thread.sleep(100);
        }
    }

    private static String describe(View view, String indent) {
        // A hidden or gone view is dropped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName());
        // TextView subclasses such as buttons and edit fields also show their text, in quotes.
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
        return out.toString();
    }
}
