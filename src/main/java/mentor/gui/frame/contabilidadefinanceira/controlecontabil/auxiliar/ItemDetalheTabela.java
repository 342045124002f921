package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import java.awt.Color;

/**
 * One column of the accounting control table, as in the managerial one.
 */
public class ItemDetalheTabela extends mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.ItemDetalheTabela {

    public ItemDetalheTabela(int index, String descricao, boolean resizeable, int size, String metodo, int indexList, Color color) {
        super(index, descricao, resizeable, size, metodo, indexList, color);
    }
}
