/*
 * Eight columns whose indexes 0 to 7 follow the key order of ConsultaPrecoTableModel. Only Vr.
 * Unitário gets a ContatoDoubleTextField; it is the one column that model lets the user edit.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoColumnModel extends StandardColumnModel {

    public ConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Condição de Pagamento"));
        addColumn(criaColuna(1, 10, true, "Vr. Unitário", new ContatoDoubleTextField()));
        addColumn(criaColuna(2, 10, true, "Vr. Total"));
        addColumn(criaColuna(3, 8, true, "% Comissão"));
        addColumn(criaColuna(4, 10, true, "Vr. Comissão"));
        addColumn(criaColuna(5, 10, true, "Vr. Mínimo"));
        addColumn(criaColuna(6, 10, true, "Vr. Máximo"));
        addColumn(criaColuna(7, 10, true, "Vr. Líquido"));
    }
}
