package mentor.gui.frame.configuracoes.recibo;

/**
 * A token of a receipt model (such as @valor@) that ReciboUtilities does not resolve, with the
 * value typed for it in the table of the receipt's screen.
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
