/*
 * Defines the seven columns of the own-invoice integration table. Six are built by criaColuna with
 * their header texts. The seventh is a plain TableColumn bound to model index 6, the Boolean
 * Contabilizar? column of IntegrandoNfPropriasTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfPropriasColumnModel extends StandardColumnModel {

    public IntegrandoNfPropriasColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número da Nota"));
        addColumn(criaColuna(1, 15, true, "Série da Nota"));
        addColumn(criaColuna(2, 10, true, "Nome do Cliente"));
        addColumn(criaColuna(3, 15, true, "Data de Emissão"));
        addColumn(criaColuna(4, 15, true, "Data de Entrada"));
        addColumn(criaColuna(5, 10, true, "Lote de Contabilização"));
        addColumn(getContabilizadasColumn());
    }

    /**
     * Built directly instead of through criaColuna, so it gets only a model index and a header;
     * its width and other settings stay at TableColumn defaults.
     */
    private TableColumn getContabilizadasColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(6);
        t.setHeaderValue("Contabilizar?");
        return t;
    }
}
