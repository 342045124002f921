package mentor.gui.components.table;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

/**
 * Table model that passes its list of row objects straight to ContatoTableModel.
 */
public class StandardTableModel extends ContatoTableModel {

    public StandardTableModel(List objects) {
        super(objects);
    }
}
