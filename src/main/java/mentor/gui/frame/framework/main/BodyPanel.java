/*
 * Shows one screen at a time inside a scroll pane and remembers which menu selection opened it,
 * plus a state number where zero means the screen may be replaced. putPanel unwraps a frame or
 * dialog to its content pane and clears the previous screen. It then installs the new one, wires
 * wheel and focus listeners through processScroll, and starts AfterShowThread for screens
 * implementing AfterShow. While the state is non-zero, a different selection is refused with
 * NotEmptyBodyPanelException. clear resets content, selection and state together.
 */
package mentor.gui.frame.framework.main;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoScrollPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;

import mentor.exception.FrameDependenceException;
import mentor.exception.NotEmptyBodyPanelException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.model.LinkClass;
import mentor.util.Constants;

public class BodyPanel extends ContatoScrollPane {

    private static final long serialVersionUID = -5164759559871319486L;
    private Component content = null;
    /**
     * Compared by reference in putPanel, so an equal but distinct object counts as a different
     * selection.
     */
    private Object selected = null;
    private Object oldSelected = null;
    /**
     * Zero means idle; canClose and the fast-find search both test for zero before acting on the
     * shown screen.
     */
    private int currentState = 0;
    private JLabel lblTitle = null;

    public Object getOldSelected() {
        return oldSelected;
    }

