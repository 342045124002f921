/*
 * Declares the five table headers, each 50 wide, whose indexes 0 to 4 match the columns that
 * ItemMedicaoOpacidadeTableModel reads and writes.
 */
package mentor.gui.frame.inspecaoveicular.laudoopacidade.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemMedicaoOpaciadeColumnModel extends StandardColumnModel{

    private static final Logger logger = Logger.getLogger(ItemMedicaoOpaciadeColumnModel.class);

    public ItemMedicaoOpaciadeColumnModel() {
        // Keep this order in step with the table model's switch cases, or a header will label
        // another column's value.
        addColumn(criaColuna(0, 50, false, "RPM Lenta"));
        addColumn(criaColuna(1, 50, false, "RPM Corte"));
        addColumn(criaColuna(2, 50, false, "Tempo Ac"));
        addColumn(criaColuna(3, 50, false, "Valor"));
        addColumn(criaColuna(4, 50, false, "Maximo"));
    }

}
