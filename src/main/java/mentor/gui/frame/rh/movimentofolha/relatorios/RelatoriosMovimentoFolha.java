/*
 * Gives a payroll-movement screen a panel for printing two reports about the movement currently
 * being edited: a pay envelope and a payroll listing. Two checkboxes choose the reports, a
 * closing-text subpanel feeds the listing, and a print panel calls back into this class. When
 * printing, the class reads the current MovimentoFolha from the main frame's body panel. For each
 * ticked report it fills a CoreRequestContext with filters for one employee, one pay period, one
 * calculation type and the logged-in company, then hands the context to the movement service.
 * Validation only checks that at least one checkbox is ticked.
 */
package mentor.gui.frame.rh.movimentofolha.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class RelatoriosMovimentoFolha extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Log4j logger, used only by the payroll-listing path; print logs through java.util.logging
     * instead.
     */
    private Logger logger = Logger.getLogger(RelatoriosMovimentoFolha.class);
    /**
     * Menu node that was selected when the panel was built, taken from the MenuDispatcher.
     */
    private Nodo nodo;

    /**
     * Creates new form RelatoriosMovimentoFolha
     */
    public RelatoriosMovimentoFolha() {
        // Components must exist before the listener is registered on printReportPanel1 on the next
        // line.
        initComponents();
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }


    /**
     * Builds a single-column grid: the report checkboxes at row 1, the closing-text subpanel at
     * row 2 and the print panel at row 3.
     */
    private void initComponents() {
        // The checkboxes are never added to this group, so they are not mutually exclusive and
        // both reports can be chosen in one print.
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlOrdenacao1 = new ContatoPanel();
        chcEnvelopePagamento = new ContatoCheckBox();
        chcTipoFolha = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        // Title justification 2 and position 2 are the TitledBorder CENTER and TOP constants.
        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "RELÁTORIOS", 2, 2));
        pnlOrdenacao1.setMinimumSize(new Dimension(400, 50));
        pnlOrdenacao1.setPreferredSize(new Dimension(200, 80));

        chcEnvelopePagamento.setText("ENVELOPE DE PAGAMENTO");
        // Default constraints put the envelope checkbox in the next relative cell, which is row 0
        // of the inner panel, above the listing checkbox placed at row 1.
        pnlOrdenacao1.add(chcEnvelopePagamento, new GridBagConstraints());

        chcTipoFolha.setText("FOLHA DE PAGAMENTO");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(chcTipoFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        add(pnlOrdenacao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    /**
     * Runs the selected reports in a fixed order, envelope first. An ExceptionService from the
     * envelope is caught here, so a failed envelope also skips the listing. The listing catches
     * its own errors and never reaches this catch.
     */
    @Override
    public void print(String name, int op) {
        try {
            // Expects the body content to be a BasePanel whose current object is a MovimentoFolha;
            // anything else fails the cast with a ClassCastException, which this catch does not
            // handle.
            MovimentoFolha vo = (MovimentoFolha) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (chcEnvelopePagamento.isSelected()) {
                getEnvelopeIndividual(vo, op);
            }
            if(chcTipoFolha.isSelected()) {
                getTipoFolhaIndividual(vo, op);
            }
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(RelatoriosMovimentoFolha.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + ex.getMessage());
        }
    }


    /**
     * Ignores the report name. Returns false, after showing an error, only when neither checkbox
     * is ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (!chcEnvelopePagamento.isSelected() && !chcTipoFolha.isSelected()) {
            DialogsHelper.showError("Selecione um Relátorio.");
            return false;
        }
        return true;
    }

    /**
     * Narrows the envelope report to one movement. The start and end date ranges are both pinned
     * to the opening period's start and final dates, and the initial and final employee are the
     * same id, e.g. 42 gives 42..42. A null employee leaves both bounds null. The cost-centre
     * filter is off (0). The JasperPrint returned under "getEnvelopePagamento" is passed to
     * RelatorioService.export with the caller's op.
     */
    private void getEnvelopeIndividual(MovimentoFolha vo, int op) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        Colaborador c = vo.getColaborador();
        r.setAttribute("filtrarData", 1);
        r.setAttribute("dataInicialInicioPeriodo", vo.getAberturaPeriodo().getDataInicio());
        r.setAttribute("dataFinalInicioPeriodo", vo.getAberturaPeriodo().getDataFinal());
        r.setAttribute("dataInicialFinalPeriodo", vo.getAberturaPeriodo().getDataInicio());
        r.setAttribute("dataFinalFinalPeriodo", vo.getAberturaPeriodo().getDataFinal());
        r.setAttribute("filtrarColaborador", 1);
        // The null check keeps a movement without an employee from failing here.
        r.setAttribute("colaboradorInicial", c != null ? c.getIdentificador().intValue() : null);
        r.setAttribute("colaboradorFinal", c != null ? c.getIdentificador().intValue() : null);
        r.setAttribute("tipoColaborador", null);
        r.setAttribute("TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getIdentificador().intValue());
        r.setAttribute("DESCRICAO_TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getDescricao());
        r.setAttribute("op", op);
        r.setAttribute("filtrarCentroCusto", 0);
        r.setAttribute("centroCustoInicial", null);
        r.setAttribute("centroCustoFinal", null);
        r.setAttribute("numeroCopias", 1);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        // Replaces the null tipoColaborador set above with the employee's type id; it dereferences
        // the employee again, this time without the null check.
        r.setAttribute("tipoColaborador", vo.getColaborador().getTipoColaborador().getIdentificador().intValue());
        r.setAttribute("folhaInteira", 1);
        ServiceFactory.getMovimentoFolhaService().execute(r, "getEnvelopePagamento");
        JasperPrint jp = (JasperPrint) ServiceFactory.getMovimentoFolhaService().execute(r, "getEnvelopePagamento");
        RelatorioService.export(op, jp);
    }

    /**
     * Builds the parameters for the payroll listing ("gerarListagemFolhaPagamento") for the same
     * employee, period, calculation type and logged-in company as the envelope. It also adds the
     * closing text from the subpanel and the option op under the key "opcao". Errors are logged
     * and shown here rather than thrown, so print carries on normally.
     */
    private void getTipoFolhaIndividual(MovimentoFolha vo, int op) {
        try {
            CoreRequestContext parametros = new CoreRequestContext();
            Colaborador c = vo.getColaborador();
            parametros.setAttribute("filtrarData", 1);
            parametros.setAttribute("dataInicialInicioPeriodo", vo.getAberturaPeriodo().getDataInicio());
            parametros.setAttribute("dataFinalInicioPeriodo", vo.getAberturaPeriodo().getDataFinal());
            parametros.setAttribute("dataInicialFinalPeriodo", vo.getAberturaPeriodo().getDataInicio());
            parametros.setAttribute("dataFinalFinalPeriodo", vo.getAberturaPeriodo().getDataFinal());
            parametros.setAttribute("filtrarColaborador", 1);
            // Unlike the envelope path, the employee is dereferenced directly, so this path needs
            // the movement to have an employee.
            parametros.setAttribute("colaboradorInicial", c.getIdentificador().intValue());
            parametros.setAttribute("colaboradorFinal", c.getIdentificador().intValue());
            parametros.setAttribute("filtrarCentroCusto", 0);
            parametros.setAttribute("centroCustoInicial", 0);
            // With filtrarCentroCusto 0 the filter is off, but the bounds still span 0 to 9999999.
            parametros.setAttribute("centroCustoFinal", 9999999);
            parametros.setAttribute("centroCustoInicialDescricao", null);
            parametros.setAttribute("centroCustoFinalDescricao", null);
            parametros.setAttribute("exibirBaseCalculo", 1);
            parametros.setAttribute("TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getIdentificador().intValue());
            parametros.setAttribute("tipoFolhaDesc", getDescricaoTipoFolha(vo.getAberturaPeriodo().getTipoCalculo().getDescricao()));
            parametros.setAttribute("ordenacao", 0);
            parametros.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            parametros.setAttribute("opcao", op);
            // The company range is the logged-in company's id at both ends, so only that company
            // is listed.
            parametros.setAttribute("empresaInicial", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parametros.setAttribute("empresaFinal", StaticObjects.getLogedEmpresa().getIdentificador().intValue());

            ServiceFactory.getMovimentoFolhaService().execute(parametros, "gerarListagemFolhaPagamento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + ex.getMessage());
        }
    }

    /**
     * Substitutes "NENHUM" when the calculation type has no description; any other value is
     * returned unchanged.
     */
    private String getDescricaoTipoFolha(String descricao) {
        if (descricao == null) {
            return "NENHUM";
        }
        return descricao;
    }

    // Variables declaration - do not modify
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Its selection is read by isValidBeforePrint and print to decide whether the envelope is
     * generated.
     */
    private ContatoCheckBox chcEnvelopePagamento;
    private ContatoCheckBox chcTipoFolha;
    /**
     * Its getResult() becomes the "fecho" parameter of the payroll listing.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlOrdenacao1;
    private PrintReportPanel printReportPanel1;
    // End of variables declaration
}
