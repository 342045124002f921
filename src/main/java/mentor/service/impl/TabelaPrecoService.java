/*
 * Reads prices and price limits for a product from the base price tables and saves product prices.
 * Each method takes its inputs from named attributes of the request context and delegates the
 * query or the save to a DAO. Missing dates, currencies or table settings are replaced with
 * defaults here before the DAO call.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TabelaPrecoService extends Service {

    public static final String FIND_PRECO_PRODUTO_TABELA_BASE_PESSOA = "findPrecoProdutoTabelaBasePessoa";
    public static final String FIND_PRECO_PRODUTO_TABELA_PESSOA_COMISSAO = "findPrecoProdutoTabelaPessoaComissao";

    /**
     * Finds base-table prices for a client, a representative and a product. The DAO receives the
     * emission date and state from the request. A missing date becomes the current time, and a
     * missing currency becomes the one set in the billing options.
     */
    public Object findPrecoProdutoTabelaBasePessoa(CoreRequestContext request) throws ExceptionService, ProdutoSemTabPrecoException {
        Pessoa pessoaCli = (Pessoa) request.getAttribute("pessoaCli");
        Pessoa pessoaRep = (Pessoa) request.getAttribute("pessoaRep");
        Produto produto = (Produto) request.getAttribute("produto");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("unidadeFederativa");
        dataEmissao = dataEmissao == null ? new Date() : dataEmissao;
        Moeda moeda = (Moeda) request.getAttribute("moeda");
        moeda = moeda == null ? StaticObjects.getOpcoesFaturamento().getMoeda() : moeda;
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().findPrecosTabelaBasePessoa(pessoaCli, pessoaRep, produto, dataEmissao, uf, moeda);
    }

    /**
     * Asks the DAO only when the billing options' price table type is 0. If the type is anything
     * else, or the DAO returns null, the result is a new context in which percPesMinimo and
     * percPesMaximo are both 0.0. A non-null DAO result is returned as it is.
     */
    public Object findPrecoProdutoTabelaPessoaComissao(CoreRequestContext request) throws ProdutoSemTabPrecoException {
        CoreRequestContext result = new CoreRequestContext();
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco() == 0) {
            Pessoa pessoaCli = (Pessoa) request.getAttribute("pessoaCli");
            Pessoa pessoaRep = (Pessoa) request.getAttribute("pessoaRep");
            Produto produto = (Produto) request.getAttribute("produto");
            result = CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().findPrecosTabelaPessoaComissao(pessoaCli, pessoaRep, produto);
            if (result != null) {
                return result;
            }
            result = new CoreRequestContext();
        }
        result.setAttribute("percPesMinimo", 0.0);
        result.setAttribute("percPesMaximo", 0.0);
        return result;
    }

    public static String SALVAR_PRECOS_PRODUTO = "salvarPrecosProduto";

    /**
     * Passes the "produtos" list from the request to the DAO, which saves its prices.
     */
    public void salvarPrecosProduto(CoreRequestContext request) throws ProdutoSemTabPrecoException, ExceptionService {
        List produtos = (List) request.getAttribute("produtos");
        DAOFactory.getInstance().getDAOTabelaPrecoBaseProduto().salvarPrecosProduto(produtos);
    }
}
