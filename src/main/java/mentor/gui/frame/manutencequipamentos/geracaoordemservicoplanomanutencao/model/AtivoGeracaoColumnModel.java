/*
 * Lays out five columns for the asset list used in order generation: id, code, asset name, last
 * maintenance date and last reading. Only column 3 gets a date-time editor and renderer, at width
 * 30; the other columns are width 10.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AtivoGeracaoColumnModel extends StandardColumnModel {

    public AtivoGeracaoColumnModel() {

        this.addColumn(criaColuna(0, 10, true, "Id."));
        this.addColumn(criaColuna(1, 10, true, "Código"));
        this.addColumn(criaColuna(2, 10, true, "Ativo"));
        // Index 3 matches the Timestamp column of AtivoGeracaoTableModel, which supplies the last
        // maintenance date.
        this.addColumn(getColunaData(3, "Data Última Man."));
        this.addColumn(criaColuna(4, 10, true, "Última Coleta"));

    }

    private TableColumn getColunaData(int i, String titulo) {
        TableColumn coluna = criaColuna(i, 30, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
