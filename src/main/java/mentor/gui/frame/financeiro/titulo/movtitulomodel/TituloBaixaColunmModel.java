/*
 * Defines the seven columns TituloBaixaTableModel fills for indexes 0 to 6: settlement group,
 * liquidation date, value, interest, discount, fine and total. Every column gets the same
 * resizable flag, and TituloFrame passes true.
 */
package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of TituloBaixaTableModel; redimensionavel says whether the user may resize them.
 */
public class TituloBaixaColunmModel extends StandardColumnModel {

    public TituloBaixaColunmModel(boolean redimensionavel) {
        addColumn(criaColuna(0, 10, redimensionavel, "Baixa"));
        addColumn(criaColuna(1, 12, redimensionavel, "Liquidação"));
        addColumn(criaColuna(2, 12, redimensionavel, "Valor"));
        addColumn(criaColuna(3, 10, redimensionavel, "Juros"));
        addColumn(criaColuna(4, 10, redimensionavel, "Desconto"));
        addColumn(criaColuna(5, 10, redimensionavel, "Multa"));
        addColumn(criaColuna(6, 12, redimensionavel, "Total"));
    }
}
