/*
 * Declares the nine column headers of a read-only grid whose cells come from
 * AgendRelContTableModel. The first argument of each criaColuna call is the index that the model's
 * getValueAt switches on, so the two lists must stay in step.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class AgendRelContColumnModel extends StandardColumnModel {

    public AgendRelContColumnModel() {
        addColumn(criaColuna(0, 3, true, "Nr. Protocolo"));
        addColumn(criaColuna(1, 20, true, "Procedência"));
        addColumn(criaColuna(2, 3, true, "Prioridade"));
        addColumn(criaColuna(3, 20, true, "Versão Disp."));
        addColumn(criaColuna(4, 20, true, "Usuário Rel"));
        addColumn(criaColuna(5, 3, true, "Dt. Agend."));
        addColumn(criaColuna(6, 20, true, "Usuário Agend."));
        addColumn(criaColuna(7, 20, true, "Cliente"));
        addColumn(criaColuna(8, 3, true, "Dt. Finaliz."));
    }
}
