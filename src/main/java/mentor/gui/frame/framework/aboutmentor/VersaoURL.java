package mentor.gui.frame.framework.aboutmentor;

/**
 * A version of the program: its code and sub-code, the page that describes it and whether it is
 * a beta.
 */
public class VersaoURL {

    private Integer codigo;
    private Integer subCodigo;
    private String url;
    private Boolean beta = Boolean.FALSE;

    public VersaoURL(Integer codigo, Integer subCodigo, String url) {
        this.codigo = codigo;
        this.subCodigo = subCodigo;
        this.url = url;
    }

    /**
     * code.subcode, as 12.3.
     */
    public String getCodigoVersao() {
        return codigo + "." + subCodigo;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public Integer getSubCodigo() {
        return subCodigo;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getBeta() {
        return beta;
    }

    public void setBeta(Boolean beta) {
        this.beta = beta;
    }

    @Override
    public String toString() {
        return "Versão " + getCodigoVersao() + (beta != null && beta ? " (beta)" : "");
    }
}
