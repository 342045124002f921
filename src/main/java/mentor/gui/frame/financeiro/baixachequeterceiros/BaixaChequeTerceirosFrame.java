/*
 * Edits a record of a third-party cheque being written off, and can optionally generate a
 * financial movement along with it. The base panel hooks move the record between the fields and
 * `currentObject` and check it. `screenToCurrentObject` builds the object that `isValidBeforeSave`
 * and `confirmAction` read, so it has to run before either of them. `afterShow` fills the
 * launch-model combo and refuses to open the form if no models exist. Ticking the checkbox
 * pre-fills the value account from the cheque's latest bordero. Unticking it clears both the
 * account and the movement.
 */
package mentor.gui.frame.financeiro.baixachequeterceiros;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelolancamentobancario.ModeloLancamentoBancarioFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements ItemListener only to react to its own "Gerar Movimento Financeiro" checkbox.
 */
public class BaixaChequeTerceirosFrame extends BasePanel implements ItemListener {

    /**
     * Records the lookup failures raised in afterShow and findUltimaContaValorChq.
     */
    private static final Logger logger = Logger.getLogger(BaixaChequeTerceirosFrame.class);
    // Variables declaration - do not modify
    private ContatoCheckBox chcGerarMovFinanceiro;
    /**
     * Holds no entries until afterShow replaces its model with the launch models that were loaded.
     */
    private ContatoComboBox cmbModeloLancamentoFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * The cheque being written off, which is also the key for the latest-bordero lookup when the
     * checkbox is ticked.
     */
    private SearchEntityFrame pnlCheque;
    private SearchEntityFrame pnlContaValor;
    private ContatoPanel pnlDadosMovimentoFinanceiro;
    /**
     * Read-only, so the linked movement is shown but cannot be chosen here.
     */
    private SearchEntityFrame pnlMovimentoFinanceiro;
    /**
     * Read-only; newAction fills it with the logged-in user.
     */
    private SearchEntityFrame pnlUsuario;
    /**
     * Required by validation and the field that receives first focus.
     */
    private ContatoDateTimeTextField txtDataBaixa;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    // End of variables declaration

