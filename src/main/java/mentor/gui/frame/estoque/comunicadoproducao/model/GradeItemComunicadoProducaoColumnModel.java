/*
 * Column layout for the per-colour grid item table. It has eight columns at indices 0 to 7, and
 * these indices match the cases of GradeItemComunicadoProducaoTableModel's getValueAt and
 * getColumnClass.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemComunicadoProducaoColumnModel extends StandardColumnModel {

    public GradeItemComunicadoProducaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id"));
        addColumn(criaColuna(1, 15, true, "Cor"));
        addColumn(criaColuna(2, 15, true, "ID. lote Fab."));
        addColumn(criaColuna(3, 15, true, "Lote Fab."));
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        // The same ContatoDoubleTextField instance is handed to both quantity columns, 6 and 7, so
        // they share one editor component.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(6, 15, true, "Quantidade", c));
        addColumn(criaColuna(7, 15, true, "Qtd Ref.", c));
    }

}
