/*
 * Builds a form that regenerates the fiscal books for a date range, for either own notes or
 * third-party notes, optionally limited to a range of note numbers. Clicking the button gathers
 * these inputs into a CoreRequestContext and runs the livro fiscal service operation
 * "regerarLivrosFiscaisNotas" inside an ExecuteWithWait handed to ThreadExecuteWithWait. Success
 * shows an info dialog; an ExceptionService is logged and shown as an error dialog.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RegerarLivrosFiscaisFrame extends JPanel {

    private ContatoButton btnAtualizarLivros;
    private ContatoCheckBox chcInformarNumeracaoNotas;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoRadioButton rdbNotasProprias;
    private ContatoRadioButton rdbNotasTerceiros;
    private ContatoDateTextField txtDataFim;
    private ContatoDateTextField txtDataIn;
    private ContatoIntegerTextField txtNumeroFinal;
    private ContatoIntegerTextField txtNumeroInicial;

    /**
     * Selecting the own-notes radio after building the widgets gives the button group a starting
     * choice, so tipoNota is 0 unless the user picks third-party notes.
     */
    public RegerarLivrosFiscaisFrame() {
        initComponents();
        rdbNotasProprias.setSelected(true);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Two-column GridBagLayout: labels on row 1, dates on row 2, radios on row 3, the checkbox
     * across both columns on row 4, the number fields on row 5 and the button across both columns
     * on row 7.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        txtDataIn = new ContatoDateTextField();
        txtDataFim = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        rdbNotasProprias = new ContatoRadioButton();
        rdbNotasTerceiros = new ContatoRadioButton();
        btnAtualizarLivros = new ContatoButton();
        chcInformarNumeracaoNotas = new ContatoCheckBox();
        txtNumeroInicial = new ContatoIntegerTextField();
        txtNumeroFinal = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(txtDataIn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(txtDataFim, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(contatoLabel2, gridBagConstraints);

        // Both radios share contatoButtonGroup1, so choosing one clears the other, which lets the
        // handler test rdbNotasProprias alone.
        contatoButtonGroup1.add(rdbNotasProprias);
        rdbNotasProprias.setText("Notas Próprias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(rdbNotasProprias, gridBagConstraints);

        contatoButtonGroup1.add(rdbNotasTerceiros);
        rdbNotasTerceiros.setText("Notas Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(rdbNotasTerceiros, gridBagConstraints);


        btnAtualizarLivros.setText("Atualizar Livros");
        btnAtualizarLivros.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarLivrosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        add(btnAtualizarLivros, gridBagConstraints);

        chcInformarNumeracaoNotas.setText("Informar Numeração de Notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        add(chcInformarNumeracaoNotas, gridBagConstraints);

        // These defaults equal the bounds the handler sends when the checkbox is cleared.
        txtNumeroInicial.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(txtNumeroInicial, gridBagConstraints);

        txtNumeroFinal.setText("9999999");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(txtNumeroFinal, gridBagConstraints);
    }

    private void btnAtualizarLivrosActionPerformed(ActionEvent evt) {
        btnAtualizarLivrosActionPerformed();
    }

    private void btnAtualizarLivrosActionPerformed() {
        // Reading the fields, calling the service and showing the result all happen inside
        // execute, which runs only when the last line hands this block to ThreadExecuteWithWait.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataIn.getDate());
                    r.setAttribute("dataFinal", txtDataFim.getDate());
                    // Own notes send 0 and third-party notes send 1.
                    r.setAttribute("tipoNota", rdbNotasProprias.isSelected() ? 0 : 1);

                    // The typed bounds count only when the box is ticked: ticking it and entering
                    // 100 and 250 sends 100 and 250, while leaving it clear sends 0 and 9999999
                    // whatever the fields hold.
                    if (chcInformarNumeracaoNotas.isSelected()) {
                        r.setAttribute("numeroInicial", txtNumeroInicial.getInteger());
                        r.setAttribute("numeroFinal", txtNumeroFinal.getInteger());
                    } else {
                        r.setAttribute("numeroInicial", 0);
                        r.setAttribute("numeroFinal", 9999999);
                    }

                    ServiceFactory.getLivroFiscalService().execute(r, "regerarLivrosFiscaisNotas");
                    // Reached only when the service call returned without throwing.
                    DialogsHelper.showInfo("Livros autalizados com sucesso.");
                } catch (ExceptionService ex) {
                    Logger.getLogger(RegerarLivrosFiscaisFrame.class.getName()).log(Level.SEVERE, null, ex);
                    DialogsHelper.showError("Erro ao regerar os livros fiscais.");
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }
}
