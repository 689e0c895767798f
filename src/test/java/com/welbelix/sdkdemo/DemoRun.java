/*
 * Drives the app in a single Robolectric test, much as a user would. A stack of
 * ActivityControllers plays the part of the back stack: start pushes a screen and walks the one
 * below through pause and stop. settle advances the main looper and keeps the stack in line with
 * the activities the app starts or finishes. After each step, report prints the top screen's title
 * plus any new toast or visible dialog. Steps run in order, and the run ends early when a step
 * names a view the current screen lacks.
 */
package com.welbelix.sdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: Robolectric as the app's host. It launches the app through its launch intent, lets the
 * splash pass, then runs each step of -Dsteps: ID taps that view, ID=TEXT types into it, back
 * presses the Back key. Run as mvn -q test -Dtest=DemoRun -Dsteps="init_btn login_btn".
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {
    /**
     * The top (peek/push) is the screen the user sees. An empty stack means the app has ended, and
     * after that every remaining step is skipped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * How many toasts have been reported so far. This lets each report print only a toast that
     * appeared since the previous report.
     */
    private int toastCount;

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, MkLog lines included, to the console.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent rather than a class name, so the declared launcher
        // activity comes first. If there is no launcher, the intent is null and start fails on it.
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Lets the splash's delayed callback run and follows the screen it opens before the first
        // report.
        settle();
        report("start");
        // With no -Dsteps, trim and split give one empty string, which the check below skips.
        // Because of \\s+, "a   b" still gives exactly two steps.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty() || stack.isEmpty()) {
                continue;
            }
            Activity activity = stack.peek().get();
            if (step.equals("back")) {
                // A dialog that is showing has the key, as on a device.
                AlertDialog dialog = showingDialog();
                Window.Callback window = dialog != null ? dialog : activity;
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                // The limit of 2 keeps any further '=' in the text; for example, "role_name=a=b"
                // types "a=b" into role_name.
                String[] idText = step.split("=", 2);
                // An unknown name gives 0 from getIdentifier. The null check below stops the run
                // when no view is found.
                View view = activity.findViewById(activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName()));
                if (view == null) {
                    System.out.println("[" + step + "] this screen has no view " + idText[0] + "; stopping");
                    return;
                }
                // The ID=TEXT form needs a TextView (EditText included); any other view throws
                // ClassCastException.
                if (idText.length == 2) {
                    ((TextView) view).setText(idText[1]);
                } else {
                    // performClick runs the view's click listener directly, with no touch events.
                    view.performClick();
                }
            }
            settle();
            report(step);
        }
    }

    /**
     * Follows the platform order for opening a screen on top. The old top is paused before the new
     * one is set up (created, started and resumed), and it is stopped only afterwards.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        // The class comes from the intent's explicit component. An intent with no component would
        // throw NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    /** Runs the main looper, follows started activities and drops finished ones, until nothing changes. */
    private void settle() throws ClassNotFoundException {
        while (!stack.isEmpty()) {
            // Each pass advances two seconds of looper time, which is enough for the splash's
            // one-second post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Started activities are handled one at a time. The continue runs the looper again for
            // the new screen before any finish is checked.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            ActivityController<? extends Activity> finished = null;
            // Iteration goes from top to bottom, and the last match wins, so the bottom-most
            // finishing screen is handled first. Any others are handled on later passes.
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get().isFinishing()) {
                    finished = controller;
                }
            }
            if (finished == null) {
                return;
            }
            // Only a finishing top screen uncovers another. So only then is the one below
            // restarted and resumed, between the top's pause and stop as on a device. A finishing
            // screen lower down is just destroyed.
            boolean wasTop = finished == stack.peek();
            stack.remove(finished);
            if (wasTop) {
                finished.pause();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                finished.stop();
            }
            finished.destroy();
        }
    }

    private void report(String step) {
        System.out.println("[" + step + "] screen: " + (stack.isEmpty() ? "(none, the app has ended)" : stack.peek().get().getTitle()));
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("[" + step + "] toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("[" + step + "] dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
    }

    /** The newest dialog, where it is showing on the current screen. */
    private AlertDialog showingDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing() || stack.isEmpty()) {
            return null;
        }
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers around the dialog's context. It stops at the top activity
        // or at a context that is not a wrapper.
        while (context instanceof ContextWrapper && context != stack.peek().get()) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A dialog made on a screen that is now covered counts as not showing. Back then goes to
        // the top activity instead.
        return context == stack.peek().get() ? dialog : null;
    }
}
