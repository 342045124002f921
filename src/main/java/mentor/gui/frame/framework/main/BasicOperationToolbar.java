/*
 * Builds the main window's toolbar of record operations and tools, and routes each click to a
 * dedicated action object. Each button comes from its own lazy getter, which sets icon, tooltip
 * and mnemonic and registers this toolbar as the listener. The constructor calls the getters in
 * display order, with separators between groups. actionPerformed finds the clicked button by
 * comparing the event source with the fields and hands the BodyPanel to the matching action. The
 * only other state is a full-screen flag.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import mentor.gui.controller.AboutMentor;
import mentor.gui.controller.action.BusinessIntelligenceAction;
import mentor.gui.controller.action.CalcAction;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.DeleteAction;
import mentor.gui.controller.action.EditAction;
import mentor.gui.controller.action.FileManagerAction;
import mentor.gui.controller.action.FindAction;
import mentor.gui.controller.action.FullScreenAction;
import mentor.gui.controller.action.HelpAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.controller.action.PrintAction;
import mentor.gui.frame.BasePanel;

import org.apache.log4j.Logger;

/**
 * Serves as the single ActionListener of its buttons, so adding a button means creating it in a
 * getter, adding it in the constructor and adding a branch to actionPerformed.
 */
public class BasicOperationToolbar extends ContatoToolbar implements ActionListener {

    private static Logger logger = Logger.getLogger(BasicOperationToolbar.class);
    /**
     * Target passed to most actions. It stays null after the no-argument constructor until
     * setBodyPanel is called, and actionPerformed dereferences it for every record button, so it
     * must be set before those buttons are pressed.
     */
    private BodyPanel bodyPanel;

    /**
     * This is the default constructor
     */
    public BasicOperationToolbar() {
        super();
        // Keeps the toolbar fixed in place, so it cannot be dragged out of the window.
        setFloatable(false);
        // Add order is display order. The field initializers declared below still run before this
        // body, so each getter finds null and builds its button here.
        add(getBtnNew());
        add(getBtnEdit());
        add(getBtnClone());
        add(getMnuSeparator1());
        add(getBtnConfirm());
        add(getBtnCancel());
        add(getMnuSeparator2());
        add(getBtnDelete());
        add(getBtnDeleteMultiple());
        add(getBtnSearch());
        add(getMnuSeparator3());
        add(getBtnImprimir());
        add(getBtnBI());
        add(getBtnFileManagerAction());
        add(getBtnCalc());
        add(getBtnFullScreen());
        add(getBtnInfo()); 
    }

    /**
     * Delegates to the default constructor first, so every button exists before the panel is
     * attached.
     */
    public BasicOperationToolbar(BodyPanel bodyPanel) {
        this();
        this.bodyPanel = bodyPanel;
    }

    /**
     * Each button field stays null until its getter first runs. After that the getter returns the
     * same instance, which is also what actionPerformed compares event sources against.
     */
    private ContatoButton btnNew = null;
    private ContatoButton btnClone = null;
    private ContatoButton btnEdit = null;
    private JToolBar.Separator mnuSeparator1 = null;
    private ContatoButton btnConfirm = null;
    private ContatoButton btnCancel = null;
    private JToolBar.Separator mnuSeparator2 = null;
    private ContatoButton btnDelete = null;
    private ContatoButton btnDeleteMultiple = null;
    private JToolBar.Separator mnuSeparator3 = null;
    private ContatoButton btnImprimir = null;
    /**
     * btnHelp is built only through the public getBtnHelp; the constructor never adds it to this
     * toolbar.
     */
    private ContatoButton btnHelp, btnCalc, btnFullScreen;
    private ContatoButton btnSearch = null;
    private ContatoButton btnInfo = null;
    private ContatoButton btnBI = null;
    private ContatoButton btnFileManagerAction = null;

