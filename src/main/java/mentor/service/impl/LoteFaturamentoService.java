/*
 * Saves NFe billing batches and posts their accounting, and marks NFe and CTe batches as sent
 * through their DAOs. salvarLoteFat updates the batch, clears and re-saves the payment info of
 * each invoice's order when no title is provisional, then calls gerarLancamentosContabeis. That
 * step posts invoices only when the accounting company in StaticObjects matches the batch's
 * company and its lancNotaPropria flag is 0.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class LoteFaturamentoService extends Service {

    static final Logger logger = Logger.getLogger(LoteFaturamentoService.class);
    public static final String ATUALIZAR_LOTE_NFE200 = "atualizarLoteNFe200";
    public static final String ATUALIZAR_LOTE_CTE103 = "atualizarLoteCTe103";
    public static final String SALVAR_LOTE_FAT_NFE = "salvarLoteFat";

    public LoteFaturamentoNFe atualizarLoteNFe200(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        return DAOFactory.getInstance().getLoteFaturamentoNfeDAO().atualizarLoteNFe200Enviado(lote);
    }

    public LoteFaturamentoNFe salvarLoteFat(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        // The instance returned by update replaces the request object, so the loop below works on
        // it.
        lote = (LoteFaturamentoNFe) DAOFactory.getInstance().getLoteFaturamentoNfeDAO().update(lote);
        //update pedido
        for (Object o : lote.getNotasFiscais()) {
            NotaFiscalPropria vo = (NotaFiscalPropria) o;
            // titulosPedidoProvisionado returns true when no title of the order has provisao 1;
            // only then is the payment info cleared and the saved order put back on the
            // expedition.
            if ((vo.getExpedicao() != null) && (titulosPedidoProvisionado(vo.getExpedicao().getPedido()))) {
                vo.getExpedicao().getPedido().getInfPagamentoPedido().clear();
                Pedido p = (Pedido) DAOFactory.getInstance().getPedidoDAO().saveOrUpdate(vo.getExpedicao().getPedido());
                vo.getExpedicao().setPedido(p);
            }
        }
        //gerar lançamentos contabeis
        gerarLancamentosContabeis(lote);
        return lote;
    }

    private void gerarLancamentosContabeis(LoteFaturamentoNFe loteFaturamentoNFe) throws ExceptionService, ExceptionDatabase {
        // The company comes from the first invoice, so the batch must hold at least one invoice;
        // get(0) on an empty list throws.
        Empresa emp = ((NotaFiscalPropria) loteFaturamentoNFe.getNotasFiscais().get(0)).getEmpresa();
        if (StaticObjects.getEmpresaContabil() != null && (emp.equals(StaticObjects.getEmpresaContabil().getEmpresa()) && (StaticObjects.getEmpresaContabil().getLancNotaPropria() == 0))) {
            LoteContabil lote;
            for (Object o : loteFaturamentoNFe.getNotasFiscais()) {
                NotaFiscalPropria vo = (NotaFiscalPropria) o;
                vo = (NotaFiscalPropria) simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo);
                // Flushing writes the saved invoice to the database before the lancamento service
                // integrates it into a new accounting batch.
                CoreBdUtil.getInstance().getSession().flush();
                lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(vo);
                // An invoice that already had a batch is evicted from the session before the new
                // batch is set.
                if (vo.getLoteContabil() != null) {
                    DAOFactory.getInstance().getNotaFiscalPropriaDAO().evict(vo);
                }
                vo.setLoteContabil(lote);
                // Clearing detaches every loaded entity before the second save, which stores the
                // invoice with its new batch.
                CoreBdUtil.getInstance().getSession().clear();
                vo = (NotaFiscalPropria) simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), vo);
            }
        }
    }

    public LoteFaturamentoCTe atualizarLoteCTe103(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return DAOFactory.getInstance().getLoteFaturamentoCTeDAO().atualizarLoteCTe103Enviado(lote);
    }

    private boolean titulosPedidoProvisionado(Pedido pedido) {
        boolean provisionado = true;
        for (InfPagamentoPedido i : pedido.getInfPagamentoPedido()) {
            for (Titulo t : i.getTitulos()) {
                // break leaves only the inner loop, but once false the flag never returns to true,
                // so one provisional title anywhere decides the result.
                if (t.getProvisao().equals((short) 1)) {
                    provisionado = false;
                    break;
                }
            }
        }
        return provisionado;
    }
}
