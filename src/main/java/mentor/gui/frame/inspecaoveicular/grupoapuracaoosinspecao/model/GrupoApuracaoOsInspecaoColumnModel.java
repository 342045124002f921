/*
 * Defines a four-column table model, indexes 0 to 3, for an inspection service order's id, number,
 * date and value, all width 10.
 */
package mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoApuracaoOsInspecaoColumnModel extends StandardColumnModel {

    public GrupoApuracaoOsInspecaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. OS Inspeção"));
        addColumn(criaColuna(1, 10, true, "Nr. OS Inspeção"));
        addColumn(criaColuna(2, 10, true, "Data "));
        addColumn(criaColuna(3, 10, true, "Valor"));
    }
}
