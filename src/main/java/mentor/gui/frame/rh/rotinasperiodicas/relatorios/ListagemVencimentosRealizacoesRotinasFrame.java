/*
 * Swing panel that collects a period range, a date filter and a sort order, and turns them into a
 * periodic-routines listing report through the shared print component. The constructor builds the
 * layout, registers the panel as the PrintReportPanel listener and makes realization date the
 * default filter. isValidBeforePrint refuses to print while either period field is empty. print
 * packs the dates, the company's default report parameters, the filter code and the ordering
 * fragment into a CoreRequestContext. It runs "imprimirListagemRotinasPeriodicas" on the RH
 * listings service and passes the resulting JasperPrint to RelatorioService.export with the
 * requested output option.
 */
package mentor.gui.frame.rh.rotinasperiodicas.relatorios;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemVencimentosRealizacoesRotinasFrame extends JPanel implements PrintReportListener{
    Logger logger = Logger.getLogger(this.getClass());
    private ContatoButtonGroup cbgOrdenacao;
    private ContatoButtonGroup groupMedia;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacao1;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbNome;
    private ContatoRadioButton rdbRealizacao;
    private ContatoRadioButton rdbVencimento;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    public ListagemVencimentosRealizacoesRotinasFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        this.printReportPanel1.setListener(this);
        // This overrides the rdbVencimento selection made in initComponents, so a fresh panel
        // filters by realization date (code 1) while sorting by due date.
        this.rdbRealizacao.setSelected(true);
    }

    private void initComponents(){
        // Two separate groups let one filter radio and one sort radio be selected at the same
        // time. Within each group the choices exclude each other.
        this.groupMedia = new ContatoButtonGroup();
        this.cbgOrdenacao = new ContatoButtonGroup();
        this.printReportPanel1 = new PrintReportPanel();
        this.pnlPeriodo = new ContatoPanel();
        this.txtPeriodoInicial = new ContatoPeriodTextField();
        this.txtPeriodoFinal = new ContatoPeriodTextField();
        this.pnlOrdenacao = new ContatoPanel();
        this.rdbRealizacao = new ContatoRadioButton();
        this.rdbVencimento = new ContatoRadioButton();
        this.pnlOrdenacao1 = new ContatoPanel();
        this.rdbNome = new ContatoRadioButton();
        this.rdbDataVencimento = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only this row receives extra vertical space. With the PAGE_START anchor, the print panel
        // stays at the top of its cell and the form above stays packed together.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.printReportPanel1, gridBagConstraints);

        // The title justification and position values are the TitledBorder constants for CENTER
        // and TOP, so the title sits centered on the top border line.
        this.pnlPeriodo.setBorder(BorderFactory.createTitledBorder(null, "Período", 2, 2));
        this.pnlPeriodo.setMinimumSize(new Dimension(480, 50));
        this.pnlPeriodo.setPreferredSize(new Dimension(480, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.pnlPeriodo.add(this.txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // A 25-pixel left inset separates the end-period field from the start-period field on the
        // same row.
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        this.pnlPeriodo.add(this.txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(this.pnlPeriodo, gridBagConstraints);

        this.pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Filtrar", 2, 2));
        this.pnlOrdenacao.setMinimumSize(new Dimension(250, 100));
        this.pnlOrdenacao.setPreferredSize(new Dimension(250, 80));
        this.groupMedia.add(this.rdbRealizacao);
        this.rdbRealizacao.setText("Data Realização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlOrdenacao.add(this.rdbRealizacao, gridBagConstraints);

        this.groupMedia.add(this.rdbVencimento);
        this.rdbVencimento.setSelected(true);
        this.rdbVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlOrdenacao.add(this.rdbVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlOrdenacao, gridBagConstraints);

        this.pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", 2, 2));
        this.pnlOrdenacao1.setMinimumSize(new Dimension(250, 100));
        this.pnlOrdenacao1.setPreferredSize(new Dimension(250, 80));
        this.cbgOrdenacao.add(this.rdbNome);
        this.rdbNome.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlOrdenacao1.add(this.rdbNome, gridBagConstraints);

        this.cbgOrdenacao.add(this.rdbDataVencimento);
        // Due date is the default sort order, and nothing later in the constructor changes it.
        this.rdbDataVencimento.setSelected(true);
        this.rdbDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        this.pnlOrdenacao1.add(this.rdbDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.pnlOrdenacao1, gridBagConstraints);
    }

    public void print(String name, int op){
        try{
            HashMap parametros = new HashMap();
            // Report parameters start from the logged company's defaults. The empty map created on
            // the line above is replaced before use.
            parametros = (HashMap)CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            CoreRequestContext request = new CoreRequestContext();
            // The start comes from the initial date of the first period field and the end from the
            // final date of the second. Both fields are non-null here only if isValidBeforePrint
            // ran first.
            request.setAttribute("dataInicio", this.txtPeriodoInicial.getInitialDate());
            request.setAttribute("dataFinal", this.txtPeriodoFinal.getFinalDate());
            request.setAttribute("parametros", parametros);
            // The filter is sent as the Integer code from getDataBusca. The ordering is the
            // property-path string from getOrdenacao, or null when no sort radio is selected.
            request.setAttribute("filtro", getDataBusca());
            request.setAttribute("ordenacao", getOrdenacao());

            // The service result is cast to JasperPrint. The op value the print component passed
            // in goes unchanged to export and selects how the report is output.
            JasperPrint jasperPrint = (JasperPrint)CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirListagemRotinasPeriodicas");
            RelatorioService.export(op, jasperPrint);
        }catch (ExceptionService ex){
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatorio: "+ ex.getMessage());
        }
    }

    public boolean isValidBeforePrint(String name){
        // Each empty field shows its own message and gets focus so the user can fill it in.
        // Returning false stops the print.
        if (this.txtPeriodoInicial.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo Inicial");
            this.txtPeriodoInicial.requestFocus();
            return false;
        }
        // The start field is checked first, so when both are empty only the start-period message
        // appears.
        if (this.txtPeriodoFinal.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe o periodo Final");
            this.txtPeriodoFinal.requestFocus();
            return false;
        }
        return true;
    }

    // 1 filters by realization date, 2 by due date
    private Integer getDataBusca(){
        // Anything other than rdbRealizacao being selected, including no selection at all, yields
        // code 2.
        if (this.rdbRealizacao.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Each returned path is padded with a space on both sides. The method returns null only if
     * neither sort radio is selected, which the default selection in initComponents otherwise
     * prevents.
     */
    private String getOrdenacao(){
        if (this.rdbNome.isSelected()) {
            return " item.pessoa.nome ";
        }else if (this.rdbDataVencimento.isSelected()) {
            return " item.dataVencimento ";
        }
        return null;
    }
}
