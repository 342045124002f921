/*
 * Modal dialog that asks the user for the data of a fabrication lot when none was found for a
 * product. It hands back a new LoteFabricacao, or null. showDialog builds the dialog over
 * MainFrame, blocks in setVisible until the dialog is disposed, then reads the lote field.
 * Confirmar validates the inputs, fills lote and disposes. Closing the window clears lote instead,
 * so a null result tells the caller no lot was entered.
 */
package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class InformarDadosLoteFabFrame extends JDialog {

    /**
     * Result read by showDialog after the modal dialog closes. It stays null unless Confirmar
     * passes validation.
     */
    LoteFabricacao lote;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoDateTextField txtDataFabricacao;
    private ContatoDateTextField txtDataValidade;
    private ContatoTextField txtNrLote;

    public InformarDadosLoteFabFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Closing from the window frame clears lote, so showDialog returns null when the user
        // closes without confirming.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                lote = null;
            }
        });
    }

    /**
     * Builds a GridBagLayout with labels on row 2 and the three inputs beneath them on row 3 in
     * columns 0 to 2. The Confirmar button sits on row 4 and spans all three columns. The
     * explanatory message also spans three columns, with a bottom inset of 20.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFabricacao = new ContatoDateTextField();
        txtDataValidade = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtNrLote = new ContatoTextField();
        btnConfirmar = new ContatoButton();

        // DISPOSE_ON_CLOSE also ends the modal wait when the window is closed, so showDialog
        // resumes after the listener has cleared lote.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data fabricação");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtDataFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtDataValidade, gridBagConstraints);

        contatoLabel4.setText("Não foi encontrado nenhum lote de fabricação para este Produto, informe os dados do lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 20, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        getContentPane().add(txtNrLote, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(101, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        // pack sizes the dialog to its components' preferred sizes before showDialog centers it.
        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * Because the dialog is modal, setVisible(true) returns only after dispose runs, either from
     * Confirmar or from a window close, so lote no longer changes when it is read.
     * setLocationRelativeTo(null) centers the dialog on the screen.
     */
    public static LoteFabricacao showDialog() {
        InformarDadosLoteFabFrame i = new InformarDadosLoteFabFrame(MainFrame.getInstance(), true);
        i.setLocationRelativeTo(null);
        i.setVisible(true);
        return i.lote;
    }

    /**
     * Data de fabricação and Nr. Lote are required. A missing one shows an error and keeps the
     * dialog open with lote untouched. Data de validade is optional and may be copied as null. For
     * example, a lot number of three spaces trims to length 0 and is rejected, while " A1 " passes
     * and is stored untrimmed.
     */
    private void btnConfirmarActionPerformed() {
        if (txtDataFabricacao.getDate() == null) {
            DialogsHelper.showError("Informe a Data de fabricação do Lote.");
            return;
        }
        if (txtNrLote.getText() == null || txtNrLote.getText().trim().length() == 0) {
            DialogsHelper.showError("Informe o Nr. do Lote.");
            return;
        }
        // Each confirmation creates a fresh LoteFabricacao carrying only these three values.
        lote = new LoteFabricacao();
        lote.setDataFabricacao(txtDataFabricacao.getDate());
        lote.setDataValidade(txtDataValidade.getDate());
        lote.setLoteFabricacao(txtNrLote.getText());
        // dispose releases the modal setVisible call in showDialog, which then returns this lote.
        dispose();
    }

}
