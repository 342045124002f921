/*
 * Edits one of the company's own cheques through BasePanel's cycle. currentObjectToScreen fills
 * the fields from the Cheque, screenToCurrentObject writes them back into it or into a new one,
 * and isValidBeforeSave checks the result. Picking a value account in the search panel triggers
 * objectFindChanged, which asks ChequeService for the account's last number and proposes the next
 * one. Validation calls the same service to look for other cheques with this data, and a service
 * failure there blocks the save.
 */
package mentor.gui.frame.financeiro.chequeproprio;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ChequeService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The company's own cheques (Cheque): value account, number, payee, issue and validity dates and
 * value. Choosing the account proposes the number after the last cheque issued on it; a number
 * already used on the account is refused.
 */
public class ChequeProprioFrame extends BasePanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ChequeProprioFrame.class);
    /**
     * Display only. It is set from the loaded cheque and never read back in screenToCurrentObject.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlConta = new SearchEntityFrame();
    private final ContatoIntegerTextField txtNumero = new ContatoIntegerTextField();
    private final ContatoTextField txtFavorecido = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataValidade = new ContatoDateTextField();
    /**
     * Keeps the amount to two decimals.
     */
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);

    public ChequeProprioFrame() {
        txtIdentificador.setEditable(false);
        pnlConta.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        pnlConta.getLblCustom().setText("Conta de Valores");
        // The frame listens to the account search so that picking an account can propose a number.
        pnlConta.addEntityChangedListener(this);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.addArea(this, null, pnlConta, 0, 1, 4);
        Celulas.add(this, "Número", txtNumero, 0, 2, 80);
        Celulas.add(this, "Favorecido", txtFavorecido, 1, 2, 300);
        Celulas.add(this, "Emissão", txtDataEmissao, 0, 3);
        Celulas.add(this, "Validade", txtDataValidade, 1, 3);
        Celulas.add(this, "Valor", txtValor, 2, 3, 100);
    }

    /**
     * Left empty, so this event does nothing here. A number is proposed only from
     * objectFindChanged.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
    }

    /**
     * The account the user picked proposes its next cheque number.
     */
    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        // Clearing the account leaves the number field as it is.
        if (currentObject == null) {
            return;
        }
        try {
            // The account goes to the service under the contaCheque attribute, and the answer is
            // read as an Integer.
            Integer ultimo = (Integer) ServiceFactory.getChequeService().execute(CoreRequestContext.newInstance().setAttribute("contaCheque", currentObject),
                    ChequeService.FIND_NUMERO_ULTIMO_CHEQUE_POR_CONTA_VALOR);
            // Proposes one past the answer, so a last cheque of 120 gives 121. This overwrites any
            // number typed before the account was chosen.
            txtNumero.setInteger(ultimo + 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // On error the number field keeps its previous value.
            DialogsHelper.showError("Erro ao pesquisar o último cheque da conta." + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no cheque loaded the fields keep their contents.
        Cheque c = (Cheque) currentObject;
        if (c == null) {
            return;
        }
        txtIdentificador.setLong(c.getIdentificador());
        pnlConta.setAndShowCurrentObject(c.getConta());
        txtNumero.setInteger(c.getNumero());
        txtFavorecido.setText(c.getFavorecido());
        txtDataEmissao.setDate(c.getDataEmissao());
        txtDataValidade.setDate(c.getDataValidade());
        txtValor.setDouble(c.getValor());
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded cheque so that its identifier and company are kept. Otherwise a new
        // one starts.
        Cheque c = currentObject instanceof Cheque ? (Cheque) currentObject : new Cheque();
        if (c.getEmpresa() == null) {
            // The company is filled only when it is empty, from the logged-in company. Later edits
            // keep the original company.
            c.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        c.setConta((ContaValores) pnlConta.getCurrentObject());
        c.setNumero(txtNumero.getInteger());
        c.setFavorecido(txtFavorecido.getText());
        c.setDataEmissao(txtDataEmissao.getDate());
        c.setDataValidade(txtDataValidade.getDate());
        c.setValor(txtValor.getDouble());
        // The filled cheque becomes currentObject, which isValidBeforeSave then reads.
        currentObject = c;
    }

    /**
     * Account, a number not yet used on it, issue date and a positive value are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first, so currentObject is a Cheque.
        Cheque c = (Cheque) currentObject;
        String erro = null;
        // Checks run in this order and stop at the first failure, so only one message shows. The
        // service lookup runs only when every field check has passed.
        if (c.getConta() == null) {
            erro = "Informe a Conta do cheque.";
        } else if (c.getNumero() == null) {
            erro = "Informe o Número do cheque.";
        } else if (c.getDataEmissao() == null) {
            erro = "Informe a Emissão do cheque.";
        } else if (c.getValor() == null || c.getValor() <= 0) {
            erro = "Informe o Valor do cheque.";
        } else if (numeroUsado(c)) {
            erro = "Já existe um cheque com este número para esta conta.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    /**
     * Passes the cheque to the service's VERIFICAR_DADOS_CHEQUE operation and treats any non-empty
     * list as a number already used on the account.
     */
    private boolean numeroUsado(Cheque c) {
        try {
            List outros = (List) ServiceFactory.getChequeService().execute(CoreRequestContext.newInstance().setAttribute("cheque", c), ChequeService.VERIFICAR_DADOS_CHEQUE);
            return !outros.isEmpty();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service error counts as used, so the save is refused. The user sees the
            // duplicate-number message, and the cause appears only in the log.
            return true;
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new cheque starts dated today.
        txtDataEmissao.setDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getChequeDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the account, whose choice proposes the number.
        pnlConta.requestFocus();
    }
}
