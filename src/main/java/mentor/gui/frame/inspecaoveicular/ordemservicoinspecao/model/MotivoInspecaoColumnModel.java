/*
 * Sets up a two-column table layout: model index 0 titled Identificador with size 5, and model
 * index 1 titled Descricao with size 50.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.model;

import mentor.gui.components.table.StandardColumnModel;

public class MotivoInspecaoColumnModel extends StandardColumnModel {

    public MotivoInspecaoColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Descricao"));
    }
}
