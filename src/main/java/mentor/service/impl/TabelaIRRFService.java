/*
 * Looks up TabelaIRRF tables and items through the TabelaIRRF DAO. verificarPeriodo and
 * pegarTabelaAtual hand the whole request to the DAO, while the other two read "dataPagamento" or
 * "tabelaIRRF" first.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TabelaIRRFService extends Service {

    /**
     * Values are method-name strings; FIND_TABELA_POR_DATA_PAGAMENTO holds
     * "findTabelaPorDataPagamento".
     */
    public static final String VERIFICAR_PERIODO = "verificarPeriodo";
    public static final String PEGAR_TABELA_POR_PERIODO = "pegarTabelaPorPeriodo";
    public static final String PEGAR_TABELA_ATUAL = "pegarTabelaAtual";
    public static final String FIND_TABELA_POR_DATA_PAGAMENTO = "findTabelaPorDataPagamento";
    public static final String FIND_ITEM_TABELA_MENOR_INDICE = "findItemTabelaMenorIndice";
    
    /**
     * The DAO reads its own parameters from the request and returns a Boolean.
     */
    public Boolean verificarPeriodo(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getTabelaIRRFDAO().verificarPeriodo(request);
    }

    public TabelaIRRF pegarTabelaAtual(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getTabelaIRRFDAO().pegarTabelaAtual(request);
    }
    
    public TabelaIRRF findTabelaPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        Date dataPagamento = (Date) request.getAttribute("dataPagamento");
    	return DAOFactory.getInstance().getTabelaIRRFDAO().findTabelaPorDataPagamento(dataPagamento);
    }
    
	/**
	 * The table comes from the "tabelaIRRF" attribute, cast to TabelaIRRF before the DAO call.
	 */
	public ItemTabelaIRRF findItemTabelaMenorIndice(CoreRequestContext request) throws ExceptionService {
		TabelaIRRF tabela = (TabelaIRRF) request.getAttribute("tabelaIRRF");
		return DAOFactory.getInstance().getTabelaIRRFDAO().findItemTabelaMenorIndice(tabela);
	}
}
