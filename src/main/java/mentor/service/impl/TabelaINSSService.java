/*
 * Looks up TabelaINSS tables and their items through the TabelaINSS DAO. findTabelaPorPeriodo,
 * findTabelaPorDataPagamento and the two item lookups read typed attributes from the request
 * first, while pegarTabelaAtual and verificarPeriodo pass the request itself so the DAO reads what
 * it needs. Nothing is kept between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaINSS;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TabelaINSSService extends Service {

    /**
     * Values are method-name strings; FIND_TABELA_DATA_PAGAMENTO holds
     * "findTabelaPorDataPagamento".
     */
    public static final String VERIFICAR_PERIODO = "verificarPeriodo";
    public static final String PEGAR_TABELA_POR_PERIODO = "pegarTabelaPorPeriodo";
    public static final String PEGAR_ULTIMO_INDICE = "pegarUltimoIndice";
    public static final String PEGAR_TABELA_ATUAL = "pegarTabelaAtual";
    public static final String FIND_TABELA_POR_PERIODO = "findTabelaPorPeriodo";
    public static final String FIND_ITEM_TABELA_MAIOR_INDICE = "findItemTabelaMaiorIndice";
    public static final String FIND_ITEM_TABELA_MENOR_INDICE = "findItemTabelaMenorIndice";
    public static final String FIND_TABELA_DATA_PAGAMENTO = "findTabelaPorDataPagamento";

    /**
     * The range comes from "periodoInicial" and "periodoFinal".
     */
    public TabelaINSS findTabelaPorPeriodo(CoreRequestContext request) throws ExceptionService {
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getTabelaINSSDAO().findTabelaPorPeriodo(periodoInicial, periodoFinal);
    }

    /**
     * Both item lookups take the table from the "tabelaINSS" attribute and return the single
     * ItemTabelaINSS the DAO selects.
     */
    public ItemTabelaINSS findItemTabelaMaiorIndice(CoreRequestContext request) throws ExceptionService {
        TabelaINSS t = (TabelaINSS) request.getAttribute("tabelaINSS");
        return DAOFactory.getInstance().getTabelaINSSDAO().findItemTabelaMaiorIndice(t);
    }

    public ItemTabelaINSS findItemTabelaMenorIndice(CoreRequestContext request) throws ExceptionService {
        TabelaINSS t = (TabelaINSS) request.getAttribute("tabelaINSS");
        return DAOFactory.getInstance().getTabelaINSSDAO().findItemTabelaMenorIndice(t);
    }

    /**
     * The request goes to the DAO whole, so the attributes it needs are set by the caller and read
     * there.
     */
    public TabelaINSS pegarTabelaAtual(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getTabelaINSSDAO().pegarTabelaAtual(request);
    }

    public Boolean verificarPeriodo(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getTabelaINSSDAO().verificarPeriodo(request);
    }

    /**
     * Unlike the other lookups here, declares no ExceptionService.
     */
    public TabelaINSS findTabelaPorDataPagamento(CoreRequestContext request) {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
        return DAOFactory.getInstance().getTabelaINSSDAO().findTabelaPorDataPagamento(dataPagamento);
    }
}
