/*
 * Answers whether a date, given as day, month and year integers, is a holiday for a company, by
 * passing them to DAOFeriado.
 */
package mentorcore.service.impl.feriado;

import com.touchcomp.basementor.model.vo.Empresa;
import mentorcore.dao.impl.DAOFeriado;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The companies' holidays.
 */
public class ServiceFeriado extends CoreService {

    /**
     * Whether the company of "empresa" has a holiday on "dia"/"mes"/"ano".
     */
    public Boolean dataEFeriado(CoreRequestContext request) {
        Integer dia = (Integer) request.getAttribute("dia");
        Integer mes = (Integer) request.getAttribute("mes");
        Integer ano = (Integer) request.getAttribute("ano");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // The attributes are passed on unchecked, nulls included. The result is whatever
        // DAOFeriado returns.
        return new DAOFeriado().findFeriadoPorData(dia, mes, ano, empresa);
    }
}
