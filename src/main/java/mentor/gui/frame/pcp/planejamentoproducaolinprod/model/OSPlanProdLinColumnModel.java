/*
 * Column layout for production-order rows with seven columns in model order 0 to 6. Only the
 * reference quantity and quantity columns, at indices 4 and 5, edit through
 * ContatoDoubleTextField(4). The logger is declared but not used in this class.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class OSPlanProdLinColumnModel extends StandardColumnModel {

    protected static final Logger logger = Logger.getLogger(OSPlanProdLinColumnModel.class);

    public OSPlanProdLinColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 15, true, "Data Previsão"));
        addColumn(criaColuna(3, 15, true, "Nr. Horas"));
        addColumn(criaColuna(4, 15, true, "Qtd. Referencia", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 15, true, "Observação"));
    }
}
