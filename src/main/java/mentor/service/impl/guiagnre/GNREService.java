package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.File;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The GNRE models that apply to an item, for the guides of a note; the file of the national guides.
 */
public class GNREService extends Service {

    public Object findModelosGNRE(CoreRequestContext request) {
        return DAOFactory.getInstance().getGNREUFDAO().findModelosGNRE((UnidadeFederativa) request.getAttribute("uf"), (Produto) request.getAttribute("produto"),
                (Short) request.getAttribute("naoDestacado"));
    }

    /**
     * Writes the national guides ("guias") as the GNRE batch into the directory ("path"), or beside
     * the GNRE program when "program" is true, and returns the file.
     */
    public File gerarGuiaNacional(CoreRequestContext request) throws ExceptionService {
        Boolean program = (Boolean) request.getAttribute("program");
        return new UtilGuiaGnreNacional().gravar((List<GuiaGNRE>) request.getAttribute("guias"), (String) request.getAttribute("path"),
                program != null && program);
    }
}