    public BaixaChequeTerceirosFrame() {
        // Must come first, because every line below dereferences components that initComponents
        // creates.
        initComponents();
        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlCheque.setBaseDAO(CoreDAOFactory.getInstance().getDAOChequeTerceiros());
        pnlContaValor.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        pnlMovimentoFinanceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAOMovimentoBancario());
        pnlMovimentoFinanceiro.setReadOnly();
        // Ties the visibility of the movement panel (model, account, movement) to the checkbox.
        chcGerarMovFinanceiro.addComponentToControlVisibility(pnlDadosMovimentoFinanceiro);
        // Registered last, after the DAOs are set, so a toggle can already query the services.
        chcGerarMovFinanceiro.addItemListener(this);
    }

    /**
     * Lays out a single GridBagLayout column. Row 0 holds the identifier label, row 1 the
     * identifier, registration date and company, rows 2 to 5 the write-off date and description,
     * rows 6 to 8 the cheque, user and checkbox, and row 9 the movement panel.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataBaixa = new ContatoDateTimeTextField();
        txtObservacao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        pnlCheque = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        chcGerarMovFinanceiro = new ContatoCheckBox();
        pnlDadosMovimentoFinanceiro = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbModeloLancamentoFinanceiro = new ContatoComboBox();
        pnlContaValor = new SearchEntityFrame();
        pnlMovimentoFinanceiro = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCheque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(txtEmpresa, gridBagConstraints);

        chcGerarMovFinanceiro.setText("Gerar Movimento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(chcGerarMovFinanceiro, gridBagConstraints);

        contatoLabel4.setText("Modelo Lancamento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosMovimentoFinanceiro.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosMovimentoFinanceiro.add(cmbModeloLancamentoFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosMovimentoFinanceiro.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosMovimentoFinanceiro.add(pnlMovimentoFinanceiro, gridBagConstraints);

        // The movement panel gets weights of 100 against 0.1 for the checkbox, so it takes almost
        // all extra space and stretches horizontally.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        add(pnlDadosMovimentoFinanceiro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is touched, and the fields keep whatever they showed
        // before.
        BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataBaixa.setDate(vo.getDataBaixa());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            pnlCheque.setCurrentObject(vo.getChequeTerceiros());
            pnlCheque.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            // The flag is numeric, and the rest of the code treats 1 as ticked. The stored account
            // and movement are assigned after it, so they win over anything a listener run
            // triggered here might load or clear.
            chcGerarMovFinanceiro.setSelectedFlag(vo.getGerarMovFinanceiro());
            pnlMovimentoFinanceiro.setCurrentObject(vo.getMovimentoFinanceiro());
            pnlMovimentoFinanceiro.currentObjectToScreen();
            pnlContaValor.setCurrentObject(vo.getContaValor());
            pnlContaValor.currentObjectToScreen();
            cmbModeloLancamentoFinanceiro.setSelectedItem(vo.getModeloLancBancario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built every time, so only values present on screen reach
        // currentObject. Properties of the previously shown record that have no field are not
        // carried over.
        BaixaChequeTerceiros vo = new BaixaChequeTerceiros();
        vo.setChequeTerceiros((ChequeTerceiros) pnlCheque.getCurrentObject());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataBaixa(txtDataBaixa.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // Sets the back-reference so the selected cheque points at this write-off; this is skipped
        // when no cheque is chosen.
        if (vo.getChequeTerceiros() != null) {
            vo.getChequeTerceiros().setBaixaChequeTerceiros(vo);
        }
        vo.setGerarMovFinanceiro(chcGerarMovFinanceiro.isSelectedFlag());
        // Account, model and movement are copied even when the checkbox is off. Validation only
        // demands them when the flag is 1.
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setModeloLancBancario((ModeloLancBancario) cmbModeloLancamentoFinanceiro.getSelectedItem());
        vo.setMovimentoFinanceiro((MovimentoBancario) pnlMovimentoFinanceiro.getCurrentObject());
        vo.setGerarMovFinanceiro(chcGerarMovFinanceiro.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBaixaChequeteTerceiros();
    }

    @Override
    public void getFirstFocus() {
        txtDataBaixa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
        // Reads currentObject, so screenToCurrentObject must have filled it first or the cast
        // object is stale or null.
        retValue = TextValidation.validateRequired(vo.getDataBaixa());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data baixa e obrigatorio");
            txtDataBaixa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo observacao e obrigatorio");
            txtObservacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getChequeTerceiros());
        if (!retValue) {
            DialogsHelper.showInfo("Campo cheque de terceiros e obrigatorio");
            pnlCheque.requestFocus();
            return false;
        }
        // Account and model are only mandatory when a financial movement is to be generated.
        if (vo.getGerarMovFinanceiro() == 1) {
            retValue = TextValidation.validateRequired(vo.getContaValor());
            if (!retValue) {
                DialogsHelper.showInfo("Campo conta valor e obrigatorio");
                pnlContaValor.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getModeloLancBancario());
            if (!retValue) {
                DialogsHelper.showInfo("Campo modelo lancamento e obrigatorio");
                // There is no early return here; the false left in retValue is what the final
                // return passes back.
                cmbModeloLancamentoFinanceiro.requestFocus();
            }
        }
        // True only if every check that ran passed.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        txtDataCadastro.setDate(new Date());
        txtDataBaixa.setDate(new Date());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String msgModeloLancamentoBancario = "Primeiro, cadastre os Modelos de Lancamento Financeiro";
        List lista = null;
        // Lista de Modelo Lancamento Bancario
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getModeloLancBancarioDAO(), "nome");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(ModeloLancamentoBancarioFrame.class).setTexto(msgModeloLancamentoBancario));
        } else {
            // The combo gets a snapshot array of the list, so later changes to the list are not
            // reflected.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbModeloLancamentoFinanceiro.setModel(model);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (chcGerarMovFinanceiro.isSelected()) {
            findUltimaContaValorChq();
        } else {
            clearDataMov();
        }
    }

    /**
     * Clears the held objects and also calls clear on both panels, so the text shown is reset as
     * well as the selection.
     */
    private void clearDataMov() {
        pnlMovimentoFinanceiro.setCurrentObject(null);
        pnlContaValor.setCurrentObject(null);
        pnlMovimentoFinanceiro.clear();
        pnlContaValor.clear();
    }

    /**
     * Asks the bordero service for the latest bordero of the chosen cheque and copies the value
     * account of that bordero's credit movement into pnlContaValor. It returns without changing
     * anything when no cheque is selected, no bordero is found, or the bordero has no credit
     * movement.
     */
    private void findUltimaContaValorChq() {
        try {
            ChequeTerceiros ch = (ChequeTerceiros) pnlCheque.getCurrentObject();
            if (ch == null) {
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            // The service reads the cheque from the request attribute "chequeTerceiros", so the
            // key must match what findUltimoBorderoChequeTerceiros expects.
            cq.setAttribute("chequeTerceiros", ch);
            BorderoChequeTerceirosMovBancario bord = (BorderoChequeTerceirosMovBancario) ServiceFactory.getServiceBorderoChequesTerceiros().execute(cq, "findUltimoBorderoChequeTerceiros");
            if (bord == null || bord.getMovimentoBancarioCredito() == null) {
                return;
            }
            pnlContaValor.setCurrentObject(bord.getMovimentoBancarioCredito().getContaValor());
            pnlContaValor.currentObjectToScreen();
        } catch (ExceptionService ex) {
            // Failures are logged and shown to the user instead of propagated, so toggling the
            // checkbox never throws.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a conta de valor utilizada.");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Works on the already built and validated currentObject. Generation runs before
        // super.confirmAction, so if it throws ExceptionService the base confirm step is never
        // reached.
        BaixaChequeTerceiros vo = (BaixaChequeTerceiros) currentObject;
        if (vo.getGerarMovFinanceiro() == 1) {
            // The utility receives the whole write-off, including the account and launch model
            // that validation required for this case.
            CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarMovimentoFinanceiro(vo);
        }
        super.confirmAction();
    }
}
