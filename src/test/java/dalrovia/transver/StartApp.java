/*
 * Publishes the local server's URL through the transver.api.url system property before anything in
 * the app starts, then resolves the manifest's launch intent to an activity class instead of
 * naming it. Waits go through HomeActivityTest.until, with an always-false condition serving as a
 * fixed pause. Text output walks the view tree depth-first, skipping anything not visible. The
 * image comes from drawing the decor view into an ARGB bitmap, which depends on native graphics
 * mode and the fixed screen size from the annotations.
 */
package dalrovia.transver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.binding.BusItemBinding;
import busapi.BusApiServer;
import dalrovia.transver.ui.HomeActivityTest;

/**
 * The start command (README): the bus API stand-in on 127.0.0.1, then the app in its host the way
 * Android starts it — App from the manifest, then the launcher activity from the launcher intent.
 * Opens the bus list, prints what the home screen shows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real address comes back from
        // BusApiServer.url.
        HttpServer server = BusApiServer.start(0);
        System.setProperty("transver.api.url", BusApiServer.url(server));
        System.out.println("Bus API stand-in: " + BusApiServer.url(server));
        // Registers androidx startup's InitializationProvider under its authority, so the
        // manifest's initializers run as they do on a real launch.
        Robolectric.setupContentProvider(InitializationProvider.class, "dalrovia.transver.androidx-startup");

        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent means the activity sees the same intent Android would deliver;
        // setup() takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        System.out.println("Started " + context.getClass().getSimpleName() + " and " + launcherClass.getSimpleName());
        // The condition never holds, so this only waits out the 40-step limit and lets start-up
        // work settle.
        HomeActivityTest.until(() -> false, 40);

        // The bottom bar's navigation button opens the bus list in the sheet.
        HomeActivityTest.navigationButton(activity.findViewById(R.id.bottomBar)).performClick();
        // Polls for up to 400 steps until the list exists, has an adapter and holds at least one
        // row, meaning the API answer has been shown.
        HomeActivityTest.until(() -> {
            RecyclerView shown = activity.findViewById(R.id.recyclerView);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0;
        }, 400);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        HomeActivityTest.until(() -> false, 40);

        View root = activity.getWindow().getDecorView();
        System.out.println("The home screen shows:");
        print(root);
        // The list can still be missing if the wait ran out, so it is checked before any row is
        // read.
        if (list != null) {
            System.out.println("Buses listed:");
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row was inflated through data binding, so getBinding returns its
                // BusItemBinding.
                BusItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
                System.out.println("  " + row.nameText.getText());
            }
        }

        // Uses the laid-out size of the root, which the w360dp-h720dp qualifier fixes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        // Delay 0 stops the server at once.
        server.stop(0);
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
