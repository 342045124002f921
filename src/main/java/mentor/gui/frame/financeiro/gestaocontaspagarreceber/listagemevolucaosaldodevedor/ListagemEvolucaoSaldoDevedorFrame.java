/*
 * Swing panel that collects filters for a listing of how a debt balance evolves, checks them, and
 * asks the financial listings service for a JasperReports print, which it then exports. The
 * constructor builds the grid layout first and then wires in the print panel, the DAOs and the
 * visibility links. The print panel reaches this class through the PrintReportListener callbacks.
 * isValidBeforePrint checks the same fields that print later reads into a CoreRequestContext.
 * Optional filters (company range, collection wallet range, due date range) count only when their
 * checkbox is ticked; base date and limit date are always required.
 */
package mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.listagensFinanceiro.ServiceListagensFinanceiro;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemEvolucaoSaldoDevedorFrame extends JPanel implements PrintReportListener {

    /**
     * Order matters: setPropriets uses the components that initComponents creates, so swapping
     * these two calls would hit null fields.
     */
    public ListagemEvolucaoSaldoDevedorFrame() {
        initComponents();
        setPropriets();
        initRadios();
    }

    /**
     * Used only in print, to log service failures before the error dialog is shown.
     */
    private Logger logger = Logger.getLogger(this
            .getClass());
    private ContatoButtonGroup GrupoTipoRelatorio;
    private ContatoButtonGroup GrupoTipoTitulo;
    private ContatoCheckBox chkCarteira;
    private ContatoCheckBox chkDataVencimento;
    private ContatoCheckBox chkEmpresa;
    /**
     * Supplies the report's closing text, sent as the FECHO attribute.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    /**
     * Range finder for the collection wallet filter; it is shown only while chkCarteira is ticked,
     * and its start and end identifiers feed ID_CART_COB_INICIAL and ID_CART_COB_FINAL.
     */
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDataVencimento;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlFiltrarEmpresa;
    /**
     * Despite its name, this panel holds the collection wallet checkbox, not a company checkbox.
     */
    private ContatoPanel pnlFiltrarEmpresa1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataBase;
    private ContatoDateTextField txtDataLimite;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;

    /**
     * Stacks everything in column 0 of the GridBagLayout. From row 0 down: base date label and
     * field, limit label and field, due-date checkbox (4), due-date panel (5), wallet checkbox
     * (6), wallet finder (7), company checkbox (9), company finder (10), closing text (13), print
     * panel (14). Rows 8, 11 and 12 are empty and collapse to nothing.
     */
    private void initComponents() {
        GrupoTipoTitulo = new ContatoButtonGroup();
        GrupoTipoRelatorio = new ContatoButtonGroup();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkDataVencimento = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        txtDataVencimentoFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoLabel5 = new ContatoLabel();
        txtDataBase = new ContatoDateTextField();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa1 = new ContatoPanel();
        chkCarteira = new ContatoCheckBox();
        contatoLabel6 = new ContatoLabel();
        txtDataLimite = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        // An empty titled border gives the checkbox a plain frame with no caption.
        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(250, 30));
        chkDataVencimento.setText("Filtrar por Data de Vencimento");
        pnlFiltrarDataVencimento.add(chkDataVencimento, new GridBagConstraints());

        // A new constraints object is made for each component, so settings such as insets or
        // anchor never carry over from the previous add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(250, 30));
        chkEmpresa.setText("Filtrar por Empresa                 ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 1.0 and a NORTHWEST anchor, the checkbox hugs the left edge of its
        // 250-pixel panel instead of sitting centred.
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataVencimento.setMinimumSize(new Dimension(250, 60));
        pnlDataVencimento.setPreferredSize(new Dimension(250, 60));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The date fields are pinned to row 1. The labels below use default relative constraints,
        // so they fill the cells before the fields.
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataVencimento.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlDataVencimento.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this component has vertical weight, so any extra height goes to the print panel's
        // row. The NORTH anchor keeps the panel at the top of that space.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel5.setText("Data Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        add(txtDataBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlFiltrarEmpresa1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new Dimension(250, 30));
        chkCarteira.setText("Filtrar por Carteira Cobrança                 ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa1, gridBagConstraints);

        contatoLabel6.setText("Data Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        add(txtDataLimite, gridBagConstraints);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure: it shows a message, moves
     * focus to the faulty field and returns false. The name argument is ignored.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataBase.getDate() == null) {
            DialogsHelper.showInfo("Data Base é obrigatório.");
            txtDataBase.requestFocus();
            return false;
        }
        if (txtDataLimite.getDate() == null) {
            DialogsHelper.showInfo("Data Limite é obrigatório.");
            txtDataLimite.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, base 10 March with limit 10
        // March is accepted, but a limit of 5 March is rejected.
        if (txtDataLimite.getDate().before(txtDataBase.getDate())) {
            DialogsHelper.showInfo("Data Limite deve ser maior que a data base.");
            txtDataLimite.requestFocus();
            return false;
        }
        // Range checks run only for ticked filters. No dialog is raised here; the method just
        // moves focus and returns false.
        if (chkEmpresa.isSelected() && !pnlEmpresa.isValidInfo()) {
            pnlEmpresa.requestFocus();
            return false;
        }
        if (chkCarteira.isSelected() && !pnlCarteiraCobranca.isValidInfo()) {
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Due dates are checked only when that filter is on. These errors use
        // ContatoDialogsHelper.showError, while the base and limit checks above use
        // DialogsHelper.showInfo.
        if (chkDataVencimento.isSelected()) {
            if (txtDataVencimentoInicial.getDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Vencimento Inicial.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }
            if (txtDataVencimentoFinal.getDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
            // The same strict comparison lets a one-day range through, with start and end on the
            // same date. On failure, focus goes to the initial date, not the final one.
            if (txtDataVencimentoFinal.getDate().before(txtDataVencimentoInicial.getDate())) {
                ContatoDialogsHelper.showError("Data de Vencimento Inicial não pode ser maior que a Data de Vencimento Final.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void initRadios() {
    }

    /**
     * Registers this panel as the print panel's listener and gives each range finder the DAO it
     * searches. Each checkbox then shows or hides its matching panel, so unticked filters are
     * hidden.
     */
    private void setPropriets() {
        printReportPanel1.setListener(this);
        // Stores the numeric client property ACCESS on the panel; no shown code here reads it
        // back.
        this.putClientProperty("ACCESS", -10);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        chkEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkCarteira.addComponentToControlVisibility(pnlCarteiraCobranca);
        chkDataVencimento.addComponentToControlVisibility(pnlDataVencimento);
    }

    /**
     * Copies the filters into a request context and fills the default report parameters. It then
     * runs the financial listing and hands the resulting print to RelatorioService.export, with op
     * choosing the output.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            // Filter switches are sent as integers from isSelectedFlag, separate from the ranges,
            // so the service can tell when a filter is off.
            requestContext.setAttribute("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            // When a filter is unticked, its bounds are sent as null rather than whatever the
            // hidden finder still holds. This keeps stale ranges out of the query.
            requestContext.setAttribute("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoInicial() : null);
            requestContext.setAttribute("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoFinal() : null);
            requestContext.setAttribute("FILTRAR_CART_COBRANCA", chkCarteira.isSelectedFlag().intValue());
            requestContext.setAttribute("ID_CART_COB_INICIAL", chkCarteira.isSelected() ? pnlCarteiraCobranca.getIdentificadorCodigoInicial() : null);
            requestContext.setAttribute("ID_CART_COB_FINAL", chkCarteira.isSelected() ? pnlCarteiraCobranca.getIdentificadorCodigoFinal() : null);
            requestContext.setAttribute("FILTRAR_DATA_VENCIMENTO", chkDataVencimento.isSelectedFlag().intValue());
            // The base and limit dates go in without a null check here; print depends on the
            // earlier validation having rejected empty dates.
            requestContext.setAttribute("DATA_BASE", txtDataBase.getDate());
            requestContext.setAttribute("DATA_LIMITE", txtDataLimite.getDate());
            requestContext.setAttribute("DATA_VENCIMENTO_INICIAL", chkDataVencimento.isSelected() ? txtDataVencimentoInicial.getDate() : null);
            requestContext.setAttribute("DATA_VENCIMENTO_FINAL", chkDataVencimento.isSelected() ? txtDataVencimentoFinal.getDate() : null);
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());


            // The same map instance is stored in the request and passed to the report-options
            // service. Any entries setarParametrosRelatorio adds to it, keyed by the selected menu
            // node, are therefore visible to the listing.
            Map parametros = RelatorioService.getDefaultParams(null);
            requestContext.setAttribute("HASH_PARAMETROS", parametros);
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().setAttribute("params", parametros)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // The listings service returns Object, cast here to JasperPrint; the operation
            // constant picks the debt-balance evolution listing.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFinanceiro().execute(requestContext, ServiceListagensFinanceiro.GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR);
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. It is logged and the user sees a generic failure
            // message. Other exceptions propagate to the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }
}
