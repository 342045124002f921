/*
 * Prints cheques without holding a transfer itself. imprimir takes the current object of the
 * BasePanel shown in the main frame's body and checks that it is a TransferenciaContaValor with
 * cheques. It then passes each cheque to UtilityCheque with the chosen form index and printer
 * port.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.utilities.cheque.UtilityCheque;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Prints the own cheques of the transfer open on the screen, on continuous forms or loose sheets,
 * on the printer of the port given (the matrix printer of the agency needs none).
 */
public class ImpressaoChequesPropTransfContaValorFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ImpressaoChequesPropTransfContaValorFrame.class);
    private final ContatoComboBox cmbTipoCheque = new ContatoComboBox();
    private final ContatoTextField txtPorta = new ContatoTextField();

    public ImpressaoChequesPropTransfContaValorFrame() {
        // The selected index, 0 or 1, is what imprimir passes as the cheque type, so the order of
        // these two entries matters.
        cmbTipoCheque.setModel(new DefaultComboBoxModel(new String[]{"0 - Formulário Contínuo", "1 - Folha Solta"}));
        Celulas.add(this, "Tipo de Cheque", cmbTipoCheque, 0, 0);
        Celulas.add(this, "Porta da Impressora", txtPorta, 1, 0, 120);
        ContatoButton btnImprimir = new ContatoButton();
        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(e -> imprimir());
        Celulas.add(this, null, btnImprimir, 0, 1);
    }

    private void imprimir() {
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        Object vo = c instanceof BasePanel ? ((BasePanel) c).getCurrentObject() : null;
        // Anything other than a transfer with at least one cheque, including a screen that is not
        // a BasePanel, stops here with one message.
        if (!(vo instanceof TransferenciaContaValor) || ((TransferenciaContaValor) vo).getCheque() == null
                || ((TransferenciaContaValor) vo).getCheque().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione uma transferência com cheques.");
            return;
        }
        // A blank port becomes null and any other text is trimmed, so "  COM1 " is sent as "COM1".
        String porta = txtPorta.getText() == null || txtPorta.getText().trim().isEmpty() ? null : txtPorta.getText().trim();
        // A failure on one cheque ends the loop; cheques already sent stay printed and the rest
        // are skipped.
        try {
            for (Cheque cheque : ((TransferenciaContaValor) vo).getCheque()) {
                UtilityCheque.imprimirCheque(cheque, cmbTipoCheque.getSelectedIndex(), porta);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
