/*
 * Runs the app's launch inside Robolectric with native graphics on a 360×640dp screen, then
 * reports what a user would see. It prints the front screen's visible, non-empty texts in layout
 * order, names the next activity started if there is one, and saves a PNG of the whole decor view.
 * printTexts walks the view tree depth first. It stops at hidden views and skips any child that
 * isCovered finds hidden behind a later opaque sibling.
 */
package com.bradevan.hoingu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: Robolectric, the host here, creates HoiNguApp (through
 * RobolectricHost, which does the rest of Android's part) and launches MainActivity as a user's tap
 * on the launcher does; the texts on the screen are printed and the window is saved to
 * target/screenshot.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppScreens.start();
        View window = activity.getWindow().getDecorView();
        System.out.println("== On the screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(window);
        // peekNextStartedActivity leaves the intent queued; here it is only read to report which
        // activity was launched.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("== It opened: " + next.getComponent().getClassName());
        // The bitmap takes the decor view's laid-out size; draw needs the NATIVE graphics mode set
        // above to render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target/ must exist there,
        // as it does when Maven runs from the project root.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a whole hidden
        // subtree is cut off at its root.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in drawing order, and a child covered by a later opaque
                // sibling is skipped. With screens stacked in one container, only the top screen's
                // texts print.
                if (!isCovered((ViewGroup) view, i)) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** True when an opaque sibling drawn above the child hides all of it (screens stacked in one container). */
    private static boolean isCovered(ViewGroup group, int index) {
        View child = group.getChildAt(index);
        // Only siblings after index are checked, because they draw above the child. The bounds are
        // compared in parent coordinates: a sibling at (0,0)-(360,640) covers a child at
        // (0,100)-(360,300), but one whose bottom is 250 does not.
        for (int i = index + 1; i < group.getChildCount(); i++) {
            View above = group.getChildAt(i);
            if (above.isShown() && above.isOpaque() && above.getLeft() <= child.getLeft() && above.getTop() <= child.getTop()
                    && above.getRight() >= child.getRight() && above.getBottom() >= child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
