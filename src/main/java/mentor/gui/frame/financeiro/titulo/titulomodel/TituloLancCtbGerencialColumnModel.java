/*
 * Defines the ten columns of the managerial entry table, binding headers and widths to model
 * indexes 0 through 9 in the order TituloLancCtbGerencialTableModel reads them. Index 4 is built
 * directly as a ContatoTableColumn with header "Lançamento" instead of through criaColuna.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class TituloLancCtbGerencialColumnModel extends StandardColumnModel {

    public TituloLancCtbGerencialColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 20, true, "Id. Plano Conta"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 50, true, "Descrição"));
        addColumn(getPesquisarLancCtbGerencial());
        addColumn(criaColuna(5, 30, true, "Id. Centro Custo"));
        addColumn(criaColuna(6, 30, true, "Centro Custo"));
        // Index 7 is the cost center search button, handled by the table model's action.
        addColumn(criaColuna(7, 30, true, "Pesq. Centro Custo"));
        addColumn(criaColuna(8, 30, true, "Valor"));
        addColumn(criaColuna(9, 30, true, "Lanc. Crédito"));
    }

    private ContatoTableColumn getPesquisarLancCtbGerencial() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setWidth(30);
        t.setHeaderValue("Lançamento");
        return t;
    }
}
