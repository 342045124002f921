/*
 * Defines the nine columns, indices 0 to 8, of the table that lists imported notes. The columns
 * run from series and number through key, parties, observation, aggregated carrier CNPJ and
 * status, and end with the per-note choice of whether to generate a CTe.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportNotasColumnModel extends StandardColumnModel {

    public ImportNotasColumnModel() {
        addColumn(criaColuna(0, 2, true, "Série"));
        addColumn(criaColuna(1, 3, true, "Número"));
        addColumn(criaColuna(2, 15, true, "Chave NFe"));
        addColumn(criaColuna(3, 25, true, "Emitente"));
        addColumn(criaColuna(4, 25, true, "Destinatário"));
        addColumn(criaColuna(5, 25, true, "Observação"));
        addColumn(criaColuna(6, 10, true, "CNPJ Transp. Agregado"));
        addColumn(criaColuna(7, 25, true, "Status"));
        addColumn(criaColuna(8, 2, true, "Gerar CTe?"));
    }
}
