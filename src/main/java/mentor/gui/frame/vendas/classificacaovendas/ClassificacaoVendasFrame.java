/*
 * Declares a class with no fields, constructors or methods.
 */
package mentor.gui.frame.vendas.classificacaovendas;

public class ClassificacaoVendasFrame {
}
