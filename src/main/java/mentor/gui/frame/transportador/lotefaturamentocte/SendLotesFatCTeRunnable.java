/*
 * Background task that runs a CTe invoicing batch through two CTe service operations, a reception
 * step and then a return query, picking the operation pair by the batch's version code. Each call
 * gets the batch in a request context under the key "lote". The batch returned by the first call
 * replaces the field before the second call runs. On success it shows the service's processed
 * message and refreshes the owning frame when that frame is a LoteFaturamentoCTeFrame. It then
 * opens a modal report dialog for DACTE printing and XML export of the batch's CTes.
 */
package mentor.gui.frame.transportador.lotefaturamentocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import cteapplication2.services.CteConsRetRecepcaoLote;
import cteapplication2.services.CteRecepcao;

import javax.swing.JComponent;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class SendLotesFatCTeRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(SendLotesFatCTeRunnable.class);

    private LoteFaturamentoCTe lote;
    private int codigoEmissao;
    public static final int ENVIAR_LOTE_NORMAL = 1;
    private JComponent comp;
    public static final int ENVIAR_LOTE_CONTIGENCIA = 2;

    public SendLotesFatCTeRunnable(LoteFaturamentoCTe lote, int codigoEmissao, JComponent comp) {
        // The task key joins the frame's canonical class name and the batch id, so batch 42 yields
        // a key ending in LoteFaturamentoCTeFrame42 and each batch id gets its own key. The second
        // argument is the display text.
        super(LoteFaturamentoCTeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
        this.codigoEmissao = codigoEmissao;
        this.comp = comp;
    }

    @Override
    public void run() {
        switch (codigoEmissao) {
            case ENVIAR_LOTE_NORMAL:
                // The version code picks the service pair: "2.00" uses the original operations and
                // "3.00" the V300 ones. Any other code calls neither.
                if (lote.getVersaoCTe().getCodigo().equals("2.00")) {
                    emissaoNormal();
                } else if (lote.getVersaoCTe().getCodigo().equals("3.00")) {
                    emissaoNormalV300();
                }
                break;
        }
    }

    private void emissaoNormal() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("lote", lote);
            CteRecepcao.EncapsuledMessageRec e = (CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLote");
            // The field is replaced with the batch the first call returns and stored back under
            // "lote". This way the return query and the report panels both work on that updated
            // batch.
            lote = (LoteFaturamentoCTe) e.getAuxiliar();
            c.setAttribute("lote", lote);
            CteConsRetRecepcaoLote.EncapsuledMessageRec e1 = (CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarRetLote");
            DialogsHelper.showBigInfo(e1.getMsgProcessada());
            // The frame is refreshed only when the component passed in is a
            // LoteFaturamentoCTeFrame; a null or any other component is skipped.
            if (comp != null) {
                if (comp instanceof LoteFaturamentoCTeFrame) {
                    ((LoteFaturamentoCTeFrame) comp).setCurrentObject(lote);
                    ((LoteFaturamentoCTeFrame) comp).callCurrentObjectToScreen();
                }
            }
            // The shared report frame gets a DACTE print panel and an XML export panel over the
            // batch's CTes and is shown modal, so run waits here until the dialog closes.
            RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
            r.putPanel("Dacte", new ImpressaoDacteFrame(lote.getCtes()));
            r.putPanel("XML CTe", new ExportarXMLCTeFrame(lote.getCtes()));
            r.setSize(500, 400);
            r.setLocationRelativeTo(null);
            r.setModal(true);
            r.setVisible(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Follows the same sequence as emissaoNormal, but uses the version 3.00 message classes and
     * the V300 service operations.
     */
    private void emissaoNormalV300() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("lote", lote);
            cteapplication2.versao300.service.CteRecepcao.EncapsuledMessageRec e = (cteapplication2.versao300.service.CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLoteV300");
            lote = (LoteFaturamentoCTe) e.getAuxiliar();
            c.setAttribute("lote", lote);
            cteapplication2.versao300.service.CteConsRetRecepcaoLote.EncapsuledMessageRec e1 = (cteapplication2.versao300.service.CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarRetLoteV300");
            DialogsHelper.showBigInfo(e1.getMsgProcessada());
            if (comp != null) {
                if (comp instanceof LoteFaturamentoCTeFrame) {
                    ((LoteFaturamentoCTeFrame) comp).setCurrentObject(lote);
                    ((LoteFaturamentoCTeFrame) comp).callCurrentObjectToScreen();
                }
            }
            RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
            r.putPanel("Dacte", new ImpressaoDacteFrame(lote.getCtes()));
            r.putPanel("XML CTe", new ExportarXMLCTeFrame(lote.getCtes()));
            r.setSize(500, 400);
            r.setLocationRelativeTo(null);
            r.setModal(true);
            r.setVisible(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
