/*
 * Exposes title-settlement lookups as service methods. Each method reads its filters from request
 * attributes, passes them to the settlement DAO and returns the DAO result without changing it.
 * None of these methods write data. The pay/receive flag is read under the key "pagRec" everywhere
 * it is used.
 */
package mentor.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceBaixaTitulo extends Service {

    /**
     * Holds the exact name of the method below. Like the other name fields here it is static but
     * not final, so it can be reassigned at run time.
     */
    public static String FIND_ID_TITULOS_ANTECIPADOS = "findIdTitulosAntecipados";

    public List findIdTitulosAntecipados(CoreRequestContext request) {

        // The key is "pagRec" even though the local is named pagReq, so callers must set "pagRec".
        Short pagReq = (Short) request.getAttribute("pagRec");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Long idGrupoEmpresa = (Long) request.getAttribute("idGrupoEmpresa");

        // The DAO takes the arguments in the order: type, person, company, company group.
        return DAOFactory.getInstance().getBaixaTituloDAO().findTitulosAntecipados(pagReq, idPessoa, idEmpresa, idGrupoEmpresa);
    }

    public static String FIND_SALDO_TITULO_ANTECIPADO = "findSaldoTituloAntecipado";

    public Double findSaldoTituloAntecipado(CoreRequestContext request) {

        Short pagReq = (Short) request.getAttribute("pagRec");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Long idGrupoEmpresa = (Long) request.getAttribute("idGrupoEmpresa");
        Long idTitulo = (Long) request.getAttribute("idTitulo");


        // idTitulo is read last but goes first to the DAO, ahead of the same filters used by
        // findIdTitulosAntecipados.
        return DAOFactory.getInstance().getBaixaTituloDAO().findSaldoTituloAntecipado(idTitulo, pagReq, idPessoa, idEmpresa, idGrupoEmpresa);
    }

    public static String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";

    public List findTitulosEmAberto(CoreRequestContext request) {

        // Each filtrar flag pairs with the id or date range read after it. The casts are fixed, so
        // an attribute stored as another type, such as an Integer instead of a Short, throws
        // ClassCastException here.
        Short filtrarDataVencimento = (Short) request.getAttribute("filtrarDataVencimento");
        Date dataVencimentoInicial = (Date) request.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) request.getAttribute("dataVencimentoFinal");
        Short filtrarDataVencimentoBase = (Short) request.getAttribute("filtrarDataVencimentoBase");
        Date dataVencimentoBaseInicial = (Date) request.getAttribute("dataVencimentoBaseInicial");
        Date dataVencimentoBaseFinal = (Date) request.getAttribute("dataVencimentoBaseFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short filtrarPessoa = (Short) request.getAttribute("filtrarPessoa");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Short filtrarCarteira = (Short) request.getAttribute("filtrarCarteira");
        Long idCarteira = (Long) request.getAttribute("idCarteira");
        Short filtrarEmpresaLog = (Short) request.getAttribute("filtrarEmpresaLog");
        Long idEmpresaLogada = (Long) request.getAttribute("idEmpresaLogada");

        // The base-due-date filter and its range go last, after the logged-company filter, not in
        // the order they were read. Keep this argument order when adding filters.
        return (List) DAOFactory.getInstance().getBaixaTituloDAO().
            findTitulosEmAberto(filtrarDataVencimento, dataVencimentoInicial, dataVencimentoFinal,
                pagRec, filtrarPessoa, idPessoa, filtrarEmpresa, idEmpresa,
                filtrarCarteira, idCarteira, filtrarEmpresaLog, idEmpresaLogada,
                filtrarDataVencimentoBase, dataVencimentoBaseInicial, dataVencimentoBaseFinal);
    }

    public static String FIND_BAIXAS_ANTECIPACOES_TITULO = "findBaixasAntecipacoesTitulo";

    public List<HashMap> findBaixasAntecipacoesTitulo(CoreRequestContext request) {

        // The list of maps under "titulos" is cast without checking its element type and handed to
        // the DAO as is.
        List<HashMap> titulosAntecipados = (List<HashMap>) request.getAttribute("titulos");

        return DAOFactory.getInstance().getBaixaTituloDAO().findBaixasAntecipacoesTitulo(titulosAntecipados);
    }

    public static String FIND_BAIXAS_PAG_REC_EXTERIOR = "findBaixasPagRecExterior";

    public List findBaixasPagRecExterior(CoreRequestContext request) {

        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        // The dates go first and the company group last, the reverse of the order read above.
        return DAOFactory.getInstance().getBaixaTituloDAO().findBaixasPagRecExterior(dataInicial, dataFinal, grupoEmpresa);
    }
}
