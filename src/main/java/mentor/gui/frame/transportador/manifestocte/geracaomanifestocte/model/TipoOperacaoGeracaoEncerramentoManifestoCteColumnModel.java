/*
 * Two-column layout, an identifier at width 20 and a description at width 80, for the table of
 * operation types used when generating closings.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel extends StandardColumnModel {

    public TipoOperacaoGeracaoEncerramentoManifestoCteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 80, true, "Descrição"));
    }
}
