package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * User groups allowed to give discounts on NFC-e.
 */
public class GrupoDescontosNFCeOpcoesColumnModel extends StandardColumnModel {

    public GrupoDescontosNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 50, true, "Grupo de Usuários"));
    }
}
