/*
 * Edits one asset-consumption record (ConsumoAtivo) together with its consumed items, an optional
 * meter reading (Coleta) and per-item managerial accounting entries. currentObjectToScreen copies
 * a loaded entity into the fields, and screenToCurrentObject builds a fresh entity from them.
 * Values that have no editable field (requisition, authorization, linked coleta, update timestamp)
 * are carried between the two in member fields, and clearScreen resets them. Before saving,
 * isValidBeforeSave checks the rebuilt entity. confirmAction then fills accounting entries,
 * optionally saves a new Coleta through ColetaFrame, and finally persists through
 * ConsumoAtivoUtilities. Focus listeners look up a vehicle by plate, choosing a service order
 * fills the asset, and an option-menu entry imports a consumption from an existing authorization.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.coleta.ColetaFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual.RelatorioIndividualConsumoAtivoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ConsumoAtivoUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * The panel registers itself as the focus listener for the plate and movement-date fields, as the
 * entity listener for the service-order finder, and as the provider of the extra "import
 * authorization" menu option.
 */
public class ConsumoAtivoFrame extends BasePanel implements FocusListener, EntityChangedListener, OptionMenuClass {

    /**
     * Copy of the movement date field. It is kept in step by focusLost, newAction and
     * currentObjectToScreen, and other code reads it through getDataMovimentacao.
     */
    private Date dataMovimentacao;
    /**
     * Cost centre taken from the service order picked in pnlOS and cleared by clearScreen.
     * screenToCurrentObject does not write it into the entity.
     */
    private CentroCusto centroCusto;
    /**
     * Requisition of the loaded record, held here because the screen only shows its id read-only.
     * It is copied back into each entity that screenToCurrentObject builds.
     */
    private Requisicao requisicao;
    /**
     * Authorization of the loaded record. It is shown read-only in txtAutConsumoAtivo and handed
     * back unchanged by screenToCurrentObject.
     */
    private AutConsumoAtivo autConsumoAtivo;
    /**
     * Update timestamp of the loaded record. It must be carried here because screenToCurrentObject
     * builds a new ConsumoAtivo rather than editing the loaded one. It is null for records started
     * after clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Coleta linked to the loaded record. confirmAction overwrites the link on the entity: a newly
     * saved coleta when the box is ticked, otherwise null.
     */
    private Coleta coleta;
    /**
     * Created in initFields and never added to the layout. It is used only to persist the coleta
     * that gerarColeta builds.
     */
    private ColetaFrame coletaFrame;
    private static final Logger logger = Logger.getLogger(ConsumoAtivoFrame.class);
    private ContatoCheckBox chkGerarColeta;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRequisicao;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblDataMovimentacao;
    private ContatoLabel lblObservacao;
    /**
     * Child editor that owns the item list. initFields gives it a back-reference to this panel,
     * and getItemConsumo reads its list.
     */
    private ItemConsumoAtivoFrame itemConsumoAtivoFrame;
    private JScrollPane scrollPaneObservacao;
    private ContatoLabel lblAutConsumoAtivo;
    private ContatoLabel lblDataConsumo;
    private ContatoLabel lblDataHoraColeta;
    private ContatoLabel lblHodometroAnterior;
    private ContatoLabel lblHodometroAtual;
    private ContatoLabel lblIdentificadorColeta;
    private ContatoLabel lblNrDocOrigem;
    private ContatoLabel lblValorColeta;
    private ContatoLabel lblCodigoCTF;
    private SearchEntityFrame pnlAtivo;
    private ContatoPanel pnlBasic;
    private SearchEntityFrame pnlBombaCombustivel;
    private ContatoPanel pnlColeta;
    private ContatoPanel pnlConsumo;
    private ContatoPanel pnlDados;
    /**
     * Block with the plate, asset and transporter. Once pnlVisibleParaFechamento hides it,
     * currentObjectToScreen stops filling the plate and transporter.
     */
    private ContatoPanel pnlDadosToSetInvisibleFechamento;
    private ContatoPanel pnlIten;
    private SearchEntityFrame pnlOS;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlOutros;
    private SearchEntityFrame pnlSolicitante;
    private SearchEntityFrame pnlTipoPontoControleColeta;
    private SearchEntityFrame pnlTransportador;
    private ContatoTabbedPane tabConsumo;
    private ContatoLongTextField txtAutConsumoAtivo;
    private ContatoTextField txtCodigoCTF;
    private ContatoLongTextField txtColeta;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataConsumo;
    private ContatoDateTimeTextField txtDataHoraColeta;
    private ContatoDateTextField txtDataMovimentacao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtHodometroAnterior;
    private ContatoDoubleTextField txtHodometroAtual;
    private ContatoLongTextField txtIdRequisicao;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrDocOrigem;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtPlacaVeiculo;
    private ContatoIntegerTextField txtValorColeta;

