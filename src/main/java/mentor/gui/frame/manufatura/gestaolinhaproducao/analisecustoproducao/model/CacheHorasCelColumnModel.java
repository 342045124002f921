/*
 * Sets up three columns for cell name, recorded hours and apportion weight, matched by index to
 * the values CacheHorasCelTableModel returns.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Processing cache of hours per production cell.
 */
public class CacheHorasCelColumnModel extends StandardColumnModel {

    /**
     * The leading numbers 0 to 2 line up with the switch cases in the table model's getValueAt.
     */
    public CacheHorasCelColumnModel() {
        addColumn(criaColuna(0, 30, true, "Célula Produtiva"));
        addColumn(criaColuna(1, 12, true, "Horas Apontadas"));
        addColumn(criaColuna(2, 12, true, "Peso Rateio"));
    }
}
