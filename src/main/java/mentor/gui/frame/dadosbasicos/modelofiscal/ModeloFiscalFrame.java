package mentor.gui.frame.dadosbasicos.modelofiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObservacaoModeloFaturamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentorcore.dao.CoreDAOFactory;

import org.apache.log4j.Logger;

/**
 * Panel for editing a fiscal model. It acts as its own item listener for the PIS/COFINS, ICMS and
 * IPI model combos and their Prev counterparts.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private ContatoListBehavior contatoListBehaviorUF;
    
    Logger logger = Logger.getLogger(this.getClass());
    private List ufs;
    private List empresas;
    private Timestamp dataAtualizacao;
    private Empresa empresa;
    private ModeloFiscalProduto modFiscalProduto;
    
    ModeloFiscalPisCofins     modFiscalPisCofins;
    ModeloFiscalPisCofins     modFiscalPisCofinsPrev;
    ModeloFiscalIcms          modFiscalIcms;
    ModeloFiscalIcms          modFiscalIcmsPrev;
    ModeloFiscalIpi           modFiscalIpi;
    ModeloFiscalIpi           modFiscalIpiPrev;

    private ContatoLabel CFOP;
    private ContatoButton btnAddAjuste;
    private ContatoButton btnAddCategoriaPessoa;
    private ContatoButton btnAddEmpresa;
    private ContatoButton btnAddNaturezaOperacao;
    private ContatoButton btnAddUf1;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnDelCategoriaPessoa;
    private ContatoButton btnDelNaturezaOperacao;
    private ContatoButton btnExcluirAjuste;
    private ContatoButton btnModeloIcms;
    private ContatoButton btnModeloIcmsPrev;
    private ContatoButton btnModeloIpi;
    private ContatoButton btnModeloIpiPrev;
    private ContatoButton btnModeloPisCofins;
    private ContatoButton btnModeloPisCofinsPrev;
    private ContatoButton btnRemoverNCM;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoButton btnRemoverProdutos;
    private ContatoButton btnRemoverUf1;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupCofins;
    private ContatoButtonGroup buttonGroupContSoc;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupFunrural;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupINSS;
    private ContatoButtonGroup buttonGroupIRRF;
    private ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupIss;
    private ContatoButtonGroup buttonGroupLei10833;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupOutros;
    private ContatoButtonGroup buttonGroupPis;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupSestSenat;
    private ContatoButtonGroup buttonGroupSuframa;
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupTipoCfop;
    private ContatoButtonGroup buttonGroupTipoTribCIDE;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCnae;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private ContatoLabel cmbNatureza5;
    private ContatoLabel cmbNatureza6;
    private ContatoLabel cmbNatureza7;
    private ContatoLabel cmbNatureza8;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel29;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCFOPDevolucao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblNaturezaDevolucao;
    private ContatoList listaUf;
    private ContatoList listaUfAtuacao;
    private ContatoPanel pnlAjustes;
    private ContatoPanel pnlAplicacao;
    private ContatoPanel pnlContabilizar;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlIntegrarPatrimonio;
    private ContatoPanel pnlIpi;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private ModeloFiscalIcmsFrame pnlModeloFiscalIcmsPrev;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private ModeloFiscalIpiFrame pnlModeloFiscalIpiPrev;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofinsPrev;
    private ContatoPanel pnlNaturezaOperacao;
    private ContatoPanel pnlObs;
    private ContatoPanel pnlOutros;
    private ContatoPanel pnlOutrosImpostos;
    private ContatoPanel pnlPisCofins;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlProdutos1;
    private ContatoPanel pnldadosContabeis;
    private ContatoRadioButton rdbCalcularCide;
    private ContatoRadioButton rdbCalcularContSoc;
    private ContatoRadioButton rdbCalcularFunrural;
    private ContatoRadioButton rdbCalcularIRRF;
    private ContatoRadioButton rdbCalcularLei10833;
    private ContatoRadioButton rdbCalcularOutros;
    private ContatoRadioButton rdbCalcularSestSenat;
    private ContatoRadioButton rdbCfopExportacao;
    private ContatoRadioButton rdbCfopImportacao;
    private ContatoRadioButton rdbCfopInterno;
    private ContatoRadioButton rdbContabilizarNao;
    private ContatoRadioButton rdbContabilizarSim;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEstadualAmbos;
    private ContatoRadioButton rdbEstadualInscrito;
    private ContatoRadioButton rdbEstadualIsento;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbFederalAmbos;
    private ContatoRadioButton rdbFederalCnpj;
    private ContatoRadioButton rdbFederalCpf;
    private ContatoRadioButton rdbGerarDuplicata;
    private ContatoRadioButton rdbGerarTitulos;
    private ContatoRadioButton rdbHabilitarCamposIss;
    private ContatoRadioButton rdbHabilitarCide;
    private ContatoRadioButton rdbHabilitarContSoc;
    private ContatoRadioButton rdbHabilitarFunrural;
    private ContatoRadioButton rdbHabilitarINSS;
    private ContatoRadioButton rdbHabilitarIRRF;
    private ContatoRadioButton rdbHabilitarLei10833;
    private ContatoRadioButton rdbHabilitarOutros;
    private ContatoRadioButton rdbHabilitarSestSenat;
    private ContatoRadioButton rdbIntegrarPatrimonio;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbMovimentaEstoque;
    private ContatoRadioButton rdbNaoCalcularCide;
    private ContatoRadioButton rdbNaoCalcularContSoc;
    private ContatoRadioButton rdbNaoCalcularFunrural;
    private ContatoRadioButton rdbNaoCalcularINSS;
    private ContatoRadioButton rdbNaoCalcularIRRF;
    private ContatoRadioButton rdbNaoCalcularISS;
    private ContatoRadioButton rdbNaoCalcularLei10833;
    private ContatoRadioButton rdbNaoCalcularOutros;
    private ContatoRadioButton rdbNaoCalcularSestSenat;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private ContatoRadioButton rdbNaoMovimentaEstoque;
    private ContatoRadioButton rdbNaoRetido;
    private ContatoRadioButton rdbNaoSuframa;
    private ContatoRadioButton rdbRetido;
    private ContatoRadioButton rdbSemIss;
    private ContatoRadioButton rdbSimSuframa;
    private ContatoTabbedPane tabModelo;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblEmpresas;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;
    private ContatoPanel tblObservacao;
    private ContatoPanel tblObservacao2;
    private ContatoTable tblObservacoes;
    private ContatoTable tblObservacoesIntFisco;
    private ContatoTable tblProdutos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorMinimoCSLL;
    private ContatoDoubleTextField txtValorMinimoIRRF;
    private ContatoDoubleTextField txtValorMinimoISS;
    private ContatoDoubleTextField txtValorMinimoInss;
    private ContatoDoubleTextField txtValorMinimoOutros;

    public ModeloFiscalFrame() {
        initComponents();
        // This must follow initComponents, which creates listaUf and listaUfAtuacao. The behavior
        // then moves items between those two lists.
        contatoListBehaviorUF = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);
        initTable();
        txtDescricao.setColuns(100);
        // These radio buttons are made read-only here, so their selection can only be changed from
        // code.
        rdbEntrada.setReadOnly();
        rdbFaturamentoEntrada.setReadOnly();
        rdbFaturamentoSaida.setReadOnly();
        // Size, minimum size and preferred size are all set to 950 x 920, so the layout cannot
        // shrink the panel below that.
        setSize(new Dimension(950, 920));
        setMinimumSize(new Dimension(950, 920));
        setPreferredSize(new Dimension(950, 920));
        // The return nature and return CFOP fields start hidden, and nothing in this constructor
        // shows them.
        lblNaturezaDevolucao.setVisible(false);
        lblCFOPDevolucao.setVisible(false);
        cmbNaturezaOperacaoDevolucao.setVisible(false);
        cmbCfopDevolucao.setVisible(false);

        // All six model sub-panels get the same ACCESS client property value before any listener
        // is attached.
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalPisCofinsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcmsPrev.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpiPrev.putClientProperty("ACCESS", 0);
        
        // The frame listens to all six model combos itself, so its itemStateChanged has to tell
        // them apart by source. The listeners are attached after initComponents, so selections
        // made while building the components do not reach it.
        cmbModeloPisCofins.addItemListener(this);
        cmbModeloIcms.addItemListener(this);
        cmbModeloIpi.addItemListener(this);
        
        cmbModeloPisCofinsPrev.addItemListener(this);
        cmbModeloIcmsPrev.addItemListener(this);
        cmbModeloIpiPrev.addItemListener(this);

    }

    /**
     * Adds the ObsFaturamento items picked in the finder, skipping any that equal a row already in
     * tblObservacoes.
     */
    private void addObservacaoToTable(List list) {
        ObservacaoModeloFaturamentoTableModel model = (ObservacaoModeloFaturamentoTableModel) tblObservacoes.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        // Each picked item is compared with equals only against rows already in the model, not
        // against earlier picks in the same list, so an item chosen twice in one search is added
        // twice.
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                ObsFaturamento gc = (ObsFaturamento) o;
                if (gc.equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ObsFaturamento vo = (ObsFaturamento) obj;
                lista.add(vo);
                
            }
            // achou is reset for every picked item, while flag stays true once any item was
            // skipped, so the notice appears at most once per call.
            achou = false;
        }
        // This still runs when every pick was a duplicate; lista is then empty.
        model.addRows(lista, true);
        // The notice comes after addRows, so the picks that were not duplicates are kept even when
        // it is shown.
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionadas pois já existem na tabela!");
        }

    }

    private void btnAdicionarObservacoesAction() {
        // Picking observations does nothing while the main body panel's state is 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
            // A null result from the finder leaves the table unchanged.
            if (list != null) {
                addObservacaoToTable(list);
            }
        }
    }

    private void btnRemoverObservacoesAction() {
        // Removal follows the same state rule as adding observations.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblObservacoes.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Selected product rows are removed in any state; there is no state check here, unlike the
     * observation buttons.
     */
    private void btnRemoverProdutoActionPerformed() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    //ABA UF
    private void constructListsUF() {
        // This fills the two UF lists from getUnidadeFederativas() through the behavior built in
        // the constructor.
        contatoListBehaviorUF.constructLists(getUnidadeFederativas(), 1);

    }

    public void eventoBtnAddUnidadeFederativa() {
        // This checks this panel's own current state, not the main body panel's state as the
        // observation buttons do.
        if (getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList1ToList2();
        }
    }

    public void eventoBtnRemoverUnidadeFederativa() {
        // Items go back from listaUfAtuacao to listaUf under the same state rule as adding.
        if (getCurrentState() != 0) {
            contatoListBehaviorUF.transferSelectItensList2ToList1();
        }
    }
    //Fim Aba UF

    public void eventoBtnAddEmpresa() {
        // These locals shadow the empresas and empresa fields, which this method leaves untouched.
        List empresas = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());
        // A null or empty result from the finder adds nothing.
        if (empresas != null && !empresas.isEmpty()) {
            for (Object obj : empresas) {
                Empresa empresa = (Empresa) obj;
                // Each company gets a new ModeloFiscalEmpresa holding only the company. No
                // comparison with rows already in tblEmpresas is made, so one company can be added
                // more than once.
                ModeloFiscalEmpresa mod = new ModeloFiscalEmpresa();
                mod.setEmpresa(empresa);
                this.tblEmpresas.addRow(mod);
            }
        }
    }

	
}
