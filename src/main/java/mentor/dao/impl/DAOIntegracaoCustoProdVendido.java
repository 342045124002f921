/*
 * Aggregates the quantities of a company's own issued invoices for one emission date, for
 * integrating the cost of products sold. The query joins invoice items to their model, product,
 * grades, fiscal book entry and CFOP. It groups the result per product, fiscal model, nature of
 * operation and subspecies.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOIntegracaoCustoProdVendido extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoCustoProdVendido.class;
    }

    public List findProdutosValorDataNFPropria(Date data, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The inner joins drop any item lacking grades, a fiscal book entry or a CFOP. The date
        // must equal dataEmissaoNota exactly, and the three flags must all be 1.
        Query q = s.createQuery("select p.identificador as ID_PRODUTO, "
                + " sum(g.quantidade) as QUANTIDADE, "
                + " m.identificador as ID_MODELO_FISCAL, "
                + " n.naturezaOperacao.identificador as ID_NATUREZA_OPERACAO,"
                + " p.subEspecie.identificador as ID_SUBESPECIE"
                + " from ItemNotaFiscalPropria i"
                + " inner join i.modeloFiscal m"
                + " inner join i.produto p"
                + " inner join i.gradesNotaFiscalPropria g"
                + " inner join i.itemNotaLivroFiscal il"
                + " inner join il.cfop c"
                + " inner join i.notaFiscalPropria n"
                + " where"
                + " n.dataEmissaoNota = :data"
                + " and n.empresa = :empresa"
                + " and m.compoeFluxoVenda   = :sim"
                + " and g.movimentacaoFisica = :sim"
                + " and m.opcaoContabilizacao = :sim"
                + " group by p.identificador, m.identificador, n.naturezaOperacao.identificador, p.subEspecie.identificador");

        q.setDate("data", data);
        // One parameter, sim, is bound once and reused by all three flag comparisons.
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", empresa);
        // Each row becomes a Map keyed by the aliases, for example ID_PRODUTO and QUANTIDADE,
        // instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

}
