/*
 * Defines the four-column layout for a product and colour-grid table: product id, auxiliary code,
 * product name and colour grid.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotProdGrCorColumnModel extends StandardColumnModel{

    public RotProdGrCorColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Id. Produto"));
        addColumn(this.criaColuna(1, 10, true, "Código Auxiliar"));
        addColumn(this.criaColuna(2, 10, true, "Produto"));
        addColumn(this.criaColuna(3, 10, true, "Grade Cor"));
        
    }
}
