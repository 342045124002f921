/*
 * Builds a Swing filter panel for a requisition listing and sends the chosen ranges to the
 * requisition service. Five check boxes each show or hide one range: dates, products, accounting
 * plan accounts, managerial plan accounts and cost centres. Typing a code and leaving the field,
 * or pressing a search button, resolves the entity through a utility or a finder dialog and writes
 * its code and description back to the screen. Resolved products and accounting accounts are kept
 * in fields, while managerial accounts exist only as text in their masked fields. The panel
 * registers itself as the PrintReportPanel listener: isValidBeforePrint checks the ticked ranges,
 * and print packs the screen state into a CoreRequestContext.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.GoResourceImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.requisicao.ServiceRequisicao;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Serves as its own ActionListener for the search and detail buttons and its own FocusListener for
 * the code-entry fields, so actionPerformed and focusLost dispatch by comparing the event source
 * with each component in turn.
 */
public class ListagemRequisicaoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Named after the runtime class and package-visible. Lookup, navigation and print failures are
     * logged here as well as shown to the user.
     */
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Product last resolved for the lower bound. Only goToEntityProdutoInicial reads it; print
     * sends the typed identifier from txtIdentificadorProdutoInicial instead of this entity.
     */
    private Produto produtoInicial;
    /**
     * Product last resolved for the upper bound, read only by goToEntityProdutoFinal; print uses
     * the typed identifier.
     */
    private Produto produtoFinal;
    /**
     * Navigation helper used by the two detail buttons. The constructor installs a GoResourceImp
     * and setGoResource can replace it.
     */
    private GoResourceInterface goResource;
    /**
     * Accounting account resolved for the lower bound. It must be non-null whenever the plano
     * conta filter is ticked, because isValidBeforePrint requires it and print calls getCodigo on
     * it; clearPlanoContaInicial sets it back to null.
     */
    private PlanoConta planoContaInicial;
    /**
     * Accounting account resolved for the upper bound, with the same non-null rule as
     * planoContaInicial when the filter is ticked.
     */
    private PlanoConta planoContaFinal;
    /**
     * Detail buttons open the resolved product; search buttons open a finder by passing null to
     * the matching find method.
     */
    private ContatoButton btnDetailedEntityProdutoFinal;
    private ContatoButton btnDetailedEntityProdutoInicial;
    private ContatoButton btnPesquisarPlanoContaFinal;
    private ContatoSearchButton btnPesquisarPlanoContaGerencialFinal;
    private ContatoSearchButton btnPesquisarPlanoContaGerencialInicial;
    private ContatoButton btnPesquisarPlanoContaInicial;
    private ContatoButton btnPesquisarProdutoFinal;
    private ContatoButton btnPesquisarProdutoInicial;
    /**
     * Lower (1) and upper (2) cost-centre pickers. Their current objects are cast to CentroCusto
     * in print, so only CentroCusto values may be selected in them.
     */
    private CentroCustoSearchFrame centroCustoSearchFrame1;
    private CentroCustoSearchFrame centroCustoSearchFrame2;
    /**
     * Filter check boxes: each is tied to its range panel in initVisiblePanel and sent as a flag
     * in print.
     */
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarPlanoConta;
    private ContatoCheckBox chkFiltrarPlanoContaGerencial;
    private ContatoCheckBox chkFiltrarProduto;
    /**
     * Supplies the closing text that print sends under the "fecho" attribute.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDescricaoProdutoFinal;
    private ContatoLabel lblDescricaoProdutoInicial;
    private ContatoLabel lblIdentificadorProdutoFinal;
    private ContatoLabel lblIdentificadorProdutoInicial;
    private ContatoLabel lblPlanoContaDescricaoFinal;
    private ContatoLabel lblPlanoContaDescricaoInicial;
    private ContatoLabel lblPlanoContaGerencialCodigoFinal;
    private ContatoLabel lblPlanoContaGerencialCodigoInicial;
    private ContatoLabel lblPlanoContaGerencialDescricaoFinal;
    private ContatoLabel lblPlanoContaGerencialDescricaoInicial;
    private ContatoLabel lblPlanoContaReduzidaFinal;
    private ContatoLabel lblPlanoContaReduzidaInicial;
    private ContatoPanel pnlCentroCusto;
    /**
     * Date range whose two dates print sends whether or not chkFiltrarData is ticked; the
     * filtrarData flag travels alongside them.
     */
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlPlanoConta;
    private ContatoPanel pnlPlanoContaFinal;
    private ContatoPanel pnlPlanoContaGerencial;
    private ContatoPanel pnlPlanoContaGerencialFinal;
    private ContatoPanel pnlPlanoContaGerencialInicial;
    private ContatoPanel pnlPlanoContaInicial;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlProdutoFinal;
    private ContatoPanel pnlProdutoInicial;
    /**
     * Report component whose listener is set to this panel in the constructor.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    /**
     * Typed product identifiers, which print sends as the product bounds. They start at 0 and
     * 999999.
     */
    private ContatoLongTextField txtIdentificadorProdutoFinal;
    private ContatoLongTextField txtIdentificadorProdutoInicial;
    /**
     * Full account codes filled from PlanoConta.getCodigo; comparaConta parses these texts to
     * compare the two bounds.
     */
    private ContatoTextField txtPlanoContaCodigoFinal;
    private ContatoTextField txtPlanoContaCodigoInicial;
    private ContatoTextField txtPlanoContaDescricaoFinal;
    private ContatoTextField txtPlanoContaDescricaoInicial;
    /**
     * Masked 15-digit managerial codes. Their text is the only state kept for the managerial
     * filter and is what print sends.
     */
    private ContatoMaskTextField txtPlanoContaGerencialCodigoFinal;
    private ContatoMaskTextField txtPlanoContaGerencialCodigoInicial;
    private ContatoTextField txtPlanoContaGerencialDescricaoFinal;
    private ContatoTextField txtPlanoContaGerencialDescricaoInicial;
    /**
     * Reduzida entry fields whose text drives the accounting-plan lookup when they lose focus.
     */
    private ContatoTextField txtPlanoContaReduzidaFinal;
    private ContatoTextField txtPlanoContaReduzidaInicial;

    /**
     * The order of steps matters: initComponents must run first, because every later step touches
     * components that are still null until it assigns them, and using one before that throws
     * NullPointerException.
     */
    public ListagemRequisicaoFrame() {
        initComponents();
        initEvent();
        initBloqueioCampo();
        initVisiblePanel();
        // Runs after initEvent, but setting values from code fires no focus events, so these
        // defaults are not looked up. planoContaInicial and planoContaFinal stay null until the
        // user leaves a reduzida field or uses a search button.
        initPreencherCampo();
        // Makes print and isValidBeforePrint on this panel the callbacks for printReportPanel1.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        this.setGoResource(new GoResourceImp());
        // The value 5 matches the length that the reduzida lookups pass to
        // ToolString.completaZeros.
        txtPlanoContaReduzidaInicial.setColuns(5);
        txtPlanoContaReduzidaFinal.setColuns(5);
    }

    /**
     * Only code-entry fields get focus listeners and only search or detail buttons get action
     * listeners. The cost-centre pickers get neither; their selections are read directly in
     * isValidBeforePrint and print.
     */
    private void initEvent() {
        txtIdentificadorProdutoInicial.addFocusListener(this);
        txtIdentificadorProdutoFinal.addFocusListener(this);
        btnPesquisarProdutoInicial.addActionListener(this);
        btnPesquisarProdutoFinal.addActionListener(this);
        btnDetailedEntityProdutoInicial.addActionListener(this);
        btnDetailedEntityProdutoFinal.addActionListener(this);
        txtPlanoContaReduzidaInicial.addFocusListener(this);
        btnPesquisarPlanoContaInicial.addActionListener(this);
        txtPlanoContaReduzidaFinal.addFocusListener(this);
        btnPesquisarPlanoContaFinal.addActionListener(this);
        txtPlanoContaGerencialCodigoInicial.addFocusListener(this);
        btnPesquisarPlanoContaGerencialInicial.addActionListener(this);
        txtPlanoContaGerencialCodigoFinal.addFocusListener(this);
        btnPesquisarPlanoContaGerencialFinal.addActionListener(this);
    }

    /**
     * Locks the description and full-code fields that the lookups fill. The reduzida,
     * product-identifier and managerial-code fields stay editable because focusLost reads them.
     */
    private void initBloqueioCampo() {
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setEditable(false);
        txtPlanoContaCodigoInicial.setEnabled(false);
        txtPlanoContaDescricaoInicial.setEnabled(false);
        txtPlanoContaCodigoFinal.setEnabled(false);
        txtPlanoContaDescricaoFinal.setEnabled(false);
        txtPlanoContaGerencialDescricaoInicial.setEnabled(false);
        txtPlanoContaGerencialDescricaoFinal.setEnabled(false);
    }

    /**
     * Each filter check box controls the visibility of the panel holding its range, so the inputs
     * of a filter that is not ticked are hidden. print still reads several of those hidden values.
     */
    private void initVisiblePanel() {
        chkFiltrarData.addComponentToControlVisibility(pnlData, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chkFiltrarPlanoConta.addComponentToControlVisibility(pnlPlanoConta, true);
        chkFiltrarPlanoContaGerencial.addComponentToControlVisibility(pnlPlanoContaGerencial, true);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
    }

    /**
     * Default bounds are product 0 to 999999 and reduzida "0" to "99999". "99999" has five digits,
     * the same length used by the reduzida lookups, and 0 and 999999 are also the cost-centre
     * fallbacks in print.
     */
    private void initPreencherCampo() {
        txtIdentificadorProdutoInicial.setLong(0l);
        txtIdentificadorProdutoFinal.setLong(999999l);
        txtPlanoContaReduzidaInicial.setText("0");
        txtPlanoContaReduzidaFinal.setText("99999");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // One constraints variable is reassigned before each add. GridBagLayout copies the
        // constraints when a component is added, so reusing the variable does not disturb
        // components already placed.
        java.awt.GridBagConstraints gridBagConstraints;

        // Every component is created before any is configured or nested, so the later add calls
        // can attach children to parents in any order.
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        chkFiltrarProduto = new ContatoCheckBox();
        chkFiltrarPlanoConta = new ContatoCheckBox();
        pnlPlanoConta = new ContatoPanel();
        pnlPlanoContaInicial = new ContatoPanel();
        lblPlanoContaReduzidaInicial = new ContatoLabel();
        lblPlanoContaDescricaoInicial = new ContatoLabel();
        txtPlanoContaReduzidaInicial = new ContatoTextField();
        txtPlanoContaCodigoInicial = new ContatoTextField();
        txtPlanoContaDescricaoInicial = new ContatoTextField();
        btnPesquisarPlanoContaInicial = new ContatoButton();
        pnlPlanoContaFinal = new ContatoPanel();
        lblPlanoContaReduzidaFinal = new ContatoLabel();
        lblPlanoContaDescricaoFinal = new ContatoLabel();
        txtPlanoContaReduzidaFinal = new ContatoTextField();
        txtPlanoContaCodigoFinal = new ContatoTextField();
        txtPlanoContaDescricaoFinal = new ContatoTextField();
        btnPesquisarPlanoContaFinal = new ContatoButton();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new ContatoPanel();
        centroCustoSearchFrame1 = new CentroCustoSearchFrame();
        centroCustoSearchFrame2 = new CentroCustoSearchFrame();
        chkFiltrarPlanoContaGerencial = new ContatoCheckBox();
        pnlPlanoContaGerencial = new ContatoPanel();
        pnlPlanoContaGerencialInicial = new ContatoPanel();
        txtPlanoContaGerencialCodigoInicial = new ContatoMaskTextField();
        lblPlanoContaGerencialCodigoInicial = new ContatoLabel();
        lblPlanoContaGerencialDescricaoInicial = new ContatoLabel();
        txtPlanoContaGerencialDescricaoInicial = new ContatoTextField();
        btnPesquisarPlanoContaGerencialInicial = new ContatoSearchButton();
        pnlPlanoContaGerencialFinal = new ContatoPanel();
        lblPlanoContaGerencialCodigoFinal = new ContatoLabel();
        lblPlanoContaGerencialDescricaoFinal = new ContatoLabel();
        txtPlanoContaGerencialCodigoFinal = new ContatoMaskTextField();
        txtPlanoContaGerencialDescricaoFinal = new ContatoTextField();
        btnPesquisarPlanoContaGerencialFinal = new ContatoSearchButton();
        pnlProduto = new ContatoPanel();
        pnlProdutoInicial = new ContatoPanel();
        txtIdentificadorProdutoInicial = new ContatoLongTextField();
        txtDescricaoProdutoInicial = new ContatoTextField();
        btnPesquisarProdutoInicial = new ContatoButton();
        lblIdentificadorProdutoInicial = new ContatoLabel();
        lblDescricaoProdutoInicial = new ContatoLabel();
        btnDetailedEntityProdutoInicial = new ContatoButton();
        pnlProdutoFinal = new ContatoPanel();
        lblIdentificadorProdutoFinal = new ContatoLabel();
        lblDescricaoProdutoFinal = new ContatoLabel();
        txtIdentificadorProdutoFinal = new ContatoLongTextField();
        txtDescricaoProdutoFinal = new ContatoTextField();
        btnPesquisarProdutoFinal = new ContatoButton();
        btnDetailedEntityProdutoFinal = new ContatoButton();

        // Rows of the outer grid follow gridy, not the order of the add calls: 0 date check box, 1
        // date range, 2 product check box, 3 product panel, 4 and 5 plano conta, 6 and 7
        // managerial plan, 8 and 9 cost centre, 10 closing text, 11 print panel.
        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the bottom row only gives it all the spare vertical space. The filter
        // rows above therefore keep their preferred heights and stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // Date check box in row 0, directly above the date range in row 1.
        chkFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        chkFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarProduto, gridBagConstraints);

        // Plano conta check box in row 4; its panel follows in row 5.
        chkFiltrarPlanoConta.setText("Filtrar por Plano de Conta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarPlanoConta, gridBagConstraints);

        // Range panels are 652 by 125 pixels and each holds an Inicial and a Final sub-panel of
        // 648 by 60. The constraints stack the two sub-panels in rows 0 and 1, using 60 + 60 = 120
        // of the 125 pixels.
        pnlPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPlanoConta.setMinimumSize(new java.awt.Dimension(652, 125));
        pnlPlanoConta.setPreferredSize(new java.awt.Dimension(652, 125));

        pnlPlanoContaInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlPlanoContaInicial.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlPlanoContaInicial.setPreferredSize(new java.awt.Dimension(648, 60));

        // This label gets default constraints and is the first component added, so it takes the
        // first cell. The code field in column 1 has no header label of its own.
        lblPlanoContaReduzidaInicial.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaInicial.add(lblPlanoContaReduzidaInicial, gridBagConstraints);

        lblPlanoContaDescricaoInicial.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaInicial.add(lblPlanoContaDescricaoInicial, gridBagConstraints);

        // The reduzida field is 80 pixels wide, next to the 120-pixel code field and the 270-pixel
        // description field in the same row.
        txtPlanoContaReduzidaInicial.setMinimumSize(new java.awt.Dimension(80, 18));
        txtPlanoContaReduzidaInicial.setPreferredSize(new java.awt.Dimension(80, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaInicial.add(txtPlanoContaReduzidaInicial, gridBagConstraints);

        txtPlanoContaCodigoInicial.setMinimumSize(new java.awt.Dimension(120, 18));
        txtPlanoContaCodigoInicial.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaInicial.add(txtPlanoContaCodigoInicial, gridBagConstraints);

        txtPlanoContaDescricaoInicial.setMinimumSize(new java.awt.Dimension(270, 18));
        txtPlanoContaDescricaoInicial.setPreferredSize(new java.awt.Dimension(270, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaInicial.add(txtPlanoContaDescricaoInicial, gridBagConstraints);

        btnPesquisarPlanoContaInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnPesquisarPlanoContaInicial.setText("Pesquisar");
        btnPesquisarPlanoContaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPlanoContaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPlanoContaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the last column asks the layout to give that column the spare width, so
        // the fields to its left keep their preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaInicial.add(btnPesquisarPlanoContaInicial, gridBagConstraints);

        // Fresh default constraints put the Inicial sub-panel in the first row; the Final
        // sub-panel below is given gridy 1 explicitly.
        pnlPlanoConta.add(pnlPlanoContaInicial, new java.awt.GridBagConstraints());

        pnlPlanoContaFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        pnlPlanoContaFinal.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlPlanoContaFinal.setPreferredSize(new java.awt.Dimension(648, 60));

        lblPlanoContaReduzidaFinal.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPlanoContaFinal.add(lblPlanoContaReduzidaFinal, gridBagConstraints);

        lblPlanoContaDescricaoFinal.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaFinal.add(lblPlanoContaDescricaoFinal, gridBagConstraints);

        txtPlanoContaReduzidaFinal.setMinimumSize(new java.awt.Dimension(80, 18));
        txtPlanoContaReduzidaFinal.setPreferredSize(new java.awt.Dimension(80, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPlanoContaFinal.add(txtPlanoContaReduzidaFinal, gridBagConstraints);

        txtPlanoContaCodigoFinal.setMinimumSize(new java.awt.Dimension(120, 18));
        txtPlanoContaCodigoFinal.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaFinal.add(txtPlanoContaCodigoFinal, gridBagConstraints);

        txtPlanoContaDescricaoFinal.setMinimumSize(new java.awt.Dimension(270, 18));
        txtPlanoContaDescricaoFinal.setPreferredSize(new java.awt.Dimension(270, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaFinal.add(txtPlanoContaDescricaoFinal, gridBagConstraints);

        btnPesquisarPlanoContaFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnPesquisarPlanoContaFinal.setText("Pesquisar");
        btnPesquisarPlanoContaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPlanoContaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPlanoContaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaFinal.add(btnPesquisarPlanoContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPlanoConta.add(pnlPlanoContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlPlanoConta, gridBagConstraints);

        // Cost-centre check box in row 8, although it is added before the managerial rows 6 and 7.
        chkFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarCentroCusto, gridBagConstraints);

        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCentroCusto.setMinimumSize(new java.awt.Dimension(652, 125));
        pnlCentroCusto.setPreferredSize(new java.awt.Dimension(652, 125));

        // The titled borders mark which picker holds the lower bound and which holds the upper
        // bound read in print.
        centroCustoSearchFrame1.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlCentroCusto.add(centroCustoSearchFrame1, new java.awt.GridBagConstraints());

        centroCustoSearchFrame2.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCentroCusto.add(centroCustoSearchFrame2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCentroCusto, gridBagConstraints);

        // Managerial plan check box in row 6; its panel is added at row 7 further down.
        chkFiltrarPlanoContaGerencial.setText("Filtrar por Plano de Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarPlanoContaGerencial, gridBagConstraints);

        pnlPlanoContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPlanoContaGerencial.setMinimumSize(new java.awt.Dimension(652, 125));
        pnlPlanoContaGerencial.setPreferredSize(new java.awt.Dimension(652, 125));

        pnlPlanoContaGerencialInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlPlanoContaGerencialInicial.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlPlanoContaGerencialInicial.setPreferredSize(new java.awt.Dimension(648, 60));

        // The 15-character limit equals the digit count of the mask below: ##.##.##.##.##.#####
        // has 2+2+2+2+2+5 = 15 digit placeholders and five literal dots.
        txtPlanoContaGerencialCodigoInicial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtPlanoContaGerencialCodigoInicial.setPreferredSize(new java.awt.Dimension(130, 18));
        txtPlanoContaGerencialCodigoInicial.putClientProperty("ACCESS", 0);
        txtPlanoContaGerencialCodigoInicial.setQtdCaracteres(15);

        try {
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            // With literal characters excluded, the formatter's value holds only the 15 digits,
            // while the field still displays the dotted form.
            mask.setValueContainsLiteralCharacters(false);

            // The same formatter serves as default, display and edit formatter, so the field shows
            // one format whether or not it has focus.
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtPlanoContaGerencialCodigoInicial.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaGerencialInicial.add(txtPlanoContaGerencialCodigoInicial, gridBagConstraints);

        lblPlanoContaGerencialCodigoInicial.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaGerencialInicial.add(lblPlanoContaGerencialCodigoInicial, gridBagConstraints);

        lblPlanoContaGerencialDescricaoInicial.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialInicial.add(lblPlanoContaGerencialDescricaoInicial, gridBagConstraints);

        txtPlanoContaGerencialDescricaoInicial.setMinimumSize(new java.awt.Dimension(340, 18));
        txtPlanoContaGerencialDescricaoInicial.setPreferredSize(new java.awt.Dimension(340, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialInicial.add(txtPlanoContaGerencialDescricaoInicial, gridBagConstraints);

        // The managerial search button is a ContatoSearchButton with no text or icon set here, in
        // the last column, which takes the spare width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialInicial.add(btnPesquisarPlanoContaGerencialInicial, gridBagConstraints);

        pnlPlanoContaGerencial.add(pnlPlanoContaGerencialInicial, new java.awt.GridBagConstraints());

        pnlPlanoContaGerencialFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        pnlPlanoContaGerencialFinal.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlPlanoContaGerencialFinal.setPreferredSize(new java.awt.Dimension(648, 60));

        lblPlanoContaGerencialCodigoFinal.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaGerencialFinal.add(lblPlanoContaGerencialCodigoFinal, gridBagConstraints);

        lblPlanoContaGerencialDescricaoFinal.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialFinal.add(lblPlanoContaGerencialDescricaoFinal, gridBagConstraints);

        txtPlanoContaGerencialCodigoFinal.setMinimumSize(new java.awt.Dimension(130, 18));
        txtPlanoContaGerencialCodigoFinal.setPreferredSize(new java.awt.Dimension(130, 18));
        // The Final code field repeats the Inicial setup with its own MaskFormatter instance, so
        // the two fields never share a formatter object.
        txtPlanoContaGerencialCodigoFinal.putClientProperty("ACCESS", 0);
        txtPlanoContaGerencialCodigoFinal.setQtdCaracteres(15);

        try {
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtPlanoContaGerencialCodigoFinal.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlPlanoContaGerencialFinal.add(txtPlanoContaGerencialCodigoFinal, gridBagConstraints);

        txtPlanoContaGerencialDescricaoFinal.setMinimumSize(new java.awt.Dimension(340, 18));
        txtPlanoContaGerencialDescricaoFinal.setPreferredSize(new java.awt.Dimension(340, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialFinal.add(txtPlanoContaGerencialDescricaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanoContaGerencialFinal.add(btnPesquisarPlanoContaGerencialFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPlanoContaGerencial.add(pnlPlanoContaGerencialFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlPlanoContaGerencial, gridBagConstraints);

        // Product range panel with the same 652 by 125 outer size and two 648 by 60 sub-panels as
        // the other ranges.
        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlProduto.setMinimumSize(new java.awt.Dimension(652, 125));
        pnlProduto.setPreferredSize(new java.awt.Dimension(652, 125));

        pnlProdutoInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlProdutoInicial.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlProdutoInicial.setPreferredSize(new java.awt.Dimension(648, 60));
        // The identifier field gets no explicit size here, unlike the 380-pixel description beside
        // it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(txtIdentificadorProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoInicial.setMinimumSize(new java.awt.Dimension(380, 18));
        txtDescricaoProdutoInicial.setPreferredSize(new java.awt.Dimension(380, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(txtDescricaoProdutoInicial, gridBagConstraints);

        btnPesquisarProdutoInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnPesquisarProdutoInicial.setText("Pesquisar");
        btnPesquisarProdutoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarProdutoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(btnPesquisarProdutoInicial, gridBagConstraints);

        lblIdentificadorProdutoInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(lblIdentificadorProdutoInicial, gridBagConstraints);

        lblDescricaoProdutoInicial.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(lblDescricaoProdutoInicial, gridBagConstraints);

        // The detail button has only an icon and a 30-pixel width; it calls
        // goToEntityProdutoInicial through actionPerformed.
        btnDetailedEntityProdutoInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageAttention()));
        btnDetailedEntityProdutoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntityProdutoInicial.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntityProdutoInicial.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoInicial.add(btnDetailedEntityProdutoInicial, gridBagConstraints);

        pnlProduto.add(pnlProdutoInicial, new java.awt.GridBagConstraints());

        pnlProdutoFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        pnlProdutoFinal.setMinimumSize(new java.awt.Dimension(648, 60));
        pnlProdutoFinal.setPreferredSize(new java.awt.Dimension(648, 60));

        lblIdentificadorProdutoFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(lblIdentificadorProdutoFinal, gridBagConstraints);

        lblDescricaoProdutoFinal.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(lblDescricaoProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(txtIdentificadorProdutoFinal, gridBagConstraints);

        txtDescricaoProdutoFinal.setMinimumSize(new java.awt.Dimension(380, 18));
        txtDescricaoProdutoFinal.setPreferredSize(new java.awt.Dimension(380, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnPesquisarProdutoFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnPesquisarProdutoFinal.setText("Pesquisar");
        btnPesquisarProdutoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarProdutoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(btnPesquisarProdutoFinal, gridBagConstraints);

        // Detail button for the upper product bound, wired to goToEntityProdutoFinal.
        btnDetailedEntityProdutoFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageAttention()));
        btnDetailedEntityProdutoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntityProdutoFinal.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntityProdutoFinal.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProdutoFinal.add(btnDetailedEntityProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlProduto.add(pnlProdutoFinal, gridBagConstraints);

        // The product panel is created last but placed in row 3, between the product check box and
        // the plano conta check box.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds the request from the current screen state. Dates, product identifiers and managerial
     * codes are always sent, with a flag telling the service whether each filter is on. Plano
     * conta codes are added only when that filter is ticked, so without it the request has no
     * planoContaInicial or planoContaFinal attributes. isSelectedFlag supplies the stored flag
     * values, while isSelected drives the branches.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The attribute names are plain strings, so a misspelt key compiles and is only
            // noticed when the listing runs.
            request.setAttribute("filtrarData", chkFiltrarData.isSelectedFlag());
            request.setAttribute("dataInicial", pnlData.getDataInicial());
            request.setAttribute("dataFinal", pnlData.getDataFinal());
            request.setAttribute("filtrarProduto", chkFiltrarProduto.isSelectedFlag());
            // getLong is sent as it stands, even if the product filter is off and the field is
            // blank.
            request.setAttribute("produtoInicial", txtIdentificadorProdutoInicial.getLong());
            request.setAttribute("produtoFinal", txtIdentificadorProdutoFinal.getLong());
            request.setAttribute("filtrarPlanoConta", chkFiltrarPlanoConta.isSelectedFlag());
            // Both accounts are dereferenced here, so they must be non-null whenever the check box
            // is ticked; isValidBeforePrint checks this before printing.
            if (chkFiltrarPlanoConta.isSelected()) {
                request.setAttribute("planoContaInicial", planoContaInicial.getCodigo());
                request.setAttribute("planoContaFinal", planoContaFinal.getCodigo());
            }

            request.setAttribute("filtrarPlanoContaGerencial", chkFiltrarPlanoContaGerencial.isSelectedFlag());
            // The managerial bounds come straight from the masked fields' text, passed through
            // ToolString.refina. No entity is kept for them, so whatever text the fields show at
            // print time is what gets sent.
            request.setAttribute("planoContaGerencialInicial", ToolString.refina(txtPlanoContaGerencialCodigoInicial.getText()));
            request.setAttribute("planoContaGerencialFinal", ToolString.refina(txtPlanoContaGerencialCodigoFinal.getText()));
            request.setAttribute("filtrarCentroCusto", chkFiltrarCentroCusto.isSelectedFlag());
            // When the filter is off, the cost-centre range falls back to 0 and 999999, the same
            // wide bounds the product fields start with. When it is on, the current objects are
            // cast to CentroCusto, so an empty picker must already have been rejected by
            // isValidBeforePrint.
            request.setAttribute("centroCustoInicial", chkFiltrarCentroCusto.isSelected() ? ((CentroCusto) centroCustoSearchFrame1.getCurrentObject()).getIdentificador() : 0l);
            request.setAttribute("centroCustoFinal", chkFiltrarCentroCusto.isSelected() ? ((CentroCusto) centroCustoSearchFrame2.getCurrentObject()).getIdentificador() : 999999l);
            request.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            // op is the print option received from the caller and forwarded unchanged to the
            // service.
            request.setAttribute("op", op);
            // GERAR_LISTAGEM_REQUISICAO selects the listing operation. Any ExceptionService it
            // raises is logged and reported with one generic message, and the screen is left as it
            // was.
            ServiceFactory.getRequisicaoService().execute(request, ServiceRequisicao.GERAR_LISTAGEM_REQUISICAO);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        //VALIDAÇÕES DA TELA
        Boolean retValue = true;
        // Only the product, plano conta and cost-centre filters are checked. Date and managerial
        // values go to print as they are. Each failure shows one message, moves focus to the field
        // and stops at the first problem.
        if (chkFiltrarProduto.isSelected()) {
            // A cleared identifier reads as null. findProdutoInicial clears the field for unknown
            // or inactive products, so such a product stops the print here.
            if (txtIdentificadorProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Inicial!");
                txtIdentificadorProdutoInicial.requestFocus();
                return false;
            }
            if (txtIdentificadorProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Final!");
                txtIdentificadorProdutoFinal.requestFocus();
                return false;
            }
            // Equal bounds pass and only a strictly smaller final fails. Example: initial 500 and
            // final 300 gives 300 < 500, so the dialog shows and focus moves to the initial field.
            if (txtIdentificadorProdutoFinal.getLong() < txtIdentificadorProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto Final não pode ser menor que Produto Inicial.");
                txtIdentificadorProdutoInicial.requestFocus();
                return false;
            }
        }
        // Only the presence of the resolved accounts and the reduzida text is checked here. The
        // range itself is left to comparaConta.
        if (chkFiltrarPlanoConta.isSelected()) {
            // The text and the resolved account are checked together because the text can be
            // non-empty while planoContaInicial is still null, as with the "0" set at construction
            // before any lookup runs.
            if (planoContaInicial == null || txtPlanoContaReduzidaInicial.getText() == null || txtPlanoContaReduzidaInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe o Plano Conta Inicial!");
                txtPlanoContaReduzidaInicial.requestFocus();
                return false;
            }
            if (planoContaFinal == null || txtPlanoContaReduzidaFinal.getText() == null || txtPlanoContaReduzidaFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o Plano Conta Final!");
                txtPlanoContaReduzidaFinal.requestFocus();
                return false;
            }
            // Verifica se a Conta Final é menor que a Conta Inicial.
            retValue = comparaConta();
            if (!retValue) {
                return false;
            }
        }
        // Cost centres are checked only for presence; the order of the two bounds is not compared
        // here.
        if (chkFiltrarCentroCusto.isSelected()) {
            if (centroCustoSearchFrame1.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Centro de Custo Inicial!");
                centroCustoSearchFrame1.requestFocus();
                return false;
            }
            if (centroCustoSearchFrame2.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Centro de Custo Final!");
                centroCustoSearchFrame2.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * A null argument makes each find method start a search instead of looking up a typed value.
     * Product references are reset to null first, so if the search throws, no older product is
     * left for the detail buttons. The plano conta and managerial searches do not reset
     * beforehand.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutoInicial)) {
            produtoInicial = null;
            findProdutoInicial(null);
        } else if (e.getSource().equals(btnPesquisarProdutoFinal)) {
            produtoFinal = null;
            findProdutoFinal(null);
        } else if (e.getSource().equals(btnDetailedEntityProdutoInicial)) {
            goToEntityProdutoInicial();
        } else if (e.getSource().equals(btnDetailedEntityProdutoFinal)) {
            goToEntityProdutoFinal();
        } else if (e.getSource().equals(btnPesquisarPlanoContaInicial)) {
            findPlanoContaInicial(null);
        } else if (e.getSource().equals(btnPesquisarPlanoContaFinal)) {
            findPlanoContaFinal(null);
        } else if (e.getSource().equals(btnPesquisarPlanoContaGerencialInicial)) {
            findPlanoContaGerencialInicial(null);
        } else if (e.getSource().equals(btnPesquisarPlanoContaGerencialFinal)) {
            findPlanoContaGerencialFinal(null);
        }
    }

    /**
     * Required by FocusListener; lookups run only when a field loses focus.
     */
    @Override
    public void focusGained(FocusEvent e) {
        //do nothing
    }

    /**
     * A code field is looked up again every time it loses focus, even if its value did not change,
     * so tabbing through the panel runs one query per field.
     */
    @Override
    public void focusLost(FocusEvent e) {
        // A blank identifier reads as null, which makes this the same findProdutoInicial(null)
        // call that the search button makes.
        if (e.getSource().equals(txtIdentificadorProdutoInicial)) {
            produtoInicial = null;
            findProdutoInicial(txtIdentificadorProdutoInicial.getLong());
        } else if (e.getSource().equals(txtIdentificadorProdutoFinal)) {
            produtoFinal = null;
            findProdutoFinal(txtIdentificadorProdutoFinal.getLong());
        } else if (e.getSource().equals(txtPlanoContaReduzidaInicial)) {
            findPlanoContaInicial(txtPlanoContaReduzidaInicial.getText());
        } else if (e.getSource().equals(txtPlanoContaReduzidaFinal)) {
            findPlanoContaFinal(txtPlanoContaReduzidaFinal.getText());
        } else if (e.getSource().equals(txtPlanoContaGerencialCodigoInicial)) {
            findPlanoContaGerencialInicial(txtPlanoContaGerencialCodigoInicial.getText());
        } else if (e.getSource().equals(txtPlanoContaGerencialCodigoFinal)) {
            findPlanoContaGerencialFinal(txtPlanoContaGerencialCodigoFinal.getText());
        }
    }

    /**
     * A null id opens a finder over the managerial-plan DAO; any other value is looked up through
     * PlanoContaGerencialUtilities. Either result goes to planoContaGerencialInicialToScreen,
     * where null clears both fields. An unknown code replaces the code field's text with a
     * message, and other service errors show a dialog and leave the fields unchanged.
     */
    private void findPlanoContaGerencialInicial(String id) {
        try {
            if (id == null) {
                PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
                planoContaGerencialInicialToScreen(planoContaGerencial);
            } else {
                PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(id);
                planoContaGerencialInicialToScreen(planoContaGerencial);
            }
        } catch (PlanoContaGerencialNotFoundException ex) {
            this.logger.error(ex.getClass(), ex);
            txtPlanoContaGerencialCodigoInicial.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies code and description from the entity. No PlanoContaGerencial reference is stored,
     * unlike the accounting-plan bounds.
     */
    private void planoContaGerencialInicialToScreen(PlanoContaGerencial planoContaGerencialInicial) {
        if (planoContaGerencialInicial != null) {
            txtPlanoContaGerencialCodigoInicial.setText(planoContaGerencialInicial.getCodigo());
            txtPlanoContaGerencialDescricaoInicial.setText(planoContaGerencialInicial.getDescricao());
        } else {
            clearPlanoContaGerencialInicial();
        }
    }

    /**
     * Only text is cleared because the managerial filter keeps no entity field.
     */
    private void clearPlanoContaGerencialInicial() {
        txtPlanoContaGerencialCodigoInicial.clear();
        txtPlanoContaGerencialDescricaoInicial.clear();
    }

    /**
     * Mirror of findPlanoContaGerencialInicial for the upper bound, with the same null, not-found
     * and error handling.
     */
    private void findPlanoContaGerencialFinal(String id) {
        try {
            if (id == null) {
                PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
                planoContaGerencialFinalToScreen(planoContaGerencial);
            } else {
                PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(id);
                planoContaGerencialFinalToScreen(planoContaGerencial);
            }
        } catch (PlanoContaGerencialNotFoundException ex) {
            this.logger.error(ex.getClass(), ex);
            txtPlanoContaGerencialCodigoFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Mirror of planoContaGerencialInicialToScreen; a null result clears the Final fields.
     */
    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {
        if (planoContaGerencialFinal != null) {
            txtPlanoContaGerencialCodigoFinal.setText(planoContaGerencialFinal.getCodigo());
            txtPlanoContaGerencialDescricaoFinal.setText(planoContaGerencialFinal.getDescricao());
        } else {
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Text-only clear for the upper managerial bound.
     */
    private void clearPlanoContaGerencialFinal() {
        txtPlanoContaGerencialCodigoFinal.clear();
        txtPlanoContaGerencialDescricaoFinal.clear();
    }

    /**
     * On success the identifier field is rewritten from the entity, so it shows the stored
     * identifier. A null result keeps the typed identifier and shows a message. Not-found and
     * inactive products clear the identifier, which makes isValidBeforePrint reject the range when
     * the product filter is on. A service error shows a dialog and the message but keeps the
     * identifier.
     */
    private void findProdutoInicial(Long identificador) {
        try {
            produtoInicial = ProdutoUtilities.findProdutoPorIdentificador(identificador);
            if (produtoInicial != null) {
                txtDescricaoProdutoInicial.setText(produtoInicial.getNome());
                // Writing the entity's identifier back keeps the printed bound equal to the
                // product actually found.
                txtIdentificadorProdutoInicial.setLong(produtoInicial.getIdentificador());
            } else {
                txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            this.logger.error(ex.getClass(), ex);
            txtIdentificadorProdutoInicial.clear();
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            this.logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente.");
        } catch (ProdutoNotActiveException ex) {
            this.logger.error(ex.getClass(), ex);
            txtIdentificadorProdutoInicial.clear();
            txtDescricaoProdutoInicial.setText("Produto inicial inativo.");
        }
    }

    /**
     * Same handling as findProdutoInicial for the upper bound, except that a service error only
     * shows the dialog and logs, leaving both fields as they were.
     */
    private void findProdutoFinal(Long identificador) {
        try {
            produtoFinal = ProdutoUtilities.findProdutoPorIdentificador(identificador);
            if (produtoFinal != null) {
                txtDescricaoProdutoFinal.setText(produtoFinal.getNome());
                txtIdentificadorProdutoFinal.setLong(produtoFinal.getIdentificador());
            } else {
                txtDescricaoProdutoFinal.setText("Produto final inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            this.logger.error(ex.getClass(), ex);
            txtIdentificadorProdutoFinal.clear();
            txtDescricaoProdutoFinal.setText("Produto final inexistente.");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            this.logger.error(ex.getClass(), ex);
        } catch (ProdutoNotActiveException ex) {
            this.logger.error(ex.getClass(), ex);
            txtIdentificadorProdutoFinal.clear();
            txtDescricaoProdutoFinal.setText("Produto final inativo.");
        }
    }

    /**
     * Navigates with the last resolved produtoInicial. A search button resets it to null before
     * searching, so after a failed search the value passed here is null.
     */
    private void goToEntityProdutoInicial() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getProdutoDAO(), produtoInicial);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Navigates with produtoFinal, which the search button and focus loss also reset before each
     * lookup.
     */
    private void goToEntityProdutoFinal() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getProdutoDAO(), produtoFinal);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * goResource is read on each detail-button click, so a helper installed later through
     * setGoResource takes effect at once.
     */
    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    /**
     * Compares the two bounds numerically only when both accounts are resolved; otherwise it
     * returns true and leaves the presence checks to isValidBeforePrint. A failure clears the
     * lower bound, so the user must choose it again.
     */
    private Boolean comparaConta() {
        if (planoContaInicial != null && planoContaFinal != null) {
            // Both codes are read back from the locked code fields, which the ToScreen methods
            // fill from getCodigo. Long.parseLong needs them to be digit strings; any other
            // character raises NumberFormatException.
            Long contaInicial = Long.parseLong(txtPlanoContaCodigoInicial.getText());
            Long contaFinal = Long.parseLong(txtPlanoContaCodigoFinal.getText());

            // The comparison is numeric, not textual. Initial "900" and final "1000" pass because
            // 1000 > 900, although the text "1000" sorts before "900". Initial "1020" and final
            // "1010" fail, and equal codes pass.
            if (contaFinal < contaInicial) {
                DialogsHelper.showError("Plano de Conta Final não pode ser menor que Plano de Conta Inicial");
                clearPlanoContaInicial();
                txtPlanoContaReduzidaInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * A non-null reduzida is matched exactly against the reduzida column; null opens the finder. A
     * query that returns nothing, or throws, leaves planoContaInicial at its earlier value, so the
     * screen then shows that earlier account again. The panel clears only if no account had been
     * chosen before.
     */
    private void findPlanoContaInicial(String reduzida) {
        if (reduzida != null) {
            try {
                // Dots are removed before ToolString.completaZeros is applied with length 5; for
                // example, "1.2" becomes "12" ahead of that call.
                String reduzidaCompleta = ToolString.completaZeros((reduzida.replace(".", "")), 5, true);
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOPlanoConta().getVOClass());
                bc.and().equal("reduzida", reduzidaCompleta);

                // Expects at most one account per reduzida, since a unique result is requested.
                PlanoConta planoConta = (PlanoConta) Service.executeSearchUniqueResult(bc);
                if (planoConta != null) {
                    planoContaInicial = planoConta;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            // The finder's result is assigned directly, so a null result clears the lower bound
            // through planoContaInicialToScreen.
            planoContaInicial = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        }
        // Runs on every path, including after a service error, so the screen matches
        // planoContaInicial afterwards.
        planoContaInicialToScreen();
    }

    /**
     * Also replaces the typed reduzida with the account's stored reduzida, and fills the code
     * field that comparaConta later parses.
     */
    private void planoContaInicialToScreen() {
        if (planoContaInicial != null) {
            txtPlanoContaDescricaoInicial.setText(planoContaInicial.getDescricao());
            txtPlanoContaCodigoInicial.setText(planoContaInicial.getCodigo());
            txtPlanoContaReduzidaInicial.setText(planoContaInicial.getReduzida());
        } else {
            clearPlanoContaInicial();
        }
    }

    /**
     * Resets planoContaInicial as well as the three texts, keeping state and screen aligned;
     * isValidBeforePrint then reports the missing initial account.
     */
    private void clearPlanoContaInicial() {
        planoContaInicial = null;
        txtPlanoContaDescricaoInicial.clear();
        txtPlanoContaCodigoInicial.clear();
        txtPlanoContaReduzidaInicial.clear();
    }

    /**
     * Mirror of findPlanoContaInicial for the upper bound: an unmatched reduzida keeps the
     * previous planoContaFinal, and the finder path assigns its result directly.
     */
    private void findPlanoContaFinal(String reduzida) {
        if (reduzida != null) {
            try {
                String reduzidaCompleta = ToolString.completaZeros((reduzida.replace(".", "")), 5, true);
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOPlanoConta().getVOClass());
                bc.and().equal("reduzida", reduzidaCompleta);

                PlanoConta planoConta = (PlanoConta) Service.executeSearchUniqueResult(bc);
                if (planoConta != null) {
                    planoContaFinal = planoConta;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            planoContaFinal = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        }
        planoContaFinalToScreen();
    }

    /**
     * Fills description, code and reduzida from planoContaFinal, or clears them all when it is
     * null.
     */
    private void planoContaFinalToScreen() {
        if (planoContaFinal != null) {
            txtPlanoContaDescricaoFinal.setText(planoContaFinal.getDescricao());
            txtPlanoContaCodigoFinal.setText(planoContaFinal.getCodigo());
            txtPlanoContaReduzidaFinal.setText(planoContaFinal.getReduzida());
        } else {
            clearPlanoContaFinal();
        }
    }

    /**
     * Resets planoContaFinal and its three texts together, so isValidBeforePrint reports the
     * missing final account.
     */
    private void clearPlanoContaFinal() {
        planoContaFinal = null;
        txtPlanoContaDescricaoFinal.clear();
        txtPlanoContaCodigoFinal.clear();
        txtPlanoContaReduzidaFinal.clear();
    }

}
