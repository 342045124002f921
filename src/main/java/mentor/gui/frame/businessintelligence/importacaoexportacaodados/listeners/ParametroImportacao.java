package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

/**
 * A value that an import asks the user for: its key, the text shown, the value (a default until
 * the user changes it), whether it must be filled and the class of the value.
 */
public class ParametroImportacao {

    private String key;
    private String descricao;
    private Object valor;
    private Boolean obrigatorio = Boolean.FALSE;
    private Class type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Object getValor() {
        return valor;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }

    public void setObrigatorio(Boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    public void setType(Class type) {
        this.type = type;
    }
}
