/*
 * Exposes two duplicata de transporte lookups as request handlers. Each reads one attribute from
 * the CoreRequestContext and passes it unchanged to the DAO obtained from DAOFactory, returning
 * whatever the DAO returns.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class DuplicataTransporteService extends Service {

    /**
     * Each constant's value equals the name of the handler method it belongs to.
     */
    public static final String FIND_DUPLICATA_TRANSPORTE_NUMERO_NOTA = "findDuplicadaTransporteNumeroNota";
    public static final String FIND_ITEM_DUPLICATA = "findItemDuplicata";

    @SuppressWarnings("unchecked")
    public Integer findDuplicadaTransporteNumeroNota(CoreRequestContext request) {
        // The numeroNota attribute must be an Integer or absent; an attribute of another type
        // fails this cast with ClassCastException.
        Integer numeroNota = (Integer) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getDuplicataTransporteDAO().findDuplicadaTransporteNumeroNota(numeroNota);
    }

    @SuppressWarnings("rawtypes")
    public List findItemDuplicata(CoreRequestContext request) {
        // Reads the duplicataTransporte attribute and hands that entity to the DAO, which returns
        // its item list.
        DuplicataTransporte dup = (DuplicataTransporte) request.getAttribute("duplicataTransporte");
        return DAOFactory.getInstance().getDuplicataTransporteDAO().findItemDuplicataTransporte(dup);
    }
}
