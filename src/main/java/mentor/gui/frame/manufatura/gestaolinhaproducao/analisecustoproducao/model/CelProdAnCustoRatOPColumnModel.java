/*
 * Defines the same three columns as the cell-level apportion layout, with editors on type and
 * final cost, for the analysis-wide rows CelProdAnCustoRatOPTableModel shows.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoShortTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Optional apportionment of the cost analysis.
 */
public class CelProdAnCustoRatOPColumnModel extends StandardColumnModel {

    public CelProdAnCustoRatOPColumnModel() {
        // The Short editor matches the Short cast that the table model's setValueAt applies to
        // column 0.
        addColumn(criaColuna(0, 20, true, "Tipo Rateio", new ContatoShortTextField()));
        addColumn(criaColuna(1, 12, true, "Custo Rateio Inicial"));
        addColumn(criaColuna(2, 12, true, "Custo Rateio", new ContatoDoubleTextField(2)));
    }
}
