package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

public class ExportarXMLManifestoCteFrame {
}
