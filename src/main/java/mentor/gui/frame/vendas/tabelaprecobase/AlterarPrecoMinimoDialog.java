package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks the discount (desconto) below the sale price that gives the minimum prices of a price
 * table, as a value or a percentage.
 */
public class AlterarPrecoMinimoDialog {

    public static HashMap showDialog() {
        return AlterarPrecoVendaDialog.exibir("Preço Mínimo", "desconto", "Desconto", false, true);
    }
}
