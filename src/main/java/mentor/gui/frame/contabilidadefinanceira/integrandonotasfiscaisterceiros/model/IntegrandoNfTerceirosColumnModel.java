/*
 * Defines the seven columns of the third-party invoice integration table. Six are built by
 * criaColuna with their header texts. The seventh is a plain TableColumn bound to model index 6,
 * the Boolean Contabilizar? column of IntegrandoNfTerceirosTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfTerceirosColumnModel extends StandardColumnModel {

    public IntegrandoNfTerceirosColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número Nota"));
        addColumn(criaColuna(1, 15, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Fornecedor"));
        addColumn(criaColuna(3, 15, true, "Data Emissão"));
        addColumn(criaColuna(4, 15, true, "Data Entrada"));
        addColumn(criaColuna(5, 10, true, "Lote Contábil"));
        addColumn(getContabilizadasColumn());
    }

    /**
     * Built directly instead of through criaColuna, so only its model index and header are set;
     * everything else keeps TableColumn defaults.
     */
    private TableColumn getContabilizadasColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(6);
        t.setHeaderValue("Contabilizar?");
        return t;
    }
}
