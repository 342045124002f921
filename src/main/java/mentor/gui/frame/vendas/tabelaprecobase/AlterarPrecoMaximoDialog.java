package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks the addition (acrescimo) over the sale price that gives the maximum prices of a price
 * table, as a value or a percentage.
 */
public class AlterarPrecoMaximoDialog {

    public static HashMap showDialog() {
        return AlterarPrecoVendaDialog.exibir("Preço Máximo", "acrescimo", "Acréscimo", false, true);
    }
}
