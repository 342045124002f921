package mentor.gui.frame.framework.splash;

import java.awt.SplashScreen;

/**
 * The start-up splash image, when the launcher shows one (the JVM's -splash option).
 */
public class Splash {

    /**
     * Closes the splash image if it is still on screen.
     */
    public static void finishSplash() {
        SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash != null && splash.isVisible()) {
            splash.close();
        }
    }
}
