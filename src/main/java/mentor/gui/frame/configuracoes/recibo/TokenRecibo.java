package mentor.gui.frame.configuracoes.recibo;

/**
 * A token of a receipt's text that the user fills in: its key and the value typed.
 */
public class TokenRecibo {

    private String chave;
    private Object valor;

    public TokenRecibo(String chave) {
        this.chave = chave;
    }

    public String getChave() {
        return chave;
    }

    public Object getValor() {
        return valor;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }
}
