/*
 * Drives a Swing form for a production packaging record (EmbalagemProducaoOS): a box type, a table
 * of packed items tied to production-order subdivisions, and the production events, comunicados
 * and requisitions generated for those items when the box is sealed. Items enter through a dialog
 * in addNewItem, or by scanning a barcode that raises the quantity of a matching row. Every
 * quantity change reruns recalcularTotais to refresh the weight, volume and count fields.
 * screenToCurrentObject rebuilds the entity from the widgets, isValidBeforeSave checks it, and
 * confirmAction sends it to a service for saving. Sealing through the checkbox runs gerarEvento,
 * which fills each item's event via gerarEventoItemEmbOS, gerarComunicadoProducao and
 * gerarRequisicao. Several fields carry state from one item entry to the next: the last stock
 * centre, the current packing and the perguntaFeita flag, all passed back into the item dialog.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.util.ContatoClearUtil;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.NewAction;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.TransfCentroEstoqueItemEmbalagemColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.TransfCentroEstoqueItemEmbalagemTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque.EmbalagemProdTransferenciaCentroEstFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ComProdEvtOSLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ReqEvtOSLinhaProdFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements the framework lifecycle hooks (AfterShow, Confirm, Edit, New, the before-edit and
 * before-confirm hooks) and its own Swing listener interfaces, so lifecycle calls and widget
 * events both land in this one panel; OptionMenuClass adds the extra actions listed in getOptions
 * and dispatched by processOption.
 */
