/*
 * Returns the list of species that the especie DAO selects for products leaving stock.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EspecieService extends Service {

    public static final String FIND_ESPECIES_PROD_SAIDA = "findEspeciesProdSaida";
    
    /**
     * The request is ignored; the DAO query takes no arguments.
     */
    public List findEspeciesProdSaida(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getEspecieDAO().findEspeciesProdSaida();
    }
    
}
