/*
 * Hands the whole request context to the requisition-grade DAO from the DAOFactory singleton,
 * which reads what it needs from it. The service adds no logic and keeps no state.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The grades of a product offered for a requisition's item.
 */
public class GradeItemRequisicaoService extends Service {

    public List findGradeItemItemRequisicaoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getGradeItemRequisicaoDAO().findGradeItemEstNotaByProdutoExc(request);
    }
}
