/*
 * Prints the average-values report for a thirteenth-salary calculation, using the record open in
 * the main frame's body panel. The embedded print panel calls back into this listener.
 * isValidBeforePrint first checks that a record is loaded. Then print fills the company's default
 * report parameters, adds a title chosen by calculation type, and has the RH listings service
 * build a JasperPrint, which RelatorioService exports for the chosen option.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.relatorio;

import com.touchcomp.basementor.model.vo.Ano13oSalario;

import contato.dialog.DialogsHelperFrame;
import contato.swing.ContatoButtonGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemMediaDecSalarioFrame extends JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(ListagemMediaDecSalarioFrame.class);
    // Variables declaration - do not modify
    private ContatoButtonGroup groupTipo;
    private PrintReportPanel printReportPanel1;
    private SearchEntityBIFrame searchEntityBIFrame1;
    // End of variables declaration

    public ListagemMediaDecSalarioFrame() {
        initComponents();
        // Registered after initComponents, since the print panel does not exist before then.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        searchEntityBIFrame1 = new SearchEntityBIFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Assumes the body content is a BasePanel holding an Ano13oSalario; isValidBeforePrint
            // has already rejected a null record.
            Ano13oSalario vo = (Ano13oSalario) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // TITULO comes from the record's calculation type, so the same report layout serves
            // both advance and full payments.
            params.put("TITULO", getDescricaoPagamento(vo.getTipoCalculo()));
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("params", params);
            request.setAttribute("ano13", vo);
            // The service operation is chosen by this name and reads the "params" and "ano13"
            // attributes set just above.
            JasperPrint jasper = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirRelatorioMediaDecSalario");
            RelatorioService.export(op, jasper);

        } catch (ExceptionService ex) {
            // Only service failures are handled: they are logged with their stack trace and shown
            // to the user, and nothing is exported.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Ano13oSalario vo = (Ano13oSalario) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // No record has been searched yet, so printing is blocked with a prompt.
        if (vo == null) {
            DialogsHelperFrame.showInfo("Primeiro, pesquisa um registro");
            return false;
        } else {
            return true;
        }
    }

    private Object getDescricaoPagamento(Short tipoCalculo) {
        // tipoCalculo must not be null. ADIANTAMENTO gives "ADIANTAMENTO DE DECIMO TERCEIRO", and
        // any other type gives "DECIMO TERCEIRO SALARIO".
        if (tipoCalculo.equals(Salario13oConstants.ADIANTAMENTO)) {
            return "Adiantamento de Decimo Terceiro".toUpperCase();
        } else {
            return "Decimo Terceiro Salario".toUpperCase();
        }

    }
}
