/*
 * Opens a delivery receipt report for a list of notes, one row per note, in a preview. A null or
 * empty list stops with a notice before any report work, and any failure of the report call is
 * logged and shown as an error dialog instead of being thrown.
 */
package mentor.gui.frame.fiscal.notafiscal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;
import mentorcore.util.CoreReportUtil;
import org.apache.log4j.Logger;

/**
 * Prints the delivery receipt of the notes given, one line a note, through the plain listing
 * design.
 */
public class ImprimirCompEntrega {

    private static final Logger logger = Logger.getLogger(ImprimirCompEntrega.class);

    public void imprimirComprovanteEntrega(List notas) {
        if (notas == null || notas.isEmpty()) {
            DialogsHelper.showInfo("Não há notas para o comprovante de entrega.");
            return;
        }
        try {
            HashMap params = new HashMap();
            params.put("TITULO", "Comprovante de Entrega");
            // The notes are copied into a new ArrayList that becomes the report's data source. The
            // TITULO parameter goes through getDefaultParams before the LISTAGEM_PADRAO design is
            // run.
            RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_PADRAO.jasper", RelatorioService.getDefaultParams(params),
                    RelatorioService.VISUALIZAR, new ArrayList(notas));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o comprovante de entrega.\n" + ex.getMessage());
        }
    }
}
