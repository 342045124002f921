package mentor.gui.frame.framework.splash;

public class Splash {
}
