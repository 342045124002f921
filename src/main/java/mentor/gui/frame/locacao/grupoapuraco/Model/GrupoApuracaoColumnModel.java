/*
 * Six columns for the group's contract calculations, with the same titles, order and widths as
 * ApuracaoLocacaoContratoColumnModel, matching the row layout GrupoApuracaoTableModel inherits.
 */
package mentor.gui.frame.locacao.grupoapuraco.Model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Lease contract calculations of the group.
 */
public class GrupoApuracaoColumnModel extends StandardColumnModel {

    public GrupoApuracaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Contrato"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 12, true, "Valor Eventos Manuais"));
        addColumn(criaColuna(4, 12, true, "Valor Desconto"));
        addColumn(criaColuna(5, 12, true, "Valor Líquido"));
    }
}
