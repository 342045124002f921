/*
 * Swing screen for a record that turns maintenance plans for assets into service orders, or, in
 * simulation mode, into schedule entries only. The user sets a date range and optional sector and
 * location filters, then loads plan-to-asset links, either all at once through the generation
 * utility or one by one through the plan table's insert button and transformObject. Selecting a
 * plan shows its asset control points, and loading orders asks the utility to build orders from
 * the listed plans. Saving runs screenToCurrentObject, isValidBeforeSave and confirmAction, which
 * keeps either the orders or the schedules depending on the simulation checkbox. planoBackup holds
 * copies of the loaded plans so removed assets can be restored, and any change to the dates or
 * filters clears all four tables.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.GeracaoOrdemServicoPlanoManutencao;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.AtivoGeracaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.AtivoGeracaoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.CronogramaGeracaoOrdemServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.CronogramaGeracaoOrdemServicoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.OrdemServicoGeracaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.OrdemServicoGeracaoTableModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.PlanoManutencaoColumnModel;
import mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model.PlanoManutencaoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener: button clicks arrive in actionPerformed, date-field focus in
 * focusGained/focusLost, finder picks in objectFindChanged, plan-table inserts in transformObject,
 * and the extra menu entry in getOptions/processOption.
 */
public class GeracaoOrdemServicoPlanoManutencaoFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, TableObjectTransformer, OptionMenuClass {

    /**
     * Timestamp usada na atualização do vo.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(GeracaoOrdemServicoPlanoManutencaoFrame.class);
    /**
     * Value held by whichever date field last gained focus. One field shares it with both because
     * only one field can hold focus at a time; focusLost compares against it to decide whether the
     * tables must be cleared.
     */
    private Date dataAntesFoco;

    /**
     * Copies of the plan-to-asset links most recently loaded, each with its own copied control
     * points. atualizarBackup rebuilds the list, recarregarAtivos reads it to restore a plan's
     * assets after removals, and clearScreen replaces it with an empty list.
     */
    private List<PlanoManutencaoAtivoAtivo> planoBackup = new ArrayList<PlanoManutencaoAtivoAtivo>();
    private ContatoButton btnAddPlanoManutencaoAtivo;
    private ContatoButton btnAddPlanoManutencaoAtivoTodos;
    private ContatoButton btnCarregarOS;
    private ContatoButton btnRecarregarAtivos;
    private ContatoButton btnRemoveAtivo;
    private ContatoButton btnRemovePlanoManutencaoAtivo;
    private ContatoButton btnSimular;
    private ContatoCheckBox chcExibirFiltros;
    private ContatoCheckBox chcGeradoAutomaticamente;
    private ContatoCheckBox chkSimulacaoOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoGeracao;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAtivo;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo1;
    private ContatoPanel pnlFiltros;
    private SearchEntityFrame pnlLocalizacao;
    private ContatoPanel pnlPlanoManutencaoAtivo;
    private SearchEntityFrame pnlSetorExecutante;
    private JScrollPane scrollServico4;
    private JScrollPane scrollServico5;
    private JScrollPane scrollServico6;
    private MentorTable tblAtivos;
    private ContatoTable tblCronograma;
    private MentorTable tblOrdemServico;
    private MentorTable tblPlanoManutencao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresa;

    /**
     * The order matters: the components must exist before initFields sets their DAOs, initTable
     * replaces the placeholder table models created here, and the listeners are attached last so
     * that setup does not fire them.
     */
    public GeracaoOrdemServicoPlanoManutencaoFrame() {
        initComponents();
        initFields();
        initTable();
        initListeners();
    }

