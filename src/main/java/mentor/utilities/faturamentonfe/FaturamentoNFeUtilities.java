/*
 * Gathers client-side helpers for billing orders into NotaFiscalPropria invoices and sending
 * LoteFaturamentoNFe batches. The getNotaFiscalPropria variants put their inputs under named
 * attributes in a CoreRequestContext and call a named method on the FaturamentoNFe service. They
 * then read the returned ValidacaoPedidoItem: error code 1 is shown in a dialog, codes 2 and 3
 * become an ExceptionService, and the invoice comes from getOther(). The batch helpers wrap
 * invoices in a lot and either open the lot frame or queue a screen-locking send runnable on
 * MainFrame.
 */
package mentor.utilities.faturamentonfe;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.RetransmitirLotesFatRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.SendLotesFatRunnable;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class FaturamentoNFeUtilities {

    private static Logger logger = Logger.getLogger(FaturamentoNFeUtilities.class);
    public Timestamp dataAtualizacao;

    /**
     * Bills the order, or the expedition when one is given, and then opens LoteFaturamentoNFeFrame
     * on a new one-invoice batch. The method returns the order linked to the invoice's expedition.
     * If no invoice or no expedition comes back, the original ped is returned unchanged. Any
     * exception is logged and rethrown as ExceptionService, keeping its message and cause.
     */
    public static Pedido faturarEnviarPedidoAbrirTelaLote(Pedido ped, Expedicao expedicao) throws ExceptionService {
        try {
            NotaFiscalPropria nf = null;
            if (expedicao == null) {
                nf = FaturamentoNFeUtilities.getNotaFiscalPropria(ped);
            } else {
                nf = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
            }
            if (nf != null) {
                if (nf.getExpedicao() != null) {
                    // The returned order is replaced by the one reached through the invoice, so
                    // the caller receives the order the service actually billed.
                    ped = nf.getExpedicao().getPedido();
                    LoteFaturamentoNFe l = new LoteFaturamentoNFe();
                    List<NotaFiscalPropria> nfs = new ArrayList<NotaFiscalPropria>();
                    nfs.add(nf);
                    l.setNotasFiscais(nfs);
                    l.setDataEmissao(new Date());
                    // The NF-e version and emission period of the lot are copied from its only
                    // invoice.
                    l.setVersaoNFe(nfs.get(0).getVersaoNfe());
                    l.setPeriodoEmissaoNfe(nfs.get(0).getPeriodoEmissaoNFe());
                    l.setMotivo("Lote não enviado a receita");
                    // This lot is not saved here. It is passed to the frame as the current object
                    // with state 2, and the user sends it from there.
                    MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l).setState(2));
                }
            }
            return ped;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Unlike faturarEnviarNota's sibling path above, the batch is saved before sending. The saved
     * instance returned by simpleSave, not the local one, is what goes to enviarLote.
     */
    public static void faturarEnviarNota(NotaFiscalPropria nf) throws ExceptionService {
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        List<NotaFiscalPropria> nfs = new ArrayList<NotaFiscalPropria>();
        nfs.add(nf);
        l.setNotasFiscais(nfs);
        l.setDataEmissao(new Date());
        l.setVersaoNFe(nfs.get(0).getVersaoNfe());
        l.setPeriodoEmissaoNfe(nfs.get(0).getPeriodoEmissaoNFe());
        l.setMotivo("Lote não enviado a receita");
        l = (LoteFaturamentoNFe) Service.simpleSave(DAOFactory.getInstance().getLoteFaturamentoNfeDAO(), l);
        FaturamentoNFeUtilities.enviarLote(l);
    }

    /**
     * No frame is given here, so the runnable is built only from the lot. The one-argument
     * constructor is used.
     */
    public static void enviarLote(LoteFaturamentoNFe lote) {
        SendLotesFatRunnable s = new SendLotesFatRunnable(lote);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Same as the single-argument version, but the frame is passed to SendLotesFatRunnable as
     * well.
     */
    public static void enviarLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        SendLotesFatRunnable s = new SendLotesFatRunnable(lote, loteFrame);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * A null lot is skipped, and no task is queued. Otherwise a RetransmitirLotesFatRunnable tied
     * to the frame is registered with the screen locked.
     */
    public static void retransmitirLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        if (lote != null) {
            RetransmitirLotesFatRunnable s = new RetransmitirLotesFatRunnable(lote, loteFrame);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(s);
        }
    }

    /**
     * Without a frame, retransmission queues the ordinary SendLotesFatRunnable, not
     * RetransmitirLotesFatRunnable. A null lot is skipped.
     */
    public static void retransmitirLote(LoteFaturamentoNFe lote) {
        if (lote != null) {
            SendLotesFatRunnable s = new SendLotesFatRunnable(lote);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(s);
        }
    }

    public static NotaFiscalPropria getNotaFiscalPropria(Pedido pedido) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", pedido);
        // The service method "faturarPedido" reads the order from the "pedido" attribute.
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedido");
        // Codes 2 and 3 are tested first here. If code 2 or 3 is present, the method throws even
        // when code 1 is also present. Code 1 alone shows the problems and still returns the
        // invoice.
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        // The invoice is carried in the validation result's other slot. It may be null if the
        // service produced none.
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * This overload bills an expedition through "faturarExpedicao". The check order is the reverse
     * of the Pedido overload. For example, a result holding codes 1 and 2 only shows the dialog
     * and returns getOther(), without throwing.
     */
    public static NotaFiscalPropria getNotaFiscalPropria(Expedicao pedido) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", pedido);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarExpedicao");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Sends both the expedition and the financial options to "dividirFaturarPedidoExpedicao".
     * Results are handled as in the Expedicao overload, where code 1 takes precedence over codes 2
     * and 3.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedExpedicao(Expedicao pedido, OpcoesFinanceiras op) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", pedido);
        r.setAttribute("opcoesFinanceiras", op);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicao");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Adds the billing options under "opcoesFaturamento" and calls
     * "dividirFaturarPedidoExpedicaoConformeEstoque". When code 1 is present, it prevents the
     * exception for codes 2 or 3.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedConformeEstoque(Expedicao pedido, OpcoesFinanceiras op, OpcoesFaturamento opFat) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", pedido);
        r.setAttribute("opcoesFinanceiras", op);
        r.setAttribute("opcoesFaturamento", opFat);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicaoConformeEstoque");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Bills a pre-billing record through "faturarPedidoParcial", passing it as
     * "preFaturamentoPed". It uses the same check order as the expedition variants: dialog for
     * code 1, otherwise an exception for codes 2 or 3.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaParcial(PreFaturamentoPed preFaturamentoPed) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("preFaturamentoPed", preFaturamentoPed);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedidoParcial");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

}
