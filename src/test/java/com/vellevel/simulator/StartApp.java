/*
 * Runs the app's launch path once under Robolectric with native graphics and reports where it ends
 * up. It builds the launcher activity from a MAIN/LAUNCHER intent and clicks its next button until
 * the screen finishes or the button is gone. It then follows the activity that was started and
 * drains the main looper. Last, it prints the visible view tree and renders the decor view into a
 * PNG.
 */
package com.vellevel.simulator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellevel.simulator.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in and the app as Android would (KApp, then the
 * launcher screen, following where it routes, tapping through the first-run guide), then prints the screen
 * it reaches and saves it as target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling get first starts the server and points the app's client base URLs at it, ahead
        // of any request the launcher makes.
        System.out.println("backend stand-in at " + TestServer.get().url(""));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        View next = screen.findViewById(R.id.tv_launch_next);
        // Each click advances the guide; the loop ends once the screen finishes or the button is
        // absent or hidden.
        while (!screen.isFinishing() && next != null && next.isShown()) {
            next.performClick();
        }
        if (screen.isFinishing()) {
            // Only a finishing launcher has started a successor; otherwise the launcher itself is
            // printed and saved.
            screen = TestServer.follow(screen);
        }
        // An always-true condition skips the polling loop but still runs one idle pass of the main
        // looper, so posted work finishes before the tree is read.
        TestServer.await(() -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        print(root, "  ");
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height, which a root that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-screen.png");
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree. A line is printed only for
     * views with a resource id or that are TextViews, but the walk still descends through unnamed
     * groups, adding two spaces of indent per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