    public Object getSelected() {
        return selected;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Runs afterShow on its own thread so putPanel returns at once. The screen's combo boxes show
     * a wait cursor until it ends or until its FrameDependenceException has been handled.
     */
    private class AfterShowThread extends Thread {

        private AfterShow af;

        @Override
        public void run() {
            setCursorInComboBox(Cursor.WAIT_CURSOR);
            try {
                af.afterShow();
            } catch (FrameDependenceException ex) {
                if (ex.getLink() != null) {
                    ex.getLink();
                } else {
                    LinkClass l = new LinkClass();
                    l.setTexto(ex.getMessage());
                    ex.setLink(l);
                }
                MainFrame.getInstance().removeCurrentTab();
                DialogsHelper.showInfoGoTo(ex.getLink());
            }
            setCursorInComboBox(Cursor.DEFAULT_CURSOR);
        }

        private void setCursorInComboBox(int typerCursor) {
            if (af instanceof Container) {
                setCursors((Container) af, typerCursor);
            }
        }

        private void setCursors(Container cont, int type) {
            for (Component c : cont.getComponents()) {
                if ((c instanceof JComboBox) || (c instanceof ContatoComboBox)) {
                    ((JComboBox) c).setCursor(new Cursor(type));
                } else if (c instanceof Container) {
                    setCursors((Container) c, type);
                }
            }
        }

    }

    private void afterShowScreen(AfterShow afterShow) {
        AfterShowThread thread = new AfterShowThread();
        thread.af = afterShow;
        thread.start();
    }

    private void setDefaultLogo() {
        setViewportView(null);
        revalidate();
        repaint();
    }

    public BodyPanel() {
        lblTitle = new JLabel();
        lblTitle.setSize(new Dimension(40, 40));
        clearTitle();
        setDefaultLogo();
        setWheelScrollingEnabled(true);
    }

    private void setTitle(String title) {
        lblTitle.setText("     " + title);
    }

    private void clearTitle() {
        lblTitle.setText(Constants.EMPTY);
    }

    public boolean isEmpty() {
        return this.content == null;
    }

    public boolean canClose() {
        return MainFrame.getInstance().getBodyPanel().getCurrentState() == 0;
    }

    /**
     * oldSelected takes the current selection before it is dropped, and the state returns to zero
     * so the next putPanel is not refused.
     */
    public void clear() {
        content = null;
        oldSelected = getSelected();
        setSelected(null);
        setDefaultLogo();
        clearTitle();
        currentState = 0;
        this.validate();
    }

    /**
     * Put a content component inside the Body, scrolling it.
     *
     * @param component -
     * @param selected -
     * @throws NotEmptyBodyPanelException When the body panel is in use by
     * another frame and cannot be closed.
     */
    public void putPanel(Component component, Object selected) throws NotEmptyBodyPanelException {
        // Reopening the selection already shown does nothing, so the screen is not rebuilt.
        if (this.getSelected() != selected) {
            if (canClose()) {
                AfterShow afterShow = null;
                if (component instanceof AfterShow) {
                    afterShow = (AfterShow) component;
                }
                // A window cannot sit inside a viewport, so only its content pane is shown; the
                // AfterShow reference was already taken from the window object itself above.
                if (component instanceof JFrame) {
                    component = ((JFrame) component).getContentPane();
                } else if (component instanceof JDialog) {
                    component = ((JDialog) component).getContentPane();
                }


                if (!this.isEmpty()) {
                    this.clear();
                }
                setViewportView(component);
                processScroll((JPanel) component);
                revalidate();
                repaint();
                content = component;

                ManageComponents.manageComponentsState((Container) getContent(), 0);

                validate();
                oldSelected = this.getSelected();
                setSelected(selected);
                if (afterShow != null) {
                    afterShowScreen(afterShow);
                }
            } else {
                // While the current screen is busy, a different selection is refused: the busy
                // screen's selection moves to oldSelected and selected becomes null before the
                // throw. Choosing that previous selection again takes the else branch and restores
                // it. For example, with screen A busy, clicking B throws and leaves oldSelected as
                // A; clicking A then sets selected back to A without an exception.
                if (oldSelected != selected) {
                    this.oldSelected = this.getSelected();
                    this.setSelected(null);
                    throw new NotEmptyBodyPanelException("Body panel is already used by another frame, please, clear or close it first to open other.");
                } else {
                    this.oldSelected = this.getSelected();
                    this.setSelected(selected);
                }
            }
        }
    }

    /**
     * Nested panels are visited recursively and each gets a wheel listener that scrolls this body
     * panel; tabbed panes are visited too. An inner scroll pane's view and every other child get
     * the focus listener, and inner scroll panes are not descended into.
     */
    private void processScroll(JComponent panel) {
        if (null != panel) {
            for (Component component : panel.getComponents()) {
                if (component instanceof JPanel) {
                    this.processScroll((JPanel) component);
                    ((JPanel) component).addMouseWheelListener(buildMouseWheelListener());
                } else if (component instanceof JTabbedPane) {
                    this.processScroll((JTabbedPane) component);
                } else if (component instanceof JScrollPane) {
                    if ((((JScrollPane) component).getViewport() != null)
                            && (((JScrollPane) component).getViewport().getView() != null)) {
                        ((JScrollPane) component).getViewport().getView().addFocusListener(createOnFocusListener());
                    }
                   ((JScrollPane) component).setWheelScrollingEnabled(true);
                } else {
                    component.addFocusListener(this.createOnFocusListener());
                }
            }
        }
    }

    /**
     * Moves the main frame's body panel six pixels per whole wheel step and keeps x. A rotation of
     * 3 sets y to the scroll bar value plus 18, while a fractional rotation below 1 truncates to 0
     * and leaves the view in place.
     */
    private MouseWheelListener buildMouseWheelListener() {
        return new MouseWheelListener() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                BodyPanel bodyPanel = MainFrame.getInstance().getBodyPanel();
                Integer clicks = Double.valueOf(e.getPreciseWheelRotation()).intValue();
                Point p = new Point(((int) bodyPanel.getViewport().getViewPosition().getX()),
                        bodyPanel.getVerticalScrollBar().getValue() + (6 * clicks));
                bodyPanel.getViewport().setViewPosition(p);
            }
        };
    }

    /**
     * Acts only when the newly focused component is wholly scrolled out of sight. It then scrolls
     * this panel's viewport so the top of the block found by getRightParent is at the top, keeping
     * x, unless that block is already fully visible.
     */
    private FocusListener createOnFocusListener() {
        ContatoScrollPane scrollpane = this;
        return new FocusListener() {
            ContatoScrollPane scroll = scrollpane;

            @Override
            public void focusGained(FocusEvent e) {
                if ((e.getSource() instanceof JComponent) &&
                        (((JComponent) e.getSource()).getVisibleRect().isEmpty())) {
                    Object righParent = getRightParent((Component) e.getSource());
                    JComponent component = (righParent instanceof Integer) ? null : (JComponent) righParent;
                    if (component != null) {
                        Rectangle r = component.getVisibleRect();
                        Point p = new Point((int) scroll.getViewport().getViewPosition().getX(),  // Pega o X original.
                                (int) component.getLocation().getY()); // Pega o Y do component alvo.
                        if (!r.getSize().equals(component.getSize())) {
                            scroll.getViewport().setViewPosition(p);
                        }
                    }
                }
            }

            // Walks up from c and returns the nearest component that is either a direct child of a
            // JTabbedPane or two levels below a JViewport; while climbing, an Integer carries the
            // depth counted down from the viewport. Tracing viewport > view > block > field: view
            // returns 1, block turns it into 2 and returns itself, and field passes block on. A
            // component sitting directly in a viewport yields the Integer 1, which focusGained
            // treats as nothing to scroll.
            private Object getRightParent(Component c){
                if (c.getParent() instanceof JTabbedPane) {
                    return c;
                } else if (!(c.getParent() instanceof JViewport)) {
                    Object obj = getRightParent(c.getParent());
                    if (obj instanceof Integer) {
                        Integer camadas = (Integer) obj;
                        if ((++camadas) == 2) {
                            return c;
                        } else {
                            return camadas;
                        }
                    } else {
                        return obj;
                    }
                } else {
                    return 1;
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        };
    }

    /**
     * Unlike the two-argument form, this skips the selection and state checks, processScroll and
     * ManageComponents. It still unwraps windows, clears the old screen and starts AfterShow.
     */
    public void putPanel(Component component) throws NotEmptyBodyPanelException {

        AfterShow afterShow = null;
        if (component instanceof AfterShow) {
            afterShow = (AfterShow) component;
        }

        if (component instanceof JFrame) {
            component = ((JFrame) component).getContentPane();
        } else if (component instanceof JDialog) {
            component = ((JDialog) component).getContentPane();
        }

        if (!this.isEmpty()) {
            this.clear();
        }
        content = component;
        setViewportView(component);

        revalidate();
        repaint();

        validate();

        if (afterShow != null) {
            afterShowScreen(afterShow);
        }
    }

    public Component getContent() {
        return content;
    }

    /**
     * Returns the shown screen's children. When there is no content, or the content is not a
     * Container, the exception is caught and the scroll pane's own children are returned.
     */
    @Override
    public Component[] getComponents() {
        try {
            return ((Container) content).getComponents();
        } catch (Exception e) {
            return super.getComponents();
        }
    }

    public void setSelected(Object selected) {
        this.selected = selected;
    }
}
