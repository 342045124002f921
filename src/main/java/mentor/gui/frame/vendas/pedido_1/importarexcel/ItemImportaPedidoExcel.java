package mentor.gui.frame.vendas.pedido_1.importarexcel;

/**
 * A field of the order read from the spreadsheet: its description, its type (the key the import
 * looks it up by) and the cell (line and column, counted from 1) it is read from.
 */
public class ItemImportaPedidoExcel {

    private String descricao;
    private short tipo;
    private Integer linha;
    private Integer coluna;

    public ItemImportaPedidoExcel(String descricao, short tipo) {
        this.descricao = descricao;
        this.tipo = tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public short getTipo() {
        return tipo;
    }

    public Integer getLinha() {
        return linha;
    }

    public void setLinha(Integer linha) {
        this.linha = linha;
    }

    public Integer getColuna() {
        return coluna;
    }

    public void setColuna(Integer coluna) {
        this.coluna = coluna;
    }
}
