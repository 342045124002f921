package mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos;

import java.util.List;

import mentor.gui.frame.cnab.folha.remessa.model.ItemRemessaFolhaCnabTableModel;

/**
 * The returned items show as the remittance's items do.
 */
public class MovimentosNaoAceitosTableModel extends ItemRemessaFolhaCnabTableModel {

    public MovimentosNaoAceitosTableModel(List objects) {
        super(objects);
    }
}
