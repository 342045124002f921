/*
 * Starts the desktop application. It runs the pre-login setup from AuxMainBeforeLogin, then opens
 * the optimised login window, which is the only login path main reaches. If either step throws,
 * main closes the splash screen, logs the exception, shows the full stack trace in a dialog and
 * exits.
 */
package mentor;

import java.util.Date;

import mentor.auxmain.AuxMainBeforeLogin;
import mentor.auxmain.SpringMain;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.login.LoginFrame;
import mentor.gui.frame.framework.loginotimizado.LoginOtimizadoFrame;
import mentor.gui.frame.framework.splash.Splash;

import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class Main2 {

    /**
     * Assigned only by showLogin.
     */
    private static LoginFrame loginFrame;
    private static final Date start = new Date();
    static Logger logger = Logger.getLogger(Main2.class);

    public static void main(String[] args) {
        try {
            AuxMainBeforeLogin.beforeLogin();
            checkLogin();
        } catch (Exception e) {
            // When ExceptionUtilities.findMessage matches NR_USUARIOS_EXCEDIDOS, an extra dialog
            // about exceeded users is shown before the generic error dialog below.
            if (ExceptionUtilities.findMessage(e, "NR_USUARIOS_EXCEDIDOS")) {
                DialogsHelper.showError("Número de usuários/conexões excedidos.");
            }
            Splash.finishSplash();
            logger.error(e.getClass(), e);
            DialogsHelper.showBigInfo("Erro ao iniciar a aplicação.\n\n " + ExceptionUtilities.getFullPrintStrack(e));
            // Exit status is nonzero on this failure path.
            System.exit(1);
        }
    }

    private static void initBD() throws Exception {

    }

    private static void showLogin() {
        loginFrame = new LoginFrame();
        // Fixes the preferred size to the frame's current size before centring it on screen.
        loginFrame.setPreferredSize(loginFrame.getSize());
        loginFrame.setLocationRelativeTo(null);
        loginFrame.setVisible(true);
    }

    private static void checkLogin() throws Exception {
        showLoginOtimizado();
    }

    /**
     * Starts the full session factory on a separate thread, so the login frame appears without
     * waiting for SpringMain.iniciarFullBD to finish.
     */
    private static void showLoginNormal() throws Exception {
        System.out.println("old login type");
        System.out.println("starting fast sessionfactory");
        initBD();

        System.out.println("starting full sessionfactory");
        new Thread() {
            @Override
            public void run() {
                SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
            };
        }.start();
        showLogin();
    }

    private static void showLoginOtimizado() throws Exception {
        LoginOtimizadoFrame loginOtimizadoFrame = new LoginOtimizadoFrame();
        loginOtimizadoFrame.setLocationRelativeTo(null);
        // Runs before the frame is shown.
        loginOtimizadoFrame.checkForStartFullSessionFactory();
        loginOtimizadoFrame.setVisible(true);
    }
}
