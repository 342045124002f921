package mentor.gui.controller;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.NavigateToolbar;

/**
 * Puts a screen and its toolbars in a state: 0 browsing, 1 and 3 editing, 2 a new record, 4 only
 * viewing. The components follow their ACCESS property through ContatoManageComponents; the
 * operation passed on is the one the state comes from (0 new, 1 edit, 2 back to browsing, 4
 * view), as MenuDispatcher maps it.
 */
public class ManageComponents {

    public static int getOperation(int state) {
        if (state == 1 || state == 3) {
            return 1;
        } else if (state == 2) {
            return 0;
        } else if (state == 0) {
            return 2;
        }
        return 4;
    }

    public static void manageComponentsState(Container container, int state) {
        manageComponentsState(container, state, false);
    }

    /**
     * With manageBody true and the container shown in a body panel, the body's state and its
     * toolbars follow too.
     */
    public static void manageComponentsState(Container container, int state, boolean manageBody) {
        manageComponentsState(container, state, manageBody, getOperation(state));
    }

    public static void manageComponentsState(Container container, int state, int op) {
        manageComponentsState(container, state, true, op);
    }

    private static void manageComponentsState(Container container, int state, boolean manageBody, int op) {
        if (container == null) {
            return;
        }
        BodyPanel shownIn = (BodyPanel) SwingUtilities.getAncestorOfClass(BodyPanel.class, container);
        if (shownIn != null && shownIn.getContent() == container && !(container instanceof BasePanel)) {
            // A screen without records (a tool such as the users' log manager) has no record
            // states: its components stay as the screen sets them.
            return;
        }
        if (manageBody) {
            BodyPanel body = getBodyPanel(container);
            if (body != null) {
                manageComponentsState(body, state, op);
                return;
            }
        }
        ContatoManageComponents.manageComponentsState(container, state, manageBody, op);
    }

    /**
     * The state of the body panel, of the screen it shows and of the toolbars above it.
     */
    public static void manageComponentsState(BodyPanel body, int state, int op) {
        if (body == null) {
            return;
        }
        body.setCurrentState(state);
        if (body.getContent() instanceof Container) {
            ContatoManageComponents.manageComponentsState((Container) body.getContent(), state, true, op);
        }
        BodyScroolPanel scroll = (BodyScroolPanel) SwingUtilities.getAncestorOfClass(BodyScroolPanel.class, body);
        if (scroll != null) {
            manageButtonsState(state, scroll);
            manageNavigatorButtons(scroll);
        }
    }

    /**
     * The buttons of the screen's toolbar follow their ACCESS: 0 (New, Edit, Delete, Find, Print)
     * only while browsing, 3 (Save, Cancel) only while editing (states 1, 2 and 3); the others are
     * left as they are.
     */
    public static void manageButtonsState(int state, BodyScroolPanel bodyScroolPanel) {
        if (bodyScroolPanel == null || bodyScroolPanel.getBasicOperationToolbar() == null) {
            return;
        }
        boolean editing = state == 1 || state == 2 || state == 3;
        for (Component c : bodyScroolPanel.getBasicOperationToolbar().getComponents()) {
            if (c instanceof JComponent) {
                Object access = ((JComponent) c).getClientProperty("ACCESS");
                if (Integer.valueOf(0).equals(access)) {
                    c.setEnabled(state == 0);
                } else if (Integer.valueOf(3).equals(access)) {
                    c.setEnabled(editing);
                }
            }
        }
    }

    /**
     * The arrows move only while browsing a screen with a list: first and prior away from the first
     * record, next and last away from the last.
     */
    public static void manageNavigatorButtons(BodyScroolPanel bodyScroolPanel) {
        if (bodyScroolPanel == null) {
            return;
        }
        NavigateToolbar nav = bodyScroolPanel.getNavigateToolbar();
        Component content = bodyScroolPanel.getBodyPanel().getContent();
        boolean browsing = content instanceof BasePanel && bodyScroolPanel.getBodyPanel().getCurrentState() == 0
                && !((BasePanel) content).isListEmpty();
        boolean back = browsing && !((BasePanel) content).isFirst();
        boolean forward = browsing && !((BasePanel) content).isLast();
        setEnabled(nav.getBtnFirst(), back);
        setEnabled(nav.getBtnPrior(), back);
        setEnabled(nav.getBtnNext(), forward);
        setEnabled(nav.getBtnLast(), forward);
    }

    private static void setEnabled(ContatoButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    private static BodyPanel getBodyPanel(Container container) {
        if (container instanceof BodyPanel) {
            return (BodyPanel) container;
        }
        BodyPanel body = (BodyPanel) SwingUtilities.getAncestorOfClass(BodyPanel.class, container);
        if (body != null && body.getContent() == container) {
            return body;
        }
        return null;
    }
}
