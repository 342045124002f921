package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class SubDivisaoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdSobEnc.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * The subdivision number "codSubOS" of the made-to-order order with code "codOS", null when
     * there is none.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Query q = session().createQuery("from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc.codigo = :codOS "
                + "and s.nrOrdem = :codSubOS order by s.identificador");
        q.setLong("codOS", (Long) r.getAttribute("codOS"));
        q.setShort("codSubOS", (Short) r.getAttribute("codSubOS"));
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Open sub-orders whose order was issued in the period, by order code and number.
     */
    public List findSubdivisaoOSProdSobEncAbertas(Date dataInicial, Date dataFinal) {
        Query q = session().createQuery("from SubdivisaoOSProdSobEnc s where s.dataFechamento is null "
                + "and s.ordemServicoProdSobEnc.dataEmissao between :dataInicial and :dataFinal "
                + "order by s.ordemServicoProdSobEnc.codigo, s.nrOrdem");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * The sub-order producing the product's grade in the manufacturing lot, null when there is
     * none.
     */
    public SubdivisaoOSProdSobEnc findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFabricacao) {
        Query q = session().createQuery("from SubdivisaoOSProdSobEnc s where s.gradeCor.produtoGrade.produto = :produto "
                + "and s.loteFabricacao.loteFabricacao = :lote order by s.identificador desc");
        q.setEntity("produto", produto);
        q.setString("lote", loteFabricacao);
        q.setMaxResults(1);
        return (SubdivisaoOSProdSobEnc) q.uniqueResult();
    }
}
