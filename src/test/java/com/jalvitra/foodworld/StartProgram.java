package com.jalvitra.foodworld;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvitra.foodworld.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The command that starts the program (see README): the stand-in server and the app's launcher
 * activity under Robolectric pointed at it. Saves a picture of the first screen as
 * target/first-screen.png and prints the texts on it. Left out of the ordinary test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.url());
        MainActivity main = open(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + file.getAbsolutePath());
        System.out.println("texts: " + texts(main));
    }
}
