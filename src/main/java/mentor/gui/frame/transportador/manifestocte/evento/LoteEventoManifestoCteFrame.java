/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

public class LoteEventoManifestoCteFrame {
}
