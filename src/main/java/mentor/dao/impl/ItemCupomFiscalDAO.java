/*
 * Sums a fiscal printer's coupon items into per-day fiscal book lines, grouped by CFOP code, ICMS
 * incidence code and ICMS rate, and returns them as maps keyed by the query aliases.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ItemCupomFiscalDAO extends BaseDAO {

    /**
     * Shared by all instances; records each database failure before it is rethrown as
     * ExceptionDatabase.
     */
    private static Logger logger = Logger.getLogger(ItemCupomFiscalDAO.class);

    @Override
    public Class getVOClass() {
        return ItemCupomFiscal.class;
    }

    /**
     * Fiscal book totals of the printer's valid coupon items per day, CFOP, ICMS incidence and
     * rate: DATA_EMISSAO, CFOP, INCIDENCIA_ICMS, ALIQUOTA_ICMS, VALOR_CONTABIL, BC_ICMS and
     * VALOR_ICMS.
     */
    public List getDadosLivroFiscalReducaoZ(Date dataInicial, Date dataFinal, ImpressoraFiscal impressora) throws ExceptionDatabase {
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            // An item counts when its own cancel flag is 0 or null, but its coupon's flag must be
            // exactly 0, so a coupon with a null flag is left out; grouping and ordering use the
            // same four keys, so rows come sorted by day first.
            Query q = s.createQuery("select item.cupomFiscal.cupom.dataEmissao as DATA_EMISSAO, item.cfop.codigo as CFOP, "
                    + "item.incidenciaIcms.codigo as INCIDENCIA_ICMS, item.aliquotaIcms as ALIQUOTA_ICMS, "
                    + "sum(item.valorTotal) as VALOR_CONTABIL, sum(item.bcIcms) as BC_ICMS, sum(item.vrIcms) as VALOR_ICMS "
                    + "from ItemCupomFiscal item "
                    + "where (item.cancelado = 0 or item.cancelado is null) and item.cupomFiscal.cancelado = 0 "
                    + "and item.cupomFiscal.cupom.impressoraFiscal = :impressora "
                    + "and item.cupomFiscal.cupom.dataEmissao between :dataInicial and :dataFinal "
                    + "group by item.cupomFiscal.cupom.dataEmissao, item.cfop.codigo, item.incidenciaIcms.codigo, item.aliquotaIcms "
                    + "order by item.cupomFiscal.cupom.dataEmissao, item.cfop.codigo, item.incidenciaIcms.codigo, item.aliquotaIcms");
            q.setEntity("impressora", impressora);
            // setDate binds both limits as SQL dates without time, so between takes whole days at
            // each end.
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            // Each row becomes a Map from alias (DATA_EMISSAO, CFOP and the rest) to value instead
            // of an Object array.
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            return q.list();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
