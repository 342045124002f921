/*
 * Modal dialog shown after a system update: it greets the logged-in user by first name and embeds
 * the version-details panel listing what changed. showDialog creates it over the main frame, sizes
 * it to the screen minus a margin, centers it and shows it. Because the dialog is modal, that call
 * blocks until the Close button disposes it.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

public class ShowStatusAtualizacaoFrame extends javax.swing.JDialog {

    public ShowStatusAtualizacaoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initLabel();
    }

    /**
     * The version panel sits at row 2 across two columns and takes all spare space; the greeting
     * and summary labels use relative placement, and the button sits at row 7.
     */
    @SuppressWarnings ("unchecked")
    private void initComponents() {

        dadosVersaoFrame1 = new DadosVersaoFrame();
        contatoLabel1 = new ContatoLabel();
        lblResumo = new ContatoLabel();
        jButton1 = new javax.swing.JButton();

        // Disposing on close frees the dialog, since showDialog creates a new one each time.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(10, 3, 0, 0);
        getContentPane().add(dadosVersaoFrame1, gridBagConstraints);

        contatoLabel1.setText("Olá");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 0, 10);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        lblResumo.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(lblResumo, gridBagConstraints);

        jButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
        jButton1.setText("Fechar");
        jButton1.setMinimumSize(new java.awt.Dimension(110, 20));
        jButton1.setPreferredSize(new java.awt.Dimension(110, 20));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(jButton1, gridBagConstraints);

        // pack gives a first size, which showDialog then replaces with the screen-based size.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * On a 1920x1080 screen the dialog becomes 1870x980; null for setLocationRelativeTo centers it
     * on the screen.
     */
    public static void showDialog() {
        ShowStatusAtualizacaoFrame s = new ShowStatusAtualizacaoFrame(MainFrame.getInstance(), true);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        s.setSize(d.width - 50, d.height - 100);
        s.setLocationRelativeTo(null);
        s.setVisible(true);
    }

    /**
     * Called after initComponents because lblResumo has to exist before its text is set.
     */
    private void initLabel() {
        String text = getFirstName() + ". Atualizamos seu sistema e gostaríamos que você verificasse abaixo o que mudamos para você.";
        lblResumo.setText(text);
    }

    /**
     * Takes the text before the first space: "Ana Maria" gives "Ana". If there is no space, or the
     * name starts with one (index 0), the whole name is returned unchanged.
     */
    private String getFirstName() {
        int index = StaticObjects.getUsuario().getPessoa().getNome().indexOf(" ");
        if (index > 0) {
            return StaticObjects.getUsuario().getPessoa().getNome().substring(0, index);
        }
        return StaticObjects.getUsuario().getPessoa().getNome();
    }
    // Variables declaration - do not modify                                            
    private ContatoLabel contatoLabel1;
    private DadosVersaoFrame dadosVersaoFrame1;
    private javax.swing.JButton jButton1;
    private ContatoLabel lblResumo;
    // End of variables declaration                 
}
