/*
 * Exposes three lookups on system versions as named service operations, each fetching the versions
 * DAO from the DAO factory singleton and returning its result unchanged while ignoring the request
 * context it receives.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class VersaoSistemaService extends Service{
    
    /**
     * Each constant holds the exact name of a method below, so renaming either side breaks the
     * match.
     */
    public static final String FIND_INFO_TODAS_VERSOES  = "procurarDadosTodasVersoes";
    public static final String FIND_ULTIMA_VERSAO_FECHADA  = "findUltimaVersaoFechada";
    public static final String FIND_PROXIMA_VERSAO  = "findProximaVersao";
    
    
    public Object procurarDadosTodasVersoes(CoreRequestContext r) {
        return DAOFactory.getInstance().getVersoesMentorDAO().findInfoTodasVersoes();
    }
    
    public Object findUltimaVersaoFechada(CoreRequestContext r) {
        return DAOFactory.getInstance().getVersoesMentorDAO().findUltimaVersaoFechada();
    }
    
    public Object findProximaVersao(CoreRequestContext r) {
        return DAOFactory.getInstance().getVersoesMentorDAO().findProximaVersao();
    }
    
        
}
