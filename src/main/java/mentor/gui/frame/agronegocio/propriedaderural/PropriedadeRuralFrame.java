/*
 * A class with no members beyond those every class inherits.
 */
package mentor.gui.frame.agronegocio.propriedaderural;

public class PropriedadeRuralFrame {
}
