/*
 * Drives a full launch in a single Robolectric test and writes a screenshot of each stage: the
 * splash screen and the privacy dialog, then each tab of MainActivity after clicking its
 * indicator. start advances the main looper clock between steps and builds MainActivity from the
 * intent that LoadingActivity started. save renders any view into a PNG file.
 */
package com.dralelix.primchinese;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralelix.primchinese.activity.LoadingActivity;
import com.dralelix.primchinese.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as a user would, doing only the host's part: launches LoadingActivity, agrees to
 * the privacy dialog, reaches MainActivity, opens each of the five tabs and saves a PNG of each
 * screen under target/screens/.
 * Run: mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws IOException {
        // Clears TestDevice's shared state before launching.
        TestDevice.reset();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The privacy prompt is the latest dialog LoadingActivity showed; both screens are saved
        // before agreeing.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        save(loading.getWindow().getDecorView(), "0_splash");
        save(privacy.getWindow().getDecorView(), "1_privacy_dialog");
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the looper clock by two seconds so that tasks posted with delays up to then
        // run, after which LoadingActivity must have started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // MainActivity is built from the intent LoadingActivity started, so it receives the same
        // extras a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        ViewGroup tabs = main.findViewById(R.id.indicator);
        // One pass per indicator child; each click gets a second of looper time so the tab can
        // settle.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (i == 0) {
                // Glide decodes the grade covers on its own threads: wait for the 4:3 picture.
                ImageView cover = main.findViewById(R.id.grade_image);
                TestDevice.waitFor(() -> cover.getDrawable() != null
                        && cover.getDrawable().getIntrinsicWidth() != cover.getDrawable().getIntrinsicHeight());
            }
            save(main.getWindow().getDecorView(), "tab" + (i + 1));
        }
    }

    private static void save(View view, String name) throws IOException {
        // A dialog's decor view may not be laid out yet; 720x1280 px is the 360x640 dp screen
        // multiplied by xhdpi's factor of 2.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Resolved relative to the working directory, for example the project root when run
        // through mvn.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
