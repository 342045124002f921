package mentor.gui.frame.dadosbasicos.modelofiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass{

    Logger logger = Logger.getLogger(this.getClass());

    private List ufs;
    private List empresas;
    /**
     * Reset to null whenever the screen is cleared.
     */
    private Timestamp dataAtualizacao;
    private ModeloFiscalProduto modFiscalProduto;
    /**
     * Each tax type has a main model and an optional secondary ("Prev") model. The secondary
     * models must be given all together or not at all, as enforced in isValidBeforeSave.
     */
    ModeloFiscalPisCofins modFiscalPisCofins, modFiscalPisCofinsPrev;
    ModeloFiscalIcms modFiscalIcms, modFiscalIcmsPrev;
    ModeloFiscalIpi modFiscalIpi, modFiscalIpiPrev;

    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIntegrarPatrimonio;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbGerarDuplicata;
    private ContatoRadioButton rdbGerarTitulos;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblNaturezaOperacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    @Override
    public boolean isValidBeforeSave() {

        boolean value = true;

        // Checks run in a fixed order and stop at the first failure. Each failure shows one
        // message and, where there is a matching control, moves focus to it, so the user always
        // sees the earliest missing field first.
        ModeloFiscal vo = (ModeloFiscal) currentObject;
        if (vo == null) {
            return false;
        }

        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        value = vo.getMovimentacaoFisica() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Movimentação Fisica de Estoque é Obrigatório!");
            rdbMovimentaEstoque.requestFocus();
            return false;
        }

        value = vo.getGerarFinanceiro() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            rdbGerarDuplicata.requestFocus();
            return false;
        }

        value = vo.getTipoContSoc() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cont. Social é Obrigatório!");
            rdbCalcularContSoc.requestFocus();
            return false;
        }

        value = vo.getTipoFunrural() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Funrural é Obrigatório!");
            rdbCalcularCide.requestFocus();
            return false;
        }

        value = vo.getTipoIRRF() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo IRRF é Obrigatório!");
            rdbCalcularIRRF.requestFocus();
            return false;
        }

        value = vo.getTipoOutros() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Outros é Obrigatório!");
            rdbCalcularOutros.requestFocus();
            return false;
        }

        value = vo.getTipoSestSenat() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Sest Senat é Obrigatório!");
            rdbCalcularSestSenat.requestFocus();
            return false;
        }

        value = vo.getTipoLei10833() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Lei 10833 é Obrigatório!");
            rdbCalcularLei10833.requestFocus();
            return false;
        }

        value = vo.getTipoINSS() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo INSS é Obrigatório!");
            rdbRetido.requestFocus();
            return false;
        }

        // A CFOP that is null, empty or only whitespace is rejected. isValidCfopNFE is reached
        // only with a non-blank CFOP.
        value = (vo.getCfop() != null) && (!vo.getCfop().isEmpty()) && (vo.getCfop().trim().length() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            cmbCfop.requestFocus();
            return false;
        } else {
            if (!this.isValidCfopNFE(vo)) {
                DialogsHelper.showError("CFOP inválido para Nota Fiscal Eletrônica.");
                cmbCfop.requestFocus();
                return false;
            }
        }

        value = vo.getModeloFiscalIcms() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS é Obrigatório!");
            cmbModeloIcms.requestFocus();
            return false;
        }

        value = vo.getModeloFiscalIpi() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI é Obrigatório!");
            cmbModeloIpi.requestFocus();
            return false;
        }

        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            rdbContabilizarSim.requestFocus();
            return false;
        }


        value = vo.getTipoInscricaoFederal() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Federal é Obrigatório!");
            rdbFederalCnpj.requestFocus();
            return false;
        }

        value = vo.getTipoInscricaoEstadual() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Estadual é Obrigatório!");
            rdbEstadualInscrito.requestFocus();
            return false;
        }

        value = vo.getSuframa() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Suframa é Obrigatório!");
            rdbNaoSuframa.requestFocus();
            return false;
        }

        // UFs and companies are collections that must hold at least one element. No control takes
        // focus on failure.
        value = (vo.getUnidadeFederativas() != null) && (!vo.getUnidadeFederativas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf é Obrigatório!");
            return false;
        }

        value = (vo.getEmpresas() != null) && (!vo.getEmpresas().isEmpty());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Empresas é Obrigatório!");
            return false;
        }

        value = vo.getModeloFiscalPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo  Pis/Cofins é Obrigatório!");
            cmbModeloPisCofins.requestFocus();
            return false;
        }

        // These rules read the table contents shown on screen, not the value object.
        if (tblCategoriaPessoa.getObjects() == null || tblCategoriaPessoa.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Categoria de Pessoa na Tabela!");
            tblCategoriaPessoa.requestFocus();
            return false;
        }

        if (tblNaturezaOperacao.getObjects() == null || tblNaturezaOperacao.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Natureza de Operação na Tabela!");
            tblNaturezaOperacao.requestFocus();
            return false;
        }

        // The sub-panels are validated only after every field of this frame passed. A failure
        // returns without a message here, because the panel's own validation is what reports to
        // the user.
        value = pnlModeloFiscalIcms.isValidBeforeSave();
        if (!value) {
            return false;
        }

        value = pnlModeloFiscalIpi.isValidBeforeSave();
        if (!value) {
            return false;
        }

        value = pnlModeloFiscalPisCofins.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // This dereferences getModeloFiscalIpi() without a null check. It relies on the
        // required-model checks above having already returned for a null IPI, PIS/COFINS or ICMS
        // model. Moving these calls above those checks would allow a NullPointerException.
        value = this.validarIpi(vo.getModeloFiscalIpi().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloIpi.requestFocus();
            return false;
        }

        value = this.validarPisCofins(vo.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloPisCofins.requestFocus();
            return false;
        }

        value = this.validarIcmsSimples(vo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            cmbModeloIcms.requestFocus();
            return false;
        }

        // Secondary models are optional. Each one is checked by its panel, and then against the
        // natureza de operação, only when it is present.
        if (vo.getModeloFiscalIcmsPrev() != null) {
            value = pnlModeloFiscalIcmsPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalIcmsPrev() != null) {
                value = this.validarIcmsSimples(vo.getModeloFiscalIcmsPrev().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloIcmsPrev.requestFocus();
                    return false;
                }
            }

        }

        if (vo.getModeloFiscalIpiPrev() != null) {
            value = pnlModeloFiscalIpiPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalIpiPrev() != null) {
                value = this.validarIpi(vo.getModeloFiscalIpiPrev().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloIpiPrev.requestFocus();
                    return false;
                }
            }
        }

        if (vo.getModeloFiscalPisCofinsPrev() != null) {
            value = pnlModeloFiscalPisCofinsPrev.isValidBeforeSave();
            if (!value) {
                return false;
            }

            if (vo.getModeloFiscalPisCofinsPrev() != null) {
                value = this.validarPisCofins(vo.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
                if (!value) {
                    cmbModeloPisCofinsPrev.requestFocus();
                    return false;
                }
            }
        }

        // The three secondary ("Prev") models are all-or-none. If any one is set, the other two
        // are required. For example, ICMS Prev set with IPI Prev empty is rejected here, even
        // though each model passed its own checks above.
        if ((vo.getModeloFiscalIcmsPrev() != null) && ((vo.getModeloFiscalPisCofinsPrev() == null) || (vo.getModeloFiscalIpiPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Icms Previsto (Secundário), informar também o Modelo de Ipi e Pis/Cofins Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        if ((vo.getModeloFiscalIpiPrev() != null) && ((vo.getModeloFiscalPisCofinsPrev() == null) || (vo.getModeloFiscalIcmsPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Ipi Previsto (Secundário), informar também o Modelo de Icms e Pis/Cofins Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        if ((vo.getModeloFiscalPisCofinsPrev() != null) && ((vo.getModeloFiscalIpiPrev() == null) || (vo.getModeloFiscalIcmsPrev() == null))) {
            DialogsHelper.showError("Se informado o Modelo de Pis/Cofins Previsto (Secundário), informar também o Modelo de Icms e Ipi Previsto!");
            cmbModeloIpiPrev.requestFocus();
            return false;
        }

        // Always true at this point, because every failing check has already returned false.
        return value;
    }


    /**
     * Returns the frame to a blank state, with today's date and the logged company's name. It also
     * drops every cached fiscal model, so nothing from the previously shown record carries into
     * the next one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        constructListsUF();
        txtDataCadastro.setDate(new Date());
        // Requires a logged company with a person attached. Otherwise this line throws.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        buttonGroupContabilizar.clearSelection();
        buttonGroupEntradaSaida.clearSelection();
        buttonGroupEstadual.clearSelection();
        buttonGroupFederal.clearSelection();
        buttonGroupIpiBcIcms.clearSelection();
        buttonGroupMovimentaEstoque.clearSelection();
        buttonGroupTipoAliquotaIcms.clearSelection();
        buttonGroupTipoAliquotaIpi.clearSelection();
        buttonGroupTipoTributacaoIcms.clearSelection();
        buttonGroupTipoTribST.clearSelection();
        buttonGroupCalcularCliente.clear();
        buttonGroupGerarFinanceiro.clear();
        buttonGroupRecuperarTitulos.clear();
        modFiscalProduto = null;
        pnlContabilizar.setVisible(true);
        modFiscalPisCofins = null;
        modFiscalIcms = null;
        modFiscalIpi = null;
        modFiscalIpiPrev = null;
        modFiscalIcmsPrev = null;
        modFiscalPisCofinsPrev = null;
    }


    public List getUnidadeFederativas() {
        return ufs;
    }

    // Loads the list only on first use and keeps it afterwards
    private List getListUnidadeFederativas() throws ExceptionService {
        // Only null triggers a load, so an empty result is kept as well and is not queried again.
        if (this.getUnidadeFederativas() == null) {
            this.ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return this.getUnidadeFederativas();
    }

    public List getEmpresas() {
        return empresas;
    }

    // Loads the list only on first use and keeps it afterwards
    private List getListEmpresas() throws ExceptionService {
        if (this.getEmpresas() == null) {
            this.empresas = (List) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
        }
        return this.getEmpresas();
    }

    /**
     * Pre-selects one option in most of the radio groups that isValidBeforeSave later requires. A
     * new record therefore starts with defaults instead of failing those checks.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructListsUF();
        ckcAtivo.setSelected(true);
        rdbSemIss.setSelected(true);
        rdbNaoSuframa.setSelected(true);
        rdbCalcularContSoc.setSelected(true);
        rdbCalcularCide.setSelected(true);
        rdbRetido.setSelected(true);
        rdbCalcularIRRF.setSelected(true);
        rdbCalcularLei10833.setSelected(true);
        rdbCalcularOutros.setSelected(true);
        rdbCalcularSestSenat.setSelected(true);
        rdbCfopInterno.setSelected(true);
        // The two patrimony options start disabled, while their panel stays enabled.
        rdbIntegrarPatrimonio.setEnabled(false);
        rdbNaoIntegrarPatrimonio.setEnabled(false);
        pnlIntegrarPatrimonio.setEnabled(true);
        pnlContabilizar.setVisible(true);
        rdbNaoMovimentaEstoque.setSelected(true);
        rdbGerarTitulos.setSelected(true);
        // The six model combos are emptied so that no selection from a previous record remains.
        cmbModeloIcms.clearData();
        cmbModeloIcmsPrev.clearData();
        cmbModeloIpi.clearData();
        cmbModeloIpiPrev.clearData();
        cmbModeloPisCofins.clearData();
        cmbModeloPisCofinsPrev.clearData();
    }


    /**
     * UFs, companies and CNAEs are hard dependencies. If any of them has no rows, or the lookup
     * fails, a FrameDependenceException is thrown and the remaining steps, including the
     * sub-panels' afterShow, are not run.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String message = "Primeiro, cadastre as UF's!";
        try {
            // UFs and companies go through the lazy loaders and are fetched at most once per frame
            // instance. The CNAE list below is queried again on every call.
            ufs = this.getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(UnidadeFederativaFrame.class)
                        .setTexto(message)
                );
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service error is turned into a dependency error, so the frame is treated as unable
            // to open rather than showing a partial screen.
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }
        try {
            empresas = this.getListEmpresas();
            if (empresas == null || empresas.isEmpty()) {
                throw new FrameDependenceException (
                        new LinkClass(EmpresaFrame.class)
                        .setTexto(message)
                );
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        try {
            // Each call builds a new combo model from the query result, replacing the previous
            // one.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass
                        .newInstance(CNAEFrame.class)
                        .setTexto("Primeiro cadastre um CNAE.")
                );
            } else {
                cmbCnae.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE's.");
        }
        // The Reinf service types are not a dependency. A lookup error is only logged and shown,
        // and the combo keeps its previous model.
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // The six tax panels load their own data last, only after every required dependency above
        // was found.
        pnlModeloFiscalIcms.afterShow();
        pnlModeloFiscalIcmsPrev.afterShow();
        pnlModeloFiscalIpi.afterShow();
        pnlModeloFiscalIpiPrev.afterShow();
        pnlModeloFiscalPisCofins.afterShow();
        pnlModeloFiscalPisCofinsPrev.afterShow();
    }


    @Override
    public void addObjects() {
        this.btnAdicionarProdutoActionPerformed();
        this.btnAdicionarObservacoesAction();
    }


}
