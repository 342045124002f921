package mentor.gui.frame.gestaoprojetos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * People responsible for the task; column 2 holds the search button that the screen puts there.
 */
public class SubprojetoTarefasRespColumnModel extends StandardColumnModel {

    public SubprojetoTarefasRespColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Pesquisar"));
    }
}
