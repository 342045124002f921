/*
 * Data access for holidays, answering whether a company has a holiday on a given day, month and
 * year.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Feriado;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOFeriado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Feriado.class;
    }

    /**
     * Whether the company has a holiday on the day.
     */
    public Boolean findFeriadoPorData(Integer dia, Integer mes, Integer ano, Empresa empresa) {
        // Matches the exact year, so a holiday is found only when it is stored for that year.
        // setInteger takes an int, so a null day, month or year throws when unboxed.
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(f) from Feriado f where f.dia = :dia and f.mes = :mes and f.ano = :ano and f.empresa = :empresa")
                .setInteger("dia", dia).setInteger("mes", mes).setInteger("ano", ano).setEntity("empresa", empresa).uniqueResult();
        // Any count above zero gives true, so two entries for the same date still give true.
        return n > 0;
    }
}