    /**
     * Components must exist before initFields configures them, and listeners are attached last,
     * after the fields are wired to their DAOs.
     */
    public ConsumoAtivoFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Builds a header row (id, company, registration date) and a tab pane whose tabs, in insertion
     * order, are Consumo, Outros, Observação and Coleta.
     */
    private void initComponents() {

        pnlBasic = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        tabConsumo = new ContatoTabbedPane();
        pnlConsumo = new ContatoPanel();
        pnlDadosToSetInvisibleFechamento = new ContatoPanel();
        pnlTransportador = new SearchEntityFrame();
        pnlAtivo = new SearchEntityFrame();
        lblPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        pnlDados = new ContatoPanel();
        txtDataMovimentacao = new ContatoDateTextField();
        lblDataMovimentacao = new ContatoLabel();
        txtIdRequisicao = new ContatoLongTextField();
        lblRequisicao = new ContatoLabel();
        txtNrDocOrigem = new ContatoLongTextField();
        lblNrDocOrigem = new ContatoLabel();
        lblHodometroAnterior = new ContatoLabel();
        txtHodometroAnterior = new ContatoDoubleTextField(6);
        lblHodometroAtual = new ContatoLabel();
        txtHodometroAtual = new ContatoDoubleTextField(6);
        lblCodigoCTF = new ContatoLabel();
        txtCodigoCTF = new ContatoTextField();
        lblDataConsumo = new ContatoLabel();
        txtDataConsumo = new ContatoDateTextField();
        lblAutConsumoAtivo = new ContatoLabel();
        txtAutConsumoAtivo = new ContatoLongTextField();
        pnlIten = new ContatoPanel();
        itemConsumoAtivoFrame = new ItemConsumoAtivoFrame();
        pnlOutros = new ContatoPanel();
        pnlSolicitante = new SearchEntityFrame();
        pnlBombaCombustivel = new SearchEntityFrame();
        pnlOS = new SearchEntityFrame();
        pnlObservacoes = new ContatoPanel();
        scrollPaneObservacao = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        lblObservacao = new ContatoLabel();
        pnlColeta = new ContatoPanel();
        chkGerarColeta = new ContatoCheckBox();
        pnlTipoPontoControleColeta = new SearchEntityFrame();
        lblDataHoraColeta = new ContatoLabel();
        txtDataHoraColeta = new ContatoDateTimeTextField();
        lblValorColeta = new ContatoLabel();
        txtValorColeta = new ContatoIntegerTextField();
        lblIdentificadorColeta = new ContatoLabel();
        txtColeta = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        // Read-only; clearScreen and currentObjectToScreen fill it with the company name.
        txtEmpresa.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 225, 0, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);

        tabConsumo.setMinimumSize(new Dimension(1250, 929));
        tabConsumo.setPreferredSize(new Dimension(1250, 929));

        pnlConsumo.setMinimumSize(new Dimension(1250, 906));
        pnlConsumo.setPreferredSize(new Dimension(1250, 906));

