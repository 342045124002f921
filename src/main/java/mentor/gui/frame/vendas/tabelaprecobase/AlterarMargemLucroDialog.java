package mentor.gui.frame.vendas.tabelaprecobase;

import java.util.HashMap;

/**
 * Asks how to change the profit margins of a price table, as AlterarPrecoVendaDialog asks for the
 * prices: the margin (margemLucro) to add, subtract or set.
 */
public class AlterarMargemLucroDialog {

    public static HashMap showDialog(String titulo) {
        return AlterarPrecoVendaDialog.exibir(titulo, "margemLucro", "Margem de Lucro (%)", true, false);
    }
}
