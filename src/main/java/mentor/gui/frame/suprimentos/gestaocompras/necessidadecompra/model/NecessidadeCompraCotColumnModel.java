/*
 * Defines a twelve-column layout whose headers line up index by index with the values
 * NecessidadeCompraCotTableModel returns: need identifier, linked warehouse-request ids, product
 * data, quantity, dates, type, buyer and cost centre.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraCotColumnModel
        extends
        StandardColumnModel {

    // Colunas
    public NecessidadeCompraCotColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id."));//0
        addColumn(criaColuna(1, 15, true, "Id. Atend. Alm."));
        addColumn(criaColuna(2, 170, true, "Id. Prod."));
        addColumn(criaColuna(3, 170, true, "Cód. Auxiliar"));
        addColumn(criaColuna(4, 170, true, "Produto"));
        addColumn(criaColuna(5, 15, true, "Unid. Medida"));
        addColumn(criaColuna(6, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 35, true, "Data Cadastro"));
        addColumn(criaColuna(8, 40, true, "Data Necessidade"));
        addColumn(criaColuna(9, 20, true, "Tipo"));
        addColumn(criaColuna(10, 60, true, "Comprador"));
        // Adding, removing or reordering a header here needs the same change in that table model's
        // getColumnCount, columnClass and getValueAt.
        addColumn(criaColuna(11, 30, true, "Centro Custo"));

    }

}
