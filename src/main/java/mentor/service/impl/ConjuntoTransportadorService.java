/*
 * Answers queries about transport sets by driver, plate, person, ticket and open status. Every
 * method reads its inputs from CoreRequestContext attributes by name, casts them, and returns the
 * DAO result directly. Only the plate lookup goes through CoreDAOFactory; the rest go through
 * DAOFactory.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

public class ConjuntoTransportadorService extends Service {
	
	/**
	 * Each constant names the method of this class with that exact spelling. For example,
	 * FIND_CONJ_TRANSP_POR_PESSOA_E_DATA maps to findConjTranspPorPessoaAndPlaca.
	 */
	public static final String VERIFICAR_DATA = "verificarData";
	public static final String VERIFICAR_CONJ_TRANS_EM_ABERTO = "verificarConjuntoTransportadorEmAberto";
	public static final String FIND_CONJ_TRANS_POR_PLACA= "findConjuntoTranspPorPlaca";
	public static final String FIND_TICKET_POR_CONJUNTO_TRANS = "findTicketPorConjunto";
	public static final String FIND_CONJ_TRANSP_POR_PESSOA_E_DATA = "findConjTranspPorPessoaAndPlaca";
	public static final String FIND_CONJ_TRANSP_ABERTO = "findConjTranspAberto";
	public static final String PESQUISAR_CONJ_TRANSP_ABERTO = "pesquisarConjTranspAberto";
	public static final String VERIFICA_MOTORISTA_ATIVO_MAIS_CONJ_TRANSP = "verificaMotoristaAtivoMaisConjTransp";

	@SuppressWarnings("unchecked")
	public List verificarConjuntoTransportadorEmAberto(CoreRequestContext request){
		
		Motorista motorista = (Motorista) request.getAttribute("motorista");
		
		List l = DAOFactory.getInstance().getConjuntoTransportadorDAO().verificarConjuntoTransportadorEmAberto(motorista);
		
		return l;
	}
	
	@SuppressWarnings("unchecked")
	public List verificarData(CoreRequestContext request){
		
		Motorista motorista = (Motorista) request.getAttribute("motorista");
		
		// The DAO result is cast to a raw List here, while the call in the method above is
		// returned without a cast.
		List l = (List) DAOFactory.getInstance().getConjuntoTransportadorDAO().verificarData(motorista);
		
		return l;
	}
	
	public ConjuntoTransportador findConjuntoTranspPorPlaca(CoreRequestContext request){
		Date data = (Date) request.getAttribute ("dataEmissao");
		String placa = (String) request.getAttribute ("placa");
		// The plate is upper-cased before the lookup, so "abc" and "ABC" query the same value. A
		// missing placa attribute yields null, and toUpperCase then throws NullPointerException.
		return CoreDAOFactory.getInstance().getDAOConjuntoTransportador().findConjuntoTranspPorPlaca(data,placa.toUpperCase());
	}
	
	public Boolean findTicketPorConjunto(CoreRequestContext request){
		ConjuntoTransportador c = (ConjuntoTransportador) request.getAttribute("conjunto");
		// Delegates to findTicketAbertoCnjuntoTransportador, whose name differs from this
		// method's, and returns its Boolean as given.
		return  DAOFactory.getInstance().getConjuntoTransportadorDAO().findTicketAbertoCnjuntoTransportador(c);
	}
	
	public ConjuntoTransportador findConjTranspPorPessoaAndPlaca (CoreRequestContext request){
		Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
		Date data = (Date) request.getAttribute("data");
		// The lookup uses the person and the "data" date attribute. No plate is read from the
		// request.
		return DAOFactory.getInstance().getConjuntoTransportadorDAO().findConjTranspPorPessoaAndPlaca(pessoa, data);
	}
	
	public Boolean findConjTranspAberto (CoreRequestContext request){
		ConjuntoTransportador c = (ConjuntoTransportador) request.getAttribute("conjuntoTransportador");
		return DAOFactory.getInstance().getConjuntoTransportadorDAO().findConjTranspAberto(c);
	}
	
	@SuppressWarnings("unchecked")
	public List<ConjuntoTransportador> pesquisarConjTranspAberto (CoreRequestContext request){
		// This method reads the same "conjuntoTransportador" attribute as findConjTranspAberto.
		// This one returns a list, while that one returns a Boolean.
		ConjuntoTransportador c = (ConjuntoTransportador) request.getAttribute("conjuntoTransportador");
		return DAOFactory.getInstance().getConjuntoTransportadorDAO().pesquisarConjTranspAberto(c);
	}
	
	public Boolean verificaMotoristaAtivoMaisConjTransp(CoreRequestContext request){
		// The transport set is identified by its Long id rather than by an entity. The attribute
		// must hold a Long, or the cast fails before the DAO is called.
		Long idConjTransportador = (Long) request.getAttribute("idConjTransportador");
		Motorista motorista = (Motorista) request.getAttribute("motorista");
		return DAOFactory.getInstance().getConjuntoTransportadorDAO().verificaMotoristaAtivoMaisConjTransp(idConjTransportador, motorista);
	}
}
