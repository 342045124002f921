/*
 * Lets a user pick which company (Empresa) to log into, then starts the service layer for that
 * company. The static getEmpresa(Usuario) is the entry point. With no user it returns null. With
 * no companies it shows an error and exits. With one company it takes that company directly. With
 * several it builds this frame, fills the combo through afterShow and blocks the calling thread
 * until the frame is disposed. actionPerformed stores the chosen company and disposes the window,
 * which releases the waiting caller, and the result then goes to Service.initialize.
 */
package mentor.gui.frame.framework.login;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.WindowConstants;

import mentor.dao.BaseDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The frame is registered as listener on both its OK button and its combo box, so both end in
 * actionPerformed and picking an item in the combo is enough to close it.
 */
@SuppressWarnings("serial")
public class SelectEmpresaFrame extends ContatoFrame implements ActionListener {

    private ContatoButton btnCancel;
    private ContatoButton btnOk;
    /**
     * Items are the user's Empresa objects themselves, so actionPerformed can cast the selected
     * item straight back to Empresa.
     */
    private ContatoComboBox cmbEmpresa;
    private ContatoPanel contatoPanel1;
    private ContatoLabel jLabel1;

    /**
     * Places the label and the combo on grid row 4 of the content pane, with the label
     * right-aligned in column 0 and the combo stretching across column 1; the button panel spans
     * both columns on row 5.
     */
    private void initComponents() {
        cmbEmpresa = new ContatoComboBox();
        jLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCancel = new ContatoButton();
        btnOk = new ContatoButton();

        setTitle("Login...");
        cmbEmpresa.setToolTipText("Selecione a Empresa a ser Logada");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        getContentPane().add(cmbEmpresa, gridBagConstraints);

        jLabel1.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
        getContentPane().add(jLabel1, gridBagConstraints);

        btnCancel.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancel.setText("Cancelar");
        btnCancel.setToolTipText("Cancelar");
        btnCancel.setMaximumSize(new Dimension(120, 20));
        btnCancel.setMinimumSize(new Dimension(120, 20));
        btnCancel.setPreferredSize(new Dimension(120, 20));
        // Routes Cancel through btnCancelMouseClicked, which never reads its event argument, so
        // null is passed.
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelMouseClicked(null);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 140);
        contatoPanel1.add(btnCancel, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMaximumSize(new Dimension(120, 20));
        btnOk.setMinimumSize(new Dimension(120, 20));
        btnOk.setPreferredSize(new Dimension(120, 20));
        // This listener reaches the empty btnOkActionPerformed; the selection itself is handled by
        // the frame's own actionPerformed, registered on the same button in the constructor.
        btnOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 141, 0, 0);
        contatoPanel1.add(btnOk, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 5);
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void btnOkActionPerformed(ActionEvent evt) {
    }

    /**
     * Ends the whole process with status 0, so getEmpresa never returns on this path.
     */
    private void btnCancelMouseClicked(MouseEvent evt) {
        dispose();
        System.exit(0);
    }


    private Empresa empresa = null;
    private Logger logger = Logger.getLogger(SelectEmpresaFrame.class);
    Integer cont = 0;

    /**
     * Private, so instances come only from getEmpresa(Usuario). The combo stays empty until
     * afterShow gives it a model. EXIT_ON_CLOSE makes the title-bar close button terminate the
     * process instead of releasing the waiting caller.
     */
    private SelectEmpresaFrame() {
        initComponents();
        setIconImage(Toolkit.getDefaultToolkit().getImage(ImageProviderFact.get().getImageIconSystem()));
        setSize(500, 150);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        btnOk.addActionListener(this);
        cmbEmpresa.addActionListener(this);
    }

    public static boolean executeLogin() {
        return true;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        if (cmbEmpresa.getSelectedItem() != null) {
            empresa = (Empresa) cmbEmpresa.getSelectedItem();
            dispose();
        } else {
            DialogsHelper.showError("Primeiro, selecione uma empresa.");
        }
    }

    /**
     * Replaces the combo's model with the user's companies in list order; getEmpresa calls it
     * before showing the frame so there is something to pick.
     */
    public void afterShow(Usuario u) {
        cmbEmpresa.setModel(new DefaultComboBoxModel(u.getEmpresas().toArray()));
    }

    public ContatoButton setBtnCancel() {
        return btnCancel;
    }

    public ContatoButton getButtonLogin() {
        return btnOk;
    }

    public void setBtnCancel(ContatoButton btnCancel) {
        this.btnCancel = btnCancel;
    }

    public ContatoComboBox getCmbEmpresa() {
        return cmbEmpresa;
    }

    /**
     * Only swaps the field that actionPerformed and afterShow read; the component already placed
     * in the layout, and the listener attached to it, stay as built.
     */
    public void setCmbEmpresa(ContatoComboBox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }


    /**
     * Example: a user with companies [A] gets A at once and no window appears; with [A, B] the
     * frame opens and the method returns whichever one is picked. An empty list never returns,
     * because System.exit(0) follows the error dialog.
     */
    public static Empresa getEmpresa(Usuario user) {
        Empresa ret = null;
        if (user == null) {
            return null;
        }

        if (user.getEmpresas().isEmpty()) {
            DialogsHelper.showError("Usuário sem permissões para logar em qualquer empresa do sistema.");
            System.exit(0);
        }

        if (user.getEmpresas().size() == 1) {
            ret = user.getEmpresas().get(0);
        } else {
            SelectEmpresaFrame s = new SelectEmpresaFrame();
            s.afterShow(user);
            s.setLocationRelativeTo(null);
            s.setVisible(true);
            // Polls in 500 ms steps until dispose hides the frame; an interrupt is logged and the
            // loop keeps polling.
            while (s.isVisible()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    java.util.logging.Logger.getLogger(SelectEmpresaFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            ret = s.getEmpresa();
        }
        // Runs on both the single-company and the picked-company paths, before the company is
        // returned.
        initializeEmp(ret);
        return ret;
    }

    /**
     * Initialises the service layer with the generic DAO and the chosen company; a failure is only
     * logged, so the caller still receives the company.
     */
    private static void initializeEmp(Empresa ret) {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, ret, 1);
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(SelectEmpresaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
