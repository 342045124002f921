package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

public class GeracaoManifestoCteFrame {
}
