/*
 * Starts the main activity with native graphics and waits for startup work to settle. It then lays
 * the window out at a fixed 720×1280, prints every visible non-empty text and writes the drawn
 * window to a PNG. print walks the view tree depth-first, so texts come out in hierarchy order.
 */
package uyg.kuranikerimdinlefree.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import uyg.kuranikerimdinlefree.com.activty.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** The start command (README): runs the app, prints the texts on screen, saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    @Test
    public void show() throws Exception {
        // Registers Picasso's provider so Picasso has a context when the activity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idle, give background loads half a second, then idle again to deliver what they posted.
        shadowOf(activity.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The measure, layout, bitmap and print's on-screen test all use 720×1280, so these
        // numbers must change together.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    static void print(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view counts only if it is shown, overlaps the window horizontally and starts above
        // 1280; for example, a row whose top is at y 1300 is skipped.
        boolean onScreen = view.isShown() && at[0] < 720 && at[0] + view.getWidth() > 0 && at[1] < 1280;
        if (view instanceof TextView && onScreen && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
