package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;

/**
 * The client's replaced titles come from the collection service as the open ones do.
 */
public class CentralCobrTitulosSubstituidosTableModel extends CentralCobrTitulosAbertosTableModel {

    public CentralCobrTitulosSubstituidosTableModel(List objects) {
        super(objects);
    }
}
