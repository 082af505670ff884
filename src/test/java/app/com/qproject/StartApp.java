package app.com.qproject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.com.qproject.source.prelogin.Fragment.EnterMobileFragment;
import app.com.qproject.source.prelogin.activity.PreLoginActivity;

/**
 * The app's start: with the backend stand-in running, launches PreLoginActivity, prints the text
 * of the first screen that waits for the user and writes its screenshot to
 * target/start-screen.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        PreLoginActivity activity = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        idleFor(2000);
        EnterMobileFragment screen = waitFor("the mobile number screen", () -> shown(activity, EnterMobileFragment.class));
        System.out.println("== First screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.requireView())) {
            System.out.println("   " + text);
        }
        View root = root(activity);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/start-screen.png");
    }
}
