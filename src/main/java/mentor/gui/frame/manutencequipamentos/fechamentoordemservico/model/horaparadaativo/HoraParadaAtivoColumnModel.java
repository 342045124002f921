/*
 * Builds the two columns of the stop and return time table. Both columns get a date-time text
 * field as editor and a date-time renderer. Indexes 0 and 1 match the value columns of
 * HoraParadaAtivoTableModel.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class HoraParadaAtivoColumnModel extends StandardColumnModel {

    public HoraParadaAtivoColumnModel() {

        this.addColumn(getColumnDate(0, "Hora Parada"));
        this.addColumn(getColumnDate(1, "Hora Retorno"));
    }

    private TableColumn getColumnDate(int i, String hora) {
        // Width 20 and the date-time editor apply to both columns, so their input and display stay
        // alike.
        TableColumn coluna = criaColuna(i, 20, Boolean.TRUE, hora, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

}
