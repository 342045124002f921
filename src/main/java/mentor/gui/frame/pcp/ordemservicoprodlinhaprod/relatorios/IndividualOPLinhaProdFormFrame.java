/*
 * Lets the user print the formulation report for one production-line service order, or for every
 * order linked to a production planning, limited to a SubOS range and two display options. The
 * constructor picks up the order or the planning from whichever of those two screens is showing in
 * the main window. When the print panel fires, isValidBeforePrint runs the checks first and then
 * print is called. print fills one parameter map that goes to the report-options service and then
 * to a SQL-backed export of a fixed report file. A planning is turned into a comma-joined list of
 * order ids through getOsFromPlanejamento and toString.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualOPLinhaProdFormFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Set once in the constructor from the current screen. The if/else-if there sets at most one
     * of this and planejamento. print uses planejamento when it is set and falls back to this
     * order otherwise.
     */
    private OrdemServicoProdLinhaProd ordem;
    private PlanejamentoProdLinhaProd planejamento;

    private ContatoCheckBox chkExibirLinhaSeparadora;
    private ContatoCheckBox chkExibirModFichaTec;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoShortTextField txtSubOSFinal;
    private ContatoShortTextField txtSubOSInicial;

    public IndividualOPLinhaProdFormFrame() {
        initComponents();
        printReportPanel1.setListener(this);

        // The order screen is tested before the planning screen. If the content is neither, both
        // fields stay null and isValidBeforePrint refuses to print.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdLinhaProdFrame) {
            ordem = (OrdemServicoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoLinProdFrame) {
            planejamento = (PlanejamentoProdLinhaProd) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }

        // The default range is 0 to 999, which the user can narrow. Both ends must stay filled,
        // and the start must not be above the end, to pass validation.
        txtSubOSInicial.setShort((short) 0);
        txtSubOSFinal.setShort((short) 999);
    }

    private void initComponents() {
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSubOSInicial = new ContatoShortTextField();
        txtSubOSFinal = new ContatoShortTextField();
        chkExibirModFichaTec = new ContatoCheckBox();
        chkExibirLinhaSeparadora = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Rows 2, 4, 5, 6 and 7 are used with gaps. GridBagLayout gives rows without components no
        // height, so the SubOS fields, the two checkboxes, the closing block and the print panel
        // stack in that order.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("SubOS Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("SubOS Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The constraints put both text fields at gridy 1, under the two labels.
        contatoPanel1.add(txtSubOSInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSubOSFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

        chkExibirModFichaTec.setText("Exibir Modelo de Ficha Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkExibirModFichaTec, gridBagConstraints);

        chkExibirLinhaSeparadora.setText("Exibir linha Separadora Itens Formulação\\ Modelo Fic. Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 13, 0);
        add(chkExibirLinhaSeparadora, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // A single raw map is used throughout print. It is filled here, handed to the
            // report-options service and then passed to the export.
            HashMap h = new HashMap();
            if (planejamento != null) {
                List os = this.getOsFromPlanejamento(planejamento);
                // An empty list stops here with a message. This also keeps toString from reading
                // the first element of an empty list.
                if (os.isEmpty()) {
                    DialogsHelper.showError("Nenhuma Ordem de Serviço vinculada ao planejamento.");
                    return;
                }
                // Several orders become one comma-joined id string, for example orders 10, 11 and
                // 12 give "10,11,12". A single order gives just "10".
                h.put("ID_ORDEM_SERVICO", toString(os));
            } else {
                // This branch is reached only when planejamento is null, so validation has already
                // required ordem to be set.
                h.put("ID_ORDEM_SERVICO", ordem.getIdentificador().toString());
            }
            h.put("SUBOS_INICIAL", txtSubOSInicial.getShort());
            h.put("SUBOS_FINAL", txtSubOSFinal.getShort());
            h.put("EXIBIR_MOD_FICHA_TEC", chkExibirModFichaTec.isSelectedFlag());
            h.put("EXIBIR_LINHA_SEPARADORA", chkExibirLinhaSeparadora.isSelectedFlag());
            // Runs with the selected menu node after all values are in h and before the export.
            // Any entries the service adds to the same map therefore reach the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The report queries the database itself, using the parameters in h, so no data list
            // is passed here.
            RelatorioService.exportSQL(
                    getReport(),
                    h,
                    op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. The user gets a generic message and the details go
            // to the log.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if ((ordem == null) && (planejamento == null)) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        if (txtSubOSInicial.getShort() == null) {
            DialogsHelper.showError("SubOS Inicial é obrigatório.");
            txtSubOSInicial.requestFocus();
            return false;
        }
        if (txtSubOSFinal.getShort() == null) {
            DialogsHelper.showError("SubOS Final é obrigatório.");
            txtSubOSFinal.requestFocus();
            return false;
        }
        // Both values are unboxed here. The null checks above return first, so neither is null at
        // this point. For example, a range of 5 to 3 fails and focus moves to the final field.
        if (txtSubOSInicial.getShort() > txtSubOSFinal.getShort()) {
            DialogsHelper.showError("SubOS Inicial não pode ser maior que a SubOS Final.");
            txtSubOSFinal.requestFocus();
            return false;
        }
        return true;
    }

    private String getReport() {
        StringBuilder builder = new StringBuilder();
        // The report helper is set up for the logged company before the base path is read. The
        // result is
        // base/manufatura/linhaproducao/oslinhaproducao/individualformulacao/OUTROS_FORMULACAO_OS_LINHA_PRODUCAO.jasper,
        // joined with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports())
                .append(File.separator)
                .append("manufatura")
                .append(File.separator)
                .append("linhaproducao")
                .append(File.separator)
                .append("oslinhaproducao")
                .append(File.separator)
                .append("individualformulacao")
                .append(File.separator)
                .append("OUTROS_FORMULACAO_OS_LINHA_PRODUCAO.jasper").toString();
    }

    /**
     * Walks every planning item and each of its order links, keeping the non-null orders in that
     * order. Duplicates are not removed, so an order linked from two items is listed twice and
     * appears twice in the joined id string.
     */
    private List getOsFromPlanejamento(PlanejamentoProdLinhaProd planejamento) {
        List<OrdemServicoProdLinhaProd> os = new ArrayList<OrdemServicoProdLinhaProd>();
        for (ItemPlanejamentoProdLinProd o1 : planejamento.getItemplanProdLinProd()) {
            for (ItemPlanProducaoOSLinProd o2 : o1.getItemPlanProducaoOS()) {
                if (o2.getOrdemServicoProdLinProd() != null) {
                    os.add(o2.getOrdemServicoProdLinProd());
                }
            }
        }
        return os;
    }

    // Joins the identifiers of the orders, separated by commas
    private String toString(List<OrdemServicoProdLinhaProd> ListOs) {
        String result = "";
        boolean start = true;
        // A size above one takes the join loop. Otherwise the first element is read directly,
        // which needs at least one order.
        if (ListOs.size() > 1) {
            for (OrdemServicoProdLinhaProd os : ListOs) {
                // The flag puts a comma only before the second and later ids, so the string has no
                // leading comma.
                if (start) {
                    result += os.getIdentificador().toString();
                    start = false;
                } else {
                    result += "," + os.getIdentificador().toString();
                }
            }
        } else {
            result = ListOs.get(0).getIdentificador().toString();
        }

        return result;
    }
}
