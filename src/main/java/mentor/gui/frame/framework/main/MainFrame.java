/*
 * Builds and runs the application's single main window: a search panel on top, a tabbed desktop in
 * the center whose first tab, "Inicial", is protected from closing, and a status bar at the bottom
 * with shortcut buttons, a clock, a person finder and a combo box listing background tasks. The
 * private constructor builds the layout, pushes a custom EventQueue that passes key events to the
 * registered MentorKeyListener objects, installs a close-confirmation window listener, starts a
 * periodic garbage-collection thread and registers an Alt+digit key dispatcher. Screens open as
 * BodyScroolPanel tabs; every tab selection change calls showScreen at once and later runs
 * afterShow on the event thread, keeping combo box selections. Background work goes through
 * MentorThreadGroup, whose add, remove and update callbacks rebuild the status combo.
 * iniciarValidacao reads the logged user and company from StaticObjects when it is called and
 * checks them on worker threads.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.Proxy;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;
import contato.swing.JTabbedPaneWithCloseIcons;
import contato.swing.listeners.TabRemoveException;
import contato.swing.listeners.TabRemovedListener;

import contatocore.util.CoreDownloadFile;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.Popup;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.LogoTouchButton;
import mentor.gui.controller.AboutMentor;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Show;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroupListener;
import mentor.gui.frame.framework.main.simultaneostasks.PopupStatusTask;
import mentor.gui.frame.framework.mensagemmural.MensagemMuralDialog;
import mentor.gui.frame.framework.validacao.InserirSerialAutomatico;
import mentor.gui.frame.framework.validacao.ValidacaoBloqueio;
import mentor.gui.frame.framework.validacao.ValidacaoMentor;
import mentor.gui.frame.recursosmaisutilizados.ShowRecursosMaisUtilizados;
import mentor.service.StaticObjects;
import mentor.socketcomunicator.SocketClient;
import mentor.utilities.errorbehavior.ErrorBehaviorUtilities;
import mentor.utilities.mensagensmural.MensagensMuralUtilities;
import mentor.utilities.nodousuario.NodoUsuarioUtilities;

import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Also listens to its own MentorThreadGroup, which is built in a field initializer with this
 * frame. That group's callbacks therefore land in mentorRunnableAdded, mentorRunnableRemoved and
 * mentorRunnableUpdated on this class.
 */
public class MainFrame extends ContatoFrame implements ActionListener, MentorThreadGroupListener{

    /**
     * Holds the one window. getInstance assigns it, and so does the end of initialize, so it
     * points at the frame before the constructor finishes its later steps.
     */
    private static MainFrame mainFrame = null;

    private static final long serialVersionUID = -4080545605949821372L;
    private ContatoPanel jContentPane = null;
    private ContatoPanel topPanel = null;
    private ContatoToolbar navigatorToolBar = null;
    private static final Logger logger = Logger.getLogger(MainFrame.class);
    private ContatoButton btnAcessFind;
    private ContatoTextField txtFind;
    private ContatoComboBox cmbMentorRunnable;
    private JTabbedPane tabDesktop;
    protected Popup popup;
    private MentorThreadGroup mentorThreadGroup = new MentorThreadGroup(this);
    /**
     * Read and lowercased once, at class load; isWindows and isUnix only test substrings of it.
     */
    private static final String OS = System.getProperty("os.name").toLowerCase();
    private ContatoPanel southPanel;
    private ContatoLabel lblData;
    private LogoTouchButton buttonRecursos;
    private ContatoButton buttonMensagens;
    private ContatoButton buttonTechSupport;
    private ContatoButton buttonRemoteAccess;
    private ContatoButton buttonChat;
    private ContatoPanel chatPanel;
    /**
     * Key code of the last key event seen by the custom event queue, with 0 meaning none yet.
     * Together with keytime, it suppresses repeats.
     */
    private int keycode;
    /**
     * Time in milliseconds of the last key event seen, whether or not that event was handled.
     */
    private long keytime;
    /**
     * Listeners that get each key event the custom queue lets through. Closing a tab removes the
     * tab's content from this list if the content is a listener.
     */
    private LinkedList<MentorKeyListener> mentorKeyListeners = new LinkedList<MentorKeyListener>();
    /**
     * While true, processWindowEvent drops WINDOW_DEACTIVATED events.
     */
    private boolean fullScreen;
    /**
     * Loaded from a relative file path. It is only the first image passed to the TrayIcon, and
     * initTrayIcon replaces it with the classpath resource.
     */
    static Image image = Toolkit.getDefaultToolkit().getImage("images/touch_mini.png");
    private TrayIcon trayIcon;

    /**
     * The order matters: initialize builds the whole component tree, which the later steps rely
     * on. It also sets the singleton field before the key queue, window listener, GC thread and
     * key dispatcher are installed.
     */
    private MainFrame() {
        initialize();
        setKeyEvent();
        addWindowListener();
        initGarbageListener();
        initKeyAdapter();
    }

    public Dimension getMaxSizeOnScreen() {
        return getMainFrameSizeOnScreen();
    }

