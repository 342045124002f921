/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.fiscal.guiagnre;

public class LoteGuiaGNREFrame {
}
