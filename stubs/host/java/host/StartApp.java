/*
 * The program's start on this machine: the API server stand-in on loopback, the app in Robolectric as
 * its manifest declares it. Prints the visible texts of the screen the app reaches and saves a
 * screenshot (target/start-screen.png). Run by the README's start command; not part of the tests.
 */
package host;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0), System.getProperty("api.data"));
        try {
            AppHost.pointAppAt(server);
            AppHost host = new AppHost();
            host.launch();
            Activity screen = host.run(Long.getLong("run.millis", 8000L));
            if (screen == null) {
                System.out.println("The app has finished.");
                return;
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("Screen reached: " + screen.getClass().getName());
            for (String text : AppHost.visibleTexts(root)) System.out.println("  " + text);
            if (AppHost.popup() != null) {
                System.out.println("Popup over it:");
                for (String text : AppHost.visibleTexts(AppHost.popup())) System.out.println("  " + text);
            }
            String file = System.getProperty("screenshot", "target/start-screen.png");
            AppHost.screenshot(root, file);
            System.out.println("Screenshot: " + file);
        } finally {
            server.stop();
        }
    }
}
