/*
 * Receives goods-reception and purchase-order requests and hands each one to a fresh
 * AuxSalvarRecepcaoMercadorias, which does the saving, accounting and deletion. Every method reads
 * its entity, plus the financial and purchasing option objects, from the request context under
 * fixed attribute keys, so callers must set those keys beforehand. No state is kept between calls.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class RecepcaoMercadoriasService extends Service {

    private static Logger logger = Logger.getLogger(RecepcaoMercadoriasService.class);

    /**
     * Each public String constant in this class equals the name of the method declared right after
     * it.
     */
    public static final String SALVAR_RECEPCAO_MERC_CONTABILIDADE = "salvarRecepcaoMercContabilidade";

    /**
     * Takes the same inputs as salvarRecepcaoMerc but routes them to the helper's accounting
     * variant, returning the helper's result unchanged.
     */
    public Object salvarRecepcaoMercContabilidade(final CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        final RecepcaoMercadorias rep = (RecepcaoMercadorias) r.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) r.getAttribute("opcoesCompraSuprimentos");

        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMercContabiliza(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    public static final String DELETAR_RECEPCAO = "deletarRecepcao";

    /**
     * Returns nothing, so the caller learns of a failed deletion only through a thrown exception.
     */
    public void deletarRecepcao(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        RecepcaoMercadorias rep = (RecepcaoMercadorias) r.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) r.getAttribute("opcoesCompraSuprimentos");

        new AuxSalvarRecepcaoMercadorias().deletarRecepcao(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    public static final String SALVAR_RECEPCAO_MERC = "salvarRecepcaoMerc";

    /**
     * Unlike the accounting variant, this one also declares
     * ExceptionParametrizacaoCtbRequisicaoNotFound, which can only come from the helper call.
     */
    public Object salvarRecepcaoMerc(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbRequisicaoNotFound {
        final RecepcaoMercadorias rep = (RecepcaoMercadorias) r.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) r.getAttribute("opcoesCompraSuprimentos");
        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMerc(rep, opcoesFinanceiras, opcoesCompraSuprimentos);

    }

    public static final String SALVAR_OC_FECHADA_ABERTA = "salvarOCAbertaFechada";

    /**
     * Reads the order under the key ordemCompra rather than recepcao, and returns the instance the
     * helper gives back, which can differ from the one passed in.
     */
    public OrdemCompra salvarOCAbertaFechada(final CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        OrdemCompra oc = (OrdemCompra) r.getAttribute("ordemCompra");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) r.getAttribute("opcoesCompraSuprimentos");
        oc = new AuxSalvarRecepcaoMercadorias().salvarOCAbertaFechada(oc, opcoesFinanceiras, opcoesCompraSuprimentos);
        return oc;
    }
}
