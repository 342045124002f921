/*
 * Opens screens chosen from the menu tree in the main frame's body panel, and moves between
 * screens through LinkClass links. A screen is found by depth-first search of the menu tree,
 * comparing a class's canonical name with the frame class stored in group nodes. Link navigation
 * selects the matching tree node and then treats the body panel's current content as the opened
 * screen. An integer state from the link is turned into an operation code for component state. The
 * state also decides whether the screen receives new or edit actions after its list is loaded.
 * Opening a menu group also increments and saves a per-user access counter.
 */
package mentor.gui.controller;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.NotEmptyBodyPanelException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanel2Frame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

/**
 * Abre os recursos selecionados no menu e direciona a navegação entre eles.
 */
public class MenuDispatcher {

    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static MenuDispatcher instance = null;

    public static MenuDispatcher getInstance() {
        if (instance == null) {
            instance = new MenuDispatcher();
        }
        return instance;
    }

    private static JTree getMenuTree() {
        return ImagePanel.getInstance().getMenuTree();
    }

    private MenuDispatcher() {

    }

    /**
     * Returns null when no body panel is open or its group has no value.
     */
    public static Nodo getSelectedNodo() {
        NodoGrupo nodoGrupo = getSelectedNodoGrupo();
        return ((nodoGrupo != null) ? nodoGrupo.getNodo() : null);
    }

    public static NodoGrupo getSelectedNodoGrupo() {
        return ((MainFrame.getInstance().getBodyScroolPanel() != null) ? MainFrame.getInstance().getBodyScroolPanel().getNodoGrupo() : null);
    }

    static Logger logger = Logger.getLogger(MenuDispatcher.class);

    //_________________________________CHANGE_RESOURSE____________________________

