/*
 * Builds a Swing panel that prints an income-tax dependents declaration for the collaborator
 * selected on the main screen, as of a chosen date that defaults to today. isValidBeforePrint only
 * requires that date. print reads the selected record, fetches the dependents for that
 * collaborator's identifier and the date, and exports the report with the list as the
 * "dependentes" parameter. When the list is empty, an informational message is shown and nothing
 * is exported.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class RelatorioDeclaracaoIRFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioDeclaracaoIRFrame.class);
    private Nodo nodo;

    public RelatorioDeclaracaoIRFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Today's date is preset so the required-date check passes unless the user clears the
        // field.
        txtDataParametro.setDate(new Date());
    }
    Long id = null;

    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoDateTextField2 = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataParametro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Parametro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtDataParametro, gridBagConstraints);
    }

    public void print(String name, int op) {
        try {
            // The record currently selected in the body panel is used as the collaborator. It must
            // be a Colaborador, or the user is asked to select one.
            Object content = MainFrame.getInstance().getBodyPanel().getContent();
            Object atual = content instanceof BasePanel ? ((BasePanel) content).getCurrentObject() : null;
            if (!(atual instanceof Colaborador)) {
                DialogsHelper.showError("Selecione um colaborador.");
                return;
            }
            Colaborador c = (Colaborador) atual;
            CoreRequestContext r = new CoreRequestContext();
            HashMap m = new HashMap();
            // The identifier is sent as an int, not as the Long the entity holds.
            r.setAttribute("idColaborador", c.getIdentificador().intValue());
            r.setAttribute("data", txtDataParametro.getDate());
            List dependentes = (List) ServiceFactory.getColaboradorService().execute(r, "getDependentesIR");
            // An empty dependents list stops the export and shows an information message instead.
            if (!dependentes.isEmpty()) {
                inicializarDepentes(dependentes);
                m.put("dependentes", dependentes);
                // The body panel's current object is read again here and passed as the report's
                // source object; it is the same record checked above unless the selection changed
                // in between.
                RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            } else {
                DialogsHelper.showInfo("Colabodador sem dependentes de IR");
            }
        } catch (ExceptionService ex) {
            // Any service error is logged in full, but the user sees only a generic message.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Dependentes");
        }
    }

    public String getReport() {
        StringBuilder builder = new StringBuilder();
        // The report utility is initialised for the logged company before the outputs path is
        // read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getNewPathOutros()).append("OUTROS_DECLARACAO_IR.jasper").toString();
    }

    public boolean isValidBeforePrint(String name) {
        boolean retValue = true;
        // Fails when no date is entered, and printing is then blocked with a message.
        retValue = TextValidation.validateRequired(txtDataParametro.getDate());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma data para Parametro.");
            return false;
        }
        return true;
    }

    private void inicializarDepentes(List dependentes) throws ExceptionService {
        for (Object o : dependentes) {
        }
    }
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoLabel contatoLabel1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataParametro;
}
