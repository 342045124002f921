/*
 * Reads request attributes and forwards them to the collection DAO. It can save a list or a single
 * record, delete a list, and look up records by equipment, with or without a control-point type.
 * Besides casting the attributes, no logic is added.
 */
package mentor.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Serviço de Coleta.
 *
 */
public class ServiceColeta extends CoreService {

    /**
     * Each constant holds the name of one public method of this service.
     */
    public static final String SAVE_COLETAS = "saveColetas";
    public static final String SAVE_COLETA = "saveColeta";
    public static final String DELETE_COLETA = "deleteColeta";
    public static final String FIND_COLETA_ANTERIOR = "findColetaAnterior";
    public static final String FIND_COLETAS_POR_EQUIPAMENTO = "findColetasPorEquipamento";
    public static final String FIND_COLETAS_POR_EQUIPAMENTO_TIPO_PONTO = "findColetasPorEquipamentoTipoPonto";

    /**
     * Salva as coletas.
     *
     * @param request
     *
     * @throws ExceptionService
     */
    public void saveColetas(CoreRequestContext request) throws ExceptionService {
        // The cast is unchecked, so the "coletas" attribute must hold Coleta elements or the
        // failure shows up later, when they are used.
        List<Coleta> coletas = (List<Coleta>) request.getAttribute("coletas");
        DAOFactory.getInstance().getDAOColeta().saveColetas(coletas);
    }

    public Coleta saveColeta(CoreRequestContext request) throws ExceptionService {
        Coleta coleta = (Coleta) request.getAttribute("coleta");
        // Returns the instance that the DAO hands back from the save, not the request's object.
        return DAOFactory.getInstance().getDAOColeta().saveColeta(coleta);
    }

    /**
     * Deleta as coletas informadas.
     *
     * @param request
     * @throws ExceptionService
     * @throws ExceptionDatabase
     */
    public void deleteColeta(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The attribute key is the singular "coleta" even though it holds a list. Elements are
        // deleted one at a time, an empty list deletes nothing, and a null attribute throws a
        // NullPointerException in the loop.
        List<Coleta> coletas = (List<Coleta>) request.getAttribute("coleta");
        for (Object coleta : coletas) {
            DAOFactory.getInstance().getDAOColeta().delete(coleta);
        }
    }

    public Coleta findColetaAnterior(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        // Both attributes are passed to the DAO as they are, including null; the DAO decides which
        // earlier record counts as the previous one.
        return DAOFactory.getInstance().getDAOColeta().findColetaAnterior(equipamento, tipoPontoControle);
    }

    public List<Coleta> findColetasPorEquipamento(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamento(equipamento);
    }

    public List<Coleta> findColetasPorEquipamentoTipoPonto(CoreRequestContext request) throws ExceptionService {
        Equipamento equipamento = (Equipamento) request.getAttribute("equipamento");
        TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
        // Narrows the equipment lookup to one control-point type, again passing both attributes
        // unchanged.
        return DAOFactory.getInstance().getDAOColeta().findColetasPorEquipamentoTipoPonto(equipamento, tipoPontoControle);
    }

}