    /**
     * This method initializes btnNew
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnNew() {
        // Lazy pattern shared by every getter: the button is built and configured on the first
        // call only, so repeated calls never register this listener twice.
        if (btnNew == null) {
            btnNew = new ContatoButton();
            btnNew.setIcon(new ImageIcon(ImageProviderFact.get().getImageNewL()));
            // New carries the "ACCESS" client property 0, as do Edit, Clone, Delete, Delete many,
            // Search, Print and Files; Save and Cancel carry 3, Info and BI carry -10, and the
            // tool buttons carry none.
            btnNew.putClientProperty("ACCESS", 0);
            btnNew.setMnemonic(KeyEvent.VK_1);
            btnNew.addActionListener(this);
            btnNew.setToolTipText("Novo [Alt + 1]");
        }
        return btnNew;
    }

    /**
     * This method initializes btnClone
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnClone() {
        if (btnClone == null) {
            btnClone = new ContatoButton();
            btnClone.setIcon(new ImageIcon(ImageProviderFact.get().getImageCloneL()));
            btnClone.putClientProperty("ACCESS", 0);
            // Alt + 9 is also assigned to the calculator button.
            btnClone.setMnemonic(KeyEvent.VK_9);
            btnClone.addActionListener(this);
            btnClone.setToolTipText("Clone [Alt + 9]");
        }
        return btnClone;
    }

    /**
     * This method initializes btnEdit
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnEdit() {
        if (btnEdit == null) {
            btnEdit = new ContatoButton();
            btnEdit.putClientProperty("ACCESS", 0);
            btnEdit.setMnemonic(KeyEvent.VK_2);
            btnEdit.setIcon(new ImageIcon(ImageProviderFact.get().getImageEditL()));
            btnEdit.addActionListener(this);
            btnEdit.setToolTipText("Editar [Alt + 2]");
        }
        return btnEdit;
    }

    /**
     * This method initializes mnuSeparator1
     *
     * @return javax.swing.JToolBar.Separator
     */
    private JToolBar.Separator getMnuSeparator1() {
        // Separators are created lazily too and split the bar into groups: new/edit/clone,
        // save/cancel, delete/delete many/search, then print and the tools.
        if (mnuSeparator1 == null) {
            mnuSeparator1 = new JToolBar.Separator();
        }
        return mnuSeparator1;
    }

    /**
     * This method initializes btnConfirm
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnConfirm() {
        if (btnConfirm == null) {
            btnConfirm = new ContatoButton();
            btnConfirm.setIcon(new ImageIcon(ImageProviderFact.get().getImageSaveL()));
            btnConfirm.putClientProperty("ACCESS", 3);
            btnConfirm.setMnemonic(KeyEvent.VK_3);
            btnConfirm.addActionListener(this);
            btnConfirm.setToolTipText("Salvar [Alt + 3]");
        }
        return btnConfirm;
    }

    /**
     * This method initializes btnCancel
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnCancel() {
        if (btnCancel == null) {
            btnCancel = new ContatoButton();
            btnCancel.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancelL()));
            btnCancel.putClientProperty("ACCESS", 3);
            btnCancel.addActionListener(this);
            btnCancel.setMnemonic(KeyEvent.VK_4);
            btnCancel.setToolTipText("Cancelar [Alt + 4]");
        }
        return btnCancel;
    }

    /**
     * This method initializes mnuSeparator2
     *
     * @return javax.swing.JToolBar.Separator
     */
    private JToolBar.Separator getMnuSeparator2() {
        if (mnuSeparator2 == null) {
            mnuSeparator2 = new JToolBar.Separator();
        }
        return mnuSeparator2;
    }

    /**
     * This method initializes btnDelete
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnDelete() {
        if (btnDelete == null) {
            btnDelete = new ContatoButton();
            btnDelete.setIcon(new ImageIcon(ImageProviderFact.get().getImageDeleteL()));
            btnDelete.putClientProperty("ACCESS", 0);
            btnDelete.addActionListener(this);
            btnDelete.setMnemonic(KeyEvent.VK_5);
            btnDelete.setToolTipText("Apagar [Alt + 5]");
        }
        return btnDelete;
    }

    private ContatoButton getBtnDeleteMultiple() {
        if (btnDeleteMultiple == null) {
            btnDeleteMultiple = new ContatoButton();
            btnDeleteMultiple.setIcon(new ImageIcon(ImageProviderFact.get().getImageDeleteManyL()));
            btnDeleteMultiple.putClientProperty("ACCESS", 0);
            btnDeleteMultiple.addActionListener(this);
            btnDeleteMultiple.setMnemonic(KeyEvent.VK_7);
            btnDeleteMultiple.setToolTipText("Apagar vários registros [Alt + 7]");
        }
        return btnDeleteMultiple;
    }

    /**
     * This method initializes btnFullScreen
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnFullScreen() {
        if (btnFullScreen == null) {
            btnFullScreen = new ContatoButton();
            btnFullScreen.setIcon(new ImageIcon(ImageProviderFact.get().getImageFullScreenL()));
            btnFullScreen.addActionListener(this);
            btnFullScreen.setMnemonic(KeyEvent.VK_F);
            // Unlike the record buttons, this one gets no "ACCESS" property. Instead it is marked
            // with setDontController, given a name and explicitly enabled; help and calculator
            // follow the same pattern.
            btnFullScreen.setDontController();
            btnFullScreen.setName("full");
            btnFullScreen.setEnabled(true);
            btnFullScreen.setToolTipText("Tela Cheia [Alt + F]");
        }
        return btnFullScreen;
    }

    /**
     * This method initializes mnuSeparator3
     *
     * @return javax.swing.JToolBar.Separator
     */
    private JToolBar.Separator getMnuSeparator3() {
        if (mnuSeparator3 == null) {
            mnuSeparator3 = new JToolBar.Separator();
        }
        return mnuSeparator3;
    }

