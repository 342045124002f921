/*
 * Looks up delivery-control records tied to CT-e documents, either by the Cte entity or by its
 * number. It goes through the core DAO factory and returns the lists unchanged.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

public class ControleEntregaService extends Service{
	
	public static final String VERIFICA_CTE_CONTROLE_ENTREGA = "verificaCteControleEntrega";
	public static final String PESQUISAR_CTE_CONTROLE_ENTREGA = "pesquisarCteControleEntrega";
	
	@SuppressWarnings("unchecked")
	public List<ControleEntrega> verificaCteControleEntrega(CoreRequestContext request){
		Cte cte = (Cte) request.getAttribute("cte");
		return CoreDAOFactory.getInstance().getDAOControleEntrega().verificaCteControleEntrega(cte);
	}
	
	@SuppressWarnings("unchecked")
	public List<ControleEntrega> pesquisarCteControleEntrega(CoreRequestContext request){
		// The number must arrive as a Long under "numeroCte". Any other type in that attribute
		// fails the cast before the query runs.
		Long numeroCte = (Long) request.getAttribute("numeroCte");		
		return CoreDAOFactory.getInstance().getDAOControleEntrega().pesquisarCteControleEntrega(numeroCte);
	}

}
