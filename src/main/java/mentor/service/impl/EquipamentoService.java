/*
 * Looks up an equipamento by code by handing the whole request to a newly created EquipamentoDAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Equipamento;

import mentor.dao.impl.EquipamentoDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EquipamentoService extends Service {

    private static Logger logger = Logger.getLogger(EquipamentoService.class);
    public static final String FIND_BY_CODIGO = "findByCodigo";

    public Equipamento findByCodigo(CoreRequestContext request) throws ExceptionDatabase {
        // Creates a new DAO instance on every call instead of going through DAOFactory.
        return new EquipamentoDAO().findByCodigo(request);
    }

}