    /**
     * This method initializes btnImprimir
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnImprimir() {
        if (btnImprimir == null) {
            btnImprimir = new ContatoButton();
            btnImprimir.setMinimumSize(new Dimension(28, 28));
            btnImprimir.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrintL()));
            btnImprimir.setToolTipText("Imprimir[Alt + 8]");
            btnImprimir.setMnemonic(KeyEvent.VK_8);
            btnImprimir.putClientProperty("ACCESS", 0);
            btnImprimir.addActionListener(this);
        }
        return btnImprimir;
    }

    /**
     * Public, unlike the other button getters. Wherever the returned button is placed, its clicks
     * still reach this toolbar's actionPerformed, which calls HelpAction.
     */
    public ContatoButton getBtnHelp() {
        if (btnHelp == null) {
            btnHelp = new ContatoButton();
            btnHelp.setIcon(new ImageIcon(ImageProviderFact.get().getImageHelpL()));
            btnHelp.setToolTipText("Ajuda [F1]");
            btnHelp.setMnemonic(KeyEvent.VK_F1);
            btnHelp.setDontController();
            btnHelp.setName("help");
            btnHelp.setEnabled(true);
            btnHelp.addActionListener(this);
        }
        return btnHelp;
    }

    /**
     * Although the calculator is a tool button, its click is still guarded by the BasePanel check
     * in actionPerformed.
     */
    private ContatoButton getBtnCalc() {
        if (btnCalc == null) {
            btnCalc = new ContatoButton();
            btnCalc.setIcon(new ImageIcon(ImageProviderFact.get().getImageCalculatorL()));
            btnCalc.setToolTipText("Calculadora [Alt + 9]");
            btnCalc.setMnemonic(KeyEvent.VK_9);
            btnCalc.addActionListener(this);
            btnCalc.setName("calc");
            btnCalc.setEnabled(true);
            btnCalc.setDontController();
        }
        return btnCalc;
    }

