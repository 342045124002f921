/*
 * Drives the integration of production notices into accounting batches for one company. The user
 * either types a date range or, in analysis mode, picks a cost analysis and a transitional
 * account, then presses the search button. A background task copies the screen into a fresh
 * IntegracaoComunicadoProducao, hands it to the core service method
 * "gerarLancamentosComunicadoProducao" and shows the returned daily items in the left table.
 * Selecting an item fills the right-hand tabs with its entries and notices. Saving runs the base
 * confirm flow and then links each notice to its item's batch, and deleting unlinks them first.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

import com.touchcomp.basementor.constants.enums.integracaocomunicadoprod.ConstEnumIntegracaoComunicadoProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdItemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdItemTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoCompProdGerencialColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoCompProdGerencialTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.LancCentroCustoIntegComProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.LancCentroCustoIntegCompProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Shares state between the screen-copy methods, the service call and the save and delete actions
 * through BasePanel's currentObject, which holds an IntegracaoComunicadoProducao whenever it is
 * set by this class.
 */
public class IntegrandoComunicadoProducaoFrame extends BasePanel implements Confirm {

	/**
	 * Used only by pesquisarComunicados, to record an ExceptionService raised by the service call.
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Both block objects outlive a single screen copy. They are taken from a loaded record in
	 * currentObjectToScreen, created lazily in criarBloqueios and dropped in clearScreen, so
	 * repeated screenToCurrentObject calls reuse the same instances.
	 */
	private BloqueioComProducao bloqueioComProducao;
	private BloqueioAlteracaoEstoque bloqueioAltEstoque;

	private ContatoButton btnPesquisarComunicados;
	private ContatoCheckBox chcAtualizarPlanoContas;
	private ContatoCheckBox chcGerarLancamentoAnalitico;
	private ContatoCheckBox chcProcessarLancCentroCusto;
	private ContatoCheckBox chcProcessarLancContabeis;
	private ContatoCheckBox chcProcessarLancGerenciais;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel3;
	private ContatoPanel contatoPanel4;
	private ContatoPanel contatoPanel5;
	private ContatoPanel contatoPanel6;
	private ContatoPanel contatoPanel7;
	private ContatoPanel contatoPanel8;
	private ContatoSplitPane contatoSplitPane1;
	private ContatoTabbedPane contatoTabbedPane1;
	private ContatoTabbedPane contatoTabbedPane2;
	private ContatoTabbedPane contatoTabbedPane3;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JScrollPane jScrollPane4;
	private JScrollPane jScrollPane5;
	private JScrollPane jScrollPane7;
	private JLabel lblNrRequisicoes;
	/**
	 * These three pickers are registered with the analysis radio in the constructor so their
	 * visibility follows that choice.
	 */
	private SearchEntityFrame pnlAnaliseCusto;
	private SearchEntityFrame pnlLoteTransfCustos;
	private PlanoContaSearchFrame pnlPlanoContaTransitoria;
	private ContatoPanel pnlPrincipal;
	private ContatoRadioButton rdbIntegracaoAnalise;
	private ContatoRadioButton rdbIntegracaoNormal;
	/**
	 * Built by getTable rather than as a plain ContatoTable, so that its renderer can paint
	 * problem notices red.
	 */
	private ContatoTable tblComunicados;
	private ContatoTable tblGerenciais;
	private ContatoTable tblItensIntegracao;
	private ContatoTable tblLancamento;
	private ContatoTable tblLancamentoAnaliticos;
	private ContatoTable tblLancamentoCentroCusto;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataInicial;
	private EmpresaTextField txtEmpresa;
	private IdentificadorTextField txtIdentificador;

	/**
	 * initComponents must run first because every later line, including initTable, works on the
	 * widgets it creates.
	 */
	public IntegrandoComunicadoProducaoFrame() {
		initComponents();
		initTable();
		// Binding a DAO lets each search frame look up its entity type, analyses and accounting
		// batches.
		this.pnlAnaliseCusto.setBaseDAO(DAOFactory.getInstance().getDAOAnaliseCustoProd());
		this.pnlLoteTransfCustos.setBaseDAO(DAOFactory.getInstance().getDAOLoteContabil());
		// The transfer batch is never typed by the user; it is filled from the service result in
		// pesquisarComunicados or from a loaded record.
		this.pnlLoteTransfCustos.setReadOnly();
		// The analysis, transitional account and transfer batch pickers are tied to the analysis
		// radio, so they only matter while that mode is chosen.
		this.rdbIntegracaoAnalise.addComponentToControlVisibility(this.pnlAnaliseCusto);
		this.rdbIntegracaoAnalise.addComponentToControlVisibility(this.pnlPlanoContaTransitoria);
		this.rdbIntegracaoAnalise.addComponentToControlVisibility(this.pnlLoteTransfCustos);
		// The date fields are tied to the normal radio; in analysis mode screenToCurrentObject
		// takes the period from the chosen analysis instead.
		this.rdbIntegracaoNormal.addComponentToControlEnable(this.txtDataFinal);
		this.rdbIntegracaoNormal.addComponentToControlEnable(this.txtDataInicial);
		this.rdbIntegracaoAnalise.setReadWriteDontUpdate();
		this.rdbIntegracaoNormal.setReadWriteDontUpdate();
	}

