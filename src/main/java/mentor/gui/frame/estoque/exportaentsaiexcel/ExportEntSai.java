package mentor.gui.frame.estoque.exportaentsaiexcel;

/**
 * A column the stock entries and outputs export can write: its position among the columns, its
 * header and whether the user chose it.
 */
public class ExportEntSai {

    private final int index;
    private final String descricao;
    private Boolean export;

    public ExportEntSai(int index, String descricao, Boolean export) {
        this.index = index;
        this.descricao = descricao;
        this.export = export;
    }

    public int getIndex() {
        return index;
    }

    public String getDescricao() {
        return descricao;
    }

    public Boolean getExport() {
        return export;
    }

    public void setExport(Boolean export) {
        this.export = export;
    }
}
