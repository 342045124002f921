/*
 * Sets up the five columns DiaPlanHorarioPCPTableModel fills; start and end share
 * getColunaDataHora, and the observation is edited in a plain text field.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.ContatoTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Time entries of a planned working day: start, end, hours, whether they are productive, and a
 * note.
 */
public class DiaPlanHorarioPCPColumnModel extends StandardColumnModel {

    public DiaPlanHorarioPCPColumnModel() {
        addColumn(getColunaDataHora(0, "Início"));
        addColumn(getColunaDataHora(1, "Término"));
        addColumn(criaColuna(2, 10, true, "Horas"));
        addColumn(criaColuna(3, 8, true, "Produtivo"));
        addColumn(criaColuna(4, 40, true, "Observação", new ContatoTextField()));
    }

    /**
     * Each date column gets width 18, a date-time text field as editor, whose text the table model
     * parses as dd/MM/yyyy-HH:mm, and a date-time renderer for display.
     */
    private TableColumn getColunaDataHora(int index, String title) {
        TableColumn t = criaColuna(index, 18, true, title, new ContatoTableDateTimeTextField());
        t.setCellRenderer(new ContatoDateTimeRenderer());
        return t;
    }
}
