/*
 * Data access for ImpressoraFiscal, plus a query that lists a printer's ReducaoZ records within a
 * date range.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOImpressoraFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ImpressoraFiscal.class;
    }

    /**
     * The daily closings (Z reductions) of the printer in the period.
     */
    public List<ReducaoZ> findEncerramentosImpPeriodo(Date dataInicial, Date dataFinal, ImpressoraFiscal impressoraFiscal) {
        // The between is inclusive at both ends, so the Z reductions issued exactly on dataInicial
        // or dataFinal are returned. The rows come in issue-date order.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ReducaoZ r where r.impressoraFiscal = :impressora and r.dataEmissao between :dataInicial and :dataFinal order by r.dataEmissao")
                .setParameter("impressora", impressoraFiscal).setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal).list();
    }
}
