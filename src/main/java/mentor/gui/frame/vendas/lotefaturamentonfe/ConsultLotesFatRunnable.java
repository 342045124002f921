/*
 * Runs in the background to ask the SEFAZ NF-e service for the status of one billing batch, then
 * opens the printing screen for the batch's invoices. The service call receives the batch,
 * company, user and NF-e version through a request context. It returns the updated batch, which
 * replaces the field before the service's message is shown and the notes are printed.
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

import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

public class ConsultLotesFatRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(ConsultLotesFatRunnable.class);

    private LoteFaturamentoNFe lote;

    public ConsultLotesFatRunnable(LoteFaturamentoNFe lote) {
        // The task key joins the frame class name, the batch identifier and "-cons"; the second
        // argument is the text describing the running task.
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
    }

    /**
     * Fills the frame from RelatoriosBaseFrame.getInstance with a DANFE panel and an XML export
     * panel over the same list of fiscal notes, then shows it centred on screen.
     */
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

            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(context, "consultarLoteFaturamento");

            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());

            printNotas(lote);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

}
