package mentor.gui;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoComboBox;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.WindowEvent;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.PrepararBancoDados;
import mentor.auxmain.AuxMainBeforeLogin;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;

import org.hibernate.Session;

/**
 * What the GUI tests share: the seeded login, screens opened from the main window's menu, and the
 * dialogs that would block the event thread, each recorded and answered (message and question
 * dialogs with their first option, or the OPCOES queued for option dialogs, free-text and
 * password prompts with the TEXTOS queued, others by the first handler a test gave for their
 * class).
 */
public class TelasTeste {

    public static final List<String> MENSAGENS = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The texts typed, in order, in the free-text and password prompts that come next (none left: answered with no text).
     */
    public static final Queue<String> TEXTOS = new ConcurrentLinkedQueue<String>();
    /**
     * The options, in order, chosen in the option dialogs that come next (none left: the first one offered).
     */
    public static final Queue<Object> OPCOES = new ConcurrentLinkedQueue<Object>();
    private static final Map<Class<?>, Consumer<Window>> RESPOSTAS = new LinkedHashMap<Class<?>, Consumer<Window>>();
    private static boolean ouvindo;

    public interface Acao {

        void run() throws Exception;
    }

    /**
     * The login as the login window does it, with the seeded company and user, and the main window.
     */
    public static synchronized void entrar() throws Exception {
        AuxMainBeforeLogin.beforeLogin();
        PrepararBancoDados.preparar();
        StaticObjects.setLogedUsuario(null);
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                StaticObjects.setLogedEmpresa((Empresa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), e.getIdentificador()));
            }
        }
        Long usuario = ServiceLoginOtimizado.getUsuario("ADMIN", "admin", ToolMD5.md5("admin"));
        StaticObjects.setLogedUsuario((Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), usuario));
        if (!ouvindo) {
            ouvindo = true;
            Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
                if (e.getID() == WindowEvent.WINDOW_OPENED) {
                    Window w = ((WindowEvent) e).getWindow();
                    SwingUtilities.invokeLater(() -> responder(w));
                }
            }, AWTEvent.WINDOW_EVENT_MASK);
            // A message a test's run left showing without its opened event answered (seen under load) is answered
            // too, once it has stood a whole round (the opened event's own handlers come first), by a thread of its
            // own; one that still stands rounds later (a worker thread's message under a wait dialog, whose event
            // thread took no answer) is hidden from this thread.
            Thread respondedor = new Thread(() -> {
                Map<Window, Integer> rondas = new HashMap<>();
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                    Map<Window, Integer> agora = new HashMap<>();
                    for (Window w : Window.getWindows()) {
                        if (w.isVisible() && procurar(w, JOptionPane.class) != null) {
                            int n = rondas.getOrDefault(w, 0) + 1;
                            agora.put(w, n);
                            if (n == 2) {
                                SwingUtilities.invokeLater(() -> responder(w));
                            } else if (n >= 5) {
                                w.setVisible(false);
                            }
                        } else if (!w.isVisible() && w.isDisplayable() && respondida(w)) {
                            // An answered message hidden before the worker thread that showed it began to wait for it
                            // (its opened event came first) keeps that thread waiting: hidden again, the wait ends.
                            int n = rondas.getOrDefault(w, 0) + 1;
                            agora.put(w, n);
                            if (n == 2) {
                                w.setVisible(false);
                            }
                        }
                    }
                    rondas = agora;
                }
            }, "responder");
            respondedor.setDaemon(true);
            respondedor.start();
        }
        naEdt(() -> {
            MainFrame.getInstance();
            ImagePanel.getInstance().initializeTree();
        });
    }

    /**
     * The logged company's accountant, made when it has none (the SPED files' signatory).
     * Returns the record made here, for the caller to delete, or null when there was one.
     */
    public static EmpresaContabilidade contador(Session s) {
        if (!s.createQuery("from EmpresaContabilidade e where e.empresa = :empresa").setParameter("empresa", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            return null;
        }
        Complemento complemento = new Complemento();
        complemento.setCnpj("12345678909");
        complemento.setFone1("(11) 3333-4444");
        complemento.setEmails(new ArrayList<>());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Contador Modelo");
        pessoa.setComplemento(complemento);
        s.save(complemento);
        s.save(pessoa);
        EmpresaContabilidade contabilidade = new EmpresaContabilidade();
        contabilidade.setEmpresa(StaticObjects.getLogedEmpresa());
        contabilidade.setPessoa(pessoa);
        contabilidade.setCrc("SP123456");
        s.save(contabilidade);
        return contabilidade;
    }

    public static synchronized void aoAbrir(Class<?> janela, Consumer<Window> resposta) {
        RESPOSTAS.put(janela, resposta);
    }

    private static boolean respondida(Window w) {
        JOptionPane pane = procurar(w, JOptionPane.class);
        return pane != null && pane.getValue() != null && pane.getValue() != JOptionPane.UNINITIALIZED_VALUE;
    }

    private static void responder(Window w) {
        // A window another listener already closed or hid needs no answer.
        if (!w.isShowing()) {
            return;
        }
        // A modal dialog that a worker thread shows is answered once that thread waits on it: closed or
        // answered before its wait began, the dialog would keep the thread (and its task) waiting for good.
        if (w instanceof java.awt.Dialog && ((java.awt.Dialog) w).isModal()) {
            try {
                if (campo(w, "secondaryLoop") == null) {
                    SwingUtilities.invokeLater(() -> responder(w));
                    return;
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        JOptionPane pane = procurar(w, JOptionPane.class);
        // A message already answered that still stands (its answer came while its dialog was not yet
        // shown, seen from worker threads) is closed.
        if (respondida(w)) {
            w.setVisible(false);
            return;
        }
        if (pane != null) {
            Object msg = pane.getMessage();
            // A message that is a panel is read from its text field; one without any, as the dialog shows it.
            javax.swing.text.JTextComponent texto = msg instanceof Container ? procurar((Container) msg, javax.swing.text.JTextComponent.class) : null;
            MENSAGENS.add(msg instanceof String ? (String) msg : texto != null ? texto.getText() : String.valueOf(msg));
            // A choice among values is answered with the one it offers first.
            if (pane.getWantsInput() && pane.getSelectionValues() != null) {
                pane.setInputValue(pane.getInitialSelectionValue());
            } else if (pane.getWantsInput() && !TEXTOS.isEmpty()) {
                pane.setInputValue(TEXTOS.poll());
            } else if (msg instanceof Object[] && !TEXTOS.isEmpty()) {
                // A password prompt is typed in its password field.
                for (Object o : (Object[]) msg) {
                    if (o instanceof javax.swing.JPasswordField) {
                        ((javax.swing.JPasswordField) o).setText(TEXTOS.poll());
                    }
                }
            }
            pane.setValue(pane.getOptions() != null ? (OPCOES.isEmpty() ? pane.getOptions()[0] : OPCOES.poll()) : Integer.valueOf(JOptionPane.YES_OPTION));
            return;
        }
        Consumer<Window> resposta;
        synchronized (TelasTeste.class) {
            resposta = null;
            // The answer registered for the window's most specific class.
            Class<?> chave = null;
            for (Map.Entry<Class<?>, Consumer<Window>> r : RESPOSTAS.entrySet()) {
                if (r.getKey().isInstance(w) && (chave == null || chave.isAssignableFrom(r.getKey()))) {
                    chave = r.getKey();
                    resposta = r.getValue();
                }
            }
        }
        if (resposta != null) {
            resposta.accept(w);
        }
    }

    /**
     * Opens the screen from the main window's menu, as a click on its node does, and waits for its
     * afterShow, which the body panel runs on a thread of its own. The screen is taken from the tab
     * the menu opened: a screen that lacks records it depends on says so ("Primeiro, cadastre
     * ...", in MENSAGENS) and closes that tab, and the tab left selected (an earlier screen's, or
     * none when it was the first) is not it.
     */
    public static <T> T abrir(Class<T> tela) throws Exception {
        return tela.cast(abrirNoMenu(tela));
    }

    /**
     * Opens from the menu a dialog that the body shows as a screen (a wizard): its content, as the
     * body holds it.
     */
    public static java.awt.Container abrirDialogo(Class<? extends javax.swing.JDialog> dialogo) throws Exception {
        return (java.awt.Container) abrirNoMenu(dialogo);
    }

    private static Object abrirNoMenu(Class<?> tela) throws Exception {
        esperarTarefas(tela); // as a user, who opens a screen again once its last task has ended
        Set<Thread> antes = afterShows();
        Object[] aberta = new Object[1];
        naEdt(() -> {
            ContainerListener aba = new ContainerAdapter() {
                @Override
                public void componentAdded(ContainerEvent e) {
                    if (e.getChild() instanceof BodyScroolPanel) {
                        aberta[0] = e.getChild();
                    }
                }
            };
            MainFrame.getInstance().getTabDesktop().addContainerListener(aba);
            try {
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
                for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                    NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                    if (n.isNodoGrupo() && tela.getName().equals(n.getNodo().getNodo().getFrameClass())) {
                        MenuDispatcher.getInstance().changeResource(n);
                    }
                }
            } finally {
                MainFrame.getInstance().getTabDesktop().removeContainerListener(aba);
            }
            aberta[0] = aberta[0] instanceof BodyScroolPanel ? ((BodyScroolPanel) aberta[0]).getBodyPanel().getContent() : null;
        });
        esperar(() -> antes.containsAll(afterShows()));
        naEdt(() -> {
        });
        return aberta[0];
    }

    /**
     * The panel of the class in the report window that the toolbar's Imprimir opens for the screen
     * in the body (called on the event thread; the window is closed, the panel kept).
     */
    public static <T> T painelImpressao(Class<T> tipo) {
        botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Imprimir[Alt + 8]").doClick();
        T painel = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isVisible()) {
                painel = procurar(w, tipo);
                w.dispose();
            }
        }
        if (painel == null) {
            throw new IllegalStateException("A impressão da tela não oferece " + tipo.getSimpleName() + ": " + MENSAGENS);
        }
        return painel;
    }

    private static Set<Thread> afterShows() {
        Set<Thread> ret = new HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getClass().getName().startsWith(BodyPanel.class.getName())) {
                ret.add(t);
            }
        }
        return ret;
    }

    public static void naEdt(Acao acao) throws Exception {
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                acao.run();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
    }

    /**
     * The first component of the class inside c, c included.
     */
    public static <T> T procurar(Container c, Class<T> tipo) {
        if (tipo.isInstance(c)) {
            return tipo.cast(c);
        }
        for (Component filho : c.getComponents()) {
            if (filho instanceof Container) {
                T t = procurar((Container) filho, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The button inside c with that text or tool tip.
     */
    public static AbstractButton botao(Container c, String texto) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof AbstractButton && (texto.equals(((AbstractButton) filho).getText()) || texto.equals(((JComponent) filho).getToolTipText()))) {
                return (AbstractButton) filho;
            }
            if (filho instanceof Container) {
                AbstractButton b = botao((Container) filho, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * A private field of a screen, as the user sees it on the screen.
     */
    public static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // the superclass may hold it
            }
        }
        throw new NoSuchFieldException(nome);
    }

    /**
     * Waits (up to 60 s) until the condition holds, for work the screens leave to other threads.
     */
    public static boolean esperar(java.util.function.BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 600 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condicao.getAsBoolean();
    }

    /**
     * Waits until no background task of the screen runs: the program refuses a second task of the
     * same screen while its first one runs (its message shows before the task ends).
     */
    public static boolean esperarTarefas(Class<?> tela) throws InterruptedException {
        MentorThreadGroup tarefas;
        try {
            tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return esperar(() -> tarefas.getMentorRunnables().stream().noneMatch(r -> tela.getCanonicalName().equals(r.getId())));
    }

    private static List<StackTraceElement> topo(ThreadInfo t) {
        return java.util.Arrays.asList(t.getStackTrace()).subList(0, Math.min(15, t.getStackTrace().length));
    }

    /**
     * Waits for all the program's background tasks to end; one that does not fails the test with
     * where its thread and the event thread stand (with the thread holding a lock they wait for), and the
     * database's sessions that are not idle.
     */
    public static void tarefasTerminadas() throws Exception {
        MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        if (!esperar(() -> tarefas.getMentorRunnables().isEmpty())) {
            Set<String> nomes = new HashSet<>();
            tarefas.getMentorRunnables().forEach(r -> nomes.add(r.getDescription()));
            StringBuilder pilhas = new StringBuilder("Tarefas não terminadas: " + nomes);
            // and the thread that holds the lock one of them waits for
            Map<Long, ThreadInfo> threads = new HashMap<>();
            for (ThreadInfo t : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
                threads.put(t.getThreadId(), t);
            }
            Set<Long> donos = new HashSet<>();
            for (ThreadInfo t : threads.values()) {
                if (nomes.contains(t.getThreadName()) || t.getThreadName().startsWith("AWT-EventQueue")) {
                    donos.add(t.getLockOwnerId());
                    pilhas.append("\n").append(t.getThreadName()).append(" ").append(t.getThreadState()).append(" ").append(t.getLockName()).append(topo(t));
                }
            }
            for (Long dono : donos) {
                ThreadInfo t = threads.get(dono);
                if (t != null) {
                    pilhas.append("\n").append(t.getThreadName()).append(" holds ").append(java.util.Arrays.asList(t.getLockedSynchronizers())).append(topo(t));
                }
            }
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object r : s.createNativeQuery("select pid, state, wait_event_type, xact_start, left(query, 200) from pg_stat_activity"
                        + " where datname = current_database() and state <> 'idle' and pid <> pg_backend_pid()").list()) {
                    pilhas.append("\n").append(java.util.Arrays.toString((Object[]) r));
                }
                return null;
            });
            throw new AssertionError(pilhas.toString());
        }
    }

    /**
     * Answers the finders of the entity: the search of its field equal to the value, all found
     * chosen. The entity's search and that field, made as an installation configures them when missing.
     */
    public static void escolherNoFinder(Class<?> entidade, String campo, Object valor) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            SearchClass busca = (SearchClass) s.createQuery("from SearchClass c where c.voClass = :c").setParameter("c", entidade.getName())
                    .setMaxResults(1).uniqueResult();
            if (busca == null) {
                busca = new SearchClass();
                busca.setDescricao(entidade.getSimpleName());
                busca.setVoClass(entidade.getName());
                busca.setSearchFields(new ArrayList<>());
            }
            if (busca.getSearchFields().stream().noneMatch(f -> campo.equals(f.getPathField()))) {
                SearchClassField f = new SearchClassField();
                f.setSearchClass(busca);
                f.setDescricao(campo);
                f.setPathField(campo);
                f.setFieldClass(valor.getClass().getName());
                f.setFieldTypeOpt((short) 0);
                f.setVisibleOpt(1);
                f.setIndice(busca.getSearchFields().size() + 1);
                f.setPercSize(50);
                busca.getSearchFields().add(f);
                s.saveOrUpdate(busca);
            }
            return null;
        });
        aoAbrir(FinderFrame.class, w -> {
            try {
                ContatoComboBox campos = campo(w, "cmbCampos");
                for (int i = 0; i < campos.getItemCount(); i++) {
                    if (campo.equals(((SearchClassField) campos.getItemAt(i)).getPathField())) {
                        campos.setSelectedIndex(i);
                    }
                }
                ContatoComboBox opcoes = campo(w, "cmbOp");
                for (int i = 0; i < opcoes.getItemCount(); i++) {
                    if (((RestrictionOption) opcoes.getItemAt(i)).getRestriction() == BaseEnumCriteria.EQUAL) {
                        opcoes.setSelectedIndex(i);
                    }
                }
                ((MutableComponent) campo(w, "txtValor")).setValue(valor);
                ((AbstractButton) campo(w, "btnExecuteQuery")).doClick();
                ((AbstractButton) campo(w, "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }
}
