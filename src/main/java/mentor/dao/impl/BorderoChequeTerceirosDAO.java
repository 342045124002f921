/*
 * Finds third-party cheques for a bordero. It returns cheques of one carteira de cobranca that are
 * not yet tied to a grupo de baixa forma and were not compensated with the given tipo code. The
 * result is a plain list from the session held by CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class BorderoChequeTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoChequesTerceiros.class;
    }
    
    /**
     * The entry date and due date ranges are both inclusive, and both must hold. The left joins
     * keep cheques with no compensacao, which pass through the c is null branch. A compensated
     * cheque passes only when its tipo codigo differs from tipo. distinct removes any duplicates
     * the joins add.
     */
    public List findChequeTerceiros(Date dataEmissaoInicial, Date dataEmissaoFinal, Date dataVencimentoInicial, Date dataVencimentoFinal, Short tipo, CarteiraCobranca carteira) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(" select distinct t from ChequeTerceiros t "
                + " left join t.compensacaoCheque c left join c.tipoCompensacaoChTerceiros tc"
                + " where      (t.dataEntrada      >= :dataEmissaoInicial    and t.dataEntrada    <= :dataEmissaoFinal)"
                + " and (t.dataVencimento   >= :dataVencimentoInicial and t.dataVencimento <= :dataVencimentoFinal)"
                + " and (c  is null or tc.codigo <> :tipo)"
                + " and  t.carteiraCobranca = :carteira and  t.grupoDeBaixaFormasPag  is null");
        query.setDate("dataEmissaoInicial", dataEmissaoInicial);
        query.setDate("dataEmissaoFinal", dataEmissaoFinal);
        query.setDate("dataVencimentoInicial", dataVencimentoInicial);
        query.setDate("dataVencimentoFinal", dataVencimentoFinal);
        query.setShort("tipo", tipo);
        query.setEntity("carteira", carteira);
        return query.list();
    }
}
