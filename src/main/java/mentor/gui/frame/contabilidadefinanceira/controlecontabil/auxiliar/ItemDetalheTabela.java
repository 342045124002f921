package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import java.awt.Color;

/**
 * A column of the table of the control: its position, header (html), width and colour, and the
 * value it shows: the getter (such as "getValorMeta") of the values of the period at indexList of
 * each line.
 */
public class ItemDetalheTabela {

    private int index;
    private String descricao;
    private boolean resizeable;
    private int size;
    private String metodo;
    private int indexList;
    private Color color;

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