    /**
     * Takes the full screen size and removes 40 pixels of height. For example, 1920x1080 gives
     * 1920x1040.
     */
    public Dimension getFullScreenSize() {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        d.height = d.height - 40;
        return d;
    }

    public Dimension getMainFrameSizeOnScreen() {
        return getSize();
    }

    /**
     * Removes the tab at the selected index. With no selection, the index is -1 and
     * JTabbedPane.removeTabAt throws IndexOutOfBoundsException.
     */
    public void removeCurrentTab() {
        getTabDesktop().removeTabAt(getTabDesktop().getSelectedIndex());
    }

    /**
     * Clears every tab, including "Inicial", then rebuilds the menu and the tree. Re-adding
     * "Inicial" puts it back at index 0, the index that beforeRemove refuses to close.
     */
    public void restartTabDesktop() {
        getTabDesktop().removeAll();
        ListFindMenuFrame.getInstance().resetMenu();
        ImagePanel.getInstance().initializeTree();
        tabDesktop.addTab("Inicial", ImagePanel.getInstance());
    }

    /**
     * Lazily creates the tab pane and wires its close and selection listeners once. Later calls
     * return the same instance.
     */
    public JTabbedPane getTabDesktop() {
        if (tabDesktop == null) {
            tabDesktop = new JTabbedPaneWithCloseIcons();
            {
                // Copies the default forward traversal keys and adds ENTER. Pressing Enter inside
                // a tab then moves focus forward the way Tab does.
                HashSet conj = new HashSet(tabDesktop.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
                conj.add(KeyStroke.getKeyStroke("ENTER"));
                tabDesktop.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
            }
            ((JTabbedPaneWithCloseIcons) tabDesktop).setTabListener(new TabRemovedListener() {
                @Override
                public void removeTab(int tabNumber) throws TabRemoveException {
                    removeTab();
                }

                @Override
                public void afterRemove(int tabNumber) {
                }

                // Works on the selected component, not on tabNumber. Screens with a state other
                // than 0 ask first, and declining throws before the key-listener cleanup, so that
                // screen stays registered for key events.
                private void removeTab() throws TabRemoveException {
                    if (getTabDesktop().getSelectedComponent() instanceof BodyScroolPanel) {
                        BodyScroolPanel b = (BodyScroolPanel) getTabDesktop().getSelectedComponent();
                        if (b.getBodyPanel().getCurrentState() != 0) {
                            int op = DialogsHelper.showQuestion("Ao fechar, perderá todas as modificações, continuar?");
                            if (op != JOptionPane.OK_OPTION) {
                                throw new TabRemoveException();
                            }
                        }
                        // Unregisters the screen's content so a closed screen no longer receives
                        // key events from the custom queue.
                        if (b.getBodyPanel().getContent() instanceof MentorKeyListener) {
                            mentorKeyListeners.remove((MentorKeyListener) b.getBodyPanel().getContent());
                        }
                    } else if (getTabDesktop().getSelectedComponent() instanceof MentorKeyListener) {
                        mentorKeyListeners.remove((MentorKeyListener) getTabDesktop().getSelectedComponent());
                    }
                }

                @Override
                public void beforeRemove(int tabNumber) {
                    // Refuses to close index 0, which holds "Inicial" after construction and after
                    // restartTabDesktop.
                    if (tabNumber == 0) {
                        throw new RuntimeException("Exclusao nao permitida.");
                    }
                }
            });
            // On each selection change, updateAfterShow only queues its work, while showScreen
            // runs immediately. As a result, Show.showScreen always runs before
            // AfterShow.afterShow for the same change.
            tabDesktop.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    updateAfterShow();
                    showScreen();
                }
            });
            tabDesktop.addTab("Inicial", ImagePanel.getInstance());

        }
        return tabDesktop;
    }

    /**
     * Only acts when the selected tab is a BodyScroolPanel whose content implements Show. Other
     * tabs, such as the start panel, are ignored.
     */
    private void showScreen() {
        if (getTabDesktop().getTabCount() > 0 && getTabDesktop().getSelectedComponent() instanceof BodyScroolPanel) {
            BodyPanel bp = ((BodyScroolPanel) getTabDesktop().getSelectedComponent()).getBodyPanel();
            if (bp.getContent() != null && bp.getContent() instanceof Show) {
                ((Show) bp.getContent()).showScreen();
            }
        }
    }

    /**
     * The Thread object is never started. EventQueue.invokeLater calls its run method on the event
     * dispatch thread after the events already pending. Content must implement both AfterShow and
     * UpdateAfterShow and return true from isUpdate. Combo selections are then recorded, afterShow
     * is called, and the recorded selections are set back, so reloading models does not lose what
     * the user picked.
     */
    private void updateAfterShow() {
        Thread t = new Thread() {
            @Override
            public void run() {
                if (getTabDesktop().getTabCount() > 0 && getTabDesktop().getSelectedComponent() instanceof BodyScroolPanel) {
                    HashMap h = new HashMap();
                    BodyPanel bp = ((BodyScroolPanel) getTabDesktop().getSelectedComponent()).getBodyPanel();
                    if (bp.getContent() instanceof AfterShow && bp.getContent() instanceof UpdateAfterShow) {
                        if (!((UpdateAfterShow) bp.getContent()).isUpdate()) {
                            return;
                        }
                        try {
                            h = putOldSelect(bp, h);
                            ((AfterShow) bp.getContent()).afterShow();
                            putNewSelect(bp, h);
                        } catch (FrameDependenceException ex) {
                            // A FrameDependenceException is logged and its message shown. The
                            // selections are not restored in that case.
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showInfo(ex.getMessage());
                        }
                    }
                }
            }

            // Walks the component tree depth first and maps each JComboBox instance to its
            // selected item. A combo is caught by the first branch, so its internal children are
            // never walked. For example, a panel holding a subpanel with one combo yields a single
            // entry for that combo.
            private HashMap putOldSelect(Container cont, HashMap h) {
                for (int i = 0; i < cont.getComponentCount(); i++) {
                    if (cont.getComponent(i) instanceof javax.swing.JComboBox) {
                        h.put(cont.getComponent(i), ((javax.swing.JComboBox) cont.getComponent(i)).getSelectedItem());
                    } else if (cont.getComponent(i) instanceof Container) {
                        putOldSelect((Container) cont.getComponent(i), h);
                    }
                }
                return h;
            }

            // Sets each combo back to the item mapped for that same combo instance. A combo that
            // afterShow created anew has no entry, so it receives setSelectedItem(null) and loses
            // its selection.
            private HashMap putNewSelect(Container cont, HashMap h) {
                for (int i = 0; i < cont.getComponentCount(); i++) {
                    if (cont.getComponent(i) instanceof javax.swing.JComboBox) {
                        ((javax.swing.JComboBox) cont.getComponent(i)).setSelectedItem(h.get(cont.getComponent(i)));
                    } else if (cont.getComponent(i) instanceof Container) {
                        putNewSelect((Container) cont.getComponent(i), h);
                    }
                }
                return h;
            }
        };
        EventQueue.invokeLater(t);
    }

    /**
     * Creates the window on first use and returns the same frame afterwards. There is no
     * synchronization, so the first call is expected on one thread.
     */
    public static MainFrame getInstance() {
        if (mainFrame == null) {
            mainFrame = new MainFrame();
        }
        return mainFrame;
    }

    /**
     * Returns null when nothing is selected or when the selected tab is not a BodyScroolPanel.
     */
    public BodyPanel getBodyPanel() {
        return (getTabDesktop().getSelectedComponent() != null && getTabDesktop().getSelectedComponent() instanceof BodyScroolPanel) ? ((BodyScroolPanel) getTabDesktop().getSelectedComponent()).getBodyPanel() : null;
    }

    public BodyScroolPanel getBodyScroolPanel() {
        if (getTabDesktop().getSelectedComponent() instanceof BodyScroolPanel) {
            return (BodyScroolPanel) getTabDesktop().getSelectedComponent();
        } else {
            return null;
        }
    }

    /**
     * DO_NOTHING_ON_CLOSE makes the window's close button go only through the confirmation in
     * windowClosing. The frame starts maximized.
     */
    private void initialize() {
        setContentPane(getJContentPane());
        setTitle("Mentor");
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        initTrayIcon();
        mainFrame = this;
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/iconeMentorTouch.png")));
    }

    /**
     * Top search panel goes north, the tab desktop in the center and the status bar south.
     * Building the content pane also creates the tab desktop and the status combo.
     */
    private ContatoPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new ContatoPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getTopPanel(), java.awt.BorderLayout.NORTH);

            jContentPane.add(getTabDesktop(), BorderLayout.CENTER);
            jContentPane.add(getSouthPanel(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    /**
     * A single GridBag cell with full weight makes the menu search component fill the strip. The
     * preferred height of 35 fixes the strip's height, and BorderLayout.NORTH stretches its width.
     */
    private ContatoPanel getTopPanel() {
        if (topPanel == null) {
            GridBagLayout g = new GridBagLayout();
            GridBagConstraints grid = new GridBagConstraints();
            grid.gridx = 0;
            grid.gridy = 0;
            grid.weightx = 1;
            grid.weighty = 1;
            grid.anchor = GridBagConstraints.NORTHWEST;
            grid.fill = GridBagConstraints.BOTH;
            topPanel = new ContatoPanel();
            topPanel.setLayout(g);
            topPanel.setPreferredSize(new java.awt.Dimension(10, 35));
            topPanel.add(ListFindMenuFrame.getInstance(),grid);
        }
        return topPanel;
    }

    /**
     * Adds the tab without selecting it. Unless this is the first tab, no selection change fires,
     * so showScreen and afterShow are not triggered.
     */
    public BodyPanel newBodyPanel(String title, NodoGrupo nodo) {
        BodyScroolPanel c = new BodyScroolPanel();
        c.setNodoGrupo(nodo);
        getTabDesktop().addTab(title, null, c, title);
        return c.getBodyPanel();
    }

    /**
     * Unlike newBodyPanel, this also selects the new tab, which fires the change listener and so
     * runs showScreen and the queued afterShow.
     */
    public BodyScroolPanel newBodyScroolPanel(String title, NodoGrupo nodo) {
        BodyScroolPanel c = new BodyScroolPanel();
        c.setNodoGrupo(nodo);
        showbodyScroll(c, title);
        return c;
    }

    private void showbodyScroll(BodyScroolPanel c, String title) {
        getTabDesktop().addTab(title, c);
        getTabDesktop().setSelectedComponent(c);
    }

    public ContatoToolbar getNavigatorToolBar() {
        if (navigatorToolBar == null) {
            navigatorToolBar = new ContatoToolbar();
        }
        return navigatorToolBar;
    }

    /**
     * Zero minimum and preferred sizes keep the button out of sight, while its Alt+S mnemonic
     * stays active.
     */
    public ContatoButton getBtnAcessFind() {
        if (btnAcessFind == null) {
            btnAcessFind = new ContatoButton();
            btnAcessFind.setMnemonic(KeyEvent.VK_S);
            btnAcessFind.setMinimumSize(new Dimension(0, 0));
            btnAcessFind.setPreferredSize(new Dimension(0, 0));
            btnAcessFind.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    txtFind.requestFocus();
                }
            });
        }
        return btnAcessFind;
    }
    
    /**
     * Fills the combo right after creating it. construirCmbMentorRunnable dereferences
     * cmbMentorRunnable, so this getter must run before any task callback arrives; getSouthPanel
     * calls it during construction.
     */
    public ContatoComboBox getStatusThreads() {
        if (cmbMentorRunnable == null) {
            cmbMentorRunnable = new ContatoComboBox();
            cmbMentorRunnable.setMinimumSize(new Dimension(40, 18));
            construirCmbMentorRunnable();
        }
        return cmbMentorRunnable;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Only adds the task to the group. registerStartMentorRunnable also starts it. Both return the
     * group's result unchanged.
     */
    public boolean registerMentorRunnable(MentorRunnable mentorRunnable){
        return mentorThreadGroup.addRunnable(mentorRunnable);
    }

    public boolean registerStartMentorRunnable(MentorRunnable mentorRunnable){
        return mentorThreadGroup.addRunnableAndStart(mentorRunnable);
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Reacts only to events whose source is txtFind: Down moves focus into the menu result list
     * and Enter calls changeResourceList.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getSource().equals(txtFind)) {
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                ListFindMenuFrame.getInstance().requestFocusInList();
            }
            else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                ListFindMenuFrame.getInstance().changeResourceList();
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Every callback rebuilds the whole combo model. Only additions also repaint the frame.
     */
    @Override
    public void mentorRunnableAdded(MentorRunnable mentorRunnable) {
        construirCmbMentorRunnable();
        repaint();
    }

    @Override
    public void mentorRunnableRemoved(MentorRunnable mentorRunnable) {
        construirCmbMentorRunnable();
    }

    @Override
    public void mentorRunnableUpdated(MentorRunnable mentorRunnable) {
        construirCmbMentorRunnable();
    }

    /**
     * Synchronized on the frame because task callbacks may arrive from worker threads. A fresh
     * model is built each time: a header line, then one description per task. For example, two
     * tasks give three items: "2 tarefa(s) em execução" followed by both descriptions. No tasks
     * give the single "Nenhuma tarefa em execução" line.
     */
    private synchronized void construirCmbMentorRunnable() {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        if (mentorThreadGroup.getMentorRunnables().isEmpty()) {
            d.addElement("Nenhuma tarefa em execução");
        } else {
            d.addElement(mentorThreadGroup.getMentorRunnables().size() + " tarefa(s) em execução");
        }
        for (Object o : mentorThreadGroup.getMentorRunnables()) {
            d.addElement(((MentorRunnable) o).getDescription());
        }
        cmbMentorRunnable.setModel(d);
        cmbMentorRunnable.requestFocus();
    }

    /**
     * Wraps the label in a panel as wide as the status combo and 40 pixels high; the later
     * EtchedBorder replaces the LineBorder. The popup is only started while the combo is showing,
     * because getLocationOnScreen throws otherwise. Any Throwable is logged, not rethrown.
     */
    public void showGeneralPopup(ContatoLabel cl) {
        try {
            ContatoPanel c = new ContatoPanel(new GridBagLayout());
            c.setBorder(new LineBorder(new Color(0, 0, 0), 3, true));
            c.setSize(cmbMentorRunnable.getSize().width, 40);
            c.setPreferredSize(new Dimension(cmbMentorRunnable.getSize().width, 40));
            GridBagConstraints g = new GridBagConstraints();
            c.setBorder(new EtchedBorder());
            g.gridx = 0;
            g.gridy = 0;

            cl.setFocusable(false);
            c.add(cl, g);
            if (cmbMentorRunnable.isShowing()) {
                Point p = cmbMentorRunnable.getLocationOnScreen();
                PopupStatusTask.getInstance(p, c, this).start();
            }
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
        }
    }

    /**
     * Pushing a subclass of EventQueue routes every later AWT event through dispatchEvent. Key
     * events are first dispatched normally, so focused components see them before mentorEvents
     * does.
     */
    private void setKeyEvent() {
        EventQueue e = new EventQueue() {

            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (event instanceof KeyEvent) {
                    KeyEvent keyEvent = (KeyEvent) event;
                    mentorEvents(keyEvent);
                }
            }

            // A repeated key code is only handled again after one second.
            private void mentorEvents(KeyEvent keyEvent) {
                // keytime and keycode are updated for every key event, handled or not, so the
                // one-second gap counts from the last event seen. KEY_TYPED events carry key code
                // 0, which resets keycode. For example, pressing F12 is handled, and its release
                // within a second is skipped. Pressing A is handled, its typed event is handled,
                // and its release passes because keycode is 0.
                long now = new Date().getTime();
                if (keycode == 0 || keyEvent.getKeyCode() != keycode || now - keytime > 1000) {
                    // Print Screen writes the error image before the default handling and the
                    // listeners run.
                    if (keyEvent.getKeyCode() == KeyEvent.VK_PRINTSCREEN) {
                        ErrorBehaviorUtilities.getInstance().writeImageError();
                    }
                    defaultEvents(keyEvent);
                    for (MentorKeyListener m : mentorKeyListeners) {
                        m.keyEvent(keyEvent);
                    }
                }
                keycode = keyEvent.getKeyCode();
                keytime = now;

            }
        };

        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * All items sit in row 0. Columns run 0, 1, 2, 2, 4, 6 and 7, and the person finder and the
     * chat panel share column 2 with opposite anchors. Only column 2 has weightx 1, so it takes
     * all extra width and pushes the message button, the remote access button and the task combo
     * to the right edge.
     */
    private Component getSouthPanel() {
        if (southPanel == null) {
            southPanel = new ContatoPanel();
            southPanel.setLayout(new GridBagLayout());
            southPanel.add(getNodosMaisUtilizadosButton(), buildLayout(GridBagConstraints.FIRST_LINE_START, 0,0,0,5,5,GridBagConstraints.NONE));
            southPanel.add(getLabelData(), buildLayout(GridBagConstraints.LINE_START, 1,0,0,5,5,GridBagConstraints.NONE));
            southPanel.add(getFindPersonPanel(), buildLayout(GridBagConstraints.FIRST_LINE_START, 2,1,0,5,5,GridBagConstraints.NONE));
            southPanel.add(getChatPanel(), buildLayout(GridBagConstraints.FIRST_LINE_END, 2,1,0,5,5,GridBagConstraints.NONE));
            southPanel.add(getMessageButton(), buildLayout(GridBagConstraints.FIRST_LINE_END, 4,0,0,2,2,GridBagConstraints.NONE));
            southPanel.add(getRemoteAccessButton(), buildLayout(GridBagConstraints.FIRST_LINE_END, 6,0,0,2,2,GridBagConstraints.NONE));
            southPanel.add(getStatusThreads(), buildLayout(GridBagConstraints.FIRST_LINE_END, 7,0,3,2,5,GridBagConstraints.NONE));
        }
        return southPanel;
    }

    private ContatoPanel getChatPanel() {
        if (chatPanel == null) {
            chatPanel = new ContatoPanel();
            chatPanel.setLayout(new GridBagLayout());
        }
        return chatPanel;
    }

    private String corrigeNome(String nome) {
        String ret = "";
        for (String str : nome.toLowerCase().split("\\ ")) {
            if (!str.isEmpty()) {
                ret += str.substring(0, 1).toUpperCase() + str.substring(1) + " ";
            }
        }
        return ret.trim();
    }

    private Point calculateChatHeadLocaltion(JToggleButton button) {
        Integer x = 0;
        Integer y = 0;
        if (MainFrame.isWindows()) {
            x = chatPanel.getLocation().x + button.getLocation().x;
            y = getSouthPanel().getLocation().y - 380;
        } else if (MainFrame.isUnix()) {
            x = chatPanel.getLocation().x + button.getLocation().x;
            y = getSouthPanel().getLocation().y - 355;
        }
        return new Point(x, y);
    }

    /**
     * Creates a new button on every call, unlike the lazy getters, and keeps it in a field.
     * buildPointMessages reads its position from that field. It is called once, from the lazily
     * built status bar.
     */
    private ContatoButton getMessageButton() {
        buttonMensagens = new ContatoButton();
        buttonMensagens.setIcon(new ImageIcon(getClass().getResource("/images/images60/message_icon.png")));
        buttonMensagens.setBorderPainted(false);
        buttonMensagens.setToolTipText("Mensagens para você");
        buttonMensagens.addActionListener(getMessageActionListener());
        return buttonMensagens;
    }

    private ContatoButton getRemoteAccessButton() {
        buttonRemoteAccess = new ContatoButton();
        buttonRemoteAccess.setIcon(new ImageIcon(getClass().getResource("/images/images60/tech_support.png")));
        buttonRemoteAccess.setBorderPainted(false);
        buttonRemoteAccess.setToolTipText("Acesso remoto");
        buttonRemoteAccess.addActionListener(getRemoteAccessActionListener());
        return buttonRemoteAccess;
    }

    public ContatoButton getButtonTechSupport() {
        return buttonTechSupport;
    }

    /**
     * Runs the status dialog as a registered, started task, so it appears in the status combo
     * while it runs. F12 calls the same dialog directly from defaultEvents.
     */
    private ActionListener getRemoteAccessActionListener() {
        ActionListener listener =    new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                MentorRunnable mr = new MentorRunnable("iniciandoAcesso", "Iniciando acesso remoto") {

                    @Override
                    public void run() {
                            new AboutMentor().showStatusMentor();
                    }
                };
                MainFrame.getInstance().registerStartMentorRunnable(mr);
            }
        };
        return listener;
    }

    /**
     * Does nothing unless a user with an identifier is logged in. Otherwise it builds a fresh
     * messages panel on each click and shows it next to the message button.
     */
    private ActionListener getMessageActionListener() {
        ActionListener listener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                    if (StaticObjects.getUsuario() != null && StaticObjects.getUsuario().getIdentificador() != null) {
                            ContatoPanel panelMensagens = buildPanelMensagens();
                            MensagemMuralDialog.showDialog(panelMensagens, buildPointMessages());
                    }

            }
        };
        return listener;
    }

    /**
     * Always places the item in row 0 with weighty 0. The integer weight becomes a double, and the
     * bottom inset stays at the GridBagConstraints default of 0. For example, (FIRST_LINE_END, 7,
     * 0, 3, 2, 5, NONE) puts an item in column 7 with insets top 3, left 2 and right 5.
     */
    private GridBagConstraints buildLayout(Integer align,Integer positionX, Integer weightX,Integer top,Integer left,Integer right,Integer fill){
                                                    GridBagConstraints constraints = new GridBagConstraints();
                                                    constraints.anchor = align;
                                                    constraints.gridx = positionX;
                                                    constraints.gridy = 0;
                                                    constraints.weightx = weightX;
                                                    constraints.weighty = 0;
                                                    constraints.insets.right = right;
                                                    constraints.insets.left = left;
                                                    constraints.insets.top = top;
                                                    constraints.fill = fill;
                                                    return constraints;
    }

    /**
     * Created once. Its click shows the most-used resources dialog through
     * getNodosMaisUtilizadosActionListerner.
     */
    private ContatoButton getNodosMaisUtilizadosButton() {
        if (buttonRecursos == null) {
            buttonRecursos = new LogoTouchButton("");
            buttonRecursos.setToolTipText("Recursos mais utilizados");
            buttonRecursos.addActionListener(getNodosMaisUtilizadosActionListerner());
        }
        return buttonRecursos;
    }

    private  void downloadRemoteAcessTool() throws IOException {
        File f = new File(CoreUtilityFactory.getUtilityFile().getUserDir() + "//remoteAcess.exe");
        if (!f.exists()) {
            if ( StaticObjects.getLogedEmpresa() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getTipoProxy() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getTipoProxy() == 2 ){
                Proxy p = StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP();
                CoreDownloadFile.InternalProxy d;
                if ( p.getRequerAutenticacao() != null && p.getRequerAutenticacao() == 1 ){
                    d = new CoreDownloadFile.InternalProxy(p.getHost(),p.getPort(), p.getUsuario(), p.getSenha());
                }else{
                    d = new CoreDownloadFile.InternalProxy(p.getHost(),p.getPort());
                }
                CoreDownloadFile.downloadFileToServer(f, "https://www.vendor.example/mentor/suporte/programas/remote_access.exe", d);  
            }else{                
                CoreDownloadFile.downloadFileToServer(f, "https://www.vendor.example/mentor/suporte/programas/remote_access.exe");
            }
        }
        if (f.exists()) {
            Runtime.getRuntime().exec(f.getAbsolutePath());
        } else {
            DialogsHelper.showInfo("Não foi possível iniciar o acesso remoto.");
        }
    }

    /**
     * Like the message action, this requires a logged user with an identifier, and it rebuilds the
     * panel on each click.
     */
    private ActionListener getNodosMaisUtilizadosActionListerner() {
        ActionListener listener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (StaticObjects.getUsuario() != null && StaticObjects.getUsuario().getIdentificador() != null) {
                    ContatoPanel panelRecursos = buildPanelRecursos();
                    ShowRecursosMaisUtilizados.showDialog(panelRecursos, buildPointRecursos());
                }

            }
        };
        return listener;
    }

    private Point buildPointChat() {
        Integer x = 0;
        Integer y = 0;
        if (MainFrame.isWindows()) {
            x = buttonMensagens.getLocation().x - 144;
            y = getSouthPanel().getLocation().y - 430;
        } else if (MainFrame.isUnix()) {
            x = buttonMensagens.getLocation().x - 144;
            y = getSouthPanel().getLocation().y - 405;
        }

        return new Point(x, y);
    }

    /**
     * The x position is 144 pixels left of the message button. The y position is 377 pixels above
     * the status bar on Windows and 352 on Unix-like systems, and any other system gets (0, 0).
     * For example, with the status bar at y 1000 and the button at x 900 on Windows, the result is
     * (756, 623).
     */
    private Point buildPointMessages() {
        Integer x = 0;
        Integer y = 0;
        if (MainFrame.isWindows()) {
            x = buttonMensagens.getLocation().x - 144;
            y = getSouthPanel().getLocation().y - 377;
        } else if (MainFrame.isUnix()) {
            x = buttonMensagens.getLocation().x - 144;
            y = getSouthPanel().getLocation().y - 352;
        }

        return new Point(x, y);
    }

    /**
     * Uses the same vertical offsets as buildPointMessages, but aligns x with the resources button
     * itself, without a horizontal shift.
     */
    private Point buildPointRecursos() {
        Integer x = 0;
        Integer y = 0;
        if (MainFrame.isWindows()) {
            x = buttonRecursos.getLocation().x;
            y = getSouthPanel().getLocation().y - 377;
        } else if (MainFrame.isUnix()) {
            x = buttonRecursos.getLocation().x;
            y = getSouthPanel().getLocation().y - 352;
        }

        return new Point(x, y);
    }

    /**
     * Setting the size, preferred, maximum and minimum sizes all to 300x400 fixes the panel's size
     * under any layout. Message contents come from MensagensMuralUtilities using the request built
     * below.
     */
    private ContatoPanel buildPanelMensagens() {
        ContatoPanel panelRecursos = new ContatoPanel();
        panelRecursos.setBorder(new TitledBorder("Mensagens para você"));
        Dimension dimension = new Dimension(300, 400);
        panelRecursos.setSize(dimension);
        panelRecursos.setPreferredSize(dimension);
        panelRecursos.setMaximumSize(dimension);
        panelRecursos.setMinimumSize(dimension);
        MensagensMuralUtilities.preencherMensagens(panelRecursos, buildRequest());
        return panelRecursos;
    }

    /**
     * Passes the current user under "usuario" and the current time under "data".
     */
    private CoreRequestContext buildRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("data", new Date());
        return request;
    }

    private ContatoPanel buildPanelRecursos() {
        ContatoPanel panelRecursos = new ContatoPanel();
        panelRecursos.setBorder(new TitledBorder("Recursos mais Utilizados"));
        Dimension dimension = new Dimension(300, 400);
        panelRecursos.setSize(dimension);
        panelRecursos.setPreferredSize(dimension);
        panelRecursos.setMaximumSize(dimension);
        panelRecursos.setMinimumSize(dimension);
        NodoUsuarioUtilities.preencherNodos(panelRecursos);
        return panelRecursos;
    }

    /**
     * The clock thread starts only when the label is first created, so exactly one updater runs.
     */
    private Component getLabelData() {
        if (lblData == null) {
            lblData = new ContatoLabel();
            startUpdateData();

        }
        return lblData;
    }

    /**
     * Every second, writes the date as dd/MM/yyyy and the time as HH:mm:ss, separated by four
     * spaces. The loop never ends, and an interrupt is only logged before the loop continues.
     */
    private void startUpdateData() {
        Thread t = new Thread() {

            @Override
            public void run() {
                while (true) {
                    try {
                        Date d = new Date();
                        String start = DateUtil.dateToStr(d, "dd/MM/yyyy");
                        start += "    ";
                        start += DateUtil.dateToStr(d, "HH:mm:ss");
                        lblData.setText(start);
                        sleep(1000);
                    } catch (InterruptedException ex) {
                        java.util.logging.Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        };
        t.start();
    }

    /**
     * Removes tabs from the last index down to 1, so index 0 survives and the remaining indices
     * stay valid while removing. For example, 4 tabs remove indices 3, 2 and 1. It reads the
     * tabDesktop field directly, so the desktop must already exist.
     */
    void closeAllTabs() {
        int count = tabDesktop.getTabCount();
        for (int i = count; i > 1; i--) {
            tabDesktop.remove(i - 1);
        }
    }

    /**
     * True when the lowercased OS name contains "win".
     */
    public static boolean isWindows() {
        return (OS.indexOf("win") >= 0);
    }

    /**
     * Linux names match through "nux". When both this and isWindows are false, the position
     * helpers return (0, 0).
     */
    public static boolean isUnix() {
        return (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") > 0);
    }

    /**
     * Starts two independent threads with no ordering between them. The user and company are read
     * from StaticObjects inside each thread.
     */
    public void iniciarValidacao() {
        iniciarValidacaoEmpresa();
        iniciarValicacaoUsuario();
    }

    /**
     * Sends the logged-in user and company through SocketClient. Any exception is only logged.
     */
    private void iniciarValicacaoUsuario() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketClient.getInstance().sendInfoUserLoggedIn(StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
                } catch (Exception ex) {
                    logger.error(ex.getClass(),ex);
                }
            }
        });
        t.start();
    }

    /**
     * Checks run in sequence on one thread. A blocking check failure shows its message and exits
     * the process, so the serial insertion and the second check never run. A serial insertion
     * failure is only logged. A failure in the final check also shows its message and exits.
     */
    private void iniciarValidacaoEmpresa() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ValidacaoBloqueio().validaMentor(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
                } catch (ExceptionValidation ex) {
                    logger.error(ex.getClass(),ex);
                    DialogsHelper.showInfo(ex.getMessage());
                    System.exit(0);
                }
                try {
                    new InserirSerialAutomatico().inserirSerialAutomatico(StaticObjects.getLogedEmpresa());
                } catch (ExceptionValidation ex) {
                    logger.error(ex.getClass(),ex);
                }
                try {
                    new ValidacaoMentor().validaMentor(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
                } catch (ExceptionValidation ex) {
                    logger.error(ex.getClass(),ex);
                    DialogsHelper.showInfo(ex.getMessage());
                    System.exit(0);
                }
            }
        });
        t.start();
    }

    /**
     * Does nothing where the system tray is unsupported. If adding the icon fails, trayIcon stays
     * null and showTrayMessage becomes a no-op. The icon starts with the static image, then
     * switches to the classpath image and scales to the tray.
     */
    private void initTrayIcon() {
        if (SystemTray.isSupported()) {

            try {
                SystemTray tray = SystemTray.getSystemTray();
                Image imagem = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/touch_mini.png"));
                trayIcon = new TrayIcon(image, "Mentor ERP");
                trayIcon.setImage(imagem);
                trayIcon.setImageAutoSize(true);
                trayIcon.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        System.out.println("In here");
                    }
                });
                tray.add(trayIcon);
            } catch (AWTException e) {
                System.err.println("TrayIcon could not be added.");
            }
        }
    }

    /**
     * Silently skips the message when no tray icon was installed.
     */
    public void showTrayMessage(String title, String text) {
        if (trayIcon != null) {

            trayIcon.displayMessage(title, text, TrayIcon.MessageType.INFO);
        }
    }

    /**
     * The list allows duplicates, so adding the same listener twice makes it receive each event
     * twice. removeMentorKeyListener drops only the first equal entry.
     */
    public void addMentorKeyListener(MentorKeyListener m) {
        mentorKeyListeners.add(m);
    }

    public void removeMentorKeyListener(MentorKeyListener m) {
        mentorKeyListeners.remove(m);
    }

    /**
     * Runs only for events the custom queue lets through, so F12 held or repeated within a second
     * opens the status dialog once.
     */
    private void defaultEvents(KeyEvent evk) {
        if (evk.getKeyCode() == KeyEvent.VK_F12) {
            new AboutMentor().showStatusMentor();
        }
    }

    private Component getFindPersonPanel() {
        return ListFindPessoasFrame.getInstance();
    }

    /**
     * When the window opens, focus goes to the menu search field. Closing asks once. If tasks are
     * still registered, it asks again with a data-loss warning, and the process exits only when
     * every question is answered OK.
     */
    private void addWindowListener() {
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
               ListFindMenuFrame.getInstance().requestFocusTxtFind();
            }

            @Override
            public void windowClosing(WindowEvent e) {
                int op = DialogsHelper.showQuestion("Deseja sair?");
                if (op == JOptionPane.OK_OPTION) {
                    if (mentorThreadGroup.getMentorRunnables().size() > 0) {
                        op = DialogsHelper.showQuestion("<html><b>Existem tarefas em execução</b>. Deseja realmente sair? Dados poderão ser perdidos!</html>");
                        if (op == JOptionPane.OK_OPTION) {
                            System.exit(0);
                        }
                    } else {
                        System.exit(0);
                    }
                }
            }
        });
    }

    /**
     * Every 90 seconds, calls System.gc and System.runFinalization, forever. An interrupt is
     * logged and the loop continues.
     */
    private void initGarbageListener() {

        Thread t = new Thread() {

            @Override
            public void run() {
                while (true) {
                    try {
                        sleep(90000);

                        System.gc();
                        System.runFinalization();
                    } catch (InterruptedException ex) {
                        java.util.logging.Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        };
        t.start();
    }

    /**
     * Dropping WINDOW_DEACTIVATED events while in full screen means window listeners never get
     * windowDeactivated then. All other events pass through to the normal handling.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_DEACTIVATED && isFullScreen()) {
            return;
        }
        super.processWindowEvent(e);
    }

    private boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Registered with the KeyboardFocusManager, so it sees key events before the focused
     * component.
     */
    private void initKeyAdapter() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new AltBugFixKeyEventDispatcher());

    }

    // Swallows key events while Alt plus digits are being typed.
    public class AltBugFixKeyEventDispatcher implements KeyEventDispatcher {

        /**
         * -1 means idle, 0 means Alt was just pressed, and higher values count the digits typed
         * while Alt is held.
         */
        private int i = -1;

        @Override
        public boolean dispatchKeyEvent(KeyEvent ke) {
            // Returning true stops further dispatch of the event. For example, Alt pressed sets 0
            // and is swallowed, Alt+1 then Alt+2 set 1 and 2 and are swallowed, and Alt+X resets
            // to -1 and passes through. Released and typed events keep the counter, so they are
            // also swallowed during a sequence. Events without Alt are never swallowed.
            if (ke.isAltDown()) {
                switch (ke.getID()) {
                    case KeyEvent.KEY_PRESSED:
                        if (ke.getKeyCode() == KeyEvent.VK_ALT) {
                            i = 0;
                        } else if (Character.isDigit(ke.getKeyChar())) {
                            i++;
                        } else {
                            i = -1;
                        }
                        break;
                }
                if (i != -1) {
                    return true;
                }
            }
            return false;
        }
    }
}
