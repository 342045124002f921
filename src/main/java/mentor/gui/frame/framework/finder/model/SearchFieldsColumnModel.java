/*
 * Column model with two columns: "Campo" (width 40) at index 0 and "Visualizar" (width 10) at
 * index 1.
 */
package mentor.gui.frame.framework.finder.model;

import mentor.gui.components.table.StandardColumnModel;

public class SearchFieldsColumnModel extends StandardColumnModel {
    
    public SearchFieldsColumnModel() {
        addColumn(criaColuna(0, 40, true, "Campo"));
        addColumn(criaColuna(1, 10, true, "Visualizar"));
    }
}
