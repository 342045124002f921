package mentor.service.impl.fechamentoordemservico;

import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.sql.Timestamp;
import java.util.HashMap;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The closing of a maintenance service order: saving it on the order, the closings of an order, the
 * closing generated from another one, and the executor already busy in another closing.
 */
public class ServiceFechamentoOrdemServico extends Service {

    /**
     * Saves the closing of "fechamentoOS" on its order with its consumption and readings: under
     * "FECHAMENTO" the closing saved; under "OS" the follow-up order of its pending services when
     * "gerarNovaOs" is 1 and the closing closes the order; each executor's managerial entry when
     * "gerarLancGerenExecutante" is 1.
     */
    public HashMap saveFechamentoOrdemServico(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Short gerarNovaOs = (Short) request.getAttribute("gerarNovaOs");
        Short gerarLanc = (Short) request.getAttribute("gerarLancGerenExecutante");
        return UtilFechamentoOrdemServico.saveFechamentoOrdemServico((FechamentoOrdemServico) request.getAttribute("fechamentoOS"),
                gerarNovaOs != null ? gerarNovaOs : (short) 0, gerarLanc != null ? gerarLanc : (short) 0);
    }

    public FechamentoOrdemServico saveFechamentoOrdemServicoSimples(CoreRequestContext request) throws ExceptionService {
        return salvar((FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico"));
    }

    private FechamentoOrdemServico salvar(FechamentoOrdemServico f) throws ExceptionService {
        f = (FechamentoOrdemServico) simpleSave(CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore(), f);
        OrdemServico os = f.getOrdemServico();
        os.setFechamentoOrdemServico(f);
        simpleSave(new CoreBaseDAO(OrdemServico.class), os);
        return f;
    }

    /**
     * Removes the closing, freeing its order first.
     */
    public Object deleteFechamento(CoreRequestContext request) throws ExceptionService {
        FechamentoOrdemServico f = (FechamentoOrdemServico) request.getAttribute("fechamento");
        OrdemServico os = f.getOrdemServico();
        if (os != null && f.equals(os.getFechamentoOrdemServico())) {
            os.setFechamentoOrdemServico(null);
            simpleSave(new CoreBaseDAO(OrdemServico.class), os);
        }
        simpleDelete(CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore(), f);
        return null;
    }

    public Object findFechamentoOSPorOS(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.ordemServico = :os order by f.identificador desc")
                .setEntity("os", (OrdemServico) request.getAttribute("ordemServico")).setMaxResults(1).uniqueResult();
    }

    /**
     * The closing date of the order's closing, null when it was not closed.
     */
    public Timestamp getDataFinalizacaoOrdemServico(CoreRequestContext request) {
        FechamentoOrdemServico f = (FechamentoOrdemServico) findFechamentoOSPorOS(request);
        return f == null || f.getDataFechamento() == null ? null : new Timestamp(f.getDataFechamento().getTime());
    }

    /**
     * The closing generated from the closing of "idFechamento".
     */
    public Object getFechamentoGerado(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.fechamentoOrigem.identificador = :id")
                .setLong("id", (Long) request.getAttribute("idFechamento")).setMaxResults(1).uniqueResult();
    }

    /**
     * Another closing in which the same collaborator (or person) works in a time that meets the
     * executor's.
     */
    public Object executanteEmOutroFechamento(CoreRequestContext request) {
        Executante e = (Executante) request.getAttribute("executante");
        FechamentoOrdemServico f = (FechamentoOrdemServico) request.getAttribute("fechamentoOrdemServico");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select e.fechamentoOrdemServico from Executante e where "
                        + (e.getColaborador() != null ? "e.colaborador = :quem" : "e.pessoa = :quem")
                        + " and e.dataHoraInicio < :fim and e.dataHoraFinal > :inicio"
                        + (f.getIdentificador() != null ? " and e.fechamentoOrdemServico.identificador <> :id" : ""))
                .setEntity("quem", e.getColaborador() != null ? e.getColaborador() : e.getPessoa())
                .setTimestamp("inicio", e.getDataHoraInicio())
                .setTimestamp("fim", e.getDataHoraFinal());
        if (f.getIdentificador() != null) {
            q.setLong("id", f.getIdentificador());
        }
        return q.setMaxResults(1).uniqueResult();
    }
}
