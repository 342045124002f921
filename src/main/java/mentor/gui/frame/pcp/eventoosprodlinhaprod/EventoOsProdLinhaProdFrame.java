/*
 * Swing form for recording production events against a subdivision of a production service order.
 * The user finds the subdivision by typed codes, by barcode, through a search dialog, or by
 * product plus fabrication lot, then picks a phase, event type, shift and classification, adds
 * people and equipment, and can generate a production communication with its requisitions. The
 * field subDivisaoOSProd is the shared state: every lookup path sets it, and the phase list, both
 * sub-panels and the save checks read it. Loading runs through currentObjectToScreen; saving runs
 * through screenToCurrentObject, isValidBeforeSave and confirmAction, which passes the event to a
 * service command. Many rules read StaticObjects.getOpcoesPCP(), and afterShow refuses to open the
 * form without those options.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsLinProd;
import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.ReqEvtOSLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ColabEvtOSProdLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ColabEvtOsProdLinhaProdTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EquipEvtOSProdLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EquipEvtOsProdLinhaProdTableModel;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements the framework callbacks AfterShow, New, Edit and OptionMenuClass. It also acts as
 * item, entity-changed, focus and action listener once initEvents registers it. The anonymous
 * listeners from initComponents send most other widget events to private handlers, so some widgets
 * end up with two listeners.
 */
public class EventoOsProdLinhaProdFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, ItemListener, EntityChangedListener, FocusListener, ActionListener {

    /**
     * Subdivision currently on screen. It stays null until procuraOsProducao,
     * btnProcuraSubDivOsProducao, pesquisarOSPorProdutoAndLoteFab or currentObjectToScreen sets
     * it, and clearScreen resets it. deleteAction and editAction read its closing date directly,
     * so they expect a subdivision to be set.
     */
    private SubdivisaoOSProdLinhaProd subDivisaoOSProd;
    /**
     * Embedded panel holding the event's production communication; initFields places it in the
     * Produção/Req tab. This form passes it the phase, the subdivision and the closing date
     * whenever those change.
     */
    private ComunicadoProdReqEvtOSLinhaFrame2 pnlComuniProdEvt = new ComunicadoProdReqEvtOSLinhaFrame2();
    /**
     * Embedded panel for the standalone requisition shown in the Req(Antigas/Avulsas) tab. This
     * form passes it the subdivision, phase, cost centre, movement date and pointed quantity.
     */
    private ReqEvtOSLinhaProdFrame pnlRequisicaoEvt = new ReqEvtOSLinhaProdFrame();
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Multi-event link of the loaded event. screenToCurrentObject writes it back unchanged, and
     * its header is shown read-only in the Outros tab; clearScreen resets it to null.
     */
    private EventoOSProdLinMultSubOS evtOsProdLinMulSubOS;

    /**
     * Order matters: initComponents creates every widget, initTable replaces the placeholder table
     * models, initFields puts the two sub-panels into their scroll panes, and initEvents registers
     * this object as listener. Each later step uses widgets built by the first.
     */
    public EventoOsProdLinhaProdFrame() {
        initComponents();
        initTable();
        initFields();
        initEvents();
    }

    /**
     * Builds the GridBagLayout screen. Besides placing widgets, it wires anonymous listeners that
     * forward to the private handlers below, so a widget's behaviour is changed in its handler
     * rather than here.
     */
    private void initComponents() {

        groupTipoApontamento = new ContatoButtonGroup();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        cmbTipoEvento = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDescricaoOrdemServicoProducao = new ContatoTextField();
        btnPesquisarOrdemProducao = new ContatoButton();
        txtCodOS = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        txtSubCodOS = new ContatoShortTextField();
        txtCodigoBarras = new ContatoTextField();
        lblCodigoBarras = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        scrollComunicadoProducao = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        btnGerarComunicado = new ContatoButton();
        btnLimparLancamentos = new ContatoButton();
        pnlColaboradores = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarColaborador = new ContatoSearchButton();
        btnRemoverColaborador = new ContatoDeleteButton();
        txtIdentificadorColab = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        pnlEquipamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEquipamentos = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnRemoverEquipamentos = new ContatoDeleteButton();
        contatoLabel11 = new ContatoLabel();
        cmbEquipametos = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        scrollRequisicao = new ContatoScrollPane();
        contatoPanel9 = new ContatoPanel();
        pnlEventoMultiplo = new SearchEntityFrame();
        contatoLabel10 = new ContatoLabel();
        cmbTurnoDeTrabalho = new ContatoComboBox();
        cmbFaseProdutiva = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        rdbCelula = new ContatoRadioButton();
        rdbColaboradorEquipamentos = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        contatoLabel12 = new ContatoLabel();
        cmbClassificacaoEvento = new ContatoComboBox();
        contatoPanel8 = new ContatoPanel();
        txtHorasTotaisEvento = new ContatoDoubleTextField(4);
        contatoLabel8 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTimeTextField();
        txtDataAbertura = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtHorasEstimadasRoteiro = new ContatoDoubleTextField(4);
        lblStatusEvento = new ContatoLabel();
        pnlProdutoLote = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        txtLoteFabricacao = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        btnPesquisarLoteFabricacao = new ContatoButton();
        chcPesquisarLoteProduto = new ContatoCheckBox();

        setMinimumSize(new Dimension(800, 180));
        setLayout(new GridBagLayout());

        txtEmpresa.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // A change of type starts a search for an open event with the same type, subdivision and
        // phase (see procurarEventoDoTipoNaoFechado).
        cmbTipoEvento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoEvento, gridBagConstraints);

        contatoLabel5.setText("Tipo de Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoPanel1.setMaximumSize(new Dimension(665, 40));
        contatoPanel1.setMinimumSize(new Dimension(665, 40));
        contatoPanel1.setPreferredSize(new Dimension(665, 40));

        contatoLabel4.setText("Cód. OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtDescricaoOrdemServicoProducao.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoOrdemServicoProducao, gridBagConstraints);

        btnPesquisarOrdemProducao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOrdemProducao.setText("Pesquisar");
        btnPesquisarOrdemProducao.setMinimumSize(new Dimension(107, 18));
        btnPesquisarOrdemProducao.setPreferredSize(new Dimension(107, 18));
        btnPesquisarOrdemProducao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarOrdemProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarOrdemProducao, gridBagConstraints);

        // Both OS code fields call procuraOsProducao on focus loss. The lookup only runs once the
        // SubOS code is above zero, so leaving the OS code field first does not search yet.
        txtCodOS.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCodOS, gridBagConstraints);

        contatoLabel9.setText("Cód. SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtSubCodOS.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSubCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSubCodOS, gridBagConstraints);

        txtCodigoBarras.setMaximumSize(new Dimension(150, 25));
        txtCodigoBarras.setMinimumSize(new Dimension(150, 25));
        txtCodigoBarras.setPreferredSize(new Dimension(150, 25));
        // Barcode entry fills both OS code fields and runs the same lookup; findOSByCodigoBarras
        // describes the digit layout.
        txtCodigoBarras.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoBarrasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        lblCodigoBarras.setText("Codigo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel6.setText("Célula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(100, 100));

        scrollComunicadoProducao.setBorder(null);
        scrollComunicadoProducao.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollComunicadoProducao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(scrollComunicadoProducao, gridBagConstraints);

        btnGerarComunicado.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnGerarComunicado.setText("Gerar Comunicado");
        btnGerarComunicado.setMinimumSize(new Dimension(150, 20));
        btnGerarComunicado.setPreferredSize(new Dimension(150, 20));
        btnGerarComunicado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarComunicadoActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnGerarComunicado, new GridBagConstraints());

        btnLimparLancamentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnLimparLancamentos.setText("Limpar lançamentos");
        btnLimparLancamentos.setMinimumSize(new Dimension(150, 20));
        btnLimparLancamentos.setPreferredSize(new Dimension(150, 20));
        btnLimparLancamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparLancamentosActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnLimparLancamentos, new GridBagConstraints());

        contatoPanel2.add(contatoPanel5, new GridBagConstraints());

        contatoTabbedPane1.addTab("Produção/Req", contatoPanel2);

        // Placeholder four-column model; initTable swaps in the collaborator table and column
        // models right after this method.
        tblColaboradores.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlColaboradores.add(jScrollPane1, gridBagConstraints);

        btnPesquisarColaborador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnPesquisarColaborador, gridBagConstraints);

        btnRemoverColaborador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnRemoverColaborador, gridBagConstraints);

        txtIdentificadorColab.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdentificadorColabFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtIdentificadorColab, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        contatoPanel3.add(contatoLabel7, new GridBagConstraints());

        pnlColaboradores.add(contatoPanel3, new GridBagConstraints());

        contatoTabbedPane1.addTab("Colaboradores", pnlColaboradores);

        tblEquipamentos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblEquipamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEquipamentos.add(jScrollPane2, gridBagConstraints);

        btnRemoverEquipamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEquipamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel7.add(btnRemoverEquipamentos, gridBagConstraints);

        contatoLabel11.setText("Equipamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(contatoLabel11, gridBagConstraints);

        // This listener and the one added in initEvents both reach cmbEquipametosItemStateChanged
        // for each item event. Its duplicate check keeps the second call from adding another row.
        cmbEquipametos.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbEquipametosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel7.add(cmbEquipametos, gridBagConstraints);

        pnlEquipamentos.add(contatoPanel7, new GridBagConstraints());

        contatoTabbedPane1.addTab("Equipamentos", pnlEquipamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollRequisicao, gridBagConstraints);

        contatoTabbedPane1.addTab("Req(Antigas/Avulsas)", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlEventoMultiplo, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 53;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel10.setText("Classificação Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        cmbTurnoDeTrabalho.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTurnoDeTrabalhoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTurnoDeTrabalho, gridBagConstraints);

        // The phase combo has two listeners. Item events refresh the cost centre, the equipment
        // choices and the communication panel's phase. Action events rerun the open-event search,
        // update both sub-panels and reapply the cost centre.
        cmbFaseProdutiva.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFaseProdutivaItemStateChanged(evt);
            }
        });
        cmbFaseProdutiva.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbFaseProdutivaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbFaseProdutiva, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Apontamento"));

        // The three radios share one button group, so at most one is selected at a time.
        // initEvents routes their item events to itemStateChanged.
        groupTipoApontamento.add(rdbCelula);
        rdbCelula.setText("Célula");
        contatoPanel6.add(rdbCelula, new GridBagConstraints());

        groupTipoApontamento.add(rdbColaboradorEquipamentos);
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        contatoPanel6.add(rdbColaboradorEquipamentos, new GridBagConstraints());

        groupTipoApontamento.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel6.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoLabel12.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        cmbClassificacaoEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbClassificacaoEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbClassificacaoEvento, gridBagConstraints);

        txtHorasTotaisEvento.setMinimumSize(new Dimension(100, 25));
        txtHorasTotaisEvento.setPreferredSize(new Dimension(100, 25));
        txtHorasTotaisEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtHorasTotaisEvento, gridBagConstraints);

        contatoLabel8.setText("Horas em Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        contatoLabel3.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel3, gridBagConstraints);

        txtDataFechamento.setMinimumSize(new Dimension(110, 18));
        txtDataFechamento.setPreferredSize(new Dimension(110, 18));
        // Leaving either date field recomputes the hour total; the closing date also feeds the
        // communication's dates.
        txtDataFechamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFechamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDataFechamento, gridBagConstraints);

        txtDataAbertura.setPreferredSize(new Dimension(110, 18));
        txtDataAbertura.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDataAbertura, gridBagConstraints);

        contatoLabel2.setText("Data de Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel2, gridBagConstraints);

        contatoLabel13.setText("Horas Estimadas Roteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(contatoLabel13, gridBagConstraints);

        txtHorasEstimadasRoteiro.setMinimumSize(new Dimension(100, 25));
        txtHorasEstimadasRoteiro.setPreferredSize(new Dimension(100, 25));
        // txtHorasEstimadasRoteiro itself is made read-only in initFields.
        txtHorasTotaisEvento.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtHorasEstimadasRoteiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        lblStatusEvento.setText("Apontamentos");
        lblStatusEvento.setFont(new Font("Tahoma", 1, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        add(lblStatusEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(txtLoteFabricacao, gridBagConstraints);

        contatoLabel14.setText("Lote Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(contatoLabel14, gridBagConstraints);

        btnPesquisarLoteFabricacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLoteFabricacao.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProdutoLote.add(btnPesquisarLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlProdutoLote, gridBagConstraints);

        // initFields ties pnlProdutoLote's visibility to this checkbox.
        chcPesquisarLoteProduto.setText("Pesquisar OS por Produto / Lote Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcPesquisarLoteProduto, gridBagConstraints);

    }

    /**
     * Opens the subdivision search dialog instead of reading the typed codes.
     */
    private void btnPesquisarOrdemProducaoActionPerformed(ActionEvent evt) {
        btnProcuraSubDivOsProducao();
    }

    /**
     * Recomputes hours and makes the opening date the movement date for the standalone
     * requisition's items.
     */
    private void txtDataAberturaFocusLost(FocusEvent evt) {
        calculaHoraTotalEvento();
        pnlRequisicaoEvt.getPnlItemRequisicaoFrame().setDataMovimentacao(txtDataAbertura.getDate());
    }

    /**
     * Recomputes hours, reapplies the phase's cost centre and passes the new closing date to the
     * communication and its requisitions through updateDataComReq.
     */
    private void txtDataFechamentoFocusLost(FocusEvent evt) {
        calculaHoraTotalEvento();
        setCentroCusto();
        setDataFechamento();
    }

    private void cmbTipoEventoItemStateChanged(ItemEvent evt) {
        cmbTipoEventoItemStateChanged();
    }

    private void txtCodOSFocusLost(FocusEvent evt) {
        procuraOsProducao();
    }

    /**
     * Looks up a collaborator by the identifier typed in the collaborators tab.
     */
    private void txtIdentificadorColabFocusLost(FocusEvent evt) {
        txtIdentificadorOSFocusLost();
    }

    private void btnRemoverColaboradorActionPerformed(ActionEvent evt) {
        btnRemoverColaboradorActionPerformed();
    }

    private void btnPesquisarColaboradorActionPerformed(ActionEvent evt) {
        btnPesquisarColaboradorActionPerformed();
    }

    private void txtSubCodOSFocusLost(FocusEvent evt) {
        procuraOsProducao();
    }

    private void btnGerarComunicadoActionPerformed(ActionEvent evt) {
        btnGerarComunicadoActionPerformed();
    }

    private void btnLimparLancamentosActionPerformed(ActionEvent evt) {
        btnLimparLancamentosActionPerformed();
    }

    /**
     * Action events on the phase combo rerun the open-event search, pass the phase to both
     * sub-panels, then reapply the cost centre.
     */
    private void cmbFaseProdutivaActionPerformed(ActionEvent evt) {
        cmbFaseProdutivaItemStateChanged();
        setCentroCusto();
    }

    private void cmbTurnoDeTrabalhoActionPerformed(ActionEvent evt) {
    }

    /**
     * Item events on the phase combo also rebuild the equipment choices for the newly selected
     * phase.
     */
    private void cmbFaseProdutivaItemStateChanged(ItemEvent evt) {
        setCentroCusto();
        setEquipamentos();
        setFaseProdReqCom();
    }

    private void btnRemoverEquipamentosActionPerformed(ActionEvent evt) {
        removerEquipamento();
    }

    private void cmbEquipametosItemStateChanged(ItemEvent evt) {
        cmbEquipametosItemStateChanged();
    }

    private void cmbClassificacaoEventoActionPerformed(ActionEvent evt) {
    }

    private void txtCodigoBarrasFocusLost(FocusEvent evt) {
        findOSByCodigoBarras();
    }

    /**
     * Copies a loaded event into the widgets. The subdivision is stored first so that
     * subDivOSProducaoToScreen can fill the OS codes, description, sub-panels and status label.
     * setarCelulasProdutivas limits the phase combo to the event's own phase, whereas a fresh
     * lookup lists every active phase of the route.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataAbertura.setDate(vo.getDataAbertura());
            txtDataFechamento.setDate(vo.getDataFechamento());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Held outside the widgets so that screenToCurrentObject can send the same update
            // timestamp back on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            this.setSubDivisaoOSProd(vo.getSubdivisaoOSProd());

            subDivOSProducaoToScreen();
            txtHorasTotaisEvento.setDouble(vo.getHoraEvento());
            txtHorasEstimadasRoteiro.setDouble(vo.getHoraEventoRoteiro());
            setarCelulasProdutivas(vo);
            tblColaboradores.addRows(vo.getColaboradoresEvtProd(), false);
            pnlComuniProdEvt.setComunicadoProducao(vo.getComunicadoProducao());
            pnlRequisicaoEvt.setSubdivisaoOSProdLinhaProd(vo.getSubdivisaoOSProd());

            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setFaseProdutiva(vo.getFaseProdutiva());
            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setSubdivisao(vo.getSubdivisaoOSProd());

            pnlRequisicaoEvt.getPnlItemRequisicaoFrame().setDataMovimentacao(txtDataAbertura.getDate());

            pnlRequisicaoEvt.setRequisicao(vo.getRequisicao());

            cmbTurnoDeTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            // Stored codes map to the radios as 0 = Célula, 1 = Colaborador / Equipamentos and 5 =
            // Ambos. Any other value, including null, leaves the radios as they were.
            if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 0) {
                rdbCelula.setSelected(true);
            } else if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 1) {
                rdbColaboradorEquipamentos.setSelected(true);
            } else if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 5) {
                rdbAmbos.setSelected(true);
            }
            cmbClassificacaoEvento.setSelectedItem(vo.getClassificacaoEvento());
            tblEquipamentos.addRows(vo.getEquipamentos(), false);

            // Only the multi-event header reached through the link is shown, read-only, in the
            // Outros tab.
            evtOsProdLinMulSubOS = vo.getEventoMultiplos();
            if (evtOsProdLinMulSubOS != null) {
                pnlEventoMultiplo.setCurrentObject(evtOsProdLinMulSubOS.getEventoOSProdLinMultEvt().getEventoOSProdLinMult());
                pnlEventoMultiplo.currentObjectToScreen();
            }

            txtCodigoBarras.setText(vo.getCodigoBarras());
        }
    }

    /**
     * Builds a new event object from the widgets and replaces currentObject with it. Hours are
     * recomputed first, so when both dates are filled horaEvento matches them.
     */
    @Override
    public void screenToCurrentObject() {
        calculaHoraTotalEvento();

        EventoOsProducaoLinhaProd vo = new EventoOsProducaoLinhaProd();
        // An existing record keeps the company of the object it was loaded from, which requires
        // currentObject to still hold that event. A new record takes the logged-in company.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((EventoOsProducaoLinhaProd) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataAbertura(txtDataAbertura.getDate());
        vo.setDataFechamento(txtDataFechamento.getDate());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setSubdivisaoOSProd((SubdivisaoOSProdLinhaProd) getSubDivisaoOSProd());
        vo.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());

        vo.setHoraEvento(txtHorasTotaisEvento.getDouble());
        vo.setHoraEventoRoteiro(txtHorasEstimadasRoteiro.getDouble());
        // getColaboradores and getEquipamentos set each row's back-reference to this new object,
        // so the rows point to the object that is saved.
        vo.setColaboradoresEvtProd(getColaboradores(vo));
        vo.setComunicadoProducao((ComunicadoProducao) pnlComuniProdEvt.getComunicadoProducao());

        vo.setRequisicao(pnlRequisicaoEvt.getRequisicao());

        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoDeTrabalho.getSelectedItem());
        // These two calls run after the communication, requisition and dates are set on vo,
        // because they copy vo's closing and opening dates into the child records.
        updateComunicadoProducao(vo);
        updateRequisicao(vo);

        // With no radio selected, the last branch applies and stores 5, the same code as Ambos.
        if (rdbCelula.isSelected()) {
            vo.setTipoApontEvento((short) 0);
        } else if (rdbColaboradorEquipamentos.isSelected()) {
            vo.setTipoApontEvento((short) 1);
        } else {
            vo.setTipoApontEvento((short) 5);
        }

        vo.setClassificacaoEvento((ClassificacaoEvtOsLinProd) cmbClassificacaoEvento.getSelectedItem());
        vo.setEquipamentos(getEquipamentos(vo));
        vo.setEventoMultiplos(evtOsProdLinMulSubOS);
        // The barcode is rebuilt from the OS and SubOS codes rather than read from
        // txtCodigoBarras, so the stored value follows the codes on screen.
        vo.setCodigoBarras(getCodigoBarras());
        currentObject = vo;

    }

    /**
     * Resets the form for a new record: today's registration date, the logged company's name, no
     * subdivision, and empty communication and requisition panels.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        setSubDivisaoOSProd(null);
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setComunicadoProducao(null);
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setFaseProdutiva(null);
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setSubdivisao(null);
        pnlRequisicaoEvt.setRequisicao(null);
        lblStatusEvento.setText("");
        evtOsProdLinMulSubOS = null;
    }

    @Override
    public void getFirstFocus() {
        txtDataAbertura.requestFocus();
    }
    private ContatoButton btnGerarComunicado;
    private ContatoButton btnLimparLancamentos;
    private ContatoSearchButton btnPesquisarColaborador;
    private ContatoButton btnPesquisarLoteFabricacao;
    private ContatoButton btnPesquisarOrdemProducao;
    private ContatoDeleteButton btnRemoverColaborador;
    private ContatoDeleteButton btnRemoverEquipamentos;
    private ContatoCheckBox chcPesquisarLoteProduto;
    private ContatoComboBox cmbClassificacaoEvento;
    private ContatoComboBox cmbEquipametos;
    private ContatoComboBox cmbFaseProdutiva;
    private ContatoComboBox cmbTipoEvento;
    private ContatoComboBox cmbTurnoDeTrabalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoApontamento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoBarras;
    private ContatoLabel lblStatusEvento;
    private ContatoPanel pnlColaboradores;
    private ContatoPanel pnlEquipamentos;
    /**
     * Finder for the multi-event record; initFields sets its DAO and makes it read-only, so it
     * only displays the loaded link.
     */
    private SearchEntityFrame pnlEventoMultiplo;
    protected ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlProdutoLote;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbCelula;
    private ContatoRadioButton rdbColaboradorEquipamentos;
    private ContatoScrollPane scrollComunicadoProducao;
    private ContatoScrollPane scrollRequisicao;
    private ContatoTable tblColaboradores;
    private ContatoTable tblEquipamentos;
    private ContatoLongTextField txtCodOS;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoTextField txtDescricaoOrdemServicoProducao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtHorasEstimadasRoteiro;
    private ContatoDoubleTextField txtHorasTotaisEvento;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorColab;
    private ContatoTextField txtLoteFabricacao;
    private ContatoShortTextField txtSubCodOS;
    /**
     * Update timestamp of the loaded record, carried from currentObjectToScreen to
     * screenToCurrentObject; null for a new record.
     */
    private Timestamp dataAtualizacao;

    /**
     * Fills the shift, event-type and classification combos and checks the PCP options. When a
     * prerequisite is missing it throws FrameDependenceException with a link to a setup frame. The
     * options check comes before the collaborator-visibility test, which reads those options. Only
     * ExceptionService from the queries is caught here; dependence exceptions go to the caller.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection dados = null;
        try {
            // Shifts are filtered by the logged-in company and ordered by descricao.
            dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TurnoDeTrabalhoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho."));
            } else {
                cmbTurnoDeTrabalho.setModel(new DefaultComboBoxModel<>(dados.toArray()));
            }
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            } else {
                cmbTipoEvento.setModel(new DefaultComboBoxModel<>(dados.toArray()));
            }
            if (StaticObjects.getOpcoesPCP() == null) {
                throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
            }

            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsLinProd(), "descricao");
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre as Classificações eventos."));
            } else {
                cmbClassificacaoEvento.setModel(new DefaultComboBoxModel<>(dados.toArray()));
            }

            // The collaborators tab is shown only when this option equals 1; null or any other
            // value hides it.
            if (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null
                    && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1) {
                pnlColaboradores.setVisible(true);
            } else {
                pnlColaboradores.setVisible(false);
            }
            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).afterShow();
            // Both sub-panels run their own afterShow so their lists are loaded too.
            pnlRequisicaoEvt.afterShow();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Eventos." + ex.getMessage());
        }
    }

    /**
     * Resolves the subdivision from the OS code and the SubOS code. Nothing is searched unless the
     * SubOS code is above zero. A closed subdivision is reported and the method returns before the
     * screen is refreshed. So is one without quality control when getBloquearAptContQuaLP() is 1.
     */
    private void procuraOsProducao() {
        if (txtSubCodOS.getShort() != null && txtSubCodOS.getShort() > 0) {
            try {
                this.setSubDivisaoOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort()));

                if (this.getSubDivisaoOSProd() != null && this.getSubDivisaoOSProd().getDataFechamento() != null) {
                    DialogsHelper.showError("OS já fechada.");
                    return;
                }
                if (StaticObjects.getOpcoesPCP().getBloquearAptContQuaLP() == 1) {
                    if (this.getSubDivisaoOSProd() != null && this.getSubDivisaoOSProd().getContQualidadeProdSubOS() == null) {
                        DialogsHelper.showError("Não foi realizado o controle de qualidade para esta subdivisão.");
                        return;
                    }
                }
                // The screen fields and sub-panels are filled first, then the open-event search
                // runs with the phase currently selected. preencherFasesProdutivas then reloads
                // the route's phases, and its handler repeats that search for the new first phase.
                if (this.getSubDivisaoOSProd() != null) {
                    this.subDivOSProducaoToScreen();
                    cmbTipoEventoItemStateChanged();
                    this.initializeSubdivisao(this.getSubDivisaoOSProd());
                    this.preencherFasesProdutivas(this.getSubDivisaoOSProd());
                } else {
                    this.clearSubDivOSProducao();
                }
            } catch (OrdemServicoProducaoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                this.clearSubDivOSProducao();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                this.clearSubDivOSProducao();
            }
        }
        setCentroCusto();
    }

    /**
     * Shows the stored subdivision's OS code, order number and description, and passes the
     * subdivision to both sub-panels; it does nothing when none is set. It ends with a database
     * query for earlier events of this subdivision (showStatusSubOS).
     */
    private void subDivOSProducaoToScreen() {
        if (this.getSubDivisaoOSProd() != null) {
            txtCodOS.setLong(this.getSubDivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
            txtSubCodOS.setShort(this.getSubDivisaoOSProd().getNrOrdem());
            txtDescricaoOrdemServicoProducao.setText(this.getSubDivisaoOSProd().getDescricao());
            pnlRequisicaoEvt.setSubdivisaoOSProdLinhaProd(this.getSubDivisaoOSProd());
            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setSubdivisao(this.getSubDivisaoOSProd());

            showStatusSubOS();
        }
    }

    /**
     * Clears only the SubOS code and the description; the OS code field and the subdivision field
     * keep their values.
     */
    private void clearSubDivOSProducao() {
        txtSubCodOS.clear();
        txtDescricaoOrdemServicoProducao.clear();
    }

    /**
     * Applies the same checks and screen refresh as procuraOsProducao. The subdivision comes from
     * the utility's search with a null argument instead of typed codes. setCentroCusto runs only
     * when no error occurred.
     */
    private void btnProcuraSubDivOsProducao() {
        try {
            this.setSubDivisaoOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOrdemServicoProducao(null));

            if (this.getSubDivisaoOSProd() != null && this.getSubDivisaoOSProd().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                return;
            }
            if (StaticObjects.getOpcoesPCP().getBloquearAptContQuaLP() == 1) {
                if (this.getSubDivisaoOSProd() != null && this.getSubDivisaoOSProd().getContQualidadeProdSubOS() == null) {
                    DialogsHelper.showError("Não foi realizado o controle de qualidade para esta subdivisão.");
                    return;
                }
            }
            if (this.getSubDivisaoOSProd() != null) {
                this.initializeSubdivisao(this.getSubDivisaoOSProd());
                subDivOSProducaoToScreen();
                cmbTipoEventoItemStateChanged();
                this.preencherFasesProdutivas(this.getSubDivisaoOSProd());
            } else {
                this.clearSubDivOSProducao();
            }
            setCentroCusto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.clearSubDivOSProducao();
        }
    }

    /**
     * Fills the hour total with DateUtil.calcularDifHoras of the two dates; when either date is
     * empty, the previous value stays.
     */
    private void calculaHoraTotalEvento() {
        if (txtDataAbertura.getDate() != null && txtDataFechamento.getDate() != null) {
            txtHorasTotaisEvento.setDouble(DateUtil.calcularDifHoras(txtDataAbertura.getDate(), txtDataFechamento.getDate()));
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();
    }

    /**
     * Used when loading a saved event. The combo model holds only the event's phase, so this list
     * offers no other phase. The requisition panel receives that phase's cell cost centre, and
     * setCentroCusto repeats this from the combo selection.
     */
    private void setarCelulasProdutivas(EventoOsProducaoLinhaProd evt) {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(evt.getFaseProdutiva());

        cmbFaseProdutiva.setModel(d);
        cmbFaseProdutiva.setSelectedItem(evt.getFaseProdutiva());

        if (evt.getFaseProdutiva() != null) {
            pnlRequisicaoEvt.setCentroCusto(evt.getFaseProdutiva().getCelulaProdutiva().getCentroCusto());
        }
        setCentroCusto();
    }

    /**
     * Lists the active phases of the subdivision's route from CompRoteiroProducao.getFasesAtivas.
     * A new DefaultComboBoxModel built from a non-empty array selects its first element. The
     * follow-up calls then run the open-event search, pass the phase to the sub-panels and rebuild
     * the cost centre and equipment. A null subdivision leaves the combo as it was.
     */
    private void preencherFasesProdutivas(SubdivisaoOSProdLinhaProd sub) {
        if (sub != null) {
            List cel = new ArrayList();
            for (FaseProdutiva f : CompRoteiroProducao.getFasesAtivas(sub.getRoteiroProducao())) {
                cel.add(f);
            }
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel(cel.toArray()));
            cmbFaseProdutivaItemStateChanged();
            this.setCentroCusto();
            this.setEquipamentos();
        }
    }

    /**
     * Both dates start at the current time. setSelectedIndex(0) depends on afterShow, which throws
     * when the shift, type or classification list is empty, so index 0 exists. bloquearDesbCampos
     * runs once for the current radio state. It runs again through the item listener when
     * selecting rdbCelula changes the selection.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataAbertura.setDate(new Date());
        txtDataFechamento.setDate(new Date());
        cmbTurnoDeTrabalho.setSelectedIndex(0);
        cmbTipoEvento.setSelectedIndex(0);
        cmbClassificacaoEvento.setSelectedIndex(0);
        bloquearDesbCampos();
        rdbCelula.setSelected(true);
    }

    /**
     * Deleting is refused when the subdivision already has a closing date. This reads the
     * subdivision field, so a subdivision must be on screen.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (this.getSubDivisaoOSProd().getDataFechamento() != null) {
            throw new ExceptionService("SubOS já fechada.");
        }
        try {
            super.deleteAction();
        } catch (ExceptionService ex) {
            throw ex;
        }
    }

    /**
     * Editing is refused for a closed subdivision and for an event linked to a packaging record.
     * Otherwise the OS, barcode, type and phase controls are locked, and an event without a
     * closing date gets the current time as one. The phase's cost centre goes to the requisition
     * panel, the radio state is reapplied, and the equipment list is rebuilt.
     */
    @Override
    public void editAction() throws ExceptionService {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;

        if (this.getSubDivisaoOSProd().getDataFechamento() != null) {
            throw new ExceptionService("SubOS já fechada.");
        }
        if (vo.getItemEmbalagemProdOS() != null) {
            throw new ExceptionService("Evento vinculado a embalagem Produção OS ID: " + vo.getIdentificador() + " e não pode ser alterada.");
        }
        bloquearCampos();
        if (vo.getDataFechamento() == null) {
            txtDataFechamento.setDate(new Date());
        }
        FaseProdutiva fase = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (fase != null) {
            pnlRequisicaoEvt.setCentroCusto(fase.getCelulaProdutiva().getCentroCusto());
        }
        bloquearDesbCampos();
        setEquipamentos();
    }

    /**
     * Reruns the open-event search and reapplies the selected phase's cost centre to the
     * requisition panel.
     */
    private void cmbTipoEventoItemStateChanged() {
        procurarEventoDoTipoNaoFechado();
        FaseProdutiva fase = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (fase != null) {
            pnlRequisicaoEvt.setCentroCusto(fase.getCelulaProdutiva().getCentroCusto());
        }
    }

    /**
     * Looks, through the service command procurarEventoOsAberto, for an open event with the same
     * type, subdivision and phase. All four conditions must hold, including an enabled type combo.
     * Once an event is found, bloquearCampos disables that combo, so later calls from the type or
     * phase handlers neither search again nor replace the loaded event.
     */
    private void procurarEventoDoTipoNaoFechado() {
        if (cmbTipoEvento.getSelectedItem() != null) {
            if (getSubDivisaoOSProd() != null) {
                if (cmbFaseProdutiva.getSelectedItem() != null) {
                    if (cmbTipoEvento.isEnabled()) {

                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("tipoEvento", cmbTipoEvento.getSelectedItem());
                        r.setAttribute("subDivOrdemProd", getSubDivisaoOSProd());
                        r.setAttribute("faseProd", cmbFaseProdutiva.getSelectedItem());

                        try {
                            EventoOsProducaoLinhaProd e = (EventoOsProducaoLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procurarEventoOsAberto");
                            if (e != null) {
                                // A found event replaces the object being edited and is shown, so
                                // the user continues that event instead of starting a second one.
                                currentObject = e;
                                callCurrentObjectToScreen();
                                bloquearCampos();
                            }
                        } catch (ExceptionService ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao pesquisar os eventos da Ordem de Produção.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Disables the controls that pick the OS, type and phase. Because the open-event search needs
     * the type combo enabled, this also switches that search off.
     */
    private void bloquearCampos() {
        boolean b = false;
        txtSubCodOS.setEnabled(b);
        txtCodOS.setEnabled(b);
        txtCodigoBarras.setEnabled(b);
        btnPesquisarOrdemProducao.setEnabled(b);
        cmbTipoEvento.setEnabled(b);
        cmbFaseProdutiva.setEnabled(b);
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order and stops at the first
     * failure, showing a message and usually focusing the related widget. It can also change data:
     * when getRemoverItensZeradosRequisicao() equals 1, it removes communication requisition items
     * whose total quantity is not above zero.
     */
    @Override
    public boolean isValidBeforeSave() {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Evento.");
            cmbTipoEvento.requestFocus();
            return false;
        }

        // screenToCurrentObject always stores 0, 1 or 5, so objects built there pass this check.
        retValue = TextValidation.validateRequired(vo.getTipoApontEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de apontamento (celula, equipamento/colaborador, ambos).");
            rdbAmbos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue) {
            DialogsHelper.showError("Informe o Turno de Trabalho.");
            cmbTurnoDeTrabalho.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getClassificacaoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a classificação Evento.");
            cmbClassificacaoEvento.requestFocus();
            return false;
        }
        if (vo.getTipoApontEvento() == 1) {
        } else if (vo.getTipoApontEvento() == 5) {
        }
        // When the assets configuration option equals 1, every equipment row must name a
        // configuration.
        if (StaticObjects.getOpcoesPCP().getConfiguracaoAtivos() == 1) {
            for (EventoOsProdLinProdEquip e : vo.getEquipamentos()) {
                retValue = TextValidation.validateRequired(e.getConfiguracaoAtivo());

                if (!retValue) {
                    DialogsHelper.showError("Informe a configuração utilizada para cada equipamento.");
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataAbertura());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de abertura.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // The opening date must not be after the closing date; equal dates pass.
        if ((vo.getDataFechamento() != null) && (vo.getDataAbertura().after(vo.getDataFechamento()))) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data de Fechamento.");
            txtDataFechamento.requestFocus();
            return false;
        }
        // updateComunicadoProducao takes the communication's entry date from the closing date, so
        // a communication cannot be saved without one.
        if (vo.getDataFechamento() == null && vo.getComunicadoProducao() != null) {
            DialogsHelper.showError("Informe a Data de Fechamento, para comunicar a produção.");
            txtDataFechamento.requestFocus();
            return false;
        }
        if (vo.getDataAbertura().after(new Date())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data atual.");
            txtDataAbertura.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSubdivisaoOSProd());
        if (!retValue) {
            DialogsHelper.showError("Informe a Ordem de Serviço de Produção.");
            txtSubCodOS.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFaseProdutiva());
        if (!retValue) {
            DialogsHelper.showError("Informe a Célula Produtiva.");
            cmbFaseProdutiva.requestFocus();
            return false;
        }

        // Collaborators are mandatory only when the option is 1, the same rule that shows the tab
        // in afterShow.
        if (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null
                && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1) {
            if (vo.getColaboradoresEvtProd() == null || vo.getColaboradoresEvtProd().isEmpty()) {
                DialogsHelper.showError("Informe os Colaboradores!");
                return false;
            }
        }

        if (vo.getComunicadoProducao() != null) {
            retValue = ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).isValidBeforeSave(vo.getComunicadoProducao());
            if (!retValue) {
                return false;
            }
            // Example: a requisition whose items total 5, 0 and 2 keeps the items with 5 and 2. A
            // requisition whose items are all zero or below stops the save. The filtered list
            // replaces the requisition's original item list.
            if (StaticObjects.getOpcoesPCP().getRemoverItensZeradosRequisicao().equals((short) 1)) {
                for (ItemComunicadoProducao itemCom : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                    for (Requisicao req : itemCom.getRequisicoes()) {
                        List<ItemRequisicao> adicionados = new ArrayList<>();
                        for (ItemRequisicao i : req.getItensRequisicao()) {
                            if (i.getQuantidadeTotal() > 0) {
                                adicionados.add(i);
                            }
                        }
                        if (adicionados.isEmpty()) {
                            DialogsHelper.showError("Informe a quantidade para todos os itens da requisição!");
                            return false;
                        }
                        req.getItensRequisicao().clear();
                        req.setItensRequisicao(adicionados);
                    }
                }
            }

            // Each communication requisition item, after any filtering above, must pass the item
            // panel's own validation. So must each standalone requisition item below.
            for (ItemComunicadoProducao itemCom : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                for (Requisicao req : itemCom.getRequisicoes()) {
                    for (ItemRequisicao i : req.getItensRequisicao()) {
                        retValue = pnlRequisicaoEvt.getPnlItemRequisicaoFrame().isValidBeforeSave(i);
                        if (!retValue) {
                            return false;
                        }
                    }
                }
            }
        }

        if (vo.getRequisicao() != null) {
            for (ItemRequisicao i : vo.getRequisicao().getItensRequisicao()) {
                retValue = pnlRequisicaoEvt.getPnlItemRequisicaoFrame().isValidBeforeSave(i);
                if (!retValue) {
                    return false;
                }
            }
        }
        // Final check: every formula item must appear in each requisition (see
        // validarTodosItensFormReq).
        if (!validarTodosItensFormReq(vo)) {
            return false;
        }

        return true;
    }

    /**
     * Sets each table row's event to vo and returns the table's row list, which the event stores.
     */
    private List<ColabEvtOsProdLinhaProd> getColaboradores(EventoOsProducaoLinhaProd vo) {
        for (Object o : tblColaboradores.getObjects()) {
            ColabEvtOsProdLinhaProd c = (ColabEvtOsProdLinhaProd) o;
            c.setEventoOsProducao(vo);
        }
        return tblColaboradores.getObjects();
    }

    /**
     * Opens a collaborator finder and adds every chosen entry through addColabToTable. The finder
     * is limited to the logged-in company unless getUtlizarColaboradorEmpresasDiferentes() is
     * non-null and not zero.
     */
    private void btnPesquisarColaboradorActionPerformed() {
        List fixed = new ArrayList();
        if (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == null
                || StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == 0) {
            fixed.add(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        }
        List l = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador(), fixed);

        for (Object o : l) {
            Colaborador c = (Colaborador) o;
            addColabToTable(c);
        }
    }

    /**
     * Adds a row only for an active person (ativo equal to 1; null counts as inactive). It also
     * skips the row if one already holds an equal collaborator, so choosing the same person twice
     * leaves one row. An inactive collaborator produces an error naming the person.
     */
    private void addColabToTable(Colaborador c) {
        if (c.getPessoa().getAtivo() != null && c.getPessoa().getAtivo() == 1) {
            boolean achou = false;
            for (Object ob : tblColaboradores.getObjects()) {
                ColabEvtOsProdLinhaProd aux = (ColabEvtOsProdLinhaProd) ob;
                if (aux.getColaborador().equals(c)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ColabEvtOsProdLinhaProd t = new ColabEvtOsProdLinhaProd();
                t.setColaborador(c);
                tblColaboradores.addRow(t);
            }
        } else {
            DialogsHelper.showError("Colaborador " + c.getPessoa().getNome() + " está inativo.");
        }

    }

    /**
     * Handles focus loss of the collaborator identifier field; empty values and values of zero or
     * less are ignored. When collaborators from other companies are allowed (option 1), a plain
     * primary-key lookup is used. Otherwise it uses simpleFindByPrimaryKeyRest with
     * StaticObjects.getRepoObjects(). A missing collaborator and a service error each show their
     * own message.
     */
    private void txtIdentificadorOSFocusLost() {
        if (txtIdentificadorColab.getLong() != null && txtIdentificadorColab.getLong() > 0L) {
            try {
                Colaborador c = null;
                if (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() != null && StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == 1) {
                    c = (Colaborador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), txtIdentificadorColab.getLong());
                } else {
                    c = (Colaborador) Service.simpleFindByPrimaryKeyRest(DAOFactory.getInstance().getColaboradorDAO(), txtIdentificadorColab.getLong(),
                            StaticObjects.getRepoObjects());
                }

                if (c != null) {
                    addColabToTable(c);
                } else {
                    DialogsHelper.showError("Colaborador não encontrado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
            }
        }
    }

    private void btnRemoverColaboradorActionPerformed() {
        tblColaboradores.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void initFields() {
        scrollComunicadoProducao.setViewportView(pnlComuniProdEvt);
        scrollRequisicao.setViewportView(pnlRequisicaoEvt);
        pnlRequisicaoEvt.putClientProperty("ACCESS", 0);

        pnlEventoMultiplo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEventoOSProdLinMult());
        pnlEventoMultiplo.setReadOnly();
        txtHorasEstimadasRoteiro.setReadOnly();
        chcPesquisarLoteProduto.addComponentToControlVisibility(pnlProdutoLote);
    }

    /**
     * Replaces the placeholder models from initComponents with the collaborator and equipment
     * models and makes both tables editable.
     */
    private void initTable() {
        tblColaboradores.setModel(new ColabEvtOsProdLinhaProdTableModel(null));
        tblColaboradores.setColumnModel(new ColabEvtOSProdLinhaProdColumnModel());
        tblColaboradores.setReadWrite();
        tblEquipamentos.setModel(new EquipEvtOsProdLinhaProdTableModel(null));
        tblEquipamentos.setColumnModel(new EquipEvtOSProdLinhaProdColumnModel());
        tblEquipamentos.setReadWrite();
    }

    /**
     * Decides whether requisitions are generated automatically for the product. When
     * getNaoGerarReqAutEvt() is null or 0, the answer is always true. Otherwise it is true only if
     * the product's identifier, wrapped in parentheses, occurs in the exception text. Example:
     * identifier 42 gives (42), which is found in (7)(42) but not in (420).
     */
    private boolean gerarRequisicao(Produto prod) {
        if (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() == null || StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() == 0) {
            return true;
        } else {
            String aux = "(" + prod.getIdentificador() + ")";
            if (StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto() != null && StaticObjects.getOpcoesPCP().getExcecaoGerarReqAuto().contains(aux)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio with temp, the closing
     * date, the OS and the selected phase, plus an info map that it fills. It first requires a
     * communication on the panel, a formula on the subdivision and a selected phase. It returns
     * early when the overload above excludes the subdivision's product.
     */
    private void gerarRequisicao(TempOSLinhaResultado temp) {
        ComunicadoProducao com1 = ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).getComunicadoProducao();
        if (com1 == null) {
            DialogsHelper.showError("Primeiro, faça o comunicado de Produção.");
            return;
        }
        if (getSubDivisaoOSProd().getGradeFormulaProduto() == null) {
            DialogsHelper.showError("Ordem de Serviço de Produção sem Formulação de itens.");
            return;
        }
        if (cmbFaseProdutiva.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro selecione uma fase produtiva.");
            cmbFaseProdutiva.requestFocus();
            return;
        }

        if (!gerarRequisicao(getSubDivisaoOSProd().getGradeCor().getProdutoGrade().getProduto())) {
            return;
        }

        try {
            HashMap info = new HashMap();

            OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio(temp, txtDataFechamento.getDate(), getSubDivisaoOSProd().getOrdemServicoProdLinhaProd(),
                    (FaseProdutiva) cmbFaseProdutiva.getSelectedItem(), null, null, null, info);
            // In the info map, each GradeCor key maps to a missing quantity, and the detail key
            // maps each GradeCor to a list of maps with qtde, sub and ig. Each GradeCor becomes
            // one report line plus one indented line per detail entry; other keys are skipped.
            String sb = "";
            Map detail = (Map) info.get("detail");
            for (Object keySet : info.keySet()) {
                if (keySet instanceof GradeCor) {
                    GradeCor gc = (GradeCor) keySet;
                    Double d = (Double) info.get(keySet);

                    sb = sb + "Nao existe estoque suficiente para: " + gc.getProdutoGrade().getProduto().toString() + " Qtd falta: "
                            + ContatoFormatUtil.formataNumero(d, 6) + "\n";
                    List<Map> details = (List<Map>) detail.get(gc);
                    for (Map det : details) {
                        Double qtde = (Double) det.get("qtde");
                        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) det.get("sub");
                        ItemGradeFormulaProduto ig = (ItemGradeFormulaProduto) det.get("ig");
                        sb = sb + "       OS/Sub:" + sub.getOrdemServicoProdLinhaProd().getCodigo() + "-" + sub.getNrOrdem()
                                + " Qtde OS: " + sub.getQuantidadePrevista() + " Qtde Form: " + ig.getQuantidade() + " Total: "
                                + qtde + " Formulação(ID): " + ig.getGradeFormulaProduto().getIdentificador() + "\n";
                    }
                }
            }
            // A non-empty report is thrown as ExceptionService only when
            // getNaoSugerirLoteEvtLinhaProd() is 0, and the catch just below shows it in a large
            // info dialog. With any other value, nothing is shown.
            if (sb.toString().length() > 0) {
                if (StaticObjects.getOpcoesPCP().getNaoSugerirLoteEvtLinhaProd().equals((short) 0)) {
                    throw new ExceptionService(sb);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar a Requisição.\n" + ex.getMessage());
        }
    }

    /**
     * Points every child of the communication back to its parent: grade items, requisitions,
     * requisition items and requisition grade items. Communication grade items also get the
     * communication's entry date, which is the closing date, as movement date. Requisition grade
     * items keep their own movement dates here.
     */
    private void updateComunicadoProducao(EventoOsProducaoLinhaProd vo) {
        if (vo.getComunicadoProducao() != null) {
            vo.getComunicadoProducao().setEventoOsProducao(vo);
            vo.getComunicadoProducao().setDataEntradaSaida(vo.getDataFechamento());
            for (Object o : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                ItemComunicadoProducao i = (ItemComunicadoProducao) o;
                i.setComunicadoProducao(vo.getComunicadoProducao());
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    g.setItemComunicadoProducao(i);
                    g.setDataMovimentacao(vo.getComunicadoProducao().getDataEntradaSaida());
                }
                for (Requisicao r : i.getRequisicoes()) {
                    r.setItemComunicadoProducao(i);
                    for (ItemRequisicao ir : r.getItensRequisicao()) {
                        ir.setRequisicao(r);
                        for (GradeItemRequisicao gr : ir.getGradeItemRequisicao()) {
                            gr.setItemRequisicao(ir);
                        }
                    }
                }
            }
        }
    }

    /**
     * The standalone requisition is dated with the event's opening date and linked to the event.
     * Each of its grade items gets that date as movement date.
     */
    private void updateRequisicao(EventoOsProducaoLinhaProd vo) {
        if (vo.getRequisicao() != null) {
            vo.getRequisicao().setDataRequisicao(vo.getDataAbertura());
            vo.getRequisicao().setEventoOsProducaoLinhaProd(vo);

            for (Object o : vo.getRequisicao().getItensRequisicao()) {
                ItemRequisicao i = (ItemRequisicao) o;
                i.setRequisicao(vo.getRequisicao());
                for (Object ob : i.getGradeItemRequisicao()) {
                    GradeItemRequisicao g = (GradeItemRequisicao) ob;
                    g.setItemRequisicao(i);
                    g.setDataMovimentacao(vo.getRequisicao().getDataRequisicao());
                }
            }
        }
    }

    /**
     * Saves through the service command salvarEventoOSProducao, passing the event, the PCP order
     * situations before and after, and the cost lookup type; it keeps the object the service
     * returns. If the message chain contains UNQ1_LOTE_FABRICACAO, the error becomes a message
     * saying a lot with that code and product already exists. Other errors are rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("eventoOsProd", currentObject);
            r.setAttribute("sitPedidosOld", StaticObjects.getOpcoesPCP().getSitPedidosPlanProd());
            r.setAttribute("sitPedidosNew", StaticObjects.getOpcoesPCP().getSitPedidosComProd());
            r.setAttribute("tipoCusto", StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel());

            currentObject = ServiceFactory.getEventoOSProdLinhaProdService().execute(r, "salvarEventoOSProducao");
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            }
            throw ex;
        }
    }

    /**
     * With this object as listener: radio changes reapply field locking, and the equipment combo
     * adds rows. A product choice, or leaving the lot field, starts the product/lot OS search, and
     * the lot button opens the lot finder.
     */
    private void initEvents() {
        rdbAmbos.addItemListener(this);
        rdbCelula.addItemListener(this);
        rdbColaboradorEquipamentos.addItemListener(this);
        cmbEquipametos.addItemListener(this);

        pnlProduto.addEntityChangedListener(this);
        txtLoteFabricacao.addFocusListener(this);

        btnPesquisarLoteFabricacao.addActionListener(this);
    }

    private void initializeSubdivisao(SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
    }

    /**
     * Picks how to build the communication from the SPED production type of the subdivision's OS.
     * Internal and joint internal use producaoInterna; dismantling uses producaoInternaDesmanche;
     * repair only shows a message. Single or joint external industrialization reuses the internal
     * path, and any other code reports that it is not mapped. A subdivision, a phase and a closing
     * date are required first; any exception is shown in an info dialog.
     */
    private void btnGerarComunicadoActionPerformed() {
        try {
            if (getSubDivisaoOSProd() == null || cmbFaseProdutiva.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe a subdivisão OS de produção.");
                return;
            }
            if (txtDataFechamento.getDate() == null) {
                DialogsHelper.showError("Primeiro, informe a data de fechamento.");
                return;
            }

            TipoProducaoSped tp = getSubDivisaoOSProd().getOrdemServicoProdLinhaProd().getTipoProducaoSped();

            if (tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA.value)
                    || tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_CONJUNTA.value)) {
                this.producaoInterna();
            } else if (tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_DESMANCHE.value)) {
                this.producaoInternaDesmanche();
            } else if (tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_REPARO.value)) {
                this.producaoInternaReparo();
            } else if (tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value)
                    || tp.getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA.value)) {

                this.producaoExternaIndustrializacao();

            } else {
                DialogsHelper.showInfo("Tipo de produção não mapeado.");
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    private void producaoExternaIndustrializacao() throws ExceptionService {
        this.producaoInterna();
    }

    private void producaoInternaReparo() throws ExceptionService {
        DialogsHelper.showInfo("Utilize o PCP Sob Encomenda.");
    }

    /**
     * Same steps as producaoInterna; a null result from the dialog means nothing is generated.
     */
    private void producaoInternaDesmanche() throws ExceptionService {
        TempOSLinhaResultado temp = InformarItensProdFrame.showDialog((SubdivisaoOSProdLinhaProd) this.getSubDivisaoOSProd(), (FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        if (temp != null) {
            pnlRequisicaoEvt.setQtdApontada(temp.getQuantidadeTipoProducao());
            verificarGeracaoRefugoSobraAutomatico(((SubdivisaoOSProdLinhaProd) this.getSubDivisaoOSProd()), temp);
            gerarItemProducao(temp);
        }
    }

    /**
     * Opens the item-entry dialog for the subdivision and phase. With a result, it passes the
     * production-type quantity to the requisition panel and adds automatic scrap and leftover rows
     * when the formula asks for them. It then builds the communication.
     */
    private void producaoInterna() throws ExceptionService {
        TempOSLinhaResultado temp = InformarItensProdFrame.showDialog((SubdivisaoOSProdLinhaProd) this.getSubDivisaoOSProd(), (FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        if (temp != null) {
            pnlRequisicaoEvt.setQtdApontada(temp.getQuantidadeTipoProducao());
            verificarGeracaoRefugoSobraAutomatico(((SubdivisaoOSProdLinhaProd) this.getSubDivisaoOSProd()), temp);
            gerarItemProducao(temp);
        }
    }

    /**
     * The new communication is put on the panel before gerarRequisicao runs, because that method
     * reads it back from the panel and stops if none is there. It is set again after lots have
     * been copied from the requisitions.
     */
    private void gerarItemProducao(TempOSLinhaResultado temp) {
        try {
            ComunicadoProducao c = OrdemServicoProdLinhaProdUtilities.getComunicadoProducaoLinhaProducao(
                    ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).getComunicadoProducao(), temp,
                    (FaseProdutiva) cmbFaseProdutiva.getSelectedItem(), txtDataFechamento.getDate(), null, true);
            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setComunicadoProducao(c);
            gerarRequisicao(temp);

            replicarLoteRequisicaoNoComunicado(c);
            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setComunicadoProducao(c);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Comunicado de Produção.\n" + ex.getMessage());
        }
    }

    /**
     * Runs the open-event search for the selected phase and passes the phase to both sub-panels.
     */
    private void cmbFaseProdutivaItemStateChanged() {
        procurarEventoDoTipoNaoFechado();
        pnlRequisicaoEvt.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
    }

    /**
     * Sends the selected phase's cell cost centre to the requisition panel; with no phase
     * selected, the panel keeps its previous cost centre.
     */
    private void setCentroCusto() {
        FaseProdutiva fase = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (fase != null) {
            pnlRequisicaoEvt.setCentroCusto(fase.getCelulaProdutiva().getCentroCusto());
        }
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOSProd() {
        return subDivisaoOSProd;
    }

    public void setSubDivisaoOSProd(SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
        this.subDivisaoOSProd = subDivisaoOSProd;
    }

    /**
     * Deletes the panel's communication and standalone requisition through the service command
     * excluirComunicadoRequisicao. Both panels are emptied only if that call succeeds.
     */
    private void btnLimparLancamentosActionPerformed() {
        ComunicadoProducao com = ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).getComunicadoProducao();
        Requisicao req = pnlRequisicaoEvt.getRequisicao();

        try {
            CoreRequestContext core = new CoreRequestContext();
            core.setAttribute("comunicado", com);
            core.setAttribute("requisicao", req);

            ServiceFactory.getServiceEmbalagemProducaoOS().execute(core, "excluirComunicadoRequisicao");

            ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setComunicadoProducao(null);
            pnlRequisicaoEvt.setRequisicao(null);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir o comunicado/requisicao.\n " + ex.getMessage());
        }
    }

    /**
     * Extra menu entries; processOption dispatches their ids 1 to 4.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();

        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar ID Requisição"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar ID Comunicado"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Eventos Múltiplos"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Info. Lote Fabricação"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pequisarRequisicao();
        } else if (option.getIdOption() == 2) {
            pesquisarComunicado();
        } else if (option.getIdOption() == 3) {
            gerarEventosMultiplos();
        } else if (option.getIdOption() == 4) {
            infoLotesFabricacao();
        }
    }

    /**
     * Loads the event of a requisition typed by id. It uses the event linked directly to the
     * requisition, or else the event of the communication that the requisition's item belongs to.
     * Blank input does nothing; non-numeric input is reported through the NumberFormatException
     * thrown by new Long.
     */
    private void pequisarRequisicao() {
        String id = DialogsHelper.showInputDialog("Requisição", "Informe o ID da requisição");
        if (id != null && id.trim().length() > 0) {
            try {
                Requisicao r = (Requisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRequisicoesDAO(), new Long(id));
                if (r == null) {
                    DialogsHelper.showInfo("Requisição não encontrada com o identificador informado.");
                } else {
                    EventoOsProducaoLinhaProd found = r.getEventoOsProducaoLinhaProd();
                    if (found == null){
                        if (r.getItemComunicadoProducao() != null
                                && r.getItemComunicadoProducao().getComunicadoProducao() != null){
                            found = r.getItemComunicadoProducao().getComunicadoProducao().getEventoOsProducao();
                        }
                    }
                    if (found != null) {
                        this.setCurrentObject(found);
                        this.callCurrentObjectToScreen();
                    } else {
                        DialogsHelper.showInfo("Requisição informada não está vinculada com um evento de produção.");
                    }
                }
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe um identificador numérico.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a requisição.");
            }
        }
    }

    /**
     * Same flow for a communication id, loading the event that the communication points to.
     */
    private void pesquisarComunicado() {
        String id = DialogsHelper.showInputDialog("Comunicado", "Informe o ID da comunicado de produção");
        if (id != null && id.trim().length() > 0) {
            try {
                ComunicadoProducao r = (ComunicadoProducao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getComunicadoProducaoDAO(), new Long(id));
                if (r == null) {
                    DialogsHelper.showInfo("Comunicado não encontrado com o identificador informado.");
                } else {
                    if (r.getEventoOsProducao() != null) {
                        this.setCurrentObject(r.getEventoOsProducao());
                        this.callCurrentObjectToScreen();
                    } else {
                        DialogsHelper.showInfo("Comunicado informado não está vinculada com um evento de produção.");
                    }
                }
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe um identificador numérico.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a requisição.");
            }
        }
    }

    /**
     * Queries saved events whose subdivisaoOSProd equals the current subdivision and sets the
     * status label to say whether any exist.
     */
    private void showStatusSubOS() {
        try {
            BaseCriteria b = BaseCriteria.create(this.getDAO().getVOClass());
            b.and().equal("subdivisaoOSProd", subDivisaoOSProd);
            Collection ret = Service.executeSearch(b);
            if (!ret.isEmpty()) {
                lblStatusEvento.setText("Existem apontamentos para a SUBOS informada.");
            } else {
                lblStatusEvento.setText("Não existem apontamentos para a SUBOS informada.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar histórico de apontamentos para a subos informada.");
        }
    }

    /**
     * Passes the closing date to the communication panel's updateDataComReq, which updates the
     * communication and its requisitions.
     */
    private void setDataFechamento() {
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).updateDataComReq(txtDataFechamento.getDate());
    }

    /**
     * Refills the equipment combo with the active equipment of the selected phase and then clears
     * the combo; with no phase selected, it leaves the combo unchanged.
     */
    private void setEquipamentos() {
        FaseProdutiva fa = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (fa != null) {
            cmbEquipametos.setModel(new DefaultComboBoxModel(getEquipamentosAtivos(fa.getEquipamentos()).toArray()));
            cmbEquipametos.clear();
        }
    }

    /**
     * Keeps only entries whose cell equipment has ativo equal to 1; null counts as inactive.
     */
    private List getEquipamentosAtivos(List<FaseProdutivaEquip> equip) {
        List aux = new LinkedList();
        for (FaseProdutivaEquip f : equip) {
            if (f.getCelProdutivaEquip().getAtivo() != null && f.getCelProdutivaEquip().getAtivo() == 1) {
                aux.add(f);
            }
        }
        return aux;
    }

    /**
     * Adds the selected phase equipment to the table unless a row already refers to an equal one;
     * a null selection does nothing. Because of this check, repeated events for the same selection
     * add at most one row.
     */
    private void cmbEquipametosItemStateChanged() {
        FaseProdutivaEquip fa = (FaseProdutivaEquip) cmbEquipametos.getSelectedItem();
        if (fa == null) {
            return;
        }
        boolean achou = false;
        for (Object o : tblEquipamentos.getObjects()) {
            EventoOsProdLinProdEquip ev = (EventoOsProdLinProdEquip) o;
            if (fa.equals(ev.getFaseProdutivaEquip())) {
                achou = true;
            }
        }
        if (!achou) {
            EventoOsProdLinProdEquip ev = new EventoOsProdLinProdEquip();

            ev.setFaseProdutivaEquip(fa);
            tblEquipamentos.addRow(ev);
        }
    }

    /**
     * Sets each equipment row's event to vo and returns the table's rows, which the event stores.
     */
    private List<EventoOsProdLinProdEquip> getEquipamentos(EventoOsProducaoLinhaProd vo) {
        for (Object o : tblEquipamentos.getObjects()) {
            ((EventoOsProdLinProdEquip) o).setEventoOsLinProd(vo);
        }
        return tblEquipamentos.getObjects();
    }

    /**
     * Shared listener. Any state change of the three radios, including the deselection of the
     * previous one, reapplies bloquearDesbCampos. Item events from the equipment combo go to the
     * row-adding handler.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(rdbCelula)) {
            bloquearDesbCampos();
        } else if (e.getSource().equals(rdbAmbos)) {
            bloquearDesbCampos();
        } else if (e.getSource().equals(rdbColaboradorEquipamentos)) {
            bloquearDesbCampos();
        } else if (e.getSource().equals(cmbEquipametos)) {
            cmbEquipametosItemStateChanged();
        }
    }

    /**
     * Célula makes the collaborator and equipment panels read-only and empties both tables, so
     * switching to Célula discards any people or equipment entered. The other two modes make both
     * panels editable. The manageComponentsState calls run in every mode.
     */
    private void bloquearDesbCampos() {
        if (rdbCelula.isSelected()) {
            pnlColaboradores.setReadOnly();
            pnlEquipamentos.setReadOnly();
            tblColaboradores.clear();
            tblEquipamentos.clear();

        } else if (rdbColaboradorEquipamentos.isSelected()) {
            pnlColaboradores.setReadWrite();
            pnlEquipamentos.setReadWrite();
        } else {
            pnlColaboradores.setReadWrite();
            pnlEquipamentos.setReadWrite();
        }
        ContatoManageComponents.manageComponentsState(pnlEquipamentos, 3, true, 4);
        ContatoManageComponents.manageComponentsState(pnlColaboradores, 3, true, 4);

    }

    private void gerarEventosMultiplos() {
        EventoOsProdLinhaProdPanel.showDialog();
    }

    /**
     * Updates only the communication panel's phase; the requisition panel's phase is set in
     * cmbFaseProdutivaItemStateChanged().
     */
    private void setFaseProdReqCom() {
        ((ComunicadoProdReqEvtOSLinhaFrame2) pnlComuniProdEvt).setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
    }

    /**
     * Lets the user edit a fabrication lot from the loaded event's communication. It needs a
     * current event, access to the lot frame and a communication. Lots are gathered from every
     * grade line of every communication item: with several, the user picks one; with one, it is
     * used directly. When the lot frame returns a result, the event is reloaded from the database
     * by identifier and shown again.
     */
    private void infoLotesFabricacao() {
        EventoOsProducaoLinhaProd evt = (EventoOsProducaoLinhaProd) currentObject;
        if (evt == null) {
            return;
        }
        if (!MenuDispatcher.canAcess(LoteFabricacaoFrame.class)) {
            DialogsHelper.showInfo("Você não possui permissões para o recurso Lote Fabricação.");
            return;
        }
        if (evt.getComunicadoProducao() == null) {
            DialogsHelper.showInfo("O evento nao possui comunicado de produção.");
            return;
        }
        List<LoteFabricacao> lotes = new LinkedList<>();
        for (ItemComunicadoProducao itemComunicadoProducao : evt.getComunicadoProducao().getItemComunicadoProducao()) {
            for (GradeItemComunicadoProducao gr : itemComunicadoProducao.getGradeItemComunicadoProducao()) {
                lotes.add(gr.getLoteFabricacao());
            }
        }
        LoteFabricacao toEdit = null;
        if (lotes.size() > 1) {
            toEdit = (LoteFabricacao) DialogsHelper.showInputDialog("Selecione um lote", "", lotes.toArray());
        } else if (lotes.size() == 1) {
            toEdit = lotes.get(0);
        }
        if (toEdit == null) {
            DialogsHelper.showInfo("Nenhum Lote a ser alterado.");
            return;
        }
        try {
            Object res = ContatoGetEntityFrame.getEntity(new LoteFabricacaoFrame(), toEdit);
            if (res != null) {
                this.setCurrentObject(Service.simpleFindByPrimaryKey(this.getDAO(), evt.getIdentificador()));
                this.callCurrentObjectToScreen();
            }

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao atualizar o Evento/Lote.\n" + ex.getMessage());
        }
    }

    /**
     * Prepares a copy for a new record with today's registration date and passes subdivisaoOSProd
     * as a restriction to cloneEntity. The communication is set to null, so the copy never carries
     * the original's production communication.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) toClone;
        vo.setDataCadastro(new Date());
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("subdivisaoOSProd");
        vo = (EventoOsProducaoLinhaProd) CoreUtilityFactory.getUtilityObjectBeans()
                .cloneEntity(vo, restrictionsToClone);
        vo.setComunicadoProducao(null);
        return vo;
    }

    private void removerEquipamento() {
        tblEquipamentos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Uses the formula of the subdivision's OS, not of the subdivision. When
     * getGerarRefugoSobraAutomatico() is 1, scrap and leftover rows are added to temp. Their
     * quantities scale with the summed production rows of type code 3, and their stock centre is
     * that of the first such row that has one.
     */
    private void verificarGeracaoRefugoSobraAutomatico(SubdivisaoOSProdLinhaProd s, TempOSLinhaResultado temp) throws ExceptionService {
        GradeFormulaProduto g = s.getOrdemServicoProdLinhaProd().getGradeFormulaProduto();

        if (g != null && g.getGerarRefugoSobraAutomatico().equals((short) 1)) {
            Double qtdeProducao = getQtdeTipoProducaoProducao(temp);
            CentroEstoque centroEstoque = getCentroEstoqueProducao(temp);

            gerarRefugoAutomatico(g, qtdeProducao, centroEstoque, temp);
            gerarSobraAutomatico(g, qtdeProducao, centroEstoque, temp);
        }
    }

    /**
     * Example: rows of type 3 with real quantities 100 and 50, plus a row of another type with 5,
     * give 150. With no type-3 rows, the result is 0.0.
     */
    private Double getQtdeTipoProducaoProducao(TempOSLinhaResultado temp) {
        Double qtde = 0.0;
        for (TempOSLinhaProducao t : temp.getProducao()) {
            if (t.getTipoProducao().getTipo().equals((short) 3)) {
                qtde = qtde + t.getQuantidadeReal();
            }
        }
        return qtde;
    }

    /**
     * Returns the stock centre of the first type-3 row that has one, or null when none has.
     */
    private CentroEstoque getCentroEstoqueProducao(TempOSLinhaResultado temp) {
        CentroEstoque c = null;
        for (TempOSLinhaProducao t : temp.getProducao()) {
            if (t.getCentroEstoque() != null && t.getTipoProducao().getTipo().equals((short) 3)) {
                c = t.getCentroEstoque();
                break;
            }
        }
        return c;
    }

    /**
     * For each loss item of the formula, adds a production row unless temp already has one with
     * the same production type and grade colour. Real and reference quantities are the estimate
     * times production: an estimate of 0.05 and production of 200 give 10. The dismantling cost
     * share is 0.0, and single-lot products get LoteFabricacaoUtilities.findLoteUnico. The row is
     * added after the search loop ends, so the list is not modified during iteration.
     */
    private void gerarRefugoAutomatico(GradeFormulaProduto g, Double qtdeProducao, CentroEstoque centroEstoque, TempOSLinhaResultado temp) throws ExceptionService {
        for (ItemPerdaFormProduto i : g.getItemPerda()) {
            Boolean achou = false;
            for (TempOSLinhaProducao t : temp.getProducao()) {
                if (t.getTipoProducao().equals(i.getTipoProducao())
                        && t.getGradeCor().equals(i.getGradeFormulaProdutoPerda().getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TempOSLinhaProducao t = new TempOSLinhaProducao();
                t.setGradeCor(i.getGradeFormulaProdutoPerda().getGradeCor());
                t.setGradeFormulaProduto(i.getGradeFormulaProdutoPerda());

                t.setTipoProducao(i.getTipoProducao());

                t.setCentroEstoque(centroEstoque);
                t.setQuantidadeReal(i.getEstimativa() * qtdeProducao);
                t.setQuantidadeReferencia(i.getEstimativa() * qtdeProducao);
                t.setPercentualCustoDesmanche(0.0);
                if (t.getGradeCor() != null
                        && t.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().equals((short) 1)) {
                    t.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(t.getGradeCor().getProdutoGrade().getProduto()));
                }
                temp.getProducao().add(t);

            }
        }
    }

    /**
     * Same as gerarRefugoAutomatico but for leftover items. The grade colour comes straight from
     * the item, no formula is set on the row, and the dismantling cost share is copied from the
     * item. Rows added by the scrap step count when checking for existing rows.
     */
    private void gerarSobraAutomatico(GradeFormulaProduto g, Double qtdeProducao, CentroEstoque centroEstoque, TempOSLinhaResultado temp) throws ExceptionService {
        for (ItemSobraFormProduto i : g.getItemSobra()) {
            Boolean achou = false;
            for (TempOSLinhaProducao t : temp.getProducao()) {
                if (t.getTipoProducao().equals(i.getTipoProducao())
                        && t.getGradeCor().equals(i.getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TempOSLinhaProducao t = new TempOSLinhaProducao();
                t.setGradeCor(i.getGradeCor());
                t.setTipoProducao(i.getTipoProducao());

                t.setCentroEstoque(centroEstoque);
                t.setQuantidadeReal(i.getEstimativa() * qtdeProducao);
                t.setQuantidadeReferencia(i.getEstimativa() * qtdeProducao);
                t.setPercentualCustoDesmanche(i.getPercentualCustoDesmanche());
                if (t.getGradeCor() != null
                        && t.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().equals((short) 1)) {
                    t.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(t.getGradeCor().getProdutoGrade().getProduto()));
                }
                temp.getProducao().add(t);
            }
        }
    }

    /**
     * Reads the OS and SubOS codes from a numeric barcode of at least 12 characters and runs the
     * normal lookup. Example: 012345678007 gives OS 12345678 (characters 1 to 8) and SubOS 7
     * (characters 9 to 11); anything after the twelfth character is ignored. Non-numeric or short
     * input shows an error and clears the field. If the lookup leaves a phase selected, focus
     * moves to the closing date.
     */
    private void findOSByCodigoBarras() {
        if (txtCodigoBarras.getText() != null && txtCodigoBarras.getText().trim().length() > 0) {
            if (!ToolString.isAIntegerNumber(txtCodigoBarras.getText().trim())) {
                DialogsHelper.showError("O codigo de barras deve conter apenas numeros!");
                txtCodigoBarras.clear();
                return;
            }
            if (txtCodigoBarras.getText().trim().length() < 12) {
                DialogsHelper.showError("O codigo de barras deve conter 12 digitos!");
                txtCodigoBarras.clear();
                return;
            }

            //Layout do codigo: 1 digito inicial, 8 digitos do codigo da OS e 3 digitos da SubOS
            Long codOS;
            codOS = Long.parseLong(txtCodigoBarras.getText().trim().substring(1, 9));
            txtCodOS.setLong(codOS);
            Short codSubOS;
            // Three digits never exceed 999, so parseShort cannot overflow here.
            codSubOS = Short.parseShort(txtCodigoBarras.getText().trim().substring(9, 12));
            txtSubCodOS.setShort(codSubOS);
            procuraOsProducao();
            if (cmbFaseProdutiva.getSelectedItem() != null) {
                txtDataFechamento.requestFocus();
            }
        }
    }

    /**
     * When getPermRemItensReqEvtOSLinProd() equals 1, every requisition of each communication item
     * that has a formula must contain every grade colour of that formula. The first missing one
     * stops validation with a message; items without requisitions pass.
     */
    private boolean validarTodosItensFormReq(EventoOsProducaoLinhaProd vo) {
        if (vo.getComunicadoProducao() != null) {
            if (StaticObjects.getOpcoesPCP().getPermRemItensReqEvtOSLinProd().equals((short) 1)) {
                for (ItemComunicadoProducao itemC : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                    if (itemC.getGradeFormulaProduto() != null) {
                        for (ItemGradeFormulaProduto itemG : itemC.getGradeFormulaProduto().getItemGradeFormulaProduto()) {
                            for (Requisicao req : itemC.getRequisicoes()) {
                                if (!naoContemItem(itemG.getGradeCor(), req.getItensRequisicao())) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any grade line of any requisition item has an equal grade colour.
     * Otherwise it names the product in an info message and returns false.
     */
    private boolean naoContemItem(GradeCor gradeCor, List<ItemRequisicao> itensRequisicao) {
        for (ItemRequisicao itemR : itensRequisicao) {
            for (GradeItemRequisicao gr : itemR.getGradeItemRequisicao()) {
                if (gr.getGradeCor().equals(gradeCor)) {
                    return true;
                }
            }
        }

        DialogsHelper.showInfo(gradeCor.getProdutoGrade().getProduto() + " está na formulação mas não está dentre os itens da requisição.");
        return false;

    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Choosing a product in the product finder starts the OS search by product and lot, which only
     * runs when a lot is also typed.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            pesquisarOSPorProdutoAndLoteFab();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the lot field starts the search, and only when it holds non-blank text.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtLoteFabricacao)
                && txtLoteFabricacao.getText().trim().length() > 0) {
            pesquisarOSPorProdutoAndLoteFab();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarLoteFabricacao)) {
            findLoteFabricacao();
        }
    }

    /**
     * Opens the lot finder, filtered by the chosen product when there is one. A cancelled search
     * clears the lot field and returns focus to it. A chosen lot fills the product and lot, runs
     * the OS search and moves focus to the phase combo.
     */
    private void findLoteFabricacao() {
        LoteFabricacao lote = null;
        if (pnlProduto.getCurrentObject() != null) {
            lote = (LoteFabricacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOLoteFabricacao(),
                    Arrays.asList(new BaseFilter("produto", BaseEnumCriteria.EQUAL, (Produto) pnlProduto.getCurrentObject())));
        } else {
            lote = (LoteFabricacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
        }
        if (lote == null) {
            txtLoteFabricacao.clear();
            txtLoteFabricacao.requestFocus();
            return;
        }
        pnlProduto.setAndShowCurrentObject(lote.getProduto());
        txtLoteFabricacao.setText(lote.getLoteFabricacao());
        pesquisarOSPorProdutoAndLoteFab();

        cmbFaseProdutiva.requestFocus();
    }

    /**
     * Needs both a product and a non-blank lot. The found subdivision is written straight to the
     * field and shown the same way as in the other lookup paths. Not-found and service errors
     * clear the SubOS code and description.
     */
    private void pesquisarOSPorProdutoAndLoteFab() {
        if (pnlProduto.getCurrentObject() != null
                && txtLoteFabricacao.getText().trim().length() > 0) {
            try {
                subDivisaoOSProd
                        = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducaoPorProdutoAndLote(
                                (Produto) pnlProduto.getCurrentObject(), txtLoteFabricacao.getText().trim());
                if (subDivisaoOSProd != null) {
                    this.subDivOSProducaoToScreen();
                    cmbTipoEventoItemStateChanged();
                    this.initializeSubdivisao(this.getSubDivisaoOSProd());
                    this.preencherFasesProdutivas(this.getSubDivisaoOSProd());
                } else {
                    this.clearSubDivOSProducao();
                }
            } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                this.clearSubDivOSProducao();
            }
        }
    }

    /**
     * Builds the layout that findOSByCodigoBarras reads: a leading 0, then the OS code padded with
     * zeros to 8 characters and the SubOS code padded to 3. If either code is missing, the result
     * is an empty string.
     */
    private String getCodigoBarras() {
        String codigoBarras = "";
        if (txtCodOS.getLong() != null && txtSubCodOS.getShort() != null) {
            //Se os campos codigoOrdemServico e numeroSubOrdem forem preenchidos,
            //concatena-se os números de item da ordem e subordem em suas posições correspondentes
            codigoBarras += "0" + ToolString.completaZeros(txtCodOS.getLong().toString(), 8, true);
            codigoBarras += ToolString.completaZeros(txtSubCodOS.getShort().toString(), 3, true);
        }
        return codigoBarras;
    }

    /**
     * When getReplicarLoteReqEvento() is set and not 0, copies a fabrication lot from the
     * requisitions into each grade line of the communication item. The source is the first
     * requisition item with the same product that has a lot on some grade line. Within that item,
     * the last grade line with a lot wins, because the inner loop does not stop early. Every grade
     * line of the communication item gets the same lot.
     */
    private void replicarLoteRequisicaoNoComunicado(ComunicadoProducao c) {
        if (StaticObjects.getOpcoesPCP().getReplicarLoteReqEvento() == null
                || StaticObjects.getOpcoesPCP().getReplicarLoteReqEvento().equals((short) 0)) {
            return;
        }
        for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
            for (GradeItemComunicadoProducao gi : i.getGradeItemComunicadoProducao()) {
                Boolean achou = false;
                for (Requisicao r : i.getRequisicoes()) {
                    if (!achou) {
                        for (ItemRequisicao ir : r.getItensRequisicao()) {
                            if (ir.getProduto().equals(i.getProduto()) && !achou) {
                                for (GradeItemRequisicao gir : ir.getGradeItemRequisicao()) {
                                    if (gir.getLoteFabricacao() != null) {
                                        gi.setLoteFabricacao(gir.getLoteFabricacao());
                                        achou = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
