/*
 * Edits one Cheque on a BasePanel form whose toolbar is given this panel in the constructor.
 * currentObjectToScreen copies the cheque held in currentObject into the widgets.
 * screenToCurrentObject writes the widgets back into that cheque or a new one and stores it in
 * currentObject. isValidBeforeSave checks the widgets, not the object, and getDAO points the panel
 * at the cheque DAO.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The company's own cheques (Cheque) a transfer between value accounts is paid with, kept in the
 * transfer's list by the panel's toolbar: account, number, payee, issue and validity dates and
 * value. The transfer saves them.
 */
public class ChequeTransferencialContaValorFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final SearchEntityFrame pnlConta = new SearchEntityFrame();
    private final ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
    private final ContatoTextField txtFavorecido = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);

    public ChequeTransferencialContaValorFrame() {
        // The toolbar spans the four grid columns of row 0, above the account finder that also
        // spans four columns and the two rows of fields.
        contatoToolbarItens1.setBasePanel(this);
        GridBagConstraints c = Celulas.constraints(0, 0);
        c.gridwidth = 4;
        add(contatoToolbarItens1, c);
        // The account finder searches through this DAO; screenToCurrentObject casts whatever it
        // holds to ContaValores.
        pnlConta.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        pnlConta.getLblCustom().setText("Conta de Valores");
        Celulas.addArea(this, null, pnlConta, 0, 1, 4);
        Celulas.add(this, "Número", txtNumero, 0, 2, 80);
        Celulas.add(this, "Favorecido", txtFavorecido, 1, 2, 300);
        Celulas.add(this, "Emissão", txtDataEmissao, 0, 3);
        Celulas.add(this, "Validade", txtDataValidade, 1, 3);
        Celulas.add(this, "Valor", txtValor, 2, 3, 100);
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    @Override
    public void currentObjectToScreen() {
        Cheque c = (Cheque) currentObject;
        // With no cheque the widgets keep whatever they showed; nothing is cleared.
        if (c == null) {
            return;
        }
        pnlConta.setAndShowCurrentObject(c.getConta());
        txtNumero.setInteger(c.getNumero());
        txtFavorecido.setText(c.getFavorecido());
        txtDataEmissao.setDate(c.getDataEmissao());
        txtDataValidade.setDate(c.getDataValidade());
        txtValor.setDouble(c.getValor());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current cheque keeps the fields the form does not show, such as its
        // identifier and empresa. A new Cheque is made only when currentObject is null or of
        // another type.
        Cheque c = currentObject instanceof Cheque ? (Cheque) currentObject : new Cheque();
        // The logged company is set only when missing, so editing a cheque keeps the company it
        // already had.
        if (c.getEmpresa() == null) {
            c.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        c.setConta((ContaValores) pnlConta.getCurrentObject());
        c.setNumero(txtNumero.getInteger());
        c.setFavorecido(txtFavorecido.getText());
        c.setDataEmissao(txtDataEmissao.getDate());
        c.setDataValidade(txtDataValidade.getDate());
        c.setValor(txtValor.getDouble());
        currentObject = c;
    }

    /**
     * Account, number, issue date and a positive value are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first gap, so only one message is shown. Payee and
        // validity date may stay empty, and a value of 0.00 or below counts as missing.
        String erro = null;
        if (pnlConta.getCurrentObject() == null) {
            erro = "Informe a Conta do cheque.";
        } else if (txtNumero.getInteger() == null) {
            erro = "Informe o Número do cheque.";
        } else if (txtDataEmissao.getDate() == null) {
            erro = "Informe a Emissão do cheque.";
        } else if (txtValor.getDouble() == null || txtValor.getDouble() <= 0) {
            erro = "Informe o Valor do cheque.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getChequeDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the number field rather than the account finder above it.
        txtNumero.requestFocus();
    }
}
