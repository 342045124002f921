/*
 * Edits one third-party cheque as a form: buildInfo picks the cheque object and fills the fields,
 * screenToCurrentObject copies the fields back into that same object, and isValidBeforeSave checks
 * the copied values before the save goes through getDAO. The issuer and the portfolio are chosen
 * in search panels backed by the person and billing-portfolio DAOs, and the other fields are plain
 * text, integer, date and decimal inputs. Because screenToCurrentObject writes into whatever
 * cheque buildInfo set, a cheque passed in is changed in place rather than copied.
 */
package mentor.gui.frame.financeiro.chequeterceiros;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A third-party cheque (ChequeTerceiros): bank, agency, account and number, the issuer, the
 * billing portfolio it is deposited through (whose value account must be the settlement's),
 * entry and due dates and value.
 */
public class ChequeTerceirosFrame extends BasePanel {

    private final ContatoTextField txtBanco = new ContatoTextField();
    private final ContatoTextField txtAgencia = new ContatoTextField();
    private final ContatoTextField txtContaCorrente = new ContatoTextField();
    private final ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
    private final SearchEntityFrame pnlPessoa = new SearchEntityFrame();
    private final SearchEntityFrame pnlCarteiraCobranca = new SearchEntityFrame();
    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);

    public ChequeTerceirosFrame() {
        Celulas.add(this, "Banco", txtBanco, 0, 0, 60);
        Celulas.add(this, "Agência", txtAgencia, 1, 0, 80);
        Celulas.add(this, "Conta Corrente", txtContaCorrente, 2, 0, 120);
        Celulas.add(this, "Número", txtNumero, 3, 0, 80);
        // The issuer search looks up persons through the person DAO, and its label reads Emitente
        // instead of the panel's own.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.getLblCustom().setText("Emitente");
        Celulas.addArea(this, null, pnlPessoa, 0, 1, 4);
        // The portfolio search reads billing portfolios through the core DAO factory, not the GUI
        // factory used for persons.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobranca.getLblCustom().setText("Carteira de Cobrança");
        Celulas.addArea(this, null, pnlCarteiraCobranca, 0, 2, 4);
        Celulas.add(this, "Data de Entrada", txtDataEntrada, 0, 3);
        Celulas.add(this, "Vencimento", txtDataVencimento, 1, 3);
        Celulas.add(this, "Valor", txtValor, 2, 3, 100);
    }

    /**
     * Starts the cheque: the given one (a copy of the last cheque typed, or one being edited), or
     * a new one from the payer of the titles, entering today. The representative of the titles is
     * not kept on the cheque.
     */
    public void buildInfo(Pessoa responsavel, Representante rep, ChequeTerceiros base) {
        // A given cheque becomes the current object itself, so later screen edits land on that
        // instance; with none, a new cheque gets only the payer as issuer and the current date and
        // time as entry date, leaving bank, number, portfolio, due date and value empty.
        if (base != null) {
            currentObject = base;
        } else {
            ChequeTerceiros c = new ChequeTerceiros();
            c.setPessoa(responsavel);
            c.setDataEntrada(new Date());
            currentObject = c;
        }
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        ChequeTerceiros c = (ChequeTerceiros) currentObject;
        // With no current cheque the fields are left as they were.
        if (c == null) {
            return;
        }
        txtBanco.setText(c.getBanco());
        txtAgencia.setText(c.getAgencia());
        txtContaCorrente.setText(c.getContaCorrente());
        txtNumero.setInteger(c.getNumero());
        pnlPessoa.setAndShowCurrentObject(c.getPessoa());
        pnlCarteiraCobranca.setAndShowCurrentObject(c.getCarteiraCobranca());
        txtDataEntrada.setDate(c.getDataEntrada());
        txtDataVencimento.setDate(c.getDataVencimento());
        txtValor.setDouble(c.getValor());
    }

    @Override
    public void screenToCurrentObject() {
        // Falls back to a new cheque when the current object is null or of another type, so the
        // copied values always have a target.
        ChequeTerceiros c = currentObject instanceof ChequeTerceiros ? (ChequeTerceiros) currentObject : new ChequeTerceiros();
        c.setBanco(txtBanco.getText());
        c.setAgencia(txtAgencia.getText());
        c.setContaCorrente(txtContaCorrente.getText());
        c.setNumero(txtNumero.getInteger());
        // The search panels' current objects are cast to the entity types their DAOs serve.
        c.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        c.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        c.setDataEntrada(txtDataEntrada.getDate());
        c.setDataVencimento(txtDataVencimento.getDate());
        c.setValor(txtValor.getDouble());
        currentObject = c;
    }

    /**
     * Bank, number, issuer, portfolio, due date and a positive value are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        ChequeTerceiros c = (ChequeTerceiros) currentObject;
        String erro = null;
        // Checks run in the order shown and only the first failure is reported; a bank of only
        // spaces counts as missing, and a value of 0.0 or below fails, so a cheque of 0.0 is
        // refused like one with no value. Agency, account and entry date are not checked.
        if (c.getBanco() == null || c.getBanco().trim().isEmpty()) {
            erro = "Informe o Banco do cheque.";
        } else if (c.getNumero() == null) {
            erro = "Informe o Número do cheque.";
        } else if (c.getPessoa() == null) {
            erro = "Informe o Emitente do cheque.";
        } else if (c.getCarteiraCobranca() == null) {
            erro = "Informe a Carteira de Cobrança do cheque.";
        } else if (c.getDataVencimento() == null) {
            erro = "Informe o Vencimento do cheque.";
        } else if (c.getValor() == null || c.getValor() <= 0) {
            erro = "Informe o Valor do cheque.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Saving and loading go through the third-party cheque DAO of the core factory.
        return CoreDAOFactory.getInstance().getDAOChequeTerceiros();
    }

    @Override
    public void getFirstFocus() {
        txtBanco.requestFocus();
    }
}
