package mentor.gui.frame.configuracoes.recibo;

/**
 * A token of the receipt model that the program can't fill by itself: its key, and the value the
 * user types for it.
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