public class EmbalagemProducaoOSFrame extends BasePanel implements AfterShow,
        Confirm, ItemListener, Edit, ActionListener, FocusListener, New,
        ContatoBeforeEdit, ContatoBeforeConfirm, OptionMenuClass {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Codes stored in the entity's opcaoCaixa. currentObjectToScreen maps 0 to the Individual
     * radio and 2 to the Lote radio; screenToCurrentObject writes 0 only when Individual is
     * selected and 2 otherwise. A stored value that is neither leaves both radios as they were.
     */
    private short INDIVIDUAL = 0;
    private short LOTE = 2;
    /**
     * Embedded panels showing the comunicado and the requisition of the selected item's event.
     * initFields places them in the Comunicado and Requisição tabs, their own item panels validate
     * comunicado and requisition lines in isValidBeforeSave, and gerarComunicadoProducao reads the
     * comunicado currently held by pnlComuniProdEvt.
     */
    private ComProdEvtOSLinhaProdFrame pnlComuniProdEvt = new ComProdEvtOSLinhaProdFrame();
    private ReqEvtOSLinhaProdFrame pnlRequisicaoEvt = new ReqEvtOSLinhaProdFrame();
    /**
     * Last-update timestamp of the loaded record, copied from the entity in currentObjectToScreen
     * and written back by screenToCurrentObject, which builds a brand new entity and takes the
     * value only from here; clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Stock centre of the last item accepted in addNewItem, passed into the next call of the item
     * dialog; afterShow resets it to null each time the frame is shown.
     */
    private CentroEstoque centroEstoque;
    /**
     * Packing returned by the item dialog. After a successful save criarAdicionarPackingEmbOS
     * appends the new embalagem to it and replaces this field with the saved packing the service
     * returns; the value survives new records and is handed back to the next dialog call.
     */
    private PackingEmbalagemProducaoOS packing;
    /**
     * Flag handed to the item dialog. addNewItem sets it false right after the dialog returns and
     * true only when the dialog yields a complete item, so each dialog call receives whether the
     * previous one produced an accepted item.
     */
    private Boolean perguntaFeita = false;

    /**
     * The order matters: initComponents creates every widget, initTable then replaces the
     * placeholder table models installed there, and initFields registers listeners and read-only
     * states on widgets that must already exist.
     */
    public EmbalagemProducaoOSFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initFields() {

        // This panel listens to both radios and to the box combo (handled in itemStateChanged),
        // and to the scan field's action and focus events, so leaving txtCodigo triggers a barcode
        // lookup through focusLost.
        rdbIndividual.addItemListener(this);
        rdbLote.addItemListener(this);
        txtVolume.setReadOnly();
        txtDadosExpedicao.setReadOnly();
        cmbCaixa.addItemListener(this);
        txtCodigo.addActionListener(this);
        txtCodigo.addFocusListener(this);
        txtVolumeUtilizado.setReadOnly();
        // getFocusTraversalKeys returns an unmodifiable set, so it is copied into a HashSet before
        // Tab is added; the enlarged set is installed on both barcode fields, and Tab leaving
        // txtCodigo raises focusLost, which runs the scan lookup.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodBarrasPesquisa.setDontController();
        btnImprimirEtiqEmbalagem.setDontController();
        btnImprimirEtiqPlanejamento.setDontController();
        pnlEvento.putClientProperty("ACCESS", 0);
        // pnlEvento is bound to the event DAO but here only displays the selected item's event,
        // filled by showDadosItemEmbOS.
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getEventoOsProdLinhaProdDAO());
        // On a fresh panel neither radio is selected yet, so this call leaves the scan field and
        // its label hidden until an option is chosen.
        enableDisableLote();

        // The comunicado and requisition panels become the scroll contents of their tabs; they are
        // the same instances whose validators and comunicado are used later.
        scrollComunicado.setViewportView(pnlComuniProdEvt);

        scrollRequisicao.setViewportView(pnlRequisicaoEvt);

        txtUltimaModificacao.setReadOnly();

        tblItensExpedicao.setProcessFocusFirstCell(false);
        tblItensExpedicao.setGetOutTableLastCell(false);
        txtIdEtiquetaProdutoEmbalagem.setReadOnly();
        txtIdPacking.setReadOnly();

        txtDataEncerramento.setReadWriteDontUpdate();
        txtDataAbertura.setReadWriteDontUpdate();
        perguntaFeita = false;

    }

    private void initTable() {
        tblItensExpedicao.setReadWrite();
        // The item table's model re-totals the box after every cell edit, so typing a quantity in
        // Lote mode updates weights and volumes at once; changes made directly on item objects
        // bypass this and must call recalcularTotais themselves.
        tblItensExpedicao.setModel(new ItemProducaoOSTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                recalcularTotais();
            }
        });

        // Selecting a row fills the side tabs with that item's event, comunicado, requisition and
        // user, and loads its stock-centre transfers into the transfer table. When the selection
        // is cleared the selected object is null and the side panels keep what they showed.
        tblItensExpedicao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject();
                if (it != null) {
                    showDadosItemEmbOS(it);

                    tblTransferenciaCentroEstoque.addRows(it.getTransferenciaCentroEstoque(), false);

                }
            }
        });
        tblItensExpedicao.setColumnModel(new ItemProducaoOSColumnModel());
        tblItensExpedicao.setDontController();

        tblTransferenciaCentroEstoque.setModel(new TransfCentroEstoqueItemEmbalagemTableModel(new ArrayList()));
        tblTransferenciaCentroEstoque.setColumnModel(new TransfCentroEstoqueItemEmbalagemColumnModel());
        tblTransferenciaCentroEstoque.setReadWrite();

    }

    /**
     * Rebuilds the totals from the selected box and each table row that has a GradeCor: gross
     * weight starts at the box weight and adds quantity times product unit weight, net weight adds
     * the same product weights without the box, used volume sums quantity times product volume,
     * and volume is the box volume. Example: a box weighing 0.5 with volume 10 holding one item of
     * quantity 3 whose product weighs 1.0 and occupies 0.2 gives gross 3.5, net 3.0, used volume
     * 0.6, volume 10 and total quantity 3.
     */
    private void recalcularTotais() {
        double volume = 0d;
        double volumeUtilizado = 0d;
        double pesoBruto = 0d;
        double pesoLiquido = 0d;
        double quantidade = 0d;
        Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
        // With no box selected the weight and volume totals start from zero.
        if (emb != null) {
            pesoBruto = emb.getPeso();
            volume = emb.getVolume();
        }
        for (Object ob : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) ob;
            // Rows without a GradeCor are skipped entirely and add nothing, not even to the
            // quantity total.
            if (it.getGradeCor() != null) {
                volumeUtilizado += it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getVolume();
                pesoLiquido += it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario();
                pesoBruto += it.getQuantidade() * it.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario();
                quantidade += it.getQuantidade();
            }
        }
        txtPesoBruto.setDouble(pesoBruto);
        txtPesoLiquido.setDouble(pesoLiquido);
        txtVolume.setDouble(volume);
        txtVolumeUtilizado.setDouble(volumeUtilizado);
        txtQuantidadeTotal.setDouble(quantidade);
        txtVolumeUtilizado.setDouble(volumeUtilizado);
    }

    /**
     * A null item clears every widget in the side tab pane. Otherwise the event, comunicado and
     * requisition panels are filled from the item's event, or cleared when it has none, and the
     * user fields show who launched the item or are cleared when no user is set.
     */
    private void showDadosItemEmbOS(ItemEmbalagemProducaoOS vo) {
        if (vo == null) {
            ContatoClearUtil.clearContainerContatoComponents(contatoTabbedPane2);
        } else {
            if (vo.getEventoOSProducaoLinhaProd() != null) {
                pnlEvento.setCurrentObject(vo.getEventoOSProducaoLinhaProd());
                pnlEvento.currentObjectToScreen();
                // The comunicado and requisition shown come from the item's event, not from any
                // separate lookup, so they reflect whatever gerarEventoItemEmbOS last attached.
                pnlComuniProdEvt.setComunicadoProducao(vo.getEventoOSProducaoLinhaProd().getComunicadoProducao());
                pnlRequisicaoEvt.setRequisicao(vo.getEventoOSProducaoLinhaProd().getRequisicao());
            } else {
                ContatoClearUtil.clearContainerContatoComponents(pnlComuniProdEvt);
                ContatoClearUtil.clearContainerContatoComponents(pnlRequisicaoEvt);
                ContatoClearUtil.clearContainerContatoComponents(pnlEvento);
            }
            if (vo.getUsuario() != null) {
                txtUsuario.setLong(vo.getUsuario().getIdentificador());
                txtUsuarioNome.setText(vo.getUsuario().getPessoa().getNome());
            } else {
                ContatoClearUtil.clearContainerContatoComponents(contatoPanel4);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        groupOpcaoVolume.clearSelection();
        // After the framework clears the widgets, the barcode search field is prefilled with
        // today's date as ddMMyy, a six-character text matching the prefix that
        // txtCodBarrasPesquisaActionPerformed keeps, and select-all on focus is turned off so
        // focusing the field does not select that prefix for replacement.
        txtCodBarrasPesquisa.setText(DateUtil.dateToStr(new Date(), "ddMMyy"));
        txtCodBarrasPesquisa.setSelectAllOnFocusGained(false);
        pnlComuniProdEvt.setComunicadoProducao(null);
        pnlComuniProdEvt.putClientProperty("ACCESS", 0);
        pnlRequisicaoEvt.setRequisicao(null);
        dataAtualizacao = null;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, leaving the widgets as clearScreen left them.
        if (currentObject != null) {
            EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Selecting the box fires the combo's item listeners, which compute totals from the
            // box; the stored totals copied further down overwrite those values with the entity's
            // own.
            cmbCaixa.setSelectedItem(vo.getEmbalagem());
            // The item collection is copied into a new ArrayList before reaching the table, so
            // adding or removing rows changes that list and not the entity's collection; the rows
            // themselves are the same item objects.
            tblItensExpedicao.addRows(new ArrayList(vo.getItemEmbalagemProducaoOS()), false);
            if (vo.getOpcaoCaixa() != null) {
                if (vo.getOpcaoCaixa() == INDIVIDUAL) {
                    rdbIndividual.setSelected(true);
                } else if (vo.getOpcaoCaixa() == LOTE) {
                    rdbLote.setSelected(true);
                }
            } else {
                groupOpcaoVolume.clearSelection();
            }
            txtCodigoEmbalagem.setText(vo.getCodigoBarras());
            ckcLacrarCaixa.setSelectedFlag(vo.getLacraEmbalagem());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            txtVolume.setDouble(vo.getVolume());
            txtVolumeUtilizado.setDouble(vo.getVolumeUtilizado());
            txtDataAbertura.setDate(vo.getDataAbertura());
            txtDataEncerramento.setDate(vo.getDataFechamento());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            txtQuantidadeTotal.setDouble(vo.getQtdTotalItens());
            chcInativarExpedicao.setSelectedFlag(vo.getInativaExpedicao());
            // The last-modified field is overwritten only when the entity has a timestamp, while
            // dataAtualizacao is copied in either case, including null.
            if (vo.getDataAtualizacao() != null) {
                txtUltimaModificacao.setDate(new Date(vo.getDataAtualizacao().getTime()));
            }
            dataAtualizacao = vo.getDataAtualizacao();
            // Builds the shipping summary line: expedition 10, order 20 and shipping box 30 give
            // "Exp:10   Ped:20   Id. Emb. Exp:30", with the invoice number and issue date appended
            // when the expedition has its own invoice. Without a linked shipping box the field
            // keeps its earlier text.
            if (vo.getEmbalagemExpedicao() != null) {
                String st = "Exp:" + vo.getEmbalagemExpedicao().getExpedicao().getIdentificador();
                st = st + "   Ped:" + vo.getEmbalagemExpedicao().getExpedicao().getPedido().getIdentificador();
                st = st + "   Id. Emb. Exp:" + vo.getEmbalagemExpedicao().getIdentificador();
                if (vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria() != null) {
                    st = st + "   NF:" + vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria().getNumeroNota() + "  DT emissão: " + DateUtil.dateToStr(vo.getEmbalagemExpedicao().getExpedicao().getNotaFiscalPropria().getDataEmissaoNota());
                }
                txtDadosExpedicao.setText(st);
            }
            // The planning label id is read from the first item only, and the packing id is shown
            // only inside this branch, that is when the item list is not null.
            if (vo.getItemEmbalagemProducaoOS() != null) {
                ItemEmbalagemProducaoOS i = vo.getItemEmbalagemProducaoOS().get(0);
                if (i.getEtiqItemProdutoEmbalagem() != null) {
                    txtIdEtiquetaProdutoEmbalagem.setText(i.getEtiqItemProdutoEmbalagem().getIdentificador().toString());
                }
                if (vo.getItemPackingEmbalagemProducaoOS() != null) {
                    txtIdPacking.setText(vo.getItemPackingEmbalagemProducaoOS().getPackingEmbalagemProducaoOS().getIdentificador().toString());
                }
            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on every call instead of updating the loaded one; identity comes
        // from the identifier field and the stored timestamp from dataAtualizacao.
        EmbalagemProducaoOS vo = new EmbalagemProducaoOS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmbalagem((Embalagem) cmbCaixa.getSelectedItem());

        // Only rows with a positive quantity are kept and linked back to this new entity; see
        // setItensEmbalagem.
        setItensEmbalagem(vo);

        // Any state other than Individual, including no radio selected, is stored as LOTE.
        if (rdbIndividual.isSelected()) {
            vo.setOpcaoCaixa(INDIVIDUAL);
        } else {
            vo.setOpcaoCaixa(LOTE);
        }
        vo.setCodigoBarras(txtCodigoEmbalagem.getText());
        vo.setLacraEmbalagem(ckcLacrarCaixa.isSelectedFlag());
        // Sealed means flag 1. A sealed box takes its closing date from the field or, when the
        // field is empty, the current time; an unsealed box always gets a null closing date,
        // whatever the field shows.
        if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1) {
            if (txtDataEncerramento.getDate() == null) {
                vo.setDataFechamento(new Date());
            } else {
                vo.setDataFechamento(txtDataEncerramento.getDate());
            }
        } else {
            vo.setDataFechamento(null);
        }
        vo.setDataAbertura(txtDataAbertura.getDate());
        vo.setQtdTotalItens(txtQuantidadeTotal.getDouble());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        vo.setVolumeUtilizado(txtVolumeUtilizado.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setInativaExpedicao(chcInativarExpedicao.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        // The totals stored above were read from the fields before this call; the recalculation
        // refreshes only the displayed totals from the box and the table rows.
        recalcularTotais();

        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEmbalagemProducaoOS();
    }

    @Override
    public void getFirstFocus() {
        cmbCaixa.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills both combos before the form can be used. An empty embalagem list blocks the form
        // with a link to the Embalagem screen, and no event types under the tiposFixos criterion
        // blocks it with a link to the event-type screen; a lookup failure is logged and rethrown
        // as FrameDependenceException with the service message appended.
        Collection aux = null;
        // Forgets the stock centre remembered from earlier item entries every time the frame is
        // shown.
        centroEstoque = null;
        try {
            aux = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(EmbalagemFrame.class).setTexto("Primeiro, cadastre as Embalagens!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Embalagens." + e.getMessage());
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
        cmbCaixa.setModel(model);
        try {
            aux = Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoEventoDAO(), "tiposFixos", 0, 0, null, true);
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro, cadastre os tipos de eventos!"));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de eventos." + e.getMessage());
        }
        model = new DefaultComboBoxModel(aux.toArray());
        cmbTipoEvento.setModel(model);
        // The embedded comunicado and requisition panels run their own setup only after both
        // combos have loaded.
        pnlComuniProdEvt.afterShow();
        pnlRequisicaoEvt.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((EmbalagemProducaoOS) currentObject);
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing its message and, for header
     * fields, focusing the widget to correct: opening date, closing date when sealed, closing not
     * before opening, box, event type, at least one item, then for each item its SubOS, production
     * phase, shift, manufacturing lot and positive quantity. Sealed boxes also pass validarQtd and
     * the line checks of the embedded comunicado and requisition panels.
     */
    public boolean isValidBeforeSave(EmbalagemProducaoOS vo) {
        boolean value = true;
        // A null entity fails silently, with no message shown.
        if (vo == null) {
            return false;
        }
        value = vo.getDataAbertura() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data de abertura é Obrigatório!");
            txtDataAbertura.requestFocus();
            return false;
        }
        if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1) {
            value = vo.getDataFechamento() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Campo Data de fechamento é Obrigatório!");
                txtDataEncerramento.requestFocus();
                return false;
            }
        }
        // Equal dates pass: Date.before is strict, so only a closing date earlier than the opening
        // date is refused.
        if (vo.getDataAbertura() != null && vo.getDataFechamento() != null) {
            if ((vo.getDataFechamento().before(vo.getDataAbertura()))) {
                ContatoDialogsHelper.showError("Campo Data de fechamento deve ser maior ou igual a data de abertura!");
                txtDataEncerramento.requestFocus();
                return false;
            }
        }
        value = vo.getEmbalagem() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Embalagem é Obrigatório!");
            cmbCaixa.requestFocus();
            return false;
        }
        value = vo.getTipoEvento() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Tipo Evento é Obrigatório!");
            cmbTipoEvento.requestFocus();
            return false;
        }
        // An empty item list fails here; since setItensEmbalagem drops rows with zero or negative
        // quantity, a box whose rows are all at zero fails here as well.
        value = vo.getItemEmbalagemProducaoOS() != null && !vo.getItemEmbalagemProducaoOS().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("Item Expedição é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            value = it.getSubOS() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Subdivisão OS Linha de Produção é Obrigatório!");
                return false;
            }
            value = it.getFaseProdutiva() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Fase Produtiva é Obrigatório!");
                return false;
            }
            value = it.getFaseProdutiva() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Fase produtiva é Obrigatório!");
                return false;
            }
            value = it.getTurnoDeTrabalho() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Turno de trabalho é Obrigatório!");
                return false;
            }
            value = it.getLoteFabricacao() != null;
            if (!value) {
                ContatoDialogsHelper.showError("Lote de Fabricação é Obrigatório!");
                return false;
            }
            // A null quantity fails before the comparison, so unboxing never happens on null here.
            value = it.getQuantidade() != null && it.getQuantidade() > 0d;
            if (!value) {
                ContatoDialogsHelper.showError("Quantidade é Obrigatório!");
                return false;
            }
            // validarQtd receives the whole entity, so its verdict covers every item, not only the
            // one in this iteration; it is reported before any comunicado line check runs.
            if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1 && !validarQtd(vo)) {
                ContatoDialogsHelper.showError("Foi identificado uma inconsistência, onde a embalagem está lacrada e não foi gerado evento de produção, ou as quantidades do comunicado não fecham. Repita o processo.");
                return false;
            }
            if (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1) {
                if (it.getEventoOSProducaoLinhaProd() != null && it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null) {
                    Double qtdeComunicado = 0d;
                    // Each comunicado line is checked by the comunicado panel's own validator, and
                    // its total quantity is summed for the comparison below; the first failing
                    // line ends validation without a further message from here.
                    for (ItemComunicadoProducao item : it.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                        value = pnlComuniProdEvt.getPnlItemComunicadoProdFrame().isValidBeforeSave(item);
                        if (!value) {
                            return false;
                        }
                        qtdeComunicado = qtdeComunicado + item.getQuantidadeTotal();
                    }
                    /**
                     * Validar Os itens do comunicado fecham com quantidade
                     * prevista OS
                     */
                    if (StaticObjects.getOpcoesPCP().getNaoSalvarEmbOSQtdeDiferenteComunicado().equals((short) 1)) {
                        qtdeComunicado = ToolFormatter.arrredondarNumero(qtdeComunicado, 6);
                        Double qtdeSubOS = ToolFormatter.arrredondarNumero(it.getSubOS().getQuantidadeRefPrevProd(), 6);
                        if (!qtdeComunicado.equals(qtdeSubOS)) {
                            DialogsHelper.showError("A quantidade prevista informada na SubOS não está  igual a quantidade que está sendo comunicada!");
                            return false;
                        }
                    }

                    // Requisition lines are validated only inside the comunicado branch, so an
                    // event that has a requisition but no comunicado skips this check.
                    if (it.getEventoOSProducaoLinhaProd() != null && it.getEventoOSProducaoLinhaProd().getRequisicao() != null) {
                        for (ItemRequisicao i : it.getEventoOSProducaoLinhaProd().getRequisicao().getItensRequisicao()) {
                            value = pnlRequisicaoEvt.getPnlItemRequisicaoFrame().isValidBeforeSave(i);
                            if (!value) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Reaching here, value holds the result of the last check performed, which is true
        // whenever every check above passed.
        return value;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Hands the entity to the service operation salvarEmbalagemOSProducao together with
            // two order-status settings from the PCP options, labelled old and new, and replaces
            // currentObject with what the service returns.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("embalagem", currentObject);
            c.setAttribute("sitPedidosOld", StaticObjects.getOpcoesPCP().getSitPedidosPlanProd());
            c.setAttribute("sitPedidosNew", StaticObjects.getOpcoesPCP().getSitPedidosComProd());
            currentObject = ServiceFactory.getServiceEmbalagemProducaoOS().execute(c, "salvarEmbalagemOSProducao");
        } catch (ExceptionService ex) {
            // A failure whose message chain contains UNQ1_LOTE_FABRICACAO is rethrown as a
            // readable duplicate-lot message; every other failure propagates unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        // Editing is refused with an exception once the box is linked to a shipping box; a sealed
        // box only shows a notice, and bloquearCampos then makes its item table read-only.
        if (emb.getEmbalagemExpedicao() != null) {
            throw new ExceptionService("Embalagem já expedida! ");
        }
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Embalagem Lacrada! ");
        }
        enableDisableLote();
        bloquearCampos();

        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        // The dates panel gets one component state when the PCP dataAutomatica option is 1 and
        // another otherwise, matching the handling in newAction and cloneObject.
        if (dataAutomatica == 1) {
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }

    }

    @Override
    public void initializeObject(Object o) {
    }

    private void initializeRequisicao(Requisicao req) {

    }

    private void initializeSubdivisao(SubdivisaoOSProdLinhaProd subDivisaoOSProd) {

    }

    private void initializeComunicadoProducao(ComunicadoProducao r) {

    }

    public void controleBloqueio() {
        // Both radio choices apply the same state: the scan field enabled, gross weight and total
        // quantity disabled since recalcularTotais fills them. With no radio selected nothing
        // changes.
        if (rdbIndividual.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtQuantidadeTotal.setEnabled(false);
        } else if (rdbLote.isSelected()) {
            txtCodigo.setEnabled(true);
            txtPesoBruto.setEnabled(false);
            txtQuantidadeTotal.setEnabled(false);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Events are ignored unless isAllowAction() is true, so programmatic changes made while
        // actions are not allowed do not reach the handlers below.
        if (isAllowAction()) {
            if (e.getSource().equals(rdbIndividual)) {
                changedIndividual();
            } else if (e.getSource().equals(rdbLote)) {
                changedLote();
            } else if (e.getSource().equals(cmbCaixa)) {
                Embalagem emb = (Embalagem) cmbCaixa.getSelectedItem();
                if (emb != null) {
                    txtVolume.setDouble(emb.getVolume());
                    txtPesoBruto.setDouble(emb.getPeso());
                }
            }


        }
    }

    /**
     * Prints the box label with the BI report configured in the PCP options. With no current
     * object it shows an error; with no options or no report configured it returns without any
     * message; print-tool failures are logged and shown.
     */
    private void imprimirEtiqueta() {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de produção.");
            return;
        }
        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null) {
            try {
                imprimirBIEtiqueta(emb, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }

    }

    /**
     * The entity travels both as the DADOS entry of the parameter map and as the first element of
     * the extra-data array given to buildBIDadosAdicionais. The report is generated in VISUALIZAR
     * format and its JasperPrint sent straight to the printer named in the BI record; build and
     * reflection errors are logged and shown here, while print-tool errors go to the caller.
     */
    private void imprimirBIEtiqueta(EmbalagemProducaoOS emb, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            HashMap h = new HashMap();
            h.put("DADOS", emb);
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{emb, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});

            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi,
                    ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
        } catch (ExceptionBuildBI | ExceptionReflection e) {
            logger.error(e.getCause(), e);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + e.getMessage());
        }
    }

    private void changedIndividual() {
        controleBloqueio();
    }

    private void changedLote() {
        controleBloqueio();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(cmbCaixa)) {
            findItemEmbalagemExpedicao();
        }
    }

    /**
     * Searches only rows already in the table, never the database. A row matches when its SubOS
     * grade barcode equals the scanned code ignoring case and its launch date equals today after
     * both go through DateUtil.dateToStr and strToDate. Rows missing a SubOS, grade, barcode or
     * launch date never match, and no match throws ExceptionService instead of returning null.
     */
    private ItemEmbalagemProducaoOS findItemComunicadoProducao(String codBarras) throws ExceptionService, GradeCorNotFoundException {
        // Today's date takes the same dateToStr and strToDate round trip as each row's launch
        // date, so both sides are compared in the same form.
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS vo = (ItemEmbalagemProducaoOS) o;
            Date dataEmbalagem = vo.getDataLancamento() != null ? DateUtil.strToDate(DateUtil.dateToStr(vo.getDataLancamento())) : null;
            if (vo.getSubOS() != null && vo.getSubOS().getGradeCor() != null) {
                if (vo.getSubOS().getGradeCor().getCodigoBarras() != null && vo.getSubOS().getGradeCor().getCodigoBarras().equalsIgnoreCase(codBarras) && dataEmbalagem != null && dataDia != null && dataEmbalagem.equals(dataDia)) {
                    return vo;
                }
            }
        }
        throw new ExceptionService("Nenhuma OS que possui um produto/grade com codigo informado foi encontrada.");

    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataAbertura.setDate(new Date());
        groupOpcaoVolume.clearSelection();
        enableDisableLote();

        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        // With the PCP dataAutomatica option at 1 the closing date is set equal to the opening
        // date, so a box sealed right away already has both dates.
        if (dataAutomatica == 1) {
            txtDataAbertura.setDate(new Date());
            txtDataEncerramento.setDate(txtDataAbertura.getDate());
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }

        // The item dialog opens immediately; after a successful save addNewItem starts another new
        // record, which reaches this method again.
        addNewItem();
    }

    private void bloquearCampos() {
        // Both branches apply the same component state to pnlEmbalagem; they differ in the ACCESS
        // property on pnlDados and in the item table, which stays editable only while the box is
        // unsealed.
        if (ckcLacrarCaixa.isSelected()) {
            pnlDados.putClientProperty("ACCESS", 0);
            ContatoManageComponents.manageComponentsStateExternalInternal(pnlEmbalagem, 1, false, 4);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditable(false);
        } else {
            pnlDados.putClientProperty("ACCESS", 1);
            ContatoManageComponents.manageComponentsStateExternalInternal(pnlEmbalagem, 1, false, 4);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditable(true);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the scan field, by Tab or by mouse, runs the same lookup as Enter. The box and
        // volume-option checks run first, so leaving the field with no option selected shows that
        // error even when nothing was typed.
        if (e.getSource().equals(txtCodigo)) {
            findItemEmbalagemExpedicao();
        }
    }

    private void txtCodigoKeyPressedInternal(KeyEvent k) {
        // Enter runs the lookup at once, without waiting for focus to leave the field.
        if (k.getKeyCode() == k.VK_ENTER) {
            findItemEmbalagemExpedicao();
        }
    }

    /**
     * Searches saved embalagens by barcode, and only when getCurrentState() is 0. Codes of six
     * characters or fewer are refused, codes of 7 to 13 are normalized below, and codes of 14 or
     * more are used as typed. Example: "1234567" becomes "123456" followed by "7" padded with
     * zeros to 8 characters, a 14-character code.
     */
    private void txtCodBarrasPesquisaActionPerformed() {
        try {
            if (getCurrentState() == 0) {

                String cod = txtCodBarrasPesquisa.getText();
                if (cod.length() > 6) {
                    // keeps the 6-char prefix and pads the rest with zeros to 8 digits
                    if (cod.length() < 14) {
                        String pref = cod.substring(0, 6);
                        String sufix = cod.substring(6);
                        sufix = ToolString.completaZeros(sufix, 8, true);
                        cod = pref + sufix;
                    }
                } else {
                    DialogsHelper.showError("Tamanho do código inválido. Deve possuir no mínimo 7 caracteres.");
                    return;
                }

                // The codigoBarras criterion is matched against the normalized code. A null or
                // empty result only shows an error and leaves the current record on screen;
                // otherwise the matches become the navigation list and the first one is shown.
                List embs = (List) Service.simpleFindByCriteria(getDAO(), "codigoBarras", cod, 0, null, true);
                if ((embs == null) || (embs.isEmpty())) {
                    DialogsHelper.showError("Embalagem não encontrada.");
                } else {
                    setList(embs);
                    first();
                }
                // The normalized code is written back into the field whether or not anything was
                // found, so a second Enter searches the padded form.
                txtCodBarrasPesquisa.setText(cod);
            } else {
                DialogsHelper.showError("O status da tela não permite esta pesquisa.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Embalagem.");
        }
    }

    /**
     * Gate for scanning and adding: a box type and one of the two volume options must be chosen
     * first; each failure shows a message and focuses the control to fill.
     */
    private boolean isValidAddProduto() {
        if (cmbCaixa.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro selecione o tipo de embalagem.");
            cmbCaixa.requestFocus();
            return false;
        }
        if (!rdbIndividual.isSelected() && !rdbLote.isSelected()) {
            DialogsHelper.showError("Primeiro selecione o tipo de caixa.");
            rdbIndividual.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Each successful scan adds exactly 1 to the matching row's quantity and clears the field;
     * scanning the same code three times takes a row from 0 to 3. No row is created here, since
     * rows come only from addNewItem, and a miss surfaces as the ExceptionService from
     * findItemComunicadoProducao, shown with its message.
     */
    private void findItemEmbalagemExpedicao() {

        if (isValidAddProduto()) {
            String codBarras = txtCodigo.getText();
            // A blank or whitespace-only code is ignored without any message.
            if (codBarras != null && codBarras.trim().length() > 0) {
                try {

                    ItemEmbalagemProducaoOS i = findItemComunicadoProducao(codBarras);
                    if (i != null) {
                        i.setQuantidade(i.getQuantidade() + 1);
                        txtCodigo.clear();

                        tblItensExpedicao.repaint();
                    } else {
                        DialogsHelper.showError("Não existe esse item nas Ordens de Serviço informadas.");
                        txtCodigo.clear();
                        txtCodigo.requestFocus();
                    }
                    // Totals are refreshed here because incrementing the item object directly does
                    // not pass through the table model's setValueAt.
                    recalcularTotais();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a grade: " + ex.getMessage());
                } catch (GradeCorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Nenhuma grade encontrada com o código de barras informado.");
                }
            }
        }
    }

    private void enableDisableLote() {
        // The scan field is hidden first and shown again only for Individual. Choosing an option
        // disables the other radio; Individual makes the quantity column read-only, so quantities
        // grow by scanning, while Lote makes it editable.
        txtCodigo.setVisible(false);
        lblCodigo.setVisible(false);
        if (rdbIndividual.isSelected()) {
            rdbLote.setEnabled(false);
            txtCodigo.setVisible(true);
            lblCodigo.setVisible(true);

            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditableQtd(false);
        } else if (rdbLote.isSelected()) {
            rdbIndividual.setEnabled(false);
            tblItensExpedicao.setEnabled(true);
            ((ItemProducaoOSTableModel) tblItensExpedicao.getModel()).setEditableQtd(true);
        }
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        // Before editing, the scan field and radios are brought back in line with the loaded
        // option.
        enableDisableLote();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        // Runs as the before-confirm hook, so the box label is printed through imprimirEtiqueta
        // each time the framework calls it; with no current object an error is shown instead.
        imprimirEtiqueta();
    }

    /**
     * Subtracts a typed amount from the selected row's quantity, refused while sealed. Example:
     * quantity 5 minus input 2 leaves 3; input 7 leaves -2, and any row at zero or below is
     * dropped by setItensEmbalagem when the screen is read for saving. Text that is not a number,
     * such as "abc", shows Valor inválido and changes nothing.
     */
    private void btnRemoverQuantidadeActionPerformed() {

        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Não é permitido remover quantidade do item com a Caixa lacrada!");
            return;
        }
        ItemEmbalagemProducaoOS it = (ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject();
        // With no row selected the button does nothing; a cancelled or blank input also changes
        // nothing.
        if (it != null) {
            String text = DialogsHelper.showInputDialog("Informe a quantidade a ser removida", "Mensagem");
            if (text != null && text.trim().length() > 0) {
                try {
                    Double f = new Double(text);
                    it.setQuantidade(it.getQuantidade() - f);
                    recalcularTotais();
                } catch (Exception ex) {
                    DialogsHelper.showError("Valor inválido.");
                }
            }
        }
    }

    /**
     * Deletes the selected rows and re-totals; like the other edits it is refused while the box is
     * sealed.
     */
    private void btnRemoverItemActionPerformed() {
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Não é permitido remover um item com a Caixa lacrada!");
            return;
        }
        tblItensExpedicao.deleteSelectedRowsFromStandardTableModel(true);
        recalcularTotais();
    }

    /**
     * Wraps the item in one TempOSLinhaProducao built from the real quantity (passed twice), the
     * stock centre, the SubOS lot, formula and grade, the production type returned for 3, an empty
     * list and 0, and then into a TempOSLinhaResultado for that SubOS. That result goes to
     * getComunicadoProducaoLinhaProducao with the comunicado currently in pnlComuniProdEvt, the
     * phase and the date; the caller reads the generated comunicado back through
     * temp.getComProducaoGerado().
     */
    private TempOSLinhaResultado gerarComunicadoProducao(Double qtReal, ComunicadoProducao c, FaseProdutiva fase, SubdivisaoOSProdLinhaProd sub, Date data, CentroEstoque cen) throws ExceptionService {
        TempOSLinhaProducao item = new TempOSLinhaProducao(qtReal, qtReal, cen, sub.getLoteFabricacao(), TipoProducaoUtilities.getTipoProducao(3), sub.getGradeFormulaProduto(), sub.getGradeCor(), new ArrayList(), 0d);
        List l = new LinkedList();
        l.add(item);
        TempOSLinhaResultado temp = new TempOSLinhaResultado(sub, l);
        c = OrdemServicoProdLinhaProdUtilities.getComunicadoProducaoLinhaProducao(pnlComuniProdEvt.getComunicadoProducao(), temp, fase, data, null, false);
        return temp;
    }

    /**
     * Calls getRequisicaoEstProprio for the SubOS's production order; shortages come back in info
     * keyed by GradeCor with the missing quantity, and keys of other types are ignored. Each
     * shortage becomes one line of an ExceptionService message, for example a grade short by 2.5
     * adds "Nao existe estoque suficiente para: <produto> Qtd falta: 2.5", so any shortage aborts
     * event generation.
     */
    private void gerarRequisicao(Date data, FaseProdutiva fase, TempOSLinhaResultado temp) throws ExceptionService {
        HashMap info = new HashMap();
        OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio(temp, data, temp.getSubOS().getOrdemServicoProdLinhaProd(), fase, null, null, null, info);
        StringBuilder sb = new StringBuilder();
        for (Object keySet : info.keySet()) {
            if (keySet instanceof GradeCor) {
                GradeCor g = (GradeCor) keySet;
                Double d = (Double) info.get(keySet);
                sb.append("Nao existe estoque suficiente para: ").append(g.getProdutoGrade().getProduto().toString()).append(" Qtd falta: ").append(ContatoFormatUtil.arrredondarNumero(d, 6)).append("\n");
            }
        }
        if (sb.toString().length() > 0) {
            throw new ExceptionService(sb.toString());
        }
    }

    /**
     * Keeps only rows with quantity above zero, points each kept row at the new entity and, when
     * it has an event, points the event back at the row, so both sides of every link refer to the
     * current objects before saving. Rows at zero or below stay in the table but are left out of
     * the entity.
     */
    private void setItensEmbalagem(EmbalagemProducaoOS vo) {
        List listaAux = new ArrayList();
        for (Object o : tblItensExpedicao.getObjects()) {
            ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) o;
            if (item.getQuantidade() > 0d) {
                item.setEmbalagemProducaoOS(vo);
                listaAux.add(item);
                if (item.getEventoOSProducaoLinhaProd() != null) {
                    item.getEventoOSProducaoLinhaProd().setItemEmbalagemProdOS(item);
                }
            }
        }
        vo.setItemEmbalagemProducaoOS(listaAux);
    }

    private void gerarEvento() throws ExceptionService {
        // The entity is rebuilt from the screen first, so events use the current dates, event type
        // and item list.
        screenToCurrentObject();
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
        // A missing event type, opening date or closing date stops with a message before any item
        // is touched; the dates are checked on the widgets, whose values the rebuilt entity also
        // carries.
        if (vo.getTipoEvento() == null) {
            DialogsHelper.showError("Tipo de Evento é obrigatório.");
            cmbTipoEvento.requestFocus();
            return;
        } else if (txtDataAbertura.getDate() == null) {
            DialogsHelper.showError("Data Abertura é obrigatório.");
            txtDataAbertura.requestFocus();
            return;
        } else if (txtDataEncerramento.getDate() == null) {
            DialogsHelper.showError("Data Encerramento é obrigatório.");
            txtDataEncerramento.requestFocus();
            return;
        }

        // Items are handled in list order; an ExceptionService from one item stops the remaining
        // ones and reaches the caller.
        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            gerarEventoItemEmbOS(it, vo);
        }

    }

    private void ckcLacrarCaixaItemStateChanged() {
        // Acts only while the checkbox is enabled: any toggle sets a missing closing date to now,
        // and checking it generates the events. Generation errors are shown in a large info dialog
        // and the checkbox stays checked.
        if (ckcLacrarCaixa.isEnabled()) {
            if (txtDataEncerramento.getDate() == null) {
                txtDataEncerramento.setDate(new Date());
            }
            if (ckcLacrarCaixa.isSelected()) {
                try {
                    gerarEvento();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao gerar o item da requisição.\n" + ex.getMessage());
                }
            }
        }
        // Whatever happened above, the field lock follows the checkbox, the side tabs show the
        // selected row or are cleared, and the selection is dropped.
        bloquearCampos();
        showDadosItemEmbOS((ItemEmbalagemProducaoOS) tblItensExpedicao.getSelectedObject());
        tblItensExpedicao.clearSelection();
    }

    private void addNewItem() {
        // Entry point for new items, refused while the box is sealed.
        if (ckcLacrarCaixa.isSelected()) {
            DialogsHelper.showInfo("Não é permitido adicionar um novo item com a Caixa lacrada!");
            return;
        }

        Short pesquisarGardeCor = StaticObjects.getOpcoesPCP().getPesquisarGradeCor();
        ItemEmbalagemProducaoOS it = new ItemEmbalagemProducaoOS();
        // The dialog receives the grade-search option, the remembered stock centre, packing and
        // perguntaFeita, and returns a map holding the item and the packing, or null when nothing
        // is to be added; a null map ends here with no message.
        HashMap h = CentroEstoqueItemEmbalagemOSPanel.showCentroEstoque(it, pesquisarGardeCor, centroEstoque, packing, perguntaFeita);
        perguntaFeita = false;

        if (h != null) {

            it = (ItemEmbalagemProducaoOS) h.get("item");
            packing = (PackingEmbalagemProducaoOS) h.get("packing");
            // An item is accepted only with stock centre, production phase, SubOS and shift all
            // set; anything less shows an error and adds no row.
            if (it != null && it.getCentroEstoque() != null && it.getFaseProdutiva() != null && it.getSubOS() != null && it.getTurnoDeTrabalho() != null) {
                perguntaFeita = true;
                // For an accepted item the steps run in a fixed order: stamp launch date and user,
                // add the row, pick the first event type, seal when the quantity is positive,
                // switch to Lote, run the seal handler, then rebuild, validate, save, attach to
                // the packing and start a new record. Sealing before screenToCurrentObject gives
                // the saved entity its closing date and generated events.
                it.setDataLancamento(new Date());
                it.setUsuario(StaticObjects.getUsuario());

                if (it.getEmbalagemProducaoOS() != null) {
                    cmbCaixa.setSelectedItem(it.getEmbalagemProducaoOS().getEmbalagem());
                }
                tblItensExpedicao.addRow(it);
                // Index 0 always exists here because afterShow refuses to open the form when no
                // event types are found.
                cmbTipoEvento.setSelectedIndex(0);
                // Checking the box fires its item listener only when the state actually changes;
                // the direct handler call just below then runs the seal handler once more either
                // way.
                if (it.getQuantidade() > 0) {
                    ckcLacrarCaixa.setSelected(true);
                }

                // setSelected raises item events, not action events, so this reaches
                // controleBloqueio through itemStateChanged but does not run enableDisableLote.
                rdbLote.setSelected(true);
                ckcLacrarCaixaItemStateChanged();

                // Remembered for the next dialog call, and set only after an accepted item.
                centroEstoque = it.getCentroEstoque();
                screenToCurrentObject();
                // Saving happens only after validation passes; on failure the row stays on screen
                // unsaved with the validation message shown.
                if (isValidBeforeSave()) {
                    try {
                        confirmAction();
                        System.out.println("Embalagem gerada com sucesso!");
                        criarAdicionarPackingEmbOS();
                        // The packing is updated and a new record started only after a successful
                        // save; a save error is logged and shown and the current record stays on
                        // screen.
                        new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError("Erro ao salvar a Embalagem de Producao OS. \n" + ex.getMessage());
                    }
                }
            } else {
                DialogsHelper.showError("Primeiro informe os dados do novo Item!");
            }
        }
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesuisar por OS/SubOS"));
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Desacoplar Embalagem da Expedicao"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Apagar Requisicao"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Pesquisar por Etiq. Prod. Embalagem"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Transferência Centro Estoque"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Inativar Embalagem"));

        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarPorOsSubOS();
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                if (getCurrentState() == 0) {
                    desacoplarEmbalagemDaExpedicao();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma embalagem.");
            }
        } else if (option.getIdOption() == 2) {
            // option 2 is not offered in getOptions
        } else if (option.getIdOption() == 3) {
            if (currentObject != null) {
                if (getCurrentState() == 0) {
                    apagarRequisicaoOption();
                } else {
                    DialogsHelper.showError("O estado da tela não permite esta operação.");
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma embalagem.");
            }
        } else if (option.getIdOption() == 4) {
            if (getCurrentState() == 0) {
                pesquisarEtiqProdutoEmbalagem();
            } else {
                DialogsHelper.showError("O estado da tela não permite esta operação.");
            }
        } else if (option.getIdOption() == 5) {
            if (getCurrentState() == 0) {
                EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
                if (vo != null) {
                    // The transfer dialog returns the entity to display afterwards, which replaces
                    // currentObject before the screen is refilled.
                    currentObject = EmbalagemProdTransferenciaCentroEstFrame.showDialog(vo);
                    currentObjectToScreen();
                } else {
                    DialogsHelper.showError("Primeiro selecione uma embalagem!");
                }
            } else {
                DialogsHelper.showError("O estado da tela não permite esta operação.");
            }
        } else if (option.getIdOption() == 6) {
            if (getCurrentState() == 0) {
                EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
                if (vo != null) {
                    try {
                        // Inactivation sets the flag to 1 and saves through the plain DAO save
                        // rather than the salvarEmbalagemOSProducao service, then shows the saved
                        // copy.
                        vo.setInativaExpedicao((short) 1);
                        currentObject = Service.simpleSave(DAOFactory.getInstance().getDAOEmbalagemProducaoOS(), vo);
                        currentObjectToScreen();
                        DialogsHelper.showInfo("Embalagem inativada com sucesso!");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError("Erro ao salvar a embalagem!");
                    }
                } else {
                    DialogsHelper.showError("Primeiro selecione uma embalagem!");
                }
            } else {
                DialogsHelper.showError("O estado da tela não permite esta operação.");
            }
        }
    }

    private void gerarRequisicaoOption() {
    }

    /**
     * Deletes, one at a time, every requisition attached to any comunicado line of any item's
     * event; items without an event or comunicado are skipped. The first failing delete stops the
     * loop and shows an error; on success the screen is cleared rather than reloaded.
     */
    private void apagarRequisicaoOption() {
        try {
            EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
            if (emb == null) {
                return;
            }
            for (ItemEmbalagemProducaoOS item : emb.getItemEmbalagemProducaoOS()) {
                if (item.getEventoOSProducaoLinhaProd() != null && item.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null) {
                    for (ItemComunicadoProducao ic : item.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                        for (Requisicao r : ic.getRequisicoes()) {
                            Service.simpleDelete(DAOFactory.getInstance().getRequisicoesDAO(), r);
                        }
                    }
                }
            }
            DialogsHelper.showInfo("Requisição apagada.");
            clearScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir a requisição.");
        }
    }

    /**
     * Cross-checks sealed items against their comunicado. Only items that generate events and
     * already have one are examined; the others pass. Every grade line of the comunicado must
     * carry the item's own GradeCor. The grade quantities must add up to the item quantity, both
     * rounded to 6 decimals as in isValidBeforeSave. Example: lines of 1.5 and 2.5 give 4.0 and
     * pass for an item quantity of 4, as lines of 0.1 and 0.2 do for 0.3. Lines of 1.5 and 2.4 fail.
     */
    private boolean validarQtd(EmbalagemProducaoOS vo) {
        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            // isValidGerarEvento reads the product through the item's GradeCor, so every item
            // reaching this check needs one.
            if (isValidGerarEvento(it)) {
                if (it.getEventoOSProducaoLinhaProd() != null) {
                    double qtd = 0;
                    for (ItemComunicadoProducao itCom : it.getEventoOSProducaoLinhaProd().getComunicadoProducao().getItemComunicadoProducao()) {
                        for (GradeItemComunicadoProducao g : itCom.getGradeItemComunicadoProducao()) {
                            if (!g.getGradeCor().equals(it.getGradeCor())) {
                                return false;
                            }
                            qtd += g.getQuantidade();
                        }
                    }
                    if (!ToolFormatter.arrredondarNumero(qtd, 6).equals(ToolFormatter.arrredondarNumero(it.getQuantidade(), 6))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Searches items through the item DAO's finder and collects their parent embalagens into a
     * HashSet, so several items of one embalagem give a single entry as judged by the entity's
     * equals and hashCode. The list order follows the set and is unspecified; the first entry is
     * shown.
     */
    private void pesquisarPorOsSubOS() {
        HashSet h = new HashSet();
        List l = finderLista(DAOFactory.getInstance().getDAOItemEmbalagemProducaoOS());
        for (Object o : l) {
            h.add(((ItemEmbalagemProducaoOS) o).getEmbalagemProducaoOS());
        }
        setList(new ArrayList(h));
        first();
        ManageComponents.manageComponentsState(this, 0, true);
    }

    private void desacoplarEmbalagemDaExpedicao() {
        // Clears the link on both sides: the shipping box loses its embalagem and is saved first,
        // then this entity loses its shipping box and is saved, and the saved copy replaces
        // currentObject. Without a shipping box nothing happens and no message is shown.
        EmbalagemProducaoOS nf = (EmbalagemProducaoOS) currentObject;
        if (nf.getEmbalagemExpedicao() != null) {
            nf.getEmbalagemExpedicao().setEmbalagemProdOS(null);
            try {
                Service.simpleSave(getDAO(), nf.getEmbalagemExpedicao());
                nf.setEmbalagemExpedicao(null);
                currentObject = Service.simpleSave(getDAO(), nf);
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Operação realizada com sucesso.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar a Embalagem de Produção!");
            }
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Copies the current entity with cloneEntity, passing the listed paths as restrictions:
        // the event's SubOS and every manufacturing-lot reference reached through the items, the
        // comunicado grade lines and the requisition grade lines.
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;

        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.subdivisaoOSProd");

        restrictionsToClone.add("itemEmbalagemProducaoOS.loteFabricacao");
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.comunicadoProducao.itemComunicadoProducao.gradeItemComunicadoProducao.loteFabricacao");
        restrictionsToClone.add("itemEmbalagemProducaoOS.eventoOSProducaoLinhaProd.requisicao.itensRequisicao.gradeItemRequisicao.loteFabricacao");

        vo = (EmbalagemProducaoOS) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);

        Short dataAutomatica = StaticObjects.getOpcoesPCP().getDataAutomatica();
        // With dataAutomatica at 1 the copy gets opening and closing dates of now; otherwise it
        // keeps the dates it was cloned with.
        if (dataAutomatica == 1) {
            vo.setDataAbertura(new Date());
            vo.setDataFechamento(vo.getDataAbertura());
            ContatoManageComponents.manageComponentsState(pnlDatas, 0, false, 4);
        } else {
            ContatoManageComponents.manageComponentsState(pnlDatas, 1, false, 4);
        }

        currentObject = vo;
        currentObjectToScreen();
        // Events are generated again for the copy, and gerarEvento also rebuilds currentObject
        // from the screen just filled.
        gerarEvento();
    }

    /**
     * Decides whether an item's event also gets a requisition: with the PCP option
     * naoGerarReqAutEvt unset or 0 every product does, otherwise only products whose id, wrapped
     * in parentheses, occurs in the exception text. Example: id 42 looks for "(42)", so the text
     * "(7)(42)" allows it, while id 4 is not allowed because "(4)" does not occur in that text.
     */
    private boolean gerarRequisicao(Produto prod) {
        if (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() != null && StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() != 0) {
            String aux = "(" + prod.getIdentificador() + ")";
            if (StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto() != null && StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto().contains(aux)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the requisition check but for whole events, driven by naoGerarEventoEmbOS equal
     * to 1 and the excecaoGerarEvtAuto text: when the option is on, items whose product id does
     * not appear as "(id)" get no event and are also skipped by validarQtd. The product is reached
     * through the item's GradeCor.
     */
    private boolean isValidGerarEvento(ItemEmbalagemProducaoOS it) {
        if (StaticObjects.getOpcoesPCP().getNaoGerarEventoEmbOS() != null && StaticObjects.getOpcoesPCP().getNaoGerarEventoEmbOS() == 1) {
            Produto prod = it.getGradeCor().getProdutoGrade().getProduto();
            String aux = "(" + prod.getIdentificador() + ")";
            if (StaticObjects.getOpcoesPCP().getExcecaoGerarEvtAuto() != null && StaticObjects.getOpcoesPCP().getExcecaoGerarEvtAuto().contains(aux)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private void gerarEventoItemEmbOS(ItemEmbalagemProducaoOS it, EmbalagemProducaoOS vo) throws ExceptionService {
        // Missing SubOS, shift, phase or positive quantity shows a message and returns without an
        // exception, so gerarEvento goes on with the next item; items excluded by
        // isValidGerarEvento are skipped without any message.
        if (it.getSubOS() == null) {
            DialogsHelper.showInfo("SubOS é obrigatório.");
            return;
        } else if (it.getTurnoDeTrabalho() == null) {
            DialogsHelper.showInfo("Centro Turno de trabalho é obrigatório.");
            return;
        } else if (it.getFaseProdutiva() == null) {
            DialogsHelper.showInfo("Centro fase produtiva é obrigatório.");
            return;
        } else if (it.getQuantidade() == null || it.getQuantidade() <= 0d) {
            DialogsHelper.showInfo("Campo quantidade é obrigatório.");
            return;
        }

        if (!isValidGerarEvento(it)) {
            return;
        }
        // An existing event is reused and overwritten, keeping its identity, rather than replaced
        // by a new object.
        EventoOsProducaoLinhaProd evt = it.getEventoOSProducaoLinhaProd();
        if (evt == null) {
            evt = new EventoOsProducaoLinhaProd();
        }

        evt.setDataAbertura(vo.getDataAbertura());
        evt.setDataCadastro(vo.getDataCadastro());
        evt.setDataFechamento(vo.getDataFechamento());
        evt.setEmpresa(vo.getEmpresa());
        evt.setTurnoDeTrabalho(it.getTurnoDeTrabalho());
        // Event hours are the difference between the box's opening and closing dates from
        // calcularDifHoras; all dates come from the entity built in gerarEvento, not from the
        // item.
        evt.setHoraEvento(DateUtil.calcularDifHoras(vo.getDataAbertura(), vo.getDataFechamento()));
        evt.setTipoEvento(vo.getTipoEvento());
        evt.setFaseProdutiva(it.getFaseProdutiva());
        evt.setSubdivisaoOSProd(it.getSubOS());
        it.setEventoOSProducaoLinhaProd(evt);

        // The comunicado uses the current date with the item's own quantity and stock centre,
        // while the requisition below uses the box's opening date.
        TempOSLinhaResultado temp = gerarComunicadoProducao(it.getQuantidade(), evt.getComunicadoProducao(), it.getFaseProdutiva(), it.getSubOS(), new Date(), it.getCentroEstoque());
        evt.setComunicadoProducao(temp.getComProducaoGerado());

        // A shortage in gerarRequisicao throws here, after the comunicado has already been set on
        // the event.
        if (gerarRequisicao(it.getGradeCor().getProdutoGrade().getProduto())) {
            gerarRequisicao(vo.getDataAbertura(), it.getFaseProdutiva(), temp);
        }
        // Links the generated comunicado back to the event and dates its stock movement at the
        // box's closing date; the requisition gets the same treatment only when both documents
        // exist.
        if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null) {
            it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setEventoOsProducao(it.getEventoOSProducaoLinhaProd());
            it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setDataEntradaSaida(vo.getDataFechamento());
        }
        if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null && it.getEventoOSProducaoLinhaProd().getRequisicao() != null) {
            it.getEventoOSProducaoLinhaProd().getRequisicao().setEventoOsProducaoLinhaProd(it.getEventoOSProducaoLinhaProd());
            it.getEventoOSProducaoLinhaProd().getRequisicao().setDataRequisicao(vo.getDataFechamento());
        }

    }

    /**
     * Runs after a successful save. With a packing from the dialog, appends a packing item
     * pointing at the saved embalagem and saves the packing, keeping the returned copy for the
     * next item; without a packing or current object it does nothing, and a save failure only
     * shows how to add the embalagem by hand.
     */
    private void criarAdicionarPackingEmbOS() {
        if (packing != null) {
            EmbalagemProducaoOS vo = (EmbalagemProducaoOS) currentObject;
            if (vo != null) {
                try {
                    ItemPackingEmbalagemProducaoOS i = new ItemPackingEmbalagemProducaoOS();
                    i.setEmbalagemProducaoOS(vo);
                    i.setPackingEmbalagemProducaoOS(packing);
                    packing.getItens().add(i);
                    packing = (PackingEmbalagemProducaoOS) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), packing);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("A embalagem criada não foi adicionada ao packing. Pesquise a embalagem e adicione manualmente no recurso 1591-Packing Emb. OS");
                }
            }
        }
    }

    private void adicionarPackingEmbOS(EmbalagemProducaoOS vo) {
    }

    private void criarPackingEmbOS(EmbalagemProducaoOS vo) {
        try {
            PackingEmbalagemProducaoOS p = new PackingEmbalagemProducaoOS();
            p.setEmpresa(vo.getEmpresa());
            p.setDataCadastro(new Date());
            ItemPackingEmbalagemProducaoOS i = new ItemPackingEmbalagemProducaoOS();
            i.setEmbalagemProducaoOS(vo);
            i.setPackingEmbalagemProducaoOS(p);
            p.getItens().add(i);
            p = (PackingEmbalagemProducaoOS) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), p);
            DialogsHelper.showInfo("Foi criado um novo Packing e adicionado nele a embalagem! Packing: " + p.getIdentificador());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("A embalagem criada não foi adicionada ao packing. Pesquise a embalagem e adicione manualmente no recurso 1591-Packing Emb. OS");
        }

    }

    /**
     * Loads the embalagem behind a planning label id typed by the user. Cancel returns null and
     * does nothing; empty or non-numeric input shows an error and stops.
     */
    private void pesquisarEtiqProdutoEmbalagem() {
        String text = DialogsHelper.showInputDialog("Informe o Id. da Etiqueta de Produto Embalagem gerada no planejamento!", "");
        if (text != null) {
            Long id = null;
            try {
                id = Long.parseLong(text);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Valor inválido.");
            }
            if (id != null) {
                try {
                    EtiqItemProdutoEmbalagem e = (EtiqItemProdutoEmbalagem) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEtiqItemProdutoEmbalagem(), id);
                    // A label that is missing or not yet tied to an item clears the current object
                    // and the screen; otherwise the embalagem of the label's item becomes current
                    // and is displayed.
                    if (e != null && e.getItemEmbalagemProducaoOS() != null) {
                        EmbalagemProducaoOS emb = e.getItemEmbalagemProducaoOS().getEmbalagemProducaoOS();
                        this.currentObject = emb;
                        currentObjectToScreen();
                    } else {
                        DialogsHelper.showError("Nenhuma etiqueta encontrada vinculada a Embalagem Produzida com o numero: " + id.toString());
                        currentObject = null;
                        clearScreen();
                        this.currentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao pesquisar a Embalagem por Etiqueta!");
                }
            }
        }
    }

    private void btnImprimirEtiqPlanejamentoActionPerformed(ActionEvent evt) {
        imprimirEtiquetaPlanejamento();
    }

    /**
     * Prints the planning label of the first item with the same BI report from the PCP options as
     * the box label. A box with no items returns without a message, and one whose first item has
     * no label shows an error.
     */
    private void imprimirEtiquetaPlanejamento() {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) currentObject;
        if (emb == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de produção.");
            return;
        }
        if (emb.getItemEmbalagemProducaoOS() == null || emb.getItemEmbalagemProducaoOS().isEmpty()) {
            return;
        }
        EtiqItemProdutoEmbalagem etiq = emb.getItemEmbalagemProducaoOS().get(0).getEtiqItemProdutoEmbalagem();
        if (etiq == null) {
            DialogsHelper.showError("Primeiro selecione uma embalagem de produção que foi gerada por uma etiqueta de planejamento.");
            return;
        }
        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getBusinessIntelligence() != null) {
            try {
                imprimirBIEtiquetaPlanejamento(etiq, StaticObjects.getOpcoesPCP().getBusinessIntelligence());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }

    }

    /**
     * Mirrors imprimirBIEtiqueta but feeds the label entity instead of the box, both as DADOS and
     * as the first element of the extra report data.
     */
    private void imprimirBIEtiquetaPlanejamento(EtiqItemProdutoEmbalagem etiq, BusinessIntelligence bi) throws ContatoOpenToolsException {
        try {
            HashMap h = new HashMap();
            h.put("DADOS", etiq);
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{etiq, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});

            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi,
                    ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), h);
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getNomeImpressora());
        } catch (ExceptionBuildBI | ExceptionReflection e) {
            logger.error(e.getCause(), e);
            DialogsHelper.showError("Erro ao gerar Etiqueta!\n" + e.getMessage());
        }
    }

    /**
     * Builds the widgets and GridBag layout and wires each control's listener to a private
     * handler; the table models set here are placeholders that initTable replaces right after, in
     * the constructor.
     */
    private void initComponents() {

        groupOpcaoVolume = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jLabel11 = new contato.swing.ContatoLabel();
        txtCodBarrasPesquisa = new contato.swing.ContatoTextField();
        btnImprimirEtiqEmbalagem = new contato.swing.ContatoButton();
        btnImprimirEtiqPlanejamento = new contato.swing.ContatoButton();
        ckcLacrarCaixa = new contato.swing.ContatoCheckBox();
        chcInativarExpedicao = new contato.swing.ContatoCheckBox();
        txtUltimaModificacao = new contato.swing.ContatoDateTimeTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoPanel11 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtCodigoEmbalagem = new contato.swing.ContatoTextField();
        pnlDatas = new contato.swing.ContatoPanel();
        txtDataEncerramento = new contato.swing.ContatoDateTimeTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataAbertura = new contato.swing.ContatoDateTimeTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbIndividual = new contato.swing.ContatoRadioButton();
        rdbLote = new contato.swing.ContatoRadioButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jLabel3 = new contato.swing.ContatoLabel();
        cmbTipoEvento = new contato.swing.ContatoComboBox();
        txtCodigo = new contato.swing.ContatoTextField();
        lblCodigo = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        txtQuantidadeTotal = new contato.swing.ContatoDoubleTextField();
        jLabel5 = new contato.swing.ContatoLabel();
        jLabel8 = new contato.swing.ContatoLabel();
        txtPesoBruto = new contato.swing.ContatoDoubleTextField();
        txtVolumeUtilizado = new contato.swing.ContatoDoubleTextField();
        jLabel10 = new contato.swing.ContatoLabel();
        jLabel6 = new contato.swing.ContatoLabel();
        txtVolume = new contato.swing.ContatoDoubleTextField();
        cmbCaixa = new contato.swing.ContatoComboBox();
        jLabel4 = new contato.swing.ContatoLabel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        txtPesoLiquido = new contato.swing.ContatoDoubleTextField();
        jLabel9 = new contato.swing.ContatoLabel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnAdicionarOS = new contato.swing.ContatoSearchButton();
        btnRemoverQuantidade = new contato.swing.ContatoButton();
        btnRemoverItem = new contato.swing.ContatoButton();
        pnlEmbalagem = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblItensExpedicao = new contato.swing.ContatoTable();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        pnlDados = new contato.swing.ContatoPanel();
        pnlEvento = new SearchEntityFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        txtUsuario = new contato.swing.ContatoLongTextField();
        jLabel7 = new contato.swing.ContatoLabel();
        txtUsuarioNome = new contato.swing.ContatoTextField();
        contatoPanel7 = new contato.swing.ContatoPanel();
        scrollComunicado = new contato.swing.ContatoScrollPane();
        contatoPanel8 = new contato.swing.ContatoPanel();
        scrollRequisicao = new contato.swing.ContatoScrollPane();
        pnlTransferenciaCentEst = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTransferenciaCentroEstoque = new contato.swing.ContatoTable();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtDadosExpedicao = new contato.swing.ContatoTextField();
        txtIdEtiquetaProdutoEmbalagem = new contato.swing.ContatoTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtIdPacking = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Ult. modificação");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        jLabel11.setText("Cód. de barras pesquisa");
        jLabel11.setMinimumSize(new java.awt.Dimension(170, 15));
        jLabel11.setPreferredSize(new java.awt.Dimension(170, 15));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel11, gridBagConstraints);

        txtCodBarrasPesquisa.setToolTipText("Código do Item");
        txtCodBarrasPesquisa.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodBarrasPesquisa.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodBarrasPesquisa.setPreferredSize(new java.awt.Dimension(250, 40));
        txtCodigo.setDocument(new mentor.gui.controller.FixedLengthDocument(13));
        // Enter in the search field runs the saved-embalagem barcode search; other keys pass
        // through.
        txtCodBarrasPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodBarrasPesquisaKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodBarrasPesquisa, gridBagConstraints);

        btnImprimirEtiqEmbalagem.setText("Imprimir Etiqueta");
        // Prints the box label on demand through the same routine the before-confirm hook uses.
        btnImprimirEtiqEmbalagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirEtiqEmbalagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel1.add(btnImprimirEtiqEmbalagem, gridBagConstraints);

        btnImprimirEtiqPlanejamento.setText("Imprimir Etiq. Planejamento");
        btnImprimirEtiqPlanejamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirEtiqPlanejamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 0);
        contatoPanel1.add(btnImprimirEtiqPlanejamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new java.awt.Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new java.awt.Dimension(120, 18));
        // Every change of the seal checkbox, made by the user or by code, goes through
        // ckcLacrarCaixaItemStateChanged, which is where events are generated on sealing.
        ckcLacrarCaixa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                ckcLacrarCaixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        chcInativarExpedicao.setText("Inativar para Expedição");
        chcInativarExpedicao.setMinimumSize(new java.awt.Dimension(150, 18));
        chcInativarExpedicao.setPreferredSize(new java.awt.Dimension(150, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        contatoPanel6.add(chcInativarExpedicao, gridBagConstraints);

        txtUltimaModificacao.setMinimumSize(new java.awt.Dimension(180, 18));
        txtUltimaModificacao.setPreferredSize(new java.awt.Dimension(180, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 2);
        contatoPanel6.add(txtUltimaModificacao, gridBagConstraints);

        contatoLabel8.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel8, gridBagConstraints);

        contatoLabel5.setText("Código da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel5, gridBagConstraints);

        txtCodigoEmbalagem.setEditable(false);
        txtCodigoEmbalagem.setToolTipText("Código de Barras da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(txtCodigoEmbalagem, gridBagConstraints);

        txtDataEncerramento.setMaximumSize(new java.awt.Dimension(170, 18));
        txtDataEncerramento.setMinimumSize(new java.awt.Dimension(170, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataEncerramento, gridBagConstraints);

        contatoLabel4.setText("Dt. Encerramento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        txtDataAbertura.setMaximumSize(new java.awt.Dimension(170, 18));
        txtDataAbertura.setMinimumSize(new java.awt.Dimension(170, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataAbertura, gridBagConstraints);

        contatoLabel3.setText("Dt. Abertura");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlDatas, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Opção do Volume"));

        // Both radios share groupOpcaoVolume, so at most one option is selected; clearScreen and
        // newAction clear it back to none.
        groupOpcaoVolume.add(rdbIndividual);
        rdbIndividual.setText("Individual");
        rdbIndividual.setToolTipText("Marque Opção de Embalagem: Individual");
        // A click on a radio fires this action listener and so enableDisableLote; the item events
        // of the same click also reach itemStateChanged.
        rdbIndividual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbIndividualActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbIndividual, new java.awt.GridBagConstraints());

        groupOpcaoVolume.add(rdbLote);
        rdbLote.setText("Lote");
        rdbLote.setToolTipText("Marque Opção de Embalagem: Lote");
        rdbLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbLoteActionPerformed(evt);
            }
        });
        contatoPanel2.add(rdbLote, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoPanel2, gridBagConstraints);

        jLabel3.setText("Tipo Evento");
        jLabel3.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel3, gridBagConstraints);

        cmbTipoEvento.setToolTipText("Selecione uma Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoEvento, gridBagConstraints);

        txtCodigo.setToolTipText("Código do Item");
        txtCodigo.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtCodigo.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCodigo.setPreferredSize(new java.awt.Dimension(250, 40));
        txtCodigo.setDocument(new mentor.gui.controller.FixedLengthDocument(13));
        // Key presses in the scan field go to txtCodigoKeyPressedInternal, which reacts only to
        // Enter.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblCodigo.setText("Código");
        lblCodigo.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Itens da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel2, gridBagConstraints);

        txtQuantidadeTotal.setEditable(false);
        txtQuantidadeTotal.setToolTipText("Peso Líquido da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtQuantidadeTotal, gridBagConstraints);

        jLabel5.setText("Qtd. Total");
        jLabel5.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel5.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        jLabel8.setText("Peso Bruto");
        jLabel8.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel8.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel8, gridBagConstraints);

        // The weight, volume and quantity fields are display-only; their values come from
        // recalcularTotais, the box combo or the loaded entity.
        txtPesoBruto.setEditable(false);
        txtPesoBruto.setToolTipText("Peso Bruto da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPesoBruto, gridBagConstraints);

        txtVolumeUtilizado.setEditable(false);
        txtVolumeUtilizado.setToolTipText("Volume Utilizado da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVolumeUtilizado, gridBagConstraints);

        jLabel10.setText("Volume ut.");
        jLabel10.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel10.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel10, gridBagConstraints);

        jLabel6.setText("Volume");
        jLabel6.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel6.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel6, gridBagConstraints);

        txtVolume.setEditable(false);
        txtVolume.setToolTipText("Volume da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVolume, gridBagConstraints);

        cmbCaixa.setToolTipText("Selecione uma Embalagem");
        // This second listener on cmbCaixa recalculates all totals on each box change, alongside
        // the one this panel registers in initFields.
        cmbCaixa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCaixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(cmbCaixa, gridBagConstraints);

        jLabel4.setText("Embalagem");
        jLabel4.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel4, gridBagConstraints);

        contatoPanel5.add(contatoPanel10, new java.awt.GridBagConstraints());

        txtPesoLiquido.setEditable(false);
        txtPesoLiquido.setToolTipText("Peso Líquido da Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtPesoLiquido, gridBagConstraints);

        jLabel9.setText("Peso Liquido");
        jLabel9.setMinimumSize(new java.awt.Dimension(65, 14));
        jLabel9.setPreferredSize(new java.awt.Dimension(65, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(contatoPanel5, gridBagConstraints);

        // The add button opens the item dialog through addNewItem, the same path newAction ends
        // with.
        btnAdicionarOS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarOSActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnAdicionarOS, new java.awt.GridBagConstraints());

        btnRemoverQuantidade.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverQuantidade.setText("Remover Quantidade");
        btnRemoverQuantidade.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverQuantidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverQuantidade, gridBagConstraints);

        btnRemoverItem.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItem.setText("Remover Item");
        btnRemoverItem.setMinimumSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.setPreferredSize(new java.awt.Dimension(170, 20));
        btnRemoverItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(btnRemoverItem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 21;
        contatoPanel11.add(contatoPanel9, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(650, 437));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(650, 437));

        // Placeholder model; initTable installs ItemProducaoOSTableModel and its column model
        // afterwards.
        tblItensExpedicao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblItensExpedicao.setRowHeight(20);
        jScrollPane3.setViewportView(tblItensExpedicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmbalagem.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(pnlEvento, gridBagConstraints);

        txtUsuario.setToolTipText("Identificador do Usuário");
        txtUsuario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtUsuario, gridBagConstraints);

        jLabel7.setText("Usuario");
        jLabel7.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(jLabel7, gridBagConstraints);

        txtUsuarioNome.setToolTipText("Nome do Usuário");
        txtUsuarioNome.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtUsuarioNome, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        pnlDados.add(contatoPanel4, gridBagConstraints);

        // The side tabs show data for the selected item row: its event and user, its comunicado,
        // its requisition and its stock-centre transfers.
        contatoTabbedPane2.addTab("Dados", pnlDados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(scrollComunicado, gridBagConstraints);

        contatoTabbedPane2.addTab("Comunicado", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(scrollRequisicao, gridBagConstraints);

        contatoTabbedPane2.addTab("Requisição", contatoPanel8);

        // Placeholder model; initTable replaces it with the transfer table model and column model.
        tblTransferenciaCentroEstoque.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTransferenciaCentroEstoque);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTransferenciaCentEst.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Transferência Centro Estoque", pnlTransferenciaCentEst);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmbalagem.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(pnlEmbalagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 57;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoPanel11, gridBagConstraints);

        contatoLabel7.setForeground(new java.awt.Color(0, 51, 153));
        contatoLabel7.setText("Para cancelar o comunicado de produção/requisição e refaze-lo, exclua e lance novamente o item da embalagem.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        contatoLabel9.setText("Dados expedição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        txtDadosExpedicao.setMinimumSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(txtDadosExpedicao, gridBagConstraints);

        txtIdEtiquetaProdutoEmbalagem.setToolTipText("Código do Item");
        txtIdEtiquetaProdutoEmbalagem.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtIdEtiquetaProdutoEmbalagem.setMinimumSize(new java.awt.Dimension(150, 40));
        txtIdEtiquetaProdutoEmbalagem.setPreferredSize(new java.awt.Dimension(150, 40));
        txtCodigo.setDocument(new mentor.gui.controller.FixedLengthDocument(13));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdEtiquetaProdutoEmbalagem, gridBagConstraints);

        contatoLabel6.setText("Packing");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        contatoLabel10.setText("Etiqueta Produto Emb.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        txtIdPacking.setToolTipText("Código do Item");
        txtIdPacking.setFont(new java.awt.Font("Tahoma", 0, 22)); // NOI18N
        txtIdPacking.setMinimumSize(new java.awt.Dimension(150, 40));
        txtIdPacking.setPreferredSize(new java.awt.Dimension(150, 40));
        txtCodigo.setDocument(new mentor.gui.controller.FixedLengthDocument(13));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdPacking, gridBagConstraints);

        // The whole form sits in a single tab of the outer tabbed pane.
        contatoTabbedPane1.addTab("Embalagem Individual", contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    private void txtCodBarrasPesquisaKeyPressed(java.awt.event.KeyEvent evt) {
        // Only Enter starts the search; other keys are ignored.
        if (evt.getKeyCode() == evt.VK_ENTER) {
            txtCodBarrasPesquisaActionPerformed();
        }
    }

    /**
     * Both radio action handlers rerun enableDisableLote so the scan field and quantity column
     * follow the chosen option.
     */
    private void rdbIndividualActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableLote();
    }

    private void rdbLoteActionPerformed(java.awt.event.ActionEvent evt) {
        enableDisableLote();
    }

    private void btnImprimirEtiqEmbalagemActionPerformed(java.awt.event.ActionEvent evt) {
        imprimirEtiqueta();
    }

    /**
     * These designer hooks only delegate to the parameterless handlers defined earlier.
     */
    private void btnRemoverQuantidadeActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverQuantidadeActionPerformed();
    }

    private void btnRemoverItemActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverItemActionPerformed();
    }

    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {
        txtCodigoKeyPressedInternal(evt);
    }

    private void ckcLacrarCaixaItemStateChanged(java.awt.event.ItemEvent evt) {
        ckcLacrarCaixaItemStateChanged();
    }

    private void btnAdicionarOSActionPerformed(java.awt.event.ActionEvent evt) {
        addNewItem();
    }

    /**
     * A box change re-totals weight and volume with the packed items included.
     */
    private void cmbCaixaItemStateChanged(java.awt.event.ItemEvent evt) {
        recalcularTotais();
    }

    private contato.swing.ContatoSearchButton btnAdicionarOS;
    private contato.swing.ContatoButton btnImprimirEtiqEmbalagem;
    private contato.swing.ContatoButton btnImprimirEtiqPlanejamento;
    private contato.swing.ContatoButton btnRemoverItem;
    private contato.swing.ContatoButton btnRemoverQuantidade;
    private contato.swing.ContatoCheckBox chcInativarExpedicao;
    /**
     * Seal checkbox; its state drives event generation, field locking and whether the item buttons
     * may add, reduce or remove.
     */
    private contato.swing.ContatoCheckBox ckcLacrarCaixa;
    private contato.swing.ContatoComboBox cmbCaixa;
    private contato.swing.ContatoComboBox cmbTipoEvento;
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
    /**
     * Radio group holding the Individual and Lote options.
     */
    private contato.swing.ContatoButtonGroup groupOpcaoVolume;
    private contato.swing.ContatoLabel jLabel10;
    private contato.swing.ContatoLabel jLabel11;
    private contato.swing.ContatoLabel jLabel3;
    private contato.swing.ContatoLabel jLabel4;
    private contato.swing.ContatoLabel jLabel5;
    private contato.swing.ContatoLabel jLabel6;
    private contato.swing.ContatoLabel jLabel7;
    private contato.swing.ContatoLabel jLabel8;
    private contato.swing.ContatoLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoPanel pnlDados;
    private contato.swing.ContatoPanel pnlDatas;
    private contato.swing.ContatoPanel pnlEmbalagem;
    private SearchEntityFrame pnlEvento;
    private contato.swing.ContatoPanel pnlTransferenciaCentEst;
    private contato.swing.ContatoRadioButton rdbIndividual;
    private contato.swing.ContatoRadioButton rdbLote;
    private contato.swing.ContatoScrollPane scrollComunicado;
    private contato.swing.ContatoScrollPane scrollRequisicao;
    /**
     * Rows are ItemEmbalagemProducaoOS objects; getObjects() on this table is the working item
     * list used for totals, scanning and saving.
     */
    private contato.swing.ContatoTable tblItensExpedicao;
    private contato.swing.ContatoTable tblTransferenciaCentroEstoque;
    /**
     * Search field for saved embalagens by barcode, prefilled with the date prefix by clearScreen.
     */
    private contato.swing.ContatoTextField txtCodBarrasPesquisa;
    /**
     * Scan field that adds quantity to rows already in the table.
     */
    private contato.swing.ContatoTextField txtCodigo;
    private contato.swing.ContatoTextField txtCodigoEmbalagem;
    private contato.swing.ContatoTextField txtDadosExpedicao;
    private contato.swing.ContatoDateTimeTextField txtDataAbertura;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTimeTextField txtDataEncerramento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoTextField txtIdEtiquetaProdutoEmbalagem;
    private contato.swing.ContatoTextField txtIdPacking;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtPesoBruto;
    private contato.swing.ContatoDoubleTextField txtPesoLiquido;
    private contato.swing.ContatoDoubleTextField txtQuantidadeTotal;
    private contato.swing.ContatoDateTimeTextField txtUltimaModificacao;
    private contato.swing.ContatoLongTextField txtUsuario;
    private contato.swing.ContatoTextField txtUsuarioNome;
    private contato.swing.ContatoDoubleTextField txtVolume;
    private contato.swing.ContatoDoubleTextField txtVolumeUtilizado;
}
