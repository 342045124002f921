/*
 * Column layout for the table of generated manifest closing events: ten columns, indexes 0 to 9,
 * each created with the same flag, width 20 except the two name columns at 80.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class GeracaoEncerramentoManifestoCteColumnModel extends StandardColumnModel {

    public GeracaoEncerramentoManifestoCteColumnModel() {
        // The first three columns hold the ids of the event batch, the closing event and the
        // manifest.
        addColumn(criaColuna(0, 20, true, "Id. Lote Evento"));
        addColumn(criaColuna(1, 20, true, "Id. Enc. Man. CTe"));
        addColumn(criaColuna(2, 20, true, "Id. Man. CTe"));
        addColumn(criaColuna(3, 20, true, "Série"));
        addColumn(criaColuna(4, 20, true, "Número"));
        addColumn(criaColuna(5, 80, true, "Agregado"));
        addColumn(criaColuna(6, 80, true, "Motorista"));
        addColumn(criaColuna(7, 20, true, "Vr. Total Merc."));
        addColumn(criaColuna(8, 20, true, "Peso Total da Carga"));
        addColumn(criaColuna(9, 20, true, "Qtda. Total CTe"));
    }
}
