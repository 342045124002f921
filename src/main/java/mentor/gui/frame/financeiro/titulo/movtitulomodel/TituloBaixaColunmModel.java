package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Settlements of a title. When editavel, the value columns (2 to 5) are edited through a double
 * field; otherwise every column only shows.
 */
public class TituloBaixaColunmModel extends StandardColumnModel {

    public TituloBaixaColunmModel(boolean editavel) {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Baixa"));
        addColumn(criaColunaValor(2, "Valor", editavel));
        addColumn(criaColunaValor(3, "Juros", editavel));
        addColumn(criaColunaValor(4, "Multa", editavel));
        addColumn(criaColunaValor(5, "Desconto", editavel));
        addColumn(criaColuna(6, 30, true, "Forma Pagamento"));
    }

    private TableColumn criaColunaValor(int index, String titulo, boolean editavel) {
        if (editavel) {
            return criaColuna(index, 12, true, titulo, new ContatoDoubleTextField(2));
        }
        return criaColuna(index, 12, true, titulo);
    }
}
