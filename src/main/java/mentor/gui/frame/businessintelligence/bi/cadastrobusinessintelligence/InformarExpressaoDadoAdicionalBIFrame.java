/*
 * Modal dialog for editing a date expression made of a base variable, chosen from six fixed names,
 * plus year, month, day and hour offsets. show builds the dialog, stores the given expression,
 * copies its values into the form and blocks until the dialog closes. Confirming checks that a
 * variable is selected, writes the form values into the stored expression (creating one if none
 * was given) and disposes the dialog, after which show returns that stored object. Closing the
 * window instead returns the argument unchanged.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import com.touchcomp.basementor.model.vo.DadoAdicionalBIExp;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class InformarExpressaoDadoAdicionalBIFrame extends JDialog {

    /**
     * show sets this before the dialog is displayed; when it is non-null, confirming mutates this
     * same object, so the caller's instance is edited in place.
     */
    private DadoAdicionalBIExp currentExpression;

    /**
     * The combo model is installed after initComponents has created the combo. Adding the first
     * element to an empty DefaultComboBoxModel selects it, so the combo starts on data_atual.
     */
    public InformarExpressaoDadoAdicionalBIFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cmbVariavel.setModel(getComboVariaveis());
        txtAnos.setVerifyValor(false);
        txtDias.setVerifyValor(false);
        txtHoras.setVerifyValor(false);
        txtMeses.setVerifyValor(false);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        cmbVariavel = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtAnos = new ContatoShortTextField();
        txtMeses = new ContatoShortTextField();
        txtDias = new ContatoShortTextField();
        txtHoras = new ContatoShortTextField();
        btnConfirmar = new ContatoButton();

        // Closing with the window button disposes the dialog without confirming, which lets the
        // blocked show call return the stored expression untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Varíavel");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        getContentPane().add(cmbVariavel, gridBagConstraints);

        contatoLabel2.setText("Anos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Meses");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Dias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 4);
        getContentPane().add(contatoLabel5, gridBagConstraints);

        // Each offset field starts at 0, so a new expression whose fields are left alone gets zero
        // offsets rather than empty values.
        txtAnos.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(txtAnos, gridBagConstraints);

        txtMeses.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(txtMeses, gridBagConstraints);

        txtDias.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(txtDias, gridBagConstraints);

        txtHoras.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(txtHoras, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(101, 20));
        btnConfirmar.setPreferredSize(new Dimension(101, 20));
        btnConfirmar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        // pack sizes the dialog to the grid's preferred sizes, because show never sets an explicit
        // size.
        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * The modal flag makes setVisible block until dispose runs, and currentExpression is read only
     * afterwards. It then holds either the confirmed values or whatever was passed in, which is
     * null if nothing was passed and the user closed the window.
     */
    public static DadoAdicionalBIExp show(DadoAdicionalBIExp expression) {
        InformarExpressaoDadoAdicionalBIFrame inf = new InformarExpressaoDadoAdicionalBIFrame(MainFrame.getInstance(), true);
        inf.currentExpression = expression;
        inf.showExpression(expression);
        inf.setLocationRelativeTo(null);
        inf.setVisible(true);
        return inf.currentExpression;
    }

    /**
     * A null expression leaves the form at its defaults: the first variable selected and every
     * offset 0.
     */
    private void showExpression(DadoAdicionalBIExp expression) {
        if (expression != null) {
            cmbVariavel.setSelectedItem(expression.getVariavel());
            txtAnos.setShort(expression.getAnos());
            txtDias.setShort(expression.getDias());
            txtHoras.setShort(expression.getHoras());
            txtMeses.setShort(expression.getMeses());
        }
    }

    /**
     * Writes straight into currentExpression, so the returned object is the caller's instance when
     * one was given and a new one otherwise. For example, show(null) followed by confirming with
     * Meses set to 2 returns a fresh expression with variable data_atual, months 2 and the other
     * offsets 0.
     */
    private void btnConfirmarActionPerformed() {
        if (isValidContinue()) {
            if (currentExpression == null) {
                currentExpression = new DadoAdicionalBIExp();
            }
            currentExpression.setAnos(txtAnos.getShort());
            currentExpression.setMeses(txtMeses.getShort());
            currentExpression.setDias(txtDias.getShort());
            currentExpression.setHoras(txtHoras.getShort());
            // The cast holds because the model contains only the strings added in
            // getComboVariaveis.
            currentExpression.setVariavel((String) cmbVariavel.getSelectedItem());
            dispose();
        }
    }

    /**
     * Confirmation only requires a selected variable; the offset values are not checked here.
     */
    private boolean isValidContinue() {
        if (cmbVariavel.getSelectedItem() == null) {
            DialogsHelper.showInfo("Campo varíavel é obrigatório.");
            return false;
        }
        return true;
    }

    private DefaultComboBoxModel getComboVariaveis() {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement("data_atual");
        d.addElement("data_atual_hora");
        d.addElement("primeiro_dia_mes");
        d.addElement("ultimo_dia_mes");
        d.addElement("primeiro_dia_ano");
        d.addElement("ultimo_dia_ano");
        return d;
    }

    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbVariavel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoShortTextField txtAnos;
    private ContatoShortTextField txtDias;
    private ContatoShortTextField txtHoras;
    private ContatoShortTextField txtMeses;
}
