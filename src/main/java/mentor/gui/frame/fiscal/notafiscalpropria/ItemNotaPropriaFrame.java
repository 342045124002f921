/*
 * Edits the items of one own-issued fiscal note inside its owner frame: the top table lists the
 * note's items and the tabs below show the selected one. Picking a product runs processProduto,
 * which looks up the fiscal models for the nature of operation, product and customer, and then the
 * CFOP, ICMS rates, accounts, grades and units that follow from the chosen model. Field edits and
 * grade-cell edits all lead to calcularValores, which rebuilds the item from the screen through
 * getItemScreenToCurrent and has the owner frame prorate accessory values over the whole item list
 * before showing the result again. The owner must push the nature of operation, customer, movement
 * date, document situation and emission purpose before newAction, which refuses to start
 * otherwise. Handlers that react to combos, the item table or the stock type first check the
 * toolbar state, and at state 0 they do nothing.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;
import contatocore.util.ContatoFormatterUtil;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercColunmModel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercTableModel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropColunmModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;
import mentor.gui.frame.vendas.classificacaovendas.ClassificacaoVendasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaovendas.ClassificacaoVendasUtilities;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import org.apache.log4j.Logger;

/**
 * One instance acts as its own focus, action and item listener. Every component registered with it
 * therefore reaches the same handler methods, which have to tell the event sources apart. It also
 * takes part in the `Contato` new, edit, confirm, cancel and delete callbacks and receives
 * entity-changed events through `EntityChangedListener`.
 *
 * Panel for one item of the note. It holds the lookup entities chosen for the item (CFOP,
 * accounts, incidences, modalities) next to the text fields that show them. The screen-to-entity
 * methods below keep the two in step: a null entity always clears its fields.
 *
 * This panel is the single listener for the buttons, radio buttons, checkboxes, combos, text
 * fields and entity finders wired below. So each handler must tell its events apart by source, and
 * any newly wired component needs a branch there.
 *
 * Sub-resource panel that edits one ItemNotaFiscalPropria, copying its values to the screen
 * widgets and back.
 *
 * Item screen for own-issued fiscal notes: product, fiscal model, tax and
 * stock-of-third-parties handling, and the screen updates that follow them.
 *
 * Item editor of an own fiscal note. It works as a sub-resource of NotaFiscalPropriaFrame and
 * reports item changes back to that frame for totals and for locking the header.
 *
 * Panel for one item of an own-issued invoice, with its grades and its IPI, ICMS, ICMS-ST,
 * PIS/COFINS and interstate ICMS sharing fields.
 *
 * Panel for entering one item of a nota fiscal propria. It derives tax fields and enabled states
 * from the selected fiscal model and product.
 *
 * Panel for one item of an own invoice (ItemNotaFiscalPropria). The selected ModeloFiscal drives
 * which tax rates are copied from the product, whether cost can be typed, the financial option and
 * the physical-movement flag on each grade row.
 *
 * Panel for one item. It fills its fields from an ItemNotaLivroFiscal and an ItemFiscalPrev, can
 * overwrite the unit value with the product's average price when the CFOP is a transfer, and adds
 * EstoqueTerceiros records to the item's grades.
 *
 * Item editor panel for an ItemNotaFiscalPropria. Besides the item fields, it shows the predicted
 * taxes (the "Prev" fields) read-only and rebuilds them into an ItemFiscalPrev on demand.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    /**
     * Customer billing unit set through setCliente. The UF of its address is the destination UF
     * for the CFOP and ICMS rate lookups, and its customer's person is the default partner for
     * third-party stock when no partner was chosen.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    /**
     * CFOP found by procurarCFOP or loaded from the item's ItemNotaLivroFiscal.
     * getItemScreenToCurrent writes it into the new book item, and isValidBeforeSave requires it
     * there.
     */
    private Cfop cfop;
    /**
     * Owner frame. calcularValores, confirmAction, editAction, confirmBeforeAction,
     * deleteBeforeAction and cancelAction call it, so any path that reaches them needs this set;
     * the no-argument constructor leaves it null.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    /**
     * Identifier of the ItemNotaLivroFiscal last shown. getItemScreenToCurrent builds a new book
     * object on every call and stamps this id on it, so a saved item keeps its book row;
     * clearScreen resets it so a new item does not inherit it.
     */
    private Long idenficadorLf;
    /**
     * Identifier of the ItemFiscalPrev last shown, reused by getItemFiscalPrev in the same way as
     * idenficadorLf.
     */
    private Long idenficadorPrev;

    /**
     * Nature of operation pushed by the owner. Its tipoEstoque decides the grade table model and
     * the third-party stock handling in processNaturezaOperacao, and its entradaSaida decides
     * whether procurarCFOP searches an outgoing or incoming CFOP.
     */
    private NaturezaOperacao naturezaOperacao;
    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    /**
     * Movement date pushed by the owner. It goes to both grade table models, to the third-party
     * balance lookups, to new EstoqueTerceiros records and to the NCM end-date check in
     * isValidBeforeSave.
     */
    private Date dataMovimentacao;
    /**
     * When true, processNotaManual and processSituacaoDocumento enable the tax fields for typing,
     * calcularValores skips proration, isValidBeforeSave skips the grade, unit-value and lot
     * checks of its first block, and cloneObject skips tax calculation.
     */
    private boolean notaManual = false;
    private PlanoContaGerencial planoContaGerencial;
    /**
     * When true, a change of fiscal model does not trigger the lookup chain in itemStateChanged,
     * the New and Delete buttons are hidden, beforeEdit opens every component, and getFirstFocus
     * does not move focus.
     */
    private boolean liberarTodosItens = false;
    HashMap h = new HashMap();
    Double valor = 0.0;
    /**
     * Unit last picked in validaFatorConversao, kept after the call.
     */
    private ItemUnidadeMedida item;
    /**
     * The entities from here to modalidadeIcmsSt back the read-only "code - description" fields of
     * the ICMS, IPI and PIS/COFINS tabs. mostrarDados fills them from the selected fiscal model,
     * currentObjectToScreen from the saved item, and getItemScreenToCurrent copies them into the
     * item.
     */
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;

    /**
     * Import data of the item. getItemScreenToCurrent creates it when the import tab has rows and
     * drops it to null when the tab is empty.
     */
    private ItemNotaImportacao itemNotaImportacao;
    /**
     * Import detail panel, added as the "Dados Importação" tab in initPropertiesComponents; the
     * two-argument constructor links it to the owner's observation panel.
     */
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    /**
     * Document situation from the owner. newAction requires it, and cloneObject passes it to both
     * tax calculators.
     */
    private SituacaoDocumento situacaoDocumento;
    /**
     * Partner whose third-party stock balance is used. setParceiro sets it and forwards it to the
     * third-party grade model, currentObjectToScreen takes it from the first grade's
     * EstoqueTerceiros, and criaEstoqueTerceiros falls back to the customer's person when it is
     * null.
     */
    private Pessoa parceiroTemp;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;
    /**
     * Emission purpose from the owner. newAction requires it, and isValidBeforeSave treats the
     * value 4 as a devolution note, as its messages show.
     */
    private Short finalidadeEmissao;
    /**
     * Passed unchanged to both tax calculators in cloneObject.
     */
    private Short consumidorFinal;
    /**
     * Predicted-tax counterparts of the fields above. They are filled from the fiscal model's
     * "Prev" sections or from a loaded ItemFiscalPrev, and getItemFiscalPrev packs them back.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcmsPrev;
    /**
     * Kept in a field so that setModelInTable can remove and re-add this same instance each time
     * it rebuilds the own-stock model, which leaves the grade selection listener registered
     * exactly once.
     */
    private final ListSelectionListener gradeSelectionListener = new ListSelectionListener() {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            showCentroEstoqueGrade();
        }
    };

    private ContatoButton btnAtualizar;
    private ContatoButton btnDepurarContabil;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoButton btnPesquisarPCG;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRecarregar;
    private ContatoDeleteButton btnRemoveGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoButtonGroup buttonGroupDesconto;
    private ContatoButtonGroup buttonGroupDespAcess;
    private ContatoButtonGroup buttonGroupFrete;
    private ContatoButtonGroup buttonGroupSeguro;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcIpiTribQtdePrev;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularII;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcPisCofinsTribQtdePrev;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbClassificacaoVendas;
    /**
     * Fiscal models found for the current product, nature and customer. Its selected item drives
     * most tax, account and enable decisions below.
     */
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    protected ContatoComboBox cmbUnidadeMedida;
    protected ContatoComboBox cmbUnidadeMedida1;
    private ContatoComboBox cmbUnidadeMedidaTrib;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoLongTextField contatoLongTextField2;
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
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupEntradaSaida;
    private ContatoButtonGroup groupFinanceiro;
    private ContatoButtonGroup groupIss;
    private ContatoButtonGroup groupTipoEstoque;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblAbatimentoSuframa1;
    private ContatoLabel lblAbatimentoSuframa2;
    private ContatoLabel lblAbatimentoSuframa3;
    private ContatoLabel lblAbatimentoSuframa4;
    private ContatoLabel lblAbatimentoSuframa5;
    private ContatoLabel lblAbatimentoSuframa6;
    private ContatoLabel lblAliquotaFCP;
    private ContatoLabel lblAliquotaFCPST;
    private ContatoLabel lblAliquotaFCPSTRetido;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMS1;
    private ContatoLabel lblAliquotaICMSST;
    private ContatoLabel lblAliquotaICMSST1;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaINSS2;
    private ContatoLabel lblAliquotaINSS3;
    private ContatoLabel lblAliquotaINSS4;
    private ContatoLabel lblAliquotaINSS5;
    private ContatoLabel lblAliquotaINSS6;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIPI1;
    private ContatoLabel lblAliquotaIPI2;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF10;
    private ContatoLabel lblAliquotaIRRF11;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF6;
    private ContatoLabel lblAliquotaIRRF7;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaISS1;
    private ContatoLabel lblAliquotaISS2;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblAliquotaOutro1;
    private ContatoLabel lblAliquotaOutro3;
    private ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculo1;
    private ContatoLabel lblBaseCalculoIcmsSt;
    private ContatoLabel lblBaseCalculoIcmsSt1;
    private ContatoLabel lblBaseCalculoIcmsSt2;
    private ContatoLabel lblBaseCalculoIcmsSt3;
    private ContatoLabel lblBaseCalculoIcmsSt4;
    private ContatoLabel lblBaseCalculoIcmsSt5;
    private ContatoLabel lblBaseCalculoIcmsSt6;
    private ContatoLabel lblBaseCalculoIcmsSt7;
    private ContatoLabel lblBaseCalculoIcmsSt8;
    private ContatoLabel lblBaseCalculoIcmsSt9;
    private ContatoLabel lblCFOP1;
    private ContatoLabel lblClassificacaoVendas;
    private ContatoLabel lblClassificacaoVendas1;
    private ContatoLabel lblCodNCM;
    private ContatoLabel lblDescontoPadraoICMSST;
    private ContatoLabel lblDescontoPadraoICMSST1;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblFatorConversao1;
    private ContatoLabel lblIdEstoqueTerceiro;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificadorParceiro1;
    private ContatoLabel lblIdentificadorProdutoTerceiros1;
    private ContatoLabel lblIncidenciaICMS;
    private ContatoLabel lblIncidenciaICMS1;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIncidenciaIPI2;
    private ContatoLabel lblIncidenciaIPI3;
    private ContatoLabel lblIndiceAlteracaoICMSST;
    private ContatoLabel lblIndiceAlteracaoICMSST1;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiIndustria1;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblIpiTributado1;
    private ContatoLabel lblIpiTributado2;
    private ContatoLabel lblModalidadeBCICMSST;
    private ContatoLabel lblModalidadeBCICMSST1;
    private ContatoLabel lblModalidadeBaseCalulo1;
    private ContatoLabel lblModalidadeBaseCalulo2;
    private ContatoLabel lblModeloFiscal;
    private ContatoLabel lblMotivoDesoneracaoIcms;
    private ContatoLabel lblMotivoDesoneracaoIcms1;
    protected ContatoLabel lblParceiro1;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDespAcessorias;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercRedBCICMS;
    private ContatoLabel lblPercRedBCICMS1;
    private ContatoLabel lblPercSeguro;
    private ContatoLabel lblProduto1;
    private ContatoLabel lblProduto2;
    private ContatoLabel lblProdutoTerceiros1;
    private ContatoLabel lblQtdTotal;
    private ContatoLabel lblUnMedida;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblUnidadeMedida1;
    private ContatoLabel lblVAlorICMSST;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblVAlorICMSST10;
    private ContatoLabel lblVAlorICMSST11;
    private ContatoLabel lblVAlorICMSST2;
    private ContatoLabel lblVAlorICMSST3;
    private ContatoLabel lblVAlorICMSST4;
    private ContatoLabel lblVAlorICMSST5;
    private ContatoLabel lblVAlorICMSST6;
    private ContatoLabel lblVAlorICMSST7;
    private ContatoLabel lblVAlorICMSST8;
    private ContatoLabel lblVAlorICMSST9;
    private ContatoLabel lblValorBaseCalculoFCP;
    private ContatoLabel lblValorBaseCalculoFCPST;
    private ContatoLabel lblValorBaseCalculoFCPSTRetido;
    private ContatoLabel lblValorCusto;
    private ContatoLabel lblValorDesconto;
    private ContatoLabel lblValorDesconto1;
    private ContatoLabel lblValorDespAcessorias;
    private ContatoLabel lblValorDespAcessorias1;
    private ContatoLabel lblValorFCP;
    private ContatoLabel lblValorFCPST;
    private ContatoLabel lblValorFCPSTRetido;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorFrete1;
    private ContatoLabel lblValorFunrural1;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMS2;
    private ContatoLabel lblValorICMS3;
    private ContatoLabel lblValorICMS4;
    private ContatoLabel lblValorICMS5;
    private ContatoLabel lblValorICMS6;
    private ContatoLabel lblValorICMS7;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSIsento1;
    private ContatoLabel lblValorICMSOutros;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblValorICMSOutros2;
    private ContatoLabel lblValorICMSOutros3;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorICMSTributado1;
    private ContatoLabel lblValorINSS;
    private ContatoLabel lblValorINSS2;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIPI1;
    private ContatoLabel lblValorIRRF;
    private ContatoLabel lblValorISS;
    private ContatoLabel lblValorISS1;
    private ContatoLabel lblValorIcmsDesonerado;
    private ContatoLabel lblValorIcmsDesonerado1;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblValorIpiOutros1;
    private ContatoLabel lblValorLei10833;
    private ContatoLabel lblValorLei10834;
    private ContatoLabel lblValorLei10835;
    private ContatoLabel lblValorOutro;
    private ContatoLabel lblValorOutro1;
    private ContatoLabel lblValorOutro3;
    private ContatoLabel lblValorProduto;
    private ContatoLabel lblValorSeguro;
    private ContatoLabel lblValorSeguro1;
    private ContatoLabel lblValorServico;
    private ContatoLabel lblValorTotal1;
    private ContatoLabel lblValorUnitario;
    /**
     * Stock center of the whole item, shown when rdbCentroEstoquePorItem is selected.
     * isValidBeforeSave requires it when the item's tipoCentroEstoque is 0.
     */
    private SearchEntityFrame pnlCentroEstoque;
    /**
     * Stock center of the selected grade row, shown when rdbCentroEstoquePorGrade is selected.
     * Choosing an entity here writes it into the selected grade through setarCentroEstoqueGrade.
     */
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private ContatoPanel pnlCide;
    private SearchEntityFrame pnlClasseEnqIpi;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlDadosFiscaisEstoque;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlEstoqueTerceiros;
    private ContatoPanel pnlFinanceiro;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlICMS;
    private ContatoPanel pnlICMSPrev;
    private ContatoPanel pnlICMSSt;
    private ContatoPanel pnlICMSStPrev;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIPI;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlIcmsOutrosStPrevisto;
    private ContatoPanel pnlIcmsPrev;
    private ContatoPanel pnlIcmsStPrevisto;
    private ContatoPanel pnlImportacao;
    private ContatoPanel pnlImpostoEstimado;
    private ContatoPanel pnlImpostoImp;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlIpiInternoPrev;
    private ContatoPanel pnlIpiPrev;
    private ContatoPanel pnlItemEstoque;
    private ContatoPanel pnlLei10833;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlOutrosST;
    private ContatoPanel pnlOutrosSTPrev;
    private ContatoPanel pnlPartilhaIcms;
    protected ContatoPanel pnlPessoa1;
    private ContatoPanel pnlPisCofinsPrev;
    private ContatoPanel pnlPisCofinsPrevisto;
    private ContatoPanel pnlPlanos;
    private ContatoPanel pnlProduto;
    /**
     * Product finder. getProduto reads the current product from here, so this finder holds the
     * product state of the panel.
     */
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoPanel pnlProdutoTerceiros;
    private ContatoPanel pnlRecarregarAtualizar;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlSestSenat;
    private ContatoPanel pnlTipoEstoque;
    private ContatoPanel pnlValoresAcessorios1;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoRadioButton rdbCentroEstoquePorItem;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTabbedPane tabDados;
    private ContatoTabbedPane tabICMSST;
    private ContatoTabbedPane tabICMSSTPrev;
    /**
     * Grade rows of the item, each a GradeItemNotaFiscalPropria. setModelInTable swaps its model
     * between own-stock balance and third-party balance without dropping the rows.
     */
    private ContatoTable tblGradesProduto;
    /**
     * Items of the note. Selecting a row loads that item only when the toolbar is at state 0.
     */
    private ContatoTable tblItens;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    /*Impostos Previstos*/
    private ContatoDoubleTextField txtAliquotaCofinsPrev;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsQtdePrev;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaEstimada;
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtAliquotaFCPSTRetido;
    private ContatoDoubleTextField txtAliquotaFundoPobreza;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSPrev;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaICMSSTPrev;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaICMSSimplesPrev;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtAliquotaIPIPrev;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaImportacao;
    private ContatoDoubleTextField txtAliquotaInterestadual;
    private ContatoDoubleTextField txtAliquotaInternaUf;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisPrev;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisQtdePrev;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSPrev;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSSTDest;
    private ContatoDoubleTextField txtBCCalculoICMSSTDev;
    private ContatoDoubleTextField txtBCCalculoICMSSTDevPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTPrev;
    private ContatoDoubleTextField txtBCCalculoICMSSTRet;
    private ContatoDoubleTextField txtBCCalculoICMSSTRetPrev;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsPrev;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCIcmsUFDestinatario;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisPrev;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoTextField txtCFOP;
    private ContatoMaskTextField txtCodigoContaCredito;
    private ContatoMaskTextField txtCodigoContaDebito;
    private ContatoTextField txtContaGerencial;
    private ContatoTextField txtDescCFOP;
    private ContatoTextField txtDescContaGerencial;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoDoubleTextField txtDescontoPadraoICMSSTPrev;
    private ContatoTextField txtDescricaoContaCredito;
    private ContatoTextField txtDescricaoContaDebito;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoDoubleTextField txtFatorConversao1;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoLongTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtIncidenciaICMSPrev;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtIncidenciaIPIPrev;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoTextField txtIncidenciaPisCofinsPrev;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSSTPrev;
    private ContatoDoubleTextField txtIndiceCalcBC;
    private ContatoTextField txtInfAdItem;
    private ContatoTextField txtInfAdItemSistema;
    private ContatoTextField txtModalidadeBCICMSST;
    private ContatoTextField txtModalidadeBCICMSSTPrev;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoTextField txtModalidadeBaseCalculoPrev;
    private ContatoTextField txtMotivoDesoneracaoIcms;
    private ContatoTextField txtMotivoDesoneracaoIcmsPrev;
    private ContatoTextField txtNCM;
    protected ContatoTextField txtNomeParceiro;
    private ContatoLongTextField txtNrItemPedido;
    private ContatoTextField txtNrPedido;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercIpiDevol;
    private ContatoDoubleTextField txtPercPartilhaIcms;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtPercRedBCICMSPrev;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSestSenat;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtQuantidadeTotalTrib;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorAbSuframaPrev;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtValorBCNaoTribIcmsPrev;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorBaseCalculoFCPSTRetido;
    private ContatoDoubleTextField txtValorCIDe;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDescontoNaoDestacado;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorDespAcessoriasNaoDestacado;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFCPSTRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteNaoDestacado;
    private ContatoDoubleTextField txtValorFundoPobreza;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSDispensadoPrev;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSIsentoPrev;
    private ContatoDoubleTextField txtValorICMSOutros;
    private ContatoDoubleTextField txtValorICMSOutrosPrev;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTDev;
    private ContatoDoubleTextField txtValorICMSSTDevPrev;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSSimplesPrev;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorICMSTributadoPrev;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIPIIsentoPrev;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDesonerado;
    private ContatoDoubleTextField txtValorIcmsDesoneradoPrev;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIcmsSAPrev;
    private ContatoDoubleTextField txtValorIpiDevol;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiIndustriaPrev;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiOutrosPrev;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorIpiTributadoPrev;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorPartida;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSeguroNaoDestacado;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorUnitarioTrib;
    private ContatoDoubleTextField txtVlrIcmsSTDest;
    private ContatoDoubleTextField txtVlrIcmsSTRet;
    private ContatoDoubleTextField txtVlrIcmsSTRetPrev;
    private ContatoDoubleTextField txtVrBCImpImportacao;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsPrev;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrCofinsSTPrev;
    private ContatoDoubleTextField txtVrDespAduaneiraImportacao;
    private ContatoDoubleTextField txtVrIOFImp;
    private ContatoDoubleTextField txtVrIcmsDestinatario;
    private ContatoDoubleTextField txtVrIcmsRemetente;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisPrev;
    private ContatoDoubleTextField txtVrPisST;
    private ContatoDoubleTextField txtVrPisSTPrev;
    private ContatoDoubleTextField txtvalorEstimado;

    /**
     * Builds the panel without an owner frame. Components must exist before events, properties and
     * table models are attached, and initPanelsImpostosPrevistos runs last so that the
     * predicted-tax panels start hidden while their checkboxes are clear.
     */
    public ItemNotaPropriaFrame() {
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        // The movement-disable flag stays locked until processNaturezaOperacao enables it for
        // stock type 11.
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        // The financial choice is read-only here; setFinanceiro and currentObjectToScreen set it
        // from the fiscal model or the saved item.
        pnlFinanceiro.setReadOnly();
        initPanelsImpostosPrevistos();
    }

    /**
     * Builds the panel for an owner frame. The owner is stored first, and the import panel is
     * linked to it after the components exist.
     */
    public ItemNotaPropriaFrame(NotaFiscalPropriaFrame notaFiscal) {
        setNotaFiscalFrame(notaFiscal);
        initComponents();
        initEvents();
        initPropertiesComponents();
        initTableGrades();
        initTableItens();
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        pnlFinanceiro.setReadOnly();
        initPanelsImpostosPrevistos();
        // The import detail panel shares the owner's observation panel and needs the owner itself.
        pnlDetImportacao.setPnlObservacaoEstnota(getNotaFiscalFrame().getPnlObservacaoEstnota());
        pnlDetImportacao.setNotaFiscalPropriaFrame(getNotaFiscalFrame());
    }

    /**
     * Creates every widget, groups the radio buttons, sets the texts and lays out the tabs. Fields
     * must be created here before initEvents and initPropertiesComponents touch them.
     */
    private void initComponents() {
        btnAtualizar = new ContatoButton();
        btnDepurarContabil = new ContatoButton();
        btnDepurarEstoqueTerceiros = new ContatoSearchButton();
        btnPesqCodBarras = new ContatoSearchButton();
        btnPesquisarPCG = new ContatoButton();
        btnPesquisarParceiro = new ContatoSearchButton();
        btnPesquisarProduto = new ContatoSearchButton();
        btnPesquisarProdutoTerceiros = new ContatoSearchButton();
        btnRecarregar = new ContatoButton();
        btnRemoveGrades = new ContatoDeleteButton();
        btnSearchGrades = new ContatoSearchButton();
        buttonGroupDesconto = new ContatoButtonGroup();
        buttonGroupDespAcess = new ContatoButtonGroup();
        buttonGroupFrete = new ContatoButtonGroup();
        buttonGroupSeguro = new ContatoButtonGroup();
        chcIndicadorTotalizador = new ContatoCheckBox();
        chcInfVrCustoManual = new ContatoCheckBox();
        chcInformarDesconto = new ContatoCheckBox();
        chcInformarDespesas = new ContatoCheckBox();
        chcInformarFrete = new ContatoCheckBox();
        chcInformarSeguro = new ContatoCheckBox();
        chcIpiTribQtde = new ContatoCheckBox();
        chcIpiTribQtdePrev = new ContatoCheckBox();
        chcMovimentaEstoqueFisico = new ContatoCheckBox();
        chcNaoCalcularII = new ContatoCheckBox();
        chcNaoCalcularIcms = new ContatoCheckBox();
        chcNaoCalcularIpi = new ContatoCheckBox();
        chcNaoCalcularPisCofins = new ContatoCheckBox();
        chcPisCofinsTribQtde = new ContatoCheckBox();
        chcPisCofinsTribQtdePrev = new ContatoCheckBox();
        chcVisualizarIcmsPrev = new ContatoCheckBox();
        chcVisualizarIpiPrev = new ContatoCheckBox();
        chcVisualizarPisCofinsPrev = new ContatoCheckBox();
        chkDesativarMovimento = new ContatoCheckBox();
        cmbClassificacaoVendas = new ContatoComboBox();
        cmbModeloFiscal = new ContatoComboBox();
        cmbTipoServicoReinf = new ContatoComboBox();
        cmbUFconsumo = new ContatoComboBox();
        cmbUnidadeMedida = new ContatoComboBox();
        cmbUnidadeMedida1 = new ContatoComboBox();
        cmbUnidadeMedidaTrib = new ContatoComboBox();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        contatoLabel24 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel30 = new ContatoLabel();
        contatoLabel31 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLongTextField2 = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoPanel21 = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoToolbarItens1 = new ContatoToolbarItens();
        groupEntradaSaida = new ContatoButtonGroup();
        groupFinanceiro = new ContatoButtonGroup();
        groupIss = new ContatoButtonGroup();
        groupTipoEstoque = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        lblAbatimentoSuframa1 = new ContatoLabel();
        lblAbatimentoSuframa2 = new ContatoLabel();
        lblAbatimentoSuframa3 = new ContatoLabel();
        lblAbatimentoSuframa4 = new ContatoLabel();
        lblAbatimentoSuframa5 = new ContatoLabel();
        lblAbatimentoSuframa6 = new ContatoLabel();
        lblAliquotaFCP = new ContatoLabel();
        lblAliquotaFCPST = new ContatoLabel();
        lblAliquotaFCPSTRetido = new ContatoLabel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        lblAliquotaICMS1 = new ContatoLabel();
        lblAliquotaICMSST = new ContatoLabel();
        lblAliquotaICMSST1 = new ContatoLabel();
        lblAliquotaINSS = new ContatoLabel();
        lblAliquotaINSS1 = new ContatoLabel();
        lblAliquotaINSS2 = new ContatoLabel();
        lblAliquotaINSS3 = new ContatoLabel();
        lblAliquotaINSS4 = new ContatoLabel();
        lblAliquotaINSS5 = new ContatoLabel();
        lblAliquotaINSS6 = new ContatoLabel();
        lblAliquotaIPI = new ContatoLabel();
        lblAliquotaIPI1 = new ContatoLabel();
        lblAliquotaIPI2 = new ContatoLabel();
        lblAliquotaIRRF = new ContatoLabel();
        lblAliquotaIRRF10 = new ContatoLabel();
        lblAliquotaIRRF11 = new ContatoLabel();
        lblAliquotaIRRF3 = new ContatoLabel();
        lblAliquotaIRRF4 = new ContatoLabel();
        lblAliquotaIRRF5 = new ContatoLabel();
        lblAliquotaIRRF6 = new ContatoLabel();
        lblAliquotaIRRF7 = new ContatoLabel();
        lblAliquotaIRRF8 = new ContatoLabel();
        lblAliquotaIRRF9 = new ContatoLabel();
        lblAliquotaISS = new ContatoLabel();
        lblAliquotaISS1 = new ContatoLabel();
        lblAliquotaISS2 = new ContatoLabel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblAliquotaOutro = new ContatoLabel();
        lblAliquotaOutro1 = new ContatoLabel();
        lblAliquotaOutro3 = new ContatoLabel();
        lblBaseCalculo = new ContatoLabel();
        lblBaseCalculo1 = new ContatoLabel();
        lblBaseCalculoIcmsSt = new ContatoLabel();
        lblBaseCalculoIcmsSt1 = new ContatoLabel();
        lblBaseCalculoIcmsSt2 = new ContatoLabel();
        lblBaseCalculoIcmsSt3 = new ContatoLabel();
        lblBaseCalculoIcmsSt4 = new ContatoLabel();
        lblBaseCalculoIcmsSt5 = new ContatoLabel();
        lblBaseCalculoIcmsSt6 = new ContatoLabel();
        lblBaseCalculoIcmsSt7 = new ContatoLabel();
        lblBaseCalculoIcmsSt8 = new ContatoLabel();
        lblBaseCalculoIcmsSt9 = new ContatoLabel();
        lblCFOP1 = new ContatoLabel();
        lblClassificacaoVendas = new ContatoLabel();
        lblClassificacaoVendas1 = new ContatoLabel();
        lblCodNCM = new ContatoLabel();
        lblDescontoPadraoICMSST = new ContatoLabel();
        lblDescontoPadraoICMSST1 = new ContatoLabel();
        lblFatorConversao = new ContatoLabel();
        lblFatorConversao1 = new ContatoLabel();
        lblIdEstoqueTerceiro = new ContatoLabel();
        lblIdentificador = new ContatoLabel();
        lblIdentificador1 = new ContatoLabel();
        lblIdentificador2 = new ContatoLabel();
        lblIdentificadorParceiro1 = new ContatoLabel();
        lblIdentificadorProdutoTerceiros1 = new ContatoLabel();
        lblIncidenciaICMS = new ContatoLabel();
        lblIncidenciaICMS1 = new ContatoLabel();
        lblIncidenciaIPI = new ContatoLabel();
        lblIncidenciaIPI1 = new ContatoLabel();
        lblIncidenciaIPI2 = new ContatoLabel();
        lblIncidenciaIPI3 = new ContatoLabel();
        lblIndiceAlteracaoICMSST = new ContatoLabel();
        lblIndiceAlteracaoICMSST1 = new ContatoLabel();
        lblIpiIndustria = new ContatoLabel();
        lblIpiIndustria1 = new ContatoLabel();
        lblIpiTributado = new ContatoLabel();
        lblIpiTributado1 = new ContatoLabel();
        lblIpiTributado2 = new ContatoLabel();
        lblModalidadeBCICMSST = new ContatoLabel();
        lblModalidadeBCICMSST1 = new ContatoLabel();
        lblModalidadeBaseCalulo1 = new ContatoLabel();
        lblModalidadeBaseCalulo2 = new ContatoLabel();
        lblModeloFiscal = new ContatoLabel();
        lblMotivoDesoneracaoIcms = new ContatoLabel();
        lblMotivoDesoneracaoIcms1 = new ContatoLabel();
        lblParceiro1 = new ContatoLabel();
        lblPercDesconto = new ContatoLabel();
        lblPercDesconto1 = new ContatoLabel();
        lblPercDespAcessorias = new ContatoLabel();
        lblPercFrete = new ContatoLabel();
        lblPercRedBCICMS = new ContatoLabel();
        lblPercRedBCICMS1 = new ContatoLabel();
        lblPercSeguro = new ContatoLabel();
        lblProduto1 = new ContatoLabel();
        lblProduto2 = new ContatoLabel();
        lblProdutoTerceiros1 = new ContatoLabel();
        lblQtdTotal = new ContatoLabel();
        lblUnMedida = new ContatoLabel();
        lblUnidadeMedida = new ContatoLabel();
        lblUnidadeMedida1 = new ContatoLabel();
        lblVAlorICMSST = new ContatoLabel();
        lblVAlorICMSST1 = new ContatoLabel();
        lblVAlorICMSST10 = new ContatoLabel();
        lblVAlorICMSST11 = new ContatoLabel();
        lblVAlorICMSST2 = new ContatoLabel();
        lblVAlorICMSST3 = new ContatoLabel();
        lblVAlorICMSST4 = new ContatoLabel();
        lblVAlorICMSST5 = new ContatoLabel();
        lblVAlorICMSST6 = new ContatoLabel();
        lblVAlorICMSST7 = new ContatoLabel();
        lblVAlorICMSST8 = new ContatoLabel();
        lblVAlorICMSST9 = new ContatoLabel();
        lblValorBaseCalculoFCP = new ContatoLabel();
        lblValorBaseCalculoFCPST = new ContatoLabel();
        lblValorBaseCalculoFCPSTRetido = new ContatoLabel();
        lblValorCusto = new ContatoLabel();
        lblValorDesconto = new ContatoLabel();
        lblValorDesconto1 = new ContatoLabel();
        lblValorDespAcessorias = new ContatoLabel();
        lblValorDespAcessorias1 = new ContatoLabel();
        lblValorFCP = new ContatoLabel();
        lblValorFCPST = new ContatoLabel();
        lblValorFCPSTRetido = new ContatoLabel();
        lblValorFrete = new ContatoLabel();
        lblValorFrete1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        lblValorICMS = new ContatoLabel();
        lblValorICMS1 = new ContatoLabel();
        lblValorICMS2 = new ContatoLabel();
        lblValorICMS3 = new ContatoLabel();
        lblValorICMS4 = new ContatoLabel();
        lblValorICMS5 = new ContatoLabel();
        lblValorICMS6 = new ContatoLabel();
        lblValorICMS7 = new ContatoLabel();
        lblValorICMSIsento = new ContatoLabel();
        lblValorICMSIsento1 = new ContatoLabel();
        lblValorICMSOutros = new ContatoLabel();
        lblValorICMSOutros1 = new ContatoLabel();
        lblValorICMSOutros2 = new ContatoLabel();
        lblValorICMSOutros3 = new ContatoLabel();
        lblValorICMSTributado = new ContatoLabel();
        lblValorICMSTributado1 = new ContatoLabel();
        lblValorINSS = new ContatoLabel();
        lblValorINSS2 = new ContatoLabel();
        lblValorIPI = new ContatoLabel();
        lblValorIPI1 = new ContatoLabel();
        lblValorIRRF = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        lblValorISS1 = new ContatoLabel();
        lblValorIcmsDesonerado = new ContatoLabel();
        lblValorIcmsDesonerado1 = new ContatoLabel();
        lblValorIpiOutros = new ContatoLabel();
        lblValorIpiOutros1 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        lblValorLei10835 = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        lblValorOutro1 = new ContatoLabel();
        lblValorOutro3 = new ContatoLabel();
        lblValorProduto = new ContatoLabel();
        lblValorSeguro = new ContatoLabel();
        lblValorSeguro1 = new ContatoLabel();
        lblValorServico = new ContatoLabel();
        lblValorTotal1 = new ContatoLabel();
        lblValorUnitario = new ContatoLabel();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlCentroEstoqueGrade = new SearchEntityFrame();
        pnlCide = new ContatoPanel();
        pnlClasseEnqIpi = new SearchEntityFrame();
        pnlContSoc = new ContatoPanel();
        pnlDadosFiscaisEstoque = new ContatoPanel();
        pnlDescontos = new ContatoPanel();
        pnlDespesasAcessorias = new ContatoPanel();
        pnlEntradaSaida = new ContatoPanel();
        pnlEstoqueTerceiros = new ContatoPanel();
        pnlFinanceiro = new ContatoPanel();
        pnlFrete = new ContatoPanel();
        pnlFunrural = new ContatoPanel();
        pnlICMS = new ContatoPanel();
        pnlICMSPrev = new ContatoPanel();
        pnlICMSSt = new ContatoPanel();
        pnlICMSStPrev = new ContatoPanel();
        pnlINSS = new ContatoPanel();
        pnlIPI = new ContatoPanel();
        pnlIRRF = new ContatoPanel();
        pnlISS = new ContatoPanel();
        pnlIcmsInterno = new ContatoPanel();
        pnlIcmsOutrosStPrevisto = new ContatoPanel();
        pnlIcmsPrev = new ContatoPanel();
        pnlIcmsStPrevisto = new ContatoPanel();
        pnlImportacao = new ContatoPanel();
        pnlImpostoEstimado = new ContatoPanel();
        pnlImpostoImp = new ContatoPanel();
        pnlIpiInterno = new ContatoPanel();
        pnlIpiInternoPrev = new ContatoPanel();
        pnlIpiPrev = new ContatoPanel();
        pnlItemEstoque = new ContatoPanel();
        pnlLei10833 = new ContatoPanel();
        pnlMarketing = new SearchEntityFrame();
        pnlOutro = new ContatoPanel();
        pnlOutrosST = new ContatoPanel();
        pnlOutrosSTPrev = new ContatoPanel();
        pnlPartilhaIcms = new ContatoPanel();
        pnlPessoa1 = new ContatoPanel();
        pnlPisCofinsPrev = new ContatoPanel();
        pnlPisCofinsPrevisto = new ContatoPanel();
        pnlPlanos = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        pnlProdutoPesq = new ProdutoSearchFrame();
        pnlProdutoTerceiros = new ContatoPanel();
        pnlRecarregarAtualizar = new ContatoPanel();
        pnlRepresentante = new SearchEntityFrame();
        pnlSeguro = new ContatoPanel();
        pnlSestSenat = new ContatoPanel();
        pnlTipoEstoque = new ContatoPanel();
        pnlValoresAcessorios1 = new ContatoPanel();
        pnlValoresItem = new ContatoPanel();
        rdbCentroEstoquePorGrade = new ContatoRadioButton();
        rdbCentroEstoquePorItem = new ContatoRadioButton();
        rdbEntrada = new ContatoRadioButton();
        rdbEntradaIndustrializacao = new ContatoRadioButton();
        rdbEntradaIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbEstoqueProprio = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbGerarFatura = new ContatoRadioButton();
        rdbGerarTitulo = new ContatoRadioButton();
        rdbIssNaoRetido = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        rdbSaidaEnvioIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbSaidaIndustrializacao = new ContatoRadioButton();
        rdbSaidaRetornoTerceiros = new ContatoRadioButton();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        rdbTipoDespPercentual = new ContatoRadioButton();
        rdbTipoDespValor = new ContatoRadioButton();
        rdbTipoFretePercentual = new ContatoRadioButton();
        rdbTipoFreteValor = new ContatoRadioButton();
        rdbTipoSeguroPercentual = new ContatoRadioButton();
        rdbTipoSeguroValor = new ContatoRadioButton();
        tabDados = new ContatoTabbedPane();
        tabICMSST = new ContatoTabbedPane();
        tabICMSSTPrev = new ContatoTabbedPane();
        tblGradesProduto = new ContatoTable();
        tblItens = new ContatoTable();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        txtAliquotaCofins = new ContatoDoubleTextField();
        txtAliquotaCofinsPrev = new ContatoDoubleTextField();
        txtAliquotaCofinsQtde = new ContatoDoubleTextField();
        txtAliquotaCofinsQtdePrev = new ContatoDoubleTextField();
        txtAliquotaCofinsST = new ContatoDoubleTextField();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtAliquotaEstimada = new ContatoDoubleTextField();
        txtAliquotaFCP = new ContatoDoubleTextField();
        txtAliquotaFCPST = new ContatoDoubleTextField();
        txtAliquotaFCPSTRetido = new ContatoDoubleTextField();
        txtAliquotaFundoPobreza = new ContatoDoubleTextField();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtAliquotaICMSPrev = new ContatoDoubleTextField();
        txtAliquotaICMSST = new ContatoDoubleTextField();
        txtAliquotaICMSSTPrev = new ContatoDoubleTextField();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        txtAliquotaICMSSimplesPrev = new ContatoDoubleTextField();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtAliquotaIPI = new ContatoDoubleTextField();
        txtAliquotaIPIPrev = new ContatoDoubleTextField();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtAliquotaImportacao = new ContatoDoubleTextField();
        txtAliquotaInterestadual = new ContatoDoubleTextField();
        txtAliquotaInternaUf = new ContatoDoubleTextField();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtAliquotaPis = new ContatoDoubleTextField();
        txtAliquotaPisPrev = new ContatoDoubleTextField();
        txtAliquotaPisQtde = new ContatoDoubleTextField();
        txtAliquotaPisQtdePrev = new ContatoDoubleTextField();
        txtAliquotaPisST = new ContatoDoubleTextField();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        txtBCCalculoICMS = new ContatoDoubleTextField();
        txtBCCalculoICMSPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSST = new ContatoDoubleTextField();
        txtBCCalculoICMSSTDest = new ContatoDoubleTextField();
        txtBCCalculoICMSSTDev = new ContatoDoubleTextField();
        txtBCCalculoICMSSTDevPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSSTPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSSTRet = new ContatoDoubleTextField();
        txtBCCalculoICMSSTRetPrev = new ContatoDoubleTextField();
        txtBCCide = new ContatoDoubleTextField();
        txtBCCofins = new ContatoDoubleTextField();
        txtBCCofinsPrev = new ContatoDoubleTextField();
        txtBCCofinsST = new ContatoDoubleTextField();
        txtBCIcmsUFDestinatario = new ContatoDoubleTextField();
        txtBCPis = new ContatoDoubleTextField();
        txtBCPisPrev = new ContatoDoubleTextField();
        txtBCPisST = new ContatoDoubleTextField();
        txtCFOP = new ContatoTextField();
        txtCodigoContaCredito = new ContatoMaskTextField();
        txtCodigoContaDebito = new ContatoMaskTextField();
        txtContaGerencial = new ContatoTextField();
        txtDescCFOP = new ContatoTextField();
        txtDescContaGerencial = new ContatoTextField();
        txtDescontoPadraoICMSST = new ContatoDoubleTextField();
        txtDescontoPadraoICMSSTPrev = new ContatoDoubleTextField();
        txtDescricaoContaCredito = new ContatoTextField();
        txtDescricaoContaDebito = new ContatoTextField();
        txtDescricaoItemTerceiros = new ContatoTextField();
        txtFatorConversao = new ContatoDoubleTextField();
        txtFatorConversao1 = new ContatoDoubleTextField();
        txtIdContaGerencial = new ContatoLongTextField();
        txtIdEstoqueTerceiros = new ContatoLongTextField();
        txtIdentificador = new ContatoLongTextField();
        txtIdentificadorParceiro = new IdentificadorTextField();
        txtIdentificadorProdutoTerceiros = new ContatoLongTextField();
        txtIncidenciaICMS = new ContatoTextField();
        txtIncidenciaICMSPrev = new ContatoTextField();
        txtIncidenciaIPI = new ContatoTextField();
        txtIncidenciaIPIPrev = new ContatoTextField();
        txtIncidenciaPisCofins = new ContatoTextField();
        txtIncidenciaPisCofinsPrev = new ContatoTextField();
        txtIndiceAlteracaoICMSST = new ContatoDoubleTextField();
        txtIndiceAlteracaoICMSSTPrev = new ContatoDoubleTextField();
        txtIndiceCalcBC = new ContatoDoubleTextField();
        txtInfAdItem = new ContatoTextField();
        txtInfAdItemSistema = new ContatoTextField();
        txtModalidadeBCICMSST = new ContatoTextField();
        txtModalidadeBCICMSSTPrev = new ContatoTextField();
        txtModalidadeBaseCalculo = new ContatoTextField();
        txtModalidadeBaseCalculoPrev = new ContatoTextField();
        txtMotivoDesoneracaoIcms = new ContatoTextField();
        txtMotivoDesoneracaoIcmsPrev = new ContatoTextField();
        txtNCM = new ContatoTextField();
        txtNomeParceiro = new ContatoTextField();
        txtNrItemPedido = new ContatoLongTextField();
        txtNrPedido = new ContatoTextField();
        txtPercComissao = new ContatoDoubleTextField();
        txtPercDesconto = new ContatoDoubleTextField();
        txtPercDespAcessorias = new ContatoDoubleTextField();
        txtPercDiferimento = new ContatoDoubleTextField();
        txtPercFrete = new ContatoDoubleTextField();
        txtPercIpiDevol = new ContatoDoubleTextField();
        txtPercPartilhaIcms = new ContatoDoubleTextField();
        txtPercRedBCICMS = new ContatoDoubleTextField();
        txtPercRedBCICMSPrev = new ContatoDoubleTextField();
        txtPercRedContSoc = new ContatoDoubleTextField();
        txtPercRedFunrural = new ContatoDoubleTextField();
        txtPercRedIRRF = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        txtPercRedOutros = new ContatoDoubleTextField();
        txtPercSeguro = new ContatoDoubleTextField();
        txtPercSestSenat = new ContatoDoubleTextField();
        txtQtdCombTempAmbiente = new ContatoDoubleTextField();
        txtQuantidadeTotal = new ContatoDoubleTextField();
        txtQuantidadeTotalTrib = new ContatoDoubleTextField();
        txtUnidadeMedida = new ContatoTextField();
        txtVRImpostoImportacao = new ContatoDoubleTextField();
        txtValorAbSuframa = new ContatoDoubleTextField();
        txtValorAbSuframaPrev = new ContatoDoubleTextField();
        txtValorBCNaoTribIcms = new ContatoDoubleTextField();
        txtValorBCNaoTribIcmsPrev = new ContatoDoubleTextField();
        txtValorBaseCalculoFCP = new ContatoDoubleTextField();
        txtValorBaseCalculoFCPST = new ContatoDoubleTextField();
        txtValorBaseCalculoFCPSTRetido = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        txtValorCusto = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtValorDescontoNaoDestacado = new ContatoDoubleTextField();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        txtValorDespAcessoriasNaoDestacado = new ContatoDoubleTextField();
        txtValorFCP = new ContatoDoubleTextField();
        txtValorFCPST = new ContatoDoubleTextField();
        txtValorFCPSTRetido = new ContatoDoubleTextField();
        txtValorFrete = new ContatoDoubleTextField();
        txtValorFreteNaoDestacado = new ContatoDoubleTextField();
        txtValorFundoPobreza = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        txtValorICMSDispensado = new ContatoDoubleTextField();
        txtValorICMSDispensadoPrev = new ContatoDoubleTextField();
        txtValorICMSIsento = new ContatoDoubleTextField();
        txtValorICMSIsentoPrev = new ContatoDoubleTextField();
        txtValorICMSOutros = new ContatoDoubleTextField();
        txtValorICMSOutrosPrev = new ContatoDoubleTextField();
        txtValorICMSPrev = new ContatoDoubleTextField();
        txtValorICMSST = new ContatoDoubleTextField();
        txtValorICMSSTDev = new ContatoDoubleTextField();
        txtValorICMSSTDevPrev = new ContatoDoubleTextField();
        txtValorICMSSTPrev = new ContatoDoubleTextField();
        txtValorICMSSimples = new ContatoDoubleTextField();
        txtValorICMSSimplesPrev = new ContatoDoubleTextField();
        txtValorICMSTributado = new ContatoDoubleTextField();
        txtValorICMSTributadoPrev = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtValorIPIIsento = new ContatoDoubleTextField();
        txtValorIPIIsentoPrev = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        txtValorIcmsDesonerado = new ContatoDoubleTextField();
        txtValorIcmsDesoneradoPrev = new ContatoDoubleTextField();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        txtValorIcmsSA = new ContatoDoubleTextField();
        txtValorIcmsSAPrev = new ContatoDoubleTextField();
        txtValorIpiDevol = new ContatoDoubleTextField();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        txtValorIpiIndustriaPrev = new ContatoDoubleTextField();
        txtValorIpiOutros = new ContatoDoubleTextField();
        txtValorIpiOutrosPrev = new ContatoDoubleTextField();
        txtValorIpiTributado = new ContatoDoubleTextField();
        txtValorIpiTributadoPrev = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        txtValorPartida = new ContatoDoubleTextField();
        txtValorProduto = new ContatoDoubleTextField();
        txtValorSeguro = new ContatoDoubleTextField();
        txtValorSeguroNaoDestacado = new ContatoDoubleTextField();
        txtValorServico = new ContatoDoubleTextField();
        txtValorSestSenat = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorUnitario = new ContatoDoubleTextField();
        txtValorUnitarioTrib = new ContatoDoubleTextField();
        txtVlrIcmsSTDest = new ContatoDoubleTextField();
        txtVlrIcmsSTRet = new ContatoDoubleTextField();
        txtVlrIcmsSTRetPrev = new ContatoDoubleTextField();
        txtVrBCImpImportacao = new ContatoDoubleTextField();
        txtVrCofins = new ContatoDoubleTextField();
        txtVrCofinsPrev = new ContatoDoubleTextField();
        txtVrCofinsST = new ContatoDoubleTextField();
        txtVrCofinsSTPrev = new ContatoDoubleTextField();
        txtVrDespAduaneiraImportacao = new ContatoDoubleTextField();
        txtVrIOFImp = new ContatoDoubleTextField();
        txtVrIcmsDestinatario = new ContatoDoubleTextField();
        txtVrIcmsRemetente = new ContatoDoubleTextField();
        txtVrPis = new ContatoDoubleTextField();
        txtVrPisPrev = new ContatoDoubleTextField();
        txtVrPisST = new ContatoDoubleTextField();
        txtVrPisSTPrev = new ContatoDoubleTextField();
        txtvalorEstimado = new ContatoDoubleTextField();

        // The panel itself uses a grid: toolbar on row 0, item table on row 1 and the tab pane on
        // row 2.
        setLayout(new GridBagLayout());
        // Each group makes its options exclusive: percentage against value for discount, accessory
        // expenses, freight and insurance; fatura, título or none for the financial choice; ISS
        // withheld or not; stock center per grade or per item.
        buttonGroupDesconto.add(rdbTipoDescontoPercentual);
        buttonGroupDesconto.add(rdbTipoDescontoValor);
        buttonGroupDespAcess.add(rdbTipoDespPercentual);
        buttonGroupDespAcess.add(rdbTipoDespValor);
        buttonGroupFrete.add(rdbTipoFretePercentual);
        buttonGroupFrete.add(rdbTipoFreteValor);
        buttonGroupSeguro.add(rdbTipoSeguroPercentual);
        buttonGroupSeguro.add(rdbTipoSeguroValor);
        groupFinanceiro.add(rdbGerarFatura);
        groupFinanceiro.add(rdbGerarTitulo);
        groupFinanceiro.add(rdbNaoGerarFinanceiro);
        groupIss.add(rdbIssNaoRetido);
        groupIss.add(rdbIssRetido);
        contatoButtonGroup1.add(rdbCentroEstoquePorGrade);
        contatoButtonGroup1.add(rdbCentroEstoquePorItem);
        // groupTipoEstoque also holds rdbFaturamentoEntrada and rdbFaturamentoSaida, so when
        // mostrarNaturezaOperacao selects one of them by entradaSaida, the stock-type radio chosen
        // before it in the same group is cleared.
        groupTipoEstoque.add(rdbEntradaIndustrializacao);
        groupTipoEstoque.add(rdbEntradaIndustrializacaoContaOrdem);
        groupTipoEstoque.add(rdbEstoqueProprio);
        groupTipoEstoque.add(rdbFaturamentoEntrada);
        groupTipoEstoque.add(rdbFaturamentoSaida);
        groupTipoEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem);
        groupTipoEstoque.add(rdbSaidaIndustrializacao);
        groupTipoEstoque.add(rdbSaidaRetornoTerceiros);
        // rdbEntrada is the only member of groupEntradaSaida.
        groupEntradaSaida.add(rdbEntrada);
        btnAtualizar.setText("Atualizar");
        btnDepurarContabil.setText("Depurar Contabil");
        btnPesquisarPCG.setText("Pesquisar PCG");
        btnRecarregar.setText("Recarregar");
        chcIndicadorTotalizador.setText("Indicador Totalizador");
        chcInfVrCustoManual.setText("Inf Vr Custo Manual");
        chcInformarDesconto.setText("Informar Desconto");
        chcInformarDespesas.setText("Informar Despesas");
        chcInformarFrete.setText("Informar Frete");
        chcInformarSeguro.setText("Informar Seguro");
        chcIpiTribQtde.setText("Ipi Trib Qtde");
        chcIpiTribQtdePrev.setText("Ipi Trib Qtde Prev");
        chcMovimentaEstoqueFisico.setText("Movimenta Estoque Fisico");
        chcNaoCalcularII.setText("Nao Calcular II");
        chcNaoCalcularIcms.setText("Nao Calcular Icms");
        chcNaoCalcularIpi.setText("Nao Calcular Ipi");
        chcNaoCalcularPisCofins.setText("Nao Calcular Pis Cofins");
        chcPisCofinsTribQtde.setText("Pis Cofins Trib Qtde");
        chcPisCofinsTribQtdePrev.setText("Pis Cofins Trib Qtde Prev");
        chcVisualizarIcmsPrev.setText("Visualizar Icms Prev");
        chcVisualizarIpiPrev.setText("Visualizar Ipi Prev");
        chcVisualizarPisCofinsPrev.setText("Visualizar Pis Cofins Prev");
        chkDesativarMovimento.setText("Desativar Movimento");
        contatoLabel1.setText("Contato Label1");
        contatoLabel10.setText("Contato Label10");
        contatoLabel11.setText("Contato Label11");
        contatoLabel12.setText("Contato Label12");
        contatoLabel13.setText("Contato Label13");
        contatoLabel18.setText("Contato Label18");
        contatoLabel19.setText("Contato Label19");
        contatoLabel2.setText("Contato Label2");
        contatoLabel20.setText("Contato Label20");
        contatoLabel21.setText("Contato Label21");
        contatoLabel22.setText("Contato Label22");
        contatoLabel23.setText("Contato Label23");
        contatoLabel24.setText("Contato Label24");
        contatoLabel25.setText("Contato Label25");
        contatoLabel26.setText("Contato Label26");
        contatoLabel27.setText("Contato Label27");
        contatoLabel28.setText("Contato Label28");
        contatoLabel29.setText("Contato Label29");
        contatoLabel3.setText("Contato Label3");
        contatoLabel30.setText("Contato Label30");
        contatoLabel31.setText("Contato Label31");
        contatoLabel32.setText("Contato Label32");
        contatoLabel33.setText("Contato Label33");
        contatoLabel34.setText("Contato Label34");
        contatoLabel35.setText("Contato Label35");
        contatoLabel36.setText("Contato Label36");
        contatoLabel37.setText("Contato Label37");
        contatoLabel4.setText("Contato Label4");
        contatoLabel44.setText("Contato Label44");
        contatoLabel5.setText("Contato Label5");
        contatoLabel6.setText("Contato Label6");
        contatoLabel7.setText("Contato Label7");
        contatoLabel8.setText("Contato Label8");
        contatoLabel9.setText("Contato Label9");
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("PIS/COFINS"));
        lblAbatimentoSuframa1.setText("Abatimento Suframa1");
        lblAbatimentoSuframa2.setText("Abatimento Suframa2");
        lblAbatimentoSuframa3.setText("Abatimento Suframa3");
        lblAbatimentoSuframa4.setText("Abatimento Suframa4");
        lblAbatimentoSuframa5.setText("Abatimento Suframa5");
        lblAbatimentoSuframa6.setText("Abatimento Suframa6");
        lblAliquotaFCP.setText("Aliquota FCP");
        lblAliquotaFCPST.setText("Aliquota FCPST");
        lblAliquotaFCPSTRetido.setText("Aliquota FCPST Retido");
        lblAliquotaFunrural1.setText("Aliquota Funrural1");
        lblAliquotaICMS.setText("Aliquota ICMS");
        lblAliquotaICMS1.setText("Aliquota ICMS1");
        lblAliquotaICMSST.setText("Aliquota ICMSST");
        lblAliquotaICMSST1.setText("Aliquota ICMSST1");
        lblAliquotaINSS.setText("Aliquota INSS");
        lblAliquotaINSS1.setText("Aliquota INSS1");
        lblAliquotaINSS2.setText("Aliquota INSS2");
        lblAliquotaINSS3.setText("Aliquota INSS3");
        lblAliquotaINSS4.setText("Aliquota INSS4");
        lblAliquotaINSS5.setText("Aliquota INSS5");
        lblAliquotaINSS6.setText("Aliquota INSS6");
        lblAliquotaIPI.setText("Aliquota IPI");
        lblAliquotaIPI1.setText("Aliquota IPI1");
        lblAliquotaIPI2.setText("Aliquota IPI2");
        lblAliquotaIRRF.setText("Aliquota IRRF");
        lblAliquotaIRRF10.setText("Aliquota IRRF10");
        lblAliquotaIRRF11.setText("Aliquota IRRF11");
        lblAliquotaIRRF3.setText("Aliquota IRRF3");
        lblAliquotaIRRF4.setText("Aliquota IRRF4");
        lblAliquotaIRRF5.setText("Aliquota IRRF5");
        lblAliquotaIRRF6.setText("Aliquota IRRF6");
        lblAliquotaIRRF7.setText("Aliquota IRRF7");
        lblAliquotaIRRF8.setText("Aliquota IRRF8");
        lblAliquotaIRRF9.setText("Aliquota IRRF9");
        lblAliquotaISS.setText("Aliquota ISS");
        lblAliquotaISS1.setText("Aliquota ISS1");
        lblAliquotaISS2.setText("Aliquota ISS2");
        lblAliquotaLei10833.setText("Aliquota Lei10833");
        lblAliquotaLei10834.setText("Aliquota Lei10834");
        lblAliquotaOutro.setText("Aliquota Outro");
        lblAliquotaOutro1.setText("Aliquota Outro1");
        lblAliquotaOutro3.setText("Aliquota Outro3");
        lblBaseCalculo.setText("Base Calculo");
        lblBaseCalculo1.setText("Base Calculo1");
        lblBaseCalculoIcmsSt.setText("Base Calculo Icms St");
        lblBaseCalculoIcmsSt1.setText("Base Calculo Icms St1");
        lblBaseCalculoIcmsSt2.setText("Base Calculo Icms St2");
        lblBaseCalculoIcmsSt3.setText("Base Calculo Icms St3");
        lblBaseCalculoIcmsSt4.setText("Base Calculo Icms St4");
        lblBaseCalculoIcmsSt5.setText("Base Calculo Icms St5");
        lblBaseCalculoIcmsSt6.setText("Base Calculo Icms St6");
        lblBaseCalculoIcmsSt7.setText("Base Calculo Icms St7");
        lblBaseCalculoIcmsSt8.setText("Base Calculo Icms St8");
        lblBaseCalculoIcmsSt9.setText("Base Calculo Icms St9");
        lblCFOP1.setText("CFOP1");
        lblClassificacaoVendas.setText("Classificacao Vendas");
        lblClassificacaoVendas1.setText("Classificacao Vendas1");
        lblCodNCM.setText("Cod NCM");
        lblDescontoPadraoICMSST.setText("Desconto Padrao ICMSST");
        lblDescontoPadraoICMSST1.setText("Desconto Padrao ICMSST1");
        lblFatorConversao.setText("Fator Conversao");
        lblFatorConversao1.setText("Fator Conversao1");
        lblIdEstoqueTerceiro.setText("Id Estoque Terceiro");
        lblIdentificador.setText("Identificador");
        lblIdentificador1.setText("Identificador1");
        lblIdentificador2.setText("Identificador2");
        lblIdentificadorParceiro1.setText("Identificador Parceiro1");
        lblIdentificadorProdutoTerceiros1.setText("Identificador Produto Terceiros1");
        lblIncidenciaICMS.setText("Incidencia ICMS");
        lblIncidenciaICMS1.setText("Incidencia ICMS1");
        lblIncidenciaIPI.setText("Incidencia IPI");
        lblIncidenciaIPI1.setText("Incidencia IPI1");
        lblIncidenciaIPI2.setText("Incidencia IPI2");
        lblIncidenciaIPI3.setText("Incidencia IPI3");
        lblIndiceAlteracaoICMSST.setText("Indice Alteracao ICMSST");
        lblIndiceAlteracaoICMSST1.setText("Indice Alteracao ICMSST1");
        lblIpiIndustria.setText("Ipi Industria");
        lblIpiIndustria1.setText("Ipi Industria1");
        lblIpiTributado.setText("Ipi Tributado");
        lblIpiTributado1.setText("Ipi Tributado1");
        lblIpiTributado2.setText("Ipi Tributado2");
        lblModalidadeBCICMSST.setText("Modalidade BCICMSST");
        lblModalidadeBCICMSST1.setText("Modalidade BCICMSST1");
        lblModalidadeBaseCalulo1.setText("Modalidade Base Calulo1");
        lblModalidadeBaseCalulo2.setText("Modalidade Base Calulo2");
        lblModeloFiscal.setText("Modelo Fiscal");
        lblMotivoDesoneracaoIcms.setText("Motivo Desoneracao Icms");
        lblMotivoDesoneracaoIcms1.setText("Motivo Desoneracao Icms1");
        lblParceiro1.setText("Parceiro1");
        lblPercDesconto.setText("Perc Desconto");
        lblPercDesconto1.setText("Perc Desconto1");
        lblPercDespAcessorias.setText("Perc Desp Acessorias");
        lblPercFrete.setText("Perc Frete");
        lblPercRedBCICMS.setText("Perc Red BCICMS");
        lblPercRedBCICMS1.setText("Perc Red BCICMS1");
        lblPercSeguro.setText("Perc Seguro");
        lblProduto1.setText("Produto1");
        lblProduto2.setText("Produto2");
        lblProdutoTerceiros1.setText("Produto Terceiros1");
        lblQtdTotal.setText("Qtd Total");
        lblUnMedida.setText("Un Medida");
        lblUnidadeMedida.setText("Unidade Medida");
        lblUnidadeMedida1.setText("Unidade Medida1");
        lblVAlorICMSST.setText("V Alor ICMSST");
        lblVAlorICMSST1.setText("V Alor ICMSST1");
        lblVAlorICMSST10.setText("V Alor ICMSST10");
        lblVAlorICMSST11.setText("V Alor ICMSST11");
        lblVAlorICMSST2.setText("V Alor ICMSST2");
        lblVAlorICMSST3.setText("V Alor ICMSST3");
        lblVAlorICMSST4.setText("V Alor ICMSST4");
        lblVAlorICMSST5.setText("V Alor ICMSST5");
        lblVAlorICMSST6.setText("V Alor ICMSST6");
        lblVAlorICMSST7.setText("V Alor ICMSST7");
        lblVAlorICMSST8.setText("V Alor ICMSST8");
        lblVAlorICMSST9.setText("V Alor ICMSST9");
        lblValorBaseCalculoFCP.setText("Valor Base Calculo FCP");
        lblValorBaseCalculoFCPST.setText("Valor Base Calculo FCPST");
        lblValorBaseCalculoFCPSTRetido.setText("Valor Base Calculo FCPST Retido");
        lblValorCusto.setText("Valor Custo");
        lblValorDesconto.setText("Valor Desconto");
        lblValorDesconto1.setText("Valor Desconto1");
        lblValorDespAcessorias.setText("Valor Desp Acessorias");
        lblValorDespAcessorias1.setText("Valor Desp Acessorias1");
        lblValorFCP.setText("Valor FCP");
        lblValorFCPST.setText("Valor FCPST");
        lblValorFCPSTRetido.setText("Valor FCPST Retido");
        lblValorFrete.setText("Valor Frete");
        lblValorFrete1.setText("Valor Frete1");
        lblValorFunrural1.setText("Valor Funrural1");
        lblValorICMS.setText("Valor ICMS");
        lblValorICMS1.setText("Valor ICMS1");
        lblValorICMS2.setText("Valor ICMS2");
        lblValorICMS3.setText("Valor ICMS3");
        lblValorICMS4.setText("Valor ICMS4");
        lblValorICMS5.setText("Valor ICMS5");
        lblValorICMS6.setText("Valor ICMS6");
        lblValorICMS7.setText("Valor ICMS7");
        lblValorICMSIsento.setText("Valor ICMS Isento");
        lblValorICMSIsento1.setText("Valor ICMS Isento1");
        lblValorICMSOutros.setText("Valor ICMS Outros");
        lblValorICMSOutros1.setText("Valor ICMS Outros1");
        lblValorICMSOutros2.setText("Valor ICMS Outros2");
        lblValorICMSOutros3.setText("Valor ICMS Outros3");
        lblValorICMSTributado.setText("Valor ICMS Tributado");
        lblValorICMSTributado1.setText("Valor ICMS Tributado1");
        lblValorINSS.setText("Valor INSS");
        lblValorINSS2.setText("Valor INSS2");
        lblValorIPI.setText("Valor IPI");
        lblValorIPI1.setText("Valor IPI1");
        lblValorIRRF.setText("Valor IRRF");
        lblValorISS.setText("Valor ISS");
        lblValorISS1.setText("Valor ISS1");
        lblValorIcmsDesonerado.setText("Valor Icms Desonerado");
        lblValorIcmsDesonerado1.setText("Valor Icms Desonerado1");
        lblValorIpiOutros.setText("Valor Ipi Outros");
        lblValorIpiOutros1.setText("Valor Ipi Outros1");
        lblValorLei10833.setText("Valor Lei10833");
        lblValorLei10834.setText("Valor Lei10834");
        lblValorLei10835.setText("Valor Lei10835");
        lblValorOutro.setText("Valor Outro");
        lblValorOutro1.setText("Valor Outro1");
        lblValorOutro3.setText("Valor Outro3");
        lblValorProduto.setText("Valor Produto");
        lblValorSeguro.setText("Valor Seguro");
        lblValorSeguro1.setText("Valor Seguro1");
        lblValorServico.setText("Valor Servico");
        lblValorTotal1.setText("Valor Total1");
        lblValorUnitario.setText("Valor Unitario");
        pnlCide.setBorder(BorderFactory.createTitledBorder("CIDE"));
        pnlContSoc.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Desconto"));
        pnlDespesasAcessorias.setBorder(BorderFactory.createTitledBorder("Despesas Acessórias"));
        pnlEntradaSaida.setBorder(BorderFactory.createTitledBorder("Entrada/Saída"));
        pnlEstoqueTerceiros.setBorder(BorderFactory.createTitledBorder("Estoque de Terceiros"));
        pnlFinanceiro.setBorder(BorderFactory.createTitledBorder("Financeiro"));
        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        pnlFunrural.setBorder(BorderFactory.createTitledBorder("Funrural"));
        pnlICMSSt.setBorder(BorderFactory.createTitledBorder("ICMS ST"));
        pnlINSS.setBorder(BorderFactory.createTitledBorder("INSS"));
        pnlIRRF.setBorder(BorderFactory.createTitledBorder("IRRF"));
        pnlISS.setBorder(BorderFactory.createTitledBorder("ISS"));
        pnlIcmsInterno.setBorder(BorderFactory.createTitledBorder("ICMS"));
        pnlIcmsPrev.setBorder(BorderFactory.createTitledBorder("ICMS Previsto"));
        pnlIcmsStPrevisto.setBorder(BorderFactory.createTitledBorder("ICMS ST Previsto"));
        pnlImpostoEstimado.setBorder(BorderFactory.createTitledBorder("Imposto Estimado"));
        pnlImpostoImp.setBorder(BorderFactory.createTitledBorder("Imposto de Importação"));
        pnlIpiInterno.setBorder(BorderFactory.createTitledBorder("IPI"));
        pnlIpiInternoPrev.setBorder(BorderFactory.createTitledBorder("IPI Previsto"));
        pnlItemEstoque.setBorder(BorderFactory.createTitledBorder("Grades"));
        pnlLei10833.setBorder(BorderFactory.createTitledBorder("Lei 10.833"));
        pnlOutro.setBorder(BorderFactory.createTitledBorder("Outros"));
        pnlPartilhaIcms.setBorder(BorderFactory.createTitledBorder("Partilha ICMS"));
        pnlPisCofinsPrevisto.setBorder(BorderFactory.createTitledBorder("PIS/COFINS Previsto"));
        pnlPlanos.setBorder(BorderFactory.createTitledBorder("Contas"));
        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        pnlSestSenat.setBorder(BorderFactory.createTitledBorder("Sest/Senat"));
        pnlTipoEstoque.setBorder(BorderFactory.createTitledBorder("Tipo de Estoque"));
        pnlValoresAcessorios1.setBorder(BorderFactory.createTitledBorder("Valores não Destacados"));
        pnlValoresItem.setBorder(BorderFactory.createTitledBorder("Valores do Item"));
        rdbCentroEstoquePorGrade.setText("Centro Estoque Por Grade");
        rdbCentroEstoquePorItem.setText("Centro Estoque Por Item");
        rdbEntrada.setText("Entrada");
        rdbEntradaIndustrializacao.setText("Entrada Industrializacao");
        rdbEntradaIndustrializacaoContaOrdem.setText("Entrada Industrializacao Conta Ordem");
        rdbEstoqueProprio.setText("Estoque Proprio");
        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        rdbFaturamentoSaida.setText("Faturamento Saida");
        rdbGerarFatura.setText("Gerar Fatura");
        rdbGerarTitulo.setText("Gerar Titulo");
        rdbIssNaoRetido.setText("Iss Nao Retido");
        rdbIssRetido.setText("Iss Retido");
        rdbNaoGerarFinanceiro.setText("Nao Gerar Financeiro");
        rdbSaidaEnvioIndustrializacaoContaOrdem.setText("Saida Envio Industrializacao Conta Ordem");
        rdbSaidaIndustrializacao.setText("Saida Industrializacao");
        rdbSaidaRetornoTerceiros.setText("Saida Retorno Terceiros");
        rdbTipoDescontoPercentual.setText("Tipo Desconto Percentual");
        rdbTipoDescontoValor.setText("Tipo Desconto Valor");
        rdbTipoDespPercentual.setText("Tipo Desp Percentual");
        rdbTipoDespValor.setText("Tipo Desp Valor");
        rdbTipoFretePercentual.setText("Tipo Frete Percentual");
        rdbTipoFreteValor.setText("Tipo Frete Valor");
        rdbTipoSeguroPercentual.setText("Tipo Seguro Percentual");
        rdbTipoSeguroValor.setText("Tipo Seguro Valor");

        // The grade table and the item table each scroll inside a fixed preferred size of 500x120
        // and 700x100 pixels.
        jScrollPane1.setViewportView(tblGradesProduto);
        jScrollPane2.setViewportView(tblItens);
        jScrollPane1.setPreferredSize(new Dimension(500, 120));
        jScrollPane2.setPreferredSize(new Dimension(700, 100));
        // Each adicionar call gives the target panel, the component, the grid column and the grid
        // row. Panels get their grid layout on first use.
        adicionar(pnlProduto, btnAtualizar, 0, 1);
        adicionar(pnlPlanos, btnDepurarContabil, 0, 1);
        adicionar(pnlEstoqueTerceiros, btnDepurarEstoqueTerceiros, 0, 1);
        adicionar(pnlProduto, btnPesqCodBarras, 1, 1);
        adicionar(pnlPlanos, btnPesquisarPCG, 1, 1);
        adicionar(pnlEstoqueTerceiros, btnPesquisarParceiro, 1, 1);
        adicionar(pnlProduto, btnPesquisarProduto, 2, 1);
        adicionar(pnlEstoqueTerceiros, btnPesquisarProdutoTerceiros, 2, 1);
        adicionar(pnlProduto, btnRecarregar, 3, 1);
        adicionar(pnlItemEstoque, btnRemoveGrades, 0, 1);
        adicionar(pnlItemEstoque, btnSearchGrades, 1, 1);
        adicionar(pnlValoresItem, chcIndicadorTotalizador, 0, 1);
        adicionar(pnlValoresItem, chcInfVrCustoManual, 1, 1);
        adicionar(pnlDescontos, chcInformarDesconto, 0, 1);
        adicionar(pnlDespesasAcessorias, chcInformarDespesas, 0, 1);
        adicionar(pnlFrete, chcInformarFrete, 0, 1);
        adicionar(pnlSeguro, chcInformarSeguro, 0, 1);
        adicionar(pnlIpiInterno, chcIpiTribQtde, 0, 1);
        adicionar(pnlIpiInternoPrev, chcIpiTribQtdePrev, 0, 1);
        adicionar(pnlValoresItem, chcMovimentaEstoqueFisico, 2, 1);
        adicionar(pnlImpostoImp, chcNaoCalcularII, 0, 1);
        adicionar(pnlIcmsInterno, chcNaoCalcularIcms, 0, 1);
        adicionar(pnlIpiInterno, chcNaoCalcularIpi, 1, 1);
        adicionar(contatoPanel1, chcNaoCalcularPisCofins, 0, 1);
        adicionar(contatoPanel1, chcPisCofinsTribQtde, 1, 1);
        adicionar(pnlPisCofinsPrevisto, chcPisCofinsTribQtdePrev, 0, 1);
        adicionar(pnlIcmsPrev, chcVisualizarIcmsPrev, 0, 1);
        adicionar(pnlIpiInternoPrev, chcVisualizarIpiPrev, 1, 1);
        adicionar(pnlPisCofinsPrevisto, chcVisualizarPisCofinsPrev, 1, 1);
        adicionar(pnlValoresItem, chkDesativarMovimento, 3, 1);
        // Label and combo share a column on consecutive rows, the same layout that addCampo builds
        // for single fields.
        adicionar(pnlProduto, lblClassificacaoVendas, 0, 2);
        adicionar(pnlProduto, cmbClassificacaoVendas, 0, 3);
        adicionar(pnlProduto, lblModeloFiscal, 1, 2);
        adicionar(pnlProduto, cmbModeloFiscal, 1, 3);
        addCampo(pnlISS, cmbTipoServicoReinf, 0, 1, "Tipo Servico Reinf");
        addCampo(pnlPartilhaIcms, cmbUFconsumo, 0, 1, "U Fconsumo");
        adicionar(pnlValoresItem, lblUnidadeMedida, 0, 2);
        adicionar(pnlValoresItem, cmbUnidadeMedida, 0, 3);
        adicionar(pnlValoresItem, lblUnidadeMedida1, 1, 2);
        adicionar(pnlValoresItem, cmbUnidadeMedida1, 1, 3);
        addCampo(pnlValoresItem, cmbUnidadeMedidaTrib, 2, 3, "Unidade Medida Trib");
        addCampo(pnlProduto, contatoLongTextField2, 2, 3, "Contato Long Text Field2");
        adicionar(pnlProduto, pnlCentroEstoque, 3, 3);
        adicionar(pnlItemEstoque, pnlCentroEstoqueGrade, 2, 1);
        adicionar(pnlIpiInterno, pnlClasseEnqIpi, 2, 1);
        adicionar(pnlProduto, pnlMarketing, 0, 5);
        adicionar(pnlProduto, pnlProdutoPesq, 1, 5);
        adicionar(pnlValoresItem, pnlRepresentante, 3, 3);
        adicionar(pnlItemEstoque, rdbCentroEstoquePorGrade, 3, 1);
        adicionar(pnlItemEstoque, rdbCentroEstoquePorItem, 0, 3);
        adicionar(pnlEntradaSaida, rdbEntrada, 0, 1);
        adicionar(pnlEstoqueTerceiros, rdbEntradaIndustrializacao, 3, 1);
        adicionar(pnlPlanos, rdbEntradaIndustrializacaoContaOrdem, 2, 1);
        adicionar(pnlTipoEstoque, rdbEstoqueProprio, 0, 1);
        adicionar(pnlEstoqueTerceiros, rdbFaturamentoEntrada, 0, 3);
        adicionar(pnlEstoqueTerceiros, rdbFaturamentoSaida, 1, 3);
        adicionar(pnlFinanceiro, rdbGerarFatura, 0, 1);
        adicionar(pnlFinanceiro, rdbGerarTitulo, 1, 1);
        adicionar(pnlISS, rdbIssNaoRetido, 1, 1);
        adicionar(pnlISS, rdbIssRetido, 2, 1);
        adicionar(pnlFinanceiro, rdbNaoGerarFinanceiro, 2, 1);
        adicionar(pnlPlanos, rdbSaidaEnvioIndustrializacaoContaOrdem, 3, 1);
        adicionar(pnlEstoqueTerceiros, rdbSaidaIndustrializacao, 2, 3);
        adicionar(pnlEstoqueTerceiros, rdbSaidaRetornoTerceiros, 3, 3);
        adicionar(pnlDescontos, rdbTipoDescontoPercentual, 1, 1);
        adicionar(pnlDescontos, rdbTipoDescontoValor, 2, 1);
        adicionar(pnlDespesasAcessorias, rdbTipoDespPercentual, 1, 1);
        adicionar(pnlDespesasAcessorias, rdbTipoDespValor, 2, 1);
        adicionar(pnlFrete, rdbTipoFretePercentual, 1, 1);
        adicionar(pnlFrete, rdbTipoFreteValor, 2, 1);
        adicionar(pnlSeguro, rdbTipoSeguroPercentual, 1, 1);
        adicionar(pnlSeguro, rdbTipoSeguroValor, 2, 1);
        addCampo(pnlProduto, txtAliquotaCIDE, 2, 5, "Aliquota CIDE");
        addCampo(contatoPanel1, txtAliquotaCofins, 2, 1, "Aliquota Cofins");
        addCampo(pnlPisCofinsPrevisto, txtAliquotaCofinsPrev, 2, 1, "Aliquota Cofins Prev");
        addCampo(contatoPanel1, txtAliquotaCofinsQtde, 3, 1, "Aliquota Cofins Qtde");
        addCampo(pnlPisCofinsPrevisto, txtAliquotaCofinsQtdePrev, 3, 1, "Aliquota Cofins Qtde Prev");
        addCampo(contatoPanel1, txtAliquotaCofinsST, 0, 3, "Aliquota Cofins ST");
        addCampo(pnlContSoc, txtAliquotaContSoc, 0, 1, "Aliquota Cont Soc");
        addCampo(pnlImpostoEstimado, txtAliquotaEstimada, 0, 1, "Aliquota Estimada");
        adicionar(pnlIcmsInterno, lblAliquotaFCP, 1, 0);
        adicionar(pnlIcmsInterno, txtAliquotaFCP, 1, 1);
        adicionar(pnlICMSSt, lblAliquotaFCPST, 0, 0);
        adicionar(pnlICMSSt, txtAliquotaFCPST, 0, 1);
        adicionar(pnlICMSSt, lblAliquotaFCPSTRetido, 1, 0);
        adicionar(pnlICMSSt, txtAliquotaFCPSTRetido, 1, 1);
        addCampo(pnlPartilhaIcms, txtAliquotaFundoPobreza, 1, 1, "Aliquota Fundo Pobreza");
        addCampo(pnlFunrural, txtAliquotaFunrural, 0, 1, "Aliquota Funrural");
        adicionar(pnlIcmsInterno, lblAliquotaICMS, 2, 0);
        adicionar(pnlIcmsInterno, txtAliquotaICMS, 2, 1);
        addCampo(pnlIcmsPrev, txtAliquotaICMSPrev, 1, 1, "Aliquota ICMS Prev");
        adicionar(pnlICMSSt, lblAliquotaICMSST, 2, 0);
        adicionar(pnlICMSSt, txtAliquotaICMSST, 2, 1);
        addCampo(pnlIcmsStPrevisto, txtAliquotaICMSSTPrev, 0, 1, "Aliquota ICMSST Prev");
        addCampo(pnlIcmsInterno, txtAliquotaICMSSimples, 3, 1, "Aliquota ICMS Simples");
        addCampo(pnlIcmsPrev, txtAliquotaICMSSimplesPrev, 2, 1, "Aliquota ICMS Simples Prev");
        adicionar(pnlINSS, lblAliquotaINSS, 0, 0);
        adicionar(pnlINSS, txtAliquotaINSS, 0, 1);
        adicionar(pnlIpiInterno, lblAliquotaIPI, 3, 0);
        adicionar(pnlIpiInterno, txtAliquotaIPI, 3, 1);
        addCampo(pnlIpiInternoPrev, txtAliquotaIPIPrev, 2, 1, "Aliquota IPI Prev");
        adicionar(pnlIRRF, lblAliquotaIRRF, 0, 0);
        adicionar(pnlIRRF, txtAliquotaIRRF, 0, 1);
        adicionar(pnlISS, lblAliquotaISS, 3, 0);
        adicionar(pnlISS, txtAliquotaISS, 3, 1);
        addCampo(pnlImpostoImp, txtAliquotaImportacao, 1, 1, "Aliquota Importacao");
        addCampo(pnlPartilhaIcms, txtAliquotaInterestadual, 2, 1, "Aliquota Interestadual");
        addCampo(pnlPartilhaIcms, txtAliquotaInternaUf, 3, 1, "Aliquota Interna Uf");
        adicionar(pnlLei10833, lblAliquotaLei10833, 0, 0);
        adicionar(pnlLei10833, txtAliquotaLei10833, 0, 1);
        adicionar(pnlOutro, lblAliquotaOutro, 0, 0);
        adicionar(pnlOutro, txtAliquotaOutro, 0, 1);
        addCampo(contatoPanel1, txtAliquotaPis, 1, 3, "Aliquota Pis");
        addCampo(pnlPisCofinsPrevisto, txtAliquotaPisPrev, 0, 3, "Aliquota Pis Prev");
        addCampo(contatoPanel1, txtAliquotaPisQtde, 2, 3, "Aliquota Pis Qtde");
        addCampo(pnlPisCofinsPrevisto, txtAliquotaPisQtdePrev, 1, 3, "Aliquota Pis Qtde Prev");
        addCampo(contatoPanel1, txtAliquotaPisST, 3, 3, "Aliquota Pis ST");
        addCampo(pnlSestSenat, txtAliquotaSestSenat, 0, 1, "Aliquota Sest Senat");
        addCampo(pnlIcmsInterno, txtBCCalculoICMS, 0, 3, "BC Calculo ICMS");
        addCampo(pnlIcmsPrev, txtBCCalculoICMSPrev, 3, 1, "BC Calculo ICMS Prev");
        addCampo(pnlICMSSt, txtBCCalculoICMSST, 3, 1, "BC Calculo ICMSST");
        addCampo(pnlICMSSt, txtBCCalculoICMSSTDest, 0, 3, "BC Calculo ICMSST Dest");
        addCampo(pnlICMSSt, txtBCCalculoICMSSTDev, 1, 3, "BC Calculo ICMSST Dev");
        addCampo(pnlIcmsStPrevisto, txtBCCalculoICMSSTDevPrev, 1, 1, "BC Calculo ICMSST Dev Prev");
        addCampo(pnlIcmsStPrevisto, txtBCCalculoICMSSTPrev, 2, 1, "BC Calculo ICMSST Prev");
        addCampo(pnlICMSSt, txtBCCalculoICMSSTRet, 2, 3, "BC Calculo ICMSST Ret");
        addCampo(pnlIcmsStPrevisto, txtBCCalculoICMSSTRetPrev, 3, 1, "BC Calculo ICMSST Ret Prev");
        addCampo(pnlCide, txtBCCide, 0, 1, "BC Cide");
        addCampo(contatoPanel1, txtBCCofins, 0, 5, "BC Cofins");
        addCampo(pnlPisCofinsPrevisto, txtBCCofinsPrev, 2, 3, "BC Cofins Prev");
        addCampo(contatoPanel1, txtBCCofinsST, 1, 5, "BC Cofins ST");
        addCampo(pnlPartilhaIcms, txtBCIcmsUFDestinatario, 0, 3, "BC Icms UF Destinatario");
        addCampo(contatoPanel1, txtBCPis, 2, 5, "BC Pis");
        addCampo(pnlPisCofinsPrevisto, txtBCPisPrev, 3, 3, "BC Pis Prev");
        addCampo(contatoPanel1, txtBCPisST, 3, 5, "BC Pis ST");
        addCampo(pnlProduto, txtCFOP, 3, 5, "CFOP");
        addCampo(pnlPlanos, txtCodigoContaCredito, 0, 3, "Codigo Conta Credito");
        addCampo(pnlPlanos, txtCodigoContaDebito, 1, 3, "Codigo Conta Debito");
        addCampo(pnlPlanos, txtContaGerencial, 2, 3, "Conta Gerencial");
        addCampo(pnlProduto, txtDescCFOP, 0, 7, "Desc CFOP");
        addCampo(pnlPlanos, txtDescContaGerencial, 3, 3, "Desc Conta Gerencial");
        adicionar(pnlICMSSt, lblDescontoPadraoICMSST, 3, 2);
        adicionar(pnlICMSSt, txtDescontoPadraoICMSST, 3, 3);
        addCampo(pnlIcmsStPrevisto, txtDescontoPadraoICMSSTPrev, 0, 3, "Desconto Padrao ICMSST Prev");
        addCampo(pnlPlanos, txtDescricaoContaCredito, 0, 5, "Descricao Conta Credito");
        addCampo(pnlPlanos, txtDescricaoContaDebito, 1, 5, "Descricao Conta Debito");
        addCampo(pnlEstoqueTerceiros, txtDescricaoItemTerceiros, 0, 5, "Descricao Item Terceiros");
        adicionar(pnlValoresItem, lblFatorConversao, 0, 4);
        adicionar(pnlValoresItem, txtFatorConversao, 0, 5);
        adicionar(pnlValoresItem, lblFatorConversao1, 1, 4);
        adicionar(pnlValoresItem, txtFatorConversao1, 1, 5);
        addCampo(pnlPlanos, txtIdContaGerencial, 2, 5, "Id Conta Gerencial");
        addCampo(pnlEstoqueTerceiros, txtIdEstoqueTerceiros, 1, 5, "Id Estoque Terceiros");
        adicionar(pnlProduto, lblIdentificador, 1, 6);
        adicionar(pnlProduto, txtIdentificador, 1, 7);
        addCampo(pnlEstoqueTerceiros, txtIdentificadorParceiro, 2, 5, "Identificador Parceiro");
        addCampo(pnlEstoqueTerceiros, txtIdentificadorProdutoTerceiros, 3, 5, "Identificador Produto Terceiros");
        adicionar(pnlIcmsInterno, lblIncidenciaICMS, 1, 2);
        adicionar(pnlIcmsInterno, txtIncidenciaICMS, 1, 3);
        addCampo(pnlIcmsPrev, txtIncidenciaICMSPrev, 0, 3, "Incidencia ICMS Prev");
        adicionar(pnlIpiInterno, lblIncidenciaIPI, 0, 2);
        adicionar(pnlIpiInterno, txtIncidenciaIPI, 0, 3);
        addCampo(pnlIpiInternoPrev, txtIncidenciaIPIPrev, 3, 1, "Incidencia IPI Prev");
        addCampo(contatoPanel1, txtIncidenciaPisCofins, 0, 7, "Incidencia Pis Cofins");
        addCampo(pnlPisCofinsPrevisto, txtIncidenciaPisCofinsPrev, 0, 5, "Incidencia Pis Cofins Prev");
        adicionar(pnlICMSSt, lblIndiceAlteracaoICMSST, 0, 4);
        adicionar(pnlICMSSt, txtIndiceAlteracaoICMSST, 0, 5);
        addCampo(pnlIcmsStPrevisto, txtIndiceAlteracaoICMSSTPrev, 1, 3, "Indice Alteracao ICMSST Prev");
        addCampo(pnlIcmsInterno, txtIndiceCalcBC, 2, 3, "Indice Calc BC");
        addCampo(pnlProduto, txtInfAdItem, 2, 7, "Inf Ad Item");
        addCampo(pnlProduto, txtInfAdItemSistema, 3, 7, "Inf Ad Item Sistema");
        adicionar(pnlICMSSt, lblModalidadeBCICMSST, 1, 4);
        adicionar(pnlICMSSt, txtModalidadeBCICMSST, 1, 5);
        addCampo(pnlIcmsStPrevisto, txtModalidadeBCICMSSTPrev, 2, 3, "Modalidade BCICMSST Prev");
        addCampo(pnlIcmsInterno, txtModalidadeBaseCalculo, 3, 3, "Modalidade Base Calculo");
        addCampo(pnlIcmsPrev, txtModalidadeBaseCalculoPrev, 1, 3, "Modalidade Base Calculo Prev");
        adicionar(pnlIcmsInterno, lblMotivoDesoneracaoIcms, 0, 4);
        adicionar(pnlIcmsInterno, txtMotivoDesoneracaoIcms, 0, 5);
        addCampo(pnlIcmsPrev, txtMotivoDesoneracaoIcmsPrev, 2, 3, "Motivo Desoneracao Icms Prev");
        addCampo(pnlProduto, txtNCM, 0, 9, "NCM");
        addCampo(pnlEstoqueTerceiros, txtNomeParceiro, 0, 7, "Nome Parceiro");
        addCampo(pnlProduto, txtNrItemPedido, 1, 9, "Nr Item Pedido");
        addCampo(pnlProduto, txtNrPedido, 2, 9, "Nr Pedido");
        addCampo(pnlValoresItem, txtPercComissao, 2, 5, "Perc Comissao");
        adicionar(pnlDescontos, lblPercDesconto, 3, 0);
        adicionar(pnlDescontos, txtPercDesconto, 3, 1);
        adicionar(pnlDespesasAcessorias, lblPercDespAcessorias, 3, 0);
        adicionar(pnlDespesasAcessorias, txtPercDespAcessorias, 3, 1);
        addCampo(pnlIcmsInterno, txtPercDiferimento, 1, 5, "Perc Diferimento");
        adicionar(pnlFrete, lblPercFrete, 3, 0);
        adicionar(pnlFrete, txtPercFrete, 3, 1);
        addCampo(pnlIpiInterno, txtPercIpiDevol, 1, 3, "Perc Ipi Devol");
        addCampo(pnlPartilhaIcms, txtPercPartilhaIcms, 1, 3, "Perc Partilha Icms");
        adicionar(pnlIcmsInterno, lblPercRedBCICMS, 2, 4);
        adicionar(pnlIcmsInterno, txtPercRedBCICMS, 2, 5);
        addCampo(pnlIcmsPrev, txtPercRedBCICMSPrev, 3, 3, "Perc Red BCICMS Prev");
        addCampo(pnlContSoc, txtPercRedContSoc, 1, 1, "Perc Red Cont Soc");
        addCampo(pnlFunrural, txtPercRedFunrural, 1, 1, "Perc Red Funrural");
        addCampo(pnlIRRF, txtPercRedIRRF, 1, 1, "Perc Red IRRF");
        addCampo(pnlINSS, txtPercRedInss, 1, 1, "Perc Red Inss");
        addCampo(pnlLei10833, txtPercRedLei10833, 1, 1, "Perc Red Lei10833");
        addCampo(pnlProduto, txtPercRedOutros, 3, 9, "Perc Red Outros");
        adicionar(pnlSeguro, lblPercSeguro, 3, 0);
        adicionar(pnlSeguro, txtPercSeguro, 3, 1);
        addCampo(pnlSestSenat, txtPercSestSenat, 1, 1, "Perc Sest Senat");
        addCampo(pnlProduto, txtQtdCombTempAmbiente, 0, 11, "Qtd Comb Temp Ambiente");
        addCampo(pnlValoresItem, txtQuantidadeTotal, 3, 5, "Quantidade Total");
        addCampo(pnlValoresItem, txtQuantidadeTotalTrib, 0, 7, "Quantidade Total Trib");
        addCampo(pnlValoresItem, txtUnidadeMedida, 1, 7, "Unidade Medida");
        addCampo(pnlImpostoImp, txtVRImpostoImportacao, 2, 1, "VR Imposto Importacao");
        addCampo(pnlIcmsInterno, txtValorAbSuframa, 3, 5, "Valor Ab Suframa");
        addCampo(pnlIcmsPrev, txtValorAbSuframaPrev, 0, 5, "Valor Ab Suframa Prev");
        addCampo(pnlIcmsInterno, txtValorBCNaoTribIcms, 0, 7, "Valor BC Nao Trib Icms");
        addCampo(pnlIcmsPrev, txtValorBCNaoTribIcmsPrev, 1, 5, "Valor BC Nao Trib Icms Prev");
        adicionar(pnlIcmsInterno, lblValorBaseCalculoFCP, 1, 6);
        adicionar(pnlIcmsInterno, txtValorBaseCalculoFCP, 1, 7);
        adicionar(pnlICMSSt, lblValorBaseCalculoFCPST, 2, 4);
        adicionar(pnlICMSSt, txtValorBaseCalculoFCPST, 2, 5);
        adicionar(pnlICMSSt, lblValorBaseCalculoFCPSTRetido, 3, 4);
        adicionar(pnlICMSSt, txtValorBaseCalculoFCPSTRetido, 3, 5);
        addCampo(pnlValoresItem, txtValorCIDe, 2, 7, "Valor CI De");
        addCampo(pnlContSoc, txtValorContSoc, 2, 1, "Valor Cont Soc");
        adicionar(pnlValoresItem, lblValorCusto, 3, 6);
        adicionar(pnlValoresItem, txtValorCusto, 3, 7);
        adicionar(pnlDescontos, lblValorDesconto, 0, 2);
        adicionar(pnlDescontos, txtValorDesconto, 0, 3);
        addCampo(pnlValoresAcessorios1, txtValorDescontoNaoDestacado, 0, 1, "Valor Desconto Nao Destacado");
        adicionar(pnlDespesasAcessorias, lblValorDespAcessorias, 0, 2);
        adicionar(pnlDespesasAcessorias, txtValorDespAcessorias, 0, 3);
        addCampo(pnlValoresAcessorios1, txtValorDespAcessoriasNaoDestacado, 1, 1, "Valor Desp Acessorias Nao Destacado");
        adicionar(pnlIcmsInterno, lblValorFCP, 2, 6);
        adicionar(pnlIcmsInterno, txtValorFCP, 2, 7);
        adicionar(pnlICMSSt, lblValorFCPST, 0, 6);
        adicionar(pnlICMSSt, txtValorFCPST, 0, 7);
        adicionar(pnlICMSSt, lblValorFCPSTRetido, 1, 6);
        adicionar(pnlICMSSt, txtValorFCPSTRetido, 1, 7);
        adicionar(pnlFrete, lblValorFrete, 0, 2);
        adicionar(pnlFrete, txtValorFrete, 0, 3);
        addCampo(pnlValoresAcessorios1, txtValorFreteNaoDestacado, 2, 1, "Valor Frete Nao Destacado");
        addCampo(pnlPartilhaIcms, txtValorFundoPobreza, 2, 3, "Valor Fundo Pobreza");
        addCampo(pnlFunrural, txtValorFunrural, 2, 1, "Valor Funrural");
        adicionar(pnlIcmsInterno, lblValorICMS, 3, 6);
        adicionar(pnlIcmsInterno, txtValorICMS, 3, 7);
        addCampo(pnlIcmsInterno, txtValorICMSDispensado, 0, 9, "Valor ICMS Dispensado");
        addCampo(pnlIcmsPrev, txtValorICMSDispensadoPrev, 2, 5, "Valor ICMS Dispensado Prev");
        adicionar(pnlIcmsInterno, lblValorICMSIsento, 1, 8);
        adicionar(pnlIcmsInterno, txtValorICMSIsento, 1, 9);
        addCampo(pnlIcmsPrev, txtValorICMSIsentoPrev, 3, 5, "Valor ICMS Isento Prev");
        adicionar(pnlIcmsInterno, lblValorICMSOutros, 2, 8);
        adicionar(pnlIcmsInterno, txtValorICMSOutros, 2, 9);
        addCampo(pnlIcmsPrev, txtValorICMSOutrosPrev, 0, 7, "Valor ICMS Outros Prev");
        addCampo(pnlIcmsPrev, txtValorICMSPrev, 1, 7, "Valor ICMS Prev");
        addCampo(pnlICMSSt, txtValorICMSST, 2, 7, "Valor ICMSST");
        addCampo(pnlICMSSt, txtValorICMSSTDev, 3, 7, "Valor ICMSST Dev");
        addCampo(pnlIcmsStPrevisto, txtValorICMSSTDevPrev, 3, 3, "Valor ICMSST Dev Prev");
        addCampo(pnlIcmsStPrevisto, txtValorICMSSTPrev, 0, 5, "Valor ICMSST Prev");
        addCampo(pnlIcmsInterno, txtValorICMSSimples, 3, 9, "Valor ICMS Simples");
        addCampo(pnlIcmsPrev, txtValorICMSSimplesPrev, 2, 7, "Valor ICMS Simples Prev");
        adicionar(pnlIcmsInterno, lblValorICMSTributado, 0, 10);
        adicionar(pnlIcmsInterno, txtValorICMSTributado, 0, 11);
        addCampo(pnlIcmsStPrevisto, txtValorICMSTributadoPrev, 1, 5, "Valor ICMS Tributado Prev");
        adicionar(pnlINSS, lblValorINSS, 2, 0);
        adicionar(pnlINSS, txtValorINSS, 2, 1);
        addCampo(pnlIpiInterno, txtValorIPIIsento, 2, 3, "Valor IPI Isento");
        addCampo(pnlIpiInternoPrev, txtValorIPIIsentoPrev, 0, 3, "Valor IPI Isento Prev");
        adicionar(pnlIRRF, lblValorIRRF, 2, 0);
        adicionar(pnlIRRF, txtValorIRRF, 2, 1);
        adicionar(pnlISS, lblValorISS, 0, 2);
        adicionar(pnlISS, txtValorISS, 0, 3);
        adicionar(pnlIcmsInterno, lblValorIcmsDesonerado, 1, 10);
        adicionar(pnlIcmsInterno, txtValorIcmsDesonerado, 1, 11);
        addCampo(pnlIcmsPrev, txtValorIcmsDesoneradoPrev, 3, 7, "Valor Icms Desonerado Prev");
        addCampo(pnlIcmsInterno, txtValorIcmsDiferimento, 2, 11, "Valor Icms Diferimento");
        addCampo(pnlIcmsInterno, txtValorIcmsSA, 3, 11, "Valor Icms SA");
        addCampo(pnlIcmsPrev, txtValorIcmsSAPrev, 0, 9, "Valor Icms SA Prev");
        addCampo(pnlIpiInterno, txtValorIpiDevol, 3, 3, "Valor Ipi Devol");
        addCampo(pnlIpiInterno, txtValorIpiIndustria, 0, 5, "Valor Ipi Industria");
        addCampo(pnlIpiInternoPrev, txtValorIpiIndustriaPrev, 1, 3, "Valor Ipi Industria Prev");
        adicionar(pnlIpiInterno, lblValorIpiOutros, 1, 4);
        adicionar(pnlIpiInterno, txtValorIpiOutros, 1, 5);
        addCampo(pnlIpiInternoPrev, txtValorIpiOutrosPrev, 2, 3, "Valor Ipi Outros Prev");
        addCampo(pnlIpiInterno, txtValorIpiTributado, 2, 5, "Valor Ipi Tributado");
        addCampo(pnlIpiInternoPrev, txtValorIpiTributadoPrev, 3, 3, "Valor Ipi Tributado Prev");
        adicionar(pnlLei10833, lblValorLei10833, 2, 0);
        adicionar(pnlLei10833, txtValorLei10833, 2, 1);
        adicionar(pnlOutro, lblValorOutro, 1, 0);
        adicionar(pnlOutro, txtValorOutro, 1, 1);
        addCampo(pnlValoresItem, txtValorPartida, 0, 9, "Valor Partida");
        adicionar(pnlValoresItem, lblValorProduto, 1, 8);
        adicionar(pnlValoresItem, txtValorProduto, 1, 9);
        adicionar(pnlSeguro, lblValorSeguro, 0, 2);
        adicionar(pnlSeguro, txtValorSeguro, 0, 3);
        addCampo(pnlValoresAcessorios1, txtValorSeguroNaoDestacado, 3, 1, "Valor Seguro Nao Destacado");
        adicionar(pnlValoresItem, lblValorServico, 2, 8);
        adicionar(pnlValoresItem, txtValorServico, 2, 9);
        addCampo(pnlSestSenat, txtValorSestSenat, 2, 1, "Valor Sest Senat");
        addCampo(pnlValoresItem, txtValorTotal, 3, 9, "Valor Total");
        adicionar(pnlValoresItem, lblValorUnitario, 0, 10);
        adicionar(pnlValoresItem, txtValorUnitario, 0, 11);
        addCampo(pnlValoresItem, txtValorUnitarioTrib, 1, 11, "Valor Unitario Trib");
        addCampo(pnlICMSSt, txtVlrIcmsSTDest, 0, 9, "Vlr Icms ST Dest");
        addCampo(pnlICMSSt, txtVlrIcmsSTRet, 1, 9, "Vlr Icms ST Ret");
        addCampo(pnlIcmsStPrevisto, txtVlrIcmsSTRetPrev, 2, 5, "Vlr Icms ST Ret Prev");
        addCampo(pnlImpostoImp, txtVrBCImpImportacao, 3, 1, "Vr BC Imp Importacao");
        addCampo(contatoPanel1, txtVrCofins, 1, 7, "Vr Cofins");
        addCampo(pnlPisCofinsPrevisto, txtVrCofinsPrev, 1, 5, "Vr Cofins Prev");
        addCampo(contatoPanel1, txtVrCofinsST, 2, 7, "Vr Cofins ST");
        addCampo(pnlPisCofinsPrevisto, txtVrCofinsSTPrev, 2, 5, "Vr Cofins ST Prev");
        addCampo(pnlImpostoImp, txtVrDespAduaneiraImportacao, 0, 3, "Vr Desp Aduaneira Importacao");
        addCampo(pnlImpostoImp, txtVrIOFImp, 1, 3, "Vr IOF Imp");
        addCampo(pnlPartilhaIcms, txtVrIcmsDestinatario, 3, 3, "Vr Icms Destinatario");
        addCampo(pnlPartilhaIcms, txtVrIcmsRemetente, 0, 5, "Vr Icms Remetente");
        addCampo(contatoPanel1, txtVrPis, 3, 7, "Vr Pis");
        addCampo(pnlPisCofinsPrevisto, txtVrPisPrev, 3, 5, "Vr Pis Prev");
        addCampo(contatoPanel1, txtVrPisST, 0, 9, "Vr Pis ST");
        addCampo(pnlPisCofinsPrevisto, txtVrPisSTPrev, 0, 7, "Vr Pis ST Prev");
        addCampo(pnlImpostoEstimado, txtvalorEstimado, 1, 1, "Valor Estimado");
        adicionar(pnlItemEstoque, jScrollPane1, 1, 3);
        // Each tab page stacks its titled sub-panels in column 0, one per row.
        adicionar(contatoPanel2, pnlProduto, 0, 0);
        adicionar(contatoPanel2, pnlValoresItem, 0, 1);
        adicionar(contatoPanel2, pnlItemEstoque, 0, 2);
        adicionar(contatoPanel2, pnlEstoqueTerceiros, 0, 3);
        adicionar(contatoPanel3, pnlDescontos, 0, 0);
        adicionar(contatoPanel3, pnlFrete, 0, 1);
        adicionar(contatoPanel3, pnlSeguro, 0, 2);
        adicionar(contatoPanel3, pnlDespesasAcessorias, 0, 3);
        adicionar(contatoPanel3, pnlValoresAcessorios1, 0, 4);
        adicionar(contatoPanel4, pnlIcmsInterno, 0, 0);
        adicionar(contatoPanel4, pnlPartilhaIcms, 0, 1);
        adicionar(contatoPanel4, pnlICMSSt, 0, 2);
        adicionar(contatoPanel5, pnlIpiInterno, 0, 0);
        adicionar(contatoPanel6, contatoPanel1, 0, 0);
        adicionar(contatoPanel7, pnlISS, 0, 0);
        adicionar(contatoPanel7, pnlIRRF, 0, 1);
        adicionar(contatoPanel7, pnlINSS, 0, 2);
        adicionar(contatoPanel7, pnlFunrural, 0, 3);
        adicionar(contatoPanel7, pnlContSoc, 0, 4);
        adicionar(contatoPanel7, pnlLei10833, 0, 5);
        adicionar(contatoPanel7, pnlSestSenat, 0, 6);
        adicionar(contatoPanel7, pnlCide, 0, 7);
        adicionar(contatoPanel7, pnlOutro, 0, 8);
        adicionar(contatoPanel7, pnlImpostoImp, 0, 9);
        adicionar(contatoPanel7, pnlImpostoEstimado, 0, 10);
        adicionar(contatoPanel8, pnlIcmsPrev, 0, 0);
        adicionar(contatoPanel8, pnlIcmsStPrevisto, 0, 1);
        adicionar(contatoPanel8, pnlIpiInternoPrev, 0, 2);
        adicionar(contatoPanel8, pnlPisCofinsPrevisto, 0, 3);
        adicionar(contatoPanel9, pnlPlanos, 0, 0);
        adicionar(contatoPanel9, pnlFinanceiro, 0, 1);
        adicionar(contatoPanel9, pnlTipoEstoque, 0, 2);
        adicionar(contatoPanel9, pnlEntradaSaida, 0, 3);

        // Eight tabs, each wrapped in its own scroll pane. The ninth, "Dados Importação", is added
        // in initPropertiesComponents.
        tabDados.setPreferredSize(new Dimension(900, 500));
        tabDados.addTab("Produto", new JScrollPane(contatoPanel2));
        tabDados.addTab("Valores Acessórios", new JScrollPane(contatoPanel3));
        tabDados.addTab("ICMS", new JScrollPane(contatoPanel4));
        tabDados.addTab("IPI", new JScrollPane(contatoPanel5));
        tabDados.addTab("PIS/COFINS", new JScrollPane(contatoPanel6));
        tabDados.addTab("Outros Impostos", new JScrollPane(contatoPanel7));
        tabDados.addTab("Impostos Previstos", new JScrollPane(contatoPanel8));
        tabDados.addTab("Contábil/Financeiro", new JScrollPane(contatoPanel9));
        // Only the tab pane gets a non-zero weight and fill BOTH, so it takes every pixel the
        // toolbar and the item table leave free.
        adicionar(this, contatoToolbarItens1, 0, 0);
        adicionar(this, jScrollPane2, 0, 1);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDados, gridBagConstraints);
    }

    /**
     * Lays a component in the panel's grid: fields four a row, each under its label; the tabs'
     * panels one under the other. A text field with no width gets ten columns.
     */
    private void adicionar(Container panel, Component component, int x, int y) {
        // Replaces any other layout with a grid the first time a container is used, so the nested
        // ContatoPanels need no layout setup of their own; later calls find the grid already in
        // place and keep it.
        if (!(panel.getLayout() instanceof GridBagLayout)) {
            panel.setLayout(new GridBagLayout());
        }
        if ((component instanceof JTextField) && ((JTextField) component).getColumns() == 0) {
            ((JTextField) component).setColumns(10);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        // Components keep their preferred size, since fill stays at NONE, and hug the top-left of
        // their cell with 3 pixels above and 5 on the left.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        panel.add(component, gridBagConstraints);
    }

    /**
     * Puts a new label one row above the field. Callers use odd rows for fields so labels fall on
     * the even rows: addCampo(pnlValoresItem, txtQuantidadeTotal, 3, 5, ...) places the label at
     * column 3, row 4 and the field at column 3, row 5.
     */
    private void addCampo(Container panel, Component component, int x, int y, String titulo) {
        ContatoLabel label = new ContatoLabel();
        label.setText(titulo);
        adicionar(panel, label, x, y - 1);
        adicionar(panel, component, x, y);
    }

    /**
     * Shows code and description of the current CFOP. A null CFOP goes through clearCFOP, which
     * empties both fields and keeps the field null.
     */
    private void cfopToScreen() {
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        } else {
            clearCFOP();
        }
    }

    private void clearCFOP() {
        txtCFOP.clear();
        txtDescCFOP.clear();
        cfop = null;
    }

    /**
     * Looks up an analytic management account by id. Missing accounts and synthetic accounts come
     * back as distinct exceptions, but every failure is handled the same way: log, show the
     * message, clear account and fields, and return focus to the id field for retyping.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador));
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * Shows the credit account after passing it through the base panel's initializeObject. A null
     * account clears both fields.
     */
    private void planoContaCredToScreen() {
        if (planoContaCred != null) {
            initializeObject(getDAO(), planoContaCred, 1);
            txtCodigoContaCredito.setText(planoContaCred.getCodigo());
            txtDescricaoContaCredito.setText(planoContaCred.getDescricao());
        } else {
            clearPlanoContaCred();
        }
    }

    private void clearPlanoContaCred() {
        txtCodigoContaCredito.clear();
        txtDescricaoContaCredito.clear();
        planoContaCred = null;
    }

    /**
     * Same as planoContaCredToScreen for the debit account.
     */
    private void planoContaDebToScreen() {
        if (planoContaDeb != null) {
            initializeObject(getDAO(), planoContaDeb, 1);
            txtCodigoContaDebito.setText(planoContaDeb.getCodigo());
            txtDescricaoContaDebito.setText(planoContaDeb.getDescricao());
        } else {
            clearPlanoContaDeb();
        }
    }

    /**
     * Shows id, code and description of the management account, or clears all three when it is
     * null.
     */
    private void planoContaGerencialToScreen() {
        if (getPlanoContaGerencial() != null) {
            txtIdContaGerencial.setLong(getPlanoContaGerencial().getIdentificador());
            txtContaGerencial.setText(getPlanoContaGerencial().getCodigo());
            txtDescContaGerencial.setText(getPlanoContaGerencial().getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtIdContaGerencial.clear();
        txtDescContaGerencial.clear();
        setPlanoContaGerencial(null);
    }

    private void clearPlanoContaDeb() {
        txtCodigoContaDebito.clear();
        txtDescricaoContaDebito.clear();
        planoContaDeb = null;
    }

    private void initTableGrades() {
        setModelInTable(false);
    }

    /**
     * Sums the quantity of every grade row into the total-quantity field. Rows of 2.0 and 3.5 give
     * 5.5; an empty table gives 0.0. isValidBeforeSave and setUnidadeQtdeValorTributavel work from
     * this total.
     */
    private void calcularQuantidadeTotal() {
        Double result = 0.0;
        for (Object o : tblGradesProduto.getObjects()) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            result = g.getQuantidade() + result;
        }
        txtQuantidadeTotal.setDouble(result);
    }

    /**
     * After the base class clears the widgets, this also resets the entities that back read-only
     * fields and the book and predicted ids. Otherwise the next getItemScreenToCurrent would carry
     * the previous item's classifications or row ids into a new item. The item table is refilled
     * and the stock-type radios are set again from the nature of operation.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        getTxtIdentificador().setLong(null);
        uptadeTableItens();
        mostrarNaturezaOperacao();
        idenficadorLf = null;
        idenficadorPrev = null;
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        incidenciaIcmsPrev = null;
        incidenciaIpiPrev = null;
        incidenciaPisCofinsPrev = null;
        modalidadeIcmsPrev = null;
        modalidadeIcmsStPrev = null;
        planoContaCred = null;
        planoContaDeb = null;
        planoContaGerencial = null;
    }

    private void initEvents() {
        // Only btnPesquisarProduto, among these first buttons, goes through actionPerformed; the
        // next buttons and checkboxes use method references to dedicated handlers and need no
        // branch there.
        btnPesquisarProduto.addActionListener(this);
        btnSearchGrades.addActionListener(this::btnSearchGradesActionPerformed);
        btnPesqCodBarras.addActionListener(this::btnPesqCodBarrasActionPerformed);
        btnRemoveGrades.addActionListener(this::btnRemoveGradesActionPerformed);
        btnPesquisarPCG.addActionListener(this::btnPesquisarPCGActionPerformed);
        btnDepurarContabil.addActionListener(this::btnDepurarContabilActionPerformed);
        chcNaoCalcularIpi.addActionListener(this::chcNaoCalcularIpiActionPerformed);
        chcNaoCalcularIcms.addActionListener(this::chcNaoCalcularIcmsActionPerformed);
        chcNaoCalcularPisCofins.addActionListener(this::chcNaoCalcularPisCofinsActionPerformed);
        chcNaoCalcularII.addActionListener(this::chcNaoCalcularIIActionPerformed);
        // The management account lookup runs when its id field loses focus, through its own
        // adapter rather than this panel's focusLost.
        txtIdContaGerencial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdContaGerencialFocusLost(evt);
            }
        });
        // The unit value and the eight discount, expense, freight and insurance fields recalculate
        // the item when they lose focus; see focusLost.
        txtValorUnitario.addFocusListener(this);
        // Both combos report to itemStateChanged: a model change reruns the fiscal chain, a unit
        // change recomputes the conversion factor.
        cmbModeloFiscal.addItemListener(this);
        cmbUnidadeMedida.addItemListener(this);
        txtPercDesconto.addFocusListener(this);
        txtPercDespAcessorias.addFocusListener(this);
        txtPercFrete.addFocusListener(this);
        txtPercSeguro.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorDespAcessorias.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        txtValorSeguro.addFocusListener(this);
        btnRecarregar.addActionListener(this);
        btnAtualizar.addActionListener(this);
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        rdbTipoFretePercentual.addActionListener(this);
        rdbTipoFreteValor.addActionListener(this);
        rdbTipoSeguroPercentual.addActionListener(this);
        rdbTipoSeguroValor.addActionListener(this);
        rdbTipoDespPercentual.addActionListener(this);
        rdbTipoDespValor.addActionListener(this);
        btnDepurarEstoqueTerceiros.addActionListener(this);
        chcVisualizarIpiPrev.addActionListener(this);
        chcVisualizarPisCofinsPrev.addActionListener(this);
        chcVisualizarIcmsPrev.addActionListener(this);
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        // A product picked in the finder reaches objectFindChanged, which runs processProduto.
        pnlProdutoPesq.addEntityChangedListener(this);
    }

    /**
     * Sets read-only fields, client properties, formatters, finder DAOs and the enable and
     * visibility links between controls. It runs once from the constructor, after initEvents.
     */
    private void initPropertiesComponents() {
        tblGradesProduto.setReadWrite();
        getTxtIdentificador().setReadOnly();
        txtQuantidadeTotal.setReadOnly();
        txtUnidadeMedida.setReadOnly();
        txtCFOP.setReadOnly();
        txtDescCFOP.setReadOnly();
        txtValorTotal.setReadOnly();
        txtValorProduto.setReadOnly();
        contatoToolbarItens1.setBasePanel(this);
        txtValorServico.setReadOnly();
        // Several tax and accounting panels get the client property "ACCESS" with value 0.
        // newAction and beforeEdit set the same property on pnlCentroEstoque, with 1 or 0, before
        // asking it to manage its state.
        pnlPlanos.putClientProperty("ACCESS", 0);
        pnlTipoEstoque.putClientProperty("ACCESS", 0);
        pnlEntradaSaida.putClientProperty("ACCESS", 0);
        pnlIcmsInterno.putClientProperty("ACCESS", 0);
        pnlImpostoEstimado.putClientProperty("ACCESS", 0);
        pnlImpostoImp.putClientProperty("ACCESS", 0);
        txtModalidadeBCICMSST.setReadOnly();
        txtBCCalculoICMSST.setReadOnly();
        txtIndiceAlteracaoICMSST.setReadOnly();
        txtDescontoPadraoICMSST.setReadOnly();
        txtAliquotaICMSST.setReadOnly();
        txtValorICMSST.setReadOnly();
        pnlINSS.putClientProperty("ACCESS", 0);
        pnlIpiInterno.putClientProperty("ACCESS", 0);
        pnlISS.putClientProperty("ACCESS", 0);
        pnlIRRF.putClientProperty("ACCESS", 0);
        // The ST alteration index and the unit value keep six decimal places.
        txtIndiceAlteracaoICMSST.setFormatterFactory(ContatoFormatterUtil.getDoubleFormatterDecimalSize(6));
        txtValorUnitario.setFormatterFactory(ContatoFormatterUtil.getDoubleFormatterDecimalSize(6));
        txtIncidenciaPisCofins.setReadOnly();
        txtVrCofins.setReadOnly();
        txtVrPis.setReadOnly();
        btnPesquisarParceiro.addActionListener(this);
        btnPesquisarProdutoTerceiros.addActionListener(this);
        txtIdentificadorParceiro.addFocusListener(this);
        // The third-party stock panel stays hidden until processNaturezaOperacao sees a stock type
        // that needs it.
        pnlEstoqueTerceiros.setVisible(false);
        txtIdentificadorProdutoTerceiros.setReadOnly();
        txtDescricaoItemTerceiros.setReadOnly();
        txtNomeParceiro.setReadOnly();
        txtValorBCNaoTribIcms.setReadOnly();
        chcIndicadorTotalizador.setReadWrite();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaCofinsST.setReadOnly();
        txtAliquotaPis.setReadOnly();
        txtAliquotaPisST.setReadOnly();
        txtBCCofins.setReadOnly();
        txtBCCofinsST.setReadOnly();
        txtBCPis.setReadOnly();
        txtBCPisST.setReadOnly();
        pnlLei10833.putClientProperty("ACCESS", 0);
        txtAliquotaCIDE.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtBCCide.setReadOnly();
        pnlFunrural.putClientProperty("ACCESS", 0);
        pnlContSoc.putClientProperty("ACCESS", 0);
        pnlOutro.putClientProperty("ACCESS", 0);
        txtVrCofinsST.setReadOnly();
        txtVrPisST.setReadOnly();
        txtValorICMSDispensado.setReadOnly();
        tabDados.addTab("Dados Importação", pnlDetImportacao);
        txtInfAdItem.setColuns(500);
        txtInfAdItemSistema.setColuns(500);
        txtInfAdItemSistema.setReadOnly();
        // The sales classification combo is shown only when the billing option
        // UsarClassificacaoVendas is 1. The same flag makes afterShow load the combo and
        // isValidBeforeSave require a value.
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
                && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            lblClassificacaoVendas.setVisible(true);
            cmbClassificacaoVendas.setVisible(true);
        } else {
            lblClassificacaoVendas.setVisible(false);
            cmbClassificacaoVendas.setVisible(false);
        }
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueGrade.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // The item stock center finder starts in state 2 and reports changes to objectChanged,
        // which forwards the new center to the own-stock grade model.
        pnlCentroEstoque.setCurrentState(2);
        pnlCentroEstoque.addEntityChangedListener(this);
        chcPisCofinsTribQtde.setReadOnly();
        chcIpiTribQtde.setReadOnly();
        txtAliquotaPisQtde.setReadOnly();
        txtAliquotaCofinsQtde.setReadOnly();
        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        // Each "Informar" checkbox enables or disables its whole accessory panel.
        chcInformarDesconto.addComponentToControlEnable(pnlDescontos);
        chcInformarFrete.addComponentToControlEnable(pnlFrete);
        chcInformarSeguro.addComponentToControlEnable(pnlSeguro);
        chcInformarDespesas.addComponentToControlEnable(pnlDespesasAcessorias);
        txtMotivoDesoneracaoIcms.setReadOnly();
        txtValorIcmsDesonerado.setReadOnly();
        txtIdEstoqueTerceiros.setReadOnly();
        pnlPartilhaIcms.putClientProperty("ACCESS", 0);
        pnlClasseEnqIpi.setBaseDAO(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO());
        txtValorDescontoNaoDestacado.setReadOnly();
        txtValorDespAcessoriasNaoDestacado.setReadOnly();
        txtValorSeguroNaoDestacado.setReadOnly();
        txtValorFreteNaoDestacado.setReadOnly();
        // The per-item radio shows the item stock center finder and the per-grade radio shows the
        // grade stock center finder, so only the one that applies is visible.
        rdbCentroEstoquePorItem.addComponentToControlVisibility(pnlCentroEstoque);
        rdbCentroEstoquePorGrade.addComponentToControlVisibility(pnlCentroEstoqueGrade);
        // Picking a grade stock center reaches objectFindChanged and is written into the selected
        // grade row.
        pnlCentroEstoqueGrade.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        ItemNotaFiscalPropria vo = ((ItemNotaFiscalPropria) this.currentObject);

        if (vo != null) {

            this.getTxtIdentificador().setLong(vo.getIdentificador());

            pnlProdutoPesq.setAndShowCurrentObject(vo.getProduto());

            this.produtoToScreen();

            this.txtInfAdItem.setText(vo.getInfAdicionalItem());
            this.txtInfAdItemSistema.setText(vo.getInfAdicionalItemSistema());

            // The combo holds the saved model alone, without a new lookup; btnRecarregar searches
            // the candidates again.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            this.cmbModeloFiscal.setModel(d);

            this.setSelectedUM(vo);

            // Conversion factor, cost and physical-movement flag are read from the first grade, as
            // if every grade carried the same values; getGradesProduto writes them that way.
            if (vo.getGradesNotaFiscalPropria() != null && !vo.getGradesNotaFiscalPropria().isEmpty()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0);
                this.txtFatorConversao.setDouble(vo.getFatorConversao());
                this.txtValorCusto.setDouble(g.getValorCusto());
                this.chcMovimentaEstoqueFisico.setSelectedFlag(g.getMovimentacaoFisica());
            }
            this.planoContaCred = vo.getPlanoContaCred();
            this.planoContaDeb = vo.getPlanoContaDeb();
            this.tblGradesProduto.addRows(vo.getGradesNotaFiscalPropria(), false);
            this.setPlanoContaGerencial(vo.getPlanoContaGerencial());
            this.planoContaCredToScreen();
            this.planoContaDebToScreen();
            this.planoContaGerencialToScreen();

            // mostrarDados fills rates and classifications from the saved model and the product.
            // The calls below then overwrite them with the saved book values and the saved
            // classifications, so stored values win over the model.
            this.mostrarDados();

            this.valoresItemToScreen(vo);

            calcularQuantidadeTotal();

            // The partner of the first grade's third-party record becomes the active partner
            // before the third-party panel is filled.
            if (!vo.getGradesNotaFiscalPropria().isEmpty()) {
                EstoqueTerceiros estoqueTerceiros = ((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0)).getEstoqueTerceiros();
                if (estoqueTerceiros != null) {
                    this.parceiroTemp = estoqueTerceiros.getPessoaParceiro();
                }
                estoqueTerceirosToScreen(false);
            }

            this.processNaturezaOperacao();

            this.incidenciaIcms = vo.getIncidenciaIcms();
            incidenciaIcmsToScreen();

            this.motivoDesoneracaoIcms = vo.getMotivoDesoneracaoIcms();
            motivoDesoneracaoIcmsToScreen();

            this.incidenciaIpi = vo.getIncidenciaIpi();
            incidenciaIpiToScreen();

            this.incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            // The saved ICMS modality is used only when mostrarDados did not already set one from
            // the model, so with a product and model present, the model's modality is kept.
            if (this.modalidadeIcms == null) {
                this.modalidadeIcms = vo.getModalidadeIcms();
                modalidadeIcmsToScreen();
            }

            this.pnlClasseEnqIpi.setCurrentObject(vo.getClasseEnquadramentoIpi());
            this.pnlClasseEnqIpi.currentObjectToScreen();
            modalidadeIcmsSt = vo.getModalidadeIcmsSt();

            modalidadeIcmsStToScreen();

            chcNaoCalcularIcms.setSelectedFlag(vo.getNaoCalcularIcms());
            chcNaoCalcularIpi.setSelectedFlag(vo.getNaoCalcularIpi());
            chcNaoCalcularPisCofins.setSelectedFlag(vo.getNaoCalcularPisCofins());
            chcNaoCalcularII.setSelectedFlag(vo.getNaoCalcularII());
            chcIndicadorTotalizador.setSelectedFlag(vo.getIndicadorTotal());

            // Partner fields stay locked for a loaded item; beforeEdit re-enables them through
            // processNaturezaOperacao when the stock type needs a partner.
            this.txtIdentificadorParceiro.setEnabled(false);
            this.btnPesquisarParceiro.setEnabled(false);
            this.itemNotaImportacao = vo.getItemNotaImportacao();
            if (this.itemNotaImportacao != null) {
                this.pnlDetImportacao.setList(itemNotaImportacao.getDetimportacaoItem());
                this.pnlDetImportacao.first();
            }

            if (vo.getGradesNotaFiscalPropria() != null && vo.getGradesNotaFiscalPropria().size() > 0) {
                chcMovimentaEstoqueFisico.setSelectedFlag(((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0)).getMovimentacaoFisica());
            }
            this.chkDesativarMovimento.setSelectedFlag(vo.getDesativaMovimento());
            this.cmbClassificacaoVendas.setSelectedItem(vo.getClassificacaoVendas());

            this.pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            this.pnlCentroEstoque.currentObjectToScreen();

            // Code 0 means percentage and anything else means value, the same coding that
            // getItemScreenToCurrent writes for discount, freight, insurance and accessory
            // expenses.
            if (vo.getTipoDesconto() == 0) {
                this.rdbTipoDescontoPercentual.setSelected(true);
            } else {
                this.rdbTipoDescontoValor.setSelected(true);
            }

            if (vo.getTipoFrete() == 0) {
                this.rdbTipoFretePercentual.setSelected(true);
            } else {
                this.rdbTipoFreteValor.setSelected(true);
            }

            if (vo.getTipoSeguro() == 0) {
                this.rdbTipoSeguroPercentual.setSelected(true);
            } else {
                this.rdbTipoSeguroValor.setSelected(true);
            }

            if (vo.getTipoDespAcessoria() == 0) {
                this.rdbTipoDespPercentual.setSelected(true);
            } else {
                this.rdbTipoDespValor.setSelected(true);
            }

            this.chcInfVrCustoManual.setSelectedFlag(vo.getInfVrCustoManual());
            this.txtNrItemPedido.setLong(vo.getNrItemPedido());
            this.txtNrPedido.setText(vo.getNrPedido());

            this.pnlMarketing.setCurrentObject(vo.getRelacionamentoPessoa());
            this.pnlMarketing.currentObjectToScreen();
            this.chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            this.chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            this.chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            this.chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            this.txtPercComissao.setDouble(vo.getPercComissao());

            // 2 selects fatura, 1 título, and null or any other value selects no financial entry.
            if (vo.getGerarFinanceiro() != null && vo.getGerarFinanceiro() == (short) 2) {
                this.rdbGerarFatura.setSelected(true);
            } else if (vo.getGerarFinanceiro() != null && vo.getGerarFinanceiro() == (short) 1) {
                this.rdbGerarTitulo.setSelected(true);
            } else {
                this.rdbNaoGerarFinanceiro.setSelected(true);
            }

            this.txtValorDescontoNaoDestacado.setDouble(vo.getVrDescontoNaoDest());
            this.txtValorFreteNaoDestacado.setDouble(vo.getVrFreteNaoDest());
            this.txtValorSeguroNaoDestacado.setDouble(vo.getVrSeguroNaoDest());
            this.txtValorDespAcessoriasNaoDestacado.setDouble(vo.getVrDespAcessoriaNaoDest());

            // tipoCentroEstoque 1 selects per-grade stock centers; null or any other value selects
            // per item.
            if (vo.getTipoCentroEstoque() != null && vo.getTipoCentroEstoque() == (short) 1) {
                this.rdbCentroEstoquePorGrade.setSelected(true);
            } else {
                this.rdbCentroEstoquePorItem.setSelected(true);
            }

            this.pnlRepresentante.setCurrentObject(vo.getRepresentante());
            this.pnlRepresentante.currentObjectToScreen();

            this.txtValorUnitarioTrib.setDouble(vo.getValorUnitarioTrib());
            this.txtQuantidadeTotalTrib.setDouble(vo.getQuantidadeTotalTrib());
            this.cmbUnidadeMedidaTrib.setSelectedItem(vo.getUnidadeMedidaTrib());

            valoresItemPrevToScreen(vo.getItemFiscalPrev());

            this.cmbTipoServicoReinf.setSelectedItem(vo.getTipoServicoReinf());
            // Only the value 1 counts as ISS withheld; null and 0 show it as not withheld.
            if (vo.getIssRetido() != null && vo.getIssRetido().equals((short) 1)) {
                this.rdbIssRetido.setSelected(true);
            } else {
                this.rdbIssNaoRetido.setSelected(true);
            }

        }
    }

    /**
     * Copies the stored values of an item into the value, accessory, book and predicted fields.
     * The item must carry an ItemNotaLivroFiscal, since valoresItemFiscalToScreen reads it without
     * a null check. The cost field is replaced only when the first grade has a cost above zero, so
     * a typed cost survives items that carry none.
     */
    private void valoresItemToScreen(ItemNotaFiscalPropria vo) {

        if (vo.getGradesNotaFiscalPropria() != null) {
            if (vo.getGradesNotaFiscalPropria().size() >= (short) 1) {
                if (((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto() != null
                        && ((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto() > 0) {
                    this.txtValorCusto.setDouble(((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto());
                }
            }
        }

        this.txtPercDesconto.setDouble(vo.getPercDesconto());
        this.txtPercDespAcessorias.setDouble(vo.getPercDespAcessoria());
        this.txtPercFrete.setDouble(vo.getPercFrete());
        this.txtPercSeguro.setDouble(vo.getPercSeguro());
        this.txtValorDesconto.setDouble(vo.getValorDesconto());
        this.txtValorDespAcessorias.setDouble(vo.getValorDespAcessoria());
        this.txtValorFrete.setDouble(vo.getValorFrete());
        this.txtValorSeguro.setDouble(vo.getVrSeguro());
        this.txtValorAbSuframa.setDouble(vo.getAbatimentoSuframa());
        this.txtValorUnitario.setDouble(vo.getValorUnitario());
        this.txtValorProduto.setDouble(vo.getVrProduto());
        this.txtValorServico.setDouble(vo.getVrServico());

        valoresItemFiscalToScreen(vo.getItemNotaLivroFiscal());
        valoresItemPrevToScreen(vo.getItemFiscalPrev());
    }

    /**
     * Prepares the grades for saving, changing each row object in place: it links the row to the
     * item, stamps the single screen cost on it and, when the item has a model, copies the model's
     * physical-movement flag. With two rows and a cost of 12.5, both rows get 12.5.
     */
    public List<GradeItemNotaFiscalPropria> getGradesProduto(List grades, ItemNotaFiscalPropria vo) {
        List dados = new ArrayList();
        for (Object o : grades) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            g.setItemNotaFiscalPropria(vo);
            g.setValorCusto(txtValorCusto.getDouble());
            if (vo.getModeloFiscal() != null) {
                g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            }
            dados.add(g);
        }

        return dados;
    }

    @Override
    public void screenToCurrentObject() {
        calcularValores();
        currentObject = getItemScreenToCurrent();

    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave(((ItemNotaFiscalPropria) this.currentObject));
    }

    /**
     * A positive id looks the account up; an empty, zero or negative id clears the account and its
     * fields.
     */
    private void txtIdContaGerencialFocusLost() {
        if (this.txtIdContaGerencial.getLong() != null && this.txtIdContaGerencial.getLong() > 0l && txtIdContaGerencial != null) {
            findPlanoContaGerencial(this.txtIdContaGerencial.getLong());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    private void chcNaoCalcularIpiActionPerformed(ActionEvent evt) {
        chcNaoCalcularIpiActionPerformed();
    }

    private void chcNaoCalcularIcmsActionPerformed(ActionEvent evt) {
        chcNaoCalcularIcmsActionPerformed();
    }

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {
        btnPesqCodBarrasActionPerformed();
    }

    private void btnRemoveGradesActionPerformed(ActionEvent evt) {
        // Removes the selected grade rows from the table; calcularValores picks up the change on
        // the next recalculation.
        this.tblGradesProduto.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnSearchGradesActionPerformed();
    }

    private void chcPisCofinsTribQtdeActionPerformed(ActionEvent evt) {
    }

    private void chcIpiTribQtdeActionPerformed(ActionEvent evt) {
    }

    private void chcNaoCalcularPisCofinsActionPerformed(ActionEvent evt) {
        chcNaoCalcularPisCofinsActionPerformed();
    }

    private void chcNaoCalcularIIActionPerformed(ActionEvent evt) {
        // The import-tax checkbox is handled by chcInformarManualmenteIIActionPerformed, which
        // enables the import fields while it is checked.
        chcInformarManualmenteIIActionPerformed();
    }

    private void chcIpiTribQtdePrevActionPerformed(ActionEvent evt) {
    }

    private void chcPisCofinsTribQtdePrevActionPerformed(ActionEvent evt) {
    }

    private void txtValorBCNaoTribIcmsPrevActionPerformed(ActionEvent evt) {
    }

    private void cmbUnidadeMedidaItemStateChanged(ItemEvent evt) {
    }

    private void cmbUnidadeMedidaActionPerformed(ActionEvent evt) {
    }

    private void btnDepurarContabilActionPerformed(ActionEvent evt) {
        this.depurarContabil();
    }

    /**
     * Validates the item before it joins the note. Each failing check shows one message, usually
     * moves focus to the field and returns false, so only the first problem is reported. Grades
     * with zero quantity are removed first, so an item whose grades are all zero fails the
     * "Informe as quantidades" check.
     */
    public boolean isValidBeforeSave(ItemNotaFiscalPropria vo) {
        removerGradesZeradas(vo);
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getProduto());

        // tipoCentroEstoque 0 means one stock center for the whole item, which must then be
        // filled.
        if (vo.getTipoCentroEstoque() != null && vo.getTipoCentroEstoque() == 0) {
            retValue = TextValidation.validateRequired(vo.getCentroEstoque());

            if (!retValue) {
                DialogsHelper.showError("Campo centro estoque é obrigatório.");
                pnlCentroEstoque.requestFocus();
                return false;
            }

        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());

        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal é obrigatório.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        // The sales classification is required only when the billing option that shows its combo
        // is on.
        if (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
            && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            retValue = TextValidation.validateRequired(vo.getClassificacaoVendas());
            if (!retValue) {
                DialogsHelper.showError("Selecione a Classificação de Vendas!");
                cmbClassificacaoVendas.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());

        if (!retValue) {
            DialogsHelper.showError("Campo Plano de Conta Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        // The checks in this block run only for non-manual notes: at least one grade, a unit value
        // above zero, and, when the model moves physical stock (flag 1), per-grade lot, per-grade
        // stock center when tipoCentroEstoque is 1, a unit, and a positive factor whenever the
        // unit differs from the product's base unit. An item entered in boxes with factor 0 while
        // the product is kept in units is rejected.
        if (!isNotaManual()) {
            retValue = vo.getGradesNotaFiscalPropria() != null && !vo.getGradesNotaFiscalPropria().isEmpty();
            if (!retValue) {
                DialogsHelper.showError("Informe as quantidades das grades do produto.");
                return false;
            }

            retValue = vo.getValorUnitario() > 0;
            if (!retValue) {
                DialogsHelper.showError("Campo valor unitário é obrigatório.");
                txtValorUnitario.requestFocus();
                return false;
            }

            if (vo.getModeloFiscal().getMovimentacaoFisica() != null && vo.getModeloFiscal().getMovimentacaoFisica() == 1) {
                for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
                    retValue = TextValidation.validateRequired(g.getLoteFabricacao());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Lote de Fabricação é obrigatório.");
                        return false;
                    }

                    if (vo.getTipoCentroEstoque() == 1) {
                        retValue = TextValidation.validateRequired(g.getCentroEstoque());
                        if (!retValue) {
                            DialogsHelper.showError("Campo Centro de estoque é obrigatório.");
                            return false;
                        }
                    }

                    retValue = TextValidation.validateRequired(vo.getUnidadeMedida());

                    if (!retValue) {
                        DialogsHelper.showError("Informe a unidade de medida de entrada para o item " + vo.getProduto().getNome());
                        return false;
                    }

                    retValue = vo.getUnidadeMedida().equals(vo.getProduto().getUnidadeMedida());

                    if (!retValue) {
                        retValue = vo.getFatorConversao() > 0;
                        if (!retValue) {
                            DialogsHelper.showError("Campo fator de conversão é obrigatório.");
                            txtFatorConversao.requestFocus();
                            return false;
                        }
                    }
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getModeloFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo fiscal é obrigatório.");
            cmbModeloFiscal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Campo unidade de medida é obrigatório.");
            cmbUnidadeMedida.requestFocus();
            return false;
        }

        // The CFOP is read from the book item that getItemScreenToCurrent built, not from the cfop
        // field directly.
        retValue = TextValidation.validateRequired(vo.getItemNotaLivroFiscal().getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo CFOP é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Icms é obrigatório.");
            txtIncidenciaICMS.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Ipi é obrigatório.");
            txtIncidenciaIPI.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Pis/Cofins é obrigatório.");
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        // Taxed PIS/COFINS incidences also need non-zero rates; see validarIncidenciaPisCofins.
        retValue = validarIncidenciaPisCofins(vo);

        if (!retValue) {
            txtIncidenciaPisCofins.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo Plano Conta Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }

        // Unlike the block above, this lot check runs for every grade and for manual notes too.
        retValue = validarLoteFabricacao(vo.getGradesNotaFiscalPropria());
        if (!retValue) {
            return false;
        }

        // When the first nature linked to the model has entradaSaida 2 and the CFOP is flagged as
        // a sales return, the first grade must carry a positive cost, which then has to be typed
        // by hand.
        if (vo.getModeloFiscal().getNaturezaOperacao() != null && !vo.getModeloFiscal().getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal n = vo.getModeloFiscal().getNaturezaOperacao().get(0);
            if ((n.getNaturezaOperacao().getEntradaSaida() == 2)
                && (vo.getItemNotaLivroFiscal().getCfop() != null && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() != null
                && vo.getItemNotaLivroFiscal().getCfop().getCfopDevolucaoVenda() == 1)
                && !vo.getGradesNotaFiscalPropria().isEmpty() && vo.getGradesNotaFiscalPropria().get(0).getValorCusto() <= 0) {
                DialogsHelper.showError(
                    "O CFOP utilizado é de devolução de venda, porém não foi possível pesquisar um valor de custo válido para a devolução."
                        + "Informe este valor manualmente.");
                txtValorCusto.requestFocus();
                return false;
            }
        }

        // CFOP and emission purpose must agree in both directions: purpose 4 needs a CFOP flagged
        // as a sales or purchase return, and any other purpose rejects such a CFOP.
        retValue = getCFOPDevolucao(vo.getItemNotaLivroFiscal().getCfop());

        if (this.getFinalidadeEmissao() == 4 && retValue == false) {
            DialogsHelper.showError("O CFOP informado não contempla notas de Devolução.");
            return false;
        } else if (this.getFinalidadeEmissao() != 4 && retValue == true) {
            DialogsHelper.showError("O CFOP informado é usado somente em notas de Devolução.");
            return false;
        }

        // A movement type flagged ObrigarVincCRM 1 requires a relationship record on the item.
        if (getNaturezaOperacao().getTipoMovimento() != null && getNaturezaOperacao().getTipoMovimento() != null
            && getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() != null
            && getNaturezaOperacao().getTipoMovimento().getObrigarVincCRM() == 1 && vo.getRelacionamentoPessoa() == null) {
            DialogsHelper.showError("Informe o relacionamento/marketing vinculado a este movimento!");
            pnlMarketing.requestFocus();
            return false;
        }

        // An NCM with an end date before the movement date is rejected; an NCM without an end date
        // always passes.
        if (getDataMovimentacao() != null
            && vo.getProduto().getNcm() != null
            && vo.getProduto().getNcm().getDataFinal() != null
            && getDataMovimentacao().after(vo.getProduto().getNcm().getDataFinal())) {
            DialogsHelper.showError("O NCM do produto " + vo.getProduto().getIdentificador() + " - " + vo.getProduto().getNome()
                + " só pode ser utilizado até a data: " + DateUtil.dateToStr(vo.getProduto().getNcm().getDataFinal())
                + ". Verifique o cadastro do produto e altere seu NCM!");
            return false;
        }

        // Returned IPI, as a value or a percentage, is allowed only on devolution notes (purpose
        // 4), the percentage may not exceed 100, and a returned value above zero needs a reason in
        // the item's additional information.
        if (getFinalidadeEmissao() != 4
            && (vo.getItemNotaLivroFiscal().getPercIpiDevolucao() > 0 || vo.getItemNotaLivroFiscal().getValorIpiDevolucao() > 0)) {
            DialogsHelper.showError("O valor/percentual de IPI Devolvido só pode ser informado caso a finalidade de emissão da nota seja Devolução!");
            return false;
        }

        if (vo.getItemNotaLivroFiscal().getPercIpiDevolucao() > 100) {
            DialogsHelper.showError("O percentual de IPI Devolvido não pode ser maior que 100%!");
            return false;
        }

        if (vo.getItemNotaLivroFiscal().getValorIpiDevolucao() > 0 && (vo.getInfAdicionalItem().trim().length() == 0)) {
            DialogsHelper.showError("Se informado Valor de Ipi de Devolução, deverá ser informado o motivo da devolução no campo Inf. Adicional do Item!");
            txtInfAdItem.requestFocus();
            return false;
        }
        return true;
    }

    public BaseDAO getDAO() {
        return null;
    }

    /**
     * For own stock (stock type 0), focus starts at the item stock center, unless every item is
     * open for editing.
     */
    public void getFirstFocus() {
        if (!isLiberarTodosItens() && getNaturezaOperacao() != null && getNaturezaOperacao().getTipoEstoque() == 0) {
            pnlCentroEstoque.requestFocus();
        }
    }

    /**
     * Loads the combos that depend on registered data. Missing sales classifications (when they
     * are in use), UFs or units throw FrameDependenceException with a link to the frame where they
     * are registered, which stops the screen from opening; a failure loading Reinf service types
     * only shows an error.
     */
    public void afterShow() throws FrameDependenceException {
        pnlDetImportacao.afterShow();
        if (StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
            && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            try {
                List aux = ClassificacaoVendasUtilities.getClassificacaoVendasAtivas();
                if ((aux == null) || aux.isEmpty()) {
                    throw new FrameDependenceException(LinkClass.newInstance(ClassificacaoVendasFrame.class).setTexto("Primeiro cadastre as classificações de vendas."));
                }
                this.cmbClassificacaoVendas.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex);
                throw new FrameDependenceException(ex.getMessage());
            }
        }

        try {
            // The UF list fills the fuel consumption UF combo, which newAction presets to the
            // customer's UF.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());

            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeFederativaFrame.class).setTexto("Primeiro cadastre as UFs."));
            }
            this.cmbUFconsumo.setModel(new DefaultComboBoxModel<>(aux.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }

        try {
            // All registered units fill the taxable-unit combo; the entry unit combo is filled per
            // product by atualizaCombo.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());

            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeMedidaFrame.class).setTexto("Primeiro cadastre as Unidades de Medidas."));
            }
            this.cmbUnidadeMedidaTrib.setModel(new DefaultComboBoxModel<>(aux.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(ex.getMessage());
        }
        try {
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs on confirm of an item. Declining the duplicate-product question throws, which cancels
     * the confirmation. On success the note header and the grade table are locked while the item
     * list is edited.
     */
    public void confirmAction() throws ExceptionService {
        boolean retValue = validarItemJaDigitado((ItemNotaFiscalPropria) currentObject);
        if (!retValue) {
            throw new ExceptionService("Operação Cancelada!");
        }
        getNotaFiscalFrame().enableDisableDados(false);
        tblGradesProduto.setEnabled(false);
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * All eight accessory fields and the unit value recalculate the item. After the unit value,
     * focus jumps to the confirm button. A partner id is looked up only when it is positive and
     * differs from the active partner; the third-party item, model combo and product are then
     * cleared so that nothing chosen for the previous partner stays.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPercDesconto)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercDespAcessorias)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercFrete)) {
            calcularValores();
        } else if (e.getSource().equals(txtPercSeguro)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorDesconto)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorDespAcessorias)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorFrete)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorSeguro)) {
            calcularValores();
        } else if (e.getSource().equals(txtValorUnitario)) {
            calcularValores();
            contatoToolbarItens1.getBtnConfirm().requestFocus();
        } else if (e.getSource().equals(txtIdentificadorParceiro)) {
            if (txtIdentificadorParceiro.getLong() != null && txtIdentificadorParceiro.getLong() > 0
                && !txtIdentificadorParceiro.getLong().equals(parceiroTemp.getIdentificador())) {
                findParceiro(txtIdentificadorParceiro.getLong());

                txtIdentificadorProdutoTerceiros.clear();
                txtDescricaoItemTerceiros.clear();
                cmbModeloFiscal.clear();
                pnlProdutoPesq.clearScreen();
            }
        }
    }

    /**
     * Reacts to a new product. Models are searched first, because that call also sets the CFOP,
     * ICMS rate and base reduction. The product's management account is shown next and then
     * replaced by the model's accounting when a model is selected. Grades load before
     * gerenciarEstoqueTerceiros links third-party records to them, and the transfer unit price
     * needs the CFOP found earlier. A null product clears the product fields.
     */
    private void processProduto() {
        if (getProduto() != null) {
            procurarModelosFiscais();
            produtoToScreen();
            planoContaGerencial = getProduto().getPlanoContaGerencial();
            planoContaGerencialToScreen();
            mostrarDadosModeloFiscal();
            calcularValores();
            findGradesProduto(new ArrayList());
            atualizaCombo();
            validaFatorConversao();
            habilitarCampos();
            setInfAdicionalItemParaANP();
            setVrUnitarioItemTransferencia();
            gerenciarEstoqueTerceiros();
            getSuframaCliente();
        } else {
            clearProduto();
        }
    }

    /**
     * Looks a product up by identifier. Not found, inactive and service errors each clear the
     * product and show the message.
     */
    private void findProduto(String identificador) {
        try {
            Produto produto = ProdutoUtilities.findProduto(identificador);
            pnlProdutoPesq.setAndShowCurrentObject(produto);
            processProduto();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /*
     * Ao setar o Produto na tela, carrega as grades existentes para esse produto na lista de grades.
     */
    private void findGradesProduto(List grades) {
        // The stock center comes from the grade finder when centers are per grade and from the
        // item finder otherwise. The found grades replace every row, and the model's physical flag
        // is stamped on them; a product without grades also clears the product.
        if (getProduto() != null) {
            try {
                CentroEstoque centroEstoque = null;
                if (rdbCentroEstoquePorGrade.isSelected()) {
                    centroEstoque = (CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject();
                } else {
                    centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
                }
                List gradesPesq = UtilNotaFiscalPropria.findGradesNotaFiscalPropriaExlusive(getProduto(), grades, true, StaticObjects.getLogedEmpresa(), centroEstoque);
                tblGradesProduto.clear();
                tblGradesProduto.addRows(gradesPesq, false);
                setMovimentacaoFisica();
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearProduto();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
    /**
     * The item table is filled only through uptadeTableItens. Sorting is off so that the selected
     * row index matches the position in the item list used by setCurrentIndex.
     */
    private void initTableItens() {
        tblItens.setDontController();
        tblItens.setRowSorter(null);
        tblItens.setModel(new ItemNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) tblItens.getSelectedObject();
                if (i != null) {
                    // Selecting a row loads that item only at toolbar state 0, so clicking the
                    // list while an item is being edited does not replace the screen.
                    if (contatoToolbarItens1.getState() == 0) {
                        setCurrentObject(i);
                        setCurrentIndex(tblItens.getSelectedRow());
                        contatoToolbarItens1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    

    /**
     * Refreshes every model-driven block in a fixed order: nature radios, IPI, ICMS, ICMS ST,
     * PIS/COFINS, then the other taxes and the estimated tax rate.
     */
    private void mostrarDados() {
    	
    	
        mostrarNaturezaOperacao();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();	
        mostrarOutrasAliquotas();
    }


    /**
     * Needs both a product and a model. The incidence always comes from the model; the rate only
     * when the "Não calcular IPI" box is clear, so a rate typed while the box is checked survives.
     * tipoAliquotaIpi 1 takes the product's rate, 2 the model's, and any other value writes 0.0: a
     * product at 5.0 under type 1 shows 5.0.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null && modeloFiscal != null)) {
            incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
            incidenciaIpiToScreen();
            if (!chcNaoCalcularIpi.isSelected()) {
                Double aliquotaIpi = 0.0;
                if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 1) {
                    aliquotaIpi = getProduto().getAliquotaIpi();
                } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == (short) 2) {
                    aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
                }
                txtAliquotaIPI.setDouble(aliquotaIpi);
            }
        }
        
        // The predicted IPI uses the model's "Prev" section by the same type rule, whatever the
        // state of the "Não calcular IPI" box. Without that section the previous predicted values
        // stay as they are.
        if ((getProduto() != null && modeloFiscal != null ) && (modeloFiscal.getModeloFiscalIpiPrev() != null ) ) {
            incidenciaIpiPrev = modeloFiscal.getModeloFiscalIpiPrev().getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
                Double aliquotaIpi = 0.0;
                if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 1) {
                    aliquotaIpi = getProduto().getAliquotaIpi();
                } else if (modeloFiscal.getModeloFiscalIpiPrev().getTipoAliquotaIpi() == (short) 2) {
                    aliquotaIpi = modeloFiscal.getModeloFiscalIpiPrev().getAliquotaIpi();
                }
                txtAliquotaIPIPrev.setDouble(aliquotaIpi);
        }
        
    }

    /**
     * Replaces incidence, modality and exemption reason with the values from the model's ICMS
     * section, but only when a product and a model are both present. The predicted trio is
     * replaced only when the model has a "Prev" section.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((getProduto() != null && modeloFiscal != null)) {
            incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
            modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();
            motivoDesoneracaoIcms = modeloFiscal.getModeloFiscalIcms().getMotivoDesoneracaoIcms();
            incidenciaIcmsToScreen();
            modalidadeIcmsToScreen();
            motivoDesoneracaoIcmsToScreen();
            
            if (modeloFiscal.getModeloFiscalIcmsPrev() != null) {
            	
            	incidenciaIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getIncidenciaIcms();
            	modalidadeIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcms();
            	motivoDesoneracaoIcmsPrev = modeloFiscal.getModeloFiscalIcmsPrev().getMotivoDesoneracaoIcms();
            	incidenciaIcmsPrevToScreen();
        		modalidadeIcmsPrevToScreen();
        		motivoDesoneracaoIcmsPrevToScreen();
            	
			}

        }
    }

    /**
     * Unlike the other blocks, the ST modality is taken from the model even before a product is
     * chosen.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
            modalidadeIcmsStToScreen();
        }
        if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcmsPrev() != null) {
        	modalidadeIcmsStPrev = modeloFiscal.getModeloFiscalIcmsPrev().getModalidadeIcmsSt();
        	modalidadeIcmsSTPrevToScreen();
		}
    }

    /**
     * Copies the model's physical-movement flag and looks up the model's accounts.
     * processarModeloFiscal runs even with no model selected, because it also applies the
     * manual-note state and the service type.
     */
    private void mostrarDadosModeloFiscal() {
        ModeloFiscal modeloFiscal = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (modeloFiscal != null) {
            chcMovimentaEstoqueFisico.setSelectedFlag( modeloFiscal.getMovimentacaoFisica());
            setDadosContabeis();
        }
        processarModeloFiscal();
    }

    /**
     * Selects the stock-type radio for tipoEstoque 0 to 5 and the direction radio for entradaSaida
     * 0 to 2; other values leave the radios unchanged.
     */
    private void mostrarNaturezaOperacao() {
        if ((naturezaOperacao != null) && (naturezaOperacao != null)) {
            if (naturezaOperacao.getTipoEstoque().equals((short)0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (naturezaOperacao.getTipoEstoque().equals((short)5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            }
            
            if (naturezaOperacao.getEntradaSaida().equals((short)0)) {
                rdbEntrada.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short)1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (naturezaOperacao.getEntradaSaida().equals((short)2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
        }
    }

    /**
     * Needs a selected model and a nature. entradaSaida 1 searches an outgoing CFOP and any other
     * value an incoming one, both from the company's UF to the customer's UF. Any failure clears
     * the CFOP and its fields.
     */
    private void procurarCFOP() {
        if ((cmbModeloFiscal.getSelectedItem() != null) && (naturezaOperacao != null)) {
            try {
                if (naturezaOperacao.getEntradaSaida() == 1) {
                    cfop = CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                } else {
                    cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (ModeloFiscal) cmbModeloFiscal.getSelectedItem());
                }
                cfopToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearCFOP();
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                DialogsHelper.showError(ex.getMessage());
                clearCFOP();
            }
        }
    }

    /**
     * Sets the Simples rate from the company data, 0.0 when the company has none. With a model and
     * the "Não calcular ICMS" box clear, tipoAliquotaIcms 2 uses the model's fixed rate and any
     * other type goes through getAliquotaICMS: the product's rate inside one UF, the interstate
     * table otherwise. A lookup error clears the rate.
     */
    private void procurarAliquotaICMS() {
        txtAliquotaICMSSimples.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (txtAliquotaICMSSimples.getDouble() == null) {
            txtAliquotaICMSSimples.setDouble(0.0);
        }
        try {
        	
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
               
            if ((m!=null) & (!chcNaoCalcularIcms.isSelected())) {
            	
                double alICMS = 0;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == (short) 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), getProduto());
                }
                txtAliquotaICMS.setDouble(alICMS);
            }          
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMS.clear();
        }
        
        // The predicted ICMS rate follows the same rules from the model's "Prev" section, without
        // looking at the "Não calcular ICMS" box.
        txtAliquotaICMSSimplesPrev.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (txtAliquotaICMSSimplesPrev.getDouble() == null) {
            txtAliquotaICMSSimplesPrev.setDouble(0.0);
        }
        try {
        	
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
               
            if ((m!=null) && (m.getModeloFiscalIcmsPrev() != null)) {

                double alICMS = 0;
                if (m.getModeloFiscalIcmsPrev().getTipoAliquotaIcms() == (short) 2) {
                    alICMS = m.getModeloFiscalIcmsPrev().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), getProduto());
                }
                txtAliquotaICMSPrev.setDouble(alICMS);
            }          
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMSPrev.clear();
        }
        
    }

    /**
     * Asks the tax forecast service for the estimated rate, from the ICMS incidence, the product
     * and the company's UF. Without a product or an incidence the field is left as it is; a
     * service error clears it.
     */
    private void procurarAliquotaPrevImpostos() {
        try {
            if (getProduto() == null) {
                return;
            }
            if (incidenciaIcms == null) {
                return;
            }
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", getProduto());
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
            txtAliquotaEstimada.setDouble(aliq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
            txtAliquotaEstimada.clear();
        }
    }

    /**
     * Variant used by mostrarDadosImpModelo. It ignores the "Não calcular ICMS" box, and a null
     * model falls back to the UF-based rate.
     */
    private void procurarAliquotaICMS(ModeloFiscal modelo) {
        try {
            double alICMS = 0;
            if (modelo != null && modelo.getModeloFiscalIcms().getTipoAliquotaIcms() == (short) 2) {
                alICMS = modelo.getModeloFiscalIcms().getAliquotaIcms();
            } else {
                alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), getProduto());
            }
            txtAliquotaICMS.setDouble(alICMS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            txtAliquotaICMS.clear();
        }
    }

    /**
     * Uses the model's base reduction when it is above zero, otherwise the product's: a model at
     * 0.0 with a product at 33.33 shows 33.33. The predicted reduction follows the same rule from
     * the "Prev" section, or the product's value when the model has none.
     */
    private void procurarPercRedBC() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMS.setDouble(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            
            if (modelo.getModeloFiscalIcmsPrev() != null && modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() != null && modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMSPrev.setDouble(modelo.getModeloFiscalIcmsPrev().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMSPrev.setDouble(getProduto().getReducaoBaseCalcIcms());
            }
            
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Searches the fiscal models that match the nature, the product, the customer's UF, CNPJ/CPF,
     * state registration, category and Suframa flag. It runs only outside toolbar state 0 and only
     * with nature, product and customer set. After filling the combo it refreshes the CFOP, ICMS
     * rate, base reduction, grade validation, financial choice and ISS option from the first
     * model.
     */
    private void procurarModelosFiscais() {
        if (contatoToolbarItens1.getState() != 0) {
            if ((getNaturezaOperacao() != null) && (getProduto() != null) && (unidadeFatCliente != null)) {
                // CNPJ and state registration are sent only when the customer's person has a
                // complement; otherwise both go as empty strings.
                String cnpjCPF = "";
                String inscEstadual = "";
                if (getCliente().getCliente().getPessoa().getComplemento() != null) {
                    cnpjCPF = (getCpfCnpjPessoa() != null) ? getCpfCnpjPessoa() : "";
                    inscEstadual = (getInscricaoEstadual() != null) ? getInscricaoEstadual() : "";
                }
                try {
                    List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(getNaturezaOperacao(), getProduto(), getCliente().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, unidadeFatCliente.getCliente().getFaturamento().getCategoriaPessoa(), unidadeFatCliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                    // An empty result is reported and leaves the combo empty, so every
                    // model-dependent step below finds no selection.
                    if ((dados == null) || (dados.isEmpty())) {
                        DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                        dados = new ArrayList<Object>();
                    }
                    cmbModeloFiscal.setModel(new DefaultComboBoxModel<Object>(dados.toArray()));
                    procurarCFOP();
                    procurarAliquotaICMS();
                    procurarPercRedBC();
                    atualizarValidacao();
                    setFinanceiro();
                    setTipoIss();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
                } catch (ExceptionModeloFiscalNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    cmbModeloFiscal.setModel(new DefaultComboBoxModel<Object>());
                    depurarModeloFiscal(cnpjCPF, inscEstadual, naturezaOperacao);
                }
            }
        }
    }

    /**
     * Runs the model search again through the debugging utility with the same parameters, taking
     * the category and Suframa flag from the customer; its findings come back as an informative
     * message.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // 0 means the user answered yes
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(naturezaOperacao, getProduto(), getCliente().getEndereco().getCidade().getUf(), cnpjCPF, inscEstadual, getCliente().getCliente().getFaturamento().getCategoriaPessoa(), getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Shows the product: unit list and base unit, IRRF, Sest/Senat, INSS and ISS rates, NCM,
     * quantity-taxation flags and IPI class. A null product clears the product fields.
     */
    private void produtoToScreen() {
	if (getProduto() != null) {
	    atualizaCombo();
	    txtUnidadeMedida.setText(getProduto().getUnidadeMedida().getSigla());
	    txtAliquotaIRRF.setDouble(getProduto().getAliquotaIrrf());
	    txtAliquotaSestSenat.setDouble(getProduto().getPercSestSenat());
	    txtAliquotaINSS.setDouble(getProduto().getAliquotaInss());
	    txtAliquotaISS.setDouble(getProduto().getAliquotaIss());
	    cmbUnidadeMedida.setSelectedItem(getProduto().getUnidadeMedida());
	    if (getProduto().getNcm() != null) {
		txtNCM.setText(getProduto().getNcm().getCodigo());
	    }
	    chcPisCofinsTribQtde.setSelectedFlag(getProduto().getPisCofinsTributadoQuantidade());
	    chcIpiTribQtde.setSelectedFlag(getProduto().getIpiTributadoQuantidade());
	    setClassicacaoIPI();
	} else {
	    clearProduto();
	}
    }

    /**
     * The product's IPI class is set first and the model's class replaces it when the model
     * defines one. The finder then shows whichever was set last.
     */
    private void setClassicacaoIPI() {
	if (getProduto() != null) {
	    pnlClasseEnqIpi.setCurrentObject(getProduto().getClasseEnqIpi());
	}
	ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
	if (mod != null) {
	    if (mod.getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
		pnlClasseEnqIpi.setCurrentObject(mod.getModeloFiscalIpi().getClasseEnquadramentoIpi());
	    }
	}
	pnlClasseEnqIpi.currentObjectToScreen();
    }

    /**
     * Clears the product finder, every component of the product panel, the grade rows and the
     * service tax fields.
     */
    private void clearProduto() {
	pnlProdutoPesq.clearScreen();
	ContatoClearUtil.clearContainerContatoComponents(pnlProduto);
	tblGradesProduto.clear();
	txtAliquotaIRRF.clear();
	txtAliquotaSestSenat.clear();
	txtAliquotaINSS.clear();
	txtAliquotaISS.clear();
	txtValorIRRF.clear();
	txtValorINSS.clear();
	txtValorISS.clear();
	txtNCM.clear();
    }

    /**
     * Ignored at toolbar state 0. A model change reruns CFOP, ICMS rate, reduction, model data,
     * values, grade validation, enables, physical flag, financial choice, service type and ISS
     * option. The handler does not filter on the event's state change, so deselection events run
     * the chain too.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
	if (contatoToolbarItens1.getState() == 0) {
	    return;
	}
	if (e.getSource().equals(cmbModeloFiscal) && (!liberarTodosItens)) {
	    procurarCFOP();
	    procurarAliquotaICMS();
	    procurarPercRedBC();
	    mostrarDadosModeloFiscal();
	    calcularValores();
	    atualizarValidacao();
	    habilitarCampos();
	    setMovimentacaoFisica();
	    setFinanceiro();
	    setarTipoServico();
	    setTipoIss();
	} else if (e.getSource().equals(cmbUnidadeMedida)) {
	    validaFatorConversao();
	}
    }

    /**
     * Recalculates the item. The total quantity and the model-driven fields are refreshed first,
     * then the item is rebuilt from the screen. With a product, a model and a non-manual note, the
     * item joins a copy of the item list (added when not yet in it) that the owner frame prorates,
     * and the prorated values are shown again. Manual notes stop after the rebuild.
     */
    private void calcularValores() {
	calcularQuantidadeTotal();
	mostrarDados();
	ItemNotaFiscalPropria vo = getItemScreenToCurrent();
	if ((vo.getProduto() != null) && (vo.getModeloFiscal() != null) && (!isNotaManual())) {
	    currentObject = vo;
	    List its = new ArrayList(getList());
	    if (!getList().contains(vo)) {
		its.add(vo);
	    }
	    notaFiscalPropriaFrame.ratearValoresAcessorios(its);
	    valoresItemToScreen(vo);
	}
    }

    public UnidadeFatCliente getCliente() {
	return unidadeFatCliente;
    }

    /**
     * Stores the customer. The active partner is kept when one exists and changeParceiro is false;
     * otherwise the customer's person becomes the partner. A null customer leaves the partner
     * alone.
     */
    public void setCliente(UnidadeFatCliente cliente, Boolean changeParceiro) {
	unidadeFatCliente = cliente;
	if (cliente != null) {
	    if ((parceiroTemp != null) && ((!changeParceiro) || (unidadeFatCliente == null))) {
		setParceiro(parceiroTemp);
	    } else {
		setParceiro(unidadeFatCliente.getCliente().getPessoa());
	    }

	}
    }

    /**
     * Starts a new item. Nature, document situation, customer, movement date and emission purpose
     * must all be set, in that order of checks. Accessory values start in value mode, the header
     * is locked, the model list is emptied and the Suframa discount is applied before the
     * stock-type handling runs.
     */
    @Override
    public void newAction() throws ExceptionService {
	if (getNaturezaOperacao() == null) {
	    throw new ExceptionService("Primeiro, selecione uma natureza de operação!");
	}
	if (getSituacaoDocumento() == null) {
	    throw new ExceptionService("Primeiro, informe a situação do documento!");
	}
	if (getCliente() == null) {
	    throw new ExceptionService("Primeiro, informe o cliente!");
	}
	if (getDataMovimentacao() == null) {
	    throw new ExceptionService("Primeiro, informe a data de movimentação!");
	}
	if (getFinalidadeEmissao() == null) {
	    throw new ExceptionService("Primeiro, informe a finalidade de emissão da nota!");
	}
	rdbTipoDescontoValor.setSelected(true);
	rdbTipoFreteValor.setSelected(true);
	rdbTipoSeguroValor.setSelected(true);
	rdbTipoDespValor.setSelected(true);
	setPercentualDescontoValoresAcessorios();
	getNotaFiscalFrame().enableDisableDados(false);
	cmbModeloFiscal.setModel(new DefaultComboBoxModel());
	suframaCliente();
	tblGradesProduto.setEnabled(true);
	processNotaManual();
	processNaturezaOperacao();
	habilitarCampos();
	chcIndicadorTotalizador.setSelected(true);
	pnlCentroEstoque.putClientProperty("ACCESS", 1);
	pnlCentroEstoque.manageStateComponents();
	pnlProdutoPesq.requestFocus();
	cmbUFconsumo.setSelectedItem(getCliente().getEndereco().getCidade().getUf());

	// The default stock center comes from the billing options; when none is set there, the service
	// searches the logged company's default center.
	CentroEstoque cc = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
	if (cc == null) {
	    cc = (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa");
	}
	pnlCentroEstoque.setCurrentObject(cc);
	pnlCentroEstoque.currentObjectToScreen();
	pnlCentroEstoque.putClientProperty("ACCESS", 1);
	pnlCentroEstoque.manageStateComponents();

	// New items start with one stock center for the whole item.
	rdbCentroEstoquePorItem.setSelected(true);
	CentroEstoque centroEstoque = null;
	if (rdbCentroEstoquePorGrade.isSelected()) {
	    centroEstoque = (CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject();
	} else {
	    centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
	}
    }

    /**
     * For a customer with Suframa enabled (flag 1), the discount becomes a percentage equal to the
     * sum of the customer's four Suframa percentages: COFINS 3.0, ICMS 7.0, IPI 0.0 and PIS 0.65
     * give 10.65.
     */
    private void suframaCliente() {
	if ((getCliente() != null) && (getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() != null) && (getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() == 1)) {
	    rdbTipoDescontoPercentual.setSelected(true);
	    txtPercDesconto.setDouble(getCliente().getCliente().getFaturamento().getPercentualCofinsSufr() + getCliente().getCliente().getFaturamento().getPercentualIcmsSufr() + getCliente().getCliente().getFaturamento().getPercentualIpiSufr() + getCliente().getCliente().getFaturamento().getPercentualPisSufr());
	}
    }

    /**
     * Adapts the screen to the nature's stock type. Types 1, 3 and 4 show the partner and use the
     * own-stock grade model; type 10 does the same but leaves the partner fields locked. Type 2
     * opens the third-party item search; types 11 and 6 use the third-party balance model, and 11
     * also unlocks the movement-disable flag. Type 0 hides the third-party panel; any other type
     * hides it, clears the product and locks item and partner searches.
     */
    private void processNaturezaOperacao() {
	if (getNaturezaOperacao() != null) {
	    if ((getNaturezaOperacao().getTipoEstoque() == 1)
		    || (getNaturezaOperacao().getTipoEstoque() == 3)
		    || (getNaturezaOperacao().getTipoEstoque() == 4)) {
		estoqueTerceirosToScreen(true);
		enableItem(false);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		manageProduto(true);
		setModelInTable(false);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 2) {
		enableItem(true);
		enableParceiros(true);
		estoqueTerceirosToScreen(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
		manageProduto(true);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 10) {
		enableItem(false);
		estoqueTerceirosToScreen(false);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		manageProduto(true);
		setModelInTable(false);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 11) {
		chkDesativarMovimento.setEnabled(true);
		enableParceiros(true);
		estoqueTerceirosToScreen(false);
		enableItem(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
	    } else if (getNaturezaOperacao().getTipoEstoque()
		    == 6) {
		estoqueTerceirosToScreen(false);
		enableItem(true);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 0) {
		pnlEstoqueTerceiros.setVisible(false);
		clearEstoqueTerceiros();
		clearEstoqueTerceiros();
		setModelInTable(false);
	    } else {  //Outros tipos de movimentacoes
		pnlEstoqueTerceiros.setVisible(false);
		clearEstoqueTerceiros();
		clearEstoqueTerceiros();
		clearProduto();
		enableItem(false);
		enableParceiros(false);
		manageProduto(true);
		setModelInTable(false);
	    }
	}
    }

    /**
     * Opens (state 1) or locks (state 0) the grade panel; nothing changes at toolbar state 0.
     */
    private void manageProduto(boolean enable) {
	if (contatoToolbarItens1.getState() == 0) {
	    return;
	}
	int state;
	if (enable) {
	    state = 1;
	} else {
	    state = 0;
	}
	ManageComponents.manageComponentsState(pnlItemEstoque, state, false);
    }

    /**
     * Rebuilds the grade table model around the current rows, so switching between the two models
     * keeps the grades. Both models recalculate the item after every cell edit.
     */
    private void setModelInTable(boolean isEstoqueTerc) {
	tblGradesProduto.setProcessFocusFirstCell(false);
	if (isEstoqueTerc) {
	    // The third-party model needs the nature's stock type, its movement type id, the partner
	    // and the date to query balances, so nature and movement type must be set on this path.
	    List data = tblGradesProduto.getObjects();
	    tblGradesProduto.setModel(new GradeEstNotaSaldoTercTableModel(data, naturezaOperacao.getTipoEstoque().intValue(), naturezaOperacao.getTipoMovimento().getIdentificador().intValue(), parceiroTemp, getDataMovimentacao()) {
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		    super.setValueAt(aValue, rowIndex, columnIndex);
		    calcularValores();
		}
	    });
	    tblGradesProduto.setColumnModel(new GradeEstNotaSaldoTercColunmModel());
	} else if (!isEstoqueTerc) {
	    List data = tblGradesProduto.getObjects();
	    // Grade edits are validated against stock only when the selected model moves physical
	    // stock (flag 1).
	    boolean movEstoque = false;
	    if (cmbModeloFiscal.getSelectedItem() != null) {
		ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
		if (mod.getMovimentacaoFisica() == 1) {
		    movEstoque = true;
		}
	    }
	    tblGradesProduto.setModel(new GradeNotaFiscalPropriaSaldoPropTableModel(data, dataMovimentacao, getNaturezaOperacao(), movEstoque) {
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		    super.setValueAt(aValue, rowIndex, columnIndex);
		    calcularValores();
		    tblGradesProduto.repaint();
		}
	    });
	    // Outgoing natures (entradaSaida 1) list only open lots; the lot column also filters by
	    // the item stock center.
	    boolean listarSomenteLotesAbertos = naturezaOperacao != null
		    && naturezaOperacao.getEntradaSaida().shortValue() == (short) 1;
	    tblGradesProduto.setColumnModel(new GradeNotaFiscalPropriaSaldoPropColunmModel(listarSomenteLotesAbertos, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
	    tblGradesProduto.getSelectionModel().removeListSelectionListener(gradeSelectionListener);
	    tblGradesProduto.getSelectionModel().addListSelectionListener(gradeSelectionListener);
	}
    }

    /**
     * Shows the third-party record of the first grade: partner, record id, and a description of
     * the originating note taken from the parent record, either a third-party note or an own note.
     * Series 1 and number 250 give "NF Terceiros. Série: 1 Nr. Nota: 250". Without a record the
     * active partner is shown, and without a partner the panel is cleared.
     */
    private void estoqueTerceirosToScreen(Boolean enable) {
	EstoqueTerceiros estoqueTerceiros = null;
	if ((tblGradesProduto.getObjects() != null)
		&& (!tblGradesProduto.getObjects().isEmpty())) {
	    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) tblGradesProduto.getObject(0);
	    estoqueTerceiros = g.getEstoqueTerceiros();
	}
	if (estoqueTerceiros != null) {
	    txtIdentificadorParceiro.setEnabled(enable);
	    btnPesquisarParceiro.setEnabled(enable);
	    txtIdentificadorParceiro.setLong(estoqueTerceiros.getPessoaParceiro().getIdentificador());
	    txtNomeParceiro.setText(estoqueTerceiros.getPessoaParceiro().getNome());
	    txtIdEstoqueTerceiros.setLong(estoqueTerceiros.getIdentificador());
	    if ((estoqueTerceiros.getEstoqueTerceirosMae() != null)
		    && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
		txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
		String toStr = "NF Terceiros.";
		toStr = (toStr + " Série: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie());
		toStr = (toStr + " Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota());
		txtDescricaoItemTerceiros.setText(toStr);
	    } else if ((estoqueTerceiros.getEstoqueTerceirosMae() != null)
		    && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
		txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
		String toStr = "NF Propria.";
		toStr = (toStr + " Série: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getSerie());
		toStr = (toStr + " Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota());
		txtDescricaoItemTerceiros.setText(toStr);
	    }
	} else if (parceiroTemp != null) {
	    txtIdentificadorParceiro.setLong(parceiroTemp.getIdentificador());
	    txtNomeParceiro.setText(parceiroTemp.getNome());
	} else {
	    clearEstoqueTerceiros();
	}
    }

    /**
     * Lets the user pick third-party grades to return. For each pick, a new EstoqueTerceiros
     * points at the picked record as its parent, product, stock center and unit value come from
     * the originating item, and the quantity is the current balance for the partner. Third-party
     * note grades are appended, while an own-note grade clears the table first, so of several
     * own-note picks only the last one remains.
     */
    private void procurarItemTerceiro() throws ExceptionService {
        if (getNaturezaOperacao() == null) {
            return;
        }
        if (getNaturezaOperacao().getTipoMovimento() == null) {
            DialogsHelper.showError("Primeiro informe o tipo de movimento na natureza de operação.");
            return;
        }
        if (parceiroTemp == null) {
            DialogsHelper.showError("Primeiro informe o parceiro.");
            return;
        }
        List lista = (List) EscolherItemTerceirosFrame.openDialog(getNaturezaOperacao().getTipoMovimento().getIdentificador().intValue(), getNaturezaOperacao().getTipoEstoque().shortValue(), parceiroTemp, getDataMovimentacao(), null);
        if ((lista != null) && (!lista.isEmpty())) {
            for (final Object ob : lista) {
                Object o = ob;
                if (o instanceof GradeItemNotaTerceiros) {
                    GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) o;
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                    pnlProdutoPesq.setAndShowCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto());
                    pnlCentroEstoque.setCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getCentroEstoque());
                    pnlCentroEstoque.currentObjectToScreen();
                    txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getValorUnitario());
                    produtoToScreen();
                    Double saldo = SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(gr.getGradeCor(),
                            naturezaOperacao.getTipoEstoque().shortValue(),
                            naturezaOperacao.getTipoMovimento().getIdentificador().intValue(),
                            estoqueTerceiros.getPessoaParceiro(), gr,
                            getDataMovimentacao());

                    GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
                    g.setDataEntradaSaida(getDataMovimentacao());
                    g.setGradeCor(gr.getGradeCor());
                    g.setLoteFabricacao(gr.getLoteFabricacao());
                    g.setQuantidade(saldo);
                    g.setValorCusto(gr.getValorCusto());
                    g.setEstoqueTerceiros(estoqueTerceiros);
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    tblGradesProduto.addRow(g);
                    setMovimentacaoFisica();

                } else if (o instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) o;
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                    pnlProdutoPesq.setAndShowCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto());
                    pnlCentroEstoque.setCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getCentroEstoque());
                    pnlCentroEstoque.currentObjectToScreen();
                    txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getValorUnitario());
                    produtoToScreen();
                    Double saldo = SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(gr.getGradeCor(),
                            naturezaOperacao.getTipoEstoque().shortValue(),
                            naturezaOperacao.getTipoMovimento().getIdentificador().intValue(),
                            estoqueTerceiros.getPessoaParceiro(), gr,
                            getDataMovimentacao());

                    GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
                    g.setDataEntradaSaida(getDataMovimentacao());
                    g.setGradeCor(gr.getGradeCor());
                    g.setLoteFabricacao(gr.getLoteFabricacao());
                    g.setQuantidade(saldo);
                    g.setValorCusto(gr.getValorCusto());
                    g.setEstoqueTerceiros(estoqueTerceiros);
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    tblGradesProduto.clear();
                    tblGradesProduto.addRow(g);
                    setMovimentacaoFisica();
                }
            }
            // After the grades are in place, the screen and models are refreshed, and the product
            // and value panels are locked so that the returned item cannot be swapped.
            estoqueTerceirosToScreen(true);
            procurarModelosFiscais();
            mostrarDadosModeloFiscal();
            procurarCFOP();
            procurarPercRedBC();
            calcularValores();
            enableItemTerceirosRetorno();
        }
    }

    /**
     * Looks the partner up by identifier and shows it. Not found, inactive and service errors each
     * clear the third-party panel with their own message.
     */
    private void findParceiro(Long identificador) {
        try {
            setParceiro(PessoaUtilities.findPessoa(identificador));
            estoqueTerceirosToScreen(true);
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearEstoqueTerceiros();
            DialogsHelper.showError("Pessoa não encontrada!");
        } catch (ExceptionNotActive ex) {
            clearEstoqueTerceiros();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa!");
        } catch (ExceptionService ex) {
            clearEstoqueTerceiros();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa!");
        }
    }

    /**
     * Switches between third-party and normal item entry: the third-party search, the debug button
     * and the grade table follow the flag, while the product search and the product value field
     * take the opposite. Nothing changes at toolbar state 0.
     */
    private void enableItem(boolean enable) {
        if (contatoToolbarItens1.getState() == 0) {
            return;
        }
        btnPesquisarProdutoTerceiros.setEnabled(enable);
        btnDepurarEstoqueTerceiros.setEnabled(enable);
        btnPesquisarProduto.setEnabled(!enable);
        tblGradesProduto.setEnabled(enable);
        tblGradesProduto.setEnabled(enable);
        txtValorProduto.setEnabled(!enable);
    }

    private void enableParceiros(boolean enable) {
        txtIdentificadorParceiro.setEnabled(enable);
        btnPesquisarParceiro.setEnabled(enable);
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        super.setCurrentObject(currentObject);
    }

    /**
     * Opens an existing item for editing. It needs a customer and a movement date, locks the
     * header, opens the grade table and applies the accessory-value modes.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (getCliente() == null) {
            throw new ExceptionService("Primeiro, informe o cliente!");
        }
        if (dataMovimentacao == null) {
            throw new ExceptionService("Primeiro, informe a data de movimentação!");
        }
        getNotaFiscalFrame().enableDisableDados(false);
        tblGradesProduto.setEnabled(true);
        processNotaManual();
        tblGradesProduto.requestFocus();
        setPercentualDescontoValoresAcessorios();
    }

    /**
     * Before an item is confirmed the owner's totals and observations are refreshed from the item
     * list.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        uptadeTableItens();
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        getNotaFiscalFrame().atualizarObservacoes(false);
        getNotaFiscalFrame().atualizarObservacoesIntFisco();
    }

    /**
     * Refills the item table from the item list held by the base panel.
     */
    public void uptadeTableItens() {
        tblItens.addRows(getList(), false);
        tblItens.setEnabled(true);
    }

    /**
     * After an item is removed, the header stays locked while items remain and is unlocked once
     * the list is empty.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        uptadeTableItens();
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        if ((getList() != null) && (getList().size() > 0)) {
            notaFiscalPropriaFrame.enableDisableDados(false);
        } else {
            notaFiscalPropriaFrame.enableDisableDados(true);
        }
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        uptadeTableItens();
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public String getCpfCnpjPessoa() {
        return unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj();
    }

    public String getInscricaoEstadual() {
        return unidadeFatCliente.getInscricaoEstadual();
    }

    public NotaFiscalPropriaFrame getNotaFiscalFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalFrame(NotaFiscalPropriaFrame notaFiscalFrame) {
        this.notaFiscalPropriaFrame = notaFiscalFrame;
    }

    /**
     * Cancel locks or unlocks the header by the same rule as deleteBeforeAction, then
     * recalculates.
     */
    @Override
    public void cancelAction() {
        if ((getList() != null) && (getList().size() > 0)) {
            notaFiscalPropriaFrame.enableDisableDados(false);
        } else {
            notaFiscalPropriaFrame.enableDisableDados(true);
        }
        calcularValores();
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    /**
     * Also forwards the nature to the own-stock grade model, if that model is installed; the
     * third-party model keeps the values it was built with.
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
        mostrarNaturezaOperacao();
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel) {
            GradeNotaFiscalPropriaSaldoPropTableModel g = (GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel();
            g.setNaturezaOperacao(getNaturezaOperacao());
        }
    }

    /**
     * btnRecarregar searches the models again and opens the combo so the user can pick one.
     * btnAtualizar applies the selected model's data again without searching, so a model changed
     * elsewhere must be reloaded first, as the message says.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarParceiro)) {
            findParceiro(null);
        } else if (e.getSource().equals(btnPesquisarProduto)) {
            findProduto(null);
        } else if (e.getSource().equals(btnPesquisarProdutoTerceiros)) {
            try {
                procurarItemTerceiro();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar o item de terceiros.");
            }
        } else if (e.getSource().equals(btnRecarregar)) {
            procurarModelosFiscais();
            mostrarDadosModeloFiscal();
            DialogsHelper.showInfo("Os modelos foram recarregados.");
            cmbModeloFiscal.showPopup();
            setFinanceiro();
            setTipoIss();
        } else if (e.getSource().equals(btnAtualizar)) {
            processarModeloFiscal();
            mostrarDadosImpModelo();
            DialogsHelper.showInfo("Os dados foram atualizados com sucesso. Se tiver modificado o modelo, já com a nota carregada, recarregue-os antes.");
        } else if (e.getSource().equals(rdbTipoDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbTipoDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbTipoFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbTipoFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbTipoSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbTipoSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbTipoDespPercentual)) {
            habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(rdbTipoDespValor)) {
            habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(btnDepurarEstoqueTerceiros)) {
            depurarEstoqueTerceiros();
        } else if (e.getSource().equals(chcVisualizarIpiPrev)) {
            exibirPnlIpiPrevisto();
        } else if (e.getSource().equals(chcVisualizarPisCofinsPrev)) {
            exibirPnlPisCofinsPrevisto();
        } else if (e.getSource().equals(chcVisualizarIcmsPrev)) {
            exibirPnlIcmsPrevisto();
        }
    }

    /**
     * Applies every model-driven value again. procurarAliquotaICMS(model) here sets the ICMS rate
     * whatever the state of the "Não calcular ICMS" box.
     */
    private void mostrarDadosImpModelo() {
        procurarCFOP();
        mostrarDadosModeloFiscal();
        procurarPercRedBC();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
        habilitarCampos();
        procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        mostrarDadosIpi();
        processarModeloFiscal();
    }

    /**
     * Prepares a loaded or cloned item for editing. With every item open, all components are
     * unlocked. Each tax group whose saved "não calcular" flag is 1 becomes editable, so a value
     * typed by hand can be changed again.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) currentObject;
        if (isLiberarTodosItens()) {
            ContatoManageComponents.manageComponentsState(this, 0, false, 1);
            ContatoManageComponents.manageButtonsState(1, contatoToolbarItens1);
            btnSearchGrades.setEnabled(true);
            btnRemoveGrades.setEnabled(true);

        }
        processNaturezaOperacao();
        habilitarCampos();
        processNotaManual();
        enableIpi((vo.getNaoCalcularIpi() != null) && (vo.getNaoCalcularIpi() == 1));
        enableIcms((vo.getNaoCalcularIcms() != null) && (vo.getNaoCalcularIcms() == 1));
        enablePisCofins((vo.getNaoCalcularPisCofins() != null) && (vo.getNaoCalcularPisCofins() == 1));
        enableII((vo.getNaoCalcularII() != null) && (vo.getNaoCalcularII() == 1));
        tblGradesProduto.setEnabled(true);

        // Saved items keep their stock center; new items may choose one
        if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
            pnlCentroEstoque.setCurrentState(2);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.setCurrentState(1);
            pnlCentroEstoque.manageStateComponents();
        }

        liberarPnlExportacaoConversao(true);
        setPercentualDescontoValoresAcessorios();
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Also forwards the date to the own-stock grade model, if that model is installed.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel) {
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setDataMovimentacao(dataMovimentacao);
        }
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Turning the flag on hides New and Delete; turning it off does not show them again.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
        if (liberarTodosItens) {
            contatoToolbarItens1.getBtnNew().setVisible(false);
            contatoToolbarItens1.getBtnDelete().setVisible(false);
        }
    }

    /**
     * Enables the typed tax and total fields on manual notes and locks them on the others.
     */
    private void processNotaManual() {
        boolean habilitar = isNotaManual();
        txtAliquotaIPI.setEnabled(habilitar);
        txtValorIPIIsento.setEnabled(habilitar);
        txtValorIpiIndustria.setEnabled(habilitar);
        txtValorIpiOutros.setEnabled(habilitar);
        txtValorIpiTributado.setEnabled(habilitar);
        txtBCCalculoICMS.setEnabled(habilitar);
        txtAliquotaICMS.setEnabled(habilitar);
        txtValorICMSDispensado.setEnabled(habilitar);
        txtPercRedBCICMS.setEnabled(habilitar);
        txtValorICMS.setEnabled(habilitar);
        txtValorICMSIsento.setEnabled(habilitar);
        txtValorIcmsDesonerado.setEnabled(habilitar);
        txtValorICMSOutros.setEnabled(habilitar);
        txtValorICMSTributado.setEnabled(habilitar);
        txtValorIcmsSA.setEnabled(habilitar);
        txtValorICMS.setEnabled(habilitar);
        txtAliquotaICMSSimples.setEnabled(habilitar);
        txtValorICMSSimples.setEnabled(habilitar);
        txtValorICMSST.setEnabled(habilitar);
        txtBCCalculoICMSST.setEnabled(habilitar);
        txtIndiceAlteracaoICMSST.setEnabled(habilitar);
        txtAliquotaICMSST.setEnabled(habilitar);
        txtValorICMSST.setEnabled(habilitar);
        txtVrCofins.setEnabled(habilitar);
        txtVrPis.setEnabled(habilitar);
        txtValorTotal.setEnabled(habilitar);
        txtValorServico.setEnabled(habilitar);
        txtValorProduto.setEnabled(habilitar);
        txtBCIcmsUFDestinatario.setEnabled(habilitar);
        txtVrIcmsDestinatario.setEnabled(habilitar);
        txtVrIcmsRemetente.setEnabled(habilitar);
        txtPercPartilhaIcms.setEnabled(habilitar);
        txtAliquotaInternaUf.setEnabled(habilitar);
        txtAliquotaInterestadual.setEnabled(habilitar);
        txtAliquotaFundoPobreza.setEnabled(habilitar);
        txtValorFundoPobreza.setEnabled(habilitar);
    }

    /**
     * Builds a new item from an existing one: references are copied, a fresh book item gets the
     * tax values, the user splits the grade quantities in a dialog, and, for non-manual notes, the
     * real and predicted taxes are recalculated dated now. The old item's system information is
     * refreshed too. Calculation errors come back as ExceptionService, and cancelling the split
     * dialog throws "Operação Cancelada".
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            ItemNotaFiscalPropria old = (ItemNotaFiscalPropria) toClone;

            ItemNotaFiscalPropria vo = new ItemNotaFiscalPropria();
            vo.setProduto(old.getProduto());

            vo.setCentroEstoque(old.getCentroEstoque());
            vo.setModeloFiscal(old.getModeloFiscal());
            vo.setGerarFinanceiro(old.getGerarFinanceiro());

            // Placeholder list; informarGrades replaces it with the split grades.
            vo.setGradesNotaFiscalPropria(new ArrayList<GradeItemNotaFiscalPropria>());

            vo.setPlanoContaCred(old.getPlanoContaCred());
            vo.setPlanoContaDeb(old.getPlanoContaDeb());
            vo.setPlanoContaGerencial(old.getPlanoContaGerencial());

            vo.setUnidadeMedida(old.getUnidadeMedida());

            vo.setValorUnitario(old.getValorUnitario());
            vo.setVrServico(old.getVrServico());
            vo.setVrProduto(old.getVrProduto());
            vo.setPercDesconto(old.getPercDesconto());
            vo.setValorDesconto(old.getValorDesconto());
            vo.setPercFrete(old.getPercFrete());
            vo.setValorFrete(old.getValorFrete());

            vo.setPercSeguro(old.getPercSeguro());
            vo.setVrSeguro(old.getVrSeguro());

            vo.setIndicadorTotal(old.getIndicadorTotal());
            vo.setPercDespAcessoria(old.getPercDespAcessoria());
            vo.setValorDespAcessoria(old.getValorDespAcessoria());
            vo.setAbatimentoSuframa(old.getAbatimentoSuframa());

            vo.setIncidenciaIcms(old.getIncidenciaIcms());
            vo.setMotivoDesoneracaoIcms(old.getMotivoDesoneracaoIcms());

            vo.setIncidenciaIpi(old.getIncidenciaIpi());
            vo.setClasseEnquadramentoIpi(old.getClasseEnquadramentoIpi());

            vo.setIncidenciaPisCofins(old.getIncidenciaPisCofins());
            vo.setIncidenciaPisCofins(old.getIncidenciaPisCofins());

            vo.setModalidadeIcms(old.getModalidadeIcms());
            vo.setModalidadeIcmsSt(old.getModalidadeIcmsSt());

            vo.setTipoDesconto(old.getTipoDesconto());
            vo.setTipoDespAcessoria(old.getTipoDespAcessoria());
            vo.setTipoFrete(old.getTipoFrete());

            vo.setTipoSeguro(old.getTipoSeguro());

            vo.setInfVrCustoManual(old.getInfVrCustoManual());

            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();

            ItemNotaLivroFiscal itemLivro = old.getItemNotaLivroFiscal();

            livro.setAliquotaIcms(itemLivro.getAliquotaIcms());
            livro.setAliquotaIpi(itemLivro.getAliquotaIpi());
            livro.setCfop(itemLivro.getCfop());
            livro.setPercReducaoBCIcms(itemLivro.getPercReducaoBCIcms());
            livro.setIndPeriodoApuracao(0.0);
            livro.setValorTotal(itemLivro.getValorTotal());
            livro.setVrBcCalculoIcmsSt(itemLivro.getVrBcCalculoIcmsSt());
            livro.setVrCofins(itemLivro.getVrCofins());
            livro.setVrCofinsSt(itemLivro.getVrCofinsSt());
            livro.setVrDespAduaneira(itemLivro.getVrDespAduaneira());
            livro.setVrDifAliquota(itemLivro.getVrDifAliquota());
            livro.setVrFunrural(itemLivro.getVrFunrural());
            livro.setVrIcms(itemLivro.getVrIcms());
            livro.setVrIcmsIsento(itemLivro.getVrIcmsIsento());
            livro.setVrIcmsOutros(itemLivro.getVrIcmsOutros());
            livro.setVrIcmsSemAprov(itemLivro.getVrIcmsSemAprov());
            livro.setVrIcmsTributado(itemLivro.getVrIcmsTributado());
            livro.setVrIcmsDesonerado(itemLivro.getVrIcmsDesonerado());
            livro.setVrImpostoImportacao(itemLivro.getVrImpostoImportacao());
            livro.setVrInss(itemLivro.getVrInss());
            livro.setVrIof(itemLivro.getVrIof());
            livro.setVrIpiComercio(itemLivro.getVrIpiComercio());
            livro.setVrIpiIndustria(itemLivro.getVrIpiIndustria());
            livro.setVrIpiIsento(itemLivro.getVrIpiIsento());
            livro.setVrIpiObservacao(itemLivro.getVrIpiObservacao());
            livro.setVrIpiOutros(itemLivro.getVrIpiOutros());
            livro.setVrIrrf(itemLivro.getVrIrrf());
            livro.setVrIss(itemLivro.getVrIss());
            livro.setVrLei10833(itemLivro.getVrLei10833());
            livro.setVrOutros(itemLivro.getVrOutros());
            livro.setVrPis(itemLivro.getVrPis());
            livro.setVrPisSt(itemLivro.getVrPisSt());
            livro.setVrIcmsSt(itemLivro.getVrIcmsSt());
            livro.setVrIpiTributado(itemLivro.getVrIpiTributado());
            livro.setVrBcCalculoIcms(itemLivro.getVrBcCalculoIcms());
            livro.setIndiceAlteracaoIcmsST(itemLivro.getIndiceAlteracaoIcmsST());
            livro.setAliquotaIcmsST(itemLivro.getAliquotaIcmsST());
            livro.setDescontoPadraoIcmsST(itemLivro.getDescontoPadraoIcmsST());
            livro.setVrPis(itemLivro.getVrPis());
            livro.setVrCofins(itemLivro.getVrCofins());
            livro.setItemNotaFiscalPropria(vo);

            vo.setItemNotaLivroFiscal(livro);

            informarGrades(vo, old.getGradesNotaFiscalPropria(), old);

            // Both calculators work on the new item, first for the real taxes and then for the
            // predicted ones.
            if (!isNotaManual()) {
                new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(
                        vo,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                        getConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                        new Date(), StaticObjects.getEmpresaContabil()
                );
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(
                        vo,
                        StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                        getConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                        new Date(), StaticObjects.getEmpresaContabil()
                );
            }
            old.setInfAdicionalItemSistema(getInfAdSistema(old));
            return vo;
        } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionCategoriaSTNotFound ex) {
            logger.error(ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao calcular os impostos dos itens.");
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    @Override
    public void cloneObject() {

        try {
            beforeEdit();
            tblGradesProduto.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sends each grade to the split dialog as a pair of grade and 0.0 and reads back the quantity
     * chosen for the new item. Each new grade gets that quantity and the source grade is reduced
     * by it: 10 with 4 chosen leaves 6 on the old grade and 4 on the new one. The old item's total
     * becomes the sum of the reduced grades returned by the dialog.
     */
    private void informarGrades(ItemNotaFiscalPropria vo, List<GradeItemNotaFiscalPropria> grade, ItemNotaFiscalPropria itemOld)
            throws ExceptionService {
        List itens = new ArrayList();
        for (Object o : grade) {
            Object[] par = new Object[2];
            par[0] = o;
            par[1] = 0.0;
            itens.add(par);
        }
        itens = DividirItemNotaPropriaFrame.showDialog(itens);
        if ((itens == null) || (itens.isEmpty())) {
            throw new ExceptionService("Operação Cancelada.");
        }
        List resultado = new ArrayList();
        Double qtdeTotalOld = 0.0;
        for (Object o : itens) {
            Object[] par = (Object[]) o;
            GradeItemNotaFiscalPropria old = (GradeItemNotaFiscalPropria) par[0];
            GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria();
            gi.setGradeCor(old.getGradeCor());
            gi.setItemNotaFiscalPropria(vo);
            gi.setLoteFabricacao(old.getLoteFabricacao());
            gi.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            gi.setQuantidade((Double) par[1]);
            old.setQuantidade(old.getQuantidade() - gi.getQuantidade());
            qtdeTotalOld += old.getQuantidade();
            resultado.add(gi);
        }
        itemOld.setQuantidadeTotal(qtdeTotalOld);
        vo.setGradesNotaFiscalPropria(resultado);
    }

    /**
     * Seta o parceiro para poder pegar o saldo de terceiros.
     */
    public void setParceiro(Pessoa p) {
        // Also forwards the partner to the third-party grade model, if that model is installed.
        this.parceiroTemp = p;
        if (tblGradesProduto.getModel() instanceof GradeEstNotaSaldoTercTableModel) {
            ((GradeEstNotaSaldoTercTableModel) tblGradesProduto.getModel()).setParceiro(p);
        }
    }

    /**
     * Builds the item from the screen. It reuses currentObject when present, so the stored object
     * is changed in place, and creates a new ItemNotaLivroFiscal and ItemFiscalPrev on every call,
     * keeping their saved ids.
     */
    private ItemNotaFiscalPropria getItemScreenToCurrent() {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) currentObject;
        if (vo == null) {
            vo = new ItemNotaFiscalPropria();
        }
        vo.setDesativaMovimento(chkDesativarMovimento.isSelectedFlag());
        vo.setClassificacaoVendas((ClassificacaoVendas) this.cmbClassificacaoVendas.getSelectedItem());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setIdentificador(getTxtIdentificador().getLong());
        vo.setProduto(getProduto());
        vo.setValorUnitario(txtValorUnitario.getDouble());

        vo.setModeloFiscal((ModeloFiscal) this.cmbModeloFiscal.getSelectedItem());
        vo.setGradesNotaFiscalPropria(getGradesProduto(tblGradesProduto.getObjects(), vo));
        vo.setPlanoContaCred(planoContaCred);
        vo.setPlanoContaDeb(planoContaDeb);
        vo.setPlanoContaGerencial(getPlanoContaGerencial());
        // The unit and the conversion factor come from the selected combo entry; with no selection
        // the values already on the item stay.
        ItemUnidadeMedida item2 = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (item2 != null) {
            vo.setUnidadeMedida(item2.getUnidadeMedida());
            vo.setFatorConversao(item2.getFatorConversao());
        }
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setVrServico(txtValorServico.getDouble());
        vo.setVrProduto(txtValorProduto.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        vo.setVrSeguro(txtValorSeguro.getDouble());
        vo.setPercDespAcessoria(txtPercDespAcessorias.getDouble());
        vo.setValorDespAcessoria(txtValorDespAcessorias.getDouble());
        vo.setAbatimentoSuframa(txtValorAbSuframa.getDouble());
        vo.setQuantidadeTotal(txtQuantidadeTotal.getDouble());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        vo.setNaoCalcularII(chcNaoCalcularII.isSelectedFlag());

        // Set ItemNotaLivroFiscal
        ItemNotaLivroFiscal lv = new ItemNotaLivroFiscal();
        lv.setIdentificador(idenficadorLf);
        lv.setUfConsumoComb((UnidadeFederativa) cmbUFconsumo.getSelectedItem());
        lv.setQtdCombTempAmb(txtQtdCombTempAmbiente.getDouble());
        lv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        lv.setCfop(cfop);
        lv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        lv.setIndPeriodoApuracao(0.0);
        lv.setValorTotal(txtValorTotal.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        lv.setVrDespAduaneira(0.0);
        lv.setVrDifAliquota(0.0);
        lv.setVrIcms(txtValorICMS.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSA.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesonerado.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcms.getDouble());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        lv.setVrIof(0.0);
        lv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        lv.setVrIpiComercio(0.0);
        lv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        lv.setVrIpiObservacao(0.0);
        lv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        lv.setValorIpiDevolucao(txtValorIpiDevol.getDouble());
        lv.setPercIpiDevolucao(txtPercIpiDevol.getDouble());
        lv.setVrIcmsSt(txtValorICMSST.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSST.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaICMSST.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSST.getDouble());
        lv.setAliquotaIss(txtAliquotaISS.getDouble());
        lv.setVrIss(txtValorISS.getDouble());
        lv.setVrBCImpostoImp(txtVrBCImpImportacao.getDouble());
        lv.setVrDespAduaneira(txtVrDespAduaneiraImportacao.getDouble());
        lv.setVrImpostoImportacao(txtVRImpostoImportacao.getDouble());
        lv.setAliquotaImpostoImportacao(txtAliquotaImportacao.getDouble());
        lv.setIndiceICMSCalcImportacao(txtIndiceCalcBC.getDouble());
        lv.setVrIof(txtVrIOFImp.getDouble());

        lv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        lv.setAliquotaCofinsSt(txtAliquotaCofinsST.getDouble());
        lv.setVrCofinsSt(txtVrCofinsST.getDouble());
        lv.setVrCofins(txtVrCofins.getDouble());
        lv.setAliquotaCofinsQtde(txtAliquotaCofinsQtde.getDouble());
        lv.setVrBCCofins(txtBCCofins.getDouble());
        lv.setVrBCCofinsSt(txtBCCofinsST.getDouble());

        lv.setAliquotaPis(txtAliquotaPis.getDouble());
        lv.setAliquotaPisSt(txtAliquotaPisST.getDouble());
        lv.setVrPisSt(txtVrPisST.getDouble());
        lv.setVrPis(txtVrPis.getDouble());
        lv.setVrBCPis(txtBCPis.getDouble());
        lv.setVrBCPisSt(txtBCPisST.getDouble());
        lv.setAliquotaPisQtde(txtAliquotaPisQtde.getDouble());

        lv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        lv.setVrIrrf(txtValorIRRF.getDouble());
        lv.setPercRedIrrf(txtPercRedIRRF.getDouble());

        lv.setAliquotaSestSenat(txtAliquotaSestSenat.getDouble());
        lv.setValorSestSenat(txtValorSestSenat.getDouble());
        lv.setPercRedSestSenat(txtPercSestSenat.getDouble());
        // INSS
        lv.setVrInss(txtValorINSS.getDouble());
        lv.setAliquotaInss(txtAliquotaINSS.getDouble());
        lv.setPercRedBcInss(txtPercRedInss.getDouble());
        // CONT SOC
        lv.setVrContSoc(txtValorContSoc.getDouble());
        lv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        lv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        // LEI 10833
        lv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        lv.setVrLei10833(txtValorLei10833.getDouble());
        lv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        // CIDE
        lv.setAliquotaCIDE(txtAliquotaCIDE.getDouble());
        lv.setValorCIDE(txtValorCIDe.getDouble());
        lv.setQuantidadeBCCIDE(txtBCCide.getDouble());
        // FUNRURAL
        lv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        lv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        lv.setVrFunrural(txtValorFunrural.getDouble());
        // OUTROS
        lv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        lv.setPercRedOutros(txtPercRedOutros.getDouble());
        lv.setVrOutros(txtValorOutro.getDouble());
        // OUTROS CAMPOS
        lv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        lv.setAliqImpostosEstimada(txtAliquotaEstimada.getDouble());
        lv.setVlrImpostosEstimado(txtvalorEstimado.getDouble());
        // ST RETIDO
        lv.setVrDevICMSST(txtValorICMSSTDev.getDouble());
        lv.setVrBCDevICMSST(txtBCCalculoICMSSTDev.getDouble());
        lv.setVrICMSSTRet(txtVlrIcmsSTRet.getDouble());
        lv.setVrBCICMSSTRet(txtBCCalculoICMSSTRet.getDouble());
        lv.setVrICMSSTDest(txtVlrIcmsSTDest.getDouble());
        lv.setVrBCICMSSTDest(txtBCCalculoICMSSTDest.getDouble());
        lv.setValorPartida(txtValorPartida.getDouble());
        // DIFAL
        lv.setValorBcIcmsUfDest(txtBCIcmsUFDestinatario.getDouble());
        lv.setAliquotaInternaUFDest(txtAliquotaInternaUf.getDouble());
        lv.setAliquotaInterestadual(txtAliquotaInterestadual.getDouble());
        lv.setPercPartilhaIcms(txtPercPartilhaIcms.getDouble());
        lv.setValorIcmsPartilhaDest(txtVrIcmsDestinatario.getDouble());
        lv.setValorIcmsPartilhaRem(txtVrIcmsRemetente.getDouble());
        // Fundo Pobreza
        lv.setAliquotaFundoPobreza(txtAliquotaFundoPobreza.getDouble());
        lv.setValorFundoPobreza(txtValorFundoPobreza.getDouble());
        //FCP
        lv.setValorFCP(txtValorFCP.getDouble());
        lv.setValorBCFCP(txtValorBaseCalculoFCP.getDouble());
        lv.setAliquotaFCP(txtAliquotaFCP.getDouble());
        //FCP ST
        lv.setValorFCPSt(txtValorFCPST.getDouble());
        lv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        lv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // FCP ST RETIDO
        lv.setValorFCPStRetido(txtValorFCPSTRetido.getDouble());
        lv.setValorBCFCPStRetido(txtValorBaseCalculoFCPSTRetido.getDouble());
        lv.setAliquotaFCPStRetido(txtAliquotaFCPSTRetido.getDouble());

        lv.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
        lv.setPercentualDiferimento(txtPercDiferimento.getDouble());

        lv.setItemNotaFiscalPropria(vo);
        vo.setItemNotaLivroFiscal(lv);
        // Nota fiscal
        if (vo.getNotaFiscalPropria() != null) {
            vo.getNotaFiscalPropria().setNaturezaOperacao(naturezaOperacao);
        }
        // The movement-disable flag is copied to every grade's third-party record.
        for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
            if (g.getEstoqueTerceiros() != null) {
                g.getEstoqueTerceiros().setDesativaMovTerceiros(chkDesativarMovimento.isSelectedFlag());
            }
        }

        vo.setNaoCalcularIcms(chcNaoCalcularIcms.isSelectedFlag());
        vo.setNaoCalcularIpi(chcNaoCalcularIpi.isSelectedFlag());
        vo.setNaoCalcularPisCofins(chcNaoCalcularPisCofins.isSelectedFlag());
        vo.setProduto(getProduto());

        vo.setIncidenciaIcms(incidenciaIcms);
        vo.setIncidenciaIpi(incidenciaIpi);
        vo.setIncidenciaPisCofins(incidenciaPisCofins);
        vo.setMotivoDesoneracaoIcms(motivoDesoneracaoIcms);
        vo.setModalidadeIcms(modalidadeIcms);
        // CST ST
        vo.setModalidadeIcmsSt(modalidadeIcmsSt);
        vo.setIndicadorTotal(chcIndicadorTotalizador.isSelectedFlag());
        // Item Importação
        if (pnlDetImportacao.getList().size() > 0) {
            if (itemNotaImportacao == null) {
                itemNotaImportacao = new ItemNotaImportacao();
            }
            itemNotaImportacao.setDetimportacaoItem(getDetImportacaoItem(itemNotaImportacao));
            itemNotaImportacao.setItemNotaFiscalPropria(vo);
        } else {
            itemNotaImportacao = null;
        }
        vo.setItemNotaImportacao(itemNotaImportacao);
        vo.setInfAdicionalItem(txtInfAdItem.getText());
        // System information comes from the notes service for this item; a service error surfaces
        // as a RuntimeException from this method.
        vo.setInfAdicionalItemSistema(getInfAdSistema(vo));
        vo.setDesativaMovimento(this.chkDesativarMovimento.isSelectedFlag());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());

        if (rdbTipoDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }

        if (rdbTipoFretePercentual.isSelected()) {
            vo.setTipoFrete((short) 0);
        } else {
            vo.setTipoFrete((short) 1);
        }

        if (rdbCentroEstoquePorGrade.isSelected()) {
            vo.setTipoCentroEstoque((short) 1);
        } else {
            vo.setTipoCentroEstoque((short) 0);
        }

        if (rdbTipoSeguroPercentual.isSelected()) {
            vo.setTipoSeguro((short) 0);
        } else {
            vo.setTipoSeguro((short) 1);
        }

        if (rdbTipoDespPercentual.isSelected()) {
            vo.setTipoDespAcessoria((short) 0);
        } else {
            vo.setTipoDespAcessoria((short) 1);
        }

        if (rdbCentroEstoquePorGrade.isSelected()) {
            vo.setTipoCentroEstoque((short) 1);
        } else {
            vo.setTipoCentroEstoque((short) 0);
        }
        vo.setInfVrCustoManual(chcInfVrCustoManual.isSelectedFlag());
        vo.setNrItemPedido(txtNrItemPedido.getLong());
        vo.setNrPedido(txtNrPedido.getText());
        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlMarketing.getCurrentObject());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());
        vo.setPercComissao(txtPercComissao.getDouble());

        // The IPI class finder is reset from the product and model before it is read, so a class
        // picked by hand is replaced whenever the product or the model supplies one.
        setClassicacaoIPI();
        vo.setClasseEnquadramentoIpi((ClasseEnquadramentoIPI) pnlClasseEnqIpi.getCurrentObject());

        // 2 = fatura, 1 = título, 0 = não gerar financeiro
        if (rdbGerarFatura.isSelected()) {
            vo.setGerarFinanceiro((short) 2);
        } else if (rdbGerarTitulo.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }

        vo.setVrFreteNaoDest(txtValorFreteNaoDestacado.getDouble());
        vo.setVrDescontoNaoDest(txtValorDescontoNaoDestacado.getDouble());
        vo.setVrSeguroNaoDest(txtValorSeguroNaoDestacado.getDouble());
        vo.setVrDespAcessoriaNaoDest(txtValorDespAcessoriasNaoDestacado.getDouble());
        vo.setValorUnitarioTrib(txtValorUnitarioTrib.getDouble());
        vo.setQuantidadeTotalTrib(txtQuantidadeTotalTrib.getDouble());
        vo.setUnidadeMedidaTrib((UnidadeMedida) cmbUnidadeMedidaTrib.getSelectedItem());
        vo.setItemFiscalPrev(getItemFiscalPrev(vo));
        vo.setTipoServicoReinf((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());
        if (rdbIssRetido.isSelected()) {
            vo.setIssRetido((short) 1);
        } else {
            vo.setIssRetido((short) 0);
        }
        return vo;
    }

    /**
     * Tells the own-stock grade model whether the selected model moves physical stock (flag 1).
     * The third-party model is left alone.
     */
    private void atualizarValidacao() {
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel
            && cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setMovEstoque(m.getMovimentacaoFisica() != null && m.getMovimentacaoFisica() == 1);
        }
    }

    private void focusProduto() {
    }

    /**
     * Lists the product's base unit with factor 1 first, then its alternate units. A product sold
     * in units with a box of 12 gives two entries: UN with factor 1 and CX with factor 12.
     */
    private void atualizaCombo() {
        List aux = new ArrayList();
        cmbUnidadeMedida.clearData();
        if (getProduto() != null) {
            ItemUnidadeMedida medida = new ItemUnidadeMedida();
            medida.setFatorConversao(1d);
            medida.setUnidadeMedida(getProduto().getUnidadeMedida());
            aux.add(medida);
            aux.addAll(getProduto().getItemUnidadeMedida());
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbUnidadeMedida.setModel(model);
        }
    }

    /**
     * Shows the factor of the selected unit, or 1 when no unit or no product is selected, then
     * recalculates the taxable quantity and value.
     */
    private void validaFatorConversao() {
        ItemUnidadeMedida medida = new ItemUnidadeMedida();
        medida = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (medida != null) {
            if (getProduto() != null) {
                item = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
                if (item != null) {
                    txtFatorConversao.setDouble(item.getFatorConversao());
                }
            } else {
                txtFatorConversao.setDouble(1d);
            }
        } else {
            txtFatorConversao.setDouble(1d);
        }
        setUnidadeQtdeValorTributavel();
    }

    /**
     * When the entry unit differs from the product's base unit, taxable quantity = total quantity
     * × factor (4 decimals) and taxable unit value = unit value / taxable quantity × total
     * quantity (6 decimals). 10 boxes at factor 12 and a unit value of 60 give 120 and 5.0. In
     * every other case both are zeroed and the taxable unit is cleared.
     */
    private void setUnidadeQtdeValorTributavel() {
        Produto prod = (Produto) pnlProdutoPesq.getCurrentObject();
        ItemUnidadeMedida unid = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (prod != null && unid != null) {
            if (!unid.getUnidadeMedida().equals(prod.getUnidadeMedida())) {
                Double qtdeTrib = ContatoFormatUtil.arrredondarNumero(txtQuantidadeTotal.getDouble() * txtFatorConversao.getDouble(), 4);
                Double valorTrib = ContatoFormatUtil.arrredondarNumero((txtValorUnitario.getDouble() / qtdeTrib) * txtQuantidadeTotal.getDouble(), 6);
                txtQuantidadeTotalTrib.setDouble(qtdeTrib);
                txtValorUnitarioTrib.setDouble(valorTrib);
                cmbUnidadeMedidaTrib.setSelectedItem(unid.getUnidadeMedida());
            } else {
                txtQuantidadeTotalTrib.setDouble(0d);
                txtValorUnitarioTrib.setDouble(0d);
                cmbUnidadeMedidaTrib.setSelectedItem(null);
            }
        } else {
            txtQuantidadeTotalTrib.setDouble(0d);
            txtValorUnitarioTrib.setDouble(0d);
            cmbUnidadeMedidaTrib.setSelectedItem(null);
        }
    }

    /**
     * Each of these toScreen/clear pairs shows "code - description" of its entity, or, when the
     * entity is null, clears both the field and the entity.
     */
    private void incidenciaIcmsToScreen() {
        if (incidenciaIcms != null) {
            txtIncidenciaICMS.setText(incidenciaIcms.getCodigo() + " - " + incidenciaIcms.getDescricao());
        } else {
            clearIncidenciaIcms();
        }
    }

    private void clearIncidenciaIcms() {
        incidenciaIcms = null;
        txtIncidenciaICMS.clear();
    }

    private void motivoDesoneracaoIcmsToScreen() {
        if (motivoDesoneracaoIcms != null) {
            txtMotivoDesoneracaoIcms.setText(motivoDesoneracaoIcms.getCodigo() + " - " + motivoDesoneracaoIcms.getDescricao());
        } else {
            clearMotivoDesoneracaoIcms();
        }
    }

    private void clearMotivoDesoneracaoIcms() {
        motivoDesoneracaoIcms = null;
        txtMotivoDesoneracaoIcms.clear();
    }

    private void incidenciaIpiToScreen() {
        if (incidenciaIpi != null) {
            txtIncidenciaIPI.setText(incidenciaIpi.getCodigo() + " - " + incidenciaIpi.getDescricao());
        } else {
            clearIncidenciaIpi();
        }
    }

    private void clearIncidenciaIpi() {
        incidenciaIpi = null;
        txtIncidenciaIPI.clear();
    }

    private void incidenciaPisCofinsToScreen() {
        if (incidenciaPisCofins != null) {
            txtIncidenciaPisCofins.setText(incidenciaPisCofins.getCodigo() + " - " + incidenciaPisCofins.getDescricao());
        } else {
            clearIncidenciaPisCofins();
        }
    }

    private void clearIncidenciaPisCofins() {
        incidenciaPisCofins = null;
        txtIncidenciaPisCofins.clear();
    }

    private void modalidadeIcmsToScreen() {
        if (modalidadeIcms != null) {
            txtModalidadeBaseCalculo.setText(modalidadeIcms.getCodigo() + " - " + modalidadeIcms.getDescricao());
        } else {
            clearModalidadeIcms();
        }

    }

    private void clearModalidadeIcms() {
        modalidadeIcms = null;
        txtModalidadeBaseCalculo.clear();
    }

    private void modalidadeIcmsStToScreen() {
        if (modalidadeIcmsSt != null) {
            txtModalidadeBCICMSST.setText(modalidadeIcmsSt.getCodigo() + " - " + modalidadeIcmsSt.getDescricao());
        } else {
            clearModalidadeIcmsSt();
        }

    }

    private void clearModalidadeIcmsSt() {
        modalidadeIcmsSt = null;
        txtModalidadeBCICMSST.clear();
    }

    /**
     * The incidence always comes from the model's PIS/COFINS section. Rates come from the product
     * unless "Não calcular PIS/COFINS" is checked. Predicted incidence and rates come from the
     * "Prev" section when there is one, and the predicted rates are taken from the product as
     * well.
     */
    private void mostrarDadosPisCofins() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (m != null) {
            incidenciaPisCofins = m.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            txtIncidenciaPisCofins.setText((m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo() + " - " + m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao()));
        }
        if (getProduto() != null && chcNaoCalcularPisCofins.isSelectedFlag() == 0) {
            txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
            txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
            txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
            txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
        }
        if (m != null && m.getModeloFiscalPisCofinsPrev() != null) {
            incidenciaPisCofinsPrev = m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins();
            txtIncidenciaPisCofinsPrev.setText((m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getCodigo() + " - " + m.getModeloFiscalPisCofinsPrev().getIncidenciaPisCofins().getDescricao()));
            if (getProduto() != null) {
                txtAliquotaCofinsPrev.setDouble(getProduto().getAliquotaCofins());
                txtAliquotaPisPrev.setDouble(getProduto().getAliquotaPis());
            }
        }
    }

    /**
     * Counts items with the same product, then looks for one that is a different object from the
     * item being confirmed. With one matching item already in the list while a new one is entered,
     * the count is 2, the other item is found and the user is asked whether to continue; the
     * answer decides the result.
     */
    private boolean validarItemJaDigitado(ItemNotaFiscalPropria vo) {
        boolean achou = false;
        int count = 0;
        // toolbar state 2: the item being entered is not in the list yet
        if (contatoToolbarItens1.getState() == 2) {
            count = 1;
        }
        for (Object o : getList()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            if (i.getProduto().equals(vo.getProduto())) {
                count++;
            }
        }
        if (count > 1) {
            for (Object o : getList()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                    achou = true;
                }
            }
        }
        if (achou) {
            int op = DialogsHelper.showQuestion("Já existe um item digitado com este produto, continuar?");
            if (op == JOptionPane.YES_OPTION) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * For each withheld or other tax, type 2 on the model opens its fields for typing and any
     * other type locks them. ISS is open only for issRetido 3. The ICMS rate is editable only when
     * the model's ICMS section sets HabilitarAliqIcms to 1 and the toolbar allows actions.
     */
    private void habilitarCampos() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (mod != null) {
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == 2) {
                txtAliquotaIRRF.setEnabled(true);
                txtValorIRRF.setEnabled(true);
                txtPercRedIRRF.setEnabled(true);
            } else {
                txtAliquotaIRRF.setEnabled(false);
                txtValorIRRF.setEnabled(false);
                txtPercRedIRRF.setEnabled(false);
            }
            if (mod.getTipoSestSenat() != null && mod.getTipoSestSenat() == 2) {
                txtAliquotaSestSenat.setEnabled(true);
                txtValorSestSenat.setEnabled(true);
                txtPercSestSenat.setEnabled(true);
            } else {
                txtAliquotaSestSenat.setEnabled(false);
                txtValorSestSenat.setEnabled(false);
                txtPercSestSenat.setEnabled(false);
            }
            if (mod.getTipoINSS() != null && mod.getTipoINSS() == 2) {
                txtAliquotaINSS.setEnabled(true);
                txtPercRedInss.setEnabled(true);
                txtValorINSS.setEnabled(true);
            } else {
                txtAliquotaINSS.setEnabled(false);
                txtPercRedInss.setEnabled(false);
                txtValorINSS.setEnabled(false);
            }
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == 2) {
                txtAliquotaFunrural.setEnabled(true);
                txtValorFunrural.setEnabled(true);
                txtPercRedFunrural.setEnabled(true);
            } else {
                txtAliquotaFunrural.setEnabled(false);
                txtValorFunrural.setEnabled(false);
                txtPercRedFunrural.setEnabled(false);
            }
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == 2) {
                txtAliquotaLei10833.setEnabled(true);
                txtValorLei10833.setEnabled(true);
                txtPercRedLei10833.setEnabled(true);
            } else {
                txtAliquotaLei10833.setEnabled(false);
                txtValorLei10833.setEnabled(false);
                txtPercRedLei10833.setEnabled(false);
            }
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == 2) {
                txtAliquotaCIDE.setEnabled(true);
                txtValorCIDe.setEnabled(true);
                txtBCCide.setEnabled(true);
            } else {
                txtAliquotaCIDE.setEnabled(false);
                txtValorCIDe.setEnabled(false);
                txtBCCide.setEnabled(false);
            }
            if (mod.getTipoOutros() != null && mod.getTipoOutros() == 2) {
                txtAliquotaOutro.setEnabled(true);
                txtValorOutro.setEnabled(true);
                txtPercRedOutros.setEnabled(true);
            } else {
                txtAliquotaOutro.setEnabled(false);
                txtValorOutro.setEnabled(false);
                txtPercRedOutros.setEnabled(false);
            }
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == 2) {
                txtAliquotaContSoc.setEnabled(true);
                txtValorContSoc.setEnabled(true);
                txtPercRedContSoc.setEnabled(true);
            } else {
                txtAliquotaContSoc.setEnabled(false);
                txtValorContSoc.setEnabled(false);
                txtPercRedContSoc.setEnabled(false);
            }
            if (mod.getIssRetido() != null && mod.getIssRetido() == 3) {
                txtAliquotaISS.setEnabled(true);
                txtValorISS.setEnabled(true);
                rdbIssNaoRetido.setEnabled(true);
                rdbIssRetido.setEnabled(true);
            } else {
                txtAliquotaISS.setEnabled(false);
                txtValorISS.setEnabled(false);
                rdbIssNaoRetido.setEnabled(false);
                rdbIssRetido.setEnabled(false);
            }

            if (mod.getModeloFiscalIcms().getHabilitarAliqIcms() != null && mod.getModeloFiscalIcms().getHabilitarAliqIcms() == 1 && contatoToolbarItens1.isAllowAction()) {
                txtAliquotaICMS.setEnabled(true);
            } else {
                txtAliquotaICMS.setEnabled(false);
            }
        }
    }


    /**
     * For each other tax, a model type of 1 copies the product's rate and reduction, and 0 or null
     * clears them; other types leave what was typed. ISS takes the product rate for issRetido 0 or
     * 1 and clears for null or 2. PIS and COFINS rates follow the model's normal and ST flags
     * unless their "não calcular" box is checked. The import rate and index are set unless the II
     * box is checked.
     */
    private void mostrarOutrasAliquotas() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (getProduto() != null && mod != null) {
            // IRRF
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF() == (short) 1) {
                txtAliquotaIRRF.setDouble(getProduto().getAliquotaIrrf());
                txtPercRedIRRF.setDouble(getProduto().getPercRedIrrf());
            } else if (mod.getTipoIRRF() == null || mod.getTipoIRRF() == (short) 0) {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }
            //SEST SENAT
            if (mod.getTipoSestSenat() != null && mod.getTipoSestSenat() == (short) 1) {
                txtAliquotaSestSenat.setDouble(getProduto().getPercSestSenat());
                txtPercSestSenat.setDouble(getProduto().getPercRedSestSenat());
            } else if (mod.getTipoSestSenat() == null || mod.getTipoSestSenat() == (short) 0) {
                txtAliquotaSestSenat.clear();
                txtPercSestSenat.clear();
            }

            // INSS
            if (mod.getTipoINSS() != null && mod.getTipoINSS() == (short) 1) {
                txtAliquotaINSS.setDouble(getProduto().getAliquotaInss());
                txtPercRedInss.setDouble(getProduto().getPercRedBCINSS());
            } else if (mod.getTipoINSS() == null || mod.getTipoINSS() == (short) 0) {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }

            // FUNRURAL
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural() == (short) 1) {
                txtAliquotaFunrural.setDouble(getProduto().getAliquotaFunrural());
                txtPercRedFunrural.setDouble(getProduto().getPercRedFunrural());
            } else if (mod.getTipoFunrural() == null || mod.getTipoFunrural() == (short) 0) {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }
            // LEI 10833
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833() == (short) 1) {
                txtAliquotaLei10833.setDouble(getProduto().getAliquotaLei10833());
                txtPercRedLei10833.setDouble(getProduto().getPercRedLei10833());
            } else if (mod.getTipoLei10833() == null || mod.getTipoLei10833() == (short) 0) {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }

            //CIDE
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide() == (short) 1) {
                txtAliquotaCIDE.setDouble(getProduto().getAliquotaCide());
            } else if (mod.getTipoCalculoCide() == null || mod.getTipoCalculoCide() == (short) 0) {
                txtAliquotaCIDE.clear();
            }

            // OUTROS
            if (mod.getTipoOutros() != null && mod.getTipoOutros() == (short) 1) {
                txtAliquotaOutro.setDouble(getProduto().getAliquotaOutros());
                txtPercRedOutros.setDouble(getProduto().getPercRedOutros());
            } else if (mod.getTipoOutros() == null || mod.getTipoOutros() == (short) 0) {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }

            // CONTRIBUICAO SOCIAL
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc() == (short) 1) {
                txtAliquotaContSoc.setDouble(getProduto().getAliquotaContSoc());
                txtPercRedContSoc.setDouble(getProduto().getPercRedContSoc());
            } else if ((mod.getTipoContSoc() == null) || (mod.getTipoContSoc() == (short) 0)) {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }

            // ALIQUOTA ISS
            if (mod.getIssRetido() != null && ((mod.getIssRetido() == (short) 0) || (mod.getIssRetido() == (short) 1))) {
                txtAliquotaISS.setDouble(getProduto().getAliquotaIss());
            } else if (mod.getIssRetido() == null || mod.getIssRetido() == (short) 2) {
                txtAliquotaISS.clear();
            }

            // PIS
            if (chcNaoCalcularPisCofins.isSelectedFlag() == (short) 0) {
                if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                    txtAliquotaPis.setDouble(getProduto().getAliquotaPis());
                } else {
                    txtAliquotaPis.clear();
                }
                if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
                    txtAliquotaPisST.setDouble(getProduto().getAliquotaPisSt());
                } else {
                    txtAliquotaPisST.clear();
                }

            }

            //COFINS
            if (chcNaoCalcularPisCofins.isSelectedFlag() == (short) 0) {
                if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                    txtAliquotaCofins.setDouble(getProduto().getAliquotaCofins());
                } else {
                    txtAliquotaCofins.clear();
                }
                if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
                    txtAliquotaCofinsST.setDouble(getProduto().getAliquotaCofinsSt());
                } else {
                    txtAliquotaCofinsST.clear();
                }
            }
            procurarAliquotaPrevImpostos();
            //AQUI SETA AS ALIQUOTAS IMPORTACAO
            if (!chcNaoCalcularII.isSelected()){
                txtAliquotaImportacao.setDouble(getProduto().getAliquotaImportacao());
                txtIndiceCalcBC.setDouble(mod.getModeloFiscalIcms().getIndiceCalcImportacao());

            }

        }


    }

    /**
     * Enables the ICMS and ICMS ST fields when the argument is true, which callers pass when "Não
     * calcular ICMS" is checked, so those values are then typed by hand.
     */
    private void enableIcms(boolean selected) {
        txtBCCalculoICMS.setEnabled(selected);
        txtAliquotaICMS.setEnabled(selected);
        txtValorICMSDispensado.setEnabled(selected);
        txtValorICMSIsento.setEnabled(selected);
        txtValorIcmsDesonerado.setEnabled(selected);
        txtValorICMSOutros.setEnabled(selected);
        txtValorICMSTributado.setEnabled(selected);
        txtValorICMS.setEnabled(selected);
        txtValorBCNaoTribIcms.setEnabled(selected);
        txtBCCalculoICMSST.setEnabled(selected);
        txtIndiceAlteracaoICMSST.setEnabled(selected);
        txtDescontoPadraoICMSST.setEnabled(selected);
        txtAliquotaICMSST.setEnabled(selected);
        txtValorICMSST.setEnabled(selected);
        txtPercRedBCICMS.setEnabled(selected);
        txtValorIcmsSA.setEnabled(selected);
        txtAliquotaICMSSimples.setEnabled(selected);
        txtValorICMSSimples.setEnabled(selected);
        txtValorIcmsDiferimento.setEnabled(selected);
        txtPercDiferimento.setEnabled(selected);
    }

    /**
     * Same rule for the IPI fields and "Não calcular IPI".
     */
    private void enableIpi(boolean selected) {
        txtAliquotaIPI.setEnabled(selected);
        txtValorIPIIsento.setEnabled(selected);
        txtValorIpiIndustria.setEnabled(selected);
        txtValorIpiOutros.setEnabled(selected);
        txtValorIpiTributado.setEnabled(selected);
    }

    private void chcNaoCalcularIpiActionPerformed() {
        enableIpi(chcNaoCalcularIpi.isSelected());
    }

    private void chcNaoCalcularIcmsActionPerformed() {
        enableIcms(chcNaoCalcularIcms.isSelected());
    }


    /**
     * Loads the product found through the barcode utility and runs processProduto; failures clear
     * the product.
     */
    private void btnPesqCodBarrasActionPerformed() {
        try {
            pnlProdutoPesq.setAndShowCurrentObject(ProdutoUtilities.findProdutoPorCodigoBarras());
            processProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            clearProduto();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Selects the combo entry with the saved unit and factor; a null saved factor matches any
     * factor. When none matches, an entry with the saved values is appended and selected: a saved
     * CX at factor 6 when the product lists only CX at 12 adds a CX 6 entry.
     */
    private void setSelectedUM(ItemNotaFiscalPropria vo) {
        boolean achou = false;
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (it.getUnidadeMedida().equals(vo.getUnidadeMedida()) && (vo.getFatorConversao() == null || it.getFatorConversao().doubleValue() == vo.getFatorConversao().doubleValue())) {
                cmbUnidadeMedida.setSelectedIndex(i);
                achou = true;
                break;
            }
        }
        if (!achou) {
            ItemUnidadeMedida i = new ItemUnidadeMedida();
            i.setFatorConversao(vo.getFatorConversao());
            i.setProduto(vo.getProduto());
            i.setUnidadeMedida(vo.getUnidadeMedida());
            d.addElement(i);
            cmbUnidadeMedida.setSelectedItem(i);
        }
    }

    /**
     * Points every import detail and each of its additions back at their parent before the list is
     * stored on the item.
     */
    private List<DetImportacaoItem> getDetImportacaoItem(ItemNotaImportacao vo) {
        for (Object o : pnlDetImportacao.getList()) {
            DetImportacaoItem d = (DetImportacaoItem) o;
            d.setItemNotaImportacao(vo);

            for (Object ob : d.getAdicoesImportacao()) {
                AdicoesImportacao a = (AdicoesImportacao) ob;
                a.setDetImportacaoItem(d);
            }
        }
        return pnlDetImportacao.getList();
    }

    /**
     * When the first nature linked to the model has entradaSaida 2, the cost becomes editable, and
     * the manual-cost box too when the toolbar allows actions. Otherwise both are locked and the
     * manual-cost box is cleared. A model without natures changes neither. Manual-note enables and
     * the service type follow.
     */
    void processarModeloFiscal() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if (m != null && m.getNaturezaOperacao() != null && !m.getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal n = (NaturezaOperacaoModFiscal) m.getNaturezaOperacao().get(0);
            if ((m != null) && (n.getNaturezaOperacao().getEntradaSaida()) == (short) 2) {
                txtValorCusto.setReadWrite();
                if (contatoToolbarItens1.isAllowAction()) {
                    txtValorCusto.setEnabled(true);
                    chcInfVrCustoManual.setEnabled(true);
                }
            } else {
                txtValorCusto.setReadOnly();
                txtValorCusto.setEnabled(false);
                chcInfVrCustoManual.setSelected(false);
                chcInfVrCustoManual.setEnabled(false);
            }
        }
        processSituacaoDocumento();
        setarTipoServico();
    }


    /**
     * Only enables: on manual notes it opens the tax, total, value and cost fields; on other notes
     * it changes nothing.
     */
    private void processSituacaoDocumento() {
        boolean b = isNotaManual();
        if (b) {
            txtAliquotaIPI.setEnabled(b);
            txtValorIPIIsento.setEnabled(b);
            txtValorIpiIndustria.setEnabled(b);
            txtValorIpiOutros.setEnabled(b);
            txtValorIpiTributado.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtAliquotaCofins.setEnabled(b);
            txtAliquotaCofinsST.setEnabled(b);
            txtAliquotaPis.setEnabled(b);
            txtAliquotaPisST.setEnabled(b);
            txtBCCofins.setEnabled(b);
            txtBCCofinsST.setEnabled(b);
            txtBCPis.setEnabled(b);
            txtBCPisST.setEnabled(b);
            txtBCCalculoICMS.setEnabled(b);
            txtAliquotaICMS.setEnabled(b);
            txtPercRedBCICMS.setEnabled(b);
            txtValorICMS.setEnabled(b);
            txtValorICMSIsento.setEnabled(b);
            txtValorIcmsDesonerado.setEnabled(b);
            txtValorICMSOutros.setEnabled(b);
            txtValorICMSTributado.setEnabled(b);
            txtValorICMSDispensado.setEnabled(b);
            txtValorTotal.setEnabled(b);
            txtValorServico.setEnabled(b);
            txtValorProduto.setEnabled(b);
            txtValorUnitario.setEnabled(b);
            txtValorCusto.setEnabled(b);
            chcInfVrCustoManual.setEnabled(b);
            txtVrCofins.setEnabled(b);
            txtVrPis.setEnabled(b);
            txtVrCofinsST.setEnabled(b);
            txtVrPisST.setEnabled(b);
            txtValorISS.setEnabled(b);
        }
    }


    /**
     * Looks up credit, debit and management accounts for the model, product, customer, nature and
     * company group, and shows them. When no accounting parametrization exists, the error is shown
     * and the accounts stay unchanged.
     */
    private void setDadosContabeis() {
        try {
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria
                    ((ModeloFiscal) cmbModeloFiscal.getSelectedItem(), getProduto(),
                            getCliente().getCliente(), naturezaOperacao,
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            setPlanoContaGerencial(dados.getPcGerencial());
            planoContaCred = dados.getPlanoContaCred();
            planoContaDeb = dados.getPlanoContaDeb();
            planoContaCredToScreen();
            planoContaDebToScreen();
            planoContaGerencialToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


    /**
     * Adds the manufacturing lots found for the product in the item stock center, then gives
     * third-party records to the new rows when the nature needs them.
     */
    private void btnSearchGradesActionPerformed() {
        if (getProduto() != null) {
            try {
                List grades = UtilNotaFiscalPropria.findGradesNotaPropriaProduto(getProduto(), (CentroEstoque) pnlCentroEstoque.getCurrentObject());
                tblGradesProduto.addRows(grades, true);
                gerenciarEstoqueTerceiros();
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Nenhum lote encontrado:\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os lotes de fabricação:\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um produto.");
        }
    }

    /**
     * Stamps the selected model's physical-movement flag on every grade row.
     */
    private void setMovimentacaoFisica() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                g.setMovimentacaoFisica(m.getMovimentacaoFisica());
            }
        }
    }

    /**
     * 2 selects fatura, 1 título and any other value no financial entry.
     */
    private void setFinanceiro() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (m.getGerarFinanceiro() == (short) 2) {
                rdbGerarFatura.setSelected(true);
            } else if (m.getGerarFinanceiro() == (short) 1) {
                rdbGerarTitulo.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }
        }

    }

    /**
     * Stops at the first grade without a lot and names its grade in the message.
     */
    private boolean validarLoteFabricacao(List<GradeItemNotaFiscalPropria> grade) {
        for (Object o : grade) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                return false;
            }
        }
        return true;
    }

    private String getInfAdSistema(ItemNotaFiscalPropria i) {
        try {
            UnidadeFederativa ufEmitente = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            UnidadeFederativa ufDestinatario = getCliente().getEndereco().getCidade().getUf();
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("ufEmitente", ufEmitente);
            cq.setAttribute("ufDestinatario", ufDestinatario);
            cq.setAttribute("itemNotaPropria", i);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            return (String) CoreServiceFactory.getServiceNotaFiscalPropriaCore().execute(
                    cq, "getObsItemNotaPropria");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex);
        }
    }

    private void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        for (Object o : tblGradesProduto.getObjects()) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            g.setLoteFabricacao(loteFabricacao);
        }
    }

    public boolean isNotaManual() {
        return notaManual;
    }

    public void setNotaManual(boolean notaManual) {
        this.notaManual = notaManual;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    private void clearEstoqueTerceiros() {
        ContatoManageComponents.clearContainer(pnlEstoqueTerceiros);
    }

    /**
     * New third-party record for this note: the active partner or, without one, the customer's
     * person, the owner's nature, the movement date and the logged company.
     */
    private EstoqueTerceiros criaEstoqueTerceiros() {
        EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
        if (parceiroTemp != null) {
            estoqueTerceiros.setPessoaParceiro(parceiroTemp);
        } else {
            estoqueTerceiros.setPessoaParceiro(unidadeFatCliente.getCliente().getPessoa());
        }
        estoqueTerceiros.setNaturezaOperacao(getNotaFiscalFrame().getNaturezaOperacao());
        estoqueTerceiros.setData(getDataMovimentacao());
        estoqueTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        return estoqueTerceiros;
    }

    /**
     * Locks the product and value panels after a third-party return is loaded.
     */
    private void enableItemTerceirosRetorno() {
        ContatoManageComponents.manageComponentsState(pnlProduto, 0, false, 1);
        ContatoManageComponents.manageComponentsState(pnlValoresItem, 0, false, 1);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoque)
                && (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel)) {
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setCentroEstoque((CentroEstoque) change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProdutoPesq)) {
            processProduto();
        }
        if (source.equals(pnlCentroEstoqueGrade)) {
            setarCentroEstoqueGrade();
        }
    }

    /**
     * These four methods enable the percentage field in percentage mode and the value field
     * otherwise, for discount, freight, insurance and accessory expenses.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbTipoDescontoPercentual.isSelected()) {
            txtPercDesconto.setEnabled(true);
            txtValorDesconto.setEnabled(false);
        } else {
            txtPercDesconto.setEnabled(false);
            txtValorDesconto.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcessoria() {
        if (rdbTipoDespPercentual.isSelected()) {
            txtPercDespAcessorias.setEnabled(true);
            txtValorDespAcessorias.setEnabled(false);
        } else {
            txtPercDespAcessorias.setEnabled(false);
            txtValorDespAcessorias.setEnabled(true);
        }
    }

    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    private void chcNaoCalcularPisCofinsActionPerformed() {
        enablePisCofins(chcNaoCalcularPisCofins.isSelected());
    }

    private void enablePisCofins(boolean selected) {
        txtAliquotaPis.setEnabled(selected);
        txtAliquotaPisST.setEnabled(selected);
        txtAliquotaCofins.setEnabled(selected);
        txtAliquotaCofinsST.setEnabled(selected);
        txtVrPis.setEnabled(selected);
        txtVrPisST.setEnabled(selected);
        txtVrCofins.setEnabled(selected);
        txtVrCofinsST.setEnabled(selected);
        txtBCPis.setEnabled(selected);
        txtBCPisST.setEnabled(selected);
        txtBCCofins.setEnabled(selected);
        txtBCCofinsST.setEnabled(selected);
    }

    /**
     * Returns 0.0 without a product, the product's own rate inside one UF, and the interstate rate
     * between different UFs.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Asks the UF service for the origin-destination row; with no row the rate is 0.0.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(
                h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        } else {
            return 0.0;
        }
    }

    /**
     * Clears product, model list, CFOP, classifications, accounts, third-party panel and every tax
     * value.
     */
    private void clearDadosItem() {
        clearProduto();
        cmbModeloFiscal.clearData();
        clearCFOP();
        clearModalidadeIcms();
        clearModalidadeIcmsSt();
        clearIncidenciaIpi();
        clearIncidenciaIcms();
        clearIncidenciaPisCofins();
        clearPlanoContaCred();
        clearPlanoContaDeb();
        clearPlanoContaGerencial();
        clearEstoqueTerceiros();
        clearValoresImpostos();
    }

    private void clearValoresImpostos() {
        txtVRImpostoImportacao.clear();
        txtValorAbSuframa.clear();
        txtValorBCNaoTribIcms.clear();
        txtValorCIDe.clear();
        txtValorContSoc.clear();
        txtValorCusto.clear();
        txtValorFunrural.clear();
        txtValorICMS.clear();
        txtValorICMSDispensado.clear();
        txtValorICMSIsento.clear();
        txtValorICMSOutros.clear();
        txtValorICMSST.clear();
        txtValorICMSSTDev.clear();
        txtValorICMSSimples.clear();
        txtValorICMSTributado.clear();
        txtValorIcmsSA.clear();
        txtValorINSS.clear();
        txtValorIPIIsento.clear();
        txtValorIpiIndustria.clear();
        txtValorIpiOutros.clear();
        txtValorIpiTributado.clear();
        txtValorIRRF.clear();
        txtValorISS.clear();
        txtValorLei10833.clear();
        txtValorOutro.clear();
        txtValorProduto.clear();
        txtValorServico.clear();
        txtValorTotal.clear();
        txtValorUnitario.clear();
        txtvalorEstimado.clear();
        txtVRImpostoImportacao.clear();
        txtVrBCImpImportacao.clear();
        txtVrCofins.clear();
        txtVrCofinsST.clear();
        txtVrDespAduaneiraImportacao.clear();
        txtVrIOFImp.clear();
        txtVrPis.clear();
        txtVrPisST.clear();
        txtAliquotaCIDE.clear();
        txtAliquotaContSoc.clear();
        txtAliquotaCofins.clear();
        txtAliquotaCofinsST.clear();
        txtAliquotaCofinsQtde.clear();
        txtAliquotaEstimada.clear();
        txtAliquotaFunrural.clear();
        txtAliquotaICMS.clear();
        txtAliquotaICMSST.clear();
        txtAliquotaICMSSimples.clear();
        txtAliquotaINSS.clear();
        txtAliquotaIPI.clear();
        txtAliquotaIRRF.clear();
        txtAliquotaSestSenat.clear();
        txtAliquotaISS.clear();
        txtAliquotaLei10833.clear();
        txtAliquotaOutro.clear();
        txtAliquotaPis.clear();
        txtAliquotaPisST.clear();
        txtAliquotaPisQtde.clear();
        txtBCCalculoICMS.clear();
        txtBCCalculoICMSST.clear();
        txtBCCalculoICMSSTDev.clear();
        txtBCCalculoICMSSTRet.clear();
        txtBCCide.clear();
        txtBCCofins.clear();
        txtBCCofinsST.clear();
        txtBCPis.clear();
        txtBCPisST.clear();
        txtValorDesconto.clear();
        txtValorDespAcessorias.clear();
        txtValorSeguro.clear();
        txtValorFrete.clear();
        txtPercDesconto.clear();
        txtPercDespAcessorias.clear();
        txtPercSeguro.clear();
        txtPercFrete.clear();
        buttonGroupFrete.clear();
        buttonGroupDesconto.clear();
        buttonGroupDespAcess.clear();
        buttonGroupSeguro.clear();
    }

    private void chcInformarManualmenteIIActionPerformed() {
        enableII(chcNaoCalcularII.isSelected());
    }

    /**
     * Opens the import-tax fields when true, which callers pass when "Não calcular II" is checked.
     */
    private void enableII(boolean enable) {
        txtAliquotaImportacao.setEnabled(enable);
        txtIndiceCalcBC.setEnabled(enable);
        txtVrBCImpImportacao.setEnabled(enable);
        txtVRImpostoImportacao.setEnabled(enable);
    }

    public Short getFinalidadeEmissao() {
        return finalidadeEmissao;
    }

    public void setFinalidadeEmissao(final Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao;
    }

    /**
     * True when the CFOP is flagged (value 1) as a sales return or as a purchase return.
     */
    private boolean getCFOPDevolucao(Cfop cfop) {
        if (((cfop.getCfopDevolucaoVenda() != null) && (cfop.getCfopDevolucaoVenda().equals((short) 1)))
                || ((cfop.getCfopDevolucaoCompra() != null) && (cfop.getCfopDevolucaoCompra().equals((short) 1)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only grades with quantity above zero: quantities 0, 2 and 5 keep the rows with 2 and
     * 5.
     */
    private void removerGradesZeradas(ItemNotaFiscalPropria vo) {
        List<GradeItemNotaFiscalPropria> grades = new ArrayList<GradeItemNotaFiscalPropria>();
        for (GradeItemNotaFiscalPropria g : vo.getGradesNotaFiscalPropria()) {
            if (g.getQuantidade() > 0) {
                grades.add(g);
            }
        }
        vo.setGradesNotaFiscalPropria(grades);
    }

    /**
     * For products with an ANP classification, the additional information is preset with the
     * product name.
     */
    private void setInfAdicionalItemParaANP() {
        if (getProduto() != null && getProduto().getClassificacaoProdutoANP() != null) {
            txtInfAdItem.setText(getProduto().getNome());
        }
    }

    public Short getConsumidorFinal() {
        return consumidorFinal;
    }

    public void setConsumidorFinal(final Short consumidorFinal) {
        this.consumidorFinal = consumidorFinal;
    }

    /**
     * Opens the third-party stock debug dialog. It needs a partner, a movement date and a nature.
     */
    private void depurarEstoqueTerceiros() {
        if (parceiroTemp == null) {
            DialogsHelper.showError("Primeiro, informe o parceiro!");
            return;
        }
        if (getDataMovimentacao() == null) {
            DialogsHelper.showError("Primeiro, informe a data de emissão da nota!");
            return;
        }
        if (getNaturezaOperacao() == null) {
            DialogsHelper.showError("Primeiro, informe a natureza de operação!");
            return;
        }
        try {
            DepurarEstoqueTerceirosFrame.openDialog(parceiroTemp, dataMovimentacao, getNaturezaOperacao().getTipoMovimento(), getNaturezaOperacao().getTipoEstoque());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Incidence code "01" needs both the PIS and the COFINS rate on the book item to be non-zero.
     */
    private boolean validarIncidenciaPisCofins(ItemNotaFiscalPropria vo) {
        if (vo.getIncidenciaPisCofins().getCodigo().equals("01")
                && ((vo.getItemNotaLivroFiscal().getAliquotaPis().doubleValue() == 0.0) || (vo.getItemNotaLivroFiscal().getAliquotaCofins().doubleValue() == 0.0))) {
            DialogsHelper.showError("Para operações tributadas de Pis/Cofins deve ser informadas as alíquotas de Pis/Cofins!");
            return false;
        }
        return true;
    }

    /**
     * Writes the grade stock center into the selected row, or asks for a selection when no row is
     * selected.
     */
    private void setarCentroEstoqueGrade() {
        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) tblGradesProduto.getSelectedObject();
        if (gr == null) {
            DialogsHelper.showInfo("Selecione uma grade.");
            return;
        }
        gr.setCentroEstoque((CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject());
    }

    /**
     * Shows the selected row's stock center when the selection changes; an empty selection changes
     * nothing.
     */
    private void showCentroEstoqueGrade() {
        GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) tblGradesProduto.getSelectedObject();
        if (gr == null) {
            return;
        }
        pnlCentroEstoqueGrade.setAndShowCurrentObject(gr.getCentroEstoque());
    }

    /**
     * For a CFOP flagged as transfer (1), the unit value becomes the product's average price at
     * the movement date; a null or non-positive average keeps the typed value, and lookup errors
     * are only logged.
     */
    private void setVrUnitarioItemTransferencia() {
        if (cfop != null) {
            if (cfop.getCfopTransferencia() == 1) {
                try {
                    Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(dataMovimentacao, getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
                    if (valorMedio != null && valorMedio > 0) {
                        txtValorUnitario.setDouble(valorMedio);
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                }
            }
        }
    }

    public Produto getProduto() {
        return (Produto) pnlProdutoPesq.getCurrentObject();
    }

    /**
     * Opens or locks the taxable unit, value and quantity fields.
     */
    public void liberarPnlExportacaoConversao(Boolean b) {
        cmbUnidadeMedidaTrib.setEnabled(b);
        txtValorUnitarioTrib.setEnabled(b);
        txtQuantidadeTotalTrib.setEnabled(b);
    }

    /**
     * Shows the stored book values and keeps the book id for the next rebuild. A null CFOP on the
     * book item leaves the CFOP fields as they were.
     */
    private void valoresItemFiscalToScreen(ItemNotaLivroFiscal lv) {
        idenficadorLf = lv.getIdentificador();
        txtAliquotaICMS.setDouble(lv.getAliquotaIcms());
        txtAliquotaIPI.setDouble(lv.getAliquotaIpi());
        txtQtdCombTempAmbiente.setDouble(lv.getQtdCombTempAmb());
        cmbUFconsumo.setSelectedItem(lv.getUfConsumoComb());
        cfop = lv.getCfop();
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        }
        txtBCCalculoICMSST.setDouble(lv.getVrBcCalculoIcmsSt());
        txtPercRedBCICMS.setDouble(lv.getPercReducaoBCIcms());
        txtValorICMSST.setDouble(lv.getVrIcmsSt());
        txtValorICMS.setDouble(lv.getVrIcms());
        txtAliquotaICMSSimples.setDouble(lv.getAliquotaICMSSimples());
        txtValorICMSSimples.setDouble(lv.getValorICMSSimples());
        txtValorICMSIsento.setDouble(lv.getVrIcmsIsento());
        txtValorIcmsDesonerado.setDouble(lv.getVrIcmsDesonerado());
        txtValorICMSOutros.setDouble(lv.getVrIcmsOutros());
        txtValorICMSTributado.setDouble(lv.getVrIcmsTributado());
        txtValorIcmsSA.setDouble(lv.getVrIcmsSemAprov());
        txtValorBCNaoTribIcms.setDouble(lv.getVrNaoTribICMS());
        txtValorIpiTributado.setDouble(lv.getVrIpiTributado());
        txtValorIpiIndustria.setDouble(lv.getVrIpiIndustria());
        txtValorIPIIsento.setDouble(lv.getVrIpiIsento());
        txtValorIpiOutros.setDouble(lv.getVrIpiOutros());
        txtBCCalculoICMS.setDouble(lv.getVrBcCalculoIcms());
        txtDescontoPadraoICMSST.setDouble(lv.getDescontoPadraoIcmsST());
        txtIndiceAlteracaoICMSST.setDouble(lv.getIndiceAlteracaoIcmsST());
        txtAliquotaICMSST.setDouble(lv.getAliquotaIcmsST());
        txtValorTotal.setDouble(lv.getValorTotal());
        txtAliquotaFunrural.setDouble(lv.getAliquotaFunrural());
        txtPercRedFunrural.setDouble(lv.getPercRedFunrural());
        txtValorFunrural.setDouble(lv.getVrFunrural());
        txtPercRedLei10833.setDouble(lv.getPercRedLei10833());
        txtAliquotaLei10833.setDouble(lv.getAliquotaLei10833());
        txtValorLei10833.setDouble(lv.getVrLei10833());
        txtBCCide.setDouble(lv.getQuantidadeBCCIDE());
        txtAliquotaCIDE.setDouble(lv.getAliquotaCIDE());
        txtValorCIDe.setDouble(lv.getValorCIDE());
        txtAliquotaOutro.setDouble(lv.getAliquotaOutros());
        txtPercRedOutros.setDouble(lv.getPercRedOutros());
        txtValorOutro.setDouble(lv.getVrOutros());
        txtPercRedContSoc.setDouble(lv.getPercRedContSoc());
        txtValorContSoc.setDouble(lv.getVrContSoc());
        txtAliquotaContSoc.setDouble(lv.getAliquotaContSoc());
        txtValorINSS.setDouble(lv.getVrInss());
        txtPercRedInss.setDouble(lv.getPercRedBcInss());
        txtAliquotaINSS.setDouble(lv.getAliquotaInss());
        txtAliquotaCofins.setDouble(lv.getAliquotaCofins());
        txtAliquotaCofinsST.setDouble(lv.getAliquotaCofinsSt());
        txtVrCofins.setDouble(lv.getVrCofins());
        txtVrCofinsST.setDouble(lv.getVrCofinsSt());
        txtBCCofins.setDouble(lv.getVrBCCofins());
        txtBCCofinsST.setDouble(lv.getVrBCCofinsSt());
        txtAliquotaCofinsQtde.setDouble(lv.getAliquotaCofinsQtde());
        txtAliquotaPis.setDouble(lv.getAliquotaPis());
        txtAliquotaPisST.setDouble(lv.getAliquotaPisSt());
        txtVrPisST.setDouble(lv.getVrPisSt());
        txtVrPis.setDouble(lv.getVrPis());
        txtBCPis.setDouble(lv.getVrBCPis());
        txtBCPisST.setDouble(lv.getVrBCPisSt());
        txtAliquotaPisQtde.setDouble(lv.getAliquotaPisQtde());
        txtAliquotaISS.setDouble(lv.getAliquotaIss());
        txtValorISS.setDouble(lv.getVrIss());
        txtAliquotaIRRF.setDouble(lv.getAliquotaIrrf());
        txtValorIRRF.setDouble(lv.getVrIrrf());
        txtPercRedIRRF.setDouble(lv.getPercRedIrrf());
        txtAliquotaSestSenat.setDouble(lv.getAliquotaSestSenat());
        txtValorSestSenat.setDouble(lv.getValorSestSenat());
        txtPercSestSenat.setDouble(lv.getPercRedSestSenat());
        txtVrBCImpImportacao.setDouble(lv.getVrBCImpostoImp());
        txtVrDespAduaneiraImportacao.setDouble(lv.getVrDespAduaneira());
        txtVRImpostoImportacao.setDouble(lv.getVrImpostoImportacao());
        txtVrIOFImp.setDouble(lv.getVrIof());
        txtAliquotaImportacao.setDouble(lv.getAliquotaImpostoImportacao());
        txtIndiceCalcBC.setDouble(lv.getIndiceICMSCalcImportacao());
        txtValorICMSDispensado.setDouble(lv.getVrICMSDispensado());
        txtValorICMSSTDev.setDouble(lv.getVrDevICMSST());
        txtBCCalculoICMSSTDev.setDouble(lv.getVrBCDevICMSST());
        txtVlrIcmsSTRet.setDouble(lv.getVrICMSSTRet());
        txtBCCalculoICMSSTRet.setDouble(lv.getVrBCICMSSTRet());
        txtVlrIcmsSTDest.setDouble(lv.getVrICMSSTDest());
        txtBCCalculoICMSSTDest.setDouble(lv.getVrBCICMSSTDest());

        txtAliquotaEstimada.setDouble(lv.getAliqImpostosEstimada());
        txtvalorEstimado.setDouble(lv.getVlrImpostosEstimado());

        txtBCIcmsUFDestinatario.setDouble(lv.getValorBcIcmsUfDest());
        txtAliquotaInternaUf.setDouble(lv.getAliquotaInternaUFDest());
        txtAliquotaInterestadual.setDouble(lv.getAliquotaInterestadual());
        txtPercPartilhaIcms.setDouble(lv.getPercPartilhaIcms());
        txtVrIcmsDestinatario.setDouble(lv.getValorIcmsPartilhaDest());
        txtVrIcmsRemetente.setDouble(lv.getValorIcmsPartilhaRem());
        txtAliquotaFundoPobreza.setDouble(lv.getAliquotaFundoPobreza());
        txtValorFundoPobreza.setDouble(lv.getValorFundoPobreza());
        txtValorFCP.setDouble(lv.getValorFCP());
        txtValorBaseCalculoFCP.setDouble(lv.getValorBCFCP());
        txtAliquotaFCP.setDouble(lv.getAliquotaFCP());
        txtValorFCPST.setDouble(lv.getValorFCPSt());
        txtValorBaseCalculoFCPST.setDouble(lv.getValorBCFCPSt());
        txtAliquotaFCPST.setDouble(lv.getAliquotaFCPSt());
        txtValorFCPSTRetido.setDouble(lv.getValorFCPStRetido());
        txtValorBaseCalculoFCPSTRetido.setDouble(lv.getValorBCFCPStRetido());
        txtAliquotaFCPSTRetido.setDouble(lv.getAliquotaFCPStRetido());

        txtValorPartida.setDouble(lv.getValorPartida());

        txtPercIpiDevol.setDouble(lv.getPercIpiDevolucao());
        txtValorIpiDevol.setDouble(lv.getValorIpiDevolucao());

        txtValorIcmsDiferimento.setDouble(lv.getValorIcmsDiferimento());
        txtPercDiferimento.setDouble(lv.getPercentualDiferimento());

    }


    /**
     * Shows the stored predicted values and classifications; a null ItemFiscalPrev leaves the
     * predicted fields as they were.
     */
    private void valoresItemPrevToScreen(ItemFiscalPrev lv) {
        if (lv != null) {
            idenficadorPrev = lv.getIdentificador();
            txtAliquotaICMSPrev.setDouble(lv.getAliquotaIcms());
            txtAliquotaIPIPrev.setDouble(lv.getAliquotaIpi());
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtBCCalculoICMSSTPrev.setDouble(lv.getVrBcCalculoIcmsSt());
            txtPercRedBCICMSPrev.setDouble(lv.getPercReducaoBCIcms());
            txtValorICMSSTPrev.setDouble(lv.getVrIcmsSt());
            txtValorICMSPrev.setDouble(lv.getVrIcms());
            txtAliquotaICMSSimplesPrev.setDouble(lv.getAliquotaICMSSimples());
            txtValorICMSSimplesPrev.setDouble(lv.getValorICMSSimples());
            txtValorICMSIsentoPrev.setDouble(lv.getVrIcmsIsento());
            txtValorIcmsDesoneradoPrev.setDouble(lv.getVrIcmsDesonerado());
            txtValorICMSOutrosPrev.setDouble(lv.getVrIcmsOutros());
            txtValorICMSTributadoPrev.setDouble(lv.getVrIcmsTributado());
            txtValorIcmsSAPrev.setDouble(lv.getVrIcmsSemAprov());
            txtValorBCNaoTribIcmsPrev.setDouble(lv.getVrNaoTribICMS());
            txtValorIpiTributadoPrev.setDouble(lv.getVrIpiTributado());
            txtValorIpiIndustriaPrev.setDouble(lv.getVrIpiIndustria());
            txtValorIPIIsentoPrev.setDouble(lv.getVrIpiIsento());
            txtValorIpiOutrosPrev.setDouble(lv.getVrIpiOutros());
            txtBCCalculoICMSPrev.setDouble(lv.getVrBcCalculoIcms());
            txtDescontoPadraoICMSSTPrev.setDouble(lv.getDescontoPadraoIcmsST());
            txtIndiceAlteracaoICMSSTPrev.setDouble(lv.getIndiceAlteracaoIcmsST());
            txtAliquotaICMSSTPrev.setDouble(lv.getAliquotaIcmsST());
            txtAliquotaCofinsPrev.setDouble(lv.getAliquotaCofins());
            txtVrCofinsPrev.setDouble(lv.getVrCofins());
            txtVrCofinsSTPrev.setDouble(lv.getVrCofinsSt());
            txtBCCofinsPrev.setDouble(lv.getVrBCCofins());
            txtAliquotaCofinsQtdePrev.setDouble(lv.getAliquotaCofinsQtde());
            txtAliquotaPisPrev.setDouble(lv.getAliquotaPis());
            txtVrPisSTPrev.setDouble(lv.getVrPisSt());
            txtVrPisPrev.setDouble(lv.getVrPis());
            txtBCPisPrev.setDouble(lv.getVrBCPis());
            txtAliquotaPisQtdePrev.setDouble(lv.getAliquotaPisQtde());

            incidenciaIcmsPrev = lv.getIncidenciaIcms();
            incidenciaIcmsPrevToScreen();
            incidenciaIpiPrev = lv.getIncidenciaIpi();
            incidenciaIpiPrevToScreen();
            incidenciaPisCofinsPrev = lv.getIncidenciaPisCofins();
            incidenciaPisCofinsPrevToScreen();
            modalidadeIcmsPrev = lv.getModalidadeIcms();
            modalidadeIcmsPrevToScreen();
            modalidadeIcmsStPrev = lv.getModalidadeIcmsSt();
            modalidadeIcmsSTPrevToScreen();
            motivoDesoneracaoIcmsPrev = lv.getMotivoDesoneracaoIcms();
            motivoDesoneracaoIcmsPrevToScreen();
        }
    }


    /**
     * For stock types 1, 2, 3, 4, 6, 10 and 11, every grade without a third-party record gets a
     * new one, linked both ways.
     */
    private void gerenciarEstoqueTerceiros() {
        if (getNaturezaOperacao() == null) {
            return;
        }

        if (
                (getNaturezaOperacao().getTipoEstoque() == 1) ||
                        (getNaturezaOperacao().getTipoEstoque() == 3) ||
                        (getNaturezaOperacao().getTipoEstoque() == 4) ||
                        (getNaturezaOperacao().getTipoEstoque() == 2) ||
                        (getNaturezaOperacao().getTipoEstoque() == 10) ||
                        (getNaturezaOperacao().getTipoEstoque() == 11) ||
                        (getNaturezaOperacao().getTipoEstoque() == 6)) {

            for (Object o : tblGradesProduto.getObjects()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;

                if (
                        g.getEstoqueTerceiros() == null) {
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    g.setEstoqueTerceiros(estoqueTerceiros);
                }
            }
        }


    }

    /**
     * Checks a grade picked for insertion: with a product chosen and rows already present, the
     * grade's product must be that product. With no product or an empty table any grade passes.
     */
    private boolean verificarGrade(Object o) {
        Produto p = null;
        if (o instanceof GradeItemNotaTerceiros) {
            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
            p = g.getItemNotaTerceiros().getProduto();
        } else if (o instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            p = g.getItemNotaFiscalPropria().getProduto();
        }
        if (pnlProdutoPesq.getCurrentObject() == null) {
            return true;
        }
        if (tblGradesProduto.getObjects() != null && !tblGradesProduto.getObjects().isEmpty()) {
            if (p != null && !p.equals((Produto) pnlProdutoPesq.getCurrentObject())) {
                DialogsHelper.showError("Somente é possível inserir outra grade/lote se o produto for o mesmo do que já foi adicionado anteriormente!");
                return false;
            }
            return true;
        }

        return true;
    }

    /**
     * Predicted counterparts of the toScreen/clear pairs above, each clearing field and entity on
     * null.
     */
    private void incidenciaIcmsPrevToScreen() {
        if (incidenciaIcmsPrev != null) {
            txtIncidenciaICMSPrev.setText(incidenciaIcmsPrev.getCodigo() + " - " + incidenciaIcmsPrev.getDescricao());
        } else {
            clearIncidenciaIcmsPrev();
        }
    }

    private void clearIncidenciaIcmsPrev() {
        incidenciaIcmsPrev = null;
        txtIncidenciaICMSPrev.clear();
    }

    private void incidenciaIpiPrevToScreen() {
        if (incidenciaIpiPrev != null) {
            txtIncidenciaIPIPrev.setText(incidenciaIpiPrev.getCodigo() + " - " + incidenciaIpiPrev.getDescricao());
        } else {
            clearIncidenciaIpiPrev();
        }
    }

    private void clearIncidenciaIpiPrev() {
        incidenciaIpiPrev = null;
        txtIncidenciaIPIPrev.clear();
    }

    private void incidenciaPisCofinsPrevToScreen() {
        if (incidenciaPisCofinsPrev != null) {
            txtIncidenciaPisCofinsPrev.setText(incidenciaPisCofinsPrev.getCodigo() + " - " + incidenciaPisCofinsPrev.getDescricao());
        } else {
            clearIncidenciaPisCofinsPrev();
        }
    }

    private void clearIncidenciaPisCofinsPrev() {
        incidenciaPisCofinsPrev = null;
        txtIncidenciaPisCofinsPrev.clear();
    }

    private void modalidadeIcmsPrevToScreen() {
        if (modalidadeIcmsPrev != null) {
            txtModalidadeBaseCalculoPrev.setText(modalidadeIcmsPrev.getCodigo() + " - " + modalidadeIcmsPrev.getDescricao());
        } else {
            clearModalidadeIcmsPrevPrev();
        }
    }

    private void clearModalidadeIcmsPrevPrev() {
        modalidadeIcmsPrev = null;
        txtModalidadeBaseCalculoPrev.clear();
    }

    private void modalidadeIcmsSTPrevToScreen() {
        if (modalidadeIcmsStPrev != null) {
            txtModalidadeBCICMSSTPrev.setText(modalidadeIcmsStPrev.getCodigo() + " - " + modalidadeIcmsStPrev.getDescricao());
        } else {
            clearModalidadeIcmsStPrevPrev();
        }
    }

    private void clearModalidadeIcmsStPrevPrev() {
        modalidadeIcmsStPrev = null;
        txtModalidadeBCICMSSTPrev.clear();
    }

    private void motivoDesoneracaoIcmsPrevToScreen() {
        if (motivoDesoneracaoIcmsPrev != null) {
            txtMotivoDesoneracaoIcmsPrev.setText(motivoDesoneracaoIcmsPrev.getCodigo() + " - " + motivoDesoneracaoIcmsPrev.getDescricao());
        } else {
            clearMotivoDesoneracaoIcmsPrevPrev();
        }
    }

    private void clearMotivoDesoneracaoIcmsPrevPrev() {
        motivoDesoneracaoIcmsPrev = null;
        txtMotivoDesoneracaoIcmsPrev.clear();
    }

    /**
     * Packs the predicted tax fields and classifications into a new ItemFiscalPrev linked to the
     * item; values with no field on screen go as 0.0.
     */
    private ItemFiscalPrev getItemFiscalPrev(ItemNotaFiscalPropria vo) {
        ItemFiscalPrev lv = new ItemFiscalPrev();
        lv.setItemNotaFiscalPropria(vo);
        lv.setIncidenciaIcms(incidenciaIcmsPrev);
        lv.setIncidenciaIpi(incidenciaIpiPrev);
        lv.setIncidenciaPisCofins(incidenciaPisCofinsPrev);
        lv.setModalidadeIcms(modalidadeIcmsPrev);
        lv.setModalidadeIcmsSt(modalidadeIcmsStPrev);
        lv.setMotivoDesoneracaoIcms(motivoDesoneracaoIcmsPrev);
        lv.setIdentificador(idenficadorPrev);
        lv.setAliquotaIcms(txtAliquotaICMSPrev.getDouble());
        lv.setPercReducaoBCIcms(txtPercRedBCICMSPrev.getDouble());
        lv.setVrBcCalculoIcmsSt(txtBCCalculoICMSSTPrev.getDouble());
        lv.setVrDifAliquota(0.0);
        lv.setVrIcms(txtValorICMSPrev.getDouble());
        lv.setVrIcmsIsento(txtValorICMSIsentoPrev.getDouble());
        lv.setVrIcmsOutros(txtValorICMSOutrosPrev.getDouble());
        lv.setVrIcmsSemAprov(txtValorIcmsSAPrev.getDouble());
        lv.setVrIcmsTributado(txtValorICMSTributadoPrev.getDouble());
        lv.setVrIcmsDesonerado(txtValorIcmsDesoneradoPrev.getDouble());
        lv.setVrNaoTribICMS(txtValorBCNaoTribIcmsPrev.getDouble());
        lv.setAliquotaICMSSimples(txtAliquotaICMSSimplesPrev.getDouble());
        lv.setValorICMSSimples(txtValorICMSSimplesPrev.getDouble());
        lv.setAliquotaIpi(txtAliquotaIPIPrev.getDouble());
        lv.setVrIpiComercio(0.0);
        lv.setVrIpiIndustria(txtValorIpiIndustriaPrev.getDouble());
        lv.setVrIpiIsento(txtValorIPIIsentoPrev.getDouble());
        lv.setVrIpiObservacao(0.0);
        lv.setVrIpiOutros(txtValorIpiOutrosPrev.getDouble());
        lv.setVrIcmsSt(txtValorICMSSTPrev.getDouble());
        lv.setVrIpiTributado(txtValorIpiTributadoPrev.getDouble());
        lv.setVrBcCalculoIcms(txtBCCalculoICMSPrev.getDouble());
        lv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSSTPrev.getDouble());
        lv.setAliquotaIcmsST(txtAliquotaICMSSTPrev.getDouble());
        lv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSSTPrev.getDouble());
        lv.setAliquotaCofins(txtAliquotaCofinsPrev.getDouble());
        lv.setVrCofinsSt(txtVrCofinsSTPrev.getDouble());
        lv.setVrCofins(txtVrCofinsPrev.getDouble());
        lv.setAliquotaCofinsQtde(txtAliquotaCofinsQtdePrev.getDouble());
        lv.setAliquotaPis(txtAliquotaPisPrev.getDouble());
        lv.setVrPisSt(txtVrPisSTPrev.getDouble());
        lv.setVrPis(txtVrPisPrev.getDouble());
        lv.setAliquotaPisQtde(txtAliquotaPisQtdePrev.getDouble());
        lv.setVrICMSDispensado(txtValorICMSDispensadoPrev.getDouble());
        lv.setVrBCCofins(txtBCCofinsPrev.getDouble());
        lv.setVrBCPis(txtBCPisPrev.getDouble());
        lv.setVrDevICMSST(txtValorICMSSTDevPrev.getDouble());
        lv.setVrBCDevICMSST(txtBCCalculoICMSSTDevPrev.getDouble());
        lv.setVrICMSSTRet(txtVlrIcmsSTRetPrev.getDouble());
        lv.setVrBCICMSSTRet(txtBCCalculoICMSSTRetPrev.getDouble());
        lv.setItemNotaFiscalPropria(vo);
        return lv;
    }

    private void initPanelsImpostosPrevistos() {
        // Tela de impostos previstos...
        txtIncidenciaPisCofinsPrev.setReadOnly();
        txtAliquotaPisPrev.setReadOnly();
        txtAliquotaCofinsPrev.setReadOnly();
        txtBCPisPrev.setReadOnly();
        txtBCCofinsPrev.setReadOnly();
        txtVrPisPrev.setReadOnly();
        txtVrCofinsPrev.setReadOnly();
        txtVrPisSTPrev.setReadOnly();
        txtVrCofinsSTPrev.setReadOnly();
        chcPisCofinsTribQtdePrev.setReadOnly();
        txtAliquotaPisQtdePrev.setReadOnly();
        txtAliquotaCofinsQtdePrev.setReadOnly();
        // Impostos Previstos IPI
        txtIncidenciaIPIPrev.setReadOnly();
        txtAliquotaIPIPrev.setReadOnly();
        txtValorIpiTributadoPrev.setReadOnly();
        txtValorIPIIsentoPrev.setReadOnly();
        txtValorIpiOutrosPrev.setReadOnly();
        txtValorIpiIndustriaPrev.setReadOnly();
        chcIpiTribQtdePrev.setReadOnly();

        // Impostos Previstos ICMS
        txtIncidenciaICMSPrev.setReadOnly();
        txtModalidadeBaseCalculoPrev.setReadOnly();
        txtMotivoDesoneracaoIcmsPrev.setReadOnly();
        txtBCCalculoICMSPrev.setReadOnly();
        txtAliquotaICMSPrev.setReadOnly();
        txtPercRedBCICMSPrev.setReadOnly();
        txtValorICMSTributadoPrev.setReadOnly();
        txtValorICMSOutrosPrev.setReadOnly();
        txtValorBCNaoTribIcmsPrev.setReadOnly();
        txtValorICMSIsentoPrev.setReadOnly();
        txtValorICMSDispensadoPrev.setReadOnly();
        txtValorICMSPrev.setReadOnly();
        txtValorIcmsSAPrev.setReadOnly();
        txtAliquotaICMSSimplesPrev.setReadOnly();
        txtValorICMSSimplesPrev.setReadOnly();
        txtValorAbSuframaPrev.setReadOnly();
        txtValorIcmsDesoneradoPrev.setReadOnly();

        // Impostos Previstos ICMS ST
        txtModalidadeBCICMSSTPrev.setReadOnly();
        txtBCCalculoICMSSTPrev.setReadOnly();
        txtIndiceAlteracaoICMSSTPrev.setReadOnly();
        txtDescontoPadraoICMSSTPrev.setReadOnly();
        txtAliquotaICMSSTPrev.setReadOnly();
        txtValorICMSSTPrev.setReadOnly();
        txtBCCalculoICMSSTDevPrev.setReadOnly();
        txtValorICMSSTDevPrev.setReadOnly();
        txtBCCalculoICMSSTRetPrev.setReadOnly();
        txtVlrIcmsSTRetPrev.setReadOnly();

        // The predicted panels start hidden because their checkboxes start clear.
        exibirPnlIcmsPrevisto();
        exibirPnlIpiPrevisto();
        exibirPnlPisCofinsPrevisto();
    }

    /**
     * Each of these three methods shows its predicted panels while its checkbox is checked.
     */
    private void exibirPnlIpiPrevisto() {
        if (chcVisualizarIpiPrev.isSelected()) {
            pnlIpiInternoPrev.setVisible(true);
        } else {
            pnlIpiInternoPrev.setVisible(false);
        }
    }

    private void exibirPnlPisCofinsPrevisto() {
        if (chcVisualizarPisCofinsPrev.isSelected()) {
            pnlPisCofinsPrevisto.setVisible(true);
        } else {
            pnlPisCofinsPrevisto.setVisible(false);
        }
    }

    private void exibirPnlIcmsPrevisto() {
        if (chcVisualizarIcmsPrev.isSelected()) {
            pnlIcmsPrev.setVisible(true);
            pnlIcmsStPrevisto.setVisible(true);
            pnlIcmsOutrosStPrevisto.setVisible(true);
        } else {
            pnlIcmsPrev.setVisible(false);
            pnlIcmsStPrevisto.setVisible(false);
            pnlIcmsOutrosStPrevisto.setVisible(false);
        }
    }

    /**
     * When the customer has Suframa enabled (flag 1) and a non-blank Suframa number, the discount
     * becomes the sum of the four Suframa percentages, and the discount panel is switched on in
     * percentage mode. A zero sum changes nothing.
     */
    private void getSuframaCliente() {
        double percSuframa = 0.0;
        if (getCliente() != null) {
            Cliente cliente = getCliente().getCliente();
            if (((cliente.getPessoa().getComplemento().getHabilitarSuframa() != null) && (cliente.getPessoa().getComplemento().getHabilitarSuframa() == 1))
                    && ((cliente.getPessoa().getComplemento().getSuframa() != null) && (cliente.getPessoa().getComplemento().getSuframa().trim().length() > 0))) {
                percSuframa = cliente.getFaturamento().getPercentualCofinsSufr()
                        + cliente.getFaturamento().getPercentualIcmsSufr()
                        + cliente.getFaturamento().getPercentualIpiSufr()
                        + cliente.getFaturamento().getPercentualPisSufr();
            }
        }
        if (percSuframa > 0) {
            chcInformarDesconto.setSelected(true);
            rdbTipoDescontoPercentual.setSelected(true);
            txtPercDesconto.setDouble(percSuframa);
        }
    }

    /**
     * Presets the Reinf service type from the model when the model defines one.
     */
    private void setarTipoServico() {
        ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
        if ((m != null) && (m.getTipoServico() != null)) {
            cmbTipoServicoReinf.setSelectedItem(m.getTipoServico());
        }
    }

    /**
     * The model's issRetido 1 selects withheld; any other value selects not withheld.
     */
    private void setTipoIss() {
        if (cmbModeloFiscal.getSelectedItem() != null) {
            ModeloFiscal m = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            if (m.getIssRetido().equals((short) 1)) {
                rdbIssRetido.setSelected(true);
            } else {
                rdbIssNaoRetido.setSelected(true);
            }
        }
    }

    /**
     * Shows which accounting parametrization the selected model, product and customer resolve to,
     * or the error that prevents it. It needs a model and a product.
     */
    private void depurarContabil() {
        if (((ModeloFiscal) cmbModeloFiscal.getSelectedItem()) == null) {
            DialogsHelper.showError("Primeiro, informe o Modelo Fiscal!");
            return;
        }

        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro, informe o Produto!");
            return;
        }

        try {
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(((ModeloFiscal) cmbModeloFiscal.getSelectedItem()),
                    getProduto(), getCliente().getCliente(), naturezaOperacao, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            if (dados != null) {
                if (dados.getParametrizacaoCtbModFiscal() != null) {
                    DialogsHelper.showInfo("Parametrização Contábil Modelo Fiscal encontrada: "
                            + dados.getParametrizacaoCtbModFiscal().getIdentificador() + " - " + dados.getParametrizacaoCtbModFiscal().getDescricao());
                }
            }
        } catch (ExceptionService | ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


}
