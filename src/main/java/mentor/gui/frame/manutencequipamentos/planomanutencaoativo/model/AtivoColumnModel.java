/*
 * Column model for a maintenance plan's asset table, declaring seven columns. Only column 4, the
 * last-maintenance date, gets a date-time editor and renderer, through getColunaData.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AtivoColumnModel extends StandardColumnModel {

    public AtivoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Ativo"));
        addColumn(criaColuna(1, 5, true, "Cód. Ativo"));
        addColumn(criaColuna(2, 15, true, "Ativo"));
        addColumn(criaColuna(3, 15, true, "Data Inserção no Plano"));
        addColumn(getColunaData(4, "Data Últ. Manutenção"));
        addColumn(criaColuna(5, 20, true, "Última Coleta"));
        addColumn(criaColuna(6, 20, true, "Valor Acumulado"));
    }

    /**
     * Builds a width-20 column with a ContatoTableDateTimeTextField editor and a
     * ContatoDateTimeRenderer, so its value is both edited and drawn as a date with a time.
     */
    private TableColumn getColunaData(int index, String title) {
        TableColumn column = criaColuna(index, 20, true, title, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }
}
