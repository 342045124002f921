/*
 * One service method reads a UnidadeFederativa from the "uf" attribute and returns what the CT-e
 * UF connection configuration DAO finds for it. The constant holds that method's name.
 */
package mentor.service.impl.confconexaocteuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ConfConexaoCTeUFService extends Service{
    
    public static final String GET_CONF_CONEXAO_CTE_UF_TP_AMB = "getConfConexaoCTeUFTPAmb";
    
    public Object getConfConexaoCTeUFTPAmb(CoreRequestContext request) {
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
       return DAOFactory.getInstance().getDAOConfConexaoCTeUF().getConfConexaoCTeUFTPAmb(uf);
    }

}
