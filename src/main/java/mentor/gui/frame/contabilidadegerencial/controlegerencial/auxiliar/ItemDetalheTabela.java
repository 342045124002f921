package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

import java.awt.Color;

/**
 * One column of the control table: its position, header, whether it may be resized, width, the
 * getter of the period's values it shows (e.g. "getValorMeta"), the position of the period in the
 * row's values and its background colour. Column 0 shows the line itself.
 */
public class ItemDetalheTabela {

    private final int index;
    private final String descricao;
    private final boolean resizeable;
    private final int size;
    private final String metodo;
    private final int indexList;
    private final Color color;

    public ItemDetalheTabela(int index, String descricao, boolean resizeable, int size, String metodo, int indexList, Color color) {
        this.index = index;
        this.descricao = descricao;
        this.resizeable = resizeable;
        this.size = size;
        this.metodo = metodo;
        this.indexList = indexList;
        this.color = color;
    }

    public int getIndex() {
        return index;
    }

    public String getDescricao() {
        return descricao;
    }

    public boolean isResizeable() {
        return resizeable;
    }

    public int getSize() {
        return size;
    }

    public String getMetodo() {
        return metodo;
    }

    public int getIndexList() {
        return indexList;
    }

    public Color getColor() {
        return color;
    }
}
