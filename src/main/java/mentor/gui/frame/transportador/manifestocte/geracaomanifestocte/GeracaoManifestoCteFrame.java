package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

import mentor.gui.frame.BasePanel;

/**
 * The screen generating manifests from the CTes; the runnables sending the event batches only
 * need to know it apart from the other screens in the body, which they refresh.
 */
public abstract class GeracaoManifestoCteFrame extends BasePanel {
}
