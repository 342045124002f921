package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Signers of the SPED ECF file.
 */
public class AssinanteArqSpedEcfColumnModel extends StandardColumnModel {

    public AssinanteArqSpedEcfColumnModel() {
        addColumn(criaColuna(0, 40, true, "Nome"));
        addColumn(criaColuna(1, 15, true, "CPF"));
        addColumn(criaColuna(2, 30, true, "Função"));
        addColumn(criaColuna(3, 15, true, "CRC"));
        addColumn(criaColuna(4, 30, true, "E-mail"));
        addColumn(criaColuna(5, 15, true, "Telefone"));
    }
}
