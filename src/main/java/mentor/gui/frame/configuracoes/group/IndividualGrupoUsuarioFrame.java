/*
 * Hosts a print panel and acts as its listener, so that printing produces a per-group report for
 * the record currently open in the main frame's body panel. The print panel first asks
 * isValidBeforePrint, which allows printing only in one body-panel state. print then reads the
 * open record, passes its group id as the report parameter ID_GRUPO, and exports the compiled
 * report through RelatorioService. The constructor must build the components before initPropriets
 * registers the listener.
 */
package mentor.gui.frame.configuracoes.group;

import com.touchcomp.basementor.model.vo.Grupo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class IndividualGrupoUsuarioFrame extends javax.swing.JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(getClass());

    public IndividualGrupoUsuarioFrame() {
        initComponents();
        initPropriets();
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        add(printReportPanel1, new GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            Grupo g = null;
            // The body panel's content is cast to BasePanel, and the record it currently shows is
            // the one the report is about.
            Object current = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (current != null) {
                if (current instanceof Grupo) {
                    g = (Grupo) current;
                    System.out.println(g.getIdGrupo() + " - " + g.getDescricao());
                }

                HashMap map = new HashMap();
                // The parameter map carries the id as an int, so an id of 7L is sent as 7 under
                // the key ID_GRUPO.
                map.put("ID_GRUPO", g.getIdGrupo().intValue());

                // The op value chosen on the print panel is forwarded unchanged to the export.
                RelatorioService.exportSQL(getReport(), map, op);
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only a current state equal to 0 lets printing go ahead. Any other state shows an error
        // and returns false.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
            return true;
        }
        DialogsHelper.showError("O estado atual da tela não permite impressão.");
        return false;
    }

    private void initPropriets() {
        // This needs printReportPanel1 to exist already, which is why the constructor calls it
        // after initComponents.
        printReportPanel1.setListener(this);
    }

    private String getReport() {
        // The individual-reports directory from CoreReportUtil is joined directly to the file
        // name, with no separator added here.
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_GRUPO_USUARIOS.jasper";
    }
    private PrintReportPanel printReportPanel1;
}
