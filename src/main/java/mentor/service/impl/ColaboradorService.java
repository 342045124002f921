/*
 * Exposes collaborator queries as service methods that read named attributes from a
 * CoreRequestContext, cast them and pass them to DAOs from the DAOFactory singleton. Most calls go
 * to the collaborator DAO. The family-allowance children count and the salary in the period go to
 * their own DAOs instead. No state is held here, so the methods can be called in any order.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The collaborator's queries that the screens and the payroll calculation reach by name, each
 * handed on to the DAO query of the same purpose.
 */
public class ColaboradorService extends Service {

    public Long afastadosSemFolhaCaged(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getAfastadosSemFolhaDePagamento((Date) request.getAttribute("periodoCaged"));
    }

    public List findColaboradoresPorNrRegistroRelatorios(CoreRequestContext request) throws ExceptionService {
        // The register range is passed on as two strings, and the company as a Long id. This
        // method declares ExceptionService, which its callers must handle.
        return DAOFactory.getInstance().getColaboradorDAO().findColaboradoresPorNrRegistroRelatorios((Long) request.getAttribute("idEmpresa"),
                (String) request.getAttribute("registroInicial"), (String) request.getAttribute("registroFinal"));
    }

    public List findDependentesByColaborador(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().findDependentesByColaborador((Colaborador) request.getAttribute("colaborador"));
    }

    public List findDependentesColaborador(CoreRequestContext request) {
        // Simply delegates to findDependentesByColaborador, so both names give the same list for
        // the same "colaborador" attribute.
        return findDependentesByColaborador(request);
    }

    public Integer findFilhoSalarioFamiliaColaborador(CoreRequestContext request) {
        return DAOFactory.getInstance().getFilhoSalarioFamiliaDAO().findFilhosSalariosFamilia((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("dataPagamento"));
    }

    public List findTipoColaborador(CoreRequestContext request) {
        // Reads eight attributes, and the argument order does not follow the dates: dataFinal
        // comes first, then tipoFolha, then dataInicial. Any change here must follow the DAO's
        // parameter order.
        return DAOFactory.getInstance().getColaboradorDAO().findTipoColaborador((Date) request.getAttribute("dataFinal"), (Short) request.getAttribute("tipoFolha"),
                (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataPagamento"), (Long) request.getAttribute("idEmpresaInicial"),
                (Long) request.getAttribute("idEmpresaFinal"), (Short) request.getAttribute("buscarRescisaoComplementar"),
                (com.touchcomp.basementor.model.vo.TipoPagamentoFolha) request.getAttribute("tipoPagamentoFolha"));
    }

    /**
     * The salary in force at the period: the record of the latest periodo up to it.
     */
    public Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(CoreRequestContext request) throws ExceptionService {
        // The DAO's result is cast to Double here. A null result passes through as null, while a
        // result of another type fails with ClassCastException.
        return (Double) DAOFactory.getInstance().getColaboradorSalarioDAO().findVrSalarioMaiorColaboradorNoPeriodo((Colaborador) request.getAttribute("colaborador"),
                (Date) request.getAttribute("periodo"));
    }

    public List getColaboradorSalario(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getColaboradorSalario((Colaborador) request.getAttribute("colaborador"));
    }

    public List getDependentesIR(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getDependentesIR((Integer) request.getAttribute("idColaborador"), (Date) request.getAttribute("data"));
    }

    public List getEventosContSind(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getEventosContSind((Colaborador) request.getAttribute("colaborador"));
    }

    public List getFeriasColaborador(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getFeriasColaborador((Colaborador) request.getAttribute("colaborador"));
    }

    public List getSalarioFamilia(CoreRequestContext request) {
        return DAOFactory.getInstance().getColaboradorDAO().getSalarioFamilia((Integer) request.getAttribute("idColaborador"));
    }

    public Double getSalarioInicial(CoreRequestContext request) {
        // idColaborador is cast to Long here but to Integer in getDependentesIR and
        // getSalarioFamilia. The caller must store it with the type each method expects, or the
        // cast throws ClassCastException.
        return DAOFactory.getInstance().getColaboradorDAO().getSalarioInicial((Long) request.getAttribute("idColaborador"));
    }
}
