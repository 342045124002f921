/*
 * A form for one Titulo. screenToCurrentObject copies the widgets onto the current title, or onto
 * a new one. currentObjectToScreen does the reverse and loads the title's settlements through the
 * title service into a read-only table. isValidBeforeSave runs screenToCurrentObject first, so it
 * checks what is on screen. The pay/receive combo index is the pagRec code. The provision checkbox
 * maps inversely onto provisao: checked is 0, unchecked is 1. For PIS/COFINS apuração,
 * carregaTituloApuracaoPisCofins fills the form and bloqueiaPnlTitulos locks type and value until
 * clearScreen unlocks them.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaColunmModel;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * A title (Titulo) to pay or to receive: the person, dates, value and balance, its account,
 * portfolio and document type, and the settlements made on it (read only). A title is realised
 * (provisao 1) unless marked as a provision.
 */
public class TituloFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(TituloFrame.class);
    /**
     * The array index is the pagRec code, 0 for pay and 1 for receive. Both currentObjectToScreen
     * and screenToCurrentObject convert with getSelectedIndex/setSelectedIndex on that basis.
     */
    private static final String[] PAG_REC = {"0 - Pagar", "1 - Receber"};

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoComboBox cmbPagRec = new ContatoComboBox();
    private final ContatoCheckBox chcProvisao = new ContatoCheckBox();
    private final SearchEntityFrame pnlPessoa = new SearchEntityFrame();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompetencia = new ContatoDateTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtValorSaldo = new ContatoDoubleTextField(2);
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final SearchEntityFrame pnlCarteiraCobranca = new SearchEntityFrame();
    private final SearchEntityFrame pnlTipoDoc = new SearchEntityFrame();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoTable tblBaixas = new ContatoTable();

    public TituloFrame() {
        txtIdentificador.setEditable(false);
        // The balance is never typed. screenToCurrentObject derives it from the value and the
        // previous balance.
        txtValorSaldo.setEditable(false);
        txtValorSaldo.putClientProperty("ACCESS", 0);
        cmbPagRec.setModel(new DefaultComboBoxModel(PAG_REC));
        chcProvisao.setText("Provisão");
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.getLblCustom().setText("Pessoa");
        pnlPlanoConta.getLblCustom().setText("Plano de Contas");
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobranca.getLblCustom().setText("Carteira de Cobrança");
        pnlTipoDoc.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());
        pnlTipoDoc.getLblCustom().setText("Tipo de Documento");
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Tipo", cmbPagRec, 1, 0);
        Celulas.add(this, null, chcProvisao, 2, 0);
        Celulas.addArea(this, null, pnlPessoa, 0, 1, 5);
        Celulas.add(this, "Emissão", txtDataEmissao, 0, 2);
        Celulas.add(this, "Competência", txtDataCompetencia, 1, 2);
        Celulas.add(this, "Vencimento", txtDataVencimento, 2, 2);
        Celulas.add(this, "Valor", txtValor, 3, 2, 100);
        Celulas.add(this, "Saldo", txtValorSaldo, 4, 2, 100);
        Celulas.addArea(this, null, pnlPlanoConta, 0, 3, 5);
        Celulas.addArea(this, null, pnlCarteiraCobranca, 0, 4, 5);
        Celulas.addArea(this, null, pnlTipoDoc, 0, 5, 5);
        Celulas.add(this, "Observação", txtObservacao, 0, 6, 500);
        // The table starts empty. currentObjectToScreen adds rows only for titles that already
        // have an identifier.
        tblBaixas.setModel(new TituloBaixaTableModel(new ArrayList()));
        tblBaixas.setColumnModel(new TituloBaixaColunmModel(true));
        tblBaixas.setReadOnly();
        Celulas.addArea(this, "Baixas", new JScrollPane(tblBaixas), 0, 7, 5);
    }

    /**
     * A new title: issued today, realised, of the logged company.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Company, installment numbers and registration date are not set here.
        // screenToCurrentObject fills them on the first save, when the title has no company.
        txtDataEmissao.setDate(new Date());
        txtDataCompetencia.setDate(new Date());
        chcProvisao.setSelected(false);
    }

    /**
     * Locks the fields the apuração of PIS or COFINS fills (type and value), which the user
     * must not change.
     */
    public void bloqueiaPnlTitulos() {
        cmbPagRec.setEnabled(false);
        txtValor.setEnabled(false);
    }

    /**
     * The payable of a PIS or COFINS apuração: the value ("valorTitulo") and observation
     * ("observacao") given, and, from the title of the previous apuração
     * ("tituloApuracaoAnterior") when there is one, its person, account, portfolio and document
     * type, due a month after it.
     */
    public void carregaTituloApuracaoPisCofins(HashMap h) {
        Titulo anterior = (Titulo) h.get("tituloApuracaoAnterior");
        // Index 0 makes the apuração title a payable.
        cmbPagRec.setSelectedIndex(0);
        txtValor.setDouble((Double) h.get("valorTitulo"));
        // The balance starts equal to the value, because nothing is settled on the new payable
        // yet.
        txtValorSaldo.setDouble((Double) h.get("valorTitulo"));
        txtObservacao.setText((String) h.get("observacao"));
        if (anterior != null) {
            pnlPessoa.setAndShowCurrentObject(anterior.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(anterior.getPlanoConta());
            pnlCarteiraCobranca.setAndShowCurrentObject(anterior.getCarteiraCobranca());
            pnlTipoDoc.setAndShowCurrentObject(anterior.getTipoDoc());
            if (anterior.getDataVencimento() != null) {
                // The due date is set only when the previous title had one. Otherwise the field
                // keeps whatever it held.
                txtDataVencimento.setDate(DateUtil.nextMonth(anterior.getDataVencimento(), 1));
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
        Titulo t = (Titulo) currentObject;
        // The table is cleared before the null check, so an empty current object leaves no
        // settlements of the previous title on screen.
        tblBaixas.clearTable();
        if (t == null) {
            return;
        }
        txtIdentificador.setLong(t.getIdentificador());
        // A title with no pagRec is shown as pay (index 0).
        cmbPagRec.setSelectedIndex(t.getPagRec() != null ? t.getPagRec() : 0);
        // Only provisao 0 ticks the box. Null and 1 leave it unticked, so saving such a title
        // writes provisao 1.
        chcProvisao.setSelected(t.getProvisao() != null && t.getProvisao() == 0);
        pnlPessoa.setAndShowCurrentObject(t.getPessoa());
        txtDataEmissao.setDate(t.getDataEmissao());
        txtDataCompetencia.setDate(t.getDataCompetencia());
        txtDataVencimento.setDate(t.getDataVencimento());
        txtValor.setDouble(t.getValor());
        txtValorSaldo.setDouble(t.getValorSaldo());
        pnlPlanoConta.setAndShowCurrentObject(t.getPlanoConta());
        pnlCarteiraCobranca.setAndShowCurrentObject(t.getCarteiraCobranca());
        pnlTipoDoc.setAndShowCurrentObject(t.getTipoDoc());
        txtObservacao.setText(t.getObservacao());
        // An unsaved title has no settlements to look up.
        if (t.getIdentificador() != null) {
            tblBaixas.addRows(findBaixas(t), false);
        }
    }

    private List findBaixas(Titulo t) {
        try {
            // Asks the title service operation "findBaixaTitulo", with the title under "titulo",
            // for its BaixaTitulo list.
            return (List) ServiceFactory.getServiceTitulo().execute(CoreRequestContext.newInstance().setAttribute("titulo", t), "findBaixaTitulo");
        } catch (ExceptionService ex) {
            // When the service fails, the error is logged and an empty list is returned. The title
            // is still shown, just without settlements.
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }

    /**
     * A new title's balance is its value; a saved one keeps the balance its settlements left,
     * moved by any change of its value.
     */
    @Override
    public void screenToCurrentObject() {
        // A null or non-Titulo current object starts a new Titulo. Otherwise edits go onto the
        // existing instance.
        Titulo t = currentObject instanceof Titulo ? (Titulo) currentObject : new Titulo();
        // The old value is kept before setValor overwrites it, because the balance is shifted by
        // the difference.
        Double valorAnterior = t.getValor();
        // A missing company marks a title not yet filled here. Company, registration date,
        // not-anticipated flag and installment 1 of 1 are set once and left alone on later edits.
        if (t.getEmpresa() == null) {
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            t.setDataCadastro(new Date());
            t.setAntecipado((short) 0);
            t.setNumParcTituloEstnota((short) 1);
            t.setNumeroParcelas((short) 1);
        }
        t.setPagRec((short) cmbPagRec.getSelectedIndex());
        t.setProvisao(chcProvisao.isSelected() ? (short) 0 : (short) 1);
        t.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        t.setDataEmissao(txtDataEmissao.getDate());
        // When competence is left blank, it falls back to the issue date.
        t.setDataCompetencia(txtDataCompetencia.getDate() != null ? txtDataCompetencia.getDate() : txtDataEmissao.getDate());
        t.setDataVencimento(txtDataVencimento.getDate());
        // The base due date is taken once, from the first due date. Later changes of the due date
        // do not move it.
        if (t.getDataVencimentoBase() == null) {
            t.setDataVencimentoBase(t.getDataVencimento());
        }
        t.setValor(txtValor.getDouble());
        // Example: a saved title has value 100 and balance 40. If its value becomes 120, the
        // balance is 40 + 120 − 100 = 60. If the value drops to 50, the balance becomes −10, which
        // isValidBeforeSave rejects. If the balance or old value is null, the balance is simply
        // the value, or 0 when the value is empty.
        double saldo = t.getValorSaldo() == null || valorAnterior == null ? nz(t.getValor()) : t.getValorSaldo() + nz(t.getValor()) - valorAnterior;
        // Rounds to two decimals to drop floating-point drift. For example, 0.30000000000000004
        // gives round(30.000000000000004) = 30, which is 0.3.
        t.setValorSaldo(Math.round(saldo * 100.0) / 100.0);
        t.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        t.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        t.setTipoDoc((TipoDoc) pnlTipoDoc.getCurrentObject());
        t.setObservacao(txtObservacao.getText());
        currentObject = t;
    }

    /**
     * The person, the dates, a positive value and the account are required; the balance may not
     * go below zero.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Refreshes the current object from the screen before checking. A failed validation
        // therefore still leaves the edits on the current title.
        screenToCurrentObject();
        Titulo t = (Titulo) currentObject;
        String erro = null;
        // Checks run in order and the first failure wins, so only one message is shown at a time.
        if (t.getPessoa() == null) {
            erro = "Informe a Pessoa do título.";
        } else if (t.getDataEmissao() == null || t.getDataVencimento() == null) {
            erro = "Informe as datas de emissão e vencimento do título.";
        } else if (t.getValor() == null || t.getValor() <= 0) {
            erro = "Informe o valor do título.";
        } else if (t.getValorSaldo() < 0) {
            erro = "O valor não pode ser menor que o já baixado do título.";
        } else if (t.getPlanoConta() == null) {
            erro = "Informe o Plano de Contas do título.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // Re-enables the fields bloqueiaPnlTitulos locked. The lock lasts until the screen is
        // cleared.
        super.clearScreen();
        tblBaixas.clearTable();
        cmbPagRec.setEnabled(true);
        txtValor.setEnabled(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTitulo();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Treats a missing value as zero in the balance arithmetic.
     */
    private static double nz(Double d) {
        return d == null ? 0 : d;
    }
}
