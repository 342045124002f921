/*
 * Panel that prints one individual commission report per representative for the calculation open
 * in the main frame. When it is built, it reads the items of the current
 * ApuracaoComissaoCupomFiscal and keeps only those with sales greater than zero. Each kept item is
 * wrapped in a map holding the item and a print flag, and these maps are loaded into the table.
 * When PrintReportPanel calls back print, the panel walks those maps. For every flagged row it
 * fills a fresh parameter map from the report-options service, adds the representative's figures
 * and exports the compiled Jasper report.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;

import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.ApuracaoComissaoCupomFiscalFrame;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model.RelatoriosRepresentanteColumnModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model.RelatoriosRepresentanteTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioApuracaoPorRepresentante extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(RelatorioApuracaoPorRepresentante.class);

    private PrintReportPanel prpImpressaoRelatorio;
    private JScrollPane scrollItensRepresentante;
    private ContatoTable tblItensRepresentante;

    /**
     * Order matters: components must exist before the table model is set, and rows are added only
     * after initTable has installed the representative models.
     */
    public RelatorioApuracaoPorRepresentante() {
        initComponents();
        initFrame();
        initTable();
        initValues();
        initListeners();
    }

    private void initComponents() {

        prpImpressaoRelatorio = new PrintReportPanel();
        scrollItensRepresentante = new JScrollPane();
        tblItensRepresentante = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(prpImpressaoRelatorio, gridBagConstraints);

        // Placeholder model with generic headers; initTable replaces it before any data is loaded.
        tblItensRepresentante.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollItensRepresentante.setViewportView(tblItensRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollItensRepresentante, gridBagConstraints);
    }

    private void initFrame() {

    }

    private void initTable() {
        tblItensRepresentante.setModel(new RelatoriosRepresentanteTableModel(new ArrayList()));
        tblItensRepresentante.setColumnModel(new RelatoriosRepresentanteColumnModel());
        tblItensRepresentante.setReadWrite();
    }

    private void initValues() {
        // recupera o frame principal que esta em edicao
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());

        if (basePanel instanceof ApuracaoComissaoCupomFiscalFrame) {
            ApuracaoComissaoCupomFiscalFrame frame = (ApuracaoComissaoCupomFiscalFrame) basePanel;

            // valida se atualmente esta em edicao um documento
            if (frame.getCurrentObject() != null) {
                ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) frame.getCurrentObject();
                tblItensRepresentante.addRows(buildObjects(vo.getItensApuracaoComissaoCupomFiscal()), false);
            }
        }
    }

    /**
     * Keeps only non-null items with totalVendasPeriodo above zero. For example, items with sales
     * of 0 and 150 give a single row, for the 150 item. Each row starts flagged for printing. The
     * keys vo and gerar must match those read back in print.
     */
    private List<HashMap> buildObjects(List<ItemApuracaoComissaoCupomFiscal> itensApuracaoComissaoCupomFiscal) {
        List<HashMap> ret = new ArrayList<HashMap>();

        for (ItemApuracaoComissaoCupomFiscal item : itensApuracaoComissaoCupomFiscal) {
            if ((item != null) && (item.getTotalVendasPeriodo() > 0)) {
                HashMap itemTable = new HashMap();
                itemTable.put("vo", item);
                itemTable.put("gerar", Boolean.TRUE);
                ret.add(itemTable);
            }
        }

        return ret;
    }

    private void initListeners() {
        this.prpImpressaoRelatorio.setListener(this);
    }

    /**
     * Reports path is read only after CoreReportUtil is initialised for the logged-in company. The
     * file sits under cupom, then apuracaocomissao, joined with the platform separator.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append("cupom").append(File.separator).append("apuracaocomissao").append(File.separator).append("INDIVIDUAL_APURACAO_COMISSAO_CUPOM_FISCAL_CUPONS.jasper").toString();
    }

    /**
     * Adds the representative's id, name, period dates, gross sales, percentage and commission to
     * the map. These keys overwrite any same-named keys already put there by the report-options
     * service.
     */
    private HashMap buildParameters(HashMap parameters, ItemApuracaoComissaoCupomFiscal item) {
        parameters.put("identificadorRepresentante", item.getRepresentante().getIdentificador());
        parameters.put("nomeRepresentante", item.getRepresentante().getPessoa().getNome());
        parameters.put("dataInicial", item.getApuracaoComissaoCupomFiscal().getDataInicial());
        parameters.put("dataFinal", item.getApuracaoComissaoCupomFiscal().getDataFinal());
        parameters.put("valorBruto", item.getTotalVendasPeriodo());
        parameters.put("percComissao", item.getPercComissao());
        parameters.put("valorComissao", item.getValorComissao());

        return parameters;
    }

    @Override
    public void print(String name, int op) {

        try {
            // One report is exported per flagged row, each with its own parameter map, so values
            // from one representative do not carry over to the next.
            for (HashMap map : ((List<HashMap>) tblItensRepresentante.getObjects())) {

                ItemApuracaoComissaoCupomFiscal item = (ItemApuracaoComissaoCupomFiscal) map.get("vo");
                Boolean gerar = (Boolean) map.get("gerar");

                if (gerar) {
                    HashMap parameters = new HashMap<>();
                    // The service fills the shared report options for the currently selected menu
                    // node before the item-specific values are added.
                    ServiceFactory.getServiceOpcoesRelatorio()
                            .execute(CoreRequestContext.newInstance().setAttribute("params", parameters).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

                    RelatorioService.exportHibernate(getReport(), buildParameters(parameters, item), op);
                }
            }
        } catch (ExceptionService ex) {
            // A service failure ends the whole loop, so rows after the failing one are not
            // exported. The error is logged and shown once.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // No checks are made before printing; rows and flags are read only inside print.
        return true;
    }
}
