/*
 * Defines a two-column description and value table, with the value column created with width 40 so
 * longer values fit.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorFichaTecRotProdColumnModel extends StandardColumnModel{

    public ValorFichaTecRotProdColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Descrição"));
        addColumn(this.criaColuna(1, 40, true, "Valor"));
        
    }
}
