/*
 * Two columns for TipoBdVersaoArqTableModel: the identifier, and the file name, edited through its
 * own ContatoTextField over a FixedLengthDocument given 250.
 */
package mentor.gui.frame.controleinterno.tipobdversao.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Files of a database version type.
 */
public class TipoBdVersaoArqColumnModel extends StandardColumnModel {

    public TipoBdVersaoArqColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 60, true, "Arquivo", new ContatoTextField(new FixedLengthDocument(250), null, 250)));
    }
}
