package com.app.kidifun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.app.kidifun.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * Starts the program: the stand-in server, then the launcher activity under Robolectric pointed at
 * it. Once the start has loaded its data, the screen it reaches is drawn to target/screen.png.
 * Run alone with: mvn -B test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void startShowsTheHomeScreen() throws Exception {
        MainActivity activity = startApp();
        // the home screen: the loader gone, the subtitle counting down to the next live
        TextView subtitle = activity.findViewById(R.id.tvSubTitle);
        String liveIn = activity.getString(R.string.main_live_in) + " ";
        waitUntil(() -> activity.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && subtitle.getText().toString().startsWith(liveIn));

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
