/*
 * An empty class with no fields or methods, holding no state or behaviour.
 */
package mentor.gui.frame.rh.cadastroreintegracao;

public class EsocCadastroReintegracaoFrame {
}
