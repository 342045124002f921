package mentorcore.service.impl.opcoesrelatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import java.util.Map;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The report options of a resource: the parameters every listing of a menu node takes.
 */
public class ServiceOpcoesRelatorio extends CoreService {

    /**
     * Adds to the map "params" (in place, as the listings read it after) the title of the
     * resource "nodo" (TITULO, unless one is set) and its id (ID_NODO), and the orientation
     * asked (PAISAGEM, from "isPaisagem").
     */
    public void setarParametrosRelatorio(CoreRequestContext request) {
        Map params = (Map) request.getAttribute("params");
        if (params == null) {
            return;
        }
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        if (nodo != null) {
            if (params.get("TITULO") == null && nodo.getDescricao() != null) {
                params.put("TITULO", nodo.getDescricao().toUpperCase());
            }
            params.put("ID_NODO", nodo.getIdentificador());
        }
        params.put("PAISAGEM", Boolean.TRUE.equals(request.getAttribute("isPaisagem")));
    }
}
