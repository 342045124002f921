/*
 * Builds the column layout for the collected-cargo grid, with indices 0 to 3 matching the values
 * the collected-cargo table model returns; only Peso and Espécie are given their own editor
 * components.
 */
package mentor.gui.frame.transportador.ordemcoleta.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class CargasColetadasOrdemColetadasColumnModel extends StandardColumnModel {

    public CargasColetadasOrdemColetadasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Volumes"));
        addColumn(criaColuna(1, 10, true, "Peso", new ContatoDoubleTextField(5)));
        addColumn(criaColuna(2, 10, true, "Nº Documento Fiscal"));
        addColumn(criaColuna(3, 5, true, "Espécie", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
    }

}
