/*
 * Declares the ten columns of the registered-device table, indexes 0 to 9, which have to match the
 * ten-column count and the index switches in RegDispositivoTableModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class RegDispositivoColumnModel extends StandardColumnModel {

    public RegDispositivoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Nr Serie"));
        addColumn(criaColuna(2, 10, true, "Nr Sequencial"));
        addColumn(criaColuna(3, 10, true, "Endereço Mac(Separe por ;)"));
        addColumn(criaColuna(4, 10, true, "Usuario"));
        addColumn(criaColuna(5, 10, true, "Dt Compra"));
        addColumn(criaColuna(6, 10, true, "Id Forn."));
        addColumn(criaColuna(7, 10, true, "Fornecedor"));
        // Index 8 has no value in RegDispositivoTableModel; picking a supplier happens through
        // that model's button action instead.
        addColumn(criaColuna(8, 10, true, "Pesquisar"));
        addColumn(criaColuna(9, 10, true, "Observação"));
    }

}
