/*
 * Defines three columns, Colaborador, Data Afastamento and Liberado, whose indices 0 to 2 match
 * the cases in ItemRecisaoSaneamentoDadosColaboradorTableModel.getValueAt.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRecisaoSaneamentoDadosColaboradorColumnModel extends StandardColumnModel {

    public ItemRecisaoSaneamentoDadosColaboradorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Colaborador"));
        addColumn(criaColuna(1, 10, true, "Data Afastamento"));
        addColumn(criaColuna(2, 4, true, "Liberado"));
    }

}
