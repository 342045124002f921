/*
 * Builds the headers for the grid of already written-off titles, following
 * TituloBaixadoTableModel's columns 0 to 12 and ending with a "Mais Opções" column.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import contato.swing.table.column.ContatoTableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBaixadoColumnModel extends StandardColumnModel {

    public TituloBaixadoColumnModel() {

        addColumn(criaColuna(0, 20, true, "Doc."));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 20, true, "Pessoa"));

        addColumn(criaColuna(3, 13, true, "Dt.Emissao"));
        addColumn(criaColuna(4, 13, true, "Dt.Venc"));

        addColumn(criaColuna(5, 13, true, "Vr.Título"));
        addColumn(criaColuna(6, 13, true, "Saldo"));
        addColumn(criaColuna(7, 10, true, "Vr.Baixa"));
        addColumn(criaColuna(8, 10, true, "Vr.Juros"));
        addColumn(criaColuna(9, 10, true, "Vr.Desc"));
        addColumn(criaColuna(10, 10, true, "Desp.Banc Paga"));
        addColumn(criaColuna(11, 10, true, "Desp.Banc Rec"));
        addColumn(criaColuna(12, 10, true, "Vr.Multa"));
        // The last column is built by hand rather than with criaColuna so that it points at model
        // index 14, where the table model returns the Pesquisar button value; its width is set to
        // 30.
        addColumn(getCriarContasBaixas());
    }

    private ContatoTableColumn getCriarContasBaixas() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(14);
        t.setWidth(30);
        t.setHeaderValue("Mais Op\u00e7\u00f5es");
        return t;
    }
}
