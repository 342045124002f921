/*
 * Finds collaborators by registration number and reads a collaborator's salary for a date. The
 * finders build a BaseCriteria on the collaborator DAO's value class and pass the search result to
 * first, which throws ColaboradorNotFoundException on a null or empty result and otherwise returns
 * the first entry. Both salary methods go through findSalario, which sends the collaborator and
 * the date as request attributes to a named operation of the collaborator service. The class keeps
 * no state, so calls may come in any order.
 */
package mentor.utilities.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

public class ColaboradorUtilities {

    /**
     * The collaborator with this registration number in the company; none gives
     * ColaboradorNotFoundException.
     */
    public static Colaborador findColaboradorNumeroRegistro(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", numeroRegistro);
        bc.and().equal("empresa.identificador", idEmpresa);
        // No ordering is set on the criteria, so when several collaborators share the number,
        // which one comes back depends on the search's own order.
        return first(Service.executeSearch(bc), numeroRegistro);
    }

    /**
     * The active collaborator with this registration number, in any company.
     */
    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro) throws ExceptionService, ColaboradorNotFoundException {
        // A null company id makes the overload skip the company filter, so the search spans all
        // companies.
        return findColaboradorNumeroRegistroAtivo(numeroRegistro, null);
    }

    public static Colaborador findColaboradorNumeroRegistroAtivo(String numeroRegistro, Long idEmpresa) throws ExceptionService, ColaboradorNotFoundException {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getColaboradorDAO().getVOClass());
        bc.and().equal("numeroRegistro", numeroRegistro);
        // Only collaborators whose person has ativo equal to 1 match.
        bc.and().equal("pessoa.ativo", (short) 1);
        // The company condition is added only when an id is given; with null, every company's
        // collaborators qualify.
        if (idEmpresa != null) {
            bc.and().equal("empresa.identificador", idEmpresa);
        }
        return first(Service.executeSearch(bc), numeroRegistro);
    }

    /**
     * A null list and an empty list are both treated as no match, and the exception message
     * includes the searched registration number.
     */
    private static Colaborador first(List colaboradores, String numeroRegistro) throws ColaboradorNotFoundException {
        if (colaboradores == null || colaboradores.isEmpty()) {
            throw new ColaboradorNotFoundException("Colaborador inexistente: registro " + numeroRegistro + ".");
        }
        return (Colaborador) colaboradores.get(0);
    }

    /**
     * The salary of the collaborator in force at the holiday period, which the holidays keep as
     * their highest salary.
     */
    public static Double atualizarMaiorSalarioFerias(FeriasColaborador ferias, Colaborador colaborador, Date periodo) throws ExceptionService {
        // The result comes from findSalario for this collaborator and period, so a period without
        // a salary yields 0.0.
        return findSalario(colaborador, periodo);
    }

    /**
     * The last salary of the collaborator up to the date of the termination.
     */
    public static Double getUltimoSalarioRecisao(Colaborador colaborador, Date data) throws ExceptionService {
        return findSalario(colaborador, data);
    }

    private static Double findSalario(Colaborador colaborador, Date periodo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", colaborador);
        r.setAttribute("periodo", periodo);
        // The operation is chosen by its name string, and the service's result is cast to Double.
        Double valor = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
        // A null from the service becomes 0.0, so both public salary methods never return null.
        return valor != null ? valor : 0.0;
    }
}
