package mentor.gui.components.table;

import contato.swing.table.model.ContatoTableColumnModel;

/**
 * Column model that adds nothing to ContatoTableColumnModel.
 */
public class StandardColumnModel extends ContatoTableColumnModel {

}
