/*
 * Declares an empty class, with no state and no behaviour.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut;

public class ManifestoNfeAutFrame {
}
