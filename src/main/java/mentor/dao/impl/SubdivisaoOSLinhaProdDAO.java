package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class SubdivisaoOSLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdLinhaProd.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * The subdivision number "codSubOS" of the order with code "codOS", null when there is none.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Query q = session().createQuery("from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.codigo = :codOS "
                + "and s.nrOrdem = :codSubOS order by s.identificador");
        q.setLong("codOS", (Long) r.getAttribute("codOS"));
        q.setShort("codSubOS", (Short) r.getAttribute("codSubOS"));
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Open sub-orders whose order was issued in the period, by order code and number.
     */
    public List findSubdivisaoOSLinhaProdAbertas(Date dataInicial, Date dataFinal) {
        Query q = session().createQuery("from SubdivisaoOSProdLinhaProd s where s.dataFechamento is null "
                + "and s.ordemServicoProdLinhaProd.dataEmissao between :dataInicial and :dataFinal "
                + "order by s.ordemServicoProdLinhaProd.codigo, s.nrOrdem");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * The sub-order producing the product's grade in the manufacturing lot, null when there is
     * none.
     */
    public SubdivisaoOSProdLinhaProd findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFabricacao) {
        Query q = session().createQuery("from SubdivisaoOSProdLinhaProd s where s.gradeCor.produtoGrade.produto = :produto "
                + "and s.loteFabricacao.loteFabricacao = :lote order by s.identificador desc");
        q.setEntity("produto", produto);
        q.setString("lote", loteFabricacao);
        q.setMaxResults(1);
        return (SubdivisaoOSProdLinhaProd) q.uniqueResult();
    }

    /**
     * Sub-orders producing the grade with this identifier.
     */
    public List procurarItemGradeCor(Long idGradeCor) {
        Query q = session().createQuery("from SubdivisaoOSProdLinhaProd s where s.gradeCor.identificador = :idGradeCor order by s.identificador");
        q.setLong("idGradeCor", idGradeCor);
        return q.list();
    }

    /**
     * Quantity reported by the production notices of the sub-order's events of the event type
     * with this identifier, 0 when none.
     */
    public Double getQuantidadeApontada(Short tipoEvento, SubdivisaoOSProdLinhaProd subdivisao) {
        Query q = session().createQuery("select sum(ic.quantidadeTotal) from EventoOsProducaoLinhaProd e inner join e.comunicadoProducao c "
                + "inner join c.itemComunicadoProducao ic where e.subdivisaoOSProd = :sub and e.tipoEvento.identificador = :tipo");
        q.setEntity("sub", subdivisao);
        q.setLong("tipo", tipoEvento.longValue());
        Double total = (Double) q.uniqueResult();
        return total == null ? 0.0 : total;
    }
}
