/*
 * Builds a non-floating toolbar with first, prior, next and last buttons and routes their clicks
 * to the content of a BodyScroolPanel. Each button is created lazily by its getter, starts
 * disabled, and is also stored as a client property so other code can reach it by key. A click
 * calls the matching move on the content when it is a BasePanel. It then passes the body panel to
 * ManageComponents.manageNavigatorButtons.
 */
package mentor.gui.frame.framework.main;

import contato.swing.ContatoButton;
import contato.swing.ContatoToolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.BasePanel;

public class NavigateToolbar extends ContatoToolbar implements ActionListener {

    private BodyScroolPanel bodyPanel;
    private ContatoButton btnFirst = null;
    private ContatoButton btnPrior = null;
    private ContatoButton btnNext = null;
    private ContatoButton btnLast = null;

    public NavigateToolbar() {

        super();

        setFloatable(false);
        add(getBtnFirst());
        add(getBtnPrior());
        add(getBtnNext());
        add(getBtnLast());

        // The keys "first", "prior", "next" and "last" let other code look up the buttons with
        // getClientProperty.
        putClientProperty("first", getBtnFirst());
        putClientProperty("prior", getBtnPrior());
        putClientProperty("next", getBtnNext());
        putClientProperty("last", getBtnLast());

    }

    /**
     * Chains to the no-argument constructor, so the buttons exist before the body panel is set.
     */
    public NavigateToolbar(BodyScroolPanel bodyPanel) {
        this();
        this.bodyPanel = bodyPanel;
    }

    /**
     * Lazy getter: the button is built on the first call only, and later calls return the same
     * instance with its single action listener.
     */
    public ContatoButton getBtnFirst() {
        if (btnFirst == null) {
            btnFirst = new ContatoButton();
            btnFirst.setIcon(new ImageIcon(getClass().getResource("/images/images60/first.png")));
            btnFirst.setSize(new Dimension(20, 20));
            // The arrow-key mnemonics give the Alt shortcuts named in the tooltips: Up for first,
            // Left for prior, Right for next and Down for last.
            btnFirst.setMnemonic(KeyEvent.VK_UP);
            btnFirst.setEnabled(false);
            btnFirst.addActionListener(this);
            btnFirst.setDontController();
            btnFirst.setToolTipText("Primeiro [Alt + Seta Acima]");

        }
        return btnFirst;
    }

    public ContatoButton getBtnPrior() {
        if (btnPrior == null) {
            btnPrior = new ContatoButton();
            btnPrior.setEnabled(false);
            btnPrior.setIcon(new ImageIcon(getClass().getResource("/images/images60/prior.png")));
            btnPrior.setMnemonic(KeyEvent.VK_LEFT);
            btnPrior.addActionListener(this);
            btnPrior.setDontController();

            btnPrior.setToolTipText("Anterior [Alt + Seta Esquerda]");

        }
        return btnPrior;

    }

    public ContatoButton getBtnNext() {
        if (btnNext == null) {
            btnNext = new ContatoButton();
            btnNext.setEnabled(false);
            btnNext.setDontController();
            btnNext.setIcon(new ImageIcon(getClass().getResource("/images/images60/next.png")));
            btnNext.setMnemonic(KeyEvent.VK_RIGHT);
            btnNext.addActionListener(this);
            btnNext.setToolTipText("Próximo [Alt + Seta Direita]");

        }
        return btnNext;
    }

    public ContatoButton getBtnLast() {
        if (btnLast == null) {
            btnLast = new ContatoButton();
            btnLast.setEnabled(false);
            btnLast.setIcon(new ImageIcon(getClass().getResource("/images/images60/last.png")));
            btnLast.setMnemonic(KeyEvent.VK_DOWN);
            btnLast.addActionListener(this);
            btnLast.setDontController();

            btnLast.setToolTipText("Último [Alt + Seta Abaixo]");
        }
        return btnLast;
    }

    /**
     * bodyPanel must be set, through the constructor or setBodyPanel, before any button fires,
     * because every branch dereferences it.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFirst)) {
            Component c = getBodyPanel().getBodyPanel().getContent();

            // When the displayed content is not a BasePanel the click does nothing, and the
            // navigator buttons are not updated either.
            if (c instanceof BasePanel) {
                BasePanel bp = (BasePanel) c;
                bp.first();
                // Called only after the move, so it runs against the record the panel has just
                // moved to.
                ManageComponents.manageNavigatorButtons(getBodyPanel());
            }

        } else if (e.getSource().equals(btnLast)) {
            Component c = getBodyPanel().getBodyPanel().getContent();
            if (c instanceof BasePanel) {
                BasePanel bp = (BasePanel) c;
                bp.last();
                ManageComponents.manageNavigatorButtons(getBodyPanel());
            }

        } else if (e.getSource().equals(btnNext)) {
            Component c = getBodyPanel().getBodyPanel().getContent();
            if (c instanceof BasePanel) {
                BasePanel bp = (BasePanel) c;
                bp.next();
                ManageComponents.manageNavigatorButtons(getBodyPanel());
            }

        } else if (e.getSource().equals(btnPrior)) {
            Component c = getBodyPanel().getBodyPanel().getContent();
            if (c instanceof BasePanel) {
                BasePanel bp = (BasePanel) c;
                bp.prior();
                ManageComponents.manageNavigatorButtons(getBodyPanel());
            }

        }
    }

    public BodyScroolPanel getBodyPanel() {
        return bodyPanel;
    }

    public void setBodyPanel(BodyScroolPanel bodyPanel) {
        this.bodyPanel = bodyPanel;
    }
}
