/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.manage;

import contato.controller.ContatoBasePanelInterface;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * Sets the enabled state of the components of a screen from the screen state and from the
 * access mode each component keeps in its "ACCESS" client property:
 * <ul>
 * <li>0 read-only: never enabled;</li>
 * <li>1 read-write (also when no mode is set): enabled while the screen edits (state 1 or 3) or
 * inserts (state 2);</li>
 * <li>2 read-write-dont-update: as 1, but not while an existing record is updated (operation
 * 1);</li>
 * <li>-10 dont-controller: left alone, with everything inside it.</li>
 * </ul>
 * A container passes its mode on to the components inside it that set none. Panels nested in the
 * screen that keep their own records (ContatoControllerSubResourceInterface) are driven by their
 * own ContatoToolbarItens.
 */
public class ContatoManageComponents {

    private static final String ACCESS = "ACCESS";
    private static final int READ_ONLY = 0;
    private static final int READ_WRITE = 1;
    private static final int READ_WRITE_DONT_UPDATE = 2;
    private static final int DONT_CONTROLLER = -10;
    private static final int OPERATION_UPDATE = 1;

    /**
     * Manages the components inside the container. With manageSubResources, the nested
     * sub-resource panels are locked and their toolbars are enabled only while the screen edits;
     * otherwise they are left as they are.
     */
    public static void manageComponentsState(Container container, int state, boolean manageSubResources, int operation) {
        manage(container, state, manageSubResources, operation, false, accessOf(container, READ_WRITE), true);
    }

    /**
     * As manageComponentsState, ignoring the access mode of the container itself.
     */
    public static void manageComponentsStateInternal(Container container, int state, boolean manageSubResources, int operation) {
        manage(container, state, manageSubResources, operation, false, READ_WRITE, true);
    }

    /**
     * As manageComponentsState, going into the nested sub-resource panels as well.
     */
    public static void manageComponentsStateExternal(Container container, int state, boolean manageSubResources, int operation) {
        manage(container, state, manageSubResources, operation, true, accessOf(container, READ_WRITE), true);
    }

    /**
     * Goes into the nested sub-resource panels and ignores the access mode of the container
     * itself.
     */
    public static void manageComponentsStateExternalInternal(Container container, int state, boolean manageSubResources, int operation) {
        manage(container, state, manageSubResources, operation, true, READ_WRITE, true);
    }

    /**
     * Puts the toolbar in the given state (0 browsing, 1 editing, 2 inserting); a disabled toolbar
     * keeps all its buttons off.
     */
    public static void manageToolbarItens(ContatoToolbarItens toolbar, int state, boolean enabled) {
        toolbar.setEnabled(enabled);
        toolbar.manageItemNavigationButtons(state);
    }

    /**
     * The same for every item toolbar inside the panel.
     */
    public static void manageToolbarItens(Container panel, int state, boolean enabled) {
        for (Component c : panel.getComponents()) {
            if (c instanceof ContatoToolbarItens) {
                manageToolbarItens((ContatoToolbarItens) c, state, enabled);
            } else if (c instanceof Container) {
                manageToolbarItens((Container) c, state, enabled);
            }
        }
    }

    public static void manageButtonsState(int state, ContatoToolbarItens toolbar) {
        toolbar.manageItemNavigationButtons(state);
    }

    /**
     * Refreshes the navigation buttons of the toolbars inside the panel that drive it.
     */
    public static void manageToolbarNavigateItens(ContatoBasePanelInterface panel) {
        if (panel instanceof Container) {
            refreshToolbars((Container) panel, panel);
        }
    }

    public static void clearContainer(Container container) {
        ContatoClearUtil.clearContainerContatoComponents(container);
    }

    /**
     * Stores the access mode of a component and applies it at once: read-only disables it and
     * everything inside it, the read-write modes enable it and what inside it is not read-only.
     */
    public static void setAccess(JComponent component, int access) {
        component.putClientProperty(ACCESS, access);
        if (access != DONT_CONTROLLER) {
            manage(component, access == READ_ONLY ? 0 : 2, false, 0, false, access, true);
        }
    }

    private static void refreshToolbars(Container container, ContatoBasePanelInterface panel) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoToolbarItens) {
                ContatoToolbarItens toolbar = (ContatoToolbarItens) c;
                if (toolbar.getBasePanel() == panel) {
                    toolbar.manageItemNavigationButtons();
                }
            } else if (c instanceof Container && !(c instanceof ContatoBasePanelInterface)) {
                refreshToolbars((Container) c, panel);
            }
        }
    }

    private static void manage(Component c, int state, boolean manageSubResources, int operation, boolean external, int access, boolean root) {
        if (!root) {
            access = accessOf(c, access);
        }
        if (access == DONT_CONTROLLER || c instanceof ContatoToolbarItens) {
            return;
        }
        if (!root && !external && c instanceof ContatoControllerSubResourceInterface) {
            if (manageSubResources) {
                manage(c, 0, false, operation, false, access, true);
                manageSubResourceToolbars((Container) c, isEditing(state));
            }
            return;
        }
        if (isInput(c)) {
            c.setEnabled(isEnabled(access, state, operation));
        } else if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                manage(child, state, manageSubResources, operation, external, access, false);
            }
        }
    }

    private static void manageSubResourceToolbars(Container container, boolean enabled) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoToolbarItens) {
                manageToolbarItens((ContatoToolbarItens) c, 0, enabled);
            } else if (c instanceof Container) {
                manageSubResourceToolbars((Container) c, enabled);
            }
        }
    }

    private static int accessOf(Component c, int inherited) {
        if (c instanceof JComponent) {
            Object access = ((JComponent) c).getClientProperty(ACCESS);
            if (access instanceof Number) {
                return ((Number) access).intValue();
            }
        }
        return inherited;
    }

    private static boolean isInput(Component c) {
        return c instanceof JTextComponent || c instanceof AbstractButton || c instanceof JComboBox
                || c instanceof JList || c instanceof JTable || c instanceof JTree || c instanceof JSpinner;
    }

    private static boolean isEditing(int state) {
        return state == 1 || state == 2 || state == 3;
    }

    private static boolean isEnabled(int access, int state, int operation) {
        if (access == READ_ONLY) {
            return false;
        }
        if (access == READ_WRITE_DONT_UPDATE) {
            return isEditing(state) && operation != OPERATION_UPDATE;
        }
        return isEditing(state);
    }
}
