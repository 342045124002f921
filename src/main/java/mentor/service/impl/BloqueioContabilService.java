/*
 * Exposes accounting lock checks. Each verifica method passes the request, or values read from it,
 * to a lock DAO obtained from DAOFactory and returns that DAO's result unchanged.
 * findUltimoFechamento asks a new BloqueioContabilDAO for the last closing. Each public method has
 * a matching public static string holding its name.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.BloqueioContabilDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class BloqueioContabilService extends Service {

    private static Logger logger = Logger.getLogger(BloqueioContabilService.class);
    public static String FIND_ULTIMO_FECHAMENTO = "findUltimoFechamento";
    public static String VERIFICA_BLOQUEIO_NOTA_PROPRIA = "verificaBloqueioNotaPropria";
    public static String VERIFICA_BLOQUEIO_NOTA_TERCEIROS = "verificaBloqueioNotaTerceiros";
    public static String VERIFICA_BLOQUEIO_REQUISICAO = "verificaBloqueioRequisicao";
    public static String VERIFICA_BLOQUEIO_COMUNICADO_PRODUCAO = "verificaBloqueioComunicadoProducao";
    public static String VERIFICA_BLOQUEIO_BAIXA_TITULOS = "verificaBloqueioBaixaTitulos";
    public static String VERIFICA_BLOQUEIO_MOV_BANCARIO = "verificaBloqueioMovBancario";
    public static String VERIFICA_BLOQUEIO_LANCAMENTO_CONTABIL = "verificaBloqueioLancamentoContabil";

    /**
     * On ExceptionDatabase the error is printed, logged and shown in a dialog, and null is
     * returned, so callers must handle a null result.
     */
    public Object findUltimoFechamento(CoreRequestContext request) {
        try {
            return new BloqueioContabilDAO().buscaUltimoFechamento();
        } catch (ExceptionDatabase ex) {
            ex.printStackTrace();
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Não foi possível buscar o último ano fechado.");
            return null;
        }
    }

    public List verificaBloqueioNotaPropria(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioNotaFiscalPropriaDAO().verificaBloqueio(request);
        return bloqueio;
    }

    public List verificaBloqueioNotaTerceiros(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioNotaFiscalTerceirosDAO().verificaBloqueio(request);
        return bloqueio;
    }

    public static String VERIFICA_BLOQUEIO_ADIANTAMENTO_VIAGEM = "verificaBloqueioAdiantamentoViagem";

    public List verificaBloqueioAdiantamentoViagem(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getDAOBloqueioAdiantamentoViagem().verificaBloqueio(request);
        return bloqueio;
    }

    public List verificaBloqueioRequisicao(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioRequisicaoDAO().verificaBloqueio(request);
        return bloqueio;
    }

    public List verificaBloqueioComunicadoProducao(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getDAOBloqueioComunicadoProducao().verificaBloqueio(request);
        return bloqueio;
    }

    public static String VERIFICA_EXISTE_INTEG_CUSTO_PROD_VENDIDO = "verificaExisteIntegCustoProdVendido";

    /**
     * Unlike the other checks, this one reads dataInicial, dataFinal and empresa from the request
     * and passes them to the accounting lock DAO as explicit arguments.
     */
    public List verificaExisteIntegCustoProdVendido(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa emp = (Empresa) request.getAttribute("empresa");
        List bloqueio = DAOFactory.getInstance().getBloqueioContabilDAO().verificaBloqueio(dataInicial, dataFinal, emp);
        return bloqueio;
    }

    /**
     * Unlike the other checks, this one returns the DAO's Long rather than a list.
     */
    public Long verificaBloqueioBaixaTitulos(CoreRequestContext request) {
        Long bloqueio = DAOFactory.getInstance().getBloqueioBaixaTitulosDAO().verificaBloqueio(request);
        return bloqueio;
    }

    public List verificaBloqueioMovBancario(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioMovimentoBancarioDAO().verificaBloqueio(request);
        return bloqueio;
    }

    public List verificaBloqueioLancamentoContabil(CoreRequestContext request) {
        List bloqueio = DAOFactory.getInstance().getBloqueioLancamentoContabilDAO().verificaBloqueio(request);
        return bloqueio;
    }
}
