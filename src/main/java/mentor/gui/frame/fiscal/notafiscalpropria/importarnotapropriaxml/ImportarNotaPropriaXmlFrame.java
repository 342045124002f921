/*
 * Declares an empty class with no members in this package.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml;

public class ImportarNotaPropriaXmlFrame {
}
