/*
 * Declares the four volume columns in the order VolumeNFeTableModel reads them. Each column has a
 * typed field as editor: a long field for the number, an integer field for quantity, and
 * ContatoDoubleTextField(3) for both weights.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import mentor.gui.components.table.StandardColumnModel;

public class VolumeNFeColumnModel extends StandardColumnModel {

    public VolumeNFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Volume", new ContatoLongTextField()));
        addColumn(criaColuna(1, 10, true, "Quantidade", new ContatoIntegerTextField()));
        addColumn(criaColuna(2, 10, true, "Peso Bruto", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 10, true, "Peso Líquido", new ContatoDoubleTextField(3)));
    }
}
