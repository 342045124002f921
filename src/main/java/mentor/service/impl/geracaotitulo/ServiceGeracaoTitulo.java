package mentor.service.impl.geracaotitulo;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The generation of titles: saving its updated titles, removing it and telling whether a title was
 * settled.
 */
public class ServiceGeracaoTitulo extends Service {

    public Object atualizarDados(CoreRequestContext request) throws ExceptionService {
        return simpleSave(CoreDAOFactory.getInstance().getDAOGeracaoTitulos(), (GeracaoTitulos) request.getAttribute("geracaoTitulo"));
    }

    public void deleteGeracaoTitulo(CoreRequestContext request) throws ExceptionService {
        simpleDelete(CoreDAOFactory.getInstance().getDAOGeracaoTitulos(), (GeracaoTitulos) request.getAttribute("geracaoTitulo"));
    }

    /**
     * 1 when the title of "idTitulo" has a settlement, else 0.
     */
    public Short verificaBaixaTitulo(CoreRequestContext request) {
        boolean baixado = !CoreBdUtil.getInstance().getSession()
                .createQuery("from BaixaTitulo b where b.titulo.identificador = :id")
                .setLong("id", (Long) request.getAttribute("idTitulo")).setMaxResults(1).list().isEmpty();
        return baixado ? (short) 1 : (short) 0;
    }
}