    public void changeResource(NodoMenuTree selectedResource) {
        // Only group and BI nodes open anything; any other node kind is ignored. A failure is
        // logged and its message shown as an info dialog.
        if (selectedResource.isNodoGrupo()) {
            try {
                showForm(selectedResource.getNodo());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        } else if (selectedResource.isNodoBI()) {
            try {
                showFormBI(selectedResource.getBusinessIntelligenceTemp());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Abre o painel de BI do recurso informado.
     *
     * @param recurso
     */
    private static void showFormBI(BusinessIntelligenceTemp recurso) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NotEmptyBodyPanelException {
        // The tab title is "identifier - description"; no NodoGrupo is passed because a BI entry
        // is not a menu group.
        BodyScroolPanel bod = MainFrame.getInstance().newBodyScroolPanel(recurso.getIdentificadorBI() + " - " + recurso.getDescricao(), null);
        BIPlayBuildOpenUserPanel2Frame frame = new BIPlayBuildOpenUserPanel2Frame();
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied before Enter is
        // added; Enter then moves focus forward like Tab.
        HashSet conj = new HashSet(frame.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        frame.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        bod.getBodyPanel().putPanel(frame, recurso);

        bod.updateLinks();
        ManageComponents.manageButtonsState(0, bod);
        // afterShow runs only after the panel is placed and the buttons are updated.
        frame.afterShow(recurso);
    }

    private static void showForm(NodoGrupo recurso) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NotEmptyBodyPanelException {

        // The frame class must be non-null, longer than one character after trimming, and not the
        // text "null". Otherwise nothing opens and no message is shown.
        if (recurso.getNodo().getFrameClass() != null
                && recurso.getNodo().getFrameClass().trim().length() > 1
                && !recurso.getNodo().getFrameClass().equalsIgnoreCase("null")) {
            BodyScroolPanel bod = MainFrame.getInstance().newBodyScroolPanel(recurso.getNodo().getIdentificador() + " - " + recurso.getNodo().getDescricao(), recurso);
            Container frame = createFrameWithClass(recurso.getNodo().getFrameClass());
            HashSet conj = new HashSet(frame.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
            conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            frame.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
            bod.getBodyPanel().putPanel(frame, recurso);
            bod.updateLinks();
            ManageComponents.manageButtonsState(0, bod);
            // Only BasePanel screens are cleared after being placed.
            if (frame instanceof BasePanel) {
                BasePanel pc = (BasePanel) frame;
                pc.clearScreen();
            }
            // The access count is updated only after the screen has opened without an exception.
            processUserAcessCount(recurso);
        }
    }

    public static void processLinkGoToResource(LinkClass link) {
        try {
            // Captured before opening the target, so it is the screen shown before the jump and
            // can be notified later.
            Component old = ((MainFrame.getInstance().getBodyPanel() != null) ? MainFrame.getInstance().getBodyPanel().getContent() : null);
            int op;
            // Same mapping as getOperation: states 1 and 3 give 1, state 2 gives 0, and anything
            // else gives 4.
            int state = link.getState();
            if (state == 1) {
                op = 1;
            } else if (state == 2) {
                op = 0;
            } else if (state == 3) {
                op = 1;
            } else if (state == 4) {
                op = 4;
            } else {
                op = 4;
            }
            // openNewTabComponent already applies component state once; it is applied again below
            // with the same op.
            openNewTabComponent(link.getClassGoTo(), link.getState());
            // Requires the exact target class, not a subclass. If no tree node matched, the
            // previous content stays and the permission error is shown.
            if (MainFrame.getInstance().getBodyPanel().getContent().getClass().equals(link.getClassGoTo())) {
                Component cer = MainFrame.getInstance().getBodyPanel().getContent();
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, op);
                if (cer instanceof AfterShow) {
                    ((AfterShow) cer).afterShow();
                }
                if (cer instanceof BasePanel) {
                    BasePanel bp = (BasePanel) cer;
                    // Without a current list, a one-element list holding the current object is
                    // used.
                    if (link.getCurrentList() != null) {
                        bp.setList(link.getCurrentList());
                    } else {
                        List list = new ArrayList();
                        list.add(link.getCurrentObject());
                        bp.setList(list);
                    }
                    // newAction runs before first(), while editAction runs after first(), so
                    // editing applies to the first record of the list.
                    if ((state == 2) && (bp instanceof New)) {
                        ((New) bp).newAction();
                    }
                    bp.first();
                    if (((state == 1) || (state == 3)) && (bp instanceof Edit)) {
                        ((Edit) bp).editAction();
                    }
                }
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
                if (old != null) {
                    // The previous screen, if it implements LinkedClass, receives the link and the
                    // new screen.
                    if (old instanceof LinkedClass) {
                        ((LinkedClass) old).processLink(link, cer);
                    }
                }
            } else {
                DialogsHelper.showError("Não foi possível ir ao recurso, talvez não tenha permissão para acessá-lo.");
            }
        } catch (FrameDependenceException ex) {
            MainFrame.getInstance().getBodyPanel().clear();
            DialogsHelper.showInfo(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (MainFrame.getInstance().getBodyPanel() != null) MainFrame.getInstance().getBodyPanel().clear();
            ContatoDialogsHelper.showInfo("Não foi possível ir ao recurso selecionado.");
        }

    }
    
    /**
     * Example: state 2 gives 0, state 3 gives 1, and an unknown state such as 7 falls through to
     * 4.
     */
    private static int getOperation(int state){
        int op = 0;
            if (state == 1) {
                op = 1;
            } else if (state == 2) {
                op = 0;
            } else if (state == 3) {
                op = 1;
            } else if (state == 4) {
                op = 4;
            } else {
                op = 4;
            }
        return op;
    }

    /**
     * Unlike processLinkGoToResource, this uses setSelectInTreeMenu's result instead of a class
     * check. It calls first() before either new or edit, applies component state after those
     * actions, and updates the navigator buttons both before and after.
     */
    public static void gotToResource(LinkClass link) {
        try {
            int state = link.getState();
            int op = getOperation(state);
            if (setSelectInTreeMenu(link.getClassGoTo().getCanonicalName())) {
                Component cer = MainFrame.getInstance().getBodyPanel().getContent();
                if (cer instanceof AfterShow) {
                    ((AfterShow) cer).afterShow();
                }
                if (cer instanceof BasePanel) {
                    BasePanel bp = (BasePanel) cer;
                    if (link.getCurrentList() != null) {
                        bp.setList(link.getCurrentList());
                        bp.first();
                    } else {
                        List list = new ArrayList();
                        list.add(link.getCurrentObject());
                        bp.setList(list);
                        bp.first();
                    }
                    // States 1 and 3 start editing; state 2 starts a new record; other states only
                    // show the list.
                    if ((state == 1) || (state == 3)) {
                        if (bp instanceof Edit) {
                            ((Edit) bp).editAction();
                        }
                    } else if ((state == 2) && (bp instanceof New)) {
                        ((New) bp).newAction();
                    }
                }
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());

                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, op);
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
            } else {
                DialogsHelper.showError("Não foi possível ir ao recurso, talvez não tenha permissão para acessá-lo.");
            }
        } catch (FrameDependenceException ex) {
            MainFrame.getInstance().getBodyPanel().clear();
            DialogsHelper.showInfo(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (MainFrame.getInstance().getBodyPanel() != null) MainFrame.getInstance().getBodyPanel().clear();
            ContatoDialogsHelper.showInfo("Não foi possível ir ao recurso selecionado.");
        }
    }

    /**
     * Whether the selection matched is ignored, so the returned component is whatever the body
     * panel currently holds.
     */
    public static Component openNewTabComponent(Class classe, int state) throws FrameDependenceException {
        setSelectInTreeMenu(classe.getCanonicalName());
        Component cer = MainFrame.getInstance().getBodyPanel().getContent();
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, getOperation(state));
        ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
        if (cer instanceof AfterShow) {
            ((AfterShow) cer).afterShow();
        }
        return cer;
    }

    private static boolean setSelectInTreeMenu(String pathResourse) {
        // The search starts at the root's children, so the root node itself is never compared.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getMenuTree().getModel().getRoot();
        boolean b = selectPath((List) java.util.Collections.list(node.children()), pathResourse);
        // Leaves the tree with no selection, so selecting the same node again later is a new
        // selection change.
        getMenuTree().clearSelection();
        return b;
    }

    private static boolean selectPath(List<DefaultMutableTreeNode> nodes, String pathClass) {
        if (nodes == null || nodes.isEmpty()) {
            return false;
        }
        for (DefaultMutableTreeNode d : nodes) {
            NodoMenuTree aux = (NodoMenuTree) d.getUserObject();
            if (aux.isNodoGrupo()) {
                NodoGrupo au = aux.getNodo();
                // Matching here ignores case, while canAcess and getNodoGrupo compare exactly. The
                // first match in depth-first preorder wins.
                if ((pathClass != null) && (au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                    if (pathClass.equalsIgnoreCase(au.getNodo().getFrameClass())) {
                        getMenuTree().setSelectionPath(new TreePath(d.getPath()));
                        return true;
                    }
                }
            }
            // Descends into every node's children, group nodes included, and stops at the first
            // match.
            if (selectPath((List) java.util.Collections.list(d.children()), pathClass)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canAcess(Class toAcess) {
        return canAcess((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess.getCanonicalName());
    }

    public static boolean canAcess(String toAcess) {
        return canAcess((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess);
    }

    public static NodoGrupo getNodoGrupo(Class toAcess) {
        return getNodoGrupo((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess.getCanonicalName());
    }

    public static NodoGrupo getNodoGrupo(String toAcess) {
        return getNodoGrupo((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess);
    }

    /**
     * Starts at the given node itself. A node with a null user object returns false without
     * searching its children, which hides that whole subtree.
     */
    private static boolean canAcess(DefaultMutableTreeNode node, String pathClass) {
        if (pathClass == null || node.getUserObject() == null) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if (pathClass.equals(au.getNodo().getFrameClass())) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canAcess((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as canAcess, but returns the first matching group, or null.
     */
    private static NodoGrupo getNodoGrupo(DefaultMutableTreeNode node, String pathClass) {
        if (pathClass == null || node.getUserObject() == null) {
            return null;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if (pathClass.equals(au.getNodo().getFrameClass())) {
                    return au;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            NodoGrupo n = getNodoGrupo((DefaultMutableTreeNode) node.getChildAt(i), pathClass);
            if (n != null) {
                return n;
            }
        }
        return null;
    }

    private static void processUserAcessCount(NodoGrupo recurso) {
        // Nothing is counted without a logged-in user or when that user has no identifier.
        if ((StaticObjects.getUsuario() == null) || (StaticObjects.getUsuario().getIdentificador() == null)) {
            return;
        }
        try {
            NodoUsuario nodoUsuario = getNodoUsuario(recurso, StaticObjects.getUsuario());
            // Read, increment, save: a new record starts at 0, so its first save stores 1.
            nodoUsuario.setAccessCount(nodoUsuario.getAccessCount() + 1);
            Service.simpleSave(DAOFactory.getInstance().getDAONodoUsuario(), nodoUsuario);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private static NodoUsuario getNodoUsuario(NodoGrupo recurso, Usuario user) throws ExceptionService {
        // Looks up the record by user and node; if several match, the iterator's first is used.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAONodoUsuario().getVOClass());
        b.and().equal("usuario", user);
        b.and().equal("nodo", recurso.getNodo());
        Collection c = Service.executeSearch(b);
        if (c.isEmpty()) {
            NodoUsuario nodoUsuario = new NodoUsuario();
            nodoUsuario.setAccessCount(0L);
            nodoUsuario.setNodo(recurso.getNodo());
            nodoUsuario.setUsuario(user);
            return nodoUsuario;
        }
        return (NodoUsuario) c.iterator().next();
    }

    /**
     * Loads the class by name and creates it through its no-argument constructor. A missing class
     * gets a fixed user message. Any other failure, including a class that is not a Container, is
     * logged and rethrown as ClassNotFoundException carrying the original message.
     */
    public static Container createFrameWithClass(String frameName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        try {
            Class frameClass = Class.forName(frameName);
            Container thisFrame;
            thisFrame = (Container) frameClass.newInstance();
            return thisFrame;
        } catch (ClassNotFoundException ex) {
            System.out.println(frameName);
            throw new ClassNotFoundException("O recurso selecionado não existe, ou o seu cadastro está errado!");
        } catch (Exception ex) {
            System.out.println(frameName);
            logger.error(ex.getClass(), ex);
            throw new ClassNotFoundException(ex.getMessage());
        }
    }
}
