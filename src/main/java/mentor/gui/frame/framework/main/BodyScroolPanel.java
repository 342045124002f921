/*
 * Lays out a split pane with the toolbar strip and a BodyPanel on the left. On the right is a
 * column holding a numeric fast-find field, option labels and link labels. updateLinks rebuilds
 * both label lists from whatever the body panel shows, when that content implements
 * OptionMenuClass or LinkedClass. This panel is the mouse listener of every such label and tells
 * the two kinds apart by client properties. Pressing Enter in the fast-find field asks the shown
 * BasePanel to load the record with that key, but only while the body panel's state is zero.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;

import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;

public class BodyScroolPanel
        extends JPanel
        implements MouseListener {

    private NodoGrupo nodoGrupo;
    private BodyPanel bodyPanel;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel panelLink;
    private ContatoPanel panelOption;
    private PanelToolbars panelToolbars21;
    private ContatoPanel pnlLeft;
    private ContatoPanel pnlRight;
    private ContatoScrollPane scrollLink;
    private ContatoScrollPane scrollOption;
    private ContatoSplitPane splitPanel;
    private ContatoLongTextField txtFastFind;

    /**
     * setEnterFocusLost must run after initComponents because it configures txtFastFind; the
     * toolbar strip receives a back-reference to this panel.
     */
    public BodyScroolPanel() {
        initComponents();
        setEnterFocusLost();
        panelToolbars21.setBodyScroolPanel2(this);
        splitPanel.setOneTouchExpandable(true);
        splitPanel.setDividerLocation(0.5);
        txtFastFind.setDontController();
    }

    private void initComponents() {

        splitPanel = new ContatoSplitPane();
        pnlLeft = new ContatoPanel();
        panelToolbars21 = new PanelToolbars();
        bodyPanel = new BodyPanel();
        pnlRight = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        txtFastFind = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        scrollOption = new ContatoScrollPane();
        panelOption = new ContatoPanel();
        scrollLink = new ContatoScrollPane();
        panelLink = new ContatoPanel();

        setLayout(new GridBagLayout());

        // A resize weight of 1.0 gives all extra width to the left side, so the right column keeps
        // its size when the window grows.
        splitPanel.setResizeWeight(1.0);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Adds 28 pixels of internal padding to the toolbar strip's width in its grid cell.
        gridBagConstraints.ipadx = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLeft.add(panelToolbars21, gridBagConstraints);

        // The preferred size is small; weight 1.0 in both directions then lets the body panel take
        // all remaining space below the toolbars.
        bodyPanel.setPreferredSize(new Dimension(100, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLeft.add(bodyPanel, gridBagConstraints);

        splitPanel.setLeftComponent(pnlLeft);

        // Three rows and any number of columns, so the find box, the option list and the link list
        // each get an equal share of the height.
        pnlRight.setLayout(new GridLayout(3, 0));

        contatoPanel1.setMaximumSize(new Dimension(50, 50));
        contatoPanel1.setMinimumSize(new Dimension(100, 50));
        contatoPanel1.setPreferredSize(new Dimension(100, 50));
        txtFastFind.setMinimumSize(new Dimension(80, 20));
        txtFastFind.setName(""); // NOI18N
        txtFastFind.setPreferredSize(new Dimension(80, 20));
        // Enter is caught here rather than by focus traversal, because setEnterFocusLost leaves
        // Enter out of this field's traversal keys.
        txtFastFind.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFastFindKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtFastFind, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        pnlRight.add(contatoPanel1);

        scrollOption.setBorder(null);
        scrollOption.setViewportView(panelOption);

        pnlRight.add(scrollOption);

        scrollLink.setBorder(null);
        scrollLink.setViewportView(panelLink);

        pnlRight.add(scrollLink);

        splitPanel.setRightComponent(pnlRight);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(splitPanel, gridBagConstraints);
    }

    private void txtFastFindKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtFastFindActionPerformed();
        }
    }

    public BasicOperationToolbar getBasicOperationToolbar() {
        return getPanelToolbars().getBasicOperationToolbar();
    }

    public NavigateToolbar getNavigateToolbar() {
        return getPanelToolbars().getNavigateToolbar();
    }

    public BodyPanel getBodyPanel() {
        if (bodyPanel == null) {
            bodyPanel = new BodyPanel();
        }
        return bodyPanel;
    }

    /**
     * A strip created here also gets the back-reference that the constructor would otherwise set.
     */
    public PanelToolbars getPanelToolbars() {
        if (panelToolbars21 == null) {
            panelToolbars21 = new PanelToolbars();
            panelToolbars21.setBodyScroolPanel2(this);
        }
        return panelToolbars21;
    }

    public NodoGrupo getNodoGrupo() {
        return nodoGrupo;
    }

    public void setNodoGrupo(NodoGrupo nodoGrupo) {
        this.nodoGrupo = nodoGrupo;
    }

    /**
     * Makes Enter move focus forward inside this panel, like Tab, except in the fast-find field.
     * The field receives a copy of the original keys taken before Enter is added, so Enter still
     * reaches its key listener and starts a search.
     */
    private void setEnterFocusLost() {
        Set conj = new HashSet(getFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        txtFastFind.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet(conj));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Replaces the link list with one blue label per LinkClass of the shown content, stacked one
     * per row in column 1. Content that is not a LinkedClass, or has no links, leaves the list
     * empty. Each label shows getTextoLink, uses getTexto as tooltip, and stores its LinkClass
     * under the linkClass client property, which a click reads back.
     */
    private void putLinkClass(Object obj) {
        panelLink.removeAll();
        if (obj instanceof LinkedClass) {
            LinkedClass l = (LinkedClass) obj;
            int x = 0;
            if (l.getLinks() != null) {
                for (Object o : l.getLinks()) {
                    LinkClass lu = (LinkClass) o;
                    ContatoLabel cl = new ContatoLabel(lu.getTextoLink());
                    cl.putClientProperty("linkLabel", true);
                    cl.putClientProperty("linkClass", lu);
                    cl.setToolTipText(lu.getTexto());
                    cl.setForeground(Color.blue);
                    cl.addMouseListener(this);
                    GridBagConstraints g = new GridBagConstraints();
                    g.gridy = x;
                    g.insets = new Insets(0, 3, 3, 0);
                    g.gridx = 1;
                    x++;
                    panelLink.add(cl, g);
                }
            }
        }
        // pnlRight is revalidated as well, so its grid row lays out again after labels are removed
        // or added.
        panelLink.revalidate();
        panelLink.repaint();
        pnlRight.revalidate();
        pnlRight.repaint();
    }

    /**
     * Same scheme as putLinkClass for the option list. Each label stores both the whole
     * OptionMenuClass and its OptionMenu, because a click is handled by the owning object's
     * processOption.
     */
    private void putOptionClass(Object obj) {
        panelOption.removeAll();
        if (obj instanceof OptionMenuClass) {
            OptionMenuClass l = (OptionMenuClass) obj;
            int x = 0;
            if (l.getOptions() != null) {
                for (Object o : l.getOptions()) {
                    OptionMenu lu = (OptionMenu) o;
                    ContatoLabel cl = new ContatoLabel(lu.getTexto());
                    cl.putClientProperty("optionLabel", true);
                    cl.putClientProperty("optionClass", obj);
                    cl.putClientProperty("optionMenu", lu);
                    cl.setToolTipText(lu.getTexto());
                    cl.setForeground(Color.blue);
                    cl.addMouseListener(this);
                    GridBagConstraints g = new GridBagConstraints();
                    g.gridy = x;
                    g.insets = new Insets(0, 3, 3, 0);
                    g.gridx = 1;
                    x++;
                    panelOption.add(cl, g);
                }
            }
        }
        panelOption.revalidate();
        panelOption.repaint();
        pnlRight.revalidate();
        pnlRight.repaint();
    }

    /**
     * Clicks, entries and exits share one path: the source's linkLabel and optionLabel flags
     * choose the handler, and the forwarded event id decides what it does. Sources without either
     * flag are ignored.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() instanceof JComponent) {
            Boolean isLinkLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("linkLabel");
            if ((isLinkLabel != null) && isLinkLabel) {
                linkLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }
            Boolean isOptionLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("optionLabel");
            if ((isOptionLabel != null) && isOptionLabel) {
                optionLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }

        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (e.getSource() instanceof JComponent) {
            Boolean isLinkLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("linkLabel");
            if ((isLinkLabel != null) && isLinkLabel) {
                linkLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }
            Boolean isOptionLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("optionLabel");
            if ((isOptionLabel != null) && isOptionLabel) {
                optionLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }

        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (e.getSource() instanceof JComponent) {
            Boolean isLinkLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("linkLabel");
            if ((isLinkLabel != null) && isLinkLabel) {
                linkLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }
            Boolean isOptionLabel = (Boolean) ((JComponent) e.getSource()).getClientProperty("optionLabel");
            if ((isOptionLabel != null) && isOptionLabel) {
                optionLabelProcessMouse(e.getID(), (JComponent) e.getSource());
            }
        }
    }

    /**
     * The event id forwarded from mouseClicked, mouseEntered or mouseExited selects one of three
     * actions. These are showing the hand cursor, restoring the default cursor, or following the
     * label's stored LinkClass through MenuDispatcher.
     */
    private void linkLabelProcessMouse(int iD, JComponent source) {
        if (iD == 504) {
            source.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else if (iD == 505) {
            source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else if (iD == 500) {
            linkLabelProcessMouseClicked((LinkClass) source.getClientProperty("linkClass"));
        }
    }

    private void optionLabelProcessMouse(int iD, JComponent source) {
        if (iD == 504) {
            source.setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else if (iD == 505) {
            source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else if (iD == 500) {
            optionLabelProcessMouseClicked((OptionMenuClass) source.getClientProperty("optionClass"), (OptionMenu) source.getClientProperty("optionMenu"));
        }
    }

    private void linkLabelProcessMouseClicked(LinkClass link) {
        MenuDispatcher.getInstance();
        MenuDispatcher.processLinkGoToResource(link);
    }

    /**
     * The option is carried out by the OptionMenuClass that supplied it, so the object that built
     * the options decides what each one does.
     */
    private void optionLabelProcessMouseClicked(OptionMenuClass link, OptionMenu op) {
        link.processOption(op);
    }
    
    /**
     * The label lists are rebuilt only by this method, so they keep showing the previous screen's
     * entries until it is called again.
     */
    public void updateLinks() {
        putLinkClass(bodyPanel.getContent());
        putOptionClass(bodyPanel.getContent());
    }
    
    /**
     * Searches only with a positive number; null, zero or negative input shows an error. Content
     * that is not a BasePanel is ignored, and a non-zero body panel state shows a notice instead
     * of searching. For example, 42 typed while an idle BasePanel is shown calls
     * findFromPrimaryKey(42).
     */
    private void txtFastFindActionPerformed() {                                               
        // Verifica se foi informado o valor de pesquisa.
        Long value = txtFastFind.getLong();
        if ((value != null) && (value > 0)) {
            Component c = getBodyPanel().getContent();
            if (c instanceof BasePanel) {
                BasePanel current = (BasePanel) c;
                if (getBodyPanel().getCurrentState() != 0) {
                    DialogsHelper.showInfo("O status da tela não permite este tipo de pesquisa.");
                    return;
                }
                current.findFromPrimaryKey(value);
            }
        } else {
            DialogsHelper.showError("Valor inválido para pesquisa.");
        }
    }                                              

}
