/*
 * Reads the payment forms used on fiscal receipts through the shared Hibernate session from
 * CoreBdUtil. The methods return a lightweight listing as maps, a single form found by the
 * auxiliary code held in a request attribute, the form marked as default, or a company's active
 * card forms. Each method builds its own HQL query and returns the raw result, and none of them
 * commits or closes the session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class FormasPagCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormasPagCupomFiscal.class;
    }

    @SuppressWarnings("unchecked")
    public List preencheFormaPagamento(CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("select f.codigoAuxiliar as COD, f.descricao as NOME,"
                + " f.tipoPagamento.codigo as AVISTA from FormasPagCupomFiscal f");
        // The transformer turns each row into a Map keyed by the aliases COD, NOME and AVISTA, so
        // callers read values by those keys instead of by array position.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return query.list();

    }

    public FormasPagCupomFiscal buscarPlanoPagamento(CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();

        // The code comes from the request attribute named x13 and must be a Long or the cast
        // fails. uniqueResult returns null when no row matches and throws if two rows share the
        // code.
        Long codigoAuxiliar = (Long) request.getAttribute("x13");

        Query query = session.createQuery("from FormasPagCupomFiscal f where f.codigoAuxiliar = :x13");
        query.setParameter("x13", codigoAuxiliar);

        return (FormasPagCupomFiscal) query.uniqueResult();

    }

    public FormasPagCupomFiscal buscarPlanoPagamentoPadrao() {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("from FormasPagCupomFiscal f where f.opcaoPadrao = :opcaoPadrao");
        // The default form is the row whose opcaoPadrao equals 1, and uniqueResult throws if more
        // than one row carries that mark.
        query.setParameter("opcaoPadrao", (short) 1);
        return (FormasPagCupomFiscal) query.uniqueResult();
    }

    /**
     * Busca as formas de pagamento ativas da empresa do tipo cartão (débito, crédito e TEF).
     */
    public List findFormaPagamentoCartao(Empresa empresa, Short formaPag) throws ExceptionService {
        List formasCartao;
        String hql = " select distinct f "
                + " from FormasPagCupomFiscal f "
                + " where "
                + " f.ativo = :sim "
                + " and f.empresa = :empresa "
                + " and "
                + " ( f.tipoPagamento.codigo = :cartaoDebito "
                + " or "
                + " f.tipoPagamento.codigo = :cartaoTefDebito "
                + " or "
                + " f.tipoPagamento.codigo = :cartaoCredito"
                + " or "
                + " f.tipoPagamento.codigo = :cartaoTefCredito) " ;

        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // Per the parameter names, type codes 2, 9, 6 and 10 are debit, TEF debit, credit and TEF
        // credit, the card kinds named in the method's description.
        query.setShort("cartaoDebito", (short) 2);
        query.setShort("cartaoTefDebito", (short) 9);
        query.setShort("cartaoCredito", (short) 6);
        query.setShort("cartaoTefCredito", (short) 10);
        // Only forms that are active (ativo = 1) and belong to the given company pass, and
        // distinct keeps each form once.
        query.setShort("sim", (short) 1);
        query.setEntity("empresa", empresa);

        formasCartao = query.list();
        return formasCartao;

    }
}
