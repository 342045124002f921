/*
 * Passes a start date and a CelulaProdutiva from the request to the DAO's findDiasPlanejamento and
 * returns its result unchanged.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class PlanejTempoTrabalhoService extends Service {

    /**
     * Holds the exact method name findDiasPlanejamento, though the constant's own name ends in an
     * extra S.
     */
    public static final String FIND_DIAS_PLANEJAMENTOS = "findDiasPlanejamento";

    public Object findDiasPlanejamento(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        CelulaProdutiva celula = (CelulaProdutiva) r.getAttribute("celulaProdutiva");
        return DAOFactory.getInstance().getPlanejTempoTrabalhoPCPDAO().findDiasPlanejamento(dataInicial, celula);
    }
}
