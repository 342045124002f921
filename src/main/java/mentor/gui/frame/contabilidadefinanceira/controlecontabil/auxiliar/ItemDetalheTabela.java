package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import java.awt.Color;

/**
 * A column of the table of the accounting control: the managerial control's column, whose column
 * model the accounting one shares.
 */
public class ItemDetalheTabela extends mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela {

    public ItemDetalheTabela(int index, String descricao, boolean resizeable, int size, String metodo, int indexList, Color color) {
        super(index, descricao, resizeable, size, metodo, indexList, color);
    }
}
