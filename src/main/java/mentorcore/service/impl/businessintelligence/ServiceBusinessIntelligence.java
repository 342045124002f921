package mentorcore.service.impl.businessintelligence;

import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The business intelligences (BI) of the repository and their imports.
 */
public class ServiceBusinessIntelligence extends CoreService {

    /**
     * The imports of BI whose repository BI is published in the resource ("nodo"), each once.
     */
    public List<ImportacaoBi> findImportacoesBIPorNodo(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        return CoreBdUtil.getInstance().getSession().createQuery("select distinct i from ImportacaoBi i join i.repositorios r join r.nodos n"
                + " where n = :nodo order by i.identificador").setEntity("nodo", nodo).list();
    }
}
