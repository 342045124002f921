package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * System modules offered for the test, and whether each is included.
 */
public class PergProvaModColumnModel extends StandardColumnModel {

    public PergProvaModColumnModel() {
        addColumn(criaColuna(0, 50, true, "Pergunta"));
        addColumn(criaColuna(1, 10, true, "Incluir"));
    }
}
