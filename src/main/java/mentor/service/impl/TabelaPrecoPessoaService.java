/*
 * Builds the data for a per-person price table report and offers two lookups on these tables. The
 * report path runs from gerarRelatorioTabelaPrecoPessoa to getValores, which counts whether the
 * table's pessoa is a Cliente or a Representante. It then builds one row map per base-table
 * product through getValoresCliente or getValoresRepresentante. Both builders use
 * getTabelaPrecoBaseProduto to find the person's own adjustment for a product. For clients with no
 * own entry, findTabelaPrecoRepresentante falls back to the billing representative's table.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.hibernate.LockMode;

public class TabelaPrecoPessoaService extends Service {

    /**
     * Each of these constants holds the exact name of one of the public methods below.
     */
    public static String GERAR_RELATORIO_TABELA_PRECO_PESSOA = "gerarRelatorioTabelaPrecoPessoa";
    public static String FIND_TABELA_PRECO_PESSOA = "findTabelaPrecoPessoa";
    public static String FIND_PERC_MINORACAO_POR_PRODUTO = "findPercMinoracaoPorProduto";

    /**
     * Reads the output option from the "OP" attribute and the table from "TABELA_PRECO_PESSOA". It
     * hands the row list to the report under the "VALORES" key and returns true once the export
     * call finishes. A database failure is printed and rethrown as an ExceptionService with a
     * fixed message; an ExceptionService from getValores passes through unchanged.
     */
    public Object gerarRelatorioTabelaPrecoPessoa(CoreRequestContext request) throws ExceptionService {
        try {
            Integer op = (Integer) request.getAttribute("OP");
            TabelaPrecoPessoa tpp = (TabelaPrecoPessoa) request.getAttribute("TABELA_PRECO_PESSOA");
            List valores = getValores(tpp);
            HashMap param = new HashMap();
            param.put("VALORES", valores);
            RelatorioService.exportDataSource(getIndReport(), param, op, tpp);
            return true;
        } catch (ExceptionDatabase ex) {
            ex.printStackTrace();
            throw new ExceptionService("Erro ao gerar o relatório");
        }
    }

    public String getIndReport() {
        return CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_TABELA_PESSOA.jasper";
    }

    /**
     * The client check runs first, so a pessoa that is both a client and a representative gets the
     * client rows. If neither count query finds a match, the result is an empty list, and the
     * report gets no rows.
     */
    private List getValores(TabelaPrecoPessoa tpp) throws ExceptionDatabase, ExceptionService {
        Long i = 0L;
        HashMap h = new HashMap();
        h.put("pessoa", tpp.getPessoa());
        String hql = "select count(r) from Cliente r where r.pessoa=:pessoa";
        List lista = (List) DAOFactory.getInstance().getRepresentanteDAO().executeHQL(h, hql);
        // An empty result list counts as zero matches.
        i = (Long) ((lista.isEmpty()) ? 0L : lista.get(0));
        if (i > 0L) {
            return getValoresCliente(tpp);
        }
        hql = "select count(r) from Representante r where r.pessoa=:pessoa";
        lista = (List) DAOFactory.getInstance().getRepresentanteDAO().executeHQL(h, hql);
        i = (Long) ((lista.isEmpty()) ? 0L : lista.get(0));
        if ((i != null) && (i > 0)) {
            return getValoresRepresentante(tpp);
        }
        return new ArrayList();
    }

    /**
     * Returns one map per product of the base table, with keys identificador, nome, valorMin,
     * valorMax, valorVenda and percComissao. A product with no entry in the person's table keeps
     * the base prices and a commission of 0.0.
     */
    private List getValoresRepresentante(TabelaPrecoPessoa tpp) throws ExceptionDatabase {
        List array = new ArrayList();
        // The lock with LockMode.NONE is called before the associations of tpp are read in the
        // loop.
        DAOFactory.getInstance().getTabelaPrecoPessoaDAO().lock(tpp, LockMode.NONE);
        for (Object o : tpp.getTabelaBase().getProdutos()) {
            HashMap h = new HashMap();
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            TabelaPrecoPessoaProduto tp = getTabelaPrecoBaseProduto(t.getProduto(), tpp.getTabPrecoPessoaProd());
            double valorVenda = t.getValorVenda();
            // Worked example: with valorVenda 100, percMinimo 10 and percMaximo 20, valorMin is 90
            // and valorMax is 120.
            double valorMin = valorVenda - (t.getPercMinimo() / 100) * valorVenda;
            double valorMax = valorVenda + (t.getPercMaximo() / 100) * (valorVenda);
            double percComissao = 0.0;
            if (tp != null) {
                // The adjustment is taken from the unadjusted sale price and added as the same
                // amount to all three values. With a percReajuste of 5 on 100, the adjustment is
                // 5, so the values become 105, 95 and 125.
                double vlrAjuste = (tp.getPercReajuste() / 100) * (valorVenda);
                valorVenda = valorVenda + vlrAjuste;
                valorMax = valorMax + vlrAjuste;
                valorMin = valorMin + vlrAjuste;
                percComissao = tp.getPercComissao();
            }
            h.put("identificador", t.getProduto().getIdentificador());
            h.put("nome", t.getProduto().getNome());
            h.put("valorMin", valorMin);
            h.put("percComissao", percComissao);
            h.put("valorMax", valorMax);
            h.put("valorVenda", valorVenda);
            array.add(h);
        }
        return array;
    }

    /**
     * Builds the same rows as getValoresRepresentante. When the client's own table has no entry
     * for a product, it uses the entry from the representative's table, if one exists. The
     * fallback lookup runs again for each such product.
     */
    private List getValoresCliente(TabelaPrecoPessoa tpp) throws ExceptionDatabase, ExceptionService {
        List array = new ArrayList();
        DAOFactory.getInstance().getTabelaPrecoPessoaDAO().lock(tpp, LockMode.NONE);
        TabelaPrecoBase tabPreco = tpp.getTabelaBase();
        // Locks the base table as well, because its product list is walked below.
        DAOFactory.getInstance().getTabelaPrecoPessoaDAO().lock(tabPreco, LockMode.NONE);
        DAOFactory.getInstance().getTabelaPrecoPessoaDAO().lock(tpp.getTabelaBase(), LockMode.NONE);
        for (Object o : tpp.getTabelaBase().getProdutos()) {
            HashMap h = new HashMap();
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            TabelaPrecoPessoaProduto tp = getTabelaPrecoBaseProduto(t.getProduto(), tpp.getTabPrecoPessoaProd());
            double valorVenda = t.getValorVenda();
            double valorMin = valorVenda - (t.getPercMinimo() / 100) * valorVenda;
            double valorMax = valorVenda + (t.getPercMaximo() / 100) * (valorVenda);
            double percComissao = 0.0;
            if (tp != null) {
                double vlrAjuste = (tp.getPercReajuste() / 100) * (valorVenda);
                valorVenda = valorVenda + vlrAjuste;
                valorMax = valorMax + vlrAjuste;
                valorMin = valorMin + vlrAjuste;
                percComissao = tp.getPercComissao();
            } else {
                // Null when the client has no representative or the representative has no table.
                // In that case the base prices stay unadjusted and the commission stays 0.0.
                TabelaPrecoPessoa tab = findTabelaPrecoRepresentante(tpp.getPessoa());
                if (tab != null) {
                    tp = getTabelaPrecoBaseProduto(t.getProduto(), tab.getTabPrecoPessoaProd());
                    if (tp != null) {
                        double vlrAjuste = (tp.getPercReajuste() / 100) * (valorVenda);
                        valorVenda = valorVenda + vlrAjuste;
                        valorMax = valorMax + vlrAjuste;
                        valorMin = valorMin + vlrAjuste;
                        percComissao = tp.getPercComissao();
                    }
                }
            }
            h.put("identificador", t.getProduto().getIdentificador());
            h.put("nome", t.getProduto().getNome());
            h.put("valorMin", valorMin);
            h.put("percComissao", percComissao);
            h.put("valorMax", valorMax);
            h.put("valorVenda", valorVenda);
            array.add(h);
        }
        return array;
    }

    /**
     * Does a linear search that returns the first entry whose product equals the given one, or
     * null if there is no match. An empty list also gives null.
     */
    private TabelaPrecoPessoaProduto getTabelaPrecoBaseProduto(Produto produto, List<TabelaPrecoPessoaProduto> tabPrecoPessoaProd) {
        for (Object o : tabPrecoPessoaProd) {
            TabelaPrecoPessoaProduto t = (TabelaPrecoPessoaProduto) o;
            if (t.getProduto().equals(produto)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Takes only the first Cliente found for the pessoa and only the first price table found for
     * that client's billing representative. It returns null whenever a step finds nothing.
     */
    private TabelaPrecoPessoa findTabelaPrecoRepresentante(Pessoa pessoa) throws ExceptionService {
        List c = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClienteDAO(), "pessoa", pessoa, 0, null, true);
        if (c == null || c.isEmpty()) {
            return null;
        }
        Cliente cli = (Cliente) c.get(0);
        if (cli.getFaturamento().getRepresentante() == null) return null;
        c = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getTabelaPrecoPessoaDAO(), "pessoa", cli.getFaturamento().getRepresentante().getPessoa(), 0, null, true);
        if (c == null || c.isEmpty()) {
            return null;
        }
        return (TabelaPrecoPessoa) c.get(0);
    }

    /**
     * Reads the "pessoa" attribute and returns the DAO's list of tables for that person.
     */
    public List findTabelaPrecoPessoa(CoreRequestContext request) {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        return (List) DAOFactory.getInstance().getTabelaPrecoPessoaDAO().findTabelaPrecoPessoa(pessoa);
    }
    
    /**
     * Reads the "tabPrecoPessoa" and "produto" attributes and passes both to the DAO query.
     */
    public List findPercMinoracaoPorProduto(CoreRequestContext request) {
        TabelaPrecoPessoa t = (TabelaPrecoPessoa) request.getAttribute("tabPrecoPessoa");
        Produto p = (Produto) request.getAttribute("produto");
        return (List) DAOFactory.getInstance().getTabelaPrecoPessoaDAO().findPercMinoracaoPorProduto(t, p);
    }
}