    /**
     * This method initializes btnSearch
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnSearch() {
        if (btnSearch == null) {
            btnSearch = new ContatoButton();
            btnSearch.setIcon(new ImageIcon(ImageProviderFact.get().getImageSearchL()));
            btnSearch.putClientProperty("ACCESS", 0);
            btnSearch.addActionListener(this);
            btnSearch.setToolTipText("Pesquisar [Alt + 0]");
            btnSearch.setMnemonic(KeyEvent.VK_0);
        }
        return btnSearch;
    }

    /**
     * This method initializes btnInfo
     *
     * @return contato.swing.ContatoButton
     */
    private ContatoButton getBtnInfo() {
        // The about box opens through aboutMentor, without reading the BodyPanel.
        if (btnInfo == null) {
            btnInfo = new ContatoButton();
            btnInfo.setIcon(new ImageIcon(ImageProviderFact.get().getImageTouchL()));
            btnInfo.putClientProperty("ACCESS", -10);
            btnInfo.addActionListener(this);
            btnInfo.setToolTipText("Sobre o Mentor");
            btnInfo.setMnemonic(KeyEvent.VK_6);
        }
        return btnInfo;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Tests the source against each field in turn; a button whose getter never ran is null and
        // never matches. New, calc, cancel, save, delete, delete many, edit, search and clone do
        // nothing unless the BodyPanel's content is a BasePanel. Help and print always call their
        // action, while full screen, info, BI and files never read the content.
        if (e.getSource().equals(btnNew)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new NewAction().newAction(getBodyPanel());
            }
        } else if (e.getSource().equals(btnCalc)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new CalcAction().calc(getBodyPanel());
            }
        } else if (e.getSource().equals(btnCancel)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new CancelAction().cancel(getBodyPanel());
            }
        } else if (e.getSource().equals(btnConfirm)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new ConfirmAction().confirm(getBodyPanel());
            }
        } else if (e.getSource().equals(btnDelete)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new DeleteAction().delete(getBodyPanel());
            }
        } else if (e.getSource().equals(btnDeleteMultiple)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new DeleteAction().deleteMultiple(getBodyPanel());
            }
        } else if (e.getSource().equals(btnEdit)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new EditAction().edit(getBodyPanel());
            }
        } else if (e.getSource().equals(btnFullScreen)) {
            // isFull records the last toggle made through this button. Starting from false, the
            // first press calls full and sets it true, and the next press calls cancelFull and
            // sets it false.
            if(isFull){
                new FullScreenAction().cancelFull(MainFrame.getInstance());
                isFull = false;
            } else {
                new FullScreenAction().full(MainFrame.getInstance());
                isFull = true;
            }
        } else if (e.getSource().equals(btnHelp)) {
            // Help and print receive the BodyPanel even when its content is not a BasePanel.
            new HelpAction().help(getBodyPanel());
        } else if (e.getSource().equals(btnImprimir)) {
            new PrintAction().print(getBodyPanel());
        } else if (e.getSource().equals(btnSearch)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                new FindAction().find(getBodyPanel());
            }
        } else if (e.getSource().equals(btnClone)) {
            if (getBodyPanel().getContent() instanceof BasePanel) {
                clonar();
            }
        } else if (e.getSource().equals(btnInfo)) {
            aboutMentor();
        } else if (e.getSource().equals(btnBI)) {
            openBI();
        } else if (e.getSource().equals(btnFileManagerAction)) {
            // Reads the bodyPanel field directly, the same reference getBodyPanel returns.
            new FileManagerAction().openFileManagerAction(bodyPanel);
        }
    }

    /**
     * Package-private toggle flag; its initializer runs before the constructor body like the other
     * fields, so it starts false.
     */
    boolean isFull = false; 

    private void clonar() {
        new CloneAction().clone(getBodyPanel());
                  
    }

    
    private void aboutMentor() {
        new AboutMentor().showStatusMentor();
    }

    /**
     * @return the bodyPanel
     */
    public BodyPanel getBodyPanel() {
        // Holds whatever the constructor or setBodyPanel last stored; null when neither ran.
        return bodyPanel;
    }

    /**
     * @param bodyPanel the bodyPanel to set
     */
    public void setBodyPanel(BodyPanel bodyPanel) {
        this.bodyPanel = bodyPanel;
    }

    /**
     * Same 28x28 minimum size as the print button, but with no mnemonic; its click goes through
     * openBI.
     */
    private ContatoButton getBtnBI() {
        if (btnBI == null) {
            btnBI = new ContatoButton();
            btnBI.setMinimumSize(new Dimension(28, 28));
            btnBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageChartL()));
            btnBI.setToolTipText("Business Intelligence");
            btnBI.putClientProperty("ACCESS", -10);
            btnBI.addActionListener(this);
        }
        return btnBI;
    }

    /**
     * Has no mnemonic; its click opens FileManagerAction on the bodyPanel without any content
     * check.
     */
    private ContatoButton getBtnFileManagerAction() {
        if (btnFileManagerAction == null) {
            btnFileManagerAction = new ContatoButton();
            btnFileManagerAction.setMinimumSize(new Dimension(28, 28));
            btnFileManagerAction.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttachmentsL()));
            btnFileManagerAction.setToolTipText("Arquivos");
            btnFileManagerAction.putClientProperty("ACCESS", 0);
            btnFileManagerAction.addActionListener(this);
        }
        return btnFileManagerAction;
    }

    private void openBI() {
        new BusinessIntelligenceAction().openBI(bodyPanel);
    }

}
