package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The GNRE models that apply to an item, for the guides of a note.
 */
public class GNREService extends Service {

    public Object findModelosGNRE(CoreRequestContext request) {
        return DAOFactory.getInstance().getGNREUFDAO().findModelosGNRE((UnidadeFederativa) request.getAttribute("uf"), (Produto) request.getAttribute("produto"),
                (Short) request.getAttribute("naoDestacado"));
    }
}
