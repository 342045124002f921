/*
 * Runs the sending of a billing batch of own-issued invoices as a background task. If the batch is
 * empty or its first invoice is not model code 55, it only moves each linked order to the billed
 * situation set in the billing options. Otherwise it picks an emission path from the emission type
 * code of the batch's period. Each path fills a CoreRequestContext, calls the NF-e service, keeps
 * the returned batch in the lote field, refreshes the frame when one was given, and opens a modal
 * dialog to print DANFE, export XML and issue boletos.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

public class SendLotesFatRunnable extends MentorRunnable {

    private static Logger logger = Logger.getLogger(SendLotesFatRunnable.class);

    /**
     * Each emission path replaces this with the batch the service or save returns, so the frame
     * refresh and printing work on the updated state.
     */
    private LoteFaturamentoNFe lote;
    /**
     * Null when built with the one-argument constructor; the screen refresh is then skipped.
     */
    private LoteFaturamentoNFeFrame loteFrame;

    public SendLotesFatRunnable(LoteFaturamentoNFe lote) {
        // The task key is the frame's canonical class name followed by the batch identifier, so a
        // batch with identifier 12 gets a key ending in "LoteFaturamentoNFeFrame12".
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
    }

    public SendLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame frame) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = frame;
    }

    @Override
    public void run() {
        try {
            // An NFeException here comes from an emission type code that no path handles; the
            // service errors are caught inside each path.
            processarLoteFat();
        } catch (NFeException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void processarLoteFat() throws NFeException{
        // Empty batches also go this way, and the order loop then does nothing.
        if (!modeloDoc55(lote)){
            atualizarSituacaoPedidosNotasNao55(lote);
            return;
        }
        enviarNotasEletronicas(lote);
    }

    private boolean modeloDoc55(LoteFaturamentoNFe lote) {
        // The first invoice's model stands for the whole batch; the other invoices are not
        // checked.
        if (lote.getNotasFiscais().isEmpty()) return false;
        NotaFiscalPropria nf = lote.getNotasFiscais().get(0);
        ModeloDocFiscal mod = nf.getModeloDocFiscal();
        return mod.getCodigo().equalsIgnoreCase("55");
    }

    private void emissaoNormal() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", lote);
            // This path takes the version from the first invoice, while the contingency and EPEC
            // paths use the batch's own version.
            c.setAttribute("versaoNFe", lote.getNotasFiscais().get(0).getVersaoNfe());
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "faturarLoteFaturamento");
            // The submitted batch is put back into the context so the later consult call works on
            // the batch the submit returned.
            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            c.setAttribute("loteFaturamento", lote);
            // A null synchronous flag counts as asynchronous: the thread waits 15000 ms (15
            // seconds) and then consults the batch once.
            if (retorno.getSincrono() == null || !retorno.getSincrono()) {
                Thread.sleep(15000);
                retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "consultarLoteFaturamento");
                lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            }
            // In the asynchronous case this is the consult's message, otherwise the submit's.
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

    private void printNotas(LoteFaturamentoNFe loteFaturamentoNFe) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        // All three panels get the same invoice list of the batch.
        r.putPanel("Danfe", new ImpressaoDanfeFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.putPanel("Emitir Boletos", new EmitirBoletoNotaPropriaFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        // Being modal, the dialog blocks this worker thread until the user closes it.
        r.setModal(true);
        r.setVisible(true);
    }

    private void emissaoContigenciaFSFSDA() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", lote);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("versaoNFe", lote.getVersaoNFe());
            // The service answers in one call here, with no wait or consult step, and its message
            // is not shown.
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "faturarLoteFaturamentoFSFSDA");
            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            c.setAttribute("loteFaturamento", lote);
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
            printNotas(lote);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void emissaoDpec() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            // The events batch is built and saved before it is sent, so the service receives a
            // persisted batch.
            LoteEventosNFe loteEventos = gerarLoteEventosEpec(lote);
            c.setAttribute("loteEventos", loteEventos);
            c.setAttribute("loteFaturamento", lote);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("versaoNFe", lote.getVersaoNFe());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "enviarLoteEventos");
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            loteEventos = (LoteEventosNFe) retorno.getAuxiliar();
            // If the service returns no events batch, lote stays as it was, but the frame is still
            // refreshed and the print dialog still opens.
            if (loteEventos != null) {
                lote.setMotivo(loteEventos.getMotivoRetorno());
                // The reason text is cut to its first 255 characters, so a 300-character reason
                // keeps 255.
                if (lote.getMotivo().length() > 255) {
                    lote.setMotivo(lote.getMotivo().substring(0, 255));
                }
                lote.setEnviadoReceita(Short.valueOf("1"));
                lote.setStatusLote(loteEventos.getStatus());
                // The batch's invoice list is rebuilt from the returned events, one invoice per
                // event in event order.
                lote.setNotasFiscais(getNotasEventos(loteEventos));
                lote = (LoteFaturamentoNFe) Service.simpleSave(DAOFactory.getInstance().getLoteFaturamentoNfeDAO(), lote);
            }
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
            printNotas(lote);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void enviarNotasEletronicas(LoteFaturamentoNFe lote) throws NFeException {
        TipoEmissaoNFe t = lote.getPeriodoEmissaoNfe().getTipoEmissaoNfe();
        // Codes 1, 3, 6 and 7 go to normal emission, 2 and 5 to the FS/FS-DA path, 4 to the EPEC
        // path; any other code raises an NFeException.
        if (t.getCodigo() == 1 || t.getCodigo() == 3 || t.getCodigo() == 7 || t.getCodigo() == 6) {
            emissaoNormal();
        } else if (t.getCodigo() == 2 || t.getCodigo() == 5) {
            emissaoContigenciaFSFSDA();
        } else if (t.getCodigo() == 4) {
            emissaoDpec();
        } else
            throw new NFeException("Tipo de emissao de NFe não suportada.");
    }

    private void atualizarSituacaoPedidosNotasNao55(LoteFaturamentoNFe lote) {
        try {
            // Only invoices with both an expedition and an order behind it update an order.
            for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
                if (nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null) {
                    atualizarSitPedido(nf.getExpedicao().getPedido(), StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao atualizar a situação dos pedidos. Atualize manualmente.");
        }
    }

    private void atualizarSitPedido(Pedido pedido, SituacaoPedidos situacaoPedidosFat) throws ExceptionService {
        // The situation is set on the order object as well as sent to the service, so the caller's
        // instance reflects it even if the call fails.
        pedido.setSituacaoPedido(situacaoPedidosFat);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("pedido", pedido);
        cq.setAttribute("sitPedido", situacaoPedidosFat);
        ServiceFactory.getPedidoService().execute(cq, "atualizarSituacaoPedido");
    }

    private LoteEventosNFe gerarLoteEventosEpec(LoteFaturamentoNFe loteFaturamento) throws ExceptionService {
        // The list mixes new events with events the invoices already carry.
        List eventos = new ArrayList();
        LoteEventosNFe loteEventos = new LoteEventosNFe();
        loteEventos.setVersaoNFe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        loteEventos.setDataCadastro(new Date());
        loteEventos.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
        // The type comes from the lote field, not the parameter; the only caller passes the field
        // itself, so both are the same batch.
        loteEventos.setTipoEmissaoNFe(lote.getPeriodoEmissaoNfe().getTipoEmissaoNfe());
        loteEventos.setTipoLote((short) 3);
        loteEventos.setEmpresa(StaticObjects.getLogedEmpresa());

        for (NotaFiscalPropria nota : loteFaturamento.getNotasFiscais()) {
            // An invoice that already has an EPEC event reuses it; otherwise a new event with
            // sequence number 1 is made from the invoice's date, number and key.
            if (nota.getEvtentoEpec() == null) {
                EvtNFeEpec vo = new EvtNFeEpec();
                vo.setDataEvento(nota.getDataEmissaoNota());
                vo.setDataAtualizacao(nota.getDataAtualizacao());
                vo.setDataCadastro(new Date());
                vo.setNotaFiscalPropria(nota);
                vo.setNumeroNota(nota.getNumeroNota().toString());
                vo.setChave(nota.getChaveNFE());
                vo.setNumSeqEvento(1L);
                vo.setLoteEventosNFe(loteEventos);
                eventos.add(vo);
            } else {
                eventos.add(nota.getEvtentoEpec());
            }
        }
        loteEventos.setEventosNFe(eventos);
        // The saved instance is returned, so the caller sends the persisted batch.
        loteEventos = (LoteEventosNFe) Service.simpleSave(DAOFactory.getInstance().getLoteEventosNFeDAO(), loteEventos);
        return loteEventos;
    }

    private List<NotaFiscalPropria> getNotasEventos(LoteEventosNFe loteEventos) {
        List<NotaFiscalPropria> notas = new ArrayList<NotaFiscalPropria>();
        // A null batch or event list gives an empty list, which then empties the batch's invoice
        // list.
        if (loteEventos != null && loteEventos.getEventosNFe() != null) {
            for (EventoNFe e : loteEventos.getEventosNFe()) {
                // Each event is cast to EvtNFeEpec through Object, as gerarLoteEventosEpec builds
                // only that event type.
                EvtNFeEpec ev = (EvtNFeEpec) (Object) e;
                notas.add(ev.getNotaFiscalPropria());
            }
        }
        return notas;
    }
}