	/**
	 * Replaces the placeholder 4x4 DefaultTableModels set in initComponents with domain models
	 * backed by empty lists, so it must run after initComponents. The item table drives the other
	 * tables through its selection listener.
	 */
	private void initTable() {
		this.tblItensIntegracao.setProcessFocusFirstCell(false);
		this.tblItensIntegracao.setGetOutTableLastCell(false);
		this.tblItensIntegracao.setDontController();
		this.tblItensIntegracao.setModel(new IntegrandoComProdItemTableModel(new ArrayList()));
		this.tblItensIntegracao.setColumnModel(new IntegrandoComProdItemColumnModel());
		this.tblItensIntegracao.setReadWrite();
		// On each selection change, fills every detail tab from the selected item, or empties all
		// five detail tables when nothing is selected.
		this.tblItensIntegracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// A null result is the no-selection case, which routes to the else branch so no
				// stale entries stay visible.
				IntegracaoComProducaoItem vo = (IntegracaoComProducaoItem) tblItensIntegracao.getSelectedObject();
				if (vo != null) {
					showLancamentosContabeis(vo);
					showLancamentosGerenciais(vo);
					showLancamentoCentroCusto(vo);
					showComunicados(vo);
				}
				else {
					tblGerenciais.clear();
					tblLancamento.clear();
					tblComunicados.clear();
					tblLancamentoCentroCusto.clear();
					tblLancamentoAnaliticos.clear();
				}
			}
		});

		this.tblComunicados.setProcessFocusFirstCell(false);
		this.tblComunicados.setGetOutTableLastCell(false);
		this.tblComunicados.setDontController();
		this.tblComunicados.setModel(new IntegrandoComProdTableModel(new ArrayList()));
		this.tblComunicados.setColumnModel(new IntegrandoComProdColumnModel());
		this.tblComunicados.setReadWrite();

		// The contabil and analysis tabs share the same model and column types, since both list
		// accounting entries; both are read only.
		this.tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
		this.tblLancamento.setColumnModel(new LancamentoColumnModel());
		this.tblLancamento.setReadOnly();

		this.tblLancamentoAnaliticos.setModel(new LancamentoTableModel(new ArrayList()));
		this.tblLancamentoAnaliticos.setColumnModel(new LancamentoColumnModel());
		this.tblLancamentoAnaliticos.setReadOnly();

		// The managerial and cost-centre tables are read only too; only the item and notice tables
		// are set read-write.
		this.tblGerenciais.setModel(new IntegrandoCompProdGerencialTableModel(new ArrayList()));
		this.tblGerenciais.setColumnModel(new IntegrandoCompProdGerencialColumnModel());
		this.tblGerenciais.setReadOnly();

		this.tblLancamentoCentroCusto.setModel(new LancCentroCustoIntegCompProdTableModel(new ArrayList()));
		this.tblLancamentoCentroCusto.setColumnModel(new LancCentroCustoIntegComProdColumnModel());
		this.tblLancamentoCentroCusto.setReadOnly();
	}

	/**
	 * Fills two tables. The first tab gets the selected item's own batch entries, while the
	 * analysis tab gets the entries of the parent integration's transfer batch, so that tab shows
	 * the same rows for every item of one integration. A missing item, batch or parent clears the
	 * matching table.
	 */
	private void showLancamentosContabeis(IntegracaoComProducaoItem vo) {
		if ((vo != null) && (vo.getLoteContabil() != null)) {
			this.tblLancamento.addRows(vo.getLoteContabil().getLancamentos(), false);
		}
		else {
			this.tblLancamento.clear();
		}
		if ((vo != null) && (vo.getIntegracaoComunicadoProd() != null) && (vo.getIntegracaoComunicadoProd().getLoteTransferenciaCustos() != null)) {
			this.tblLancamentoAnaliticos.addRows(vo.getIntegracaoComunicadoProd().getLoteTransferenciaCustos().getLancamentos(), false);
		}
		else {
			this.tblLancamentoAnaliticos.clear();
		}
	}

	/**
	 * Expects a non-null item; its only caller is the selection listener, after its null check.
	 */
	private void showComunicados(IntegracaoComProducaoItem vo) {
		this.tblComunicados.addRows(vo.getComunicadosProducao(), false);
	}

	/**
	 * Same precondition as showComunicados: the item comes from the listener and is never null
	 * here.
	 */
	private void showLancamentoCentroCusto(IntegracaoComProducaoItem vo) {
		this.tblLancamentoCentroCusto.addRows(vo.getLancamentosCentroCusto(), false);
	}

	/**
	 * Same precondition: called only from the listener with a non-null item.
	 */
	private void showLancamentosGerenciais(IntegracaoComProducaoItem vo) {
		this.tblGerenciais.addRows(vo.getLancamentosCtbGerencial(), false);
	}

	/**
	 * Builds the layout: an outer tab "Integração" holds the identifier, company, result label and
	 * an inner tab pane. Its "Dados" tab carries the period, processing flags, mode radios,
	 * analysis pickers and options, and its "Lançamentos" tab the search button and a split pane
	 * of items against detail tabs. In the constraints, anchor 18 is GridBagConstraints.NORTHWEST,
	 * 23 FIRST_LINE_START, 11 NORTH, 21 LINE_START, and fill 1 is BOTH.
	 */
	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		this.contatoButtonGroup1 = new ContatoButtonGroup();
		this.contatoTabbedPane1 = new ContatoTabbedPane();
		this.pnlPrincipal = new ContatoPanel();
		this.contatoLabel1 = new ContatoLabel();
		this.lblNrRequisicoes = new JLabel();
		this.txtIdentificador = new IdentificadorTextField();
		this.txtEmpresa = new EmpresaTextField();
		this.contatoTabbedPane3 = new ContatoTabbedPane();
		this.contatoPanel2 = new ContatoPanel();
		this.contatoPanel1 = new ContatoPanel();
		this.contatoLabel2 = new ContatoLabel();
		this.contatoLabel3 = new ContatoLabel();
		this.txtDataInicial = new ContatoDateTextField();
		this.txtDataFinal = new ContatoDateTextField();
		this.contatoPanel3 = new ContatoPanel();
		this.chcProcessarLancContabeis = new ContatoCheckBox();
		this.chcProcessarLancGerenciais = new ContatoCheckBox();
		this.chcProcessarLancCentroCusto = new ContatoCheckBox();
		this.contatoPanel8 = new ContatoPanel();
		this.rdbIntegracaoAnalise = new ContatoRadioButton();
		this.rdbIntegracaoNormal = new ContatoRadioButton();
		this.pnlAnaliseCusto = new SearchEntityFrame();
		this.pnlPlanoContaTransitoria = new PlanoContaSearchFrame();
		this.pnlLoteTransfCustos = new SearchEntityFrame();
		this.chcAtualizarPlanoContas = new ContatoCheckBox();
		this.chcGerarLancamentoAnalitico = new ContatoCheckBox();
		this.contatoPanel4 = new ContatoPanel();
		this.btnPesquisarComunicados = new ContatoButton();
		this.contatoSplitPane1 = new ContatoSplitPane();
		this.jScrollPane2 = new JScrollPane();
		this.tblItensIntegracao = new ContatoTable();
		this.contatoTabbedPane2 = new ContatoTabbedPane();
		this.contatoPanel5 = new ContatoPanel();
		this.jScrollPane1 = new JScrollPane();
		this.tblLancamento = new ContatoTable();
		this.contatoPanel6 = new ContatoPanel();
		this.jScrollPane3 = new JScrollPane();
		this.tblGerenciais = new ContatoTable();
		this.contatoPanel7 = new ContatoPanel();
		this.jScrollPane4 = new JScrollPane();
		this.tblLancamentoCentroCusto = new ContatoTable();
		this.jScrollPane5 = new JScrollPane();
		// The notice table is the only one created through getTable, for its custom row colouring.
		this.tblComunicados = getTable();
		this.jScrollPane7 = new JScrollPane();
		this.tblLancamentoAnaliticos = new ContatoTable();

		// Minimum and preferred size are the same, so the panel asks for a fixed 1210 by 1000
		// area.
		setMinimumSize(new Dimension(1210, 1000));
		setPreferredSize(new Dimension(1210, 1000));
		setLayout(new GridBagLayout());

		this.contatoLabel1.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.pnlPrincipal.add(this.contatoLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 50;
		gridBagConstraints.anchor = 11;
		// This label stays empty until a search finds items, then shows the record count.
		this.pnlPrincipal.add(this.lblNrRequisicoes, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 3, 0);
		this.pnlPrincipal.add(this.txtIdentificador, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.insets = new Insets(0, 37, 3, 0);
		this.pnlPrincipal.add(this.txtEmpresa, gridBagConstraints);

		this.contatoPanel1.setMinimumSize(new Dimension(250, 55));
		this.contatoPanel1.setPreferredSize(new Dimension(250, 55));
		this.contatoLabel2.setText("Data Inicial");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 18;
		this.contatoPanel1.add(this.contatoLabel2, gridBagConstraints);

		this.contatoLabel3.setText("Data Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel1.add(this.contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		this.contatoPanel1.add(this.txtDataInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel1.add(this.txtDataFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		this.contatoPanel2.add(this.contatoPanel1, gridBagConstraints);

		this.contatoPanel3.setBorder(BorderFactory.createTitledBorder("Contabilizar/Processar"));
		this.contatoPanel3.setMinimumSize(new Dimension(470, 55));
		this.contatoPanel3.setPreferredSize(new Dimension(470, 55));
		this.chcProcessarLancContabeis.setText("Lanc.Contábeis");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = 18;
		this.contatoPanel3.add(this.chcProcessarLancContabeis, gridBagConstraints);

		this.chcProcessarLancGerenciais.setText("Lanc. Gerenciais");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel3.add(this.chcProcessarLancGerenciais, gridBagConstraints);

		this.chcProcessarLancCentroCusto.setText("Lanc. Centro Custo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel3.add(this.chcProcessarLancCentroCusto, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 21;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		this.contatoPanel2.add(this.contatoPanel3, gridBagConstraints);

		// Both radios share one button group, so exactly one integration mode is chosen at a time.
		this.contatoButtonGroup1.add(this.rdbIntegracaoAnalise);
		this.rdbIntegracaoAnalise.setText("Integração por Análise");
		this.contatoPanel8.add(this.rdbIntegracaoAnalise, new GridBagConstraints());

		this.contatoButtonGroup1.add(this.rdbIntegracaoNormal);
		// Normal mode is selected by default, so a fresh screen starts with editable dates and the
		// analysis pickers hidden.
		this.rdbIntegracaoNormal.setSelected(true);
		this.rdbIntegracaoNormal.setText("Integração normal");
		this.contatoPanel8.add(this.rdbIntegracaoNormal, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		this.contatoPanel2.add(this.contatoPanel8, gridBagConstraints);

		this.pnlAnaliseCusto.setBorder(BorderFactory.createTitledBorder("Analise de custos"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel2.add(this.pnlAnaliseCusto, gridBagConstraints);

		this.pnlPlanoContaTransitoria.setBorder(BorderFactory.createTitledBorder("Plano conta transitória de custos"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel2.add(this.pnlPlanoContaTransitoria, gridBagConstraints);

		this.pnlLoteTransfCustos.setBorder(BorderFactory.createTitledBorder("Lote Transferencia de custos"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel2.add(this.pnlLoteTransfCustos, gridBagConstraints);

		// Read both into the record and, separately, into the service request in
		// findComunicadosPorPeriodo.
		this.chcAtualizarPlanoContas.setText("Atualizar Planos de contas dos comunicados conforme parametrizações");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 22;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 100.0D;
		gridBagConstraints.weighty = 100.0D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel2.add(this.chcAtualizarPlanoContas, gridBagConstraints);

		this.chcGerarLancamentoAnalitico.setText("Gerar Lançamentos Analíticos(Gera um lançamento a data item requisitado)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 22;
		gridBagConstraints.anchor = 21;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		this.contatoPanel2.add(this.chcGerarLancamentoAnalitico, gridBagConstraints);

		this.contatoTabbedPane3.addTab("Dados", this.contatoPanel2);

		this.btnPesquisarComunicados.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
		this.btnPesquisarComunicados.setText("Buscar Comunicados");
		this.btnPesquisarComunicados.setMaximumSize(new Dimension(180, 20));
		this.btnPesquisarComunicados.setMinimumSize(new Dimension(180, 20));
		this.btnPesquisarComunicados.setPreferredSize(new Dimension(180, 20));
		// Delegates to btnPesquisarComunicadosActionPerformed, which runs the validated search.
		this.btnPesquisarComunicados.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarComunicadosActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 29;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		this.contatoPanel4.add(this.btnPesquisarComunicados, gridBagConstraints);

		this.jScrollPane2.setMinimumSize(new Dimension(600, 200));
		this.jScrollPane2.setPreferredSize(new Dimension(600, 200));

		// Placeholder model only; initTable installs the real item model right after
		// initComponents returns.
		this.tblItensIntegracao.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane2.setViewportView(this.tblItensIntegracao);

		// Items sit on the left of the split pane and the detail tabs, added below, on the right.
		this.contatoSplitPane1.setLeftComponent(this.jScrollPane2);

		this.contatoTabbedPane2.setMinimumSize(new Dimension(200, 200));
		this.contatoTabbedPane2.setPreferredSize(new Dimension(200, 200));

		this.jScrollPane1.setMinimumSize(new Dimension(600, 400));
		this.jScrollPane1.setPreferredSize(new Dimension(600, 400));

		this.tblLancamento.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane1.setViewportView(this.tblLancamento);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.gridheight = 17;
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.contatoPanel5.add(this.jScrollPane1, gridBagConstraints);

		this.contatoTabbedPane2.addTab("Lancamento Contabeis", this.contatoPanel5);

		this.jScrollPane3.setMinimumSize(new Dimension(600, 400));
		this.jScrollPane3.setPreferredSize(new Dimension(600, 400));

		this.tblGerenciais.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane3.setViewportView(this.tblGerenciais);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.gridheight = 17;
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.contatoPanel6.add(this.jScrollPane3, gridBagConstraints);

		this.contatoTabbedPane2.addTab("Lancamento Gerenciais", this.contatoPanel6);

		this.jScrollPane4.setMinimumSize(new Dimension(600, 400));
		this.jScrollPane4.setPreferredSize(new Dimension(600, 400));

		this.tblLancamentoCentroCusto.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane4.setViewportView(this.tblLancamentoCentroCusto);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.gridwidth = 25;
		gridBagConstraints.gridheight = 17;
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 18;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		this.contatoPanel7.add(this.jScrollPane4, gridBagConstraints);

		this.contatoTabbedPane2.addTab("Lancamento Centro de Custo", this.contatoPanel7);

		this.tblComunicados.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane5.setViewportView(this.tblComunicados);

		this.contatoTabbedPane2.addTab("Comunicados", this.jScrollPane5);

		this.jScrollPane7.setMinimumSize(new Dimension(600, 400));
		this.jScrollPane7.setPreferredSize(new Dimension(600, 400));

		this.tblLancamentoAnaliticos.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane7.setViewportView(this.tblLancamentoAnaliticos);

		// This tab is filled from the parent integration's transfer batch by
		// showLancamentosContabeis, not from the selected item's batch.
		this.contatoTabbedPane2.addTab("Lançamentos por Analíse", this.jScrollPane7);

		this.contatoSplitPane1.setRightComponent(this.contatoTabbedPane2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 29;
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		this.contatoPanel4.add(this.contatoSplitPane1, gridBagConstraints);

		this.contatoTabbedPane3.addTab("Lançamentos", this.contatoPanel4);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 19;
		gridBagConstraints.gridheight = 15;
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		this.pnlPrincipal.add(this.contatoTabbedPane3, gridBagConstraints);

		this.contatoTabbedPane1.addTab("Integração", this.pnlPrincipal);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = 1;
		gridBagConstraints.anchor = 23;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		add(this.contatoTabbedPane1, gridBagConstraints);
	}

	/**
	 * Thin adapter so the anonymous listener holds no logic.
	 */
	private void btnPesquisarComunicadosActionPerformed(ActionEvent evt) {
		btnPesquisarComunicados();
	}

	/**
	 * Copies a loaded record onto the screen and does nothing when there is no current object.
	 * Besides the visible fields, it keeps the record's two blocks in fields so a later screen
	 * copy reuses them.
	 */
	@Override
	public void currentObjectToScreen() {
		if (this.currentObject != null) {
			IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) this.currentObject;
			this.txtIdentificador.setLong(vo.getIdentificador());
			this.txtDataInicial.setDate(vo.getDataInicial());
			this.txtDataFinal.setDate(vo.getDataFinal());
			// The item table is cleared here and refilled only near the end of this method, after
			// the other fields are set.
			this.tblItensIntegracao.clear();
			// Keeping the loaded blocks means criarBloqueios updates these instances rather than
			// creating new ones.
			this.bloqueioAltEstoque = vo.getBloqueioAlteracaoEstoque();
			this.bloqueioComProducao = vo.getBloqueioComProducao();
			this.chcProcessarLancCentroCusto.setSelectedFlag(vo.getGerarLancCentroCusto());
			this.chcProcessarLancContabeis.setSelectedFlag(vo.getGerarLancContabil());
			this.chcProcessarLancGerenciais.setSelectedFlag(vo.getGerarLancGerencial());
			// Any stored type other than the analysis value selects the normal radio.
			if (vo.getTipoIntegracao().shortValue() == ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value) {
				this.rdbIntegracaoAnalise.setSelected(true);
			}
			else {
				this.rdbIntegracaoNormal.setSelected(true);
			}
			// The pickers are filled in either mode; in normal mode they simply stay hidden.
			this.pnlAnaliseCusto.setAndShowCurrentObject(vo.getAnaliseCustoProducao());
			this.pnlPlanoContaTransitoria.setAndShowCurrentObject(vo.getPlanoContaTransitoria());
			this.pnlLoteTransfCustos.setAndShowCurrentObject(vo.getLoteTransferenciaCustos());
			this.tblItensIntegracao.addRows(vo.getItensLotesContabeisDia(), false);
			this.chcAtualizarPlanoContas.setSelectedFlag(vo.getAtualizarPlanoConta());
			this.chcGerarLancamentoAnalitico.setSelectedFlag(vo.getGerarLancAnalitico());
		}
	}

	/**
	 * Only casts the argument, so anything other than an IntegracaoComunicadoProducao makes it
	 * throw ClassCastException; nothing is initialized.
	 */
	@Override
	public void initializeObject(Object object) {
		IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) object;
	}

	/**
	 * Builds a new record on every call instead of editing the current one, then replaces
	 * currentObject with it. The items come from the table and are re-parented onto the new
	 * record. Ends by refreshing the blocks, which need the final period and company.
	 */
	@Override
	public void screenToCurrentObject() {
		IntegracaoComunicadoProducao vo = new IntegracaoComunicadoProducao();
		vo.setIdentificador(this.txtIdentificador.getLong());
		// getItensLancDia re-points each table item to this new record before the list is
		// attached.
		vo.setItensLotesContabeisDia(getItensLancDia(vo));
		vo.setDataInicial(this.txtDataInicial.getDate());
		vo.setDataFinal(this.txtDataFinal.getDate());
		vo.setEmpresa(this.txtEmpresa.getEmpresa());
		vo.setBloqueioAlteracaoEstoque(this.bloqueioAltEstoque);
		vo.setBloqueioComProducao(this.bloqueioComProducao);
		vo.setGerarLancCentroCusto(this.chcProcessarLancCentroCusto.isSelectedFlag());
		vo.setGerarLancContabil(this.chcProcessarLancContabeis.isSelectedFlag());
		vo.setGerarLancGerencial(this.chcProcessarLancGerenciais.isSelectedFlag());
		if (this.rdbIntegracaoNormal.isSelected()) {
			vo.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_NORMAL.value);
		}
		else {
			vo.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value);
		}
		vo.setPlanoContaTransitoria((PlanoConta) this.pnlPlanoContaTransitoria.getCurrentObject());
		vo.setAnaliseCustoProducao((AnaliseCustoProd) this.pnlAnaliseCusto.getCurrentObject());
		// Whenever the analysis picker holds a value, its period overrides the typed dates; for
		// example, an analysis spanning the 1st to the 30th sets both dates to those days whatever
		// was typed.
		if (vo.getAnaliseCustoProducao() != null) {
			vo.setDataInicial(vo.getAnaliseCustoProducao().getDataInicial());
			vo.setDataFinal(vo.getAnaliseCustoProducao().getDataFinal());
		}
		vo.setLoteTransferenciaCustos((LoteContabil) this.pnlLoteTransfCustos.getCurrentObject());
		vo.setAtualizarPlanoConta(this.chcAtualizarPlanoContas.isSelectedFlag());
		vo.setGerarLancAnalitico(this.chcGerarLancamentoAnalitico.isSelectedFlag());
		// Must come after the dates and company are set, because the blocks copy dataFinal and
		// empresa from vo.
		criarBloqueios(vo);
		this.currentObject = vo;
	}

	/**
	 * Sets each item's parent to the given record and returns the list from the table, so the
	 * record and the table share the same item objects.
	 */
	private List getItensLancDia(IntegracaoComunicadoProducao vo) {
		for (Object o : this.tblItensIntegracao.getObjects()) {
			IntegracaoComProducaoItem item = (IntegracaoComProducaoItem) o;
			item.setIntegracaoComunicadoProd(vo);
		}
		return this.tblItensIntegracao.getObjects();
	}

	/**
	 * Core DAO used by BasePanel's save, delete and search for this record type.
	 */
	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOIntegracaoComunicadoProducao();
	}

	@Override
	public void getFirstFocus() {
		// Focus starts on the start date, the first field of normal mode.
		this.txtDataInicial.requestFocus();
	}

	/**
	 * Saves through the base flow and then writes each notice with its item's batch. Notices are
	 * saved one by one, and an ExceptionService from any save propagates to the caller.
	 */
	@Override
	public void confirmAction() throws ExceptionService {
		// If the base confirm throws, the loop below never runs and no notice is touched.
		super.confirmAction();
		// Each notice keeps its day's batch, so the next search (notices without a batch) leaves it out.
		for (IntegracaoComProducaoItem item : ((IntegracaoComunicadoProducao) this.currentObject).getItensLotesContabeisDia()) {
			for (ComunicadoProducao c : item.getComunicadosProducao()) {
				c.setLoteContabil(item.getLoteContabil());
				CoreService.simpleSave(DAOFactory.getInstance().getComunicadoProducaoDAO(), c);
			}
		}
	}

	/**
	 * Clears the batch from the notices of every item that has one, then runs the base delete, so
	 * the notices no longer point at these batches when the record goes. Items without a batch are
	 * skipped.
	 */
	@Override
	public void deleteAction() throws ExceptionService {
		for (IntegracaoComProducaoItem item : ((IntegracaoComunicadoProducao) this.currentObject).getItensLotesContabeisDia()) {
			if (item.getLoteContabil() != null) {
				DAOFactory.getInstance().getComunicadoProducaoDAO().deleteLoteInComunicadoProducao(item.getLoteContabil());
			}
		}
		super.deleteAction();
	}

	/**
	 * Three gates in order: a null record fails silently, validarPeriodo shows its own message,
	 * and a null or empty item list shows an error and moves focus to the search button.
	 */
	@Override
	public boolean isValidBeforeSave() {
		IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) this.currentObject;
		if (vo == null) {
			return false;
		}
		if (!validarPeriodo()) {
			return false;
		}
		if ((vo.getItensLotesContabeisDia() == null) || (vo.getItensLotesContabeisDia().isEmpty())) {
			DialogsHelper.showError("Não existem Comunicados de Produção a serem contabilizadas!");
			this.btnPesquisarComunicados.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Starts a search only when the period checks pass and verificaBloqueio agrees, running it as
	 * a task registered with the main frame under this class's name.
	 */
	private void btnPesquisarComunicados() {
		if (validarPeriodo())
			if (verificaBloqueio()) {
				MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(), "Pesquisar Comunicados de Produção") {

					@Override
					public void run() {
						pesquisarComunicados();
					}
				};
				MainFrame.getInstance().registerStartMentorRunnable(runnable);
			}
	}

	/**
	 * Copies the screen into a new record, sends it to the service and reads back the updated
	 * record and an error text from the returned map under the keys "integracao" and "erros".
	 * Errors are shown but do not stop the flow; an empty item list does. On success the returned
	 * record becomes current and is redrawn.
	 */
	private void pesquisarComunicados() {
		try {
			// Also refreshes the blocks, so the record sent to the service carries them.
			screenToCurrentObject();
			HashMap hash = new HashMap();
			IntegracaoComunicadoProducao integracao = (IntegracaoComunicadoProducao) this.currentObject;
			hash = findComunicadosPorPeriodo(integracao);
			integracao = (IntegracaoComunicadoProducao) hash.get("integracao");
			StringBuilder erros = (StringBuilder) hash.get("erros");

			// Shows the transfer batch the service attached, which in analysis mode is what fills
			// the read-only picker.
			this.pnlLoteTransfCustos.setAndShowCurrentObject(integracao.getLoteTransferenciaCustos());

			if ((erros != null) && (!erros.equals("")) && (erros.length() > 0)) {
				DialogsHelper.showBigInfo(erros.toString(), "Verifique se a Apuração foi aplicada");
			}

			// When nothing was found, currentObject stays the record built from the screen and the
			// tables keep their previous content.
			if (integracao.getItensLotesContabeisDia().isEmpty()) {
				ContatoDialogsHelper.showInfo("Não existem Comunicados de Produção a serem contabilizadas no período informado.");
				return;
			}

			// For example, three daily items give "3 registro(s) encontrado(s)".
			this.lblNrRequisicoes.setText(integracao.getItensLotesContabeisDia().size() + " registro(s) encontrado(s)");
			setCurrentObject(integracao);
			// Redraws from the returned record, which reloads the item table with the generated
			// items.
			currentObjectToScreen();
		}
		catch (ExceptionService ex) {
			this.logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao pesquisar Comunicados de Produção.\n" + ex.getMessage());
		}
	}

	/**
	 * Always returns true, so the search is gated only by validarPeriodo.
	 */
	private boolean verificaBloqueio() {
		return true;
	}

	/**
	 * Checks the inputs of the chosen mode and stops at the first failure with one message and a
	 * focus move. Analysis mode needs an analysis and a transitional account and ignores the
	 * dates; normal mode needs both dates with the start not after the end. Because after is
	 * strict, equal dates pass, while a start on the 10th and an end on the 5th fail.
	 */
	private boolean validarPeriodo() {
		if (this.rdbIntegracaoAnalise.isSelected()) {
			if (this.pnlAnaliseCusto.getCurrentObject() == null) {
				ContatoDialogsHelper.showError("Campo Analise de custo é obrigatório!");
				this.pnlAnaliseCusto.requestFocus();
				return false;
			}
			else if (this.pnlPlanoContaTransitoria.getCurrentObject() == null) {
				ContatoDialogsHelper.showError("Campo Plano Conta Transitoria é obrigatório!");
				this.pnlPlanoContaTransitoria.requestFocus();
				return false;
			}
		}
		else {
			if (this.txtDataInicial.getDate() == null) {
				ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
				this.txtDataInicial.requestFocus();
				return false;
			}

			if (this.txtDataFinal.getDate() == null) {
				ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
				this.txtDataFinal.requestFocus();
				return false;
			}

			if (this.txtDataInicial.getDate().after(this.txtDataFinal.getDate())) {
				ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
				this.txtDataInicial.requestFocus();
				return false;
			}
		}

		return true;
	}

	/**
	 * Wraps the record and the two option flags in a CoreRequestContext and calls the service
	 * method by name. The result is cast to HashMap, the form pesquisarComunicados reads.
	 */
	private HashMap findComunicadosPorPeriodo(IntegracaoComunicadoProducao integracao) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("integracao", integracao);
		// The flags are read from the check boxes again here, even though screenToCurrentObject
		// has already stored them on the record.
		request.setAttribute("atualizarPlanosConta", Boolean.valueOf(this.chcAtualizarPlanoContas.isSelected()));
		request.setAttribute("gerarLancAnalitico", Boolean.valueOf(this.chcGerarLancamentoAnalitico.isSelected()));
		return (HashMap) CoreServiceFactory.getCoreServiceIntegracaoComunicadoProducao().execute(request, "gerarLancamentosComunicadoProducao");
	}

	/**
	 * Dropping the blocks makes the next record get new instances from criarBloqueios.
	 */
	@Override
	public void clearScreen() {
		super.clearScreen();
		this.bloqueioAltEstoque = null;
		this.bloqueioComProducao = null;
	}

	/**
	 * Creates each block at most once per screen, stamping the stock block's creation date only on
	 * that first creation. Description, block date and company are refreshed on every call, so a
	 * period ending on the 31st dates both blocks to the 31st. Finally attaches both blocks to vo.
	 */
	private void criarBloqueios(IntegracaoComunicadoProducao vo) {
		if (this.bloqueioAltEstoque == null) {
			this.bloqueioAltEstoque = new BloqueioAlteracaoEstoque();
			this.bloqueioAltEstoque.setDataCadastro(new Date());
		}
		this.bloqueioAltEstoque.setDescricao("Bloqueio efetuado pelo sistema a partir da integração dos comunicados de produção.");
		this.bloqueioAltEstoque.setDataBloqueio(vo.getDataFinal());
		this.bloqueioAltEstoque.setEmpresa(vo.getEmpresa());
		if (this.bloqueioComProducao == null) {
			this.bloqueioComProducao = new BloqueioComProducao();
		}
		this.bloqueioComProducao.setDataBloqueio(vo.getDataFinal());
		this.bloqueioComProducao.setEmpresa(vo.getEmpresa());
		vo.setBloqueioAlteracaoEstoque(this.bloqueioAltEstoque);
		vo.setBloqueioComProducao(this.bloqueioComProducao);
	}

	/**
	 * Records can only be created or deleted, never edited.
	 */
	@Override
	public void editAction() throws ExceptionService {
		throw new ExceptionService("Operação não permitida.");
	}

	/**
	 * Only the single-record delete is allowed, as deleteAction unlinks notices from the current
	 * record's batches.
	 */
	@Override
	public void deleteMultipleAction() throws Exception {
		throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");
	}

	/**
	 * A new record starts with all three processing boxes ticked, after the base reset.
	 */
	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		this.chcProcessarLancCentroCusto.setSelected(true);
		this.chcProcessarLancContabeis.setSelected(true);
		this.chcProcessarLancGerenciais.setSelected(true);
	}

	/**
	 * Records cannot be cloned.
	 */
	@Override
	public Object cloneObject(Object toClone) throws ExceptionService {
		throw new ExceptionService("Operação não Permitida");
	}

	/**
	 * Returns a table whose renderer paints notices red when they hold a zero or negative unit
	 * value or lack an account, except on selected rows, so the selection colour stays visible.
	 */
	private ContatoTable getTable() {
		return new ContatoTable() {

			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component comp = super.prepareRenderer(renderer, row, column);

				// The view row can differ from the model row once the table is sorted, so the
				// notice is fetched by model index.
				int aux = convertRowIndexToModel(row);
				ComunicadoProducao r = (ComunicadoProducao) getObject(aux);

				// Highlights in red, unless selected, the comunicados with zero values or missing accounts
				if ((!isLineSelected(row)) && (contemLancZerado(r))) {
					comp.setBackground(Color.RED);
				}

				return comp;
			}

			// Scans the selected view rows for the given row; both sides are view indexes, so no
			// conversion is needed.
			private boolean isLineSelected(int row) {
				for (int i = 0; i < getSelectedRows().length; i++) {
					if (getSelectedRows()[i] == row) {
						return true;
					}
				}
				return false;
			}

			// Returns true on the first item that has a grade with unit value zero or below, or
			// that lacks the credit or debit account; for example, one grade valued 0 flags the
			// whole notice. A null notice, such as for a placeholder row, is never flagged.
			private boolean contemLancZerado(ComunicadoProducao r) {

				if (r == null) {
					return false;
				}

				for (ItemComunicadoProducao i : r.getItemComunicadoProducao()) {
					Optional<GradeItemComunicadoProducao> found = i.getGradeItemComunicadoProducao().stream().filter(g -> g.getValorUnitario() <= 0).findFirst();
					if (found.isPresent()) {
						return true;
					}

					if ((i.getPlanoContaCred() == null) || (i.getPlanoContaDeb() == null)) {
						return true;
					}
				}

				return false;
			}
		};
	}
}
