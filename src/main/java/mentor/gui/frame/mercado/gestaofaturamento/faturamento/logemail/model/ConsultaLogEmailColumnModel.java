/*
 * Defines the three columns of the e-mail log query table: user id, registration date and subject,
 * with only the date column given a special editor and renderer.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.logemail.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaLogEmailColumnModel extends StandardColumnModel {

    public ConsultaLogEmailColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Usuario"));
        addColumn(getColunaData(1, "Data Cadastro"));
        addColumn(criaColuna(2, 40, true, "Assunto"));
    }

    /**
     * Builds a width-10 date-time column whose editor and renderer both handle date-time values,
     * so the cell is edited and shown as a date-time rather than plain text.
     */
    private TableColumn getColunaData(int index, String title) {
        TableColumn column = criaColuna(index, 10, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }
}
