/*
 * Swing screen for packing one order's goods into numbered boxes, checking them against the
 * ordered quantities, and saving the result as one Expedicao. Picking an order validates it, then
 * either reopens that order's saved shipment or asks for boxes. Boxes are filled by barcode scans,
 * manual picks, production packages or a packing list. Every change goes through recalcDados,
 * which recomputes box weights and the per-product ordered versus conferred totals that
 * canAddGrade uses to refuse over-packing. rowCurrentEmbExp remembers the box last read so it can
 * be saved when the user leaves it, and a pushed event queue turns F1 to F12 into shortcuts.
 */
package mentor.gui.frame.vendas.expedicaonova;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.expedicao.InformarEmbalagensFrame;
import mentor.gui.frame.vendas.expedicao.InformarEmbalagensOSFrame;
import mentor.gui.frame.vendas.expedicao.model.GradeProdutosPedidoExpColumnModel;
import mentor.gui.frame.vendas.expedicao.model.GradeProdutosPedidoExpTableModel;
import mentor.gui.frame.vendas.expedicao.model.LoteFabricacaoColumnModel;
import mentor.gui.frame.vendas.expedicao.model.LoteFabricacaoTableModel;
import mentor.gui.frame.vendas.expedicao.model.PackingEmbOSColumnModel;
import mentor.gui.frame.vendas.expedicao.model.PackingEmbOSTableModel;
import mentor.gui.frame.vendas.expedicao.model.ProdutosPedidoExpColumnModel;
import mentor.gui.frame.vendas.expedicao.model.ProdutosPedidoExpTableModel;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExped;
import mentor.gui.frame.vendas.expedicaonova.auxiliar.ItemConfPedExpedGrade;
import mentor.gui.frame.vendas.expedicaonova.model.EmbExpNovaPedColumnModel;
import mentor.gui.frame.vendas.expedicaonova.model.EmbExpNovaPedTableModel;
import mentor.gui.frame.vendas.expedicaonova.model.ItemExpNovaPedColumnModel;
import mentor.gui.frame.vendas.expedicaonova.model.ItemExpNovaPedTableModel;
import mentor.gui.frame.vendas.expedicaonova.model.ResGCItemExpNovaPedColumnModel;
import mentor.gui.frame.vendas.expedicaonova.model.ResGCItemExpNovaPedTableModel;
import mentor.gui.frame.vendas.expedicaonova.model.ResItemExpNovaPedColumnModel;
import mentor.gui.frame.vendas.expedicaonova.model.ResItemExpNovaPedTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ExpedicaoNovaFrame extends BasePanel implements EntityChangedListener, ItemListener, ActionListener {

    /**
     * Update timestamp copied from the loaded Expedicao in currentObjectToScreen and written back
     * in screenToCurrentObject, so the freshly built object carries it into every save.
     * clearScreen resets it to null for a new shipment.
     */
    private Timestamp dataAtualizacao;
    /**
     * Indexes of the entries that afterShow adds to cmbOpcoes, in the same order. itemStateChanged
     * compares the selected index with these values, so reordering or inserting an addElement call
     * there means renumbering these constants too.
     */
    private final int ITEM_CRIAR_EMBALAGENS = 0;
    private final int ITEM_EMBALAGENS_PRODUCAO_OS = 1;
    private final int ITEM_LIMPAR_TODAS_EMBALAGENS = 2;
    private final int ITEM_ATIVAR_TECLADO = 3;
    private final int ITEM_PACKING_LIST = 4;
    private Logger logger = Logger.getLogger(getClass());
    /**
     * Table row of the box last read by getSelectedEmbExpedicao. saveSelEmbalagem,
     * iniciarTerminarConf and the previous/next moves use it, so during a selection change it
     * still points at the box being left. clearScreen sets it to -1, which saveSelEmbalagem treats
     * as no box to save.
     */
    private int rowCurrentEmbExp;
    private ContatoButton btnAdicionarEmbalagem;
    private ContatoButton btnAdicionarItem;
    private ContatoButton btnAdicionarLoteFab;
    private ContatoButton btnImprimir;
    private JToggleButton btnIniciarConferencia;
    private ContatoDeleteButton btnRemoverEmbalagem;
    private ContatoDeleteButton btnRemoverItem;
    private ContatoButton btnRemoverLoteFab;
    private ContatoDeleteButton btnRemoverQuantidade;
    private ContatoCheckBox chcEmbalagemLacrada;
    private ContatoCheckBox chcExpedicaoConferida;
    private ContatoComboBox cmbOpcoes;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoConferencia;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDadosExpedicao;
    private ContatoLabel lblJustificativa;
    private ContatoLabel lblJustificativa1;
    private ContatoLabel lblJustificativa2;
    private ContatoLabel lblSituacaoPedido;
    private ContatoPanel pnPanelPedido;
    private SearchEntityFrame pnlEmbagemPRoducao;
    private SearchEntityFrame pnlEmbalagemProducaoOS;
    private ContatoPanel pnlLoteFabricacao;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private ContatoPanel pnlPanelExpedicao;
    private SearchEntityFrame pnlPedido;
    private SearchEntityFrame pnlPreFatPedido;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlUnidadeFatcliente;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioEmbalagem;
    private ContatoRadioButton rdbConferidaAutomatica;
    private ContatoRadioButton rdbConferidaManualmente;
    private ContatoSplitPane splitEmbalagens;
    private ContatoTable tblEmbalagens;
    private MentorTable tblGradeProdutosPedido;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItensEmbalagem;
    private MentorTable tblLoteFabricacao;
    private ContatoTable tblPackingEmbOS;
    private ContatoTable tblProdItensPedido;
    private MentorTable tblProdutosPedido;
    private ContatoLabel txtCaixa;
    private ContatoTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEmbalagem;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtJustificativa;
    private ContatoTextField txtJustificativaEmbalagem;
    private ContatoTextField txtLoteFabricacao;
    private ContatoIntegerTextField txtNrItensExpedicao;
    private ContatoIntegerTextField txtNrItensPedido;
    private ContatoDoubleTextField txtPesoBrutoExpedicao;
    private ContatoDoubleTextField txtPesoLiquidoExpedicao;
    private ContatoDoubleTextField txtPesoPedido;
    private ContatoIntegerTextField txtQuantidade;
    private ContatoDoubleTextField txtQuantidadeExpedicao;
    private ContatoDoubleTextField txtQuantidadePedido;
    private ContatoDoubleTextField txtVolumeExpedicao;
    private ContatoDoubleTextField txtVolumePedido;
    private ContatoDoubleTextField txtVolumeUtilExpedicao;

    /**
     * Order matters: initComponents creates the widgets, initTable replaces the designer's
     * placeholder models with real ones, initFields wires DAOs, listeners and the order-tab
     * tables, and only then is the key-handling event queue pushed.
     */
    public ExpedicaoNovaFrame() {
        initComponents();
        initTable();
        initFields();
        iniciarOuvinteEvento();
    }

    /**
     * Binds each finder panel to its DAO and sets which panels are editable, registers this frame
     * as listener of the buttons, combo and barcode field, and installs the models and the
     * selection cascade of the order tab's product, grade and lot tables.
     */
    private void initFields() {
        List filtros = new ArrayList();
        // Only orders that were not merged into another order and whose status has cancelarTitulos
        // equal to 0 can be found here; validarSitPedido repeats both checks after a pick.
        filtros.add(new BaseFilter("unificacaoPedido", BaseEnumCriteria.IS_NULL));
        filtros.add(new BaseFilter("situacaoPedido.cancelarTitulos", BaseEnumCriteria.EQUAL, (short) 0));
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido(), filtros);
        pnlPedido.setReadWriteDontUpdate();
        // Registering this frame makes objectFindChanged run when an order is picked, which drives
        // the whole loading flow.
        pnlPedido.addEntityChangedListener(this);
        pnlPedido.setReadWriteDontUpdate();
        pnlUnidadeFatcliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlUnidadeFatcliente.setReadOnly();
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        pnlNotaFiscalPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        pnlNotaFiscalPropria.setReadOnly();
        pnlPreFatPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoPed());
        // The carrier finder gets a DAO but, unlike its neighbours, is not switched to read-only
        // here.
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador());
        pnlPreFatPedido.setReadOnly();
        chcExpedicaoConferida.setReadOnly();

        /*
         * BOTOES
         */
        cmbOpcoes.addItemListener(this);
        btnAdicionarEmbalagem.addActionListener(this);
        btnAdicionarItem.addActionListener(this);
        btnRemoverEmbalagem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnImprimir.addActionListener(this);
        btnRemoverQuantidade.addActionListener(this);
        // The order and shipment summary panels only show values written by recalcResumoExp, so
        // the user cannot type into them.
        pnlPanelExpedicao.setReadOnly();
        pnPanelPedido.setReadOnly();
        txtJustificativaEmbalagem.setReadOnly();
        txtDataEmbalagem.setReadOnly();
        txtPesoBrutoExpedicao.setColumns(3);
        txtPesoLiquidoExpedicao.setColumns(3);
        txtPesoPedido.setColumns(3);
        txtVolumeExpedicao.setColumns(2);
        txtVolumePedido.setColumns(2);
        txtVolumeUtilExpedicao.setColumns(2);
        txtQuantidadeExpedicao.setColumns(6);
        txtQuantidadePedido.setColumns(6);
        // The scanning controls start read-only; processCompoenentsAcordoEmb enables them once a
        // box that is not sealed is selected.
        txtCodigo.setReadOnly();
        txtQuantidade.setReadOnly();
        btnAdicionarItem.setReadOnly();
        btnRemoverItem.setReadOnly();
        // Builds a set from this panel's forward focus-traversal keys plus an unmodified Tab and
        // installs it on the barcode and lot fields, so Tab moves focus out of those fields.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtLoteFabricacao.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // Enter in the barcode field fires an action event, and actionPerformed turns it into a
        // findItemByCodigoBarras lookup.
        txtCodigo.addActionListener(this);
        btnIniciarConferencia.addActionListener(this);
        // The order status combo is shown only when the billing options exist and
        // permitirAlterarSitPedExp is exactly 1; a null options object or null flag hides it.
        // screenToCurrentObject still copies its selection into the order when it is hidden.
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getPermitirAlterarSitPedExp() != null
                && StaticObjects.getOpcoesFaturamento().getPermitirAlterarSitPedExp() == 1) {
            cmbSituacaoPedido.setVisible(true);
            lblSituacaoPedido.setVisible(true);
        } else {
            cmbSituacaoPedido.setVisible(false);
            lblSituacaoPedido.setVisible(false);
        }

        // The order tab tables start on empty lists; showDadosPedidoLote fills the product table
        // when an order is loaded.
        tblProdutosPedido.setModel(new ProdutosPedidoExpTableModel(new ArrayList()));
        tblProdutosPedido.setColumnModel(new ProdutosPedidoExpColumnModel());
        tblProdutosPedido.setDontController();
        // Selecting an order item loads its grades and selects the first grade, which in turn
        // fires the grade listener below and shows that grade's lots.
        tblProdutosPedido.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        int index = tblProdutosPedido.getSelectedRow();
                        if (index > -1) {
                            ItemPedido itemPedido = (ItemPedido) tblProdutosPedido.getObject(index);
                            tblGradeProdutosPedido.addRows(itemPedido.getGradeItemPedido(), false);
                            tblGradeProdutosPedido.setSelectRows(0, 0);
                        }
                    }
                });
        tblGradeProdutosPedido.setModel(new GradeProdutosPedidoExpTableModel(new ArrayList()));
        tblGradeProdutosPedido.setColumnModel(new GradeProdutosPedidoExpColumnModel());
        tblGradeProdutosPedido.setDontController();
        tblGradeProdutosPedido.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Lots come from the grade's own list, and adicionarLoteFabricacao and
                        // findLoteFabricacao append to that same list before refreshing this table
                        // from it.
                        int index = tblGradeProdutosPedido.getSelectedRow();
                        if (index > -1) {
                            GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getObject(index);
                            tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
                        }
                    }
                });
        // Lot and packing tables start with no rows and are editable, so lot quantities can be
        // changed to split a grade across several lots.
        tblLoteFabricacao.setModel(new LoteFabricacaoTableModel(null));
        tblLoteFabricacao.setColumnModel(new LoteFabricacaoColumnModel());
        tblLoteFabricacao.setReadWrite();

        tblPackingEmbOS.setModel(new PackingEmbOSTableModel(null));
        tblPackingEmbOS.setColumnModel(new PackingEmbOSColumnModel());
        tblPackingEmbOS.setReadWrite();
        // CONFERENCIA MANUAL
        chcEmbalagemLacrada.setReadOnly();
        // Selecting manual checking shows the justification field and its label;
        // screenToCurrentObject stores that text only when manual checking is chosen.
        rdbConferidaManualmente.addComponentToControlVisibility(txtJustificativa);
        rdbConferidaManualmente.addComponentToControlVisibility(lblJustificativa);
        txtJustificativa.setColumns(500);
        rdbConferidaManualmente.addItemListener(this);
        pnlEmbagemPRoducao.setReadOnly();
        pnlEmbalagemProducaoOS.setReadOnly();
        pnlUsuarioEmbalagem.setReadOnly();
        // These three finders only display the production package, OS package and user of the
        // selected box, filled by the tblEmbalagens selection listener.
        pnlEmbagemPRoducao.setBaseDAO(DAOFactory.getInstance().getEmbalagemProducaoDAO());
        pnlEmbalagemProducaoOS.setBaseDAO(DAOFactory.getInstance().getDAOEmbalagemProducaoOS());
        pnlUsuarioEmbalagem.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
    }

    /**
     * Replaces the placeholder models of the conference and summary tables with models over domain
     * objects and hooks the cascades: box selection loads items and box details, summary product
     * selection loads its grades, and grade selection loads that grade's lots.
     */
    private void initTable() {
        // Any edited box cell recalculates every total and then re-applies the enabled state of
        // the scan controls, because the edit may change the box's sealed flag, box option or
        // packaging.
        tblEmbalagens.setModel(new EmbExpNovaPedTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                recalcDados();
                processCompoenentsAcordoEmb((EmbalagemExpedicao) getObject(row));
            }
        });
        // Focus does not jump into the first cell on entry, and leaving the last cell does not
        // move focus out of the table.
        tblEmbalagens.setProcessFocusFirstCell(false);
        tblEmbalagens.setGetOutTableLastCell(false);
        // No row sorter, so a view row is also the model row; rowCurrentEmbExp and getObject(row)
        // depend on that match.
        tblEmbalagens.setRowSorter(null);
        tblEmbalagens.setColumnModel(new EmbExpNovaPedColumnModel());
        tblEmbalagens.setReadWrite();
        // Single selection keeps one current box, which every scan and save relies on.
        tblEmbalagens.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblEmbalagens.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Runs before the selection is read again, so rowCurrentEmbExp still holds
                        // the old row and the box being left is the one that gets saved.
                        saveSelEmbalagem();
                        // getSelectedEmbExpedicao also moves rowCurrentEmbExp to the newly
                        // selected row; the details below then show that box's items, user,
                        // production package, OS package, justification and check date.
                        EmbalagemExpedicao currentEmbalagem = getSelectedEmbExpedicao();
                        if (currentEmbalagem != null) {
                            tblItensEmbalagem.addRows(currentEmbalagem.getItemEmbalagemExpedicao(), false);
                            pnlUsuarioEmbalagem.setAndShowCurrentObject(currentEmbalagem.getUsuario());
                            pnlEmbagemPRoducao.setAndShowCurrentObject(currentEmbalagem.getEmbalagemProducao());
                            pnlEmbalagemProducaoOS.setAndShowCurrentObject(currentEmbalagem.getEmbalagemProdOS());
                            txtJustificativaEmbalagem.setText(currentEmbalagem.getJustificativa());
                            txtDataEmbalagem.setDate(currentEmbalagem.getDataConferencia());
                        } else {
                            tblItensEmbalagem.clear();
                            pnlUsuarioEmbalagem.clear();
                            pnlEmbagemPRoducao.clear();
                            pnlEmbalagemProducaoOS.clear();
                            txtJustificativaEmbalagem.clear();
                            txtDataEmbalagem.clear();
                        }
                        processCompoenentsAcordoEmb(currentEmbalagem);
                    }
                });
        // Item table behaves like the box table: single selection, no automatic first-cell focus
        // and no sorter, so model rows match view rows.
        tblItensEmbalagem.setProcessFocusFirstCell(false);
        tblItensEmbalagem.setGetOutTableLastCell(false);
        tblItensEmbalagem.getSelectionModel()
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblItensEmbalagem.setModel(new ItemExpNovaPedTableModel(null) {
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Column 4 is computed, not stored: the product's ordered total minus its
                // conferred total from the summary table, across every grade of that product.
                // Example: ordered 10 with 7 already in any box shows 3; a product missing from
                // the summary shows 0.
                ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) getObject(rowIndex);
                switch (columnIndex) {
                    case 4:
                        ItemConfPedExped found = getItemResExpedicao(i.getGradeCor());
                        return found != null ? (found.getQuantidade() - found.getQuantidadeConf()) : 0.0;
                    default:
                        return super.getValueAt(rowIndex, columnIndex);
                }
            }

            @Override
            public void setValueAt(Object o, int rowIndex, int columnIndex) {
                ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) getObject(rowIndex);
                switch (columnIndex) {
                    case 5:
                        // Example: product ordered 10 and conferred 8, of which this row holds 3.
                        // Typing 5 checks 8 + (5 - 3) = 10 and is accepted; typing 6 checks 11 and
                        // is refused, so the row keeps 3.
                        Double vlr = (Double) o;
                        // The new quantity is refused when the product's conferred total plus the
                        // change over the row's current quantity exceeds the ordered total.
                        if (!canAddGrade(i.getGradeCor(), vlr - i.getQuantidade())) {
                            DialogsHelper.showInfo("Produto/Grade já conferido " + i.getGradeCor().getProdutoGrade().getProduto() + " - " + i.getGradeCor().getCor().getNome());
                            return;
                        }
                        // Products whose qtdeNaoFracionada flag is 1 get the typed value rounded
                        // to zero decimal places; every other product keeps the value as typed.
                        if (i.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null
                                && i.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1) {
                            i.setQuantidade(ContatoFormatUtil.arrredondarNumero((Double) o, 0));
                        } else {
                            i.setQuantidade((Double) o);
                        }
                        recalcDados();
                        break;
                }
                // Columns other than 5 are not stored by this override; the totals are still
                // recalculated after any edit.
                recalcDados();
            }

        });
        tblItensEmbalagem.setColumnModel(new ItemExpNovaPedColumnModel());
        tblItensEmbalagem.setReadWrite();
        tblItensEmbalagem.setRowSorter(null);

        // Summary of ordered versus conferred quantity per product, rebuilt by
        // recalcResumoItensConfExp; its table comes from createTable, whose renderer colours
        // products that are still short.
        tblProdItensPedido.setModel(new ResItemExpNovaPedTableModel(null));
        tblProdItensPedido.setColumnModel(new ResItemExpNovaPedColumnModel());
        tblProdItensPedido.setReadWrite();
        tblProdItensPedido.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Selecting a product shows its grade entries, each with ordered and
                        // conferred quantity; no selection clears them.
                        ItemConfPedExped sel = (ItemConfPedExped) tblProdItensPedido.getSelectedObject();
                        if (sel != null) {
                            List aux = sel.getGrades();
                            tblGradesProduto.addRows(aux, false);
                        } else {
                            tblGradesProduto.clear();
                        }
                    }
                });
        tblGradesProduto.setModel(new ResGCItemExpNovaPedTableModel(null));
        tblGradesProduto.setColumnModel(new ResGCItemExpNovaPedColumnModel());
        tblGradesProduto.setReadWrite();
        tblGradesProduto.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Each summary grade keeps the order grade it came from, so the lots shown
                        // here are that order grade's live list.
                        ItemConfPedExpedGrade gr = (ItemConfPedExpedGrade) tblGradesProduto.getSelectedObject();
                        if (gr != null) {
                            tblLoteFabricacao.addRows(gr.getGradeItemPedido().getLotesFabricacao(), false);
                        } else {
                            tblLoteFabricacao.clear();
                        }
                    }
                });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout code; every table gets a placeholder model here that initTable or
        // initFields replaces.
        groupTipoConferencia = new ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        pnlPedido = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        splitEmbalagens = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarEmbalagem = new ContatoButton();
        btnRemoverEmbalagem = new ContatoDeleteButton();
        btnImprimir = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblEmbalagens = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        lblJustificativa1 = new ContatoLabel();
        txtJustificativaEmbalagem = new ContatoTextField();
        pnlUsuarioEmbalagem = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlEmbagemPRoducao = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlEmbalagemProducaoOS = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        txtDataEmbalagem = new ContatoDateTimeTextField();
        lblJustificativa2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoDeleteButton();
        btnIniciarConferencia = new javax.swing.JToggleButton();
        btnRemoverQuantidade = new ContatoDeleteButton();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensEmbalagem = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        txtQuantidade = new ContatoIntegerTextField();
        txtCaixa = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        chcEmbalagemLacrada = new ContatoCheckBox();
        jLabel5 = new ContatoLabel();
        jLabel6 = new ContatoLabel();
        jLabel10 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        pnlUnidadeFatcliente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlUsuario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlNotaFiscalPropria = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPreFatPedido = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlTransportador = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel11 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        // Built through createTable so each summary row is coloured by whether its product is
        // fully conferred.
        tblProdItensPedido = createTable();
        contatoPanel9 = new ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblGradesProduto = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        pnPanelPedido = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtPesoPedido = new ContatoDoubleTextField();
        txtVolumePedido = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtQuantidadePedido = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtNrItensPedido = new ContatoIntegerTextField();
        pnlPanelExpedicao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtPesoBrutoExpedicao = new ContatoDoubleTextField();
        txtPesoLiquidoExpedicao = new ContatoDoubleTextField();
        txtVolumeExpedicao = new ContatoDoubleTextField();
        txtVolumeUtilExpedicao = new ContatoDoubleTextField();
        txtQuantidadeExpedicao = new ContatoDoubleTextField();
        txtNrItensExpedicao = new ContatoIntegerTextField();
        contatoPanel17 = new ContatoPanel();
        rdbConferidaAutomatica = new ContatoRadioButton();
        rdbConferidaManualmente = new ContatoRadioButton();
        txtJustificativa = new ContatoTextField();
        lblJustificativa = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        pnlLoteFabricacao = new ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblGradeProdutosPedido = new mentor.gui.components.swing.mentortable.MentorTable();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblProdutosPedido = new mentor.gui.components.swing.mentortable.MentorTable();
        jScrollPane8 = new javax.swing.JScrollPane();
        tblLoteFabricacao = new mentor.gui.components.swing.mentortable.MentorTable();
        contatoPanel16 = new ContatoPanel();
        btnRemoverLoteFab = new ContatoButton();
        btnAdicionarLoteFab = new ContatoButton();
        txtLoteFabricacao = new ContatoTextField();
        contatoLabel16 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblPackingEmbOS = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        chcExpedicaoConferida = new ContatoCheckBox();
        lblDadosExpedicao = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        cmbOpcoes = new ContatoComboBox();
        lblSituacaoPedido = new ContatoLabel();
        cmbSituacaoPedido = new ContatoComboBox();
        contatoLabel15 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 24, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlPedido, gridBagConstraints);

        // 600 is the normal divider position; iniciarTerminarConf moves it to 0 while a box is
        // being checked and back to 600 when checking ends.
        splitEmbalagens.setDividerLocation(600);
        splitEmbalagens.setDividerSize(10);
        splitEmbalagens.setOneTouchExpandable(true);

        btnAdicionarEmbalagem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarEmbalagem.setText("Adicionar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAdicionarEmbalagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnRemoverEmbalagem, gridBagConstraints);

        btnImprimir.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        // The F-key hints in these captions must match the key codes handled in processKey.
        btnImprimir.setText("Imprimir (F12)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnImprimir, gridBagConstraints);

        contatoLabel2.setText("Embalagens (F4), Lacrar caixa (F5)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel3.add(contatoPanel6, gridBagConstraints);

        tblEmbalagens.setModel(new javax.swing.table.DefaultTableModel(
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
        // Tall rows in the box table, set at design time.
        tblEmbalagens.setRowHeight(50);
        jScrollPane2.setViewportView(tblEmbalagens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        lblJustificativa1.setText("Data Conferência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel18.add(lblJustificativa1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(txtJustificativaEmbalagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(pnlUsuarioEmbalagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(pnlEmbagemPRoducao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(pnlEmbalagemProducaoOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(txtDataEmbalagem, gridBagConstraints);

        lblJustificativa2.setText("Justificativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel18.add(lblJustificativa2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel3.add(contatoPanel18, gridBagConstraints);

        splitEmbalagens.setLeftComponent(contatoPanel3);

        btnAdicionarItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarItem.setText("Adicionar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(btnAdicionarItem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(btnRemoverItem, gridBagConstraints);

        // Toggle button: its selected state tells findEmbalagemProducao and the previous/next
        // moves whether checking is in progress.
        btnIniciarConferencia.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnIniciarConferencia.setText("Conferência(F1)");
        btnIniciarConferencia.setMinimumSize(new java.awt.Dimension(143, 25));
        btnIniciarConferencia.setPreferredSize(new java.awt.Dimension(143, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(btnIniciarConferencia, gridBagConstraints);

        btnRemoverQuantidade.setText("Qtde (F9)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(btnRemoverQuantidade, gridBagConstraints);

        contatoLabel3.setText("Itens da embalagem (F8)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        tblItensEmbalagem.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensEmbalagem);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // Large fonts on the quantity and barcode fields, the two inputs used while scanning.
        txtQuantidade.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtQuantidade.setMinimumSize(new java.awt.Dimension(120, 40));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(120, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel13.add(txtQuantidade, gridBagConstraints);

        // txtCaixa shows the current box number and the outcome of each box save or draft check.
        txtCaixa.setForeground(new java.awt.Color(0, 0, 204));
        txtCaixa.setMinimumSize(new java.awt.Dimension(65, 14));
        txtCaixa.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel13.add(txtCaixa, gridBagConstraints);

        jLabel4.setText("Prox. (F7)");
        jLabel4.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel13.add(jLabel4, gridBagConstraints);

        txtCodigo.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtCodigo.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodigo.setPreferredSize(new java.awt.Dimension(250, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel13.add(txtCodigo, gridBagConstraints);

        chcEmbalagemLacrada.setText("Lacrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        contatoPanel13.add(chcEmbalagemLacrada, gridBagConstraints);

        jLabel5.setText("Ant. (F6)");
        jLabel5.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel13.add(jLabel5, gridBagConstraints);

        jLabel6.setText("Cód. (F2)");
        jLabel6.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel13.add(jLabel6, gridBagConstraints);

        jLabel10.setText("Qtde (F3)");
        jLabel10.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel10.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel13.add(jLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel19.add(contatoPanel20, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel4.add(contatoPanel19, gridBagConstraints);

        splitEmbalagens.setRightComponent(contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(splitEmbalagens, gridBagConstraints);

        contatoTabbedPane1.addTab("Conferência", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlUnidadeFatcliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlNotaFiscalPropria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlPreFatPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlTransportador, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel2);

        contatoPanel11.setMaximumSize(new java.awt.Dimension(980, 551));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(980, 551));

        // Divider between the product summary and its grade list.
        contatoSplitPane2.setDividerLocation(450);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        tblProdItensPedido.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblProdItensPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel7);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(23, 250));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(452, 250));

        tblGradesProduto.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGradesProduto.setMinimumSize(new java.awt.Dimension(60, 80));
        tblGradesProduto.setPreferredSize(new java.awt.Dimension(60, 80));
        jScrollPane4.setViewportView(tblGradesProduto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane4, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(contatoSplitPane2, gridBagConstraints);

        pnPanelPedido.setBorder(javax.swing.BorderFactory.createTitledBorder("Pedido"));
        pnPanelPedido.setMinimumSize(new java.awt.Dimension(400, 62));
        pnPanelPedido.setPreferredSize(new java.awt.Dimension(400, 62));

        contatoLabel5.setText("Peso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(contatoLabel5, gridBagConstraints);

        txtPesoPedido.setMinimumSize(new java.awt.Dimension(90, 25));
        txtPesoPedido.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(txtPesoPedido, gridBagConstraints);

        txtVolumePedido.setMinimumSize(new java.awt.Dimension(90, 25));
        txtVolumePedido.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(txtVolumePedido, gridBagConstraints);

        contatoLabel6.setText("Volume");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(contatoLabel7, gridBagConstraints);

        txtQuantidadePedido.setMinimumSize(new java.awt.Dimension(90, 25));
        txtQuantidadePedido.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(txtQuantidadePedido, gridBagConstraints);

        contatoLabel8.setText("Itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(contatoLabel8, gridBagConstraints);

        txtNrItensPedido.setMinimumSize(new java.awt.Dimension(90, 25));
        txtNrItensPedido.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnPanelPedido.add(txtNrItensPedido, gridBagConstraints);

        contatoPanel12.add(pnPanelPedido, new java.awt.GridBagConstraints());

        pnlPanelExpedicao.setBorder(javax.swing.BorderFactory.createTitledBorder("Expedição"));
        pnlPanelExpedicao.setMinimumSize(new java.awt.Dimension(580, 62));
        pnlPanelExpedicao.setPreferredSize(new java.awt.Dimension(580, 62));

        contatoLabel9.setText("Peso bruto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Peso Liquido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Volume");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Volume Utilizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Nr Itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(contatoLabel14, gridBagConstraints);

        txtPesoBrutoExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtPesoBrutoExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtPesoBrutoExpedicao, gridBagConstraints);

        txtPesoLiquidoExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtPesoLiquidoExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtPesoLiquidoExpedicao, gridBagConstraints);

        txtVolumeExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtVolumeExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtVolumeExpedicao, gridBagConstraints);

        txtVolumeUtilExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtVolumeUtilExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtVolumeUtilExpedicao, gridBagConstraints);

        txtQuantidadeExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtQuantidadeExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtQuantidadeExpedicao, gridBagConstraints);

        txtNrItensExpedicao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtNrItensExpedicao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPanelExpedicao.add(txtNrItensExpedicao, gridBagConstraints);

        contatoPanel12.add(pnlPanelExpedicao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        contatoPanel17.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Conferencia"));
        contatoPanel17.setMaximumSize(new java.awt.Dimension(300, 85));
        contatoPanel17.setMinimumSize(new java.awt.Dimension(300, 85));
        contatoPanel17.setPreferredSize(new java.awt.Dimension(300, 85));

        groupTipoConferencia.add(rdbConferidaAutomatica);
        rdbConferidaAutomatica.setText("Conferida automatica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(rdbConferidaAutomatica, gridBagConstraints);

        groupTipoConferencia.add(rdbConferidaManualmente);
        rdbConferidaManualmente.setText("Conferida Manualmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(rdbConferidaManualmente, gridBagConstraints);

        txtJustificativa.setMaximumSize(new java.awt.Dimension(250, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(txtJustificativa, gridBagConstraints);

        lblJustificativa.setText("Justificativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel17.add(lblJustificativa, gridBagConstraints);

        contatoPanel11.add(contatoPanel17, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Resumo", contatoPanel11);

        // The shown event is wired to a handler that does nothing.
        pnlLoteFabricacao.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                pnlLoteFabricacaoComponentShown(evt);
            }
        });

        jScrollPane5.setMaximumSize(new java.awt.Dimension(500, 280));
        jScrollPane5.setMinimumSize(new java.awt.Dimension(500, 280));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(500, 280));

        tblGradeProdutosPedido.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGradeProdutosPedido.setMaximumSize(new java.awt.Dimension(100, 64));
        tblGradeProdutosPedido.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 330));
        jScrollPane5.setViewportView(tblGradeProdutosPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlLoteFabricacao.add(jScrollPane5, gridBagConstraints);

        jScrollPane7.setMaximumSize(new java.awt.Dimension(500, 280));
        jScrollPane7.setMinimumSize(new java.awt.Dimension(500, 270));
        jScrollPane7.setPreferredSize(new java.awt.Dimension(500, 280));

        tblProdutosPedido.setModel(new javax.swing.table.DefaultTableModel(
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
        tblProdutosPedido.setMaximumSize(new java.awt.Dimension(100, 64));
        tblProdutosPedido.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 330));
        jScrollPane7.setViewportView(tblProdutosPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlLoteFabricacao.add(jScrollPane7, gridBagConstraints);

        jScrollPane8.setMaximumSize(new java.awt.Dimension(500, 280));
        jScrollPane8.setMinimumSize(new java.awt.Dimension(500, 280));
        jScrollPane8.setPreferredSize(new java.awt.Dimension(500, 280));

        tblLoteFabricacao.setModel(new javax.swing.table.DefaultTableModel(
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
        tblLoteFabricacao.setMaximumSize(new java.awt.Dimension(100, 64));
        tblLoteFabricacao.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 330));
        jScrollPane8.setViewportView(tblLoteFabricacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlLoteFabricacao.add(jScrollPane8, gridBagConstraints);

        btnRemoverLoteFab.setText("Remover Lote Fab.");
        btnRemoverLoteFab.setFocusable(true);
        btnRemoverLoteFab.setMinimumSize(new java.awt.Dimension(150, 20));
        btnRemoverLoteFab.setPreferredSize(new java.awt.Dimension(150, 20));
        btnRemoverLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel16.add(btnRemoverLoteFab, gridBagConstraints);

        btnAdicionarLoteFab.setText("Adicionar Lote Fab.");
        btnAdicionarLoteFab.setFocusable(true);
        btnAdicionarLoteFab.setMinimumSize(new java.awt.Dimension(150, 20));
        btnAdicionarLoteFab.setPreferredSize(new java.awt.Dimension(150, 20));
        btnAdicionarLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel16.add(btnAdicionarLoteFab, gridBagConstraints);

        txtLoteFabricacao.setMinimumSize(new java.awt.Dimension(120, 18));
        txtLoteFabricacao.setPreferredSize(new java.awt.Dimension(120, 18));
        txtLoteFabricacao.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtLoteFabricacaoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel16.add(txtLoteFabricacao, gridBagConstraints);

        contatoLabel16.setText("Lote Fab.:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel16.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlLoteFabricacao.add(contatoPanel16, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(pnlLoteFabricacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedido", contatoPanel15);

        tblPackingEmbOS.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblPackingEmbOS);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel10.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Packing Emb. OS", contatoPanel10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        chcExpedicaoConferida.setText("Conferida integralmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chcExpedicaoConferida, gridBagConstraints);

        lblDadosExpedicao.setForeground(new java.awt.Color(255, 0, 0));
        lblDadosExpedicao.setText("Status Expedição");
        lblDadosExpedicao.setFont(new java.awt.Font("Tahoma", 0, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDadosExpedicao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbOpcoes, gridBagConstraints);

        lblSituacaoPedido.setText("Situação Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel14.add(lblSituacaoPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbSituacaoPedido, gridBagConstraints);

        // F10 focuses this combo and opens its popup through processKey.
        contatoLabel15.setText("Opções (F10)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel14.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel14, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverLoteFabActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverLoteFabActionPerformed
        removerLoteFabricacao();
    }//GEN-LAST:event_btnRemoverLoteFabActionPerformed

    private void btnAdicionarLoteFabActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarLoteFabActionPerformed
        adicionarLoteFabricacao();
    }//GEN-LAST:event_btnAdicionarLoteFabActionPerformed

    private void pnlLoteFabricacaoComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_pnlLoteFabricacaoComponentShown
    }//GEN-LAST:event_pnlLoteFabricacaoComponentShown

    private void txtLoteFabricacaoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtLoteFabricacaoKeyPressed
        // Key code 10 is KeyEvent.VK_ENTER, so pressing Enter in the lot field searches for the
        // typed lot code.
        if (evt.getKeyCode() == 10) {
            findLoteFabricacao();
        }
    }//GEN-LAST:event_txtLoteFabricacaoKeyPressed

    /**
     * Shows a loaded Expedicao: header fields, its boxes sorted by number, the order's related
     * panels, conferred flag, packing lists and checking type, and finally reloads the order items
     * for the lot tab.
     */
    @Override
    public void currentObjectToScreen() {
        Expedicao vo = (Expedicao) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            // An empty list is passed as the table side, so addRows sorts the shipment's own box
            // list by number in place and loads it into the table.
            addRows(vo.getEmbalagemExpedicao(), new ArrayList());
            this.pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            // Customer unit, status and carrier come from the order, so they are left untouched
            // when the shipment has no order.
            if (vo.getPedido() != null) {
                this.pnlUnidadeFatcliente.setAndShowCurrentObject(vo.getPedido().getUnidadeFatCliente());
                this.cmbSituacaoPedido.setSelectedItem(vo.getPedido().getSituacaoPedido());
                this.pnlTransportador.setAndShowCurrentObject(vo.getPedido().getTransportador());
            }
            this.pnlPreFatPedido.setAndShowCurrentObject(vo.getPreFaturamentoPed());
            this.pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
            this.pnlPedido.setAndShowCurrentObject(vo.getPedido());
            this.chcExpedicaoConferida.setSelectedFlag(vo.getConferida());
            this.dataAtualizacao = vo.getDataAtualizacao();
            atualizarStatusExpedicao();
            // Packing lists already tied to this shipment are listed so adicionarPackingList can
            // reject adding one of them again.
            tblPackingEmbOS.addRows(vo.getPackingEmbalagemProducaoOS(), false);
            this.txtJustificativa.setText(vo.getJustificativa());
            // Checking type 3 means manual and selects that radio; any other value, including
            // null, selects automatic. screenToCurrentObject writes back 3 or 1.
            if (vo.getTipoConferencia() != null && vo.getTipoConferencia() == 3) {
                this.rdbConferidaManualmente.setSelected(true);
            } else {
                this.rdbConferidaAutomatica.setSelected(true);
            }
            showDadosPedidoLote();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Status and totals are refreshed before copying, so box weights and volumes are current
        // when the boxes are moved into the new object.
        atualizarStatusExpedicao();
        recalcDados();
        // A new Expedicao is built on every call instead of editing the loaded one; identifier and
        // update timestamp are copied so a save targets the same record.
        Expedicao vo = new Expedicao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        // The order's items are replaced with the rows of the order-tab product table, which hold
        // the grades and lots edited in that tab.
        if (vo.getPedido() != null) {
            vo.getPedido().setItemPedido(tblProdutosPedido.getObjects());
        }
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setPreFaturamentoPed((PreFaturamentoPed) pnlPreFatPedido.getCurrentObject());
        vo.setEmbalagemExpedicao(tblEmbalagens.getObjects());
        // Each box gets its back-reference to the new object, and packing lists get the same
        // below, so the links point at the object that will be saved.
        vo.getEmbalagemExpedicao().forEach(item -> item.setExpedicao(vo));
        // The status chosen in the combo overrides the order's status, even while the combo is
        // hidden.
        if (cmbSituacaoPedido.getSelectedItem() != null && vo.getPedido() != null) {
            vo.getPedido().setSituacaoPedido((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
        vo.setPackingEmbalagemProducaoOS(tblPackingEmbOS.getObjects());
        vo.getPackingEmbalagemProducaoOS().forEach(item -> item.setExpedicao(vo));
        // TIPO CONFERENCIA
        if (rdbConferidaManualmente.isSelected()) {
            // Manual checking stores type 3 and the justification and marks the shipment conferred
            // whatever the boxes hold; automatic stores type 1 and derives the flag from whether
            // every box is sealed.
            vo.setTipoConferencia((short) 3);
            vo.setJustificativa(txtJustificativa.getText());
            vo.setConferida((short) 1);
        } else {
            vo.setTipoConferencia((short) 1);
            vo.setConferida(getExpedicaoConferida(vo));
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getExpedicaoDAO();
    }

    @Override
    public void getFirstFocus() {
        this.pnlPedido.requestFocus();
    }

    /**
     * Any change reported by a linked finder recalculates weights, summary and totals.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        recalcDados();
    }

    /**
     * Handles a newly picked order: it is validated, then either its items are shown and the box
     * dialog opens, or the user may open the shipment already saved for it. Validation errors
     * clear the order and show the message.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        try {

            Pedido newO = (Pedido) change;

            // Clearing the order field reports null and does nothing here.
            if (newO == null) {
                return;
            }
            validarSitPedido(newO, StaticObjects.getUsuario());
            //JA FOI EXPEDIDO. NAO POSSO EXPEDIR DE NOVO...
            Expedicao found = pedidoJaExpedido(newO);
            // No saved shipment for this order: show its items for the lot tab and ask for boxes,
            // which also saves a draft.
            if (found == null) {
                showDadosPedidoLote();
                criarEmbalagens();
                return;
            }
            // Declining clears the order field, so an order that already has a shipment cannot
            // start a second one from here.
            int op = DialogsHelper.showQuestion("Pedido já expedido. Deseja visualizar a expedição?");
            if (op != JOptionPane.OK_OPTION) {
                pnlPedido.clear();
                return;
            }
            // When the found shipment already has an invoice, the current action in the body panel
            // is cancelled before the shipment is loaded.
            if (found.getNotaFiscalPropria() != null) {
                new CancelAction().cancel(MainFrame.getInstance().getBodyPanel());
            }
            // The found shipment replaces the screen contents and focus goes to its first box,
            // which fires the box selection listener.
            setCurrentObject(found);
            callCurrentObjectToScreen();
            focusEmbalagens(0);
            showDadosPedidoLote();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            pnlPedido.clearScreen();
            DialogsHelper.showError("Erro ao validar o pedido:\n" + ex.getMessage());
        }
        // Locks the order field when boxes exist; reached on the open-existing and error paths,
        // while the new-order path gets it from criarEmbalagens.
        enableDisablePed();
    }

    /**
     * Runs the action of the entry picked in cmbOpcoes, then resets the combo later on the event
     * thread through clearOpcoes.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        int index = cmbOpcoes.getSelectedIndex();
        switch (index) {
            case ITEM_CRIAR_EMBALAGENS:
                criarEmbalagens();
                clearOpcoes();
                break;
            case ITEM_EMBALAGENS_PRODUCAO_OS:
                buildEmbProducaoOS();
                clearOpcoes();
                break;
            case ITEM_LIMPAR_TODAS_EMBALAGENS:
                clearEmbalagens();
                clearOpcoes();
                break;
            case ITEM_ATIVAR_TECLADO:
                iniciarOuvinteEvento();
                clearOpcoes();
                break;
            case ITEM_PACKING_LIST:
                adicionarPackingList();
                clearOpcoes();
                break;
        }
    }

    /**
     * Opens the box dialog seeded with the current boxes and merges what it returns, sorted by
     * number. Needs an order and a status that allows box changes. Afterwards the order field is
     * locked when boxes exist and a draft is saved through saveTempExp.
     */
    private void criarEmbalagens() {
        if (pnlPedido.getCurrentObject() == null) {
            return;
        }
        if (!isValidAlterarEmb()) {
            return;
        }
        // addRows appends the table's existing boxes to the returned list and sorts it, so the
        // dialog must return a mutable list.
        List emb = InformarEmbalagensFrame.showDialog(tblEmbalagens.getObjects());
        addRows(emb, tblEmbalagens.getObjects());
        // After addRows, emb also holds the boxes that were already in the table, so this focuses
        // the first row whenever any box exists.
        if (emb.size() > 0) {
            focusEmbalagens(0);
        }
        enableDisablePed();
        saveTempExp();
    }

    /**
     * Lets the user pick production OS packages for the order, adds each as a box unless a box
     * already uses that OS package, and saves a draft.
     */
    private void buildEmbProducaoOS() {
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        if (pedido == null) {
            DialogsHelper.showInfo("Primeiro informe o pedido.");
            return;
        }
        List found = InformarEmbalagensOSFrame.showDialog(pedido);
        processarEmbalagemExpedicao(found);
        saveTempExp();
    }

    /**
     * Matching is against a snapshot taken before the loop, so several incoming boxes that share
     * one OS package, as criarEmbalagemExpedicaoPorPacking creates for a package holding several
     * grades of the order, are all added; only a box already in the table with that package blocks
     * them. An incoming box without an OS package is always added.
     */
    private void processarEmbalagemExpedicao(List<EmbalagemExpedicao> embalagensExpedicao) {
        List<EmbalagemExpedicao> aux = new ArrayList<>(tblEmbalagens.getObjects());
        embalagensExpedicao.forEach(item -> {
            Optional<EmbalagemExpedicao> found = aux.stream().filter(temp -> temp.getEmbalagemProdOS() != null && temp.getEmbalagemProdOS().equals(item.getEmbalagemProdOS())).findFirst();
            if (!found.isPresent()) {
                // The box is appended with the number it already carries; nothing is renumbered.
                tblEmbalagens.addRow(item);
            }
        });
        focusEmbalagens(0);
    }

    /**
     * Clears the box table after confirmation; the order field becomes editable again once the
     * table is empty.
     */
    private void clearEmbalagens() {
        if (!isValidAlterarEmb()) {
            return;
        }
        int op = DialogsHelper.showQuestion("Deseja realmente limpar todas as embalagens?");
        if (op == JOptionPane.OK_OPTION) {
            tblEmbalagens.clear();
        }
        enableDisablePed();
    }

    /**
     * A new shipment belongs to the logged user and starts with the order field editable.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        this.pnlPedido.setReadWriteDontUpdate();
        pnlPedido.manageStateComponents();
    }

    /**
     * Fills the options combo in the order the ITEM_ constants expect, loads the order statuses
     * allowed for the user's group, and refuses to open without statuses or billing options, which
     * several actions here read without a null check.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        df.addElement("Criar Embalagens(F11)");
        df.addElement("Pesquisar Embalagens OS");
        df.addElement("Limpar Embalagens");
        df.addElement("Ativar eventos teclado");
        df.addElement("Packing List");
        cmbOpcoes.setModel(df);
        try {
            List lista = SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo());
            // An empty or null status list opens a link to the status screen instead of this
            // frame.
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
    }

    /**
     * Runs on the object built by screenToCurrentObject and checks in order: order, status, items,
     * at least one box, a packaging type on every box, required lots, lot totals, weights,
     * conferred quantities and, for manual checking, the justification. The first failure shows a
     * message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {

        Expedicao vo = (Expedicao) getCurrentObject();
        boolean aux = TextValidation.validateRequired(vo.getPedido());
        if (!aux) {
            DialogsHelper.showError("Informe o pedido.");
            pnlPedido.requestFocus();
            return false;
        }
        aux = TextValidation.validateRequired(vo.getPedido().getSituacaoPedido());
        if (!aux) {
            DialogsHelper.showError("Informe a situação do pedido.");
            cmbSituacaoPedido.requestFocus();
            return false;
        }
        // An order reaching this point without items is reported as a failure that needs support.
        aux = TextValidation.validateRequired(vo.getPedido().getItemPedido());
        if (!aux) {
            DialogsHelper.showError("Falha de segurança. Pedido está sem itens. Entre em contato com o suporte.");
            return false;
        }
        aux = vo.getEmbalagemExpedicao().size() > 0;
        if (!aux) {
            DialogsHelper.showError("Informe ao menos uma embalagem.");
            return false;
        }
        // Every box needs a packaging type; the message names the box by its number.
        for (EmbalagemExpedicao emb : vo.getEmbalagemExpedicao()) {
            aux = TextValidation.validateRequired(emb.getEmbalagem());
            if (!aux) {
                DialogsHelper.showError("Informe o tipo de embalagem para a embalagem " + emb.getNrEmbalagem());
                return false;
            }
        }

        // When the billing option blocks shipping without lots, every grade of each product with
        // loteUnico 0 needs at least one lot; products with another loteUnico value skip this
        // check.
        if (StaticObjects.getOpcoesFaturamento().getBloquearExpedicaoSemLoteFabricacao() != null
                && StaticObjects.getOpcoesFaturamento().getBloquearExpedicaoSemLoteFabricacao() == 1) {
            for (ItemPedido i : vo.getPedido().getItemPedido()) {
                if (i.getProduto().getLoteUnico() == 0) {
                    for (GradeItemPedido g : i.getGradeItemPedido()) {
                        if (g.getLotesFabricacao() == null || g.getLotesFabricacao().isEmpty()) {
                            DialogsHelper.showError("Informe os lotes de fabricação para todos os itens do pedido! Produto: " + i.getProduto());
                            return false;
                        }
                    }
                }
            }
        }
        // Grades with lots must have lot quantities summing to the grade quantity within 0.01.
        // Example: grade 10 with lots 6 and 3.995 sums to 9.995, a gap of 0.005, accepted; lots 6
        // and 3.9 leave a gap of 0.1 and are refused.
        for (ItemPedido item : vo.getPedido().getItemPedido()) {
            for (GradeItemPedido gr : item.getGradeItemPedido()) {
                if (gr.getLotesFabricacao().isEmpty()) {
                    continue;
                }
                double qtdTotal = gr.getLotesFabricacao().stream().mapToDouble((lote) -> lote.getQuantidade()).sum();
                if (Math.abs(qtdTotal - gr.getQuantidade()) > 0.01) {
                    DialogsHelper.showError("A soma da quantidade dos lotes de fabricação deve ser igual a quantidade da grade! Verifique o produto: " + item.getProduto());
                    return false;
                }
            }
        }

        // A weight mismatch is only a warning: confirming sets aux back to true and the remaining
        // checks still run.
        aux = validarPesos(vo);
        if (!aux) {
            int op = DialogsHelper.showQuestion("O peso do pedido não confere com o informado da expedição. Continuar por sua conta e risco?");
            if (op != JOptionPane.OK_OPTION) {
                return false;
            }
            aux = true;
        }
        // Over-conferred products block saving; shortfalls do not.
        if (!validarQtdConferida()) {
            return false;
        }

        // CHECA JUSTIFICATIVA PARA CONFERENCIA
        if (vo.getTipoConferencia() == 3) {
            // Manual checking needs a justification, since it marks the shipment conferred without
            // sealed boxes.
            aux = TextValidation.validateRequired(vo.getJustificativa());
            if (!aux) {
                DialogsHelper.showError("Campo justificativa para conferencia manual é obrigatório.");
                return false;
            }
        }
        return aux;
    }

    /**
     * Compares the sum of box net weights with the order's total weight after rounding both to two
     * decimals. Example: boxes of 4.004 and 5.996 give 10.0 and match an order of 10.00; boxes of
     * 4.0 and 5.9 give 9.9 and do not.
     */
    private boolean validarPesos(Expedicao vo) {
        Double pesoLiquidoTotal = 0d;
        for (Object o : vo.getEmbalagemExpedicao()) {
            EmbalagemExpedicao v = (EmbalagemExpedicao) o;
            pesoLiquidoTotal += v.getPesoLiquido();
        }
        Double pesoLiquidoTotalPed = vo.getPedido().getPesoTotal();
        pesoLiquidoTotal = ContatoFormatUtil.arrredondarNumero(pesoLiquidoTotal, 2);
        pesoLiquidoTotalPed = ContatoFormatUtil.arrredondarNumero(pesoLiquidoTotalPed, 2);
        if (!pesoLiquidoTotal.equals(pesoLiquidoTotalPed)) {
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the event source; the sources are distinct components, so each event runs one
     * handler.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemoverEmbalagem)) {
            removerEmbalagem();
        }
        if (e.getSource().equals(btnRemoverItem)) {
            removerItem();
        }
        if (e.getSource().equals(btnRemoverQuantidade)) {
            removerQuantidadeItem();
        }
        if (e.getSource().equals(btnAdicionarEmbalagem)) {
            adicionarEmbalagem();
        }
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        }
        if (e.getSource().equals(btnImprimir)) {
            imprimirEmbalagem();
        }
        if (e.getSource().equals(txtCodigo)) {
            findItemByCodigoBarras();
        }
        // The toggle has already flipped when its action fires, so its new state says whether to
        // start or finish checking.
        if (e.getSource().equals(btnIniciarConferencia)) {
            iniciarTerminarConf(btnIniciarConferencia.isSelected());
        }
    }

    /**
     * Order matters: recalcEmbalagens refreshes box weights, recalcResumoItensConfExp rebuilds the
     * per-product totals that canAddGrade and the status use, and recalcResumoExp then adds the
     * refreshed boxes into the summary fields.
     */
    private void recalcDados() {
        recalcEmbalagens();
        recalcResumoItensConfExp();
        recalcResumoExp();
    }

    /**
     * Fills both summary panels: order totals come straight from the order, shipment totals are
     * sums over every box. Without an order nothing is updated.
     */
    private void recalcResumoExp() {
        //PESO E VOLUME PEDIDO
        Pedido p = (Pedido) pnlPedido.getCurrentObject();
        if (p == null) {
            return;
        }
        // Weight, volume, quantity and item count of the order as the order itself reports them.
        double pesoTotalPed = p.getPesoTotal();
        double volTotalPed = p.getVolumeTotal();
        double qtdTotalItens = p.getQtdeTotalItens();
        Integer nrItens = p.getNrTotalItens();
        //PESO E VOLUME EMBALAGENS
        double pesoTotalExp = 0.0;
        double volTotalExp = 0.0;
        double pesoTotalLiqExp = 0.0;
        double volUtilTotalExp = 0.0;
        double qtdTotalItensExp = 0.0;
        Integer nrItensExp = 0;
        List<EmbalagemExpedicao> embs = tblEmbalagens.getObjects();
        for (EmbalagemExpedicao emb : embs) {
            // A box without a packaging type may have no gross weight or volume yet.
            pesoTotalExp += emb.getPesoBruto() != null ? emb.getPesoBruto() : 0.0;
            volTotalExp += emb.getVolume() != null ? emb.getVolume() : 0.0;
            volUtilTotalExp += emb.getVolumeUtilizado();
            pesoTotalLiqExp += emb.getPesoLiquido();
            for (ItemEmbalagemExpedicao item : emb.getItemEmbalagemExpedicao()) {
                qtdTotalItensExp += item.getQuantidade();
            }
            // Counts item rows, not units: a box with one row of 12 units adds 1 here and 12 to
            // the quantity total.
            nrItensExp += emb.getItemEmbalagemExpedicao().size();
        }
        txtPesoPedido.setDouble(pesoTotalPed);
        txtVolumePedido.setDouble(volTotalPed);
        txtQuantidadePedido.setDouble(qtdTotalItens);
        txtNrItensPedido.setInteger(nrItens);
        txtPesoBrutoExpedicao.setDouble(pesoTotalExp);
        txtPesoLiquidoExpedicao.setDouble(pesoTotalLiqExp);
        txtVolumeExpedicao.setDouble(volTotalExp);
        txtVolumeUtilExpedicao.setDouble(volUtilTotalExp);
        txtQuantidadeExpedicao.setDouble(qtdTotalItensExp);
        txtNrItensExpedicao.setInteger(nrItensExp);
    }

    /**
     * Rebuilds the summary from scratch on every call: one entry per distinct product of the
     * order, ordered quantity summed over the order items of that product, conferred quantity
     * summed over all box items of that product. Entries keep the order of first appearance, and
     * earlier entry objects are not reused.
     */
    private void recalcResumoItensConfExp() {
        Pedido p = (Pedido) pnlPedido.getCurrentObject();
        if (p == null) {
            return;
        }
        List<EmbalagemExpedicao> emb = tblEmbalagens.getObjects();
        List<ItemConfPedExped> map = new LinkedList<>();
        for (ItemPedido i : p.getItemPedido()) {
            // A product that appears in several order items shares one entry, found by product
            // equality.
            ItemConfPedExped currentI = getCurrentItemProd(i.getProduto(), map);
            if (currentI == null) {
                currentI = new ItemConfPedExped();
                currentI.setProduto(i.getProduto());
                map.add(currentI);
            }
            // setQtdConferidaItem recomputes the conferred total from all boxes each time, so a
            // product in two order items of 4 and 6 gets quantity 10 and its boxes are counted
            // once, not twice. The call also rewrites every box's weights.
            currentI.setQuantidade(currentI.getQuantidade() + i.getQuantidadeTotal());
            setQtdConferidaItem(currentI, emb);
            setGrades(i.getGradeItemPedido(), currentI, emb);
        }
        tblProdItensPedido.addRows(map, false);
    }

    /**
     * Adds or updates one grade entry per distinct grade-color under the product entry. Quantities
     * of order grades sharing a grade-color add up, while the linked order grade stays the first
     * one seen.
     */
    private void setGrades(List<GradeItemPedido> grades, ItemConfPedExped currentI, List<EmbalagemExpedicao> emb) {
        List<ItemConfPedExpedGrade> gr = currentI.getGrades();
        for (GradeItemPedido grade : grades) {
            ItemConfPedExpedGrade hGrade = getCurrentG(grade.getGradeCor(), gr);
            if (hGrade == null) {
                hGrade = new ItemConfPedExpedGrade();
                hGrade.setGradeCor(grade.getGradeCor());
                hGrade.setGradeItemPedido(grade);
                gr.add(hGrade);
            }
            // Example: two order grades with the same grade-color, 3 and 5, give an entry quantity
            // of 8; its conferred quantity is that grade-color's total across all boxes.
            hGrade.setQuantidade(hGrade.getQuantidade() + grade.getQuantidade());
            setQtdConferidaItemGrade(hGrade, emb);
        }
    }

    /**
     * Linear search by product equality; null when the product has no entry yet.
     */
    private ItemConfPedExped getCurrentItemProd(Produto p, List<ItemConfPedExped> map) {
        Optional<ItemConfPedExped> found = map.stream().filter(item -> item.getProduto().equals(p)).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Same search for grade entries, by grade-color equality.
     */
    private ItemConfPedExpedGrade getCurrentG(GradeCor gc, List<ItemConfPedExpedGrade> map) {
        Optional<ItemConfPedExpedGrade> found = map.stream().filter(item -> item.getGradeCor().equals(gc)).findFirst();
        return found.isPresent() ? found.get() : null;
    }

    /**
     * Conferred quantity of one grade-color: every box item with an equal grade-color adds its
     * quantity, whichever box holds it.
     */
    private void setQtdConferidaItemGrade(ItemConfPedExpedGrade currentI, List<EmbalagemExpedicao> emb) {
        GradeCor gradeCor = currentI.getGradeCor();
        double sum = 0.0;
        double qtd = currentI.getQuantidade();
        for (EmbalagemExpedicao e : emb) {
            for (ItemEmbalagemExpedicao item : e.getItemEmbalagemExpedicao()) {
                if (item.getGradeCor().equals(gradeCor)) {
                    sum += item.getQuantidade();
                }
            }
        }
        currentI.setQuantidadeConf(sum);
    }

    /**
     * Sums, across all boxes, the quantity of items whose product is p. As a side effect it also
     * rewrites every box's net weight, gross weight and volume unless opcaoCaixa is 1. Without a
     * packaging type, gross weight and volume keep their previous values.
     */
    private void setQtdConferidaItem(ItemConfPedExped currentI, List<EmbalagemExpedicao> emb) {
        // The sum counts only items of product p, but the weight and volume totals below count
        // every item of the box.
        Produto p = currentI.getProduto();
        double sum = 0.0;
        for (EmbalagemExpedicao e : emb) {
            double pesoLiq = 0.0;
            double volumeUtilizado = 0.0;
            for (ItemEmbalagemExpedicao item : e.getItemEmbalagemExpedicao()) {
                if (item.getGradeCor().getProdutoGrade().getProduto().equals(p)) {
                    sum += item.getQuantidade();
                }
                pesoLiq += item.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * item.getQuantidade();
                volumeUtilizado += item.getGradeCor().getProdutoGrade().getProduto().getVolume() * item.getQuantidade();
            }
            // Boxes with opcaoCaixa 1 keep the weights and volumes already stored on them;
            // processCompoenentsAcordoEmb also disables scanning for that option.
            if (e.getOpcaoCaixa() != 1) {
                e.setPesoLiquido(pesoLiq);
                if (e.getEmbalagem() != null) {
                    e.setPesoBruto(pesoLiq + e.getEmbalagem().getPeso());
                    e.setVolume(e.getEmbalagem().getVolume());
                }
                e.setVolumeUtilizado(volumeUtilizado);
            }
        }
        currentI.setQuantidadeConf(sum);
    }

    /**
     * For each box whose opcaoCaixa is not 1: net weight is unit weight times quantity summed over
     * items, gross weight is net plus the packaging's own weight, and used volume is unit volume
     * times quantity. Example: 3 units of 0.5 and 2 of 1.2 in packaging weighing 0.3 give net 3.9
     * and gross 4.2. Without packaging, gross weight and volume keep their old values.
     */
    private void recalcEmbalagens() {
        List<EmbalagemExpedicao> emb = tblEmbalagens.getObjects();
        for (EmbalagemExpedicao emb1 : emb) {
            double pesoItens = 0.0;
            double volItens = 0.0;
            if (emb1.getOpcaoCaixa() != 1) {
                for (ItemEmbalagemExpedicao item : emb1.getItemEmbalagemExpedicao()) {
                    pesoItens += item.getQuantidade() * item.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario();
                    volItens += item.getQuantidade() * item.getGradeCor().getProdutoGrade().getProduto().getVolume();
                }
                emb1.setPesoLiquido(pesoItens);
                if (emb1.getEmbalagem() != null) {
                    emb1.setPesoBruto(pesoItens + emb1.getEmbalagem().getPeso());
                    emb1.setVolume(emb1.getEmbalagem().getVolume());
                }
                emb1.setVolumeUtilizado(volItens);
            }
        }
        // Repaints so the box table shows the new weights without a model change event.
        tblEmbalagens.repaint();
    }

    /**
     * Creates one empty box numbered after the current highest, stamped with the logged user and
     * the current time, using the default box option and packaging from the billing options.
     * Nothing is saved here.
     */
    private void adicionarEmbalagem() {
        if (!isValidAlterarEmb()) {
            return;
        }
        if (pnlPedido.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o pedido.");
            return;
        }
        EmbalagemExpedicao e = new EmbalagemExpedicao();
        e.setUsuario(StaticObjects.getUsuario());
        e.setDataConferencia(new Date());
        e.setNrEmbalagem(getNextNrEmbalagem());
        e.setOpcaoCaixa(StaticObjects.getOpcoesFaturamento().getOpcaoVolume());
        e.setEmbalagem(StaticObjects.getOpcoesFaturamento().getEmbalagem());
        // addRows adds to the list it receives, so the fixed-size Arrays.asList is wrapped in an
        // ArrayList.
        addRows(new ArrayList<>(Arrays.asList(e)), tblEmbalagens.getObjects());
    }

    /**
     * Lets the user pick any grade-color of the order, sorted by product name then color name, and
     * adds it to the selected box as a new row. No ordered or conferred quantity is checked here;
     * the check runs when column 5 is edited.
     */
    private void adicionarItem() {

        Pedido p = (Pedido) pnlPedido.getCurrentObject();
        EmbalagemExpedicao emb = getSelectedEmbExpedicao();
        if (p == null) {
            DialogsHelper.showInfo("Informe um pedido.");
            return;
        }
        if (emb == null) {
            DialogsHelper.showInfo("Selecione uma embalagem.");
            return;
        }
        // A set so that a grade-color present in several order items is offered once.
        Set<GradeCor> grades = new HashSet<>();
        for (ItemPedido i : p.getItemPedido()) {
            for (GradeItemPedido gr : i.getGradeItemPedido()) {
                grades.add(gr.getGradeCor());
            }
        }
        List temp = new ArrayList(grades);
        Collections.sort(temp, new Comparator<GradeCor>() {
            @Override
            public int compare(GradeCor o1, GradeCor o2) {
                // The sort key is the product name followed directly by the color name.
                String first = o1.getProdutoGrade().getProduto().getNome() + o1.getCor().getNome();
                String second = o2.getProdutoGrade().getProduto().getNome() + o2.getCor().getNome();
                return first.compareTo(second);
            }
        });
        GradeCor sel = (GradeCor) DialogsHelper.showInputDialog("Selecione uma Grade/Produto", "", temp.toArray());
        if (sel == null) {
            return;
        }
        ItemEmbalagemExpedicao item = new ItemEmbalagemExpedicao();
        item.setGradeCor(sel);
        item.setEmbalagemExpedicao(emb);
        emb.getItemEmbalagemExpedicao().add(item);
        tblItensEmbalagem.addRows(emb.getItemEmbalagemExpedicao(), false);
    }

    /**
     * Highest box number plus one, so 1 for an empty table.
     */
    private Integer getNextNrEmbalagem() {
        return getMaxNrEmbalagem() + 1;
    }

    /**
     * Highest box number in the table, or 0 when it is empty. Numbers need not be contiguous, so
     * this differs from the row count after removals without renumbering.
     */
    private Integer getMaxNrEmbalagem() {
        List<EmbalagemExpedicao> embs = tblEmbalagens.getObjects();
        Optional<EmbalagemExpedicao> found = embs.stream().max((o1, o2) -> o1.getNrEmbalagem().compareTo(o2.getNrEmbalagem()));
        return found.isPresent() ? found.get().getNrEmbalagem() : 0;
    }

    /**
     * Removes the selected box according to the billing option: 0 shifts every higher number down
     * by one (removing 2 from 1,2,3,4 leaves 1,2,3), 2 allows removing only the box with the
     * highest number, and 1 or any other value removes without renumbering.
     */
    private void removerEmbalagem() {
        if (!isValidAlterarEmb()) {
            return;
        }
        List<EmbalagemExpedicao> embs = tblEmbalagens.getObjects();
        EmbalagemExpedicao sel = (EmbalagemExpedicao) tblEmbalagens.getSelectedObject();
        if (sel == null) {
            return;
        }
        int nrCaixa = sel.getNrEmbalagem();
        if (StaticObjects.getOpcoesFaturamento().getOpcaoRemoverCaixaExp() == 0) {
            embs.forEach(item -> {
                if (item.getNrEmbalagem() > nrCaixa) {
                    item.setNrEmbalagem(item.getNrEmbalagem() - 1);
                }
            });
        } else if (StaticObjects.getOpcoesFaturamento().getOpcaoRemoverCaixaExp() == 2) {
            int maxNrCaixa = getMaxNrEmbalagem();
            if (maxNrCaixa != nrCaixa) {
                DialogsHelper.showInfo("So é possível remover a última embalagem.");
                return;
            }
        } else if (StaticObjects.getOpcoesFaturamento().getOpcaoRemoverCaixaExp() == 1) {

        }
        // Deletes the selected row from the table model, then recalculates totals and status
        // inputs.
        tblEmbalagens.deleteSelectedRowsFromStandardTableModel(false);
        recalcDados();
    }

    /**
     * Deletes the selected item rows and recalculates.
     */
    private void removerItem() {
        tblItensEmbalagem.deleteSelectedRowsFromStandardTableModel(false);
        recalcDados();
    }

    /**
     * Saves the current box first so it can carry an identifier, then prints a label from the BI
     * configured in the billing options with the box and the default company and user parameters
     * as data. Printer type 1 sends it to the named printer; 0, null or any other value uses the
     * standard print call.
     */
    private void imprimirEmbalagem() {

        saveSelEmbalagem();

        EmbalagemExpedicao emb = getSelectedEmbExpedicao();
        if (emb == null) {
            DialogsHelper.showInfo("Selecione uma embalagem.");
            return;
        }
        // A box that was never saved has no identifier and cannot get a label.
        if (emb.getIdentificador() == null) {
            DialogsHelper.showInfo("Embalagem nao foi salva.");
            return;
        }
        BusinessIntelligence bi = StaticObjects.getOpcoesFaturamento().getBusIntelligenceEtqExp();
        if (bi == null) {
            DialogsHelper.showInfo("Informe o BI em Opções Faturamento.");
            return;
        }
        CoreRequestContext r = new CoreRequestContext();
        try {

            HashMap h = new HashMap<>();

            // Registers the box and default parameters as additional data for this BI before the
            // PDF is generated.
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{emb, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});

            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
            if (bi.getTipoImpressora() != null && 0 == bi.getTipoImpressora()) {
                ContatoOpenToolsUtilities.printFile(out.getJasperPrint());
            } else if (bi.getTipoImpressora() != null && 1 == bi.getTipoImpressora()) {
                ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
            } else {
                ContatoOpenToolsUtilities.printFile(out.getJasperPrint());
            }
        } catch (Exception ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + ex.getMessage());
        }
    }

    /**
     * Returns 0 at the first box whose sealed flag is 0 and 1 otherwise, so an empty box list also
     * counts as conferred.
     */
    private Short getExpedicaoConferida(Expedicao vo) {
        for (Object o : vo.getEmbalagemExpedicao()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            if (e.getLacraEmbalagem() == 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Enables the scan controls only for a selected box that is not sealed and mirrors the sealed
     * flag in the checkbox. Then the box option narrows them: 1 disables barcode and quantity,
     * leaving manual item add; 0 disables manual add and quantity and sets quantity to 1 per scan;
     * 2 disables only manual add.
     */
    private void processCompoenentsAcordoEmb(EmbalagemExpedicao sel) {
        boolean b = false;
        if (sel != null) {
            b = true;
        }
        if (sel != null && sel.getLacraEmbalagem() == 1) {
            b = false;
            chcEmbalagemLacrada.setSelected(true);
        } else {
            chcEmbalagemLacrada.setSelected(false);
        }
        txtQuantidade.setEnabled(b);
        txtCodigo.setEnabled(b);
        btnAdicionarItem.setEnabled(b);
        btnRemoverItem.setEnabled(b);
        btnRemoverQuantidade.setEnabled(b);
        if (sel == null) {
            return;
        }
        if (sel.getOpcaoCaixa() == 1) {
            txtQuantidade.setEnabled(false);
            txtCodigo.setEnabled(false);
        } else if (sel.getOpcaoCaixa() == 0) {
            btnAdicionarItem.setEnabled(false);
            txtQuantidade.setEnabled(false);
            txtQuantidade.setInteger(1);
        } else if (sel.getOpcaoCaixa() == 2) {
            btnAdicionarItem.setEnabled(false);
        }
    }

    /**
     * Tries the scanned code, in order, as a grade-color barcode of an ordered product, a unique
     * grade barcode, a product barcode and a production package barcode; the first match wins. A
     * match beeps, a miss shows a message, and either way the field is cleared and the quantity
     * reset to 1. Errors from addGrade, such as over-conferring, reach the catch and are shown.
     */
    private void findItemByCodigoBarras() {
        try {
            String codigoBarra = txtCodigo.getText();
            if (codigoBarra == null || codigoBarra.length() == 0) {
                return;
            }
            boolean aux = findByGradeCor(codigoBarra);
            if (!aux) {
                aux = findByGradeCorUnica(codigoBarra);
            }
            if (!aux) {
                aux = findByProduto(codigoBarra);
            }
            if (!aux) {
                aux = findEmbalagemProducao(codigoBarra);
            }
            if (!aux) {
                DialogsHelper.showQuestionNotFocusable("Nenhum item encontrado/sem conferir com o código de barras " + codigoBarra);
            } else {
                Toolkit.getDefaultToolkit().beep();
            }
            txtCodigo.clear();
            txtQuantidade.setInteger(1);
            atualizarStatusExpedicao();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showQuestionNotFocusable(ex.getMessage());
        }
    }

    /**
     * Codes over 20 characters are skipped. Adds every item of a production package to the
     * selected box in one step, only when checking has started, the box is empty and no box
     * already holds this package. All items are checked before any is added, so a failure adds
     * nothing.
     */
    private boolean findEmbalagemProducao(String codigoBarra) throws ExceptionService {
        if (codigoBarra == null || codigoBarra.length() > 20) {
            return false;
        }
        EmbalagemProducao vo = (EmbalagemProducao) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getEmbalagemProducaoDAO(), "codigoBarras", codigoBarra, 0);
        if (vo == null) {
            return false;
        }
        EmbalagemExpedicao sel = getSelectedEmbExpedicao();
        if (sel == null) {
            return false;
        }

        if (embalagemAdicionada(vo)) {
            DialogsHelper.showQuestionNotFocusable("Embalagem de produção já adicionada.");
            return false;
        }

        if (!btnIniciarConferencia.isSelected()) {
            DialogsHelper.showQuestionNotFocusable("Pressione iniciar conferencia.");
            return false;
        }

        if (tblItensEmbalagem.getObjects().size() > 0) {
            DialogsHelper.showQuestionNotFocusable("Esta embalagem já possui itens.");
            return false;
        }

        // The quantity checked for each item is the package's total for that item's product across
        // its grades. Example: a package with 4 red and 6 blue of one product, ordered 12 and
        // conferred 5, checks 5 + 10 = 15 and is refused.
        for (ItemEmbalagemProducao i : vo.getItemEmbalagemProducao()) {
            double qtdProduto = 0.0;
            for (ItemEmbalagemProducao outro : vo.getItemEmbalagemProducao()) {
                if (outro.getGradeCor().getProdutoGrade().getProduto().equals(i.getGradeCor().getProdutoGrade().getProduto())) {
                    qtdProduto += outro.getQuantidade();
                }
            }
            if (!canAddGrade(i.getGradeCor(), qtdProduto)) {
                throw new ExceptionService("Produto/Grade já conferido ou não faz parte do pedido " + i.getGradeCor().getProdutoGrade().getProduto() + " - " + i.getGradeCor().getCor().getNome());
            }
        }
        for (ItemEmbalagemProducao i : vo.getItemEmbalagemProducao()) {
            // intValue drops the fractional part of each package quantity before it is added.
            addGrade(i.getGradeCor(), i.getQuantidade().intValue(), false);
        }
        // Linking the package marks it as used, which embalagemAdicionada checks on later scans;
        // ending checking saves this box and proximaEmbalagem opens the next one.
        sel.setEmbalagemProducao(vo);
        iniciarTerminarConf(false);
        proximaEmbalagem();
        DialogsHelper.showInfo("Embalagem adicionada.");
        return true;
    }

    /**
     * Compares the code case-insensitively with the barcode of each grade in the summary, so only
     * grades of ordered products match; the typed quantity goes to the selected box by exact
     * grade-color.
     */
    private boolean findByGradeCor(String codigoBarra) throws ExceptionService {
        List<ItemConfPedExped> itens = tblProdItensPedido.getObjects();
        for (ItemConfPedExped iten : itens) {
            for (ItemConfPedExpedGrade grade : iten.getGrades()) {
                if (codigoBarra.equalsIgnoreCase(grade.getGradeCor().getCodigoBarras())) {
                    addGrade(grade.getGradeCor(), txtQuantidade.getInteger(), false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Used only for codes of at most 13 characters and when the barcode type option is not 0 (null
     * counts as allowed). The grade-color is looked up by barcode, then added only when its
     * product is in the order and the typed quantity fits; a failed lookup is logged and treated
     * as no match.
     */
    private boolean findByGradeCorUnica(String codigoBarra) throws ExceptionService {
        if (codigoBarra == null || codigoBarra.length() > 13) {
            return false;
        }
        if (StaticObjects.getOpcoesFaturamento().getTipoCodigoBarras() != null && StaticObjects.getOpcoesFaturamento().getTipoCodigoBarras().equals((short) 0)) {
            return false;
        }
        try {
            GradeCor g = ProdutoUtilities.findGradeCorCodigoBarras(codigoBarra);
            if (g == null) {
                return false;
            }
            List<ItemConfPedExped> itens = tblProdItensPedido.getObjects();
            for (ItemConfPedExped iten : itens) {
                if (iten.getProduto().equals(g.getProdutoGrade().getProduto()) && canAddGrade(g, txtQuantidade.getInteger())) {
                    // isGradePrincipal true makes addGrade add to any existing row of the same
                    // product, whatever its color.
                    addGrade(g, txtQuantidade.getInteger(), true);
                    return true;
                }
            }
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
        }
        return false;
    }

    /**
     * Codes of up to 25 characters are compared with the product's own barcodes; a hit adds the
     * typed quantity to the product's first grade entry in the summary. A product with no grade
     * entry raises an error that findItemByCodigoBarras shows.
     */
    private boolean findByProduto(String codigoBarra) throws ExceptionService {
        if (codigoBarra == null || codigoBarra.length() > 25) {
            return false;
        }
        List<ItemConfPedExped> itens = tblProdItensPedido.getObjects();
        for (ItemConfPedExped iten : itens) {
            for (CodigoBarras cod : iten.getProduto().getCodigoBarras()) {
                if (codigoBarra.equalsIgnoreCase(cod.getCodigoBarras())) {
                    if (iten.getGrades().size() > 0) {
                        ItemConfPedExpedGrade gr = (ItemConfPedExpedGrade) iten.getGrades().get(0);
                        addGrade(gr.getGradeCor(), txtQuantidade.getInteger(), false);
                        return true;
                    } else {
                        throw new ExceptionService("Foi encontrado o produto " + iten.getProduto() + ", porem o mesmo não possui grades.");
                    }
                }
            }
        }
        return false;
    }

    /**
     * Central add path for scans: needs a selected box, a product that is in the order and room
     * under the ordered total, then adds qtd to a matching row or a new one, refreshes the item
     * table and recalculates. With isGradePrincipal false the row is matched by exact grade-color,
     * with true by product only.
     */
    private void addGrade(GradeCor grade, Integer qtd, Boolean isGradePrincipal) throws ExceptionService {
        EmbalagemExpedicao sel = getSelectedEmbExpedicao();
        if (sel == null) {
            throw new ExceptionService("Primeiro, selecione uma embalagem expedição.");
        }
        if (!canAddGradeFazPartePed(grade)) {
            throw new ExceptionService("Produto/Grade não faz parte do pedido " + grade.getProdutoGrade().getProduto() + " - " + grade.getCor().getNome());
        }
        // Example: ordered 12 and conferred 10, adding 2 passes (12 is not above 12) and adding 3
        // is refused.
        if (!canAddGrade(grade, qtd)) {
            throw new ExceptionService("Produto/Grade já conferido " + grade.getProdutoGrade().getProduto() + " - " + grade.getCor().getNome());
        }
        ItemEmbalagemExpedicao found;
        if (!isGradePrincipal) {
            Optional<ItemEmbalagemExpedicao> item = sel.getItemEmbalagemExpedicao().stream().filter((i) -> (i.getGradeCor().equals(grade))).findFirst();
            if (!item.isPresent()) {
                found = new ItemEmbalagemExpedicao();
                found.setGradeCor(grade);
                found.setEmbalagemExpedicao(sel);
                sel.getItemEmbalagemExpedicao().add(found);
            } else {
                found = item.get();
            }
        } else {
            Optional<ItemEmbalagemExpedicao> item = sel.getItemEmbalagemExpedicao().stream().filter((i) -> (i.getGradeCor().getProdutoGrade().getProduto().equals(grade.getProdutoGrade().getProduto()))).findFirst();
            if (!item.isPresent()) {
                found = new ItemEmbalagemExpedicao();
                found.setGradeCor(grade);
                found.setEmbalagemExpedicao(sel);
                sel.getItemEmbalagemExpedicao().add(found);
            } else {
                found = item.get();
            }
        }
        found.setQuantidade(found.getQuantidade() + qtd);
        tblItensEmbalagem.addRows(sel.getItemEmbalagemExpedicao(), false);
        recalcDados();
    }

    /**
     * Matches by product only, ignoring color, so every check built on it works on product totals.
     */
    private ItemConfPedExped getItemResExpedicao(GradeCor grade) {
        List<ItemConfPedExped> aux = tblProdItensPedido.getObjects();
        for (ItemConfPedExped item : aux) {
            if (item.getProduto().equals(grade.getProdutoGrade().getProduto())) {
                return item;
            }
        }
        return null;
    }

    /**
     * True when the product's conferred total plus qtd stays within its ordered total, and also
     * when the product has no summary entry; canAddGradeFazPartePed covers that case separately. A
     * negative qtd lowers the sum, so reductions pass whenever the result fits.
     */
    private boolean canAddGrade(GradeCor grade, double qtd) {
        tblProdItensPedido.getObjects();
        ItemConfPedExped found = getItemResExpedicao(grade);
        if (found != null) {
            return (found.getQuantidadeConf() + qtd <= found.getQuantidade());
        }
        return true;
    }

    /**
     * True only when some summary entry has the grade-color's product.
     */
    private boolean canAddGradeFazPartePed(GradeCor grade) {
        List<ItemConfPedExped> aux = tblProdItensPedido.getObjects();
        boolean found = false;
        for (ItemConfPedExped item : aux) {
            if (item.getProduto().equals(grade.getProdutoGrade().getProduto())) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Before editing a saved shipment the order is checked again against the shipment's user and
     * the logged user, and the summary is rebuilt so quantity checks start from the current box
     * contents.
     */
    @Override
    public void editAction() throws ExceptionService {
        Expedicao e = (Expedicao) currentObject;
        validarSitPedido(e.getPedido(), e.getUsuario());
        recalcResumoItensConfExp();
    }

    /**
     * Looks up a saved shipment for the order as a unique result; null means none exists.
     */
    private Expedicao pedidoJaExpedido(Pedido newO) throws ExceptionService {
        Expedicao ex = (Expedicao) Service.simpleFindByCriteriaUniqueResult(getDAO(), "pedido", newO, 0);
        return ex;
    }

    /**
     * Pushes an event queue that dispatches each event normally and afterwards, for key releases
     * while an ExpedicaoNovaFrame is the body panel's content, runs processKey. Calling it again,
     * as the options entry does, pushes another queue on top.
     */
    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (!(event instanceof KeyEvent)) {
                    return;
                }
                // 402 is KeyEvent.KEY_RELEASED, so each shortcut fires once per key release and
                // the key press itself is left to the focused component.
                if (event.getID() != 402) {
                    return;
                }
                if (MainFrame.getInstance().getBodyPanel() != null) {
                    // The check is by type, so this instance handles keys whenever any
                    // ExpedicaoNovaFrame is the body content.
                    if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ExpedicaoNovaFrame) {
                        processKey((KeyEvent) event);
                    }
                }
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * F1 toggles checking of the current box, F2 and F3 focus the barcode and quantity fields when
     * enabled, F4 focuses the box table, F5 seals or unseals, F6 and F7 move to the previous or
     * next box, F8 focuses items, F9 removes quantity, F10 opens options, F11 creates boxes and
     * F12 prints.
     */
    private void processKey(KeyEvent evt) {
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F1:
                // The key does not click the button, so its state is flipped here before starting
                // or finishing checking.
                boolean aux = btnIniciarConferencia.isSelected();
                aux = !aux;
                btnIniciarConferencia.setSelected(aux);
                iniciarTerminarConf(aux);
                break;
            case KeyEvent.VK_F2:
                if (txtCodigo.isEnabled()) {
                    txtCodigo.requestFocus();
                }
                break;
            case KeyEvent.VK_F3:
                if (txtQuantidade.isEnabled()) {
                    txtQuantidade.requestFocus();
                }
                break;
            case KeyEvent.VK_F4:
                focusEmbalagens(rowCurrentEmbExp);
                break;
            case KeyEvent.VK_F5:
                lacrarDeslacrarCaixa();
                break;
            case KeyEvent.VK_F6:
                embalagemAnterior();
                break;
            case KeyEvent.VK_F7:
                proximaEmbalagem();
                break;
            case KeyEvent.VK_F8:
                focusItensEmbalagens();
                break;
            case KeyEvent.VK_F9:
                removerQuantidadeItem();
                break;

            case KeyEvent.VK_F10:
                cmbOpcoes.requestFocus();
                showPopup();
                break;
            case KeyEvent.VK_F11:
                criarEmbalagens();
                break;
            case KeyEvent.VK_F12:
                imprimirEmbalagem();
                break;
        }
    }

    /**
     * invokeLater opens the popup after the current key event has been handled.
     */
    private void showPopup() {
        SwingUtilities.invokeLater(() -> {
            cmbOpcoes.showPopup();
        });
    }

    /**
     * invokeLater resets the combo after the current item event has been handled rather than
     * inside it.
     */
    private void clearOpcoes() {
        SwingUtilities.invokeLater(() -> {
            cmbOpcoes.clear();
        });
    }

    /**
     * Selecting the row fires the box selection listener, which saves the box being left and loads
     * this one.
     */
    private void focusEmbalagens(int row) {
        tblEmbalagens.requestFocus();
        tblEmbalagens.setSelectRows(row, row);
    }

    private void focusItensEmbalagens() {
        tblItensEmbalagem.setSelectRows(0, 0);
        tblItensEmbalagem.requestFocus();
    }

    /**
     * Locks the order field once an order has boxes; with no order or no boxes it becomes editable
     * again.
     */
    private void enableDisablePed() {
        if (pnlPedido.getCurrentObject() != null && tblEmbalagens.getObjects().size() > 0) {
            pnlPedido.setReadOnly();
        } else {
            pnlPedido.setReadWrite();
        }
        pnlPedido.manageStateComponents();
    }

    /**
     * Draft save: rebuilds the object from the screen and, when it has an order, a status and a
     * user with a positive identifier, saves it through the DAO and shows the result so new
     * identifiers appear. isValidBeforeSave and the service used by confirmAction are not
     * involved, and errors are only logged.
     */
    private void saveTempExp() {
        try {
            screenToCurrentObject();
            if (isValidSaveTempExp()) {
                currentObject = Service.simpleSave(getDAO(), currentObject);
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Saves the box at rowCurrentEmbExp on its own and swaps the saved instance into the same row,
     * reporting the outcome in txtCaixa. A box with sealed flag null or 0 gets its check date
     * reset to now on each save; a sealed box keeps its date. It also rebuilds currentObject from
     * the screen each time.
     */
    private void saveSelEmbalagem() {
        if (rowCurrentEmbExp < 0) {
            txtCaixa.setText("Nenhuma caixa selecionada para salvar.");
            return;
        }
        screenToCurrentObject();
        if (isValidSaveTempExp()) {
            EmbalagemExpedicao emb = (EmbalagemExpedicao) tblEmbalagens.getObject(rowCurrentEmbExp);
            if (emb != null) {
                try {
                    if (emb.getLacraEmbalagem() == null || emb.getLacraEmbalagem().equals((short) 0)) {
                        emb.setDataConferencia(new Date());
                    }
                    emb = (EmbalagemExpedicao) Service.simpleSave(getDAO(), emb);
                    // Removing and re-inserting at the same index keeps row order while replacing
                    // the unsaved instance with the one the save returned.
                    Object rem = tblEmbalagens.getObjects().remove(rowCurrentEmbExp);
                    if (rem == null) {
                        DialogsHelper.showInfo("Erro ao remover o item da lista.");
                    }
                    tblEmbalagens.getObjects().add(rowCurrentEmbExp, emb);
                    txtCaixa.setText("Caixa salva " + emb.getNrEmbalagem());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    txtCaixa.setText("Erro ao salvar a caixa.");
                    DialogsHelper.showError("Erro ao salvar a embalagem.\n" + ex.getMessage());
                }
            }
        }
    }

    /**
     * Reports the shipment as complete unless automatic checking is selected and some product
     * still has ordered minus conferred above 0. With manual checking, or an empty summary, it
     * always reports complete.
     */
    private void atualizarStatusExpedicao() {
        List<ItemConfPedExped> itens = tblProdItensPedido.getObjects();
        boolean aux = true;
        for (ItemConfPedExped item : itens) {
            if (rdbConferidaAutomatica.isSelected()) {
                if (item.getQuantidade() - item.getQuantidadeConf() > 0) {
                    aux = false;
                    break;
                }
            }
        }
        if (!aux) {
            lblDadosExpedicao.setText("Pedido não conferido integralmente.");
            lblDadosExpedicao.setForeground(Color.RED);
        } else {
            lblDadosExpedicao.setText("Pedido Conferido integralmente.");
            lblDadosExpedicao.setForeground(Color.BLUE);
        }
    }

    /**
     * Flips the selected box's sealed flag: 1 becomes 0 and any other value becomes 1. Only the
     * table is repainted, so the scan controls keep their state until the box is selected again or
     * a cell is edited.
     */
    private void lacrarDeslacrarCaixa() {
        EmbalagemExpedicao emb = getSelectedEmbExpedicao();
        if (emb == null) {
            return;
        }
        Short lac = emb.getLacraEmbalagem();
        if (lac == 1) {
            lac = 0;
        } else {
            lac = 1;
        }
        emb.setLacraEmbalagem(lac);
        tblEmbalagens.repaint();
    }

    /**
     * Moves to the box with the nearest lower number, wrapping to the last table row when there is
     * none or no box was current. An ongoing check on the old box is ended, which saves it, and
     * checking starts on the new box. Example: boxes 1, 2, 5 with 5 current asks for 4 and lands
     * on 2.
     */
    private void embalagemAnterior() {
        List<EmbalagemExpedicao> embs = tblEmbalagens.getObjects();
        EmbalagemExpedicao emb = (EmbalagemExpedicao) tblEmbalagens.getObject(rowCurrentEmbExp);
        if (btnIniciarConferencia.isSelected()) {
            if (emb != null) {
                iniciarTerminarConf(false);
            }
        }
        if (emb != null) {
            emb = getEmbalagem(emb.getNrEmbalagem() - 1, embs, false);
        }
        if (emb == null) {
            if (embs.isEmpty()) {
                return;
            }
            emb = embs.get(embs.size() - 1);
        }
        selecionarEmb(emb);
        iniciarTerminarConf(true);
    }

    /**
     * Moves to the box with the nearest higher number, wrapping to the first table row past the
     * highest. Example: boxes 1, 2, 5 with 2 current asks for 3; scanning the table, 5 is the
     * first number above 3, so checking moves to box 5.
     */
    private void proximaEmbalagem() {
        List<EmbalagemExpedicao> embs = tblEmbalagens.getObjects();
        EmbalagemExpedicao emb = (EmbalagemExpedicao) tblEmbalagens.getObject(rowCurrentEmbExp);
        if (btnIniciarConferencia.isSelected()) {
            if (emb != null) {
                iniciarTerminarConf(false);
            }
        }
        if (emb != null) {
            emb = getEmbalagem(emb.getNrEmbalagem() + 1, embs, true);
        }
        if (emb == null) {
            if (embs.isEmpty()) {
                return;
            }
            emb = embs.get(0);
        }
        selecionarEmb(emb);
        iniciarTerminarConf(true);
    }

    /**
     * Starting reads the currently selected box, finishing uses the box remembered in
     * rowCurrentEmbExp. Starting collapses the box list, focuses the barcode field and shows the
     * box number; finishing restores the divider to 600 and refocuses the boxes. Both end by
     * saving the box. Without a box the user is told and the toggle is turned off.
     */
    private void iniciarTerminarConf(boolean iniciarConferencia) {
        EmbalagemExpedicao emb = null;
        if (iniciarConferencia) {
            emb = getSelectedEmbExpedicao();
        } else {
            emb = (EmbalagemExpedicao) tblEmbalagens.getObject(rowCurrentEmbExp);
        }
        if (emb == null) {
            DialogsHelper.showInfo("Selecione uma embalagem.");
            this.splitEmbalagens.setDividerLocation(600);
            btnIniciarConferencia.setSelected(false);
            return;
        }
        if (iniciarConferencia) {
            processCompoenentsAcordoEmb(emb);
            this.splitEmbalagens.setDividerLocation(0);
            this.txtCodigo.requestFocus();
            txtCaixa.setText("Caixa " + emb.getNrEmbalagem());
            btnIniciarConferencia.setSelected(true);
        } else {
            this.splitEmbalagens.setDividerLocation(600);
            txtCaixa.setText(null);
            focusEmbalagens(rowCurrentEmbExp);
            btnIniciarConferencia.setSelected(false);
        }
        saveSelEmbalagem();
    }

    /**
     * Returns the box numbered i, or else the first box past i in the scan direction: the table's
     * order when retornarMaior is true, a descending copy when false. Returns null when no box
     * qualifies.
     */
    private EmbalagemExpedicao getEmbalagem(int i, List<EmbalagemExpedicao> embs, boolean retornarMaior) {
        if (!retornarMaior) {
            // For previous, a copy of the list is sorted in descending order, so the table's own
            // list and the order of the table rows stay as they are.
            embs = new ArrayList<>(embs);
            Collections.sort(embs, (o1, o2) -> o2.getNrEmbalagem().compareTo(o1.getNrEmbalagem()));
        }
        for (EmbalagemExpedicao emb : embs) {
            if (emb.getNrEmbalagem().intValue() == i) {
                return emb;
            }
            if (retornarMaior && emb.getNrEmbalagem().intValue() > i) {
                return emb;
            }
            if ((!retornarMaior) && emb.getNrEmbalagem().intValue() < i) {
                return emb;
            }
        }
        return null;
    }

    /**
     * Selects the row whose box has the same number, or row 0 when none matches.
     */
    private void selecionarEmb(EmbalagemExpedicao emb) {
        int j = 0;
        for (int i = 0; i < tblEmbalagens.getObjects().size(); i++) {
            EmbalagemExpedicao aux = (EmbalagemExpedicao) tblEmbalagens.getObject(i);
            if (aux.getNrEmbalagem().equals(emb.getNrEmbalagem())) {
                j = i;
                break;
            }
        }
        tblEmbalagens.setSelectRows(j, j);
    }

    /**
     * Minimum conditions for a draft save, reported in txtCaixa rather than in a dialog: an order,
     * an order status and a user with a positive identifier.
     */
    private boolean isValidSaveTempExp() {
        Expedicao vo = (Expedicao) currentObject;
        if (vo.getPedido() == null) {
            txtCaixa.setText("Pedido nao informado para salvar.");
            return false;
        }
        if (vo.getPedido().getSituacaoPedido() == null) {
            txtCaixa.setText("Situacao do pedido nao informado para salvar.");
            return false;
        }
        if (vo.getUsuario() == null || vo.getUsuario().getIdentificador() == null || vo.getUsuario().getIdentificador() <= 0) {
            txtCaixa.setText("Usuario invalido para salvar.");
            return false;
        }
        return true;
    }

    /**
     * Rejects orders that were merged or whose status cancels titles, orders whose status does not
     * list the given user's group or the logged user's group, and orders not released (liberado
     * other than 1).
     */
    private void validarSitPedido(Pedido p, Usuario user) throws ExceptionService {

        if (p.getUnificacaoPedido() != null || Short.valueOf((short) 1).equals(p.getSituacaoPedido().getCancelarTitulos())) {
            throw new ExceptionService("Não é possível expedir esse pedido, pois ele já foi unificado ou cancelado");
        }

        if (p.getSituacaoPedido() != null && user != null && (!p.getSituacaoPedido().getGrupoUsuarios().contains(user.getGrupo()))) {
            throw new ExceptionService("Você não tem acesso a situação do pedido para alterá-lo.");
        }
        // The parameter is replaced by the logged user, so both the shipment's user and whoever is
        // working now need access to the order's status.
        user = StaticObjects.getUsuario();
        if (user != null && p.getSituacaoPedido() != null && (!p.getSituacaoPedido().getGrupoUsuarios().contains(user.getGrupo()))) {
            throw new ExceptionService("Você não tem acesso a situação do pedido para alterá-lo.");
        }
        if (!Short.valueOf((short) 1).equals(p.getLiberacaoPedidoPed().getLiberado())) {
            throw new ExceptionService("Pedido bloqueado.");
        }
    }

    /**
     * The final save goes through the shipment service with the shipment, the user, the option
     * sets and the EXPEDICAO validation mode; the service's result replaces currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", currentObject);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("validarPedido", EnumValidacaoPedido.EXPEDICAO);
        currentObject = ServiceFactory.getExpedicaoService().execute(r, "salvarExpedicao");
    }

    /**
     * Lets the user pick a lot of the selected grade's product and adds it with the whole grade
     * quantity. Splitting a grade across lots needs the quantities edited: two lots added to a
     * grade of 10 sum to 20 and fail the sum check in isValidBeforeSave until changed.
     */
    private void adicionarLoteFabricacao() {
        GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
        if (grade != null) {
            List restrictions = new ArrayList();
            restrictions.add(new BaseFilter("produto", BaseEnumCriteria.EQUAL, grade.getItemPedido().getProduto()));
            LoteFabricacao lote = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao(), restrictions);
            if (lote != null) {
                GradeItemPedidoLoteFab g = new GradeItemPedidoLoteFab();
                g.setGradeItemPedido(grade);
                g.setLoteFabricacao(lote);
                g.setQuantidade(grade.getQuantidade());
                grade.getLotesFabricacao().add(g);
                tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma grade!");
        }
    }

    /**
     * Deletes the selected lot rows and replaces the grade's lot list with the rows left in the
     * table.
     */
    private void removerLoteFabricacao() {
        GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
        if (grade != null) {
            tblLoteFabricacao.deleteSelectedRowsFromStandardTableModel(true);
            grade.setLotesFabricacao(tblLoteFabricacao.getObjects());
        } else {
            DialogsHelper.showError("Primeiro, selecione uma grade!");
        }
    }

    /**
     * Looks a lot up by the typed code for the selected grade's product through the lot service
     * and, like adicionarLoteFabricacao, gives it the full grade quantity. The field is cleared
     * and refocused whether or not a lot was found.
     */
    private void findLoteFabricacao() {
        if (txtLoteFabricacao.getText() == null || txtLoteFabricacao.getText().trim().length() <= 0) {
            return;
        }
        if (tblGradeProdutosPedido.getSelectedObject() != null) {
            try {
                GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", grade.getItemPedido().getProduto());
                r.setAttribute("loteFabricacao", txtLoteFabricacao.getText().trim());
                LoteFabricacao lote = (LoteFabricacao) ServiceFactory.getServiceLoteFabricacao().execute(r, "findLoteFabricacaoNaoUnico");
                if (lote != null) {
                    GradeItemPedidoLoteFab g = new GradeItemPedidoLoteFab();
                    g.setGradeItemPedido(grade);
                    g.setLoteFabricacao(lote);
                    g.setQuantidade(grade.getQuantidade());
                    grade.getLotesFabricacao().add(g);
                    tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
                    txtLoteFabricacao.clear();
                    txtLoteFabricacao.requestFocus();
                } else {
                    DialogsHelper.showError("Nenhum lote encontrado!");
                    txtLoteFabricacao.clear();
                    txtLoteFabricacao.requestFocus();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma grade!");
        }
    }

    /**
     * Fails at the first product whose conferred total is above its ordered total; products still
     * short pass.
     */
    private boolean validarQtdConferida() {
        for (Object obj : tblProdItensPedido.getObjects()) {
            ItemConfPedExped temp = (ItemConfPedExped) obj;
            if (temp.getQuantidadeConf() > temp.getQuantidade()) {
                DialogsHelper.showQuestionNotFocusable("Quantidade conferida para o item " + temp.getProduto() + " é maior que a definida no pedido.");
                return false;
            }
        }
        return true;
    }

    /**
     * Summary table whose renderer paints products still short in yellow and complete ones in
     * white, leaving the selected row with its default selection colours; the selection test
     * compares references.
     */
    public ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                ItemConfPedExped aux = (ItemConfPedExped) tblProdItensPedido.getObject(row);
                ItemConfPedExped sel = (ItemConfPedExped) tblProdItensPedido.getSelectedObject();
                JComponent comp = (JComponent) super.prepareRenderer(renderer, row, column);
                if (aux == sel) {
                    return comp;
                }
                if (aux.getQuantidadeConf() < aux.getQuantidade()) {
                    comp.setForeground(Color.BLACK);
                    comp.setBackground(Color.YELLOW);
                } else {
                    comp.setForeground(Color.BLACK);
                    comp.setBackground(Color.WHITE);
                }
                return comp;
            }
        };
    }

    /**
     * Stores the selected row in rowCurrentEmbExp as a side effect even when nothing is selected
     * (-1) or the row is out of range, and returns null in those cases.
     */
    private EmbalagemExpedicao getSelectedEmbExpedicao() {
        rowCurrentEmbExp = tblEmbalagens.getSelectedRow();
        if (rowCurrentEmbExp >= 0 && rowCurrentEmbExp < tblEmbalagens.getObjects().size()) {
            return (EmbalagemExpedicao) tblEmbalagens.getObject(rowCurrentEmbExp);
        }
        return null;
    }

    /**
     * Resets the shipment's own state on top of the base clear: no timestamp, no current box and a
     * scan quantity of 1.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        rowCurrentEmbExp = -1;
        txtQuantidade.setInteger(1);
    }

    /**
     * Appends the table's boxes to embs, sorts everything by box number and loads it into the
     * table, so embs is changed and must be mutable. Example: table with boxes 1 and 3 plus new
     * box 2 gives 1, 2, 3.
     */
    private void addRows(List<EmbalagemExpedicao> embs, List<EmbalagemExpedicao> embsTable) {
        embs.addAll(embsTable);
        Collections.sort(embs, (o1, o2) -> o1.getNrEmbalagem().compareTo(o2.getNrEmbalagem()));
        tblEmbalagens.addRows(embs, false);
    }

    /**
     * Boxes may be added or removed only with an order whose status has its expedition block flag
     * other than 1; a block shows a message, while a missing order refuses without one.
     */
    private boolean isValidAlterarEmb() {
        Pedido ped = (Pedido) pnlPedido.getCurrentObject();
        if (ped == null) {
            return false;
        }
        if (ped.getSituacaoPedido().getBloqueioExpedicaoPorSituacao().equals((short) 1)) {
            DialogsHelper.showInfo("Situação do pedido não permite adicionar/remover embalagens.");
            return false;
        }
        return true;
    }

    /**
     * Subtracts the typed amount, 0 by default, from the selected item row and recalculates; no
     * quantity limit is checked here.
     */
    private void removerQuantidadeItem() {
        ItemEmbalagemExpedicao it = (ItemEmbalagemExpedicao) tblItensEmbalagem.getSelectedObject();
        if (it == null) {
            return;
        }
        Double d = DialogsHelper.showInputDouble("Quantidade a ser removida", 0D);
        it.setQuantidade(it.getQuantidade() - d);
        recalcDados();
    }

    /**
     * Loads the order items into the order tab; selecting one there shows its grades and then its
     * lots.
     */
    private void showDadosPedidoLote() {
        if (pnlPedido.getCurrentObject() == null) {
            return;
        }
        List itens = ((Pedido) pnlPedido.getCurrentObject()).getItemPedido();
        tblProdutosPedido.addRows(itens, false);
    }

    /**
     * True when some box already points to this production package.
     */
    private boolean embalagemAdicionada(EmbalagemProducao vo) {
        List<EmbalagemExpedicao> list = tblEmbalagens.getObjects();
        Optional<EmbalagemExpedicao> found = list.stream()
                .filter(i -> i.getEmbalagemProducao() != null && i.getEmbalagemProducao().equals(vo))
                .findFirst();
        return found.isPresent();
    }

    /**
     * Turns a chosen packing list into boxes for the current order. A packing already tied to a
     * shipment is ignored without a message; one already in this screen's packing table is refused
     * with one.
     */
    private void adicionarPackingList() {
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        if (pedido == null) {
            DialogsHelper.showError("Primeiro, informe o Pedido!");
            return;
        }
        PackingEmbalagemProducaoOS pack = (PackingEmbalagemProducaoOS) finder(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS());
        if (pack == null) {
            return;
        }

        if (pack.getExpedicao() != null) {
            return;
        }

        if (tblPackingEmbOS.getObjects().contains(pack)) {
            DialogsHelper.showError("O Packing já foi adicionado a Expedição!");
            return;
        }
        criarEmbalagemExpedicaoPorPacking(pack, pedido);
    }

    /**
     * For each order grade and each package in the packing, it creates a sealed box holding only
     * that grade's items from the package. A package with two of the order's grades therefore
     * produces two boxes, and numbering continues after the highest box number in the table.
     */
    private void criarEmbalagemExpedicaoPorPacking(PackingEmbalagemProducaoOS packing, Pedido p) {
        // qtdeEmb is reset per order grade, while count keeps increasing across all grades and
        // packages, so new boxes get consecutive numbers after the current highest.
        Double quantidadesPedido = 0D;
        List<EmbalagemExpedicao> embalagens = new ArrayList<>();
        Integer count = getNextNrEmbalagem();
        StringBuilder sb = new StringBuilder();
        sb.append("Erros encontrados: \n");
        boolean achou = false;
        for (ItemPedido i : p.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                Double qtdeEmb = 0D;
                for (ItemPackingEmbalagemProducaoOS itemPacking : packing.getItens()) {
                    EmbalagemProducaoOS embOs = itemPacking.getEmbalagemProducaoOS();
                    EmbalagemExpedicao embExp = new EmbalagemExpedicao();
                    // Boxes from a packing are created sealed, so getExpedicaoConferida counts
                    // them as conferred.
                    embExp.setLacraEmbalagem((short) 1);
                    embExp.setOpcaoCaixa(StaticObjects.getOpcoesFaturamento().getOpcaoVolume());
                    List itens = new ArrayList();
                    double peso = 0D;
                    double volume = 0D;
                    for (ItemEmbalagemProducaoOS itemEmb : embOs.getItemEmbalagemProducaoOS()) {
                        // Only package items of the current order grade's grade-color are copied
                        // into this box.
                        if (itemEmb.getGradeCor().equals(g.getGradeCor())) {
                            ItemEmbalagemExpedicao ii = new ItemEmbalagemExpedicao();
                            ii.setEmbalagemExpedicao(embExp);
                            ii.setGradeCor(itemEmb.getGradeCor());
                            ii.setQuantidade(itemEmb.getQuantidade());
                            qtdeEmb += ii.getQuantidade();
                            itens.add(ii);
                            peso += ii.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * ii.getQuantidade();
                            volume += ii.getGradeCor().getProdutoGrade().getProduto().getVolume() * ii.getQuantidade();
                        }
                    }
                    // A package holding none of this grade yields no box for it.
                    if (!itens.isEmpty()) {
                        embExp.setItemEmbalagemExpedicao(itens);
                        embExp.setEmbalagem(embOs.getEmbalagem());
                        embExp.setEmbalagemProdOS(embOs);
                        // Gross weight is the package's packaging weight plus the unit weight of
                        // each copied item times its quantity.
                        embExp.setPesoBruto(embOs.getEmbalagem().getPeso() + peso);
                        embExp.setUsuario(StaticObjects.getUsuario());
                        embExp.setPesoLiquido(peso);
                        embExp.setVolume(embOs.getEmbalagem().getVolume());
                        embExp.setDataConferencia(new Date());
                        embExp.setVolumeUtilizado(volume);
                        embExp.setNrEmbalagem(count);
                        count++;
                        embalagens.add(embExp);
                    }
                }
                // qtdeEmb totals this order grade across all packages; going above the grade
                // quantity records an error, and any error blocks the whole packing. Example: a
                // grade of 10 found as 6 and 5 in two packages gives 11 and is refused.
                if (qtdeEmb > g.getQuantidade()) {
                    sb.append("\nO produto " + g.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                            + " - " + g.getGradeCor().getProdutoGrade().getProduto().getNome() + ": "
                            + "Quantidade: " + g.getQuantidade() + " está abaixo da quantidade de suas embalagens: " + qtdeEmb);
                    achou = true;
                }
            }
        }
        // Boxes are added and the packing listed only when no grade was exceeded and
        // validarEmbalagensUtilizadas confirms the boxes use all the packing's units.
        if (!achou) {
            if (validarEmbalagensUtilizadas(packing, embalagens)) {
                processarEmbalagemExpedicao(embalagens);
                tblPackingEmbOS.addRow(packing);
            }
        } else {
            DialogsHelper.showBigInfo(sb.toString());
        }
    }

    /**
     * Compares all units in the packing's packages with the units placed in the generated boxes,
     * both rounded to six decimals. Package items of grade-colors the order lacks are never
     * copied, so they raise the packing total and make it fail. Example: a packing of 30 units
     * producing boxes with 28 is refused; equal totals pass.
     */
    private boolean validarEmbalagensUtilizadas(PackingEmbalagemProducaoOS packing, List<EmbalagemExpedicao> embalagens) {
        double qtdePacking = 0.0;
        double qtdeEmbExp = 0.0;
        for (ItemPackingEmbalagemProducaoOS i : packing.getItens()) {
            for (ItemEmbalagemProducaoOS ii : i.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS()) {
                qtdePacking += ii.getQuantidade();
            }
        }
        for (EmbalagemExpedicao e : embalagens) {
            for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                qtdeEmbExp += i.getQuantidade();
            }
        }
        qtdePacking = ContatoFormatUtil.arrredondarNumero(qtdePacking, 6);
        qtdeEmbExp = ContatoFormatUtil.arrredondarNumero(qtdeEmbExp, 6);
        if (qtdePacking > qtdeEmbExp) {
            DialogsHelper.showError("A quantidade total de embalagens do Packing não foi totalmente utilizada para este pedido! Verifique os itens do pedido e as embalagens do packing informado!");
            return false;
        }
        return true;
    }
}
