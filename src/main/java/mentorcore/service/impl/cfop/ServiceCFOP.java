package mentorcore.service.impl.cfop;

import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceCFOP extends CoreService {

    /**
     * The codes and descriptions (maps of CODIGO and DESCRICAO) of the CFOPs of the direction
     * "entSai", in code order: outgoing (1) the codes starting with 5, 6 or 7, any other value the
     * incoming ones, starting with 1, 2 or 3.
     */
    public List findCodigosDescricaoCfop(CoreRequestContext request) {
        Short entSai = (Short) request.getAttribute("entSai");
        boolean saida = (entSai != null) && (entSai == 1);
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select new map(c.codigo as CODIGO, c.descricao as DESCRICAO) from Cfop c where substring(c.codigo, 1, 1) in (:digitos) order by c.codigo");
        q.setParameterList("digitos", saida ? new String[]{"5", "6", "7"} : new String[]{"1", "2", "3"});
        List<HashMap> ret = q.list();
        return ret;
    }
}
