/*
 * Prints the formulation report for one or more made-to-order production service orders, limited
 * to a range of order numbers. The constructor checks which screen the main window is showing and
 * keeps that screen's current object, either a service order or a production planning.
 * isValidBeforePrint checks that one of them was captured and that the number range is filled in
 * and ordered. print then builds the parameter map, sending one order id or every order id linked
 * to the planning as a comma-separated string, passes the map to the report options service, and
 * exports the report from a fixed .jasper path.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;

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
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualOPSobEncFormFrame extends JPanel implements PrintReportListener {

    /**
     * Set only when the body panel shows OrdemServicoProdSobEncFrame; otherwise it stays null.
     */
    private OrdemServicoProdSobEnc ordem;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Set only when the body panel shows PlanejamentoProducaoSobEncFrame; when present, print uses
     * it instead of ordem.
     */
    private PlanejamentoProdSobEnc planejamento;

    public IndividualOPSobEncFormFrame() {
        initComponents();
        // Registers this panel as the listener, so the print panel's actions reach print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        // The defaults 0 and 999 let the range checks in isValidBeforePrint pass without any user
        // input.
        txtNrOrdemInicial.setShort((short) 0);
        txtNrOrdemFinal.setShort((short) 999);
        // The checks are exclusive, so at most one of ordem and planejamento is set; for any other
        // screen both stay null and isValidBeforePrint rejects the print.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdSobEncFrame) {
            ordem = (OrdemServicoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent())
                    .getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoSobEncFrame) {
            planejamento = (PlanejamentoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent())
                    .getCurrentObject();
        }
    }

    @Override
    public void print(String reportName, int typeExportation) {
        try {
            HashMap h = new HashMap();
            // A planning takes precedence over a single order when building ID_ORDEM_SERVICO.
            if (planejamento != null) {
                List os = getOsFromPlanejamento(planejamento);
                // A planning with no linked orders shows an error and returns before anything is
                // exported.
                if (os.isEmpty()) {
                    DialogsHelper.showError("Nenhuma Ordem de Serviço vinculada ao planejamento.");
                    return;
                }
                // Linked orders with ids 5, 7 and 9 give the string "5,7,9".
                h.put("ID_ORDEM_SERVICO", toString(os));
            } else {
                // The single-order case also sends a String, so the report gets the same parameter
                // type in both branches.
                h.put("ID_ORDEM_SERVICO", ordem.getIdentificador().toString());
            }
            // The bounds go in as Short values read from the fields, which isValidBeforePrint has
            // already checked are present.
            h.put("NUMERO_ORDEM_INICIAL", txtNrOrdemInicial.getShort());
            h.put("NUMERO_ORDEM_FINAL", txtNrOrdemFinal.getShort());
            // The same map h and the selected menu node go to the options service before the
            // export, so anything it puts into h reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), h, typeExportation);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the path from the report root plus fixed subfolders, with File.separator between each
     * part.
     */
    private String getReport() {

        StringBuilder builder = new StringBuilder();
        // Initialises CoreReportUtil with the logged company before getPathReports is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());

        builder.append(CoreReportUtil.getPathReports());
        builder.append(File.separator);
        builder.append("manufatura");
        builder.append(File.separator);
        builder.append("sobencomenda");
        builder.append(File.separator);
        builder.append("ossobencomenda");
        builder.append(File.separator);
        builder.append("individualformulacao");
        builder.append(File.separator);
        builder.append("OUTROS_SUBDIVISAO_OS_PROD_SOB_ENCO_FORM.jasper");

        return builder.toString();
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Needs either a captured order or a captured planning.
        if (this.ordem == null && planejamento == null) {
            DialogsHelper.showError("Selecione uma Ordem de Serviço.");
            return false;
        }
        if (txtNrOrdemInicial.getShort() == null) {
            DialogsHelper.showError("Informe o número de Ordem Inicial.");
            return false;
        }
        if (txtNrOrdemFinal.getShort() == null) {
            DialogsHelper.showError("Informe o número de Ordem Final.");
            return false;
        }
        // Equal bounds are allowed: 5 to 5 passes, while 6 to 5 is rejected.
        if (txtNrOrdemInicial.getShort() > txtNrOrdemFinal.getShort()) {
            DialogsHelper.showError("Número de Ordem Final deve ser maior ou igual ao inicial.");
            return false;
        }
        return true;
    }

    /**
     * Flattens each planning item's order links into one list, in item order, and keeps duplicates
     * when two links point to the same order.
     */
    private List getOsFromPlanejamento(PlanejamentoProdSobEnc planejamento) {
        List<OrdemServicoProdSobEnc> os = new ArrayList();
        for (ItemPlanejamentoProdSobEnc o1 : planejamento.getItemplanProdSobEnc()) {
            for (ItemPlanProducaoOSSobEnc o2 : o1.getItemPlanProducaoOS()) {
                os.add(o2.getOrdemServicoProdSobEnc());
            }
        }
        return os;
    }

    /**
     * Joins the identifiers with commas and no spaces; the start flag keeps a comma off the front
     * of the first entry.
     */
    private String toString(List<OrdemServicoProdSobEnc> ListOs) {
        String result = "";
        boolean start = true;
        if (ListOs.size() > 1) {
            for (OrdemServicoProdSobEnc os : ListOs) {
                if (start) {
                    result += os.getIdentificador().toString();
                    start = false;
                    continue;
                }
                result += "," + os.getIdentificador().toString();
            }
        } else {
            // The single-element path returns the identifier alone, for example "12".
            result = ListOs.get(0).getIdentificador().toString();
        }
        return result;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The closing-text component goes at row 4 of the outer grid, the range panel at row 3 and
        // the print panel at row 7.
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNrOrdemInicial = new ContatoShortTextField();
        txtNrOrdemFinal = new ContatoShortTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Nr. Ordem Inicial");
        // The labels sit on row 0 of the inner panel, with each text field on row 1 directly under
        // its label.
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Nr. Ordem Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtNrOrdemInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrOrdemFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoShortTextField txtNrOrdemFinal;
    private ContatoShortTextField txtNrOrdemInicial;
    // End of variables declaration//GEN-END:variables
}
