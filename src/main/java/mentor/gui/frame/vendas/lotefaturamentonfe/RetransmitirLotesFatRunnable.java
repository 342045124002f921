/*
 * Resends an NF-e billing batch in the background. It submits the batch through the SEFAZ NF-e
 * service, waits, queries the batch status, shows the result and opens the printing screen for the
 * batch's invoices. Both service calls share one request context holding the batch, company, user
 * and NF-e version, and the batch returned by each call replaces the field. When the task is built
 * with the batch frame, that frame is also refreshed with the final batch.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

public class RetransmitirLotesFatRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(RetransmitirLotesFatRunnable.class);

    private LoteFaturamentoNFe lote;
    /**
     * Null when the one-argument constructor is used; in that case run skips the screen refresh.
     */
    private LoteFaturamentoNFeFrame loteFrame;

    public RetransmitirLotesFatRunnable(LoteFaturamentoNFe lote) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
    }

    public RetransmitirLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    private void printNotas(LoteFaturamentoNFe loteFaturamentoNFe) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Danfe", new ImpressaoDanfeFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    @Override
    public void run() {
        try {

            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("loteFaturamento", lote);
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            context.setAttribute("usuario", StaticObjects.getUsuario());
            context.setAttribute("versaoNFe", lote.getVersaoNFe());

            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(context, "faturarLoteFaturamento");

            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            // The status query must see the batch returned by the submission, so the context entry
            // is replaced before the second call.
            context.setAttribute("loteFaturamento", lote);

            // Pauses this task for 15000 ms, which is 15 seconds, between submitting the batch and
            // querying its status.
            Thread.sleep(15000);

            retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(context, "consultarLoteFaturamento");

            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());

            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }

            printNotas(lote);

        } catch (InterruptedException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Envio/consulta interrompida.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