        pnlDadosToSetInvisibleFechamento.setMinimumSize(new Dimension(800, 105));
        pnlDadosToSetInvisibleFechamento.setPreferredSize(new Dimension(800, 105));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlAtivo, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(lblPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(70, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(70, 18));
        txtPlacaVeiculo.putClientProperty("ACCESS", 1);
        txtPlacaVeiculo.setDocument(new FixedLengthDocument(7));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(txtPlacaVeiculo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConsumo.add(pnlDadosToSetInvisibleFechamento, gridBagConstraints);

        pnlDados.setMinimumSize(new Dimension(850, 45));
        pnlDados.setPreferredSize(new Dimension(850, 45));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtDataMovimentacao, gridBagConstraints);

        lblDataMovimentacao.setText("Data Movimentação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblDataMovimentacao, gridBagConstraints);

        // Display only; the value comes from the requisicao member, which is what gets saved.
        txtIdRequisicao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtIdRequisicao, gridBagConstraints);

        lblRequisicao.setText("Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtNrDocOrigem, gridBagConstraints);

        lblNrDocOrigem.setText("Nr. Doc. Origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblNrDocOrigem, gridBagConstraints);

        lblHodometroAnterior.setText("Hodômetro Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblHodometroAnterior, gridBagConstraints);

        txtHodometroAnterior.setMinimumSize(new Dimension(110, 18));
        txtHodometroAnterior.setPreferredSize(new Dimension(110, 18));
        // Read-only. It is filled from the loaded entity, or by pesquisarVeiculo from the last
        // consumption found for the typed plate.
        txtHodometroAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtHodometroAnterior, gridBagConstraints);

        lblHodometroAtual.setText("Hodômetro Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblHodometroAtual, gridBagConstraints);

        txtHodometroAtual.setToolTipText("Informe o valor unitário do item");
        txtHodometroAtual.setMinimumSize(new Dimension(110, 18));
        txtHodometroAtual.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtHodometroAtual, gridBagConstraints);

        lblCodigoCTF.setText("Código CTF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblCodigoCTF, gridBagConstraints);

        txtCodigoCTF.setMinimumSize(new Dimension(100, 18));
        txtCodigoCTF.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtCodigoCTF, gridBagConstraints);

        lblDataConsumo.setText("Data Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblDataConsumo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtDataConsumo, gridBagConstraints);

        lblAutConsumoAtivo.setText("Aut. Consumo Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(lblAutConsumoAtivo, gridBagConstraints);

        // Read-only. The authorization is set only by loading a record or by the import option.
        txtAutConsumoAtivo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtAutConsumoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlDados, gridBagConstraints);

        pnlIten.setBorder(BorderFactory.createTitledBorder(""));
        pnlIten.setMinimumSize(new Dimension(1200, 393));
        pnlIten.setPreferredSize(new Dimension(1200, 393));

        itemConsumoAtivoFrame.setMinimumSize(new Dimension(1200, 383));
        itemConsumoAtivoFrame.setPreferredSize(new Dimension(1200, 383));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlIten.add(itemConsumoAtivoFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlIten, gridBagConstraints);

        tabConsumo.addTab("Consumo", pnlConsumo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlOutros.add(pnlSolicitante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlOutros.add(pnlBombaCombustivel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlOutros.add(pnlOS, gridBagConstraints);

        tabConsumo.addTab("Outros", pnlOutros);

        scrollPaneObservacao.setMinimumSize(new Dimension(500, 100));
        scrollPaneObservacao.setPreferredSize(new Dimension(500, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        scrollPaneObservacao.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacoes.add(scrollPaneObservacao, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlObservacoes.add(lblObservacao, gridBagConstraints);

        tabConsumo.addTab("Observação", pnlObservacoes);

        chkGerarColeta.setText("Gerar Coleta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlColeta.add(chkGerarColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlColeta.add(pnlTipoPontoControleColeta, gridBagConstraints);

        lblDataHoraColeta.setText("Data e Hora da Coleta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlColeta.add(lblDataHoraColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlColeta.add(txtDataHoraColeta, gridBagConstraints);

        lblValorColeta.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlColeta.add(lblValorColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlColeta.add(txtValorColeta, gridBagConstraints);

        lblIdentificadorColeta.setText("Coleta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlColeta.add(lblIdentificadorColeta, gridBagConstraints);

        // Read-only. It shows the id of the linked coleta, or 0 when there is none.
        txtColeta.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlColeta.add(txtColeta, gridBagConstraints);

        tabConsumo.addTab("Coleta", pnlColeta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Only the tab pane gets fill BOTH with full weights, so it takes whatever space the
        // header leaves.
        add(tabConsumo, gridBagConstraints);
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Gives outside code access to the item editor and, through it, to its table model.
     */
    public ItemConsumoAtivoFrame getItemConsumoAtivoFrame() {
        return itemConsumoAtivoFrame;
    }

    /**
     * Binds each search panel to the DAO it queries, links the coleta checkbox to the inputs it
     * enables, and creates the helper used to save coletas.
     */
    private void initFields() {
        txtCodigoCTF.setColuns(10);

        pnlOS.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        // The transporter cannot be searched or typed. It is only set by
        // pesquisarTransportadorAgergado from the vehicle's aggregation periods.
        pnlTransportador.getBtnPesquisar().setVisible(false);
        pnlTransportador.getTxtIdentificadorCodigo().setReadOnly();
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlAtivo.getLblCustom().setText("Ativo");
        pnlBombaCombustivel.setBaseDAO(DAOFactory.getInstance().getDAOBombaCombustivel());
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlSolicitante.getLblCustom().setText("Solicitante");
        itemConsumoAtivoFrame.setConsumoAtivoFrame(this);

        pnlTipoPontoControleColeta.setBaseDAO(DAOFactory.getInstance().getDAOTipoPontoControle());
        // Ticking "Gerar Coleta" enables the point type, date-time and value inputs, and unticking
        // disables them.
        chkGerarColeta.addComponentToControlEnable(pnlTipoPontoControleColeta, true);
        chkGerarColeta.addComponentToControlEnable(txtDataHoraColeta, true);
        chkGerarColeta.addComponentToControlEnable(txtValorColeta, true);
        coletaFrame = new ColetaFrame();
    }

    /**
     * Leaving the movement date refreshes dataMovimentacao, leaving the plate triggers the vehicle
     * lookup, and picking a service order calls objectFindChanged.
     */
    private void initListeners() {
        txtDataMovimentacao.addFocusListener(this);
        txtPlacaVeiculo.addFocusListener(this);
        pnlOS.addEntityChangedListener(this);
    }

    /**
     * Fills every field from currentObject and does nothing when it is null. Members for
     * requisition, authorization, coleta and update timestamp are set here so that
     * screenToCurrentObject can return them.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ConsumoAtivo vo = (ConsumoAtivo) currentObject;
            // Without an id the field keeps its previous text, so new records rely on clearScreen
            // having emptied it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Dereferences the company and its person without checks, so a loaded record needs
            // both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataMovimentacao.setDate(vo.getDataMovimentacao());
            txtDataConsumo.setDate(vo.getDataConsumo());
            if (vo.getRequisicao() != null) {
                txtIdRequisicao.setLong(vo.getRequisicao().getIdentificador());
                requisicao = vo.getRequisicao();
            }
            txtNrDocOrigem.setLong(vo.getNrDocOrigem());
            pnlOS.setCurrentObject(vo.getOrdemServico());
            pnlOS.currentObjectToScreen();
            txtHodometroAnterior.setDouble(vo.getHodometroAnterior());
            txtHodometroAtual.setDouble(vo.getHodometro());
            txtCodigoCTF.setText(vo.getCodigoCTF());
            if (vo.getAutConsumoAtivo() != null) {
                autConsumoAtivo = vo.getAutConsumoAtivo();
                txtAutConsumoAtivo.setLong(vo.getAutConsumoAtivo().getIdentificador());
            }
            pnlAtivo.setCurrentObject(vo.getEquipamento());
            pnlAtivo.currentObjectToScreen();
            // The plate is not stored on the entity. It is derived from the asset's vehicle, and
            // only while the plate block is visible.
            if (pnlDadosToSetInvisibleFechamento.isVisible()) {
                if (pnlAtivo.getCurrentObject() != null && ((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo() != null) {
                    txtPlacaVeiculo.setText(((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo().getPlaca());
                    // The transporter is the vehicle's aggregation whose period contains the
                    // consumption date, so that date has to be set before this call.
                    pesquisarTransportadorAgergado(((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo().getTranspAgregadoVeiculo(), vo.getDataConsumo());
                }
            }
            pnlBombaCombustivel.setCurrentObject(vo.getBombaCombustivel());
            pnlBombaCombustivel.currentObjectToScreen();
            pnlSolicitante.setCurrentObject(vo.getSolicitante());
            pnlSolicitante.currentObjectToScreen();
            setDataMovimentacao(vo.getDataMovimentacao());
            itemConsumoAtivoFrame.setList(vo.getItemConsumoAtivo());
            itemConsumoAtivoFrame.first();
            // The item table model receives the movement date and requisition separately from the
            // item list, and only at this point.
            itemConsumoAtivoFrame.getTableModel().setDataMovimentacao(vo.getDataMovimentacao());
            itemConsumoAtivoFrame.getTableModel().setRequisicao(vo.getRequisicao());
            txtObservacao.setText(vo.getObservacao());
            chkGerarColeta.setSelectedFlag(vo.getGerarColeta());
            if (vo.getColeta() != null) {
                this.coleta = vo.getColeta();
                txtColeta.setLong(vo.getColeta().getIdentificador());
            } else {
                this.coleta = null;
                txtColeta.setLong(0L);
            }
            pnlTipoPontoControleColeta.setAndShowCurrentObject(vo.getTipoPontoControleColeta());
            txtDataHoraColeta.setDate(vo.getDataHoraColeta());
            txtValorColeta.setInteger(vo.getValorColeta());
            // In view mode the coleta inputs are locked; editAction unlocks them only when the
            // stored flag is 1.
            bloquearHabilitarCamposColeta(false);
        }
    }

    /**
     * Builds a brand new ConsumoAtivo on every call and replaces currentObject with it. Anything
     * not on screen therefore has to come from the member fields.
     */
    @Override
    public void screenToCurrentObject() {
        ConsumoAtivo vo = new ConsumoAtivo();
        // An empty id field leaves the identifier null, which marks the entity as new.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // A record without a registration date on screen gets the current moment.
        if (txtDataCadastro.getDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getDate());
        }
        // The company is always the logged-in one, not the company of the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataMovimentacao(txtDataMovimentacao.getDate());
        vo.setDataConsumo(txtDataConsumo.getDate());
        vo.setNrDocOrigem(txtNrDocOrigem.getLong());
        vo.setOrdemServico((OrdemServico) pnlOS.getCurrentObject());
        vo.setHodometroAnterior(txtHodometroAnterior.getDouble());
        vo.setHodometro(txtHodometroAtual.getDouble());
        vo.setCodigoCTF(txtCodigoCTF.getText());
        vo.setAutConsumoAtivo(autConsumoAtivo);
        vo.setEquipamento((Equipamento) pnlAtivo.getCurrentObject());
        vo.setBombaCombustivel((BombaCombustivel) pnlBombaCombustivel.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        // Besides returning the child list, getItemConsumo links every item and grade back to this
        // new entity. The accounting step in confirmAction needs those links.
        vo.setItemConsumoAtivo(getItemConsumo(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setRequisicao(requisicao);
        vo.setGerarColeta(chkGerarColeta.isSelectedFlag());
        vo.setColeta(coleta);
        vo.setTipoPontoControleColeta((TipoPontoControle) pnlTipoPontoControleColeta.getCurrentObject());
        vo.setDataHoraColeta(DateUtil.toTimestamp(txtDataHoraColeta.getDate()));
        vo.setValorColeta(txtValorColeta.getInteger());

        currentObject = vo;
    }

    /**
     * DAO for ConsumoAtivo entities, handed to the base panel.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only focus loss is handled. Leaving the date field updates the stored copy, and leaving the
     * plate field runs the vehicle lookup.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataMovimentacao)) {
            setDataMovimentacao(txtDataMovimentacao.getDate());
        } else if (e.getSource().equals(txtPlacaVeiculo)) {
            pesquisarVeiculo();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts only to the service-order finder. Because null fails instanceof, clearing the order
     * leaves the asset and cost centre as they were.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOS) && change instanceof OrdemServico) {
            setAtivoECentroCusto((OrdemServico) change);
        }
    }

    /**
     * Takes the cost centre and the asset from the chosen order and redraws the asset panel. The
     * plate and transporter fields are not refreshed here.
     */
    private void setAtivoECentroCusto(OrdemServico ordemServico) {
        if (ordemServico != null) {
            setCentroCusto(ordemServico.getCentroCusto());
            pnlAtivo.setCurrentObject(ordemServico.getEquipamento());
            pnlAtivo.currentObjectToScreen();
        }
    }

    /**
     * Forwards afterShow to the item editor so it runs its own setup after this panel's.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        itemConsumoAtivoFrame.afterShow();
    }

    /**
     * Checks the entity in currentObject, so the screen must already have been copied into it.
     * Checks run in a fixed order, and the first failure shows a message, focuses the offending
     * field and returns false. The duplicate document-number prompt runs last, only after every
     * hard rule has passed.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;

        ConsumoAtivo vo = (ConsumoAtivo) this.currentObject;

        retValue = TextValidation.validateRequired(vo.getDataMovimentacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Movimentação é obrigatório!");
            txtDataMovimentacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataConsumo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Consumo é obrigatório!");
            txtDataConsumo.requestFocus();
            return false;
        }

        // Length limit on the note; for example, a 501-character note is rejected.
        retValue = (vo.getObservacao().length() <= 500);
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Observação deve conter até 500 caracteres!");
            txtObservacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNrDocOrigem());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Nº Documento Origem é obrigatório!");
            txtNrDocOrigem.requestFocus();
            return false;

        }

        retValue = TextValidation.validateRequired(vo.getEquipamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ativo é obrigatório!");
            pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        // The requester is mandatory only when the equipment-maintenance option equals 1. A null
        // option counts as not mandatory.
        if (StaticObjects.getOpcoesManutencEquip().getObrigInfSolicitanteCons() != null && StaticObjects.getOpcoesManutencEquip().getObrigInfSolicitanteCons() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getSolicitante());
            if (!retValue) {
                DialogsHelper.showError("Campo Solicitante é obrigatório!");
                pnlSolicitante.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }
        }

        retValue = ((vo.getItemConsumoAtivo() != null) && (!vo.getItemConsumoAtivo().isEmpty()));
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Item Consumo!");
            return false;
        }

        // existeItemIgual returns true when there are no duplicates, so false here means a clash
        // was found.
        retValue = existeItemIgual(vo);
        if (!retValue) {
            ContatoDialogsHelper.showError("Existem dois ou mais Itens Consumo com o mesmo Produto e mesmo Centro de Estoque!");
            return false;
        }

        // The coleta inputs are required only while the checkbox is ticked, matching the flag that
        // screenToCurrentObject stored.
        if (chkGerarColeta.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getTipoPontoControleColeta());
            if (!retValue) {
                DialogsHelper.showError("Tipo Ponto Controle é obrigatório!");
                pnlTipoPontoControleColeta.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataHoraColeta());
            if (!retValue) {
                DialogsHelper.showError("Data e Hora da Coleta é obrigatório!");
                txtDataHoraColeta.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getValorColeta());
            if (!retValue) {
                DialogsHelper.showError("Valor é obrigatório!");
                txtValorColeta.requestFocus();
                return false;
            }
        }

        return validaNrDocOrigem(vo.getNrDocOrigem());
    }

    /**
     * Returns true without any lookup when the number is null or not positive. Otherwise it
     * fetches consumptions with the same origin number and prompts only when exactly one exists
     * and its id differs from the current record's. For example, with the current id 10 and a
     * match with id 10, the record is re-saving itself and passes; a match with id 12 asks the
     * user. Zero matches, or two or more, pass without a prompt. A lookup failure shows an error
     * and blocks the save.
     */
    private Boolean validaNrDocOrigem(Long numDoc) {
        Boolean retValue = false;
        int resp;
        if (numDoc != null && numDoc > 0) {
            try {
                List<ConsumoAtivo> consumosComNrDocIgual = ConsumoAtivoUtilities.findConsumosPorNrDocOrigem(numDoc);
                if (consumosComNrDocIgual != null && !consumosComNrDocIgual.isEmpty() && consumosComNrDocIgual.size() == 1) {
                    // o consumo encontrado é outro que não o que está sendo salvo
                    if (!Objects.equals(consumosComNrDocIgual.get(0).getIdentificador(), ((ConsumoAtivo) currentObject).getIdentificador())) {
                        resp = ContatoDialogsHelper.showQuestion("Já existe um Consumo com o Nr. Doc. de Origem " + numDoc + " cadastrado no sistema!\nDeseja realmente cadastrar este Consumo com esse Nr. Doc. Origem?");
                        if (resp == 1) { // Opção não
                            return false;
                        }
                    }
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao validar o Nr. Doc. de Origem!");
                return false;
            }
        }

        return true;
    }

    /**
     * After the base new action, the movement and consumption dates default to now and the coleta
     * inputs are unlocked for entry.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        //muda a data de movimentação para a data do sistema
        Date now = new Date();
        setDataMovimentacao(now);
        txtDataMovimentacao.setDate(now);
        txtDataConsumo.setDate(now);

        bloquearHabilitarCamposColeta(true);
    }

    /**
     * Refuses to edit a consumption referenced by a service-order closing. The exception is thrown
     * before super.editAction, so the screen stays in view mode. The coleta inputs are unlocked
     * only when the stored flag equals 1.
     */
    @Override
    public void editAction() throws ExceptionService {
        ConsumoAtivo vo = (ConsumoAtivo) currentObject;
        FechamentoOrdemServico fechamento = ConsumoAtivoUtilities.existeFechamentoComConsumo(vo);

        if (fechamento != null) {
            throw new ExceptionService("Não é possível editar um consumo que foi gerado a partir de um Fechamento de Ordem de Serviço.");
        }

        bloquearHabilitarCamposColeta(false);
        if (vo.getGerarColeta() != null && vo.getGerarColeta().shortValue() == (short) 1) {
            bloquearHabilitarCamposColeta(true);
        }
        super.editAction();
    }

    /**
     * Accounting entries are filled first; they read each item's back-reference to the
     * consumption, set by getItemConsumo. The coleta, when requested, is saved through ColetaFrame
     * before the consumption is saved, so it already exists when linked. The saved result replaces
     * currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ConsumoAtivo vo = (ConsumoAtivo) currentObject;
        gerarLancamentoCtbGerencial(vo);
        if (chkGerarColeta.isSelected()) {
            // A new coleta is built on every confirm with the box ticked, and the first element of
            // the saved list becomes the link. gerarColeta sends a one-element list.
            List<Coleta> listColeta = gerarColeta(vo);  //Gera e vincula o consumo a coleta gerada.
            vo.setColeta(listColeta.get(0));
        } else {
            vo.setColeta(null);
        }
        try {
            currentObject = ConsumoAtivoUtilities.saveConsumo(((ConsumoAtivo) currentObject));
        } catch (ExceptionService ex) {
            throw ex;
        }
    }

    /**
     * Runs only when the plate has more than one non-blank character and a consumption date
     * exists, since the transporter search needs that date. The plate is upper-cased for both the
     * equipment lookup and the last-odometer lookup.
     */
    private void pesquisarVeiculo() {
        if (txtPlacaVeiculo.getText() != null && txtPlacaVeiculo.getText().trim().length() > 1 && txtDataConsumo.getDate() != null) {
            try {
                Equipamento equipamento = EquipamentoUtilities.findEquipamentoByPlaca(txtPlacaVeiculo.getText().toUpperCase());
                Double hodo = ConsumoAtivoUtilities.findConsumoAtivoPorPlaca(txtPlacaVeiculo.getText().toUpperCase());

                if (equipamento != null) {
                    pnlAtivo.setCurrentObject(equipamento);
                    pnlAtivo.currentObjectToScreen();
                    // An equipment found by plate is assumed to have a vehicle, whose aggregation
                    // periods supply the transporter.
                    pesquisarTransportadorAgergado(equipamento.getVeiculo().getTranspAgregadoVeiculo(), txtDataConsumo.getDate());
                    // The previous-odometer field is overwritten only when an earlier reading was
                    // found; otherwise it keeps its current value.
                    if (hodo != null) {
                        txtHodometroAnterior.setDouble(hodo);
                    }
                } else {
                    DialogsHelper.showError("Não foi encontrado nenhum veículo com essa placa.");
                    pnlAtivo.clear();
                    pnlTransportador.clear();
                    txtPlacaVeiculo.clear();
                    txtHodometroAnterior.clear();
                    txtPlacaVeiculo.requestFocus();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar Veículo.");
            }
        }
    }    

    /**
     * After the base clear, it sets the defaults (logged company, today's dates) and empties the
     * item editor. It also resets every carried member, so a new record inherits no requisition,
     * authorization, coleta or timestamp from the last one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setDate(new Date());
        txtDataMovimentacao.setDate(new Date());
        txtDataConsumo.setDate(new Date());
        itemConsumoAtivoFrame.clearScreen();
        itemConsumoAtivoFrame.setList(new ArrayList());
        centroCusto = null;
        requisicao = null;
        this.coleta = null;
        dataAtualizacao = null;
        autConsumoAtivo = null;

        itemConsumoAtivoFrame.getTableModel().clearObjects();
    }

    /**
     * Returns the item editor's own list, not a copy, after pointing each item at vo and each
     * grade at its item. The entity graph is then linked in both directions for validation,
     * accounting and save.
     */
    private List<ItemConsumoAtivo> getItemConsumo(ConsumoAtivo vo) {
        List<ItemConsumoAtivo> toReturn = itemConsumoAtivoFrame.getList();
        for (ItemConsumoAtivo i : (List<ItemConsumoAtivo>) itemConsumoAtivoFrame.getList()) {
            i.setConsumoAtivo(vo);
            for (GradeItemConsumoAtivo g : i.getGradeItemConsumoAtivo()) {
                g.setItemConsumoAtivo(i);
            }
        }
        return toReturn;
    }

    /**
     * Compares every ordered pair of items that are not equal to each other: n items take n²
     * comparisons. It returns false on the first pair sharing both movInterno and produto; for
     * example, two rows with the same product and the same movInterno value give false. An empty
     * list yields true.
     */
    private Boolean existeItemIgual(ConsumoAtivo vo) {
        for (ItemConsumoAtivo itemExterno : vo.getItemConsumoAtivo()) {
            for (ItemConsumoAtivo itemInterno : vo.getItemConsumoAtivo()) {
                if (!itemExterno.equals(itemInterno) && itemExterno.getMovInterno().equals(itemInterno.getMovInterno()) && itemExterno.getProduto().equals(itemInterno.getProduto())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Hides the plate, asset and transporter block. From then on, currentObjectToScreen skips the
     * plate and transporter fill.
     */
    public void pnlVisibleParaFechamento() {
        pnlDadosToSetInvisibleFechamento.setVisible(false);
    }

    /**
     * Opens the shared report window with the individual consumption report added as a panel named
     * "Individual".
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualConsumoAtivoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Picks the first aggregation whose period contains the consumption date. Closed periods use
     * DateUtil.dateBetween, and open periods (no end) match any date not before the start. For
     * example, with periods from day 1 to day 9 and from day 10 onward, a consumption on day 15
     * matches the second. If none matches, the transporter panel keeps whatever it showed.
     */
    private void pesquisarTransportadorAgergado(List<TranspAgregadoVeiculo> transpAgregadoVeiculo, Date dataConsumo) {
        for (TranspAgregadoVeiculo t : transpAgregadoVeiculo) {
            if ((t.getDataFinal() != null && DateUtil.dateBetween(dataConsumo, t.getDataInicial(), t.getDataFinal()))
                    || (t.getDataFinal() == null && !dataConsumo.before(t.getDataInicial()))) {
                pnlTransportador.setCurrentObject(t.getTransportadorAgregado());
                pnlTransportador.currentObjectToScreen();
                break;
            }
        }
    }

    /**
     * Before the base clone, the requisition is dropped and the registration date reset to now.
     * Grade-to-item links are cut so the copy's grades do not reference the source items;
     * getItemConsumo relinks them from the screen list on the next screenToCurrentObject.
     */
    @Override
    public void cloneObject() throws Exception {
        ((ConsumoAtivo) currentObject).setRequisicao(null);
        ((ConsumoAtivo) currentObject).setDataCadastro(new Date());

        for (ItemConsumoAtivo i : ((ConsumoAtivo) currentObject).getItemConsumoAtivo()) {
            for (GradeItemConsumoAtivo g : i.getGradeItemConsumoAtivo()) {
                g.setItemConsumoAtivo(null);
            }
        }
        super.cloneObject();
    }

    /**
     * Adds the single extra menu entry, with id 0, that processOption maps to the authorization
     * import.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Importar Aut. Consumo Ativo").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarConsumoAtivo();
        }
    }

    /**
     * Lets the user pick an authorization; cancelling returns null and nothing happens. If no
     * consumption already uses it, the service builds a ConsumoAtivo from it. The result is loaded
     * as a one-element list and the body panel's component state is changed through
     * ManageComponents. Service errors are logged and shown with their message.
     */
    private void gerarConsumoAtivo() {
        try {
            AutConsumoAtivo autConsumo = (AutConsumoAtivo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOAutConsumoAtivo());
            if (autConsumo != null) {
                CoreRequestContext context = new CoreRequestContext();
                context.setAttribute("autConsumoAtivo", autConsumo);

                if (verificarExistAutConsAtivo(autConsumo)) {
                    ConsumoAtivo vo = (ConsumoAtivo) ServiceFactory.getServiceConsumoAtivo().execute(context, "gerarConsumoAtivoPelaAutorizacaoConsumoAtivo");
                    List<ConsumoAtivo> listConsumoAtivo = new ArrayList<ConsumoAtivo>();
                    listConsumoAtivo.add(vo);
                    setList(listConsumoAtivo);
                    first();
                    ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
                } else {
                    DialogsHelper.showError("Já está sendo usado esta  Autorização Consumo Ativo " + autConsumo.getIdentificador().toString() + " em outro Consumo Ativo!");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Consumo Ativo. " + ex.getMessage());
        }
    }

    /**
     * Returns true when no existing consumption references the authorization, meaning it is still
     * free to use; it returns false when at least one does.
     */
    private boolean verificarExistAutConsAtivo(AutConsumoAtivo autConsumo) throws ExceptionService {
        boolean exist = false;
        List<ConsumoAtivo> listConsumoAtivo = (List<ConsumoAtivo>) Service.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAOConsumoAtivo(), "autConsumoAtivo", autConsumo, 0, null, true);
        if (listConsumoAtivo != null && !listConsumoAtivo.isEmpty()) {
            exist = false;
        } else {
            exist = true;
        }
        return exist;
    }

    /**
     * An item gets an accounting entry only when the maintenance option equals 1 and the item's
     * movInterno equals 1; any other item has its entry removed. For example, with the option at
     * 1, an item with movInterno 0 ends up with null.
     */
    private void gerarLancamentoCtbGerencial(ConsumoAtivo vo) throws ExceptionService {
        for (ItemConsumoAtivo i : vo.getItemConsumoAtivo()) {
            if (StaticObjects.getOpcoesManutencEquip().getGerarLancGerConsAtivoExt() == (short) 1 && i.getMovInterno() == (short) 1) {
                i.setLancamentoCtbGerencial(criarLancCtbGerencial(i));
            } else {
                i.setLancamentoCtbGerencial(null);
            }
        }
    }

    /**
     * Reuses the item's existing entry when there is one, so a re-save updates it instead of
     * adding another. Its value is the item total, its registration date is the consumption date,
     * and its expected date is the movement date. The history text names the product and, when
     * present, the cost-centre code. The managerial account comes from the requisition
     * parametrization found for the item.
     */
    private LancamentoCtbGerencial criarLancCtbGerencial(ItemConsumoAtivo vo) throws ExceptionService {
        LancamentoCtbGerencial lanc = new LancamentoCtbGerencial();
        ParametrizacaoCtbRequisicao par = pesquisarParametrizacaoCtbRequisicao(vo);

        if (vo.getLancamentoCtbGerencial() != null) {
            lanc = vo.getLancamentoCtbGerencial();
        }

        lanc.setDebCred((short) 0);
        lanc.setProvRealizado((short) 1);
        lanc.setValor(vo.getValorTotal());
        lanc.setTipoLancamento((short) 0);
        lanc.setCentroCusto(vo.getCentroCusto());
        lanc.setDataCadastro(vo.getConsumoAtivo().getDataConsumo());
        lanc.setDataPrevista(vo.getConsumoAtivo().getDataMovimentacao());
        if (lanc.getCentroCusto() != null) {
            lanc.setHistorico("Lanc. por consumo de ativo, para o produto " + vo.getProduto().getNome() + ", no centro custo: " + vo.getCentroCusto().getCodigo());
        } else {
            lanc.setHistorico("Lanc. por consumo de ativo, para o produto " + vo.getProduto().getNome() + ". ");
        }
        lanc.setPlanoContaGerencial(par.getPlanoCtbGerencial());
        lanc.setEmpresa(vo.getConsumoAtivo().getEmpresa());

        return lanc;
    }

    /**
     * The parametrization is chosen by the company group of the consumption's company, the item's
     * product and its requisition nature.
     */
    private ParametrizacaoCtbRequisicao pesquisarParametrizacaoCtbRequisicao(ItemConsumoAtivo vo) throws ExceptionService {
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoEmpresa", vo.getConsumoAtivo().getEmpresa().getEmpresaDados().getGrupoEmpresa());
        context.setAttribute("produto", vo.getProduto());
        context.setAttribute("naturezaRequisicao", vo.getNaturezaRequisicao());
        return (ParametrizacaoCtbRequisicao) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(context, "findParametrizacaoCtbRequisicao");
    }

    /**
     * Builds one coleta from the consumption's asset and coleta fields, stamped with the current
     * moment and the logged-in company. It saves the coleta through ColetaFrame and returns the
     * saved list.
     */
    private List<Coleta> gerarColeta(ConsumoAtivo vo) throws ExceptionService {
        List<Coleta> listColeta = new ArrayList<Coleta>();
        Coleta novaColeta = new Coleta();
        novaColeta.setDataCadastro(new Date());
        novaColeta.setEmpresa(StaticObjects.getLogedEmpresa());
        novaColeta.setAtivo(vo.getEquipamento());
        novaColeta.setTipoPontoControle(vo.getTipoPontoControleColeta());
        novaColeta.setDataHoraColeta(vo.getDataHoraColeta());
        novaColeta.setValorColeta(vo.getValorColeta());
        novaColeta.setDescricao("Nova coleta para Ativo: " + vo.getEquipamento().getIdentificador() + "-" + vo.getEquipamento().getNome());

        listColeta.add(novaColeta);
        return (List<Coleta>) coletaFrame.saveColetas(listColeta);
    }

    /**
     * Enables or disables only the three coleta inputs. The checkbox itself and the read-only
     * coleta id are left untouched.
     */
    private void bloquearHabilitarCamposColeta(boolean habilitar) {
        pnlTipoPontoControleColeta.setEnabled(habilitar);
        txtDataHoraColeta.setEnabled(habilitar);
        txtValorColeta.setEnabled(habilitar);
    }
}
