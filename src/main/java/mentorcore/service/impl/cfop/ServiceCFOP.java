package mentorcore.service.impl.cfop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceCFOP extends CoreService {

    /**
     * The codes and descriptions (maps of CODIGO and DESCRICAO) of the CFOPs of the direction
     * "entSai" as a fiscal model keeps them: the code after its first digit (the operation's digit,
     * which the invoices put in front of it by the states of the parties), each once, in code
     * order, with the description of its first CFOP. Outgoing (1) the codes starting with 5, 6 or
     * 7, any other value the incoming ones, starting with 1, 2 or 3.
     */
    public List findCodigosDescricaoCfop(CoreRequestContext request) {
        Short entSai = (Short) request.getAttribute("entSai");
        boolean saida = (entSai != null) && (entSai == 1);
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select c.codigo, c.descricao from Cfop c where substring(c.codigo, 1, 1) in (:digitos) order by c.codigo");
        q.setParameterList("digitos", saida ? new String[]{"5", "6", "7"} : new String[]{"1", "2", "3"});
        Map<String, HashMap> ret = new TreeMap<>();
        for (Object[] c : (List<Object[]>) q.list()) {
            String codigo = ((String) c[0]).replace(".", "").trim().substring(1);
            HashMap h = new HashMap();
            h.put("CODIGO", codigo);
            h.put("DESCRICAO", c[1]);
            ret.putIfAbsent(codigo, h);
        }
        return new ArrayList<>(ret.values());
    }

    public static final String FIND_CFOP_POR_CODIGO = "findCfopPorCodigo";

    /**
     * The CFOP whose code is "codigo", or null when there is none.
     */
    public Object findCfopPorCodigo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", ((String) request.getAttribute("codigo")).trim())
                .setMaxResults(1).uniqueResult();
    }
}
