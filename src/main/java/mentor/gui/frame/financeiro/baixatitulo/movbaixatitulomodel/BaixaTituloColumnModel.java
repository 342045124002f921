/*
 * Builds the headers for the title write-off grid backed by BaixaTituloTableModel, with the last
 * column depending on the write-off change type passed in.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloColumnModel extends StandardColumnModel {

    public BaixaTituloColumnModel(Short tipoAlteracaoBaixa) {

        addColumn(criaColuna(0, 10, true, "Doc."));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 30, true, "Pessoa"));

        addColumn(criaColuna(3, 13, true, "Dt.Emissao"));
        addColumn(criaColuna(4, 13, true, "Dt.Venc"));

        addColumn(criaColuna(5, 13, true, "Vr.Título"));
        addColumn(criaColuna(6, 13, true, "Saldo"));
        addColumn(criaColuna(7, 10, true, "Vr.Baixa"));
        addColumn(criaColuna(8, 10, true, "Vr.Juros"));
        addColumn(criaColuna(9, 10, true, "Vr.Desc"));
        addColumn(criaColuna(10, 10, true, "Vr. Multa"));
        addColumn(criaColuna(11, 10, true, "Total Operação"));
        // Type 1 labels column 12 Remover and type 2 labels it Baixar; any other value adds no
        // column 12, and a null argument throws NullPointerException on equals.
        if (tipoAlteracaoBaixa.equals((short) 1)) {
            addColumn(criaColuna(12, 13, true, "Remover"));
        } else if (tipoAlteracaoBaixa.equals((short) 2)) {
            addColumn(criaColuna(12, 13, true, "Baixar"));
        }
    }
}
