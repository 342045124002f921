/*
 * Builds an information dialog with tabs on its left side for support, versions, help description
 * and a user change log, plus a close button below them. The constructor builds the first three
 * tabs in initComponents, sets the title, and then appends the log tab, passing it the main
 * frame's current body content when there is one. Both static entry points create a new dialog
 * owned by the main frame, size it to the screen minus a margin, center it and show it. The second
 * one lets the caller choose whether it is modal.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoTabbedPane;

import contatocore.util.ContatoMaskFactory;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;

import mentor.gui.frame.framework.gerencimantobd.GerenciamentoLogUsuariosFrame;
import mentor.gui.frame.framework.help.HelpPanelFrame;
import mentor.gui.frame.framework.main.MainFrame;

import org.apache.log4j.Logger;

public class ShowStatusFrame extends JDialog {


    private static final Logger logger = Logger.getLogger(ShowStatusFrame.class);


    //Variaveis do Formulário
    private ContatoMaskFactory contatoMaskFactory;
    private DadosVersaoFrame dadosVersaoFrame;
    private HelpPanelFrame helpPanelFrame;
    private JButton btnFechar;
    private SuporteFrame suporteFrame;
    private ContatoTabbedPane tabPrincipal;



    /** Creates new form ShowStatusFrame */
    public ShowStatusFrame(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run before setTabLogUsuarios, because it creates tabPrincipal, which
        // the log tab is added to.
        initComponents();
        this.setTitle("Informações do sistema");
        setTabLogUsuarios();

    }


    private void initComponents() {

        contatoMaskFactory = new ContatoMaskFactory();

        tabPrincipal = new ContatoTabbedPane();
        suporteFrame = new SuporteFrame();
        dadosVersaoFrame = new DadosVersaoFrame();
        helpPanelFrame = new HelpPanelFrame();
        btnFechar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // TOOLKIT_EXCLUDE keeps this dialog from being blocked by other application-modal or
        // toolkit-modal dialogs.
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
        getContentPane().setLayout(new java.awt.GridBagLayout());


        tabPrincipal.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        tabPrincipal.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        tabPrincipal.addTab("Suporte/Ajuda", suporteFrame);
        tabPrincipal.addTab("Versões", dadosVersaoFrame);
        tabPrincipal.addTab("Ajuda/Descrição", helpPanelFrame);


        // The tab pane fills its cell, and its nonzero weights let it take the extra space when
        // showDialog enlarges the dialog.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(tabPrincipal, gridBagConstraints);

        btnFechar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnFechar.setText("Fechar");
        btnFechar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnFechar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        // Row 7 places the button below the tab pane, and empty rows in between take no height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnFechar, gridBagConstraints);


        // pack sizes the dialog to its preferred sizes, and both static entry points replace that
        // size afterwards with setSize.
        pack();
    }

    /**
     * Closing through the button disposes the dialog, the same result as the DISPOSE_ON_CLOSE set
     * for the window's own close control.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }


    /**
     * Non-modal, so the caller carries on at once. On a 1920x1080 screen the dialog is 1870x980,
     * and setLocationRelativeTo(null) centers it on the screen.
     */
    public static void showDialog(){
        ShowStatusFrame status = new ShowStatusFrame(MainFrame.getInstance(), false);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        status.setSize(d.width -50, d.height - 100);
        status.setLocationRelativeTo(null);
        status.setVisible(true);
    }

    /**
     * Same sizing as showDialog. When modal is true, setVisible blocks the caller until the dialog
     * is closed.
     */
    public static void showDialogShowVersao(boolean modal){
        ShowStatusFrame status = new ShowStatusFrame(MainFrame.getInstance(), modal);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        status.setSize(d.width -50, d.height - 100);
        status.setLocationRelativeTo(null);
        status.setVisible(true);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * The log tab comes after the three tabs from initComponents, so it is the fourth. When the
     * main frame has no body panel, setParams is never called and the log tab gets no content.
     */
    private void setTabLogUsuarios() {
        GerenciamentoLogUsuariosFrame log = new GerenciamentoLogUsuariosFrame();
        tabPrincipal.addTab("Log Alterações", log);
        if (MainFrame.getInstance().getBodyPanel() != null)
            log.setParams(MainFrame.getInstance().getBodyPanel().getContent());
    }

}
