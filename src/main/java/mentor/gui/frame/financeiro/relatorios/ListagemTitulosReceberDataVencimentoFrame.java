/*
 * Builds a Swing form for a due-date listing of financial titles and turns its choices into the
 * parameter map of a Jasper report. The constructor lays out every widget first, then wires
 * filters, lookups and default selections, and registers the panel as listener of its own printing
 * panel. Before export, isValidBeforePrint stops at the first incomplete choice with an error
 * dialog. print then copies every widget value into a HashMap under fixed keys and hands it, with
 * the output option, to RelatorioService.exportSQL. The logged-in user's group decides which title
 * type, payment or receipt, can be picked.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Panel that is also its own PrintReportListener, so validation and export sit beside the widgets
 * they read. print takes its values straight from the components on each call rather than from
 * copies kept between runs.
 */
public class ListagemTitulosReceberDataVencimentoFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the ExceptionService caught in print, message and stack trace, before the user sees
     * only a generic error dialog.
     */
    Logger logger = Logger.getLogger(ListagemTitulosReceberDataVencimentoFrame.class);
    Integer provisao = null;
    String ordenacao = null;
    /**
     * Four groups make each radio set mutually exclusive: printed date, sort order, title type and
     * realized/provisioned status. Each group is filled in initComponents as its buttons are
     * created.
     */
    private ContatoButtonGroup DataImpresso;
    private ContatoButtonGroup Ordenacao;
    private ContatoButtonGroup TipoTitulo;
    private ContatoButtonGroup Titulo;
    private ContatoCheckBox chkExibirLancamentos;
    private ContatoCheckBox chkFiltrarCarteiraCobranca;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimentoBase;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarPessoa;
    private ContatoCheckBox chkFiltrarTipoDocFinanceiro;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Range lookup for billing portfolios; its DAO is set in initFields, and print reads its
     * initial and final identifiers.
     */
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    /**
     * Start and end due dates; both must be set while the due-date filter is ticked, or validation
     * refuses to print.
     */
    private ContatoRangeDateField pnlDataDeVencimento;
    /**
     * Second date range, checked and exported the same way as pnlDataDeVencimento but under the
     * DATA_VENCIMENTO_BASE keys.
     */
    private ContatoRangeDateField pnlDataDeVencimentoBase;
    private ContatoPanel pnlDataImpresso;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlDataVencimentoBase;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlExibirLancamentos;
    private ContatoPanel pnlFiltrarCarteiraCobranca;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlFiltrarDataVencimentoBase;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarTipoDocFinanceiro;
    private ContatoPanel pnlOrdenacao;
    private RangeEntityFinderFrame pnlPessoa;
    private ContatoPanel pnlPosicaoSaldo;
    private RangeEntityFinderFrame pnlTipoDocFinanceiro;
    private ContatoPanel pnlTipoTitulo;
    private ContatoPanel pnlTitulo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCarteiraCobranca;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbNumeroTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionados;
    private ContatoRadioButton rdbRealizados;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbValor;
    /**
     * Balance position date; initFields fills in today's date, and a null value blocks printing in
     * isValidBeforePrint.
     */
    private ContatoDateTextField txtDataPosicaoSaldo;

    /**
     * Order matters: initComponents creates every widget, and initFields would hit a
     * NullPointerException on its first field access if it ran before.
     */
    public ListagemTitulosReceberDataVencimentoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Connects the created widgets to their behaviour: listener, default dates, filter-to-panel
     * links, lookup DAOs and default radio selections.
     */
    private void initFields() {

        // Registers this panel so the printing panel's actions reach isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Defaults the balance position to the current moment, so the one required date is already
        // filled when the form opens.
        txtDataPosicaoSaldo.setDate(new Date());
        // Each filter checkbox is linked to the panel holding its inputs through
        // addComponentToControlVisibility with TRUE; the six calls pair every filter box with its
        // own range panel.
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataVencimento, Boolean.TRUE);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, Boolean.TRUE);
        chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca, Boolean.TRUE);
        chkFiltrarPessoa.addComponentToControlVisibility(pnlPessoa, Boolean.TRUE);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, Boolean.TRUE);
        chkFiltrarTipoDocFinanceiro.addComponentToControlVisibility(pnlTipoDocFinanceiro, Boolean.TRUE);
        // Each range finder gets the DAO it searches with; three come from CoreDAOFactory and the
        // document-type one from DAOFactory.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlTipoDocFinanceiro.setBaseDAO(DAOFactory.getInstance().getDAOTipoDoc());
        // Runs before the default selections below because it alone chooses between Pagamento and
        // Recebimento; none of the next three lines touch that group.
        liberarTipoTituloPagRec();
        // Defaults: all titles, print the due date, sort by title number. Since each group starts
        // with a selection, print's else branches never fire just for lack of a choice.
        rdbTodos.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);
        rdbNumeroTitulo.setSelected(true);
    }

    /**
     * Creates every widget, then stacks the sections in a single GridBagLayout column ordered by
     * gridy from 0 to 21. Rows 9 and 10 hold nothing, and an empty GridBag row takes no space.
     * Most sections use width 652 so they line up.
     */
    private void initComponents() {
        TipoTitulo = new ContatoButtonGroup();
        Titulo = new ContatoButtonGroup();
        Ordenacao = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        pnlPosicaoSaldo = new ContatoPanel();
        txtDataPosicaoSaldo = new ContatoDateTextField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        pnlDataDeVencimento = new ContatoRangeDateField();
        pnlFiltrarDataVencimentoBase = new ContatoPanel();
        chkFiltrarDataVencimentoBase = new ContatoCheckBox();
        pnlDataVencimentoBase = new ContatoPanel();
        pnlDataDeVencimentoBase = new ContatoRangeDateField();
        pnlFiltrarCarteiraCobranca = new ContatoPanel();
        chkFiltrarCarteiraCobranca = new ContatoCheckBox();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        pnlFiltrarPessoa = new ContatoPanel();
        chkFiltrarPessoa = new ContatoCheckBox();
        pnlPessoa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlExibirLancamentos = new ContatoPanel();
        chkExibirLancamentos = new ContatoCheckBox();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlTitulo = new ContatoPanel();
        rdbRealizados = new ContatoRadioButton();
        rdbProvisionados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbCarteiraCobranca = new ContatoRadioButton();
        rdbNumeroTitulo = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarTipoDocFinanceiro = new ContatoPanel();
        chkFiltrarTipoDocFinanceiro = new ContatoCheckBox();
        pnlTipoDocFinanceiro = new RangeEntityFinderFrame();

        // The outer panel is one column: every child below uses gridx 0 and differs only in gridy.
        setLayout(new GridBagLayout());

        pnlPosicaoSaldo.setBorder(BorderFactory.createTitledBorder(null, "Posicao de Saldo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPosicaoSaldo.setMinimumSize(new Dimension(652, 45));
        pnlPosicaoSaldo.setPreferredSize(new Dimension(652, 45));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPosicaoSaldo.add(txtDataPosicaoSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 0: the balance date section sits at the top with a 5-pixel gap above it.
        add(pnlPosicaoSaldo, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(652, 30));
        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        // Under GridBag rules, HORIZONTAL fill with weightx 1.0 stretches the checkbox across its
        // bordered strip, while FIRST_LINE_START and the 5-pixel left inset hold its text at the
        // left edge. The same four settings repeat for every filter checkbox below.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimento.setPreferredSize(new Dimension(652, 43));
        // The range field asks for a minimum of 652 by 80 inside a container whose preferred size
        // is 652 by 43.
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimento.add(pnlDataDeVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // Row 2: input sections use a 3-pixel top inset against 5 for checkbox strips, so each
        // input row sits closer to the checkbox that controls it.
        add(pnlDataVencimento, gridBagConstraints);

        pnlFiltrarDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new Dimension(652, 30));
        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new Dimension(652, 43));
        pnlDataDeVencimentoBase.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // Row 4 completes the two date filters; the portfolio filter starts at row 5.
        add(pnlDataVencimentoBase, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new Dimension(652, 30));
        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobran\u00e7a");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        // Unlike the date ranges, the entity finders are added straight to the outer panel without
        // a bordered wrapper.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(652, 30));
        chkFiltrarPessoa.setText("Filtrar Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarPessoa.add(chkFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));
        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        // Empresa jumps from row 8 to rows 11 and 12; rows 13 and 14 are filled by the
        // document-type filter created at the end of this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlExibirLancamentos.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirLancamentos.setMinimumSize(new Dimension(652, 30));
        pnlExibirLancamentos.setPreferredSize(new Dimension(652, 30));
        chkExibirLancamentos.setText("Exibir Lan\u00e7amentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExibirLancamentos.add(chkExibirLancamentos, gridBagConstraints);

        // Row 15: a single checkbox with no range; print sends only its flag.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirLancamentos, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de T\u00edtulo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoTitulo.setMinimumSize(new Dimension(652, 45));
        pnlTipoTitulo.setPreferredSize(new Dimension(652, 45));

        // Each radio button joins its group before it is placed, so grouping and layout are
        // independent; the group decides exclusivity, the constraints decide position.
        TipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        TipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        // Row 16: title type, whose enabled state and selection are later set by
        // liberarTipoTituloPagRec.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoTitulo, gridBagConstraints);

        pnlTitulo.setBorder(BorderFactory.createTitledBorder(null, "T\u00edtulo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTitulo.setMinimumSize(new Dimension(652, 45));
        pnlTitulo.setPreferredSize(new Dimension(652, 45));

        Titulo.add(rdbRealizados);
        rdbRealizados.setText("Realizados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTitulo.add(rdbRealizados, gridBagConstraints);

        Titulo.add(rdbProvisionados);
        rdbProvisionados.setText("Provisionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTitulo.add(rdbProvisionados, gridBagConstraints);

        Titulo.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTitulo.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTitulo, gridBagConstraints);

        // Chooses which of the two due dates the report prints; print turns this choice into
        // DATA_IMPRESSO 0 or 1.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que ser\u00e1 impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        // Six sort options laid out at gridx 0 to 5 in one row; print maps each to a fixed column
        // string.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordena\u00e7\u00e3o", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacao.setPreferredSize(new Dimension(652, 45));

        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        Ordenacao.add(rdbCarteiraCobranca);
        rdbCarteiraCobranca.setText("Carteira Cobranca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbCarteiraCobranca, gridBagConstraints);

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("N\u00famero Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 20 holds the report closing text component, anchored to the top of its cell.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row makes it absorb all extra height, so the sections above stay
        // packed at the top when the panel grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarTipoDocFinanceiro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocFinanceiro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoDocFinanceiro.setPreferredSize(new Dimension(652, 30));
        chkFiltrarTipoDocFinanceiro.setText("Filtrar Tipo Doc. Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTipoDocFinanceiro.add(chkFiltrarTipoDocFinanceiro, gridBagConstraints);

        // Placed last in code but at rows 13 and 14, so on screen it shows between Empresa and
        // Exibir Lançamentos; visual order follows gridy, not the order of these calls.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTipoDocFinanceiro, gridBagConstraints);

    }

    /**
     * Builds the report parameters from the current widget state and exports them; op comes from
     * the caller and is passed on to exportSQL as is. name is not used here.
     */
    @Override
    public void print(String name, int op) {
        try {
            // Raw HashMap keyed by the parameter names the report file reads; a renamed key here
            // needs the same rename in the report.
            HashMap h = new HashMap();
            h.put("DATA_POSICAO_SALDO", txtDataPosicaoSaldo.getDate());
            // Flags and both bounds are put for every filter even when its box is unticked, so the
            // map carries the same keys on every run; the bounds may then be null.
            h.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            h.put("DATA_VENCIMENTO_INICIAL", pnlDataDeVencimento.getDataInicial());
            h.put("DATA_VENCIMENTO_FINAL", pnlDataDeVencimento.getDataFinal());
            h.put("FILTRAR_DATA_VENCIMENTO_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag());
            h.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
            h.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());
            h.put("FILTRAR_CARTEIRA_COBRANCA", chkFiltrarCarteiraCobranca.isSelectedFlag());
            // The entity ranges send the finders' identifiers, not the entities, as the initial
            // and final values.
            h.put("CARTEIRA_COBRANCA_INICIAL", pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            h.put("CARTEIRA_COBRANCA_FINAL", pnlCarteiraCobranca.getIdentificadorCodigoFinal());
            h.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
            h.put("PESSOA_INICIAL", pnlPessoa.getIdentificadorCodigoInicial());
            h.put("PESSOA_FINAL", pnlPessoa.getIdentificadorCodigoFinal());
            h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            h.put("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            h.put("FILTRAR_TIPO_DOC_FINANCEIRO", chkFiltrarTipoDocFinanceiro.isSelectedFlag());
            h.put("TIPO_DOC_FINANCEIRO_INICIAL", pnlTipoDocFinanceiro.getIdentificadorCodigoInicial());
            h.put("TIPO_DOC_FINANCEIRO_FINAL", pnlTipoDocFinanceiro.getIdentificadorCodigoFinal());
            h.put("EXIBIR_LANCAMENTOS", chkExibirLancamentos.isSelectedFlag());
            // Pagamento maps to 0 and any other state to 1. Validation has already refused the
            // case where neither button is selected.
            if (rdbPagamento.isSelected()) {
                h.put("TIPO_TITULO", (short) 0);
            } else {
                h.put("TIPO_TITULO", (short) 1);
            }
            if (rdbRealizados.isSelected()) {
                h.put("TITULO_INICIAL", (short) 1);
                h.put("TITULO_FINAL", (short) 1);
            } else if (rdbProvisionados.isSelected()) {
                h.put("TITULO_INICIAL", (short) 0);
                h.put("TITULO_FINAL", (short) 0);
            } else {
                h.put("TITULO_INICIAL", (short) 0);
                h.put("TITULO_FINAL", (short) 1);
            }
            // Boxed as Integer, unlike the Short values used for the title keys: Data Vencimento
            // gives 0 and Data Vencimento Base gives 1.
            h.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);

            // Each sort option becomes a fixed alias-qualified column string. The chain is checked
            // in screen order, and the last branch needs no test of its own.
            if (rdbIdPessoa.isSelected()) {
                h.put("ORDENACAO", "p.id_pessoa");
            } else if (rdbNomePessoa.isSelected()) {
                h.put("ORDENACAO", "p.nome");
            } else if (rdbCarteiraCobranca.isSelected()) {
                h.put("ORDENACAO", "c.nome");
            } else if (rdbNumeroTitulo.isSelected()) {
                h.put("ORDENACAO", "t.id_titulo");
            } else if (rdbValor.isSelected()) {
                h.put("ORDENACAO", "t.valor");
            } else {
                h.put("ORDENACAO", "t.data_emissao");
            }

            // The report path is the listings directory from CoreReportUtil plus a fixed file
            // name; the map and op go to RelatorioService unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_DATA_VENCIMENTO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatorio.");
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false
     * without checking the rest. A ticked filter needs both of its bounds; an unticked filter is
     * not checked at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The balance position date is the only value required in every case.
        if (txtDataPosicaoSaldo.getDate() == null) {
            DialogsHelper.showError("Informe a Data da Posi\u00e7\u00e3o do Saldo!");
            return false;
        }
        // Uses isSelected on the checkbox, whereas print sends isSelectedFlag; both read the same
        // box.
        if (chkFiltrarDataVencimento.isSelected() && ((pnlDataDeVencimento.getDataInicial() == null) || (pnlDataDeVencimento.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataVencimentoBase.isSelected() && ((pnlDataDeVencimentoBase.getDataInicial() == null) || (pnlDataDeVencimentoBase.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
            return false;
        }
        // Fails only when neither title type is selected; this is also the one check that moves
        // focus, back to Pagamento.
        if (!rdbPagamento.isSelected() && !rdbRecebimento.isSelected()) {
            DialogsHelper.showError("Informe o Tipo de T\u00edtulo");
            rdbPagamento.requestFocus();
            return false;
        }
        // Entity filters require both identifiers; each of the four checks below works the same
        // way for its own finder.
        if (chkFiltrarCarteiraCobranca.isSelected() && ((pnlCarteiraCobranca.getIdentificadorCodigoInicial() == null)
                || (pnlCarteiraCobranca.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Carteira de Cobran\u00e7a Inicial e Final!");
            return false;
        }
        if (chkFiltrarPessoa.isSelected() && ((pnlPessoa.getIdentificadorCodigoInicial() == null)
                || (pnlPessoa.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Pessoa Inicial e Final!");
            return false;
        }
        if (chkFiltrarEmpresa.isSelected() && ((pnlEmpresa.getIdentificadorCodigoInicial() == null)
                || (pnlEmpresa.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }
        if (chkFiltrarTipoDocFinanceiro.isSelected() && ((pnlTipoDocFinanceiro.getIdentificadorCodigoInicial() == null)
                || (pnlTipoDocFinanceiro.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Tipo de Documento Financeiro Inicial e Final!");
            return false;
        }
        // All checks passed, so the caller may go on to print.
        return true;
    }

    /**
     * Limits the title-type choice to what the logged-in user's group allows and picks the
     * matching default. It runs once, from initFields, when the panel is created.
     */
    private void liberarTipoTituloPagRec() {
        Usuario vo = StaticObjects.getUsuario();
        // A user without a group, or a group without a title type, falls back to 2, which like any
        // value other than 0 or 1 lands in the final branch and allows both types.
        Short tipoTitulo = (vo.getGrupo() != null && vo.getGrupo().getTipoTitulo() != null) ? vo.getGrupo().getTipoTitulo() : 2;

        // Group value 0 leaves only Recebimento selectable and selects it; print then sends
        // TIPO_TITULO 1 because Pagamento is not selected.
        if (tipoTitulo.equals((short) 0)) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.equals((short) 1)) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        }

    }
}
