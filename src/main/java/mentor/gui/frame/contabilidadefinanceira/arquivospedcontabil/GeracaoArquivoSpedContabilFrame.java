/*
 * Collects the parameters of the Sped Contábil (ECD) bookkeeping file in a Swing panel, checks
 * them, and hands a CoreRequestContext to a service that writes the text file. The constructor
 * builds the widgets, fills the signer and attachment tables, applies defaults and then wires one
 * actionPerformed dispatcher, in that order, because each step uses widgets the earlier ones
 * create. Pressing Gerar Arquivo shows a checklist, then asks the service for referential plans
 * that lack a responsible entity. Only when none come back does btnGerarArquivoActionPerformed
 * check the fields, stopping at the first failure. The finished request goes to gerarArquivo,
 * which picks a service method by year and runs it as a MentorRunnable registered with MainFrame.
 * The period bounds from getDataInicial and getDataFim feed the arquivamento check, the
 * encerramento lookup and the referential lookup.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ800ColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ800TableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ801ColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.ArquivoAnexoJ801TableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedColumnModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model.AssinanteArqSpedTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

/**
 * Implements AfterShow for the Junta Comercial check in afterShow. Implements ActionListener so
 * that a single actionPerformed routes every button, radio and checkbox registered in initEvents,
 * telling them apart by event source.
 */
public class GeracaoArquivoSpedContabilFrame extends javax.swing.JPanel implements AfterShow, ActionListener {

    private final static Logger logger = Logger.getLogger(GeracaoArquivoSpedContabilFrame.class);
    /**
     * Holds the request of the latest generation attempt. It is replaced each time
     * btnGerarArquivoActionPerformed gets past validation, and the background task works on the
     * reference handed to gerarArquivo. varificarExistenciaEncerramento and
     * entidadePcReferencialIsValid declare their own local r, so their lookups leave this field
     * untouched.
     */
    private CoreRequestContext r;
    /**
     * Situation codes sent as the request's "situacao": abertura 0, cisão 1, fusão 2, incorporação
     * 3, extinção 4. btnGerarArquivoActionPerformed sends -1 when Outros or no button of
     * btgSituacao is selected.
     */
    public static int CISAO = 1;
    public static int INCORPORACAO = 3;
    public static int EXTINSAO = 4;
    public static int ABERTURA = 0;
    public static int FUSAO = 2;
    public static String CVM = "03";
    public static String BANCO_CENTRAL = "01";
    public static String SUSEP = "02";
    public static String ANTT = "04";

    /**
     * The order matters. initComponents must create every widget before the table, field and
     * listener setup touches them. initFields selects Gerar Balancete before initEvents syncs the
     * balancete options to it, and the defaults are set before any listener exists.
     */
    public GeracaoArquivoSpedContabilFrame() {
        initComponents();
        initProperties();
        initTblAssinantes();
        initTblArquivosAnexos();
        initFields();
        initEvents();
    }

    /**
     * Adds a blank signer row for the user to fill in. validarAssinantes rejects it until name,
     * CPF and function are set, plus CRC, email and phone when the function code is 900 or 910.
     */
    private void btnAdicionarAssinanteActionPerformed() {
        tblAssinantes.addRow(new AssinanteArqSped());
    }

