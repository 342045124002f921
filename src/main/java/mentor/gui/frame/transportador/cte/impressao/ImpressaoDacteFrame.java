/*
 * Keeps only the authorized CT-e of the given list in a read-only table and registers itself as
 * the listener of a PrintReportPanel. When the panel asks to print, isValidBeforePrint refuses an
 * empty table. print then builds a JasperPrint for each CT-e through UtilCte and passes it to
 * RelatorioService.export with the panel's option.
 */
package mentor.gui.frame.transportador.cte.impressao;

import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Prints the DACTE of the CT-e of a lot that the authority authorized (status 100), the selected
 * ones or, with none selected, all of them.
 */
public class ImpressaoDacteFrame extends JPanel implements PrintReportListener {

    private static final Logger logger = Logger.getLogger(ImpressaoDacteFrame.class);
    private final ContatoTable tblCtes = new ContatoTable();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public ImpressaoDacteFrame(List<Cte> ctes) {
        setLayout(new GridBagLayout());
        tblCtes.setModel(new CteTableModel(new ArrayList()));
        tblCtes.setColumnModel(new CteColumnModel());
        tblCtes.setReadOnly();
        List autorizados = new ArrayList();
        if (ctes != null) {
            for (Cte cte : ctes) {
                // A CT-e without a CteInfo or a status is left out instead of failing, and a null
                // list yields an empty table.
                if (cte.getCteInfo() != null && cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus() == 100) {
                    autorizados.add(cte);
                }
            }
        }
        tblCtes.addRows(autorizados, false);
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Conhecimentos autorizados");
        JScrollPane scroll = new JScrollPane(tblCtes);
        scroll.setPreferredSize(new Dimension(400, 250));
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridy = 1;
        add(scroll, c);
        c = new GridBagConstraints();
        c.gridy = 2;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, c);
        printReportPanel.setListener(this);
    }

    private List getCtes() {
        // An empty selection means every row is printed. With 3 rows and only row 2 selected, just
        // row 2 prints; with nothing selected, all 3 print.
        return tblCtes.getSelectedObjects().isEmpty() ? tblCtes.getObjects() : tblCtes.getSelectedObjects();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The check looks at the whole table, not at the selection, because getCtes falls back to
        // every row.
        if (tblCtes.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum conhecimento autorizado para imprimir.");
            return false;
        }
        return true;
    }

    /**
     * The first failure stops the rest.
     */
    @Override
    public void print(String name, int option) {
        try {
            for (Object o : getCtes()) {
                // Each CT-e is a separate export call made with the same option, so any CT-e
                // handled before a failure has already been exported.
                RelatorioService.export(option, UtilCte.getJasperPrintConhecimentos((Cte) o));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
