/*
 * Defines the three columns of the executing-sector table: sector and supplier text columns, then
 * a search button column. The button column uses model index 2, which matches the table model's
 * button cell.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class SetorExecutanteServicoColumnModel extends StandardColumnModel {

    public SetorExecutanteServicoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Setor Executante"));
        addColumn(criaColuna(1, 50, true, "Fornecedor"));
        addColumn(getPesquisarFornecedor());
    }

    private TableColumn getPesquisarFornecedor() {
        ContatoTableColumn coluna = new ContatoTableColumn();
        coluna.setModelIndex(2);
        coluna.setWidth(6);
        coluna.setHeaderValue("Pesq. Forn.");
        return coluna;
    }
}
