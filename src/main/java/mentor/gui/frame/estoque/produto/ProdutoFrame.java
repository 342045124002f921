package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutoANP;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ProdutoFrame extends BasePanel
   implements AfterShow,
   LinkedClass,
   ContatoEdit,
   OptionMenuClass,
   New, ItemListener,
   TableObjectTransformer,
   TableValidationListener, ActionListener {

    Logger logger = Logger.getLogger(ProdutoFrame.class);
    private ClassificacaoProdutoANP classificacaoProdutoANP;
    private Timestamp dataAtualizacao;    
    private Defensivo defensivo;
    private ContatoButton btnAdicionarCodBarras;
    private ContatoButton btnAdicionarMedida;
    private ContatoButton btnAdicionarModeloFiscal;
    private ContatoButton btnAlterarTributacaoItemCupomFiscal1;
    private ContatoSearchButton btnClassificacaoProdANP;
    private ContatoSearchButton btnPesquisarCaracterisitca;
    private ContatoSearchButton btnPesquisarProdSimilares;
    private ContatoButton btnPesquisarTributacaoItemCupomFiscal;
    private ContatoSearchButton btnProcurarAliquota;
    private ContatoDeleteButton btnRemoverAliquota;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoDeleteButton btnRemoverClassProdANP;
    private ContatoButton btnRemoverCodBarras;
    private ContatoButton btnRemoverMedida;
    private ContatoButton btnRemoverModeloFiscal;
    private ContatoCheckBox chcGerarLoteBloqueado;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcLiberarConfManual;
    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaSutr;
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private ContatoComboBox cmbRegraExcecaoNCM;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoCompraProduto;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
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
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup gropuTipoDeMovimento;
    private ContatoButtonGroup groupClassProd;
    private ContatoButtonGroup groupTipoCodigoBarras;
    private ContatoButtonGroup groupTipoDeTributacao;
    private ContatoButtonGroup groupTipoProduto;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lbUnidMedida;
    private ContatoLabel lblAliqFunrural;
    private ContatoLabel lblAliqFunrural1;
    private ContatoLabel lblAliqFunrural2;
    private ContatoLabel lblAliqFunrural3;
    private ContatoLabel lblAliqIcms;
    private ContatoLabel lblAliqInss;
    private ContatoLabel lblAliqIpi;
    private ContatoLabel lblAliqIrrf;
    private ContatoLabel lblAliqIrrf1;
    private ContatoLabel lblAliqIss;
    private ContatoLabel lblAliqLei10833;
    private ContatoLabel lblAliqLei10834;
    private ContatoLabel lblAliqLei10835;
    private ContatoLabel lblAliqLei10836;
    private ContatoLabel lblAliqOutros;
    private ContatoLabel lblAliqOutros1;
    private ContatoLabel lblAliqOutros2;
    private JLabel lblAliquotaCofins;
    private JLabel lblAliquotaCofins1;
    private JLabel lblAliquotaCofins2;
    private JLabel lblAliquotaContSoc;
    private JLabel lblAliquotaContSoc1;
    private JLabel lblAliquotaPis;
    private JLabel lblAliquotaPis1;
    private JLabel lblAliquotaPis2;
    private JLabel lblAliquotaSestSenat;
    private ContatoLabel lblCategoriaSutr;
    private ContatoLabel lblCentroCusto;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigoAuxiliar1;
    private ContatoLabel lblDcb;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblEstoqMax;
    private ContatoLabel lblEstoqMax1;
    private ContatoLabel lblEstoqMin;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblGenero;
    private ContatoLabel lblLocalizacao;
    private ContatoLabel lblLocalizacao1;
    private ContatoLabel lblLocalizacao2;
    private ContatoLabel lblLocalizacao3;
    private ContatoLabel lblNcm;
    private ContatoLabel lblNcm1;
    private ContatoLabel lblNomeAuxiliar;
    private JLabel lblPercRedSestSena;
    private ContatoLabel lblPeriodoValDoLote;
    private ContatoLabel lblPesoUnit;
    private ContatoLabel lblQtdMinVenda;
    private ContatoLabel lblQtdMinVenda1;
    private ContatoLabel lblQtdMinVenda2;
    private ContatoLabel lblRegistroinisterioSaude;
    private ContatoLabel lblSubEspecie;
    private ContatoLabel lblTipoItemSped;
    private ContatoLabel lblTipoMedicamento;
    private ContatoLabel lblValorMaxConsumidor;
    private ContatoLabel lblVlrVenda;
    private ContatoLabel lblVlrVenda1;
    private ContatoLabel lblVlrVenda2;
    private ContatoLabel lblVlrVenda3;
    private ContatoLabel lblVlrVenda4;
    private ContatoLabel lblVlrVenda5;
    private ContatoLabel lblVlrVenda6;
    private ContatoLabel lblVlrVenda7;
    private ContatoPanel pnlAliquotas;
    private ContatoPanel pnlAliquotasInternas;
    private ContatoPanel pnlBtnAliquotas;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCest;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlClassificacaoProdutos;
    private ContatoPanel pnlCodigoBarras;
    private ContatoPanel pnlControlsTributacaoCupomFiscal;
    private SearchEntityFrame pnlConversorExpressoes;
    private ContatoPanel pnlDadosEstoque;
    private ContatoPanel pnlDadosFiscais;
    private SearchEntityFrame pnlFormulacaoFases;
    private SearchEntityFrame pnlFormulacaoProdutos;
    private ContatoPanel pnlFormulacoes;
    private SearchEntityFrame pnlGrupoProdutos;
    private ContatoPanel pnlIcms;
    private ContatoPanel pnlIpi;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlOutrosImpostos;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoProduto1;
    private ContatoPanel pnlTipoProduto2;
    private ContatoPanel pnlTributacaoCupomFiscal;
    private ContatoPanel pnlUnidadeMedida;
    private JPopupMenu popupMenuSaldo;
    private ContatoRadioButton rdbTipoEntrada;
    private ContatoRadioButton rdbTipoProdProduto;
    private ContatoRadioButton rdbTipoProdServico;
    private ContatoRadioButton rdbTipoSaida;
    private JScrollPane scrollAliquotasInt;
    private JScrollPane scrollTributacoesItemCupomFiscal;
    private ContatoTabbedPane tagUnidadeMedida;
    private MentorTable tblAliquotasInternas;
    private ContatoTable tblCaracteristicas;
    private ContatoTable tblCodigoBarras;
    private ContatoTable tblItemUnidadeMedida;
    private ContatoTable tblModeloFiscal;
    private ContatoTable tblProdutosSimilares;
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoDoubleTextField txtAliqContSoc;
    private ContatoDoubleTextField txtAliqFunrural;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqIpi;
    private ContatoDoubleTextField txtAliqIrrf;
    private ContatoDoubleTextField txtAliqLei10834;
    private ContatoDoubleTextField txtAliqOutros;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaEstImpostos;
    private ContatoDoubleTextField txtAliquotaIss;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtAltura;
    private ContatoTextField txtClassificacaoProdANP;
    private ContatoTextField txtCodNcm;
    private ContatoTextField txtCodigoAnvisa;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBeneficioFiscal;
    private ContatoTextField txtCodigoReferencia;
    private ContatoTextField txtCodigoServico;
    private ContatoDoubleTextField txtComprimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDcb;
    private ContatoDoubleTextField txtDensidade;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtDiametro;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtEspessura;
    private ContatoDoubleTextField txtEstoqMax;
    private ContatoDoubleTextField txtEstoqMin;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLargura;
    private ContatoTextField txtMaterialUtilizado;
    private ContatoTextField txtMotivoIsencaoAnvisa;
    private ContatoTextField txtNomeAuxiliar;
    private ContatoDoubleTextField txtNumConfins;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercGLP;
    private ContatoDoubleTextField txtPercGNI;
    private ContatoDoubleTextField txtPercGNN;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedIrrf;
    private ContatoDoubleTextField txtPercRedLei1083;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercRedSestSenat;
    private ContatoLongTextField txtPeriodoValDoLote;
    private ContatoDoubleTextField txtPesoPorEmbalagem;
    private ContatoDoubleTextField txtPesoUnit;
    private ContatoDoubleTextField txtPontoRessuprimento;
    private ContatoDoubleTextField txtQtdMaxVenda;
    private ContatoDoubleTextField txtQtdMinVenda;
    private ContatoDoubleTextField txtQtdVolume;
    private ContatoDoubleTextField txtReducaoBaseCalcIcms;
    private ContatoTextField txtRegistroMinisterioSaude;
    private ContatoDoubleTextField txtValorMaxConsumidor;
    private ContatoDoubleTextField txtValorTabIcms;
    private ContatoDoubleTextField txtValorTabIcmsSt;
    private ContatoDoubleTextField txtVolume;

    /**
     * Order matters here. initDAOS and the listener registration below use panels and check boxes
     * built by the earlier init calls, so calling them first would throw NullPointerException.
     */
    public ProdutoFrame() {
        initComponents();
        initTables();
        initFields();
        initDAOS();
        initTableItemUnidadeMedida();
        // The frame itself handles the action events of this check box through its ActionListener
        // implementation. It is registered last so the check box already exists.
        this.chcLoteFabricacaoUnico.addActionListener(this);
    }

    /**
     * Each search panel gets the DAO it queries. Run this only after the components exist, and
     * again if a panel is replaced, because a panel without its DAO has nothing to search.
     */
    public void initDAOS() {
        this.pnlFormulacaoFases.setBaseDAO(DAOFactory.getInstance().getFormulacaoFasesDAO());
        this.pnlFormulacaoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        this.pnlCest.setBaseDAO(DAOFactory.getInstance().getDAOCest());
        this.pnlClasseEnqIpi.setBaseDAO(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO());
    }

    /**
     * Whatever the finder returns is passed on unchanged. Duplicate filtering and the user message
     * both happen in addModeloFiscalToTable.
     */
    private void btnAdicionarModeloFiscalActionPerformed() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getModeloFiscalProdutoDAO());
        addModeloFiscalToTable(lista);
    }

    /**
     * Adds the selected ModeloFiscalProduto entries as new ProdutoModeloFaturamento rows. An entry
     * is skipped when a row already in the table has an equal getModeloFiscal(). For example,
     * selecting three models where one is already listed adds two rows and shows the info message
     * once.
     */
    private void addModeloFiscalToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblModeloFiscal.getModel();
        // achou marks a duplicate for the current entry only. flag records that at least one entry
        // was skipped, and it drives the single message shown after the loop.
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            for (Object o : model.getObjects()) {
                ProdutoModeloFaturamento gc = (ProdutoModeloFaturamento) o;
                // The comparison is on the nested getModeloFiscal() value, not on the
                // ModeloFiscalProduto object. Two different ModeloFiscalProduto instances sharing
                // a modelo fiscal therefore count as duplicates.
                if (gc.getModeloFiscalProduto().getModeloFiscal().equals(((ModeloFiscalProduto) obj).getModeloFiscal())) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ModeloFiscalProduto vo = (ModeloFiscalProduto) obj;
                ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
                prodModFat.setModeloFiscalProduto(vo);
                lista.add(prodModFat);
            }
            // Reset for the next entry. Without it, every entry after the first duplicate would
            // also be skipped.
            achou = false;
        }
        // This runs even when every entry was a duplicate. In that case an empty list is passed
        // and no rows are added.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Modelo Fiscal não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Values above 100 are rejected, so exactly 100 is accepted. On rejection the field is cleared
     * and focus is pulled back, so the user cannot leave it holding the rejected value.
     */
    private void txtReducaoBaseCalcIcmsFocusLost() {
        // The value is cast to Double and unboxed before the comparison.
        if (((Double) this.txtReducaoBaseCalcIcms.getValue()) > 100) {
            DialogsHelper.showError("O valor deste campo deve estar entre 0 e 100");
            this.txtReducaoBaseCalcIcms.clear();
            this.txtReducaoBaseCalcIcms.requestFocus();
        }
    }

    /**
     * The selected rows are deleted only when isAllowAction() returns true. Otherwise the click
     * does nothing and no message is shown.
     */
    private void btnRemoverModeloFiscalActionPerformed() {
        if (isAllowAction()) {
            tblModeloFiscal.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Reloads the NCM combo with NCMs whose codigo matches the selected genero code. The code
     * first goes through completaZerosEsquerda with width 2, then into a likeRight filter, and
     * results are ordered by codigo. With no genero selected the combo keeps its current list.
     */
    private void eventoCmbGeneroItemStateChanged() {
        Genero g = (Genero) cmbGenero.getSelectedItem();
        if (g != null) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAONcm().getVOClass());
                b.and().likeRight("codigo", FormatUtil.completaZerosEsquerda(g.getCodigo(), 2));
                b.ascend("codigo");
                List ncms = Service.executeSearch(b);
                // The combo model is replaced entirely, so any NCM selected before is dropped. An
                // empty search result leaves the combo with no items.
                cmbNcm.setModel(new DefaultComboBoxModel(ncms.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os NCM's.");
            }
        }
    }

    /**
     * Focus on this handler selects the contents of txtQtdVolume, so new input typed there
     * replaces the existing value.
     */
    private void eventoTxtCentrimetosCubicosFocusGained() {
        this.txtQtdVolume.selectAll();
    }

    /**
     * The description is selected on focus so typing overwrites it instead of appending to it.
     */
    private void eventoTxtDescricaoFocusGained() {
        txtDescricao.selectAll();
    }

}