    /**
     * Reads the form, checks the fields in a fixed order and builds the service request. On the
     * first failed check it shows one message, moves focus to the offending widget and returns, so
     * nothing reaches gerarArquivo. Only a form that passes every check produces a request.
     */
    private void btnGerarArquivoActionPerformed() {
        Integer numOrdem = txtNumeroOrdem.getInteger();
        String natOp = txtNaturezaOperacao.getText();
        Date dataArquivamento = txtDataArquivamento.getDate();
        Date dataEncerramentoExercicio = txtDataEncerramentoExercicio.getDate();
        String instituicao = null;
        Integer situacao = null;
        String pathArquivo = txtArquivo.getText();
        List assinantes = tblAssinantes.getObjects();
        List assinantesSub = tblAssinantesSub.getObjects();

        Short gerarBlocoJ800 = null;
        Short gerarBlocoJ801 = null;

        // btgSituacao allows at most one selected button. Outros, or no selection at all, falls
        // through to -1, so situacao ends as one of -1, 0, 1, 2, 3 or 4.
        if (rdbCisao.isSelected()) {
            situacao = CISAO;
        } else if (rdbAbertura.isSelected()) {
            situacao = ABERTURA;
        } else if (rdbFusao.isSelected()) {
            situacao = FUSAO;
        } else if (rdbIncorporacao.isSelected()) {
            situacao = INCORPORACAO;
        } else if (rdbExtinsao.isSelected()) {
            situacao = EXTINSAO;
        } else {
            situacao = -1;
        }
        // Month limits apply only in monthly mode. Annual mode ignores txtMes here, in the
        // request and in getDataFim.
        if (rdbMensal.isSelected()
                && ((txtMes.getInteger() == null) || txtMes.getInteger() <= 0
                || txtMes.getInteger() > 12)) {
            DialogsHelper.showError("Mês é obrigatório e deve estar entre 1 e 12.");
            txtMes.requestFocus();
            return;
        }
        // The year is required in both modes and must lie in 1 to 9999. This also guarantees that
        // the "ano" attribute read and unboxed in gerarArquivo's year dispatch is not null.
        if (txtAno.getInteger() == null || (txtAno.getInteger() <= 0 || txtAno.getInteger() > 9999)) {
            DialogsHelper.showError("Ano é obrigatório e deve ser válido.");
            txtAno.requestFocus();
            return;
        }

        // getInteger yields null when the field holds no number, so an empty Número de Ordem stops
        // generation here.
        if (numOrdem == null) {
            DialogsHelper.showError("Número de Ordem é obrigatório!");
            txtNumeroOrdem.requestFocus();
            return;
        }
        if ((natOp == null) || (natOp.trim().length() < 1)) {
            DialogsHelper.showError("Natureza de Operação é obrigatório!");
            txtNaturezaOperacao.requestFocus();
            return;
        }
        if (dataArquivamento == null) {
            DialogsHelper.showError("Data de Arquivamento é obrigatório!");
            txtDataArquivamento.requestFocus();
            return;
        }
        // The archiving date may not fall after the period end from getDataFim. In annual mode
        // with ano 2016 the limit is 31/12/2016, so an arquivamento date of 02/01/2017 is
        // rejected, while 31/12/2016 itself passes because after() is strict.
        if (dataArquivamento.after(getDataFim())) {
            DialogsHelper.showError("Data de Arquivamento deve ser menor ou igual a Data Final da escrituração!");
            txtDataArquivamento.requestFocus();
            return;
        }
        if (dataEncerramentoExercicio == null) {
            DialogsHelper.showError("Data de Encerramento do Exercício Social é obrigatório!");
            txtDataEncerramentoExercicio.requestFocus();
            return;
        }
        // An index of -1 means no item is selected. initFields selects index 0, so this fires only
        // if the selection is cleared later.
        if (cmbSituacaoInicioPeriodo.getSelectedIndex() < 0) {
            DialogsHelper.showError("Informe a situaçao de início de período!");
            cmbSituacaoInicioPeriodo.requestFocus();
            return;
        }
        // The replacement NIRE is demanded only for 'Substituta com troca de NIRE'.
        // Whitespace-only text counts as empty because of trim().
        if (rdbFinalidadeSubstitutaTrocaNire.isSelected() && ((txtNireSubstituicao.getText() == null) || txtNireSubstituicao.getText().trim().length() == 0)) {
            DialogsHelper.showError("Para a finalidade de emissão 'Substituta com troca de NIRE' deve ser informado o campo NIRE Substituição");
            txtNireSubstituicao.requestFocus();
            return;
        }
        // The hash is demanded only when plain 'Substituta' is selected. 'Substituta sem NIRE' and
        // the NIRE-change option enable the hash field in actionPerformed but are not checked for
        // it here.
        if (rdbFinalidadeSubstituta.isSelected() && ((txtHashSubstituicao.getText() == null) || txtHashSubstituicao.getText().trim().length() == 0)) {
            DialogsHelper.showError("Para a finalidade de emissão 'Substituta' deve ser informado o campo Hash da escrituração substituída!");
            txtHashSubstituicao.requestFocus();
            return;
        }
        if (cmbIndicadorEntidade.getSelectedIndex() < 0) {
            DialogsHelper.showError("Informe o campo Entidade sujeita a auditoria independente!");
            cmbIndicadorEntidade.requestFocus();
            return;
        }
        if (cmbTipoECD.getSelectedIndex() < 0) {
            DialogsHelper.showError("Informe o campo Tipo de ECD!");
            cmbTipoECD.requestFocus();
            return;
        }

        // Index 2 is the third item of cmbTipoECD, "2 - ECD da SCP". The check trims the code, but
        // the request later carries txtCodigoSCP's text untrimmed.
        if (cmbTipoECD.getSelectedIndex() == 2 && ((txtCodigoSCP.getText() == null) || txtCodigoSCP.getText().trim().length() == 0)) {
            DialogsHelper.showError("Informe o campo Código SCP quando o tipo de ECD for 'ECD de SCP'.");
            txtCodigoSCP.requestFocus();
            return;
        }
        // If the DRE result entry is requested, an account must be chosen. Otherwise the else-if
        // runs the level test whenever any account is chosen, with or without the checkbox. So an
        // account left in the finder can block generation even when the DRE entry is off.
        if (chcGerarLancamentoResultadoDRE.isSelected() && (pnlPlanoContaResultadoDRE.getCurrentObject() == null)) {
            DialogsHelper.showError("Informe o Plano de Conta de Resultado quando for gerar o Lançamento de Resultado na DRE");
            pnlPlanoContaResultadoDRE.requestFocus();
            return;
        } else if (((PlanoConta) pnlPlanoContaResultadoDRE.getCurrentObject()) != null) {
            // UtilityPlanoConta derives the level character from the account code. Only '1' is
            // accepted, so a deeper account such as a level-2 code is refused.
            char nivel = UtilityPlanoConta.getNivelPlanoContaChar(((PlanoConta) pnlPlanoContaResultadoDRE.getCurrentObject()).getCodigo());
            if (nivel != '1') {
                DialogsHelper.showError("Plano de Conta de Resultado da DRE deve ser sintético nível 1!");
                pnlPlanoContaResultadoDRE.requestFocus();
                return;
            }
        }

        // Signer validation must run before the request is built. getAssinantesHash calls
        // getFuncao().getDescricao() on every row and relies on the check that each row has a
        // function.
        if (!validarAssinantes(assinantes)) {
            return;
        }

        if (!validarAssinantesSub(assinantesSub)) {
            return;
        }

        // txtArquivo is not editable, so the path normally comes only from btnProcurar's chooser.
        // An empty path therefore means the chooser was never confirmed.
        if ((pathArquivo == null) || (pathArquivo.trim().length() < 1)) {
            DialogsHelper.showError("Diretório do arquivo é obrigatório!");
            btnProcurar.requestFocus();
            return;
        }
        // The J800 and J801 flags travel as Short 1 or 0. The attachment rows of both tables are
        // sent whatever the flags say.
        if (chcGerarBlocoJ800.isSelected()) {
            gerarBlocoJ800 = 1;
        } else {
            gerarBlocoJ800 = 0;
        }
        if (chcGerarBlocoJ801.isSelected()) {
            gerarBlocoJ801 = 1;
        } else {
            gerarBlocoJ801 = 0;
        }
        // 1 only when Sim is selected. habilitaDesabilitaEscrituracaoConsolidada forces Não
        // whenever Bloco K is unchecked, so without Bloco K this normally stays 0.
        Short escrituracaoConsolidada = 0;
        if (rdbEscConsolidadaSim.isSelected()) {
            escrituracaoConsolidada = 1;
        }
        // A fresh request is built for every successful click and also stored in the field r.
        r = new CoreRequestContext();
        if (rdbMensal.isSelected()) {
            r.setAttribute("mes", txtMes.getInteger());
        }
        r.setAttribute("ano", txtAno.getInteger());
        r.setAttribute("numOrdem", numOrdem);
        r.setAttribute("natOperacao", natOp);
        r.setAttribute("dataArquivamento", dataArquivamento);
        r.setAttribute("dataEncerramentoExercicio", dataEncerramentoExercicio);
        r.setAttribute("situacao", situacao);
        r.setAttribute("instituicao", instituicao);
        // Signers go in twice: as the AssinanteArqSped rows themselves and as the HashMap lists
        // from getAssinantesHash and getAssinantesSubHash, whose keys are the row fields in upper
        // case.
        r.setAttribute("assinantes", assinantes);
        r.setAttribute("assinantesHash", getAssinantesHash(assinantes));
        r.setAttribute("assinantesSub", assinantesSub);
        r.setAttribute("assinantesSubHash", getAssinantesSubHash(assinantesSub));
        r.setAttribute("diretorioArquivo", pathArquivo);
        r.setAttribute("gerarBalancete", chcGerarBalancete.isSelected());
        // Sends 2 when rdbTpBalancete2 is selected and 1 otherwise, including when Gerar Balancete
        // is unchecked and both radios are hidden.
        r.setAttribute("tipoDemBalancete", (rdbTpBalancete2.isSelected() ? 2 : 1));
        // The company group and the empresa are read from the logged company at click time, not
        // when the panel was built.
        r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        r.setAttribute("gerarBlocoJ800", gerarBlocoJ800);
        // "arquivosAnexos" holds only the CAMINHO_ARQUIVO paths of the J800 rows, while
        // "arquivosAnexosJ800" carries the full row maps. J801 rows go only as full maps.
        r.setAttribute("arquivosAnexos", getArquivosAnexos());
        r.setAttribute("arquivosAnexosJ800", tblArquivosAnexosJ800.getObjects());
        r.setAttribute("gerarBlocoJ801", gerarBlocoJ801);
        r.setAttribute("arquivosAnexosJ801", tblArquivosAnexosJ801.getObjects());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The combo's selected index is sent as the code itself. The item order in initComponents,
        // 0 to 3, must match the codes shown in the item texts.
        r.setAttribute("situacaoInicioPeriodo", cmbSituacaoInicioPeriodo.getSelectedIndex());
        // Sends 0 when the company is marked as having no NIRE and 1 otherwise.
        r.setAttribute("existenciaNIRE", rdbNaoExisteNIRE.isSelected() ? 0 : 1);
        r.setAttribute("finalidadeEscrituracao", getFinalidadeEscrituracao());
        // Both texts are trimmed here. When a finalidade disables the hash or NIRE field,
        // habilitaDesabilita... clears it, so those cases send an empty string.
        r.setAttribute("hashSubstituicao", txtHashSubstituicao.getText().trim());
        r.setAttribute("substituicaoNIRE", txtNireSubstituicao.getText().trim());
        r.setAttribute("entidade", cmbIndicadorEntidade.getSelectedIndex());
        r.setAttribute("tipoECD", cmbTipoECD.getSelectedIndex());
        r.setAttribute("codigoSCP", txtCodigoSCP.getText());
        r.setAttribute("contasZeradasDRE", chcDREContasZeradas.isSelectedFlag());
        r.setAttribute("saldosComMovimentacoes", chcSaldoComMovimentacoes.isSelectedFlag());
        r.setAttribute("escrituracaoConsolidada", escrituracaoConsolidada);
        r.setAttribute("gerarBlocoK", chcGerarBlocoK.isSelectedFlag());
        r.setAttribute("gerarLancamentoResultadoDRE", chcGerarLancamentoResultadoDRE.isSelectedFlag());
        r.setAttribute("planoContaLancamentoResultadoDRE", (PlanoConta) pnlPlanoContaResultadoDRE.getCurrentObject());

        // Validation is complete at this point. gerarArquivo only chooses the service method and
        // starts the work.
        gerarArquivo(r);
    }

