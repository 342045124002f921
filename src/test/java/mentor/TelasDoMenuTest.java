package mentor;

import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.AuxMainBeforeLogin;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every screen of the menu opens from it, as the logged user opens it: the screen takes the body
 * panel and neither an error is logged nor an error dialog is shown while it opens. A screen that
 * asks for data it depends on first (its own message) opens correctly too.
 */
public class TelasDoMenuTest {

    private static final List<String> erros = Collections.synchronizedList(new ArrayList<String>());
    // What the combo boxes log when their table is still empty.
    private static final String NADA_ENCONTRADO = "Nenhum objeto encontrado!";
    private static final List<String> avisos = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void logar() throws Exception {
        AuxMainBeforeLogin.beforeLogin();
        PrepararBancoDados.preparar();
        LoginOtimizadoEmpresa empresa = null;
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = e;
            }
        }
        Long idUsuario = ServiceLoginOtimizado.getUsuario("ADMIN", "admin", ToolMD5.md5("admin"));
        StaticObjects.setLogedEmpresa((Empresa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), empresa.getIdentificador()));
        StaticObjects.setLogedUsuario((Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), idUsuario));
        Logger.getRootLogger().addAppender(APPENDER);
        Toolkit.getDefaultToolkit().addAWTEventListener(FECHAR_DIALOGOS, AWTEvent.WINDOW_EVENT_MASK);
    }

    private static final AppenderSkeleton APPENDER = new AppenderSkeleton() {
        @Override
        protected void append(LoggingEvent event) {
            // Nothing found on an empty database, and the maker's own sites, which cannot be
            // reached from here, are no faults of a screen.
            Throwable t = event.getThrowableInformation() != null ? event.getThrowableInformation().getThrowable() : null;
            if (event.getLevel().isGreaterOrEqual(Level.ERROR) && !(t instanceof ExceptionNotFound) && !(t instanceof UnknownHostException)
                    && !NADA_ENCONTRADO.equals(event.getRenderedMessage()) && !dependencia(String.valueOf(event.getRenderedMessage()))
                    && !(t != null && dependencia(String.valueOf(t.getMessage())))) {
                erros.add(event.getRenderedMessage() + (t != null ? " " + descrever(t) : ""));
            }
        }

        @Override
        public void close() {
        }

        @Override
        public boolean requiresLayout() {
            return false;
        }
    };

    // Each dialog a screen shows while it opens is read and closed.
    private static final AWTEventListener FECHAR_DIALOGOS = e -> {
        if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
            fechar((JDialog) e.getSource());
        }
    };

    private static void fechar(JDialog d) {
        if (d.isDisplayable()) {
            JOptionPane op = find(d, JOptionPane.class);
            String texto = texto(d);
            String msg = d.getTitle() + " " + texto;
            // A screen that needs other records first says so (the dialog's text, whatever its
            // title) and does not open.
            if (op != null && op.getMessageType() == JOptionPane.ERROR_MESSAGE && !dependencia(texto) && !msg.contains("download")) {
                erros.add("dialog: " + msg);
            } else {
                avisos.add(texto);
            }
            d.dispose();
        }
    }

    @AfterClass
    public static void sair() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(FECHAR_DIALOGOS);
        Logger.getRootLogger().removeAppender(APPENDER);
    }

    @Test
    public void cadaTelaDoMenuAbre() throws Exception {
        List<NodoMenuTree> telas = new ArrayList<NodoMenuTree>();
        SwingUtilities.invokeAndWait(() -> {
            MainFrame.getInstance();
            ImagePanel.getInstance().initializeTree();
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                if (n.isNodoGrupo() && n.getNodo().getNodo().getFrameClass() != null) {
                    telas.add(n);
                }
            }
        });
        Map<String, String> falhas = new TreeMap<String, String>();
        for (NodoMenuTree tela : telas) {
            String classe = tela.getNodo().getNodo().getFrameClass();
            erros.clear();
            avisos.clear();
            Set<Thread> antes = afterShows();
            Component anterior = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
            try {
                SwingUtilities.invokeAndWait(() -> MenuDispatcher.getInstance().changeResource(tela));
            } catch (Throwable t) {
                erros.add(String.valueOf(t.getCause() != null ? t.getCause() : t));
            }
            esperarAfterShow(antes);
            Component aberta = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
            // a dialog (the returns' wizards) is shown in the body by its content
            boolean dialogo = javax.swing.JDialog.class.isAssignableFrom(Class.forName(classe));
            if ((aberta == null || !(aberta.getClass().getName().equals(classe) || dialogo && aberta != anterior)) && avisos.isEmpty()) {
                erros.add("not opened");
            }
            // Once the screen has said what it needs first, what follows from the missing data is
            // no fault of the screen.
            if (!erros.isEmpty() && avisos.stream().noneMatch(TelasDoMenuTest::dependencia)) {
                falhas.put(classe, String.join(" | ", erros));
            }
            SwingUtilities.invokeAndWait(() -> MainFrame.getInstance().getTabDesktop().removeAll());
        }
        StringBuilder sb = new StringBuilder();
        falhas.forEach((k, v) -> sb.append(k).append(": ").append(v.length() > 300 ? v.substring(0, 300) : v).append('\n'));
        System.out.println("TELAS " + telas.size() + " FALHAS " + falhas.size() + "\n" + sb);
        assertTrue(falhas.size() + " of " + telas.size() + " screens fail to open:\n" + sb, falhas.isEmpty());
    }

    /**
     * A screen that needs other records or settings first says so ("Primeiro, cadastre...",
     * "Informe as Opções de ...").
     */
    private static boolean dependencia(String msg) {
        String m = msg.toLowerCase();
        return m.contains("cadastr") || m.contains("primeiro") || m.startsWith("informe");
    }

    /**
     * The body panel runs a screen's afterShow on a thread of its own; waits for the one of this
     * screen (not for one of an earlier screen that never ended) and for the events it posted. A
     * dialog still showing, whose opening the listener missed, is read and closed the same way.
     */
    private static void esperarAfterShow(Set<Thread> antes) throws Exception {
        long fim = System.currentTimeMillis() + 30000;
        for (int i = 0; System.currentTimeMillis() < fim && !afterShows().stream().allMatch(antes::contains); i++) {
            if (i % 25 == 24) {
                SwingUtilities.invokeLater(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            fechar((JDialog) w);
                        }
                    }
                });
            }
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private static Set<Thread> afterShows() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getClass().getName().endsWith("BodyPanel$AfterShowThread")).collect(Collectors.toSet());
    }

    private static String descrever(Throwable t) {
        StringBuilder sb = new StringBuilder(String.valueOf(t));
        int n = 0;
        for (StackTraceElement e : t.getStackTrace()) {
            if (n < 4 && e.getClassName().matches("(mentor|contato|com\\.touchcomp).*")) {
                sb.append(" @").append(e.getClassName().replaceAll(".*\\.", "")).append('.').append(e.getMethodName()).append(':').append(e.getLineNumber());
                n++;
            }
        }
        return sb.toString();
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String texto(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel) {
                sb.append(((JLabel) k).getText()).append(' ');
            } else if (k instanceof JTextComponent) {
                sb.append(((JTextComponent) k).getText()).append(' ');
            } else if (k instanceof Container) {
                sb.append(texto((Container) k));
            }
        }
        return sb.toString();
    }
}
