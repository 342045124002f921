package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Feriado;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOFeriado extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Feriado.class;
    }

    /**
     * True when the company has a holiday on the day.
     */
    public Boolean findFeriadoPorData(Integer dia, Integer mes, Integer ano, Empresa empresa) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(f) from Feriado f where f.empresa = :empresa and day(f.dataFeriado) = :dia "
                        + "and month(f.dataFeriado) = :mes and year(f.dataFeriado) = :ano")
                .setParameter("empresa", empresa).setParameter("dia", dia).setParameter("mes", mes).setParameter("ano", ano)
                .uniqueResult();
        return n != null && n > 0;
    }
}
