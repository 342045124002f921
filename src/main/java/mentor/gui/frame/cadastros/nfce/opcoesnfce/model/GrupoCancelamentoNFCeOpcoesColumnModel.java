/*
 * Two columns for the user-group grid; indices 0 and 1 must match what
 * GrupoCancelamentoNFCeOpcoesTableModel.getValueAt answers for group id and description.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * User groups allowed to cancel NFC-e.
 */
public class GrupoCancelamentoNFCeOpcoesColumnModel extends StandardColumnModel {

    public GrupoCancelamentoNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 50, true, "Grupo de Usuários"));
    }
}
