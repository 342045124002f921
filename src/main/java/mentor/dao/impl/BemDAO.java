/*
 * DAO for Bem that adds one query summing an asset's recorded depreciation up to a period.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Bem;
import mentor.dao.BaseDAO;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.Query;

public class BemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Bem.class;
    }


    /**
     * The asset's depreciation, normal and accelerated, recorded in the depreciation runs up to
     * the date; 0 when there is none.
     */
    public Double getDepreciacaoAcumulada(Long idBem, Date periodo) {
        // The coalesce inside the sum keeps a row whose accelerated part is null: normal 100 with
        // accelerated null adds 100, where a plain addition would give null and the sum would skip
        // the row.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select sum(coalesce(d.valorDepreciacao, 0) + coalesce(d.valorDeprecAcelerada, 0)) "
                + "from ItemCiapDepreciacaoBaixaBem i inner join i.depreciacaoBem d "
                + "where d.bemTipoDepreciacao.bem.identificador = :idBem and i.depreciacaoCiap.periodo <= :periodo");
        q.setLong("idBem", idBem);
        // Bound with setDate, so the period compares as a date only.
        q.setDate("periodo", periodo);
        // Sum over no matching rows yields null, which the next line turns into 0.
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }
}
