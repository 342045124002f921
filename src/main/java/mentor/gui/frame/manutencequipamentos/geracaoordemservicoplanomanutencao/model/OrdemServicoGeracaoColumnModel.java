/*
 * Lays out nine columns for reviewing service orders whose programmed date may change: ids, asset,
 * sector, plans, three date-time columns and a wide observation column. Columns 5 to 7 get a
 * date-time editor and renderer through getColunaData. All indexes match
 * OrdemServicoGeracaoTableModel.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoGeracaoColumnModel extends StandardColumnModel {

    public OrdemServicoGeracaoColumnModel() {

        this.addColumn(criaColuna(0, 1, true, "Id."));
        this.addColumn(criaColuna(1, 1, true, "Cód OS."));
        this.addColumn(criaColuna(2, 10, true, "Ativo"));
        this.addColumn(criaColuna(3, 10, true, "Setor Exec."));
        this.addColumn(criaColuna(4, 10, true, "Plano Manutenção"));
        this.addColumn(getColunaData(5, "Data Emissão"));
        this.addColumn(getColunaData(6, "Data Prog. Original"));
        // This date column and the observation at index 8 are the only ones the table model lets
        // the user edit. Its editor supplies the text that setValueAt parses.
        this.addColumn(getColunaData(7, "Nova Data Prog."));
        this.addColumn(criaColuna(8, 60, true, "Observação"));
    }

    private TableColumn getColunaData(int i, String titulo) {
        TableColumn coluna = criaColuna(i, 30, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }
}
