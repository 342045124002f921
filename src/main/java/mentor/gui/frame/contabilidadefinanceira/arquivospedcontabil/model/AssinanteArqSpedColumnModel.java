package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Signers of the SPED file (register J930). The main signers (substituto false) also show
 * whether the signer is the one responsible for the company; the signers of the substitute
 * file leave that column out, and the other columns keep their indices.
 */
public class AssinanteArqSpedColumnModel extends StandardColumnModel {

    public AssinanteArqSpedColumnModel(boolean substituto) {
        addColumn(criaColuna(0, 40, true, "Nome"));
        addColumn(criaColuna(1, 15, true, "CPF"));
        addColumn(criaColuna(2, 30, true, "Função"));
        addColumn(criaColuna(3, 15, true, "CRC"));
        addColumn(criaColuna(4, 5, true, "UF CRC"));
        addColumn(criaColuna(5, 15, true, "Nr. Seq. CRC"));
        addColumn(criaColuna(6, 12, true, "Validade CRC"));
        addColumn(criaColuna(7, 30, true, "E-mail"));
        addColumn(criaColuna(8, 15, true, "Telefone"));
        if (!substituto) {
            addColumn(criaColuna(9, 10, true, "Responsável"));
        }
    }
}