    /**
     * Builds the layout: a header row with identifier, registration date, company and the
     * automatic-generation flag, a filters panel, and a tab pane. The first tab has plans and
     * assets side by side above the order table, and the second has the schedule table. Each table
     * gets a placeholder four-column model that initTable replaces.
     */
    private void initComponents() {
        groupTipoGeracao = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        chcGeradoAutomaticamente = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlLocalizacao = new SearchEntityFrame();
        pnlSetorExecutante = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        chkSimulacaoOS = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlPlanoManutencaoAtivo = new ContatoPanel();
        scrollServico4 = new JScrollPane();
        tblPlanoManutencao = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo = new ContatoPanel();
        btnAddPlanoManutencaoAtivo = new ContatoButton();
        btnRemovePlanoManutencaoAtivo = new ContatoButton();
        btnAddPlanoManutencaoAtivoTodos = new ContatoButton();
        pnlAtivo = new ContatoPanel();
        scrollServico5 = new JScrollPane();
        tblAtivos = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo1 = new ContatoPanel();
        btnRemoveAtivo = new ContatoButton();
        btnRecarregarAtivos = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        scrollServico6 = new JScrollPane();
        tblOrdemServico = new MentorTable();
        btnCarregarOS = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCronograma = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnSimular = new ContatoButton();
        chcExibirFiltros = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        // The identifier is only ever filled from a loaded record through setLong, and
        // screenToCurrentObject parses this text back into a Long.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        chcGeradoAutomaticamente.setText("Gerado Automaticamente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        contatoPanel3.add(chcGeradoAutomaticamente, gridBagConstraints);
        // Display only; currentObjectToScreen sets it from the record, and screenToCurrentObject
        // copies it back unchanged.
        chcGeradoAutomaticamente.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Visibility of this panel follows chcExibirFiltros, wired in initFields, and newAction
        // ticks that checkbox so the filters show for a new record.
        pnlFiltros.setBorder(BorderFactory.createTitledBorder("Filtros"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFiltros.add(pnlLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(pnlSetorExecutante, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Data Geração"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFiltros.add(contatoPanel4, gridBagConstraints);

        // getSimulado reads this box. When it is ticked, validation skips the date/reason pairing
        // rule, schedules are saved flagged as simulated, and the orders are dropped from the
        // record before saving.
        chkSimulacaoOS.setText("Simulação (não gera Ordem de Servico, somente o (s) Cronograma (s))");
        pnlFiltros.add(chkSimulacaoOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltros, gridBagConstraints);

        add(contatoTabbedPane1, new GridBagConstraints());

        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Fixed size on all three bounds so the plan and asset halves of the split pane stay the
        // same width.
        pnlPlanoManutencaoAtivo.setMaximumSize(new Dimension(615, 180));
        pnlPlanoManutencaoAtivo.setMinimumSize(new Dimension(615, 180));
        pnlPlanoManutencaoAtivo.setPreferredSize(new Dimension(615, 180));

        scrollServico4.setMaximumSize(new Dimension(550, 202));
        scrollServico4.setMinimumSize(new Dimension(550, 202));
        scrollServico4.setPreferredSize(new Dimension(550, 202));

        tblPlanoManutencao.setModel(new DefaultTableModel(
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
        tblPlanoManutencao.setProcessFocusFirstCell(false);
        scrollServico4.setViewportView(tblPlanoManutencao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPlanoManutencaoAtivo.add(scrollServico4, gridBagConstraints);

        // Registered as the plan table's insert button in initTable, so its click goes through the
        // table's own search and transformObject rather than through actionPerformed.
        btnAddPlanoManutencaoAtivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddPlanoManutencaoAtivo.setText("Adicionar");
        btnAddPlanoManutencaoAtivo.setMaximumSize(new Dimension(120, 20));
        btnAddPlanoManutencaoAtivo.setMinimumSize(new Dimension(120, 20));
        btnAddPlanoManutencaoAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnAddPlanoManutencaoAtivo, gridBagConstraints);

        btnRemovePlanoManutencaoAtivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovePlanoManutencaoAtivo.setText("Remover");
        btnRemovePlanoManutencaoAtivo.setMaximumSize(new Dimension(120, 20));
        btnRemovePlanoManutencaoAtivo.setMinimumSize(new Dimension(120, 20));
        btnRemovePlanoManutencaoAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnRemovePlanoManutencaoAtivo, gridBagConstraints);

        // Handled by actionPerformed, which loads every matching plan through
        // addPlanoManutencaoAtivoTodos.
        btnAddPlanoManutencaoAtivoTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnAddPlanoManutencaoAtivoTodos.setText("Adicionar Todos");
        btnAddPlanoManutencaoAtivoTodos.setMaximumSize(new Dimension(130, 20));
        btnAddPlanoManutencaoAtivoTodos.setMinimumSize(new Dimension(130, 20));
        btnAddPlanoManutencaoAtivoTodos.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlButtonsPlanoManutencaoAtivo.add(btnAddPlanoManutencaoAtivoTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlPlanoManutencaoAtivo.add(pnlButtonsPlanoManutencaoAtivo, gridBagConstraints);

        // Plans go on the left of the horizontal split and the selected plan's assets on the
        // right.
        contatoSplitPane1.setLeftComponent(pnlPlanoManutencaoAtivo);

        pnlAtivo.setMaximumSize(new Dimension(615, 180));
        pnlAtivo.setMinimumSize(new Dimension(615, 180));
        pnlAtivo.setName(""); // NOI18N
        pnlAtivo.setPreferredSize(new Dimension(615, 180));

        scrollServico5.setPreferredSize(new Dimension(452, 202));

        tblAtivos.setModel(new DefaultTableModel(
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
        tblAtivos.setProcessFocusFirstCell(false);
        scrollServico5.setViewportView(tblAtivos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAtivo.add(scrollServico5, gridBagConstraints);

        // Removes the selected asset rows, but only while exactly one plan is selected, as
        // removeAtivo checks.
        btnRemoveAtivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveAtivo.setText("Remover");
        btnRemoveAtivo.setMaximumSize(new Dimension(120, 20));
        btnRemoveAtivo.setMinimumSize(new Dimension(120, 20));
        btnRemoveAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnRemoveAtivo, gridBagConstraints);

        // Restores the selected plan's assets from planoBackup through recarregarAtivos.
        btnRecarregarAtivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregarAtivos.setText("Recarregar");
        btnRecarregarAtivos.setMaximumSize(new Dimension(120, 20));
        btnRecarregarAtivos.setMinimumSize(new Dimension(120, 20));
        btnRecarregarAtivos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnRecarregarAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlAtivo.add(pnlButtonsPlanoManutencaoAtivo1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlAtivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane1, gridBagConstraints);

        // Vertical split: plans and assets on top, the generated service orders below.
        contatoSplitPane2.setLeftComponent(contatoPanel5);

        scrollServico6.setPreferredSize(new Dimension(452, 202));

        tblOrdemServico.setModel(new DefaultTableModel(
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
        tblOrdemServico.setProcessFocusFirstCell(false);
        scrollServico6.setViewportView(tblOrdemServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(scrollServico6, gridBagConstraints);

        // Fills the order table from the plans currently listed, through carregarOS.
        btnCarregarOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarOS.setText("Carregar Ordens de Serviço");
        btnCarregarOS.setMaximumSize(new Dimension(200, 20));
        btnCarregarOS.setMinimumSize(new Dimension(200, 20));
        btnCarregarOS.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        contatoPanel1.add(btnCarregarOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoPanel1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Geração Ordem Servico por Plano Manutenção", contatoPanel6);

        tblCronograma.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCronograma);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        // The simulation itself runs in gerarSimulacaoCronograma, reached through actionPerformed
        // because initListeners also registers this frame on the button; this anonymous listener
        // calls btnSimularActionPerformed.
        btnSimular.setIcon(new ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageConnect()));
        btnSimular.setText("Simular");
        btnSimular.setDisabledSelectedIcon(null);
        btnSimular.setMinimumSize(new Dimension(110, 20));
        btnSimular.setPreferredSize(new Dimension(110, 20));
        btnSimular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSimularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel8.add(btnSimular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane2.addTab("Cronograma Ordem de Serviço", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane2, gridBagConstraints);

        // Toggles visibility of the filters panel through the control set up in initFields.
        chcExibirFiltros.setText("Exibir Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcExibirFiltros, gridBagConstraints);
    }

    private void btnSimularActionPerformed(ActionEvent evt) {
    }

    /**
     * The two finder panels need their DAOs before the user can search sectors and locations.
     */
    private void initFields() {
        pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        pnlLocalizacao.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
        chcExibirFiltros.addComponentToControlVisibility(pnlFiltros);
    }

    /**
     * btnAddPlanoManutencaoAtivo is not registered here because the plan table owns it as its
     * insert button. The transformer turns what that button picks into plan-to-asset links, and
     * the two date fields get focus tracking so edits can reset the tables.
     */
    private void initListeners() {
        btnAddPlanoManutencaoAtivoTodos.addActionListener(this);
        btnRemovePlanoManutencaoAtivo.addActionListener(this);
        btnRemoveAtivo.addActionListener(this);
        btnRecarregarAtivos.addActionListener(this);
        btnCarregarOS.addActionListener(this);
        btnSimular.addActionListener(this);
        pnlSetorExecutante.addEntityChangedListener(this);
        pnlLocalizacao.addEntityChangedListener(this);
        tblPlanoManutencao.setTableObjectTransformer(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
    }

    /**
     * Swaps the placeholder models for the real table and column models. All four tables are
     * read-write so the user can edit cells, such as the new programming date and reason on each
     * order row.
     */
    private void initTable() {
        tblPlanoManutencao.setModel(new PlanoManutencaoTableModel(new ArrayList()));
        tblPlanoManutencao.setColumnModel(new PlanoManutencaoColumnModel());
        tblPlanoManutencao.setReadWrite();
        tblPlanoManutencao.setDontController();
        tblPlanoManutencao.addInsertButton(btnAddPlanoManutencaoAtivo);
        tblPlanoManutencao.setCheckDuplicateObjects(true, false);
        tblPlanoManutencao.setCoreBaseDAO(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
        // Shows the selected plan's control points in the asset table. When the selection becomes
        // empty nothing is done, so the asset table keeps the last plan's rows until another plan
        // is selected or the table is cleared.
        tblPlanoManutencao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo = (PlanoManutencaoAtivoAtivo) tblPlanoManutencao.getSelectedObject();
                if (planoManutencaoAtivoAtivo != null) {
                    tblAtivos.addRowsWithoutValidation(planoManutencaoAtivoAtivo.getAtivoTipoPontoControle(), false);
                }
            }
        });
        tblAtivos.setModel(new AtivoGeracaoTableModel(new ArrayList()));
        tblAtivos.setColumnModel(new AtivoGeracaoColumnModel());
        tblAtivos.setReadWrite();
        tblAtivos.setDontController();
        tblOrdemServico.setModel(new OrdemServicoGeracaoTableModel(new ArrayList()));
        tblOrdemServico.setColumnModel(new OrdemServicoGeracaoColumnModel());
        tblOrdemServico.setReadWrite();
        tblOrdemServico.setDontController();
        tblCronograma.setModel(new CronogramaGeracaoOrdemServicoTableModel(new ArrayList()));
        tblCronograma.setColumnModel(new CronogramaGeracaoOrdemServicoColumnModel());
        tblCronograma.setAutoKeyEventListener(true);
        tblCronograma.setReadWrite();
    }

    /**
     * Fills the screen from a loaded record. It assumes the record's company has a person with a
     * name, since the chain is read without null checks. The backup is rebuilt from the record's
     * plans at the end so Recarregar works on loaded records too, and getTipoGeracao sets the
     * simulation checkbox from the stored schedules or orders.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcGeradoAutomaticamente.setSelectedFlag(vo.getGeradoAutomaticamente());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblPlanoManutencao.addRowsWithoutValidation(vo.getPlanoManutencaoAtivoAtivo(), false);
            tblOrdemServico.addRowsWithoutValidation(vo.getOrdemServicoAlteracaoDataProgramacao(), false);
            // Schedule rows are added from the stored schedule list and then from setCronograma,
            // which returns that same list when it is not empty, or otherwise the schedules
            // reached through each order.
            tblCronograma.addRows(vo.getCronogramaOrdemServico(), false);
            tblCronograma.addRows(setCronograma(vo), false);
            pnlSetorExecutante.setCurrentObject(vo.getSetorExecutante());
            pnlSetorExecutante.currentObjectToScreen();
            pnlLocalizacao.setCurrentObject(vo.getLocalizacaoAtivo());
            pnlLocalizacao.currentObjectToScreen();
            getTipoGeracao(vo);
            atualizarBackup(vo.getPlanoManutencaoAtivoAtivo());
        }
    }

    /**
     * Builds a fresh record from the screen on every call rather than changing the loaded one. The
     * company is the logged company on both branches, and an empty registration date becomes the
     * current moment. The setters run in order because getCronogramaOrdemServicoToSet reads the
     * order list that the line before it stores on the record.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoOrdemServicoPlanoManutencao vo = new GeracaoOrdemServicoPlanoManutencao();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            // new Long throws NumberFormatException on non-numeric text, which the read-only
            // field, filled only by setLong, keeps out.
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (txtDataCadastro.getDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getDate());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGeradoAutomaticamente(chcGeradoAutomaticamente.isSelectedFlag());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // Each table row gets a back-reference to this new record through the helpers below, so
        // the saved children point at their parent.
        vo.setPlanoManutencaoAtivoAtivo(getPlanoManutencaoAtivoAtivoToSet(tblPlanoManutencao.getObjects(), vo));
        vo.setOrdemServicoAlteracaoDataProgramacao(getOrdemServicoAlteracaoDataProgramacaoToSet(tblOrdemServico.getObjects(), vo));
        vo.setCronogramaOrdemServico(getCronogramaOrdemServicoToSet(vo));
        vo.setSetorExecutante((SetorExecutante) pnlSetorExecutante.getCurrentObject());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) pnlLocalizacao.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Changes the table's own objects in place and returns the same list, so the record and the
     * table share the row objects.
     */
    private List<PlanoManutencaoAtivoAtivo> getPlanoManutencaoAtivoAtivoToSet(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivo, GeracaoOrdemServicoPlanoManutencao vo) {
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivo) {
            planoManutencaoAtivoAtivo.setGeracaoOrdemServicoPlanoManutencao(vo);
        }
        return planosManutencaoAtivoAtivo;
    }

    /**
     * Same in-place back-reference step as for the plans, applied to the order rows.
     */
    private List<OrdemServicoAlteracaoDataProgramacao> getOrdemServicoAlteracaoDataProgramacaoToSet(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao, GeracaoOrdemServicoPlanoManutencao vo) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacao) {
            ordemServicoAlteracaoDataProgramacao.setGeracaoOrdemServicoPlanoManutencao(vo);
        }
        return ordensServicoAlteracaoDataProgramacao;
    }

    /**
     * Reuses the schedule already attached to each order rather than creating one, and overwrites
     * its fields from the order. Every order must carry a schedule, since its setters are called
     * without a null check. The programmed date is the new date when one was typed, otherwise the
     * order's own date: an order programmed for the 10th with a new date of the 15th gives a
     * schedule on the 15th, and with no new date, the 10th.
     */
    private List<CronogramaOrdemServico> getCronogramaOrdemServicoToSet(GeracaoOrdemServicoPlanoManutencao vo) {
        List<CronogramaOrdemServico> listCronograma = new ArrayList<CronogramaOrdemServico>();
        for (OrdemServicoAlteracaoDataProgramacao osAlteracao : vo.getOrdemServicoAlteracaoDataProgramacao()) {
            Timestamp newDataProgramada = osAlteracao.getDataProgramacaoReal();
            CronogramaOrdemServico cronograma = osAlteracao.getOrdemServico().getCronogramaOrdemServico();
            OrdemServico os = osAlteracao.getOrdemServico();
            cronograma.setCentroCusto(os.getCentroCusto());
            cronograma.setDataCadastro(new Date());
            cronograma.setDataProgramada(newDataProgramada == null ? os.getDataProgramada() : newDataProgramada);
            cronograma.setEmpresa(os.getEmpresa());
            cronograma.setEquipamento(os.getEquipamento());
            cronograma.setSetorExecutante(os.getSetorExecutante());
            cronograma.setSimulado(getSimulado());
            cronograma.setStatus(os.getStatus());
            cronograma.setTipoServico(os.getTipoServico());
            cronograma.setGeracaoOrdemServico(vo);
            cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
            listCronograma.add(cronograma);
        }
        return listCronograma;
    }

    /**
     * Reads currentObject as left by screenToCurrentObject and runs five checks in order. The
     * first failure shows its own message and returns false, so later checks never run: no plans,
     * a plan without assets, no orders, a date without a reason or the reverse, and a new date
     * equal to the old one.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;
        retValue = vo.getPlanoManutencaoAtivoAtivo() != null && !vo.getPlanoManutencaoAtivoAtivo().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Planos Manutencao de Ativos!");
            return false;
        }
        retValue = validaAtivosDoPlano(vo.getPlanoManutencaoAtivoAtivo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe apenas Planos que contêm Ativos!");
            return false;
        }
        retValue = vo.getOrdemServicoAlteracaoDataProgramacao() != null && !vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro carregue as Ordens de Serviço a serem geradas!");
            return false;
        }
        retValue = validaOrdensServicoAlteradas(vo.getOrdemServicoAlteracaoDataProgramacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Alteração e Motivo da Alteração de cada Ordem de Serviço que seja desejado!");
            return false;
        }
        retValue = validaOrdensServicoDatasIguais(vo.getOrdemServicoAlteracaoDataProgramacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Prog. Original e Nova Data Prog. não podem ser iguais!");
            return false;
        }
        return retValue;
    }

    /**
     * Fails on the first plan whose control-point list is empty. An empty plan list passes, but
     * the caller has already rejected that case.
     */
    private Boolean validaAtivosDoPlano(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivo) {
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivo) {
            if (planoManutencaoAtivoAtivo.getAtivoTipoPontoControle().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Outside simulation, a new programming date and a reason must come together. A row with a
     * date but empty or null text fails, and so does text without a date; neither or both passes.
     * With the simulation box ticked, getSimulado returns 1 and both conditions are skipped.
     */
    private Boolean validaOrdensServicoAlteradas(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacao) {
            if ((ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() != null) && ((ordemServicoAlteracaoDataProgramacao.getObservcao() == null) || (ordemServicoAlteracaoDataProgramacao.getObservcao().isEmpty()))
                    && (getSimulado() == 0)) {
                return false;
            }
            if ((ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() == null) && ((ordemServicoAlteracaoDataProgramacao.getObservcao() != null) && (!ordemServicoAlteracaoDataProgramacao.getObservcao().isEmpty()))
                    && (getSimulado() == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects a row whose new date equals its previous date. Rows with no new date pass, since
     * they keep the original programming.
     */
    private Boolean validaOrdensServicoDatasIguais(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacaos) {
        for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacaos) {
            if ((ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() != null) && (ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal().equals(ordemServicoAlteracaoDataProgramacao.getDataProgramacaoAntiga()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Routes by the event source. btnSimular reaches here through the registration in
     * initListeners, and the single-plan insert button never does because the table handles it.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddPlanoManutencaoAtivoTodos)) {
            addPlanoManutencaoAtivoTodos();
        } else if (e.getSource().equals(btnCarregarOS)) {
            carregarOS();
        } else if (e.getSource().equals(btnRemovePlanoManutencaoAtivo)) {
            removePlanoManutencaoAtivo();
        } else if (e.getSource().equals(btnRemoveAtivo)) {
            removeAtivo();
        } else if (e.getSource().equals(btnRecarregarAtivos)) {
            recarregarAtivos();
        } else if (e.getSource().equals(btnSimular)) {
            gerarSimulacaoCronograma();
        }
    }

    /**
     * Faz um find em todos os planos para adicionar na tabela tblPlanoManutencao
     */
    private void addPlanoManutencaoAtivoTodos() {
        try {
            // Accepts both dates or neither. Only an initial date, or only a final one, shows the
            // error.
            if ((txtDataFinal.getDate() == null && txtDataInicial.getDate() != null) || (txtDataInicial.getDate() == null && txtDataFinal.getDate() != null)) {
                ContatoDialogsHelper.showError("Informe a data inicial e final ou nenhuma!");
                return;
            }
            tblAtivos.clear();
            List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivos = UtilityGeracaoOrdemServicoPlanoManutencao.getPlanoManutencaoAtivoTodos(
                    txtDataInicial.getDate(),
                    txtDataFinal.getDate(),
                    (SetorExecutante) pnlSetorExecutante.getCurrentObject(),
                    (LocalizacaoAtivo) pnlLocalizacao.getCurrentObject(),
                    StaticObjects.getLogedEmpresa(),
                    StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao());
            tblPlanoManutencao.addRowsWithoutValidation(planosManutencaoAtivoAtivos, false);
            atualizarBackup(planosManutencaoAtivoAtivos);
            if (!tblPlanoManutencao.getObjects().isEmpty()) {
                // Selecting the first row fires the selection listener from initTable, which fills
                // the asset table with that plan's control points.
                tblPlanoManutencao.setSelectRows(0, 0);
            } else {
                ContatoDialogsHelper.showInfo("Nenhum Plano de Manutenção encontrado!");
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao procurar Planos de Manutenção!");
            logger.error(ex.getMessage(), ex);
        }
        // Orders and schedules were derived from the previous plan list, so they are dropped
        // whenever a load is attempted past the date check.
        tblOrdemServico.clear();
        tblCronograma.clear();
    }

    /**
     * Copies each plan-to-asset link into a new object that keeps the same maintenance plan
     * reference, plus new control points that copy the asset, control type and collection limit
     * and point back to the copy. Copies get the current date and the logged company. The backup
     * is cleared first, so it always mirrors only the latest list given; two plans with three
     * points each give two copies holding three new points each.
     */
    private void atualizarBackup(List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivos) {
        List<PlanoManutencaoAtivoAtivo> toSet = new ArrayList<PlanoManutencaoAtivoAtivo>();
        planoBackup.clear();
        for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivos) {
            PlanoManutencaoAtivoAtivo planoBkp = new PlanoManutencaoAtivoAtivo();
            planoBkp.setDataCadastro(new Date());
            planoBkp.setEmpresa(StaticObjects.getLogedEmpresa());
            planoBkp.setPlanoManutencaoAtivo(planoManutencaoAtivoAtivo.getPlanoManutencaoAtivo());
            for (AtivoTipoPontoControle ativoTipoPontoControle : planoManutencaoAtivoAtivo.getAtivoTipoPontoControle()) {
                AtivoTipoPontoControle ativoTipoPontoBkp = new AtivoTipoPontoControle();
                ativoTipoPontoBkp.setAtivo(ativoTipoPontoControle.getAtivo());
                ativoTipoPontoBkp.setDataCadastro(new Date());
                ativoTipoPontoBkp.setEmpresa(StaticObjects.getLogedEmpresa());
                ativoTipoPontoBkp.setPlanoManutencaoAtivoAtivo(planoBkp);
                ativoTipoPontoBkp.setTipoPontoControle(ativoTipoPontoControle.getTipoPontoControle());
                ativoTipoPontoBkp.setColetaLimite(ativoTipoPontoControle.getColetaLimite());
                planoBkp.getAtivoTipoPontoControle().add(ativoTipoPontoBkp);
            }
            toSet.add(planoBkp);
        }
        planoBackup.addAll(toSet);
    }

    /**
     * Refuses when any listed plan has no assets and returns before calling the utility. Otherwise
     * it passes the plans, the date type option, the date range and the equipment options to the
     * utility, and appends the returned order rows. When the open-order check option is 1, it then
     * lists other open orders for the same assets. An empty plan list passes the check and reaches
     * the utility.
     */
    private void carregarOS() {
        try {
            List<PlanoManutencaoAtivoAtivo> planos = tblPlanoManutencao.getObjects();
            for (PlanoManutencaoAtivoAtivo p : planos) {
                if (p.getAtivoTipoPontoControle().isEmpty()) {
                    ContatoDialogsHelper.showError("Não é possível gerar uma Ordem de Serviço para um Plano de Manutenção sem Ativo(s)!");
                    return;
                }
            }
            List<OrdemServicoAlteracaoDataProgramacao> ordensServico = UtilityGeracaoOrdemServicoPlanoManutencao.gerarOrdemServicoPlanoManutencao(planos,
                    StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(),
                    txtDataInicial.getDate(),
                    txtDataFinal.getDate(),
                    StaticObjects.getOpcoesManutencEquip());
            tblOrdemServico.addRowsWithoutValidation(ordensServico, false);
            if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short)1)) {
                verificarOSAbertaComAtivo(ordensServico);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao carregar Ordens de Serviços!");
        }
    }

    /**
     * showQuestion returning 0 is taken as confirmation. The asset table is cleared because the
     * rows it showed belonged to a plan that may have just been removed.
     */
    private void removePlanoManutencaoAtivo() {
        if (tblPlanoManutencao.getSelectedObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro selecione um Plano de Manutenção!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Deseja remover o(s) item(ns)?")) {
            tblPlanoManutencao.deleteSelectedRowsFromStandardTableModel();
            tblAtivos.clear();
            tblPlanoManutencao.clearSelection();
        }
    }

    /**
     * Requires exactly one selected plan because the asset rows on screen belong to that plan;
     * zero or several selected plans give the error.
     */
    private void removeAtivo() {
        if (tblAtivos.getSelectedObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro selecione um Ativo!");
            return;
        }
        if (tblPlanoManutencao.getSelectedObjects().isEmpty() || tblPlanoManutencao.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Primeiro selecione apenas um Plano de Manutenção!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Deseja remover o(s) item(ns)?")) {
            tblAtivos.deleteSelectedRowsFromStandardTableModel();
            tblAtivos.clearSelection();
        }
    }

    /**
     * Needs exactly one selected plan. It finds the backup that equals it, replaces the plan's
     * control points with the backup's point objects themselves, points each of them at the
     * selected plan, and shows them. The backup list and the plan then share those objects. When
     * no backup matches, nothing changes and no message appears.
     */
    private void recarregarAtivos() {
        if (tblPlanoManutencao.getSelectedObjects().isEmpty() || tblPlanoManutencao.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Primeiro selecione apenas um Plano de Manutenção!");
            return;
        }
        PlanoManutencaoAtivoAtivo planoSelected = (PlanoManutencaoAtivoAtivo) tblPlanoManutencao.getSelectedObject();
        for (PlanoManutencaoAtivoAtivo planoBkp : planoBackup) {
            if (planoBkp.equals(planoSelected)) {
                planoSelected.getAtivoTipoPontoControle().clear();
                planoSelected.getAtivoTipoPontoControle().addAll(planoBkp.getAtivoTipoPontoControle());
                for (AtivoTipoPontoControle ativoTipoPontoControle : planoSelected.getAtivoTipoPontoControle()) {
                    ativoTipoPontoControle.setPlanoManutencaoAtivoAtivo(planoSelected);
                }
                tblAtivos.addRowsWithoutValidation(planoSelected.getAtivoTipoPontoControle(), false);
                break;
            }
        }
    }

    /**
     * Remembers the date present when editing starts, so focusLost can tell whether it changed.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial)) {
            dataAntesFoco = txtDataInicial.getDate();
        } else if (e.getSource().equals(txtDataFinal)) {
            dataAntesFoco = txtDataFinal.getDate();
        }
    }

    /**
     * Clears every table only when the field now holds a date that differs from the one at focus
     * gain. Changing 01/03 to 05/03 clears the tables; erasing the field, or leaving 01/03 as is,
     * keeps them.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial) && txtDataInicial.getDate() != null && !txtDataInicial.getDate().equals(dataAntesFoco)) {
            clearTables();
        } else if (e.getSource().equals(txtDataFinal)&& txtDataFinal.getDate() != null && !txtDataFinal.getDate().equals(dataAntesFoco)) {
            clearTables();
        }
    }

    /**
     * Plans, assets, orders and schedules are cleared together because each is derived from the
     * one before it.
     */
    private void clearTables() {
        tblPlanoManutencao.clear();
        tblAtivos.clear();
        tblOrdemServico.clear();
        tblCronograma.clear();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Clears the tables when a sector or location is picked, since the loaded plans were filtered
     * by the previous values. A null change, such as clearing the finder, keeps them.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if ((source.equals(pnlSetorExecutante) || source.equals(pnlLocalizacao)) && change != null) {
            clearTables();
        }
    }

    /**
     * Turns maintenance plans picked through the plan table's insert button into plan-to-asset
     * links. After a warning that such plans are not validated, it splits them by control-type
     * identifier: 1 goes to the first list, 2 to the second, 3 to the third, and any other value
     * is dropped. On an ExceptionService the raw picked objects are returned unchanged, and other
     * sources pass through untouched.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblPlanoManutencao)) {
            try {
                ContatoDialogsHelper.showInfo("Planos adicionados por este botão não são validados de forma alguma! Tenha certeza ao adicionar uma Plano de Manutenção desta forma!");
                List<PlanoManutencaoAtivo> planosAcumulativos = new ArrayList<PlanoManutencaoAtivo>();
                List<PlanoManutencaoAtivo> planosPeriodicos = new ArrayList<PlanoManutencaoAtivo>();
                List<PlanoManutencaoAtivo> planosDemanda = new ArrayList<PlanoManutencaoAtivo>();
                for (Object o : objects) {
                    PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) o;
                    if (plano.getTipoControle().getIdentificador() == 1) {
                        planosAcumulativos.add(plano);
                    } else if (plano.getTipoControle().getIdentificador() == 2) {
                        planosPeriodicos.add(plano);
                    } else if (plano.getTipoControle().getIdentificador() == 3) {
                        planosDemanda.add(plano);
                    }
                }
                // The false argument and the date type option go straight to the utility; the
                // returned links are what the table adds instead of the picked plans.
                List<PlanoManutencaoAtivoAtivo> planosToReturn = UtilityGeracaoOrdemServicoPlanoManutencao.buildPlanosManutencaoAtivoAtivos(planosAcumulativos,
                        planosPeriodicos,
                        planosDemanda,
                        StaticObjects.getLogedEmpresa(),
                        false,
                        StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao());
                // The backup now holds only these new links, so plans loaded earlier can no longer
                // be restored through Recarregar.
                atualizarBackup(planosToReturn);
                return planosToReturn;
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao adicionar Planos de Manutenção!");
                logger.error(ex.getMessage(), ex);
                return objects;
            }
        }
        return objects;
    }

    /**
     * Besides the base clearing, it resets the registration date to now, the company to the logged
     * one, the update timestamp, the backup list and all four tables.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        planoBackup = new ArrayList<PlanoManutencaoAtivoAtivo>();
        clearTables();
    }

    /**
     * Sends the record to the generation service in a request context. The record is first trimmed
     * by getGeracaoSimulada to either schedules or orders, and the context also carries the
     * reserve stock centre, the user, the purchase-need option and the simulation flag. The saved
     * record returned becomes currentObject, and its orders go through the open-order check when
     * that option is 1. Any failure is logged and rethrown as a generic save error; service errors
     * also show their own message first.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("geracaoOrdemServicoPlanoManutencao", getGeracaoSimulada((GeracaoOrdemServicoPlanoManutencao) currentObject));
            context.setAttribute("centroEstoqueReserva", StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva());
            context.setAttribute("usuario", StaticObjects.getUsuario());
            context.setAttribute("gerarNecessidadeCompra", StaticObjects.getOpcoesManutencEquip().getGerarNecessidadeCompra());
            context.setAttribute("simulado", getSimulado());
            currentObject = UtilityGeracaoOrdemServicoPlanoManutencao.salvarGeracao(context);
            if (currentObject != null) {
                GeracaoOrdemServicoPlanoManutencao vo = (GeracaoOrdemServicoPlanoManutencao) currentObject;
                if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short)1)) {
                    verificarOSAbertaComAtivo(vo.getOrdemServicoAlteracaoDataProgramacao());
                }
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage());
            throw new ExceptionService("Erro ao salvar Geração!");
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao salvar Geração!");
        }
    }

    /**
     * Always throws, so a generation can never be cloned from this screen.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Não é possível clonar uma Geração de Ordem de Serviço por Plano de Manutenção!");
    }

    /**
     * Always throws, so a saved generation cannot be edited; the user can only create a new one or
     * delete an existing one.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar uma Geração de Ordem de Serviço por Plano de Manutenção!");
    }

    /**
     * Service errors are logged here, then rethrown so the caller shows them and does not treat
     * the record as deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        try {
            // Deletion is done entirely by the generation utility on the current record.
            UtilityGeracaoOrdemServicoPlanoManutencao.deleteGeracao((GeracaoOrdemServicoPlanoManutencao) currentObject);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Preview only: builds a new schedule for each order row instead of reusing the order's
     * schedule, and does not link it to a generation record. The programmed date follows the same
     * rule as in getCronogramaOrdemServicoToSet. With no order rows, it clears the schedule table
     * and shows an error.
     */
    private void gerarSimulacaoCronograma() {
        List<OrdemServicoAlteracaoDataProgramacao> oss = tblOrdemServico.getObjects();
        if (oss != null && !oss.isEmpty()) {
            List<CronogramaOrdemServico> list = new ArrayList<CronogramaOrdemServico>();
            for (OrdemServicoAlteracaoDataProgramacao osAlteracao : oss) {
                Timestamp newDataProgramada = osAlteracao.getDataProgramacaoReal();
                CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
                OrdemServico os = osAlteracao.getOrdemServico();
                cronograma.setCentroCusto(os.getCentroCusto());
                cronograma.setDataCadastro(new Date());
                cronograma.setDataProgramada(newDataProgramada == null ? os.getDataProgramada() : newDataProgramada);
                cronograma.setEmpresa(os.getEmpresa());
                cronograma.setEquipamento(os.getEquipamento());
                cronograma.setSetorExecutante(os.getSetorExecutante());
                cronograma.setSimulado(getSimulado());
                cronograma.setStatus(os.getStatus());
                cronograma.setTipoServico(os.getTipoServico());
                cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
                list.add(cronograma);
            }
            tblCronograma.addRows(list, false);
        } else {
            tblCronograma.clearTable();
            DialogsHelper.showError("Primeiro carregue as Ordens de Serviço!");
        }
    }

    /**
     * Returns the flag as a Short, 1 when the simulation box is ticked and 0 otherwise. It is
     * compared with equals((short) 1) in getGeracaoSimulada and with == 0 in validation.
     */
    private Short getSimulado() {
        if (chkSimulacaoOS.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Changes the given record in place and returns it. When simulating, the order list is
     * replaced with an empty one and each schedule is unlinked from its order in both directions,
     * so only schedules are saved. Otherwise each schedule drops its link to the record and the
     * schedule list is emptied, so only orders are saved.
     */
    private GeracaoOrdemServicoPlanoManutencao getGeracaoSimulada(GeracaoOrdemServicoPlanoManutencao vo) {
        if (getSimulado().equals((short) 1)) {
            vo.setOrdemServicoAlteracaoDataProgramacao(new ArrayList<OrdemServicoAlteracaoDataProgramacao>());
            for (CronogramaOrdemServico cr : vo.getCronogramaOrdemServico()) {
                OrdemServico os = cr.getOrdemServico();
                if (os != null) {
                    os.setCronogramaOrdemServico(null);
                }
                cr.setOrdemServico(null);
            }
        } else {
            for (CronogramaOrdemServico cr : vo.getCronogramaOrdemServico()) {
                cr.setGeracaoOrdemServico(null);
            }
            vo.setCronogramaOrdemServico(new ArrayList<CronogramaOrdemServico>());
        }
        return vo;
    }

    /**
     * Sets the simulation checkbox from the first stored schedule's flag, or, when there are none,
     * from the schedule of the first order. A flag of 1 ticks the box, and any other non-null
     * value clears it. When no flag can be read, the button group's selection is cleared and the
     * checkbox keeps its state. With both lists empty or null, nothing changes.
     */
    private void getTipoGeracao(GeracaoOrdemServicoPlanoManutencao vo) {
        if ((vo.getCronogramaOrdemServico() != null) && (!vo.getCronogramaOrdemServico().isEmpty())) {
            Short simulado = vo.getCronogramaOrdemServico().get(0).getSimulado();
            if (simulado != null) {
                if (simulado == 1) {
                    chkSimulacaoOS.setSelected(true);
                } else {
                    chkSimulacaoOS.setSelected(false);
                }
            } else {
                groupTipoGeracao.clearSelection();
            }
        } else if ((vo.getOrdemServicoAlteracaoDataProgramacao() != null) && (!vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty())) {
            OrdemServico os = vo.getOrdemServicoAlteracaoDataProgramacao().get(0).getOrdemServico();
            if ((os != null) && (os.getCronogramaOrdemServico() != null)){
                Short simulado = os.getCronogramaOrdemServico().getSimulado();
                if (simulado != null && simulado == 1) {
                    chkSimulacaoOS.setSelected(true);
                } else {
                    chkSimulacaoOS.setSelected(false);
                }
            } else {
                groupTipoGeracao.clearSelection();
            }
        }
    }

    /**
     * Returns the stored schedules when there are any. Otherwise it returns one entry per order
     * row, taken from that order's schedule, which may be null when the order has none. Returns an
     * empty list when both are empty or null.
     */
    private List setCronograma(GeracaoOrdemServicoPlanoManutencao vo) {
        List aux = new ArrayList();
        if ((vo.getCronogramaOrdemServico() != null) && (!vo.getCronogramaOrdemServico().isEmpty())) {
            return vo.getCronogramaOrdemServico();
        }
        if ((vo.getOrdemServicoAlteracaoDataProgramacao() != null) && (!vo.getOrdemServicoAlteracaoDataProgramacao().isEmpty())) {
            for (OrdemServicoAlteracaoDataProgramacao osAlter : vo.getOrdemServicoAlteracaoDataProgramacao()) {
                aux.add(osAlter.getOrdemServico().getCronogramaOrdemServico());
            }
        }
        return aux;
    }

    /**
     * For each order, it asks the order service for open orders of the same asset and company, and
     * lists the codes of those other than the order itself. Orders without an identifier have
     * every open order listed. All lines go into one dialog, shown only when something was found.
     * Service errors are only logged, and the result is always true.
     */
    private Boolean verificarOSAbertaComAtivo(List<OrdemServicoAlteracaoDataProgramacao> ordens) {
        StringBuilder sb = new StringBuilder();
        try {
            if (ordens != null) {
                for (OrdemServicoAlteracaoDataProgramacao ordem : ordens) {
                    OrdemServico os = ordem.getOrdemServico();

                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("ativo", os.getEquipamento().getIdentificador());
                    request.setAttribute("isFechada", false);
                    request.setAttribute("empresa", os.getEmpresa());
                    String pendencias = "\nOS Gerada: " + (os.getCodigo() == null ? "" : os.getCodigo()) + "  Ativo: " + os.getEquipamento().getNome();
                    List<OrdemServico> ordensServico = (List<OrdemServico>) CoreServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");
                    boolean show = false;
                    if (!ordensServico.isEmpty()) {
                        pendencias = pendencias + "  OS Abertas:";
                        int i = 1;
                        for (OrdemServico ordemServico : ordensServico) {
                            // Open list [self, B, C]: self is skipped, B adds "B, ", and C, being
                            // the last, adds "C.". Open list [B, self]: B adds "B, " and self is
                            // skipped, so the trailing separator is fixed below to give "B.".
                            if (os.getIdentificador() == null || !(os.getIdentificador().equals(ordemServico.getIdentificador()))) {
                                pendencias = pendencias + ordemServico.getCodigo();
                                show = true;
                                if (i != ordensServico.size()) {
                                    pendencias = pendencias + ", ";
                                } else {
                                    pendencias = pendencias + ".";
                                }
                            }
                            i++;
                        }
                        if (show) {
                            // When the last open order was the order itself, the separator left by
                            // the previous code is replaced with a full stop.
                            if (pendencias.endsWith(", ")) {
                                pendencias = pendencias.substring(0, pendencias.length() - 2) + ".";
                            }
                            sb.append(pendencias);
                            sb.append("\n");
                        }
                    }
                }
            }
            // The text starts with a line break, so it is trimmed before checking that at least
            // one order found matches.
            if (sb.toString().trim().length() > 0){
                DialogsHelper.showBigInfo(sb.toString());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return true;
    }

    /**
     * Adds a single extra menu entry with option id 0, which processOption handles.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Cronograma Simulados").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findGeracaoOrdemServicoPorCronograma();
        }
    }

    /**
     * Runs only when getCurrentState() returns 0; in any other state it just informs the user. It
     * opens a finder over schedules and loads the generation linked to the chosen schedule into
     * the screen. A schedule without a generation gives an error message instead.
     */
    private void findGeracaoOrdemServicoPorCronograma() {
        GeracaoOrdemServicoPlanoManutencao geracao = null;
        if (getCurrentState() == 0) {
            CronogramaOrdemServico c = (CronogramaOrdemServico) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCronogramaOrdemServico());
            geracao = c.getGeracaoOrdemServico();
            if (geracao != null) {
                currentObject = geracao;
                currentObjectToScreen();
            } else {
                DialogsHelper.showError("Nenhuma Geração de Ordem Serviço encontrado para o Cronograma selecionado ou o mesmo não é Simulado!");
            }
        } else {
            DialogsHelper.showInfo("Status da tela não permite esta ação.");
        }
    }

    /**
     * Builds one link row per maintenance plan of the order, each pointing at the given schedule.
     * An order without plans gives an empty list, so the schedule has no plans attached.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList();
        if ((os.getPlanosManutencaoAtivo() != null) && (!os.getPlanosManutencaoAtivo().isEmpty())) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * A new record starts with the filters panel visible, since dates and filters are the first
     * inputs the load buttons need.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcExibirFiltros.setSelected(true);
    }
}
