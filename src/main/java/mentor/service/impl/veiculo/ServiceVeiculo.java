/*
 * Finds a vehicle by its plate through the vehicle DAO of CoreDAOFactory.
 */
package mentor.service.impl.veiculo;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

/**
 * The vehicles' queries.
 */
public class ServiceVeiculo extends Service {

    public Object buscarVeiculoPorPlaca(CoreRequestContext request) {
        // The "veiculoPlaca" attribute is passed on unchanged, with no trimming or formatting.
        return CoreDAOFactory.getInstance().getDAOVeiculo().buscarVeiculo((String) request.getAttribute("veiculoPlaca"));
    }
}
