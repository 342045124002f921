/*
 * Static helpers for service orders and their closings. Most methods pack their arguments into a
 * fresh CoreRequestContext under fixed attribute names and run a named operation on the
 * service-order or closing service. They then cast the untyped result to the expected type. No
 * state is shared between calls except the logger.
 */
package mentor.utilities.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.exceptions.OrdemServicoFechadaException;
import mentor.utilities.ordemservico.exceptions.OrdemServicoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class OrdemServicoUtilities {

    private static Logger logger = Logger.getLogger(OrdemServicoUtilities.class);

    /**
     * With a null id the order is picked through FinderFrame.findOne; otherwise it is loaded by
     * primary key. Either way a null result raises OrdemServicoNotFoundException.
     */
    public static OrdemServico findOrdemServico(Long identificadorOrdemServico)
            throws OrdemServicoNotFoundException, ExceptionService, OrdemServicoFechadaException {
        OrdemServico ordemServico = null;
        try {
            if (identificadorOrdemServico == null) {
                ordemServico = (OrdemServico) FinderFrame.findOne(DAOFactory.getInstance().getDAOOrdemServicoCore());
            } else {
                ordemServico = (OrdemServico) 
                        Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOOrdemServicoCore(), identificadorOrdemServico);
            }
            if (ordemServico == null)
                throw new OrdemServicoNotFoundException("Ordem de Serviço inexistente!");
            return ordemServico;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a ordem de serviço!");
        }
    }

    /**
     * The logged-in company is added to the request, so the same code can resolve to different
     * orders in different companies.
     */
    public static OrdemServico findOrdemServicoPorCodigo(Long codigo) 
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (OrdemServico) ServiceFactory
                .getServiceOrdemServico().execute(request, "findOrdemServicoPorCodigo");
    }

    public static OrdemServico saveOrdemServico(OrdemServico ordemServico) 
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        return (OrdemServico) ServiceFactory
                .getServiceOrdemServico().execute(request, "saveOrdemServico");
    }

    /**
     * Returns the service's result cast to FechamentoOrdemServico, which may be null when the
     * order has no closing.
     */
    public static FechamentoOrdemServico findFechamentoOrdemServicoPorOS(OrdemServico ordemServico)
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        return (FechamentoOrdemServico) ServiceFactory
                .getServiceFechamentoOrdemServico().execute(request, "findFechamentoOSPorOS");

    }

    /**
     * Makes one service call per executante and collects those the service reports as assigned to
     * another closing. An empty input list gives an empty result.
     */
    public static List<HashMap> findExecutanteOcupadoEmOutraOS(List<Executante> executantes, FechamentoOrdemServico fechamentoOrdemServico)
            throws ExceptionService {
        List<HashMap> hashsToReturn = new ArrayList<HashMap>();
        FechamentoOrdemServico f;
        CoreRequestContext request;
        for (Executante executante : executantes) {
            request = new CoreRequestContext();
            request.setAttribute("executante", executante);
            request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);
            f = (FechamentoOrdemServico) ServiceFactory
                    .getServiceFechamentoOrdemServico().execute(request, "executanteEmOutroFechamento");

            // Each map holds the other closing under "fechamento" and the busy executante under
            // "executante"; callers read it by those keys.
            if (f != null) {
                HashMap hash = new HashMap();
                hash.put("fechamento", f);
                hash.put("executante", executante);
                hashsToReturn.add(hash);
            }
        }

        return hashsToReturn;

    }

    /**
     * Sends only the closing to the service; unlike saveOrdensServicoComFechamento, no maintenance
     * options are added.
     */
    public static FechamentoOrdemServico saveFechamentoOrdemServicoSimples(FechamentoOrdemServico fechamentoOrdemServico)
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);
        return (FechamentoOrdemServico) ServiceFactory
                .getServiceFechamentoOrdemServico().execute(request, "saveFechamentoOrdemServicoSimples");
    }

    public static Timestamp getDataFinalizacaoOrdemServico(OrdemServico ordemServico)
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);
        return (Timestamp) ServiceFactory
                .getServiceFechamentoOrdemServico().execute(request, "getDataFinalizacaoOrdemServico");
    }

    /**
     * Returns null when the asset has no open orders, so callers must check for null. The ativo
     * must not be null, since its identifier is read first.
     */
    public static String findPendenciasAtivo(Equipamento ativo, Empresa empresa) throws ExceptionService {
        CoreRequestContext request;
        String pendencias = null;
        request = new CoreRequestContext();
        request.setAttribute("ativo", ativo.getIdentificador());
        // Setting isFechada to false asks the service for open orders only.
        request.setAttribute("isFechada", false);
        request.setAttribute("empresa", empresa);
        List<OrdemServico> ordensServico = (List<OrdemServico>) ServiceFactory
                .getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");

        if (!ordensServico.isEmpty()) {
            pendencias = "Ordem(ns) de Serviço(s) abertas para este ativo : ";
            int i = 1;
            for (OrdemServico ordemServico : ordensServico) {
                pendencias += ordemServico.getCodigo();
                // The counter i detects the last code, which is closed with a period instead of a
                // comma. For example, codes 10 and 12 give the prefix followed by "10, 12.".
                if (i != ordensServico.size())
                    pendencias += ", ";
                else
                    pendencias += ".";
                i++;
            }

        }
        return pendencias;
    }

    /**
     * Saves the whole list in one service call and returns whatever list the service gives back.
     */
    public static List<OrdemServico> saveOrdensServicoComFechamento(List<OrdemServico> ordensServico)
            throws ExceptionService {
        CoreRequestContext request;
        request = new CoreRequestContext();
        request.setAttribute("ordensServico", ordensServico);
        // The maintenance options held in StaticObjects go along with the orders, so the save
        // depends on that shared state having been loaded.
        request.setAttribute("opcoesManutencEquip", StaticObjects.getOpcoesManutencEquip());
        return (List<OrdemServico>) ServiceFactory
                .getServiceOrdemServico().execute(request, "saveOrdensServicoComFechamento");
    }
}
