/*
 * Answers the payroll calculation's query for the earlier reference of a consigned-loan event of a
 * payroll movement.
 */
package mentor.service.impl.cadastroeventoconsignado;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The consigned-loan events' queries of the payroll calculation.
 */
public class ServiceCadastroEventoConsignado extends Service {

    /**
     * Reads the movement from "movFolha" and returns whatever the DAO finds for it, unchanged.
     */
    public Double findUltimaReferenciaEventoConsignado(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOCadastroEventoConsignado().findReferenciaAnteriorConsignado((MovimentoFolha) request.getAttribute("movFolha"));
    }
}
