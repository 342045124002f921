package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.DownloadXMLNotaTerceirosFrame;

/**
 * The reception wizard's download step: as in the note import, the recipient's manifest of the
 * queried NF-e is made (or reused) and sent, and the XML downloaded, handing "xml" and
 * "evtNFeManifestoDest" to the later steps.
 */
public class DownloadXMLRecMercadoriasFrame extends DownloadXMLNotaTerceirosFrame {
}
