/*
 * Reads one typed attribute from the request and passes it to the TabelaPrecoEscalonada DAO, for
 * either a table's variations or the tables of a representative.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Representante;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class TabelaPrecoEscalonadaService extends Service {
	
	public static final String FIND_VARIACAO_TAB_ESCALONADA= "findVariacaoTabEscalonada";
	public static final String FIND_TAB_PRECO_ESCALONADA= "findTabPrecoEscalonada";
	
	/**
	 * Expects the table id as a Long under "idTabEscalonada"; returns the DAO result as Object.
	 */
	public Object findVariacaoTabEscalonada(CoreRequestContext request){
		Long idTabEscalonada = (Long) request.getAttribute("idTabEscalonada");
		return DAOFactory.getInstance().getTabelaPrecoEscalonadaDAO().findVariacaoTabEscalonada(idTabEscalonada);
	}
	
	/**
	 * Takes the Representante from "representante" and returns the DAO's result as Object.
	 */
	public Object findTabPrecoEscalonada(CoreRequestContext request){
		Representante r = (Representante) request.getAttribute("representante");
		return DAOFactory.getInstance().getTabelaPrecoEscalonadaDAO().findTabPrecoEscalonada(r);
		
	}

}
