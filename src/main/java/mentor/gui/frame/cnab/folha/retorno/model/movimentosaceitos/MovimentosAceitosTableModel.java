package mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos;

import java.util.List;

import mentor.gui.frame.cnab.folha.remessa.model.ItemRemessaFolhaCnabTableModel;

/**
 * The returned items show as the remittance's items do.
 */
public class MovimentosAceitosTableModel extends ItemRemessaFolhaCnabTableModel {

    public MovimentosAceitosTableModel(List objects) {
        super(objects);
    }
}
