package mentor.gui.frame.vendas.pedido_1.importarexcel;

/**
 * One datum an order import reads from the spreadsheet: what it is (tipo, with its description)
 * and the line and column of the cell it is read from, both counted from 1.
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
