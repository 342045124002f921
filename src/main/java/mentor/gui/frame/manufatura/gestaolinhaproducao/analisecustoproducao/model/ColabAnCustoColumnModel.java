/*
 * Defines seven columns for each collaborator in the cost analysis. Hourly value and idle time
 * each appear as initial value plus an edited value with a decimal editor, followed by the
 * resulting idle cost.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Collaborators of the cost analysis: hourly value and idle time.
 */
public class ColabAnCustoColumnModel extends StandardColumnModel {

    public ColabAnCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 12, true, "Valor Hora Inicial"));
        // Only the two edited columns, 3 and 5, get a ContatoDoubleTextField editor, matching the
        // editable columns of ColabAnCustoTableModel.
        addColumn(criaColuna(3, 12, true, "Valor Hora", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Tempo Ocioso Inicial"));
        addColumn(criaColuna(5, 12, true, "Tempo Ocioso", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(6, 12, true, "Valor Ociosidade"));
    }
}
