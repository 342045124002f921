package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;

import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The base price tables. A person (the client's, else the representative's) may have its own
 * price table (TabelaPrecoPessoa) over a base table, with an adjustment and a commission per
 * product or per product group; without one, the main base table (tabelaPrincipal 1) prices.
 */
public class DAOTabelaPrecoBase extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaPrecoBase.class;
    }

    /**
     * The product's sale price ("valorVenda") on the date: from the base table of the person's
     * table, or the main one, in force on the date, in the currency and serving the state (a table
     * with no states serves all), raised by the person's adjustment of the product or its group.
     */
    public CoreRequestContext findPrecosTabelaBasePessoa(Pessoa pessoaCli, Pessoa pessoaRep, Produto produto, Date data, UnidadeFederativa uf, Moeda moeda) throws ProdutoSemTabPrecoException {
        TabelaPrecoPessoa tabelaPessoa = findTabelaPessoa(pessoaCli, pessoaRep);
        StringBuilder hql = new StringBuilder("select p from TabelaPrecoBaseProduto p join p.tabelaPrecoBase t where p.produto = :produto "
                + "and coalesce(p.ativo, 1) = 1 and t.dataInicial <= :data and (t.dataFinal is null or t.dataFinal >= :data) ");
        hql.append(tabelaPessoa != null ? "and t = :tabela " : "and t.tabelaPrincipal = 1 ");
        if (moeda != null) {
            hql.append("and t.moeda = :moeda ");
        }
        if (uf != null) {
            hql.append("and (t.ufs is empty or exists (select u from TabelaPrecoBaseUF u where u.tabelaPrecoBase = t and u.unidadeFederativa = :uf)) ");
        }
        hql.append("order by t.dataInicial desc, t.identificador desc");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setEntity("produto", produto);
        q.setDate("data", data);
        if (tabelaPessoa != null) {
            q.setEntity("tabela", tabelaPessoa.getTabelaBase());
        }
        if (moeda != null) {
            q.setEntity("moeda", moeda);
        }
        if (uf != null) {
            q.setEntity("uf", uf);
        }
        TabelaPrecoBaseProduto item = (TabelaPrecoBaseProduto) q.setMaxResults(1).uniqueResult();
        if (item == null) {
            throw new ProdutoSemTabPrecoException("O produto " + produto.getIdentificador() + " - " + produto.getNome() + " não está em uma tabela de preço vigente.");
        }
        Double valorVenda = item.getValorVenda() == null ? 0.0 : item.getValorVenda();
        Object[] pessoaProduto = findPercentuaisPessoa(tabelaPessoa, produto);
        if (pessoaProduto != null && pessoaProduto[0] != null) {
            valorVenda = valorVenda * (1 + ((Double) pessoaProduto[0]) / 100);
        }
        return CoreRequestContext.newInstance().setAttribute("valorVenda", valorVenda);
    }

    /**
     * The commission range of the product in the person's table ("percPesMinimo", the commission
     * less its largest reduction, and "percPesMaximo", the commission), null when the person has
     * no table or it names neither the product nor its group.
     */
    public CoreRequestContext findPrecosTabelaPessoaComissao(Pessoa pessoaCli, Pessoa pessoaRep, Produto produto) {
        Object[] pessoaProduto = findPercentuaisPessoa(findTabelaPessoa(pessoaCli, pessoaRep), produto);
        if (pessoaProduto == null || pessoaProduto[1] == null) {
            return null;
        }
        Double comissao = (Double) pessoaProduto[1];
        Double minoracao = pessoaProduto[2] == null ? 0.0 : (Double) pessoaProduto[2];
        return CoreRequestContext.newInstance().setAttribute("percPesMinimo", comissao - minoracao).setAttribute("percPesMaximo", comissao);
    }

    private TabelaPrecoPessoa findTabelaPessoa(Pessoa pessoaCli, Pessoa pessoaRep) {
        for (Pessoa pessoa : new Pessoa[]{pessoaCli, pessoaRep}) {
            if (pessoa != null) {
                TabelaPrecoPessoa t = (TabelaPrecoPessoa) CoreBdUtil.getInstance().getSession()
                        .createQuery("from TabelaPrecoPessoa t where t.pessoa = :pessoa order by t.identificador desc")
                        .setEntity("pessoa", pessoa).setMaxResults(1).uniqueResult();
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The adjustment, commission and largest commission reduction that the person's table sets for
     * the product, else for its group.
     */
    private Object[] findPercentuaisPessoa(TabelaPrecoPessoa tabelaPessoa, Produto produto) {
        if (tabelaPessoa == null) {
            return null;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Object[] r = (Object[]) s.createQuery("select p.percReajuste, p.percComissao, p.percMaxMinorComissao from TabelaPrecoPessoaProduto p "
                + "where p.tabPrecoPessoa = :tabela and p.produto = :produto and coalesce(p.ativo, 1) = 1 order by p.identificador desc")
                .setEntity("tabela", tabelaPessoa).setEntity("produto", produto).setMaxResults(1).uniqueResult();
        if (r == null && produto.getGrupoProdutos() != null) {
            r = (Object[]) s.createQuery("select g.percReajuste, g.percComissao, g.percMaxMinorComissao from TabelaPrecoPessoaGrupoProdutos g "
                    + "where g.tabPrecoPessoa = :tabela and g.grupoProdutos = :grupo and coalesce(g.ativo, 1) = 1 order by g.identificador desc")
                    .setEntity("tabela", tabelaPessoa).setEntity("grupo", produto.getGrupoProdutos()).setMaxResults(1).uniqueResult();
        }
        return r;
    }
}