    /**
     * Offers "sped_contabil" with a txt extension, as built by the file utility, as the suggested
     * name. A cancelled chooser returns null and leaves the previous path in place.
     */
    private void btnProcurarActionPerformed() {
        String arquivo = "sped_contabil";
        File f;

        f = ContatoFileChooserUtilities.getDirectoryToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    /**
     * Removes the selected rows, including the contador and company rows that initTblAssinantes
     * pre-fills.
     */
    private void btnRemoverAssinanteActionPerformed() {
        tblAssinantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Builds the layout. The first tab set holds Dados, Assinantes, Bloco J (with its own J150,
     * J800 and J801 tabs) and Ano Calendário 2016, and a bottom panel holds the directory field
     * and the generate button. Only construction and placement happen here. Defaults, table models
     * and listeners come from the init methods the constructor calls afterwards.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        btgSituacao = new contato.swing.ContatoButtonGroup();
        btgInstituicao = new contato.swing.ContatoButtonGroup();
        btgTipoArquivo = new contato.swing.ContatoButtonGroup();
        btgTipoBalancete = new contato.swing.ContatoButtonGroup();
        groupExistenciaNire = new contato.swing.ContatoButtonGroup();
        groupFinalidadeEscrituracao = new contato.swing.ContatoButtonGroup();
        groupEscrituracaoContabilConsolidada = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbCisao = new contato.swing.ContatoRadioButton();
        rdbIncorporacao = new contato.swing.ContatoRadioButton();
        rdbExtinsao = new contato.swing.ContatoRadioButton();
        rdbAbertura = new contato.swing.ContatoRadioButton();
        rdbFusao = new contato.swing.ContatoRadioButton();
        rdbOutros = new contato.swing.ContatoRadioButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblNumeroOrdem = new contato.swing.ContatoLabel();
        txtNumeroOrdem = new contato.swing.ContatoIntegerTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtNaturezaOperacao = new contato.swing.ContatoTextField();
        lblDataArquivamento = new contato.swing.ContatoLabel();
        txtDataArquivamento = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtMes = new contato.swing.ContatoIntegerTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtAno = new contato.swing.ContatoIntegerTextField();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbAnual = new contato.swing.ContatoRadioButton();
        rdbMensal = new contato.swing.ContatoRadioButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbTpBalancete2 = new contato.swing.ContatoRadioButton();
        rdbTpBalancete1 = new contato.swing.ContatoRadioButton();
        chcGerarBalancete = new contato.swing.ContatoCheckBox();
        lblDataArquivamento1 = new contato.swing.ContatoLabel();
        txtDataEncerramentoExercicio = new contato.swing.ContatoDateTextField();
        chcSaldoComMovimentacoes = new contato.swing.ContatoCheckBox();
        cmbSituacaoInicioPeriodo = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        rdbNaoExisteNIRE = new contato.swing.ContatoRadioButton();
        rdbExisteNIRE = new contato.swing.ContatoRadioButton();
        contatoPanel9 = new contato.swing.ContatoPanel();
        rdbFinalidadeOriginal = new contato.swing.ContatoRadioButton();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtNireSubstituicao = new contato.swing.ContatoTextField();
        rdbFinalidadeSubstituta = new contato.swing.ContatoRadioButton();
        rdbFinalidadeSubstitutaSemNire = new contato.swing.ContatoRadioButton();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtHashSubstituicao = new contato.swing.ContatoTextField();
        rdbFinalidadeSubstitutaTrocaNire = new contato.swing.ContatoRadioButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        cmbIndicadorEntidade = new contato.swing.ContatoComboBox();
        contatoLabel8 = new contato.swing.ContatoLabel();
        cmbTipoECD = new contato.swing.ContatoComboBox();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtCodigoSCP = new contato.swing.ContatoTextField();
        contatoPanel15 = new contato.swing.ContatoPanel();
        contatoPanel12 = new contato.swing.ContatoPanel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        btnAdicionarAssinante = new contato.swing.ContatoButton();
        btnRemoverAssinante = new contato.swing.ContatoButton();
        btnPesquisarAssinante = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblAssinantes = new contato.swing.ContatoTable();
        contatoPanel13 = new contato.swing.ContatoPanel();
        contatoPanel14 = new contato.swing.ContatoPanel();
        btnAdicionarAssinanteSub = new contato.swing.ContatoButton();
        btnRemoverAssinanteSub = new contato.swing.ContatoButton();
        btnPesquisarAssinanteSub = new contato.swing.ContatoButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblAssinantesSub = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        pnlBlocoJ150 = new contato.swing.ContatoPanel();
        chcDREContasZeradas = new contato.swing.ContatoCheckBox();
        chcGerarLancamentoResultadoDRE = new contato.swing.ContatoCheckBox();
        pnlPlanoContaResultadoDRE = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlBlocoJ800 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblArquivosAnexosJ800 = new contato.swing.ContatoTable();
        btnAdicionarArquivosAnexosJ800 = new contato.swing.ContatoButton();
        btnRemoverArquivosAnexosJ800 = new contato.swing.ContatoButton();
        chcGerarBlocoJ800 = new contato.swing.ContatoCheckBox();
        pnlBlocoJ801 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblArquivosAnexosJ801 = new contato.swing.ContatoTable();
        btnAdicionarArquivosAnexosJ801 = new contato.swing.ContatoButton();
        btnRemoverArquivosAnexosJ801 = new contato.swing.ContatoButton();
        chcGerarBlocoJ801 = new contato.swing.ContatoCheckBox();
        contatoPanel11 = new contato.swing.ContatoPanel();
        pnlEscrituracaoConsolidada = new contato.swing.ContatoPanel();
        rdbEscConsolidadaSim = new contato.swing.ContatoRadioButton();
        rdbEscConsolidadaNao = new contato.swing.ContatoRadioButton();
        chcGerarBlocoK = new contato.swing.ContatoCheckBox();
        contatoPanel16 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnProcurar = new contato.swing.ContatoSearchButton();
        txtArquivo = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        btnGerarArquivo = new contato.swing.ContatoConfirmButton();

        setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(1334, 650));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1334, 650));

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Situação Especial"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(400, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(400, 50));

        // Grouping the six situation radios allows at most one to be selected, which the if/else
        // chain in btnGerarArquivoActionPerformed relies on.
        btgSituacao.add(rdbCisao);
        rdbCisao.setText("Cisão");
        contatoPanel1.add(rdbCisao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbIncorporacao);
        rdbIncorporacao.setText("Incorporação");
        contatoPanel1.add(rdbIncorporacao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbExtinsao);
        rdbExtinsao.setText("Extinção");
        contatoPanel1.add(rdbExtinsao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbAbertura);
        rdbAbertura.setText("Abertura");
        contatoPanel1.add(rdbAbertura, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbFusao);
        rdbFusao.setText("Fusão");
        contatoPanel1.add(rdbFusao, new java.awt.GridBagConstraints());

        btgSituacao.add(rdbOutros);
        rdbOutros.setText("Outros");
        contatoPanel1.add(rdbOutros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(750, 180));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(750, 200));

        lblNumeroOrdem.setText("Numero de Ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(lblNumeroOrdem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtNumeroOrdem, gridBagConstraints);

        contatoLabel4.setText("Natureza de Operacao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        txtNaturezaOperacao.setColuns(80);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtNaturezaOperacao, gridBagConstraints);

        lblDataArquivamento.setText("Data Encerramento Exercicio Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 8, 0, 0);
        contatoPanel3.add(lblDataArquivamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataArquivamento, gridBagConstraints);

        contatoLabel1.setText("Mes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtMes, gridBagConstraints);

        contatoLabel2.setText("Ano");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtAno, gridBagConstraints);

        // Anual and Mensal share a group. This choice decides whether txtMes counts in getDataFim,
        // getDataInicial and the request, and initFields starts on Anual.
        btgTipoArquivo.add(rdbAnual);
        rdbAnual.setText("Anual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbAnual, gridBagConstraints);

        btgTipoArquivo.add(rdbMensal);
        rdbMensal.setText("Mensal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(rdbMensal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(594, 150));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(594, 150));

        // The two balancete types share a group. Their visibility, together with
        // chcDREContasZeradas, follows chcGerarBalancete through
        // chcGerarBalanceteItemStateChanged.
        btgTipoBalancete.add(rdbTpBalancete2);
        rdbTpBalancete2.setText("Demonstrações consolidadas ou de outros empresários ou sociedades empresárias.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbTpBalancete2, gridBagConstraints);

        btgTipoBalancete.add(rdbTpBalancete1);
        rdbTpBalancete1.setText("Demonstrações contábeis do empresário ou sociedade empresária a que se refere a escrituração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(rdbTpBalancete1, gridBagConstraints);

        chcGerarBalancete.setText("Gerar Balancete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
        contatoPanel5.add(chcGerarBalancete, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        lblDataArquivamento1.setText("Data do Arquivamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel3.add(lblDataArquivamento1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        contatoPanel3.add(txtDataEncerramentoExercicio, gridBagConstraints);

        // Sent as "saldosComMovimentacoes". afterShow selects it each time it runs.
        chcSaldoComMovimentacoes.setText("Imprimir somente as contas que tiveram movimentaçoes (Registros I155)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel3.add(chcSaldoComMovimentacoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        // Item order is significant because the selected index, not the text, becomes
        // "situacaoInicioPeriodo". Item 0 is chosen in initFields.
        cmbSituacaoInicioPeriodo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"0 - Normal (Início no primeiro dia do ano)", "1 - Abertura", "2 - Resultante de cisão/fusão ou remanescente de cisão, ou realizou incorporação", "3 - Início de obrigatoriedade da entrega da ECD no curso do ano calendário"}));
        cmbSituacaoInicioPeriodo.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbSituacaoInicioPeriodo.setName("");
        cmbSituacaoInicioPeriodo.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbSituacaoInicioPeriodo, gridBagConstraints);

        contatoLabel5.setText("Tipo de  ECD:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Existência de NIRE"));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(400, 70));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(400, 70));

        groupExistenciaNire.add(rdbNaoExisteNIRE);
        rdbNaoExisteNIRE.setText("Empresa não  possui registro na  Junta Comercial (não  possui NIRE)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(rdbNaoExisteNIRE, gridBagConstraints);

        groupExistenciaNire.add(rdbExisteNIRE);
        rdbExisteNIRE.setText("Empresa possui  registro na Junta  Comercial (possui  NIRE)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(rdbExisteNIRE, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 12, 0, 0);
        contatoPanel6.add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Finalidade da Escrituração"));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(750, 120));
        contatoPanel9.setPreferredSize(new java.awt.Dimension(750, 120));

        groupFinalidadeEscrituracao.add(rdbFinalidadeOriginal);
        rdbFinalidadeOriginal.setText("Original");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel9.add(rdbFinalidadeOriginal, gridBagConstraints);

        contatoLabel6.setText("Hash Escrituração Substituída: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(txtNireSubstituicao, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstituta);
        rdbFinalidadeSubstituta.setText("Substituta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstituta, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstitutaSemNire);
        rdbFinalidadeSubstitutaSemNire.setText("Substituta sem NIRE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstitutaSemNire, gridBagConstraints);

        contatoLabel10.setText("NIRE Substituição:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(txtHashSubstituicao, gridBagConstraints);

        groupFinalidadeEscrituracao.add(rdbFinalidadeSubstitutaTrocaNire);
        rdbFinalidadeSubstitutaTrocaNire.setText("Substituta com troca de  NIRE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(rdbFinalidadeSubstitutaTrocaNire, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoPanel9, gridBagConstraints);

        contatoLabel7.setText("Situação Início Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        // As with the other combos, the index (0 or 1) is what the request carries as "entidade".
        cmbIndicadorEntidade.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"0 - Empresa não é entidade sujeita a auditoria independente.", "1 - Empresa é entidade sujeita a auditoria independente ? Ativo Total superior a R$ 240.000.000,00 ou Receita Bruta Anual superior R$300.000.000,00."}));
        cmbIndicadorEntidade.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbIndicadorEntidade.setName("");
        cmbIndicadorEntidade.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbIndicadorEntidade, gridBagConstraints);

        contatoLabel8.setText("Entidade sujeita a  auditoria  independente:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel8, gridBagConstraints);

        // Index 2 of this model triggers the Código SCP requirement in
        // btnGerarArquivoActionPerformed, and the index is sent as "tipoECD".
        cmbTipoECD.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"0 - ECD de empresa não participante de SCP como sócio ostensivo", "1 - ECD de empresa participante de SCP como sócio ostensivo", "2 - ECD da SCP"}));
        cmbTipoECD.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoECD.setName("");
        cmbTipoECD.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbTipoECD, gridBagConstraints);

        contatoLabel9.setText("Código do SCP:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(txtCodigoSCP, gridBagConstraints);

        contatoPanel6.add(contatoPanel15, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Dados", contatoPanel6);

        btnAdicionarAssinante.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel10.add(btnRemoverAssinante, gridBagConstraints);

        btnPesquisarAssinante.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAssinante.setText("Pesquisar");
        btnPesquisarAssinante.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarAssinante.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel10.add(btnPesquisarAssinante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        contatoPanel12.add(contatoPanel10, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 180));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 180));

        // Placeholder model only. initTblAssinantes replaces both the model and the column model,
        // and the same holds for the other three tables in initTblAssinantes and
        // initTblArquivosAnexos.
        tblAssinantes.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblAssinantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        contatoPanel12.add(jScrollPane1, gridBagConstraints);

        // Rows of this table feed validarAssinantesSub and getAssinantesSubHash. At least two are
        // demanded only when the 'Substituta' finalidade is selected.
        contatoPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Assinantes para fins de substituição da ECD (obrigatório se ECD for Substituta)"));

        btnAdicionarAssinanteSub.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarAssinanteSub.setText("Adicionar");
        btnAdicionarAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel14.add(btnAdicionarAssinanteSub, gridBagConstraints);

        btnRemoverAssinanteSub.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAssinanteSub.setText("Remover");
        btnRemoverAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel14.add(btnRemoverAssinanteSub, gridBagConstraints);

        btnPesquisarAssinanteSub.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarAssinanteSub.setText("Pesquisar");
        btnPesquisarAssinanteSub.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarAssinanteSub.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel14.add(btnPesquisarAssinanteSub, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(600, 180));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(600, 180));

        tblAssinantesSub.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblAssinantesSub);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        contatoPanel13.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane1.addTab("Assinantes", contatoPanel12);

        chcDREContasZeradas.setText("Imprimir na DRE somente as contas que não estão zeradas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoJ150.add(chcDREContasZeradas, gridBagConstraints);

        chcGerarLancamentoResultadoDRE.setText("Gerar lançamento de resultado no final da DRE (Receitas - Despesas)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBlocoJ150.add(chcGerarLancamentoResultadoDRE, gridBagConstraints);

        // The finder behind this panel is set in initFields to list plans whose marca equals 0,
        // and btnGerarArquivoActionPerformed further demands a level-1 account.
        pnlPlanoContaResultadoDRE.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano de Conta Resultado da DRE (Sintética Nível 1)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlBlocoJ150.add(pnlPlanoContaResultadoDRE, gridBagConstraints);

        contatoTabbedPane2.addTab("J150 (DRE)", pnlBlocoJ150);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 300));

        tblArquivosAnexosJ800.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblArquivosAnexosJ800);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 3);
        pnlBlocoJ800.add(jScrollPane2, gridBagConstraints);

        btnAdicionarArquivosAnexosJ800.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarArquivosAnexosJ800.setText("Adicionar");
        btnAdicionarArquivosAnexosJ800.setMinimumSize(new java.awt.Dimension(105, 18));
        btnAdicionarArquivosAnexosJ800.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 3, 0);
        pnlBlocoJ800.add(btnAdicionarArquivosAnexosJ800, gridBagConstraints);

        btnRemoverArquivosAnexosJ800.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivosAnexosJ800.setText("Remover");
        btnRemoverArquivosAnexosJ800.setMinimumSize(new java.awt.Dimension(105, 18));
        btnRemoverArquivosAnexosJ800.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlBlocoJ800.add(btnRemoverArquivosAnexosJ800, gridBagConstraints);

        // This checkbox only sets the gerarBlocoJ800 flag. The rows of tblArquivosAnexosJ800 are
        // put into the request either way.
        chcGerarBlocoJ800.setText("Gerar Bloco J800 (Arquivos Anexos em formato .rtf)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoJ800.add(chcGerarBlocoJ800, gridBagConstraints);

        contatoTabbedPane2.addTab("J800", pnlBlocoJ800);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(600, 300));

        tblArquivosAnexosJ801.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblArquivosAnexosJ801);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 3);
        pnlBlocoJ801.add(jScrollPane3, gridBagConstraints);

        btnAdicionarArquivosAnexosJ801.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarArquivosAnexosJ801.setText("Adicionar");
        btnAdicionarArquivosAnexosJ801.setMinimumSize(new java.awt.Dimension(105, 18));
        btnAdicionarArquivosAnexosJ801.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 3, 0);
        pnlBlocoJ801.add(btnAdicionarArquivosAnexosJ801, gridBagConstraints);

        btnRemoverArquivosAnexosJ801.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivosAnexosJ801.setText("Remover");
        btnRemoverArquivosAnexosJ801.setMinimumSize(new java.awt.Dimension(105, 18));
        btnRemoverArquivosAnexosJ801.setPreferredSize(new java.awt.Dimension(105, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlBlocoJ801.add(btnRemoverArquivosAnexosJ801, gridBagConstraints);

        chcGerarBlocoJ801.setText("Gerar Bloco J801 (Arquivos Anexos em formato .rtf)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBlocoJ801.add(chcGerarBlocoJ801, gridBagConstraints);

        contatoTabbedPane2.addTab("J801 (Termo de Verificação pra fins de substituição da ECD)", pnlBlocoJ801);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco J", contatoPanel7);

        pnlEscrituracaoConsolidada.setBorder(javax.swing.BorderFactory.createTitledBorder("Escriturações Contábeis Consolidadas"));
        pnlEscrituracaoConsolidada.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlEscrituracaoConsolidada.setPreferredSize(new java.awt.Dimension(400, 50));

        groupEscrituracaoContabilConsolidada.add(rdbEscConsolidadaSim);
        rdbEscConsolidadaSim.setText("Sim");
        pnlEscrituracaoConsolidada.add(rdbEscConsolidadaSim, new java.awt.GridBagConstraints());

        groupEscrituracaoContabilConsolidada.add(rdbEscConsolidadaNao);
        rdbEscConsolidadaNao.setText("Não");
        pnlEscrituracaoConsolidada.add(rdbEscConsolidadaNao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(pnlEscrituracaoConsolidada, gridBagConstraints);

        // Clicking this checkbox runs habilitaDesabilitaEscrituracaoConsolidada through
        // actionPerformed, which enables or resets the consolidated-bookkeeping choice.
        chcGerarBlocoK.setText("Bloco K (Facultativo para o ano calendário 2016)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel11.add(chcGerarBlocoK, gridBagConstraints);

        contatoTabbedPane1.addTab("Ano Calendário 2016", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        btnProcurar.setText("Procurar");
        btnProcurar.setMaximumSize(new java.awt.Dimension(120, 18));
        btnProcurar.setMinimumSize(new java.awt.Dimension(120, 18));
        btnProcurar.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(btnProcurar, gridBagConstraints);

        // Read-only, so the path can be set only through btnProcurar's chooser.
        txtArquivo.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtArquivo, gridBagConstraints);

        contatoLabel3.setText("Diretório para geração do arquivo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 2, 0);
        contatoPanel16.add(contatoPanel2, gridBagConstraints);

        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setMaximumSize(new java.awt.Dimension(130, 30));
        btnGerarArquivo.setMinimumSize(new java.awt.Dimension(150, 30));
        btnGerarArquivo.setPreferredSize(new java.awt.Dimension(150, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        contatoPanel16.add(btnGerarArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel16, gridBagConstraints);
    }

    /**
     * All widgets are created in initComponents. Because the constructor calls it first, every
     * later init method and handler can use these fields without null checks.
     */
    private contato.swing.ContatoButtonGroup btgInstituicao;
    private contato.swing.ContatoButtonGroup btgSituacao;
    private contato.swing.ContatoButtonGroup btgTipoArquivo;
    private contato.swing.ContatoButtonGroup btgTipoBalancete;
    private contato.swing.ContatoButton btnAdicionarArquivosAnexosJ800;
    private contato.swing.ContatoButton btnAdicionarArquivosAnexosJ801;
    private contato.swing.ContatoButton btnAdicionarAssinante;
    private contato.swing.ContatoButton btnAdicionarAssinanteSub;
    private contato.swing.ContatoConfirmButton btnGerarArquivo;
    private contato.swing.ContatoButton btnPesquisarAssinante;
    private contato.swing.ContatoButton btnPesquisarAssinanteSub;
    private contato.swing.ContatoSearchButton btnProcurar;
    private contato.swing.ContatoButton btnRemoverArquivosAnexosJ800;
    private contato.swing.ContatoButton btnRemoverArquivosAnexosJ801;
    private contato.swing.ContatoButton btnRemoverAssinante;
    private contato.swing.ContatoButton btnRemoverAssinanteSub;
    private contato.swing.ContatoCheckBox chcDREContasZeradas;
    private contato.swing.ContatoCheckBox chcGerarBalancete;
    private contato.swing.ContatoCheckBox chcGerarBlocoJ800;
    private contato.swing.ContatoCheckBox chcGerarBlocoJ801;
    private contato.swing.ContatoCheckBox chcGerarBlocoK;
    private contato.swing.ContatoCheckBox chcGerarLancamentoResultadoDRE;
    private contato.swing.ContatoCheckBox chcSaldoComMovimentacoes;
    private contato.swing.ContatoComboBox cmbIndicadorEntidade;
    private contato.swing.ContatoComboBox cmbSituacaoInicioPeriodo;
    private contato.swing.ContatoComboBox cmbTipoECD;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel13;
    private contato.swing.ContatoPanel contatoPanel14;
    private contato.swing.ContatoPanel contatoPanel15;
    private contato.swing.ContatoPanel contatoPanel16;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoButtonGroup groupEscrituracaoContabilConsolidada;
    private contato.swing.ContatoButtonGroup groupExistenciaNire;
    private contato.swing.ContatoButtonGroup groupFinalidadeEscrituracao;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoLabel lblDataArquivamento;
    private contato.swing.ContatoLabel lblDataArquivamento1;
    private contato.swing.ContatoLabel lblNumeroOrdem;
    private contato.swing.ContatoPanel pnlBlocoJ150;
    private contato.swing.ContatoPanel pnlBlocoJ800;
    private contato.swing.ContatoPanel pnlBlocoJ801;
    private contato.swing.ContatoPanel pnlEscrituracaoConsolidada;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPlanoContaResultadoDRE;
    private contato.swing.ContatoRadioButton rdbAbertura;
    private contato.swing.ContatoRadioButton rdbAnual;
    private contato.swing.ContatoRadioButton rdbCisao;
    private contato.swing.ContatoRadioButton rdbEscConsolidadaNao;
    private contato.swing.ContatoRadioButton rdbEscConsolidadaSim;
    private contato.swing.ContatoRadioButton rdbExisteNIRE;
    private contato.swing.ContatoRadioButton rdbExtinsao;
    private contato.swing.ContatoRadioButton rdbFinalidadeOriginal;
    private contato.swing.ContatoRadioButton rdbFinalidadeSubstituta;
    private contato.swing.ContatoRadioButton rdbFinalidadeSubstitutaSemNire;
    private contato.swing.ContatoRadioButton rdbFinalidadeSubstitutaTrocaNire;
    private contato.swing.ContatoRadioButton rdbFusao;
    private contato.swing.ContatoRadioButton rdbIncorporacao;
    private contato.swing.ContatoRadioButton rdbMensal;
    private contato.swing.ContatoRadioButton rdbNaoExisteNIRE;
    private contato.swing.ContatoRadioButton rdbOutros;
    private contato.swing.ContatoRadioButton rdbTpBalancete1;
    private contato.swing.ContatoRadioButton rdbTpBalancete2;
    private contato.swing.ContatoTable tblArquivosAnexosJ800;
    private contato.swing.ContatoTable tblArquivosAnexosJ801;
    private contato.swing.ContatoTable tblAssinantes;
    private contato.swing.ContatoTable tblAssinantesSub;
    private contato.swing.ContatoIntegerTextField txtAno;
    private contato.swing.ContatoTextField txtArquivo;
    private contato.swing.ContatoTextField txtCodigoSCP;
    private contato.swing.ContatoDateTextField txtDataArquivamento;
    private contato.swing.ContatoDateTextField txtDataEncerramentoExercicio;
    private contato.swing.ContatoTextField txtHashSubstituicao;
    private contato.swing.ContatoIntegerTextField txtMes;
    private contato.swing.ContatoTextField txtNaturezaOperacao;
    private contato.swing.ContatoTextField txtNireSubstituicao;
    private contato.swing.ContatoIntegerTextField txtNumeroOrdem;

    /**
     * Installs the signer models and, when the accounting firm has a pessoa, pre-fills two rows:
     * the accountant and the logged company. The substitute-signer table starts empty and is made
     * editable. The main table gets column model flag false, the substitute table flag true.
     */
    private void initTblAssinantes() {
        tblAssinantes.setModel(new AssinanteArqSpedTableModel(new ArrayList()));
        tblAssinantes.setColumnModel(new AssinanteArqSpedColumnModel(false));
        AssinanteArqSped ass;
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        // Without a pessoa on the accounting firm, no row is pre-filled, and the user must add at
        // least two signers for validarAssinantes to pass.
        if (cont.getPessoa() != null) {
            String email = "";
            // Uses the first email of the person's list, or an empty string when the list is null
            // or empty. The empty string will fail validarAssinantes for this function 900 row.
            if (cont.getPessoa().getComplemento().getEmails() != null && !cont.getPessoa().getComplemento().getEmails().isEmpty()) {
                email = ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail();
            }

            ass = new AssinanteArqSped(
                    cont.getPessoa().getNome(),
                    cont.getCrc(),
                    cont.getPessoa().getComplemento().getCnpj(),
                    email,
                    cont.getPessoa().getComplemento().getFone1(),
                    cont.getDataValidadeCrc(),
                    cont.getUfExpedicaoCrc());
            // Function 900 makes validarAssinantes demand CRC, email and phone for this row,
            // filled from the accounting firm's CRC, email and fone1.
            ass.setFuncao(new FuncaoAssinanteSped("900", "Contador"));
            tblAssinantes.addRow(ass);

            // The company row gets function 001, which none of the contador-only rules cover, so
            // only its name, CPF and function are checked.
            Empresa empresa = StaticObjects.getLogedEmpresa();
            ass = new AssinanteArqSped(
                    empresa.getPessoa().getNome(),
                    null,
                    empresa.getPessoa().getComplemento().getCnpj(),
                    null,
                    empresa.getPessoa().getComplemento().getFone1(), null, null);
            ass.setFuncao(new FuncaoAssinanteSped("001", "Pessoa Juridica (e-CNPJ ou e-PJ)"));
            tblAssinantes.addRow(ass);
        }
        // The substitute table gets its own model and an editable state. Rows are added later
        // through adicionarAssinantesSub or pesquisarAssinantesSub.
        tblAssinantesSub.setModel(new AssinanteArqSpedTableModel(new ArrayList()));
        tblAssinantesSub.setColumnModel(new AssinanteArqSpedColumnModel(true));
        tblAssinantesSub.setReadWrite();
    }

    /**
     * Both attachment tables hold HashMap rows with NOME_ARQUIVO and CAMINHO_ARQUIVO, added by
     * adicionarArquivosAnexosJ800 and adicionarArquivosAnexosJ801 and made editable here.
     */
    private void initTblArquivosAnexos() {
        tblArquivosAnexosJ800.setModel(new ArquivoAnexoJ800TableModel(new ArrayList()));
        tblArquivosAnexosJ800.setColumnModel(new ArquivoAnexoJ800ColumnModel());
        tblArquivosAnexosJ800.setReadWrite();

        tblArquivosAnexosJ801.setModel(new ArquivoAnexoJ801TableModel(new ArrayList()));
        tblArquivosAnexosJ801.setColumnModel(new ArquivoAnexoJ801ColumnModel());
        tblArquivosAnexosJ801.setReadWrite();
    }

    /**
     * Returns false, after showing its message, for fewer than two rows or for the first row
     * missing a required field. A duplicated CPF only produces an informational message and still
     * returns true. For example, two complete rows with the same CPF pass after the notice.
     */
    private boolean validarAssinantes(final List assinantes) {
        if (assinantes == null || assinantes.isEmpty() || assinantes.size() < 2) {
            DialogsHelper.showError("Informe ao menos 2 assinantes do arquivo Sped Contábil.");
            return false;
        }
        boolean achou = false;
        AssinanteArqSped vo;
        for (Object o : assinantes) {
            vo = (AssinanteArqSped) o;
            if (vo.getNome() == null || vo.getNome().trim().length() < 1) {
                DialogsHelper.showError("Campo nome dos assinantes é obrigatório.");
                return false;
            }
            if (vo.getCpf() == null || vo.getCpf().trim().length() < 1) {
                DialogsHelper.showError("Campo CPF é obrigatório.");
                return false;
            }
            if (vo.getFuncao() == null) {
                DialogsHelper.showError("Campo função dos assinantes é obrigatório.");
                return false;
            }
            // Codes 900 and 910 are both treated as contador. For those rows CRC, email and phone
            // must be non-blank after trim.
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900") || vo.getFuncao().getCodigo().equalsIgnoreCase("910")) && (vo.getCrc() == null || vo.getCrc().trim().length() < 1)) {
                DialogsHelper.showError("Campo CRC é obrigatório quando o assinante é contador.");
                return false;
            }
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900") || vo.getFuncao().getCodigo().equalsIgnoreCase("910")) && (vo.getEmail() == null || vo.getEmail().trim().length() < 1)) {
                DialogsHelper.showError("Campo Email é obrigatório quando o assinante é contador.");
                return false;
            }
            if ((vo.getFuncao().getCodigo().equalsIgnoreCase("900") || vo.getFuncao().getCodigo().equalsIgnoreCase("910")) && (vo.getFone() == null || vo.getFone().trim().length() < 1)) {
                DialogsHelper.showError("Campo Telefone é obrigatório quando o assinante é contador.");
                return false;
            }

            // Compares every row with every other, so n rows cost n*n comparisons. Pairs where
            // vo.equals(a) are skipped, which by the equals contract includes the row with itself.
            // CPFs match after ClearUtil.refinaAll on both sides, ignoring case.
            for (Object obj : assinantes) {
                AssinanteArqSped a = (AssinanteArqSped) obj;
                if (vo.getCpf() != null && a.getCpf() != null && !vo.equals(a)
                        && ClearUtil.refinaAll(vo.getCpf()).equalsIgnoreCase(ClearUtil.refinaAll(a.getCpf()))) {
                    achou = true;
                }
            }
        }
        // Reported once after the loop, however many duplicates were found, and it does not stop
        // generation.
        if (achou) {
            DialogsHelper.showInfo("Campo CPF está duplicado. Ignore esta mensagem caso esteja correto.");
        }
        return true;
    }

    /**
     * Runs EmpresaUtilities.afterShow first. It then throws FrameDependenceException when
     * validateRequired rejects the logged company's Junta Comercial inscription, before the
     * movements checkbox is selected.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (!TextValidation.validateRequired(emp.getEmpresaDados().getInscJuntaComercial())) {
            throw new FrameDependenceException("A empresa deve estar escrita na Junta Comercial. Verifique o cadastro da empresa.");
        }
        chcSaldoComMovimentacoes.setSelected(true);
    }

    /**
     * Wraps the service call in a MentorRunnable and registers it with MainFrame. This method
     * returns as soon as the task is registered, and the outcome reaches the user only through the
     * dialogs inside run.
     */
    private void gerarArquivo(final CoreRequestContext r) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "A gerar arquivo Sped Contábil") {

            @Override
            public void run() {
                try {
                    // cada ano de escrituração usa o layout do ano de entrega seguinte
                    Integer ano = (Integer) r.getAttribute("ano");
                    // Years up to 2013 go to the older ServiceFactory service. Each year from 2014
                    // to 2017 has its own method, and 2018 or later share gerarSpedContabil2019.
                    // For example, ano 2016 calls gerarSpedContabil2017 and ano 2020 calls
                    // gerarSpedContabil2019.
                    if (ano <= 2013) {
                        ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "gerarArquivoSped");
                    } else if (ano == 2014) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2015");
                    } else if (ano == 2015) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2016");
                    } else if (ano == 2016) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2017");
                    } else if (ano == 2017) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2018");
                    } else if (ano >= 2018) {
                        CoreServiceFactory.getServiceSpedContabil().execute(r, "gerarSpedContabil2019");
                    }
                    DialogsHelper.showInfo("Arquivo Sped Contábil gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (Exception io) {
                    logger.error(io.getClass(), io);
                    DialogsHelper.showError(io.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Shows or hides both balancete types and the DRE zero-account option to match the checkbox.
     * Only visibility changes; their selected state stays as it was.
     */
    private void chcGerarBalanceteItemStateChanged() {
        rdbTpBalancete1.setVisible(chcGerarBalancete.isSelected());
        rdbTpBalancete2.setVisible(chcGerarBalancete.isSelected());
        chcDREContasZeradas.setVisible(chcGerarBalancete.isSelected());
    }

    /**
     * This returns the last day of the period, built as a "d/MM/yyyy" string. The month comes from
     * txtMes in Mensal mode; Anual mode, or an empty field, takes 12. For example, mes 4 gives
     * "30/04/" plus the year, and mes 2 in 2016 gives "29/02/2016" because
     * GregorianCalendar.isLeapYear reports true for it.
     */
    private Date getDataFim() {
        Integer mes = txtMes.getInteger();
        Integer ano = txtAno.getInteger();
        // Annual mode, or an empty month field, uses December.
        if (mes == null || !rdbMensal.isSelected()) {
            mes = 12;
        }
        // day stays 0 for a month outside 1 to 12. Only monthly mode can pass such a month in,
        // because annual mode forces 12.
        int day = 0;

        switch (mes) {
            case 1:
                day = 31;
                break;
            case 2: {
                // isLeapYear applies the Gregorian rule for modern years, so 1900 gives 28 and
                // 2000 gives 29.
                if (new java.util.GregorianCalendar().isLeapYear(ano)) {
                    day = 29;
                } else {
                    day = 28;
                }
            }
            break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        String mesCorreto;
        // Months 10 to 12 are used as they are, so mes 11 gives "30/11/" followed by the year.
        if (mes < 10) {
            mesCorreto = "0" + mes;
        } else {
            mesCorreto = mes.toString();
        }
        // The year is appended as typed, with no padding, before DateUtil.strToDate parses the
        // string.
        return DateUtil.strToDate(day + "/" + mesCorreto + "/" + ano);
    }

    /**
     * Returns the first day of the chosen month in monthly mode, or January 1 otherwise, in the
     * year from txtAno. The calendar starts at the current instant and only day, month and year
     * are set, so the time of day is the current clock time, not midnight. Mensal mes 4 with ano
     * 2016 gives April 1, 2016.
     */
    private Date getDataInicial() {
        GregorianCalendar g = new GregorianCalendar();
        if (rdbMensal.isSelected()) {
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            g.set(GregorianCalendar.MONTH, txtMes.getInteger() - 1);
        } else {
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            g.set(GregorianCalendar.MONTH, 0);
        }
        g.set(GregorianCalendar.YEAR, txtAno.getInteger());
        return g.getTime();
    }

    private void initProperties() {
        putClientProperty("ACCESS", -10);
    }

    /**
     * Sets the defaults: annual mode, month 12, the previous calendar year, original finalidade,
     * NIRE present, first item of each combo, non-consolidated bookkeeping, Gerar Balancete with
     * type 1 and DRE zero accounts checked. It also sets field widths and restricts the DRE
     * account finder. It runs before initEvents, so none of these changes goes through
     * actionPerformed.
     */
    private void initFields() {
        //Field
        txtAno.setColumns(4);
        txtMes.setColumns(2);
        txtNireSubstituicao.setColuns(11);
        txtCodigoSCP.setColuns(14);
        //Buttons
        rdbAnual.setSelected(true);
        rdbFinalidadeOriginal.setSelected(true);
        rdbExisteNIRE.setSelected(true);
        cmbSituacaoInicioPeriodo.setSelectedIndex(0);
        cmbIndicadorEntidade.setSelectedIndex(0);
        cmbTipoECD.setSelectedIndex(0);
        // Datas
        txtMes.setInteger(12);
        // The year defaults to the current year minus one.
        txtAno.setInteger(DateUtil.yearFromDate(new Date()) - 1);
        rdbEscConsolidadaNao.setSelected(true);
        // Original is the default finalidade, so the hash field starts disabled and cleared to
        // match.
        habilitaDesabilitaHashSubstituta(false);
        txtHashSubstituicao.setColuns(40);
        chcGerarBalancete.setSelected(true);
        rdbTpBalancete1.setSelected(true);
        chcDREContasZeradas.setSelected(true);
        // The finder behind pnlPlanoContaResultadoDRE offers only PlanoConta records whose marca
        // equals 0.
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        BaseEnumCriteria criteria = BaseEnumCriteria.EQUAL;
        restrictions.add(new BaseFilter("marca", BaseEnumCriteria.EQUAL, 0));
        pnlPlanoContaResultadoDRE.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(), restrictions);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnGerarArquivo)) {
            // The checklist is shown on every click before any check runs. getDataFim is evaluated
            // once for the referential lookup and again for the call that follows.
            DialogsHelper.showBigInfo(getMensagemAlertaGeracaoArquivo());
            // Field validation and generation happen only when the referential lookup finds no
            // plan without a responsible entity, or when that lookup throws.
            if (entidadePcReferencialIsValid(getDataFim())) {
                verificaPCReferenciais(getDataFim());
            }
        } else if (ae.getSource().equals(btnProcurar)) {
            btnProcurarActionPerformed();
        } else if (ae.getSource().equals(btnAdicionarAssinante)) {
            btnAdicionarAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnPesquisarAssinante)) {
            btnPesquisarAssinanteActionPerformed();
        } else if (ae.getSource().equals(btnRemoverAssinante)) {
            btnRemoverAssinanteActionPerformed();
        } else if (ae.getSource().equals(chcGerarBalancete)) {
            if (varificarExistenciaEncerramento()) {
                chcGerarBalanceteItemStateChanged();
            }
        } else if (ae.getSource().equals(btnAdicionarArquivosAnexosJ800)) {
            adicionarArquivosAnexosJ800();
        } else if (ae.getSource().equals(btnAdicionarArquivosAnexosJ801)) {
            adicionarArquivosAnexosJ801();
        } else if (ae.getSource().equals(btnRemoverArquivosAnexosJ800)) {
            removerArquivosAnexosJ800();
        } else if (ae.getSource().equals(btnRemoverArquivosAnexosJ801)) {
            removerArquivosAnexosJ801();
        } else if (ae.getSource().equals(rdbFinalidadeOriginal)) {
            habilitaDesabilitaNIRESubstituta(false);
            habilitaDesabilitaHashSubstituta(false);
        } else if (ae.getSource().equals(rdbFinalidadeSubstituta)) {
            habilitaDesabilitaNIRESubstituta(false);
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(rdbFinalidadeSubstitutaSemNire)) {
            habilitaDesabilitaNIRESubstituta(false);
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(rdbFinalidadeSubstitutaTrocaNire)) {
            habilitaDesabilitaNIRESubstituta(true);
            habilitaDesabilitaHashSubstituta(true);
        } else if (ae.getSource().equals(chcGerarBlocoK)) {
            habilitaDesabilitaEscrituracaoConsolidada();
        } else if (ae.getSource().equals(btnAdicionarAssinanteSub)) {
            adicionarAssinantesSub();
        } else if (ae.getSource().equals(btnPesquisarAssinanteSub)) {
            pesquisarAssinantesSub();
        } else if (ae.getSource().equals(btnRemoverAssinanteSub)) {
            removerAssinantesSub();
        }
    }

    /**
     * Each widget that needs a reaction registers this panel as its listener.
     */
    private void initEvents() {
        btnGerarArquivo.addActionListener(this);
        btnProcurar.addActionListener(this);
        btnAdicionarAssinante.addActionListener(this);
        btnPesquisarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnAdicionarAssinanteSub.addActionListener(this);
        btnPesquisarAssinanteSub.addActionListener(this);
        btnRemoverAssinanteSub.addActionListener(this);
        chcGerarBalancete.addActionListener(this);
        // Called directly, without the encerramento lookup in actionPerformed, so the initial
        // visibility simply mirrors the checkbox selected in initFields.
        chcGerarBalanceteItemStateChanged();
        btnAdicionarArquivosAnexosJ800.addActionListener(this);
        btnRemoverArquivosAnexosJ800.addActionListener(this);
        btnAdicionarArquivosAnexosJ801.addActionListener(this);
        btnRemoverArquivosAnexosJ801.addActionListener(this);
        rdbFinalidadeOriginal.addActionListener(this);
        rdbFinalidadeSubstituta.addActionListener(this);
        rdbFinalidadeSubstitutaSemNire.addActionListener(this);
        rdbFinalidadeSubstitutaTrocaNire.addActionListener(this);
        chcGerarBlocoK.addActionListener(this);
        // Brings the consolidated-bookkeeping panel in line with Bloco K's starting state,
        // resetting it to Não when Bloco K is unchecked.
        habilitaDesabilitaEscrituracaoConsolidada();
    }

    /**
     * Passes straight on to btnGerarArquivoActionPerformed, which works out the period end itself
     * through getDataFim.
     */
    private void verificaPCReferenciais(final Date dataFinalArquivo) {
        btnGerarArquivoActionPerformed();
    }

    /**
     * Asks the service whether a closing entry exists between getDataInicial and getDataFim for
     * the logged company's group. On ExceptionService it logs, shows an error and returns false.
     */
    private boolean varificarExistenciaEncerramento() {
        Boolean existeEncerramento = Boolean.FALSE;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", getDataInicial());
            r.setAttribute("dataFinal", getDataFim());
            r.setAttribute("idGrupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
            existeEncerramento = (Boolean) ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "existeEncerramentoContabil");
        } catch (ExceptionService ex) {
            existeEncerramento = Boolean.FALSE;
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao verificar existencia de Encerramento");
        }

        return existeEncerramento;
    }

    /**
     * Returns false after listing the referential plans, valid up to dataFinal, that the service
     * reports without a responsible entity. A null or empty result returns true. An
     * ExceptionService is logged and shown, and the method still returns true, so generation goes
     * on.
     */
    private boolean entidadePcReferencialIsValid(final Date dataFinal) {
        try {

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataFinal", dataFinal);
            List<HashMap> planosComReferenciaSemEntidadeResponsavel = (List) ServiceFactory.getGeracaoArquivoSpedContabilService().execute(r, "findPlanoContaComPcReferencialSemEntidadeResponsavel");
            if (planosComReferenciaSemEntidadeResponsavel != null && planosComReferenciaSemEntidadeResponsavel.size() > 0) {
                StringBuffer string = new StringBuffer();
                for (HashMap pc : planosComReferenciaSemEntidadeResponsavel) {
                    // Each row is a map with ID_PC, COD_PC and DESC_PC. A row with ID 15 and code
                    // "1.1" becomes the line "PC - ID: 15 COD: 1.1 DESC: " followed by its
                    // description.
                    Long idPC = (Long) pc.get("ID_PC");
                    String codPC = (String) pc.get("COD_PC");
                    String descPC = (String) pc.get("DESC_PC");
                    string.append("PC - ID: ").append(idPC.toString()).append(" COD: ").append(codPC).append(" DESC: ").append(descPC).append("\n");
                }
                if (string != null || !string.toString().isEmpty()) {
                    DialogsHelper.showBigInfo(string.toString(), "Planos de Conta Referencial Vencidos sem Entidade Responsável");
                    return Boolean.FALSE;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao validar os Planos de Conta Referenciais");
        }
        return Boolean.TRUE;
    }

    /**
     * Lets the user pick files and appends one HashMap row per file. It does not check for
     * duplicates, so picking the same file twice adds two rows.
     */
    private void adicionarArquivosAnexosJ800() {
        java.util.List<File> arquivos = ContatoFileChooserUtilities.getFiles(new javax.swing.filechooser.FileFilter() {
            public boolean accept(File f) {
                // Directories are accepted so the user can navigate. Files match when their
                // lower-cased name ends in "rtf", so "Nota.RTF" is listed.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("rtf");
            }

            public String getDescription() {
                return "Arquivos .rtf";
            }
        });
        if (arquivos == null || arquivos.isEmpty()) {
            return;
        }
        for (File file : arquivos) {
            HashMap h = new HashMap();
            h.put("NOME_ARQUIVO", file.getName());
            h.put("CAMINHO_ARQUIVO", file.getAbsolutePath());
            tblArquivosAnexosJ800.addRow(h);
        }
    }

    /**
     * Same as adicionarArquivosAnexosJ800 but fills the J801 table, whose rows reach the request
     * only as full maps.
     */
    private void adicionarArquivosAnexosJ801() {
        java.util.List<File> arquivos = ContatoFileChooserUtilities.getFiles(new javax.swing.filechooser.FileFilter() {
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("rtf");
            }

            public String getDescription() {
                return "Arquivos .rtf";
            }
        });
        if (arquivos == null || arquivos.isEmpty()) {
            return;
        }
        for (File file : arquivos) {
            HashMap h = new HashMap();
            h.put("NOME_ARQUIVO", file.getName());
            h.put("CAMINHO_ARQUIVO", file.getAbsolutePath());
            tblArquivosAnexosJ801.addRow(h);
        }
    }

    /**
     * Deletes the selected attachment rows, passing true to the table helper, unlike the signer
     * removals.
     */
    private void removerArquivosAnexosJ800() {
        tblArquivosAnexosJ800.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerArquivosAnexosJ801() {
        tblArquivosAnexosJ801.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Maps the finalidade radios to 0 original, 1 substituta, 2 substituta sem NIRE. Anything
     * else, the NIRE-change option or no selection, gives 3.
     */
    private int getFinalidadeEscrituracao() {
        if (rdbFinalidadeOriginal.isSelected()) {
            return 0;
        }
        if (rdbFinalidadeSubstituta.isSelected()) {
            return 1;
        }
        if (rdbFinalidadeSubstitutaSemNire.isSelected()) {
            return 2;
        }
        return 3;
    }

    /**
     * A disabled NIRE field is also cleared, so text left from another finalidade cannot end up in
     * the request.
     */
    private void habilitaDesabilitaNIRESubstituta(final boolean habilita) {
        txtNireSubstituicao.setEnabled(habilita);
        if (!habilita) {
            txtNireSubstituicao.clear();
        }
    }

    /**
     * Builds one HashMap per signer with upper-case keys such as NOME_ASSINANTE and
     * COD_FUNCAO_ASSINANTE. It expects every row to have a function, which validarAssinantes
     * ensures before this is called.
     */
    private Object getAssinantesHash(final List assinantes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (Object o : assinantes) {
            AssinanteArqSped a = (AssinanteArqSped) o;
            HashMap h = new HashMap();
            h.put("NOME_ASSINANTE", a.getNome());
            h.put("CPF_ASSINANTE", a.getCpf());
            h.put("FUNCAO_ASSINANTE", a.getFuncao().getDescricao());
            h.put("COD_FUNCAO_ASSINANTE", a.getFuncao().getCodigo());
            h.put("CRC_ASSINANTE", a.getCrc());
            h.put("EMAIL_ASSINANTE", a.getEmail());
            h.put("TELEFONE_ASSINANTE", a.getFone());
            h.put("UF_CRC_ASSINANTE", a.getUfCrc());
            h.put("DATA_VAL_CRC_ASSINANTE", a.getDataValidadeCrc());
            h.put("RESPONSAVEL", a.getResponsavelEmpresa());
            h.put("NR_SEQ_CRC_ASSINANTE", a.getNrSequencialCrc());
            lista.add(h);
        }
        return lista;
    }

    /**
     * Adds a signer from a searched Pessoa with its name and complemento CNPJ. No function is set,
     * so the row must be completed before validarAssinantes accepts it. A cancelled search adds
     * nothing.
     */
    private void btnPesquisarAssinanteActionPerformed() {
        Pessoa p = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            AssinanteArqSped assinante = new AssinanteArqSped(p.getNome(), null, p.getComplemento().getCnpj());
            tblAssinantes.addRow(assinante);
        }
    }

    /**
     * Builds the pre-generation checklist shown by actionPerformed. It is informational only, and
     * none of its items is checked here.
     */
    private String getMensagemAlertaGeracaoArquivo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Antes de gerar o arquivo verifique as seguintes situações: \n\n");
        sb.append("1 - A data de cadastro de todos os plano de contas tem que ser menor que a data inicial do arquivo.\n");
        sb.append("2 - Todos os Plano de Contas tem que ter um Plano de Conta Sped referenciado.\n");
        sb.append("3 - A partir do ano de 2014, todos os planos de contas referenciais foram alterados, a maioria utilizados no ano de 2013, não poderão ser utilizados devido a sua data de vencimento..\n");
        sb.append("4 - Todos os Plano de Contas Sped (Recurso 161) tem que ter uma Entidade Responsável Contábil referenciada.\n");
        sb.append("5 - A partir do ano de 2014 as Entidades Responsáveis aceitas são 1,2,3,4,5,6,7,8 e 9.\n");
        return sb.toString();
    }

    /**
     * Bloco K enables the consolidated-bookkeeping panel. Unchecking it disables the panel and
     * selects Não, so escrituracaoConsolidada goes out as 0.
     */
    private void habilitaDesabilitaEscrituracaoConsolidada() {
        if (chcGerarBlocoK.isSelected()) {
            pnlEscrituracaoConsolidada.setEnabled(true);
        } else {
            pnlEscrituracaoConsolidada.setEnabled(false);
            rdbEscConsolidadaNao.setSelected(true);
        }
    }

    /**
     * Collects only the CAMINHO_ARQUIVO strings of the J800 rows, in table order, for the
     * request's "arquivosAnexos".
     */
    private Object getArquivosAnexos() {
        List arquivos = new ArrayList();
        for (Object o : tblArquivosAnexosJ800.getObjects()) {
            HashMap h = (HashMap) o;
            arquivos.add((String) h.get("CAMINHO_ARQUIVO"));
        }
        return arquivos;
    }

    /**
     * A disabled hash field is also cleared, so the request's trimmed hash is empty whenever the
     * finalidade does not use it.
     */
    private void habilitaDesabilitaHashSubstituta(final boolean habilita) {
        txtHashSubstituicao.setEnabled(habilita);
        if (!habilita) {
            txtHashSubstituicao.clear();
        }
    }

    /**
     * Adds a blank substitute signer, which validarAssinantesSub rejects until name, CPF and
     * function are set.
     */
    private void adicionarAssinantesSub() {
        tblAssinantesSub.addRow(new AssinanteArqSped());
    }

    /**
     * Same as btnPesquisarAssinanteActionPerformed but targets the substitute table, and the added
     * row still lacks a function.
     */
    private void pesquisarAssinantesSub() {
        Pessoa p = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());
        if (p != null) {
            AssinanteArqSped assinante = new AssinanteArqSped(p.getNome(), null, p.getComplemento().getCnpj());
            tblAssinantesSub.addRow(assinante);
        }
    }

    private void removerAssinantesSub() {
        tblAssinantesSub.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Demands two rows only for plain 'Substituta'. Any rows present are checked whatever the
     * finalidade, so an empty list with another finalidade passes. Duplicate CPFs only raise a
     * notice, as in validarAssinantes.
     */
    private boolean validarAssinantesSub(final List assinantes) {
        if (rdbFinalidadeSubstituta.isSelected() && ((assinantes == null || assinantes.isEmpty() || assinantes.size() < 2))) {
            DialogsHelper.showError("Informe ao menos 2 assinantes substitutos do arquivo Sped Contábil.");
            return false;
        }
        boolean achou = false;
        AssinanteArqSped vo;
        for (Object o : assinantes) {
            vo = (AssinanteArqSped) o;
            if (vo.getNome() == null || vo.getNome().trim().length() < 1) {
                DialogsHelper.showError("Campo nome dos assinantes é obrigatório.");
                return false;
            }
            if (vo.getCpf() == null || vo.getCpf().trim().length() < 1) {
                DialogsHelper.showError("Campo CPF é obrigatório.");
                return false;
            }
            if (vo.getFuncao() == null) {
                DialogsHelper.showError("Campo função dos assinantes é obrigatório.");
                return false;
            }
            // Unlike the main signer check, only function 910 requires CRC, email and phone here,
            // so a substitute signer with code 900 passes without them.
            if (vo.getFuncao().getCodigo().equalsIgnoreCase("910") && (vo.getCrc() == null || vo.getCrc().trim().length() < 1)) {
                DialogsHelper.showError("Campo CRC é obrigatório quando o assinante é contador.");
                return false;
            }
            if (vo.getFuncao().getCodigo().equalsIgnoreCase("910") && (vo.getEmail() == null || vo.getEmail().trim().length() < 1)) {
                DialogsHelper.showError("Campo Email é obrigatório quando o assinante é contador.");
                return false;
            }
            if (vo.getFuncao().getCodigo().equalsIgnoreCase("910") && (vo.getFone() == null || vo.getFone().trim().length() < 1)) {
                DialogsHelper.showError("Campo Telefone é obrigatório quando o assinante é contador.");
                return false;
            }

            for (Object obj : assinantes) {
                AssinanteArqSped a = (AssinanteArqSped) obj;
                if (vo.getCpf() != null && a.getCpf() != null && !vo.equals(a)
                        && ClearUtil.refinaAll(vo.getCpf()).equalsIgnoreCase(ClearUtil.refinaAll(a.getCpf()))) {
                    achou = true;
                }
            }
        }
        if (achou) {
            DialogsHelper.showInfo("Campo CPF está duplicado. Ignore esta mensagem caso esteja correto.");
        }
        return true;
    }

    /**
     * Mirrors getAssinantesHash with "_SUB" appended to every key, so both signer lists can travel
     * in one request without key clashes. It relies on validarAssinantesSub having ensured each
     * row has a function.
     */
    private Object getAssinantesSubHash(List assinantes) {
        List<HashMap> lista = new ArrayList<HashMap>();
        for (Object o : assinantes) {
            AssinanteArqSped a = (AssinanteArqSped) o;
            HashMap h = new HashMap();
            h.put("NOME_ASSINANTE_SUB", a.getNome());
            h.put("CPF_ASSINANTE_SUB", a.getCpf());
            h.put("FUNCAO_ASSINANTE_SUB", a.getFuncao().getDescricao());
            h.put("COD_FUNCAO_ASSINANTE_SUB", a.getFuncao().getCodigo());
            h.put("CRC_ASSINANTE_SUB", a.getCrc());
            h.put("EMAIL_ASSINANTE_SUB", a.getEmail());
            h.put("TELEFONE_ASSINANTE_SUB", a.getFone());
            h.put("UF_CRC_ASSINANTE_SUB", a.getUfCrc());
            h.put("DATA_VAL_CRC_ASSINANTE_SUB", a.getDataValidadeCrc());
            h.put("RESPONSAVEL_SUB", a.getResponsavelEmpresa());
            h.put("NR_SEQ_CRC_ASSINANTE_SUB", a.getNrSequencialCrc());
            lista.add(h);
        }
        return lista;
    }

}
