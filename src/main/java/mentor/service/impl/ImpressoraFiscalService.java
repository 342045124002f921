/*
 * Lists a fiscal printer's closing records within a date window by forwarding the window and the
 * printer to the printer DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ImpressoraFiscalService extends Service {

    public static final String FIND_ENCERRAMENTOS_IMP_PERIODO = "findEncerramentosImpPeriodo";

    /**
     * Reads dataInicial, dataFinal and impressora from the request. Neither the presence nor the
     * order of the dates is checked before the DAO call.
     */
    public List findEncerramentosImpPeriodo(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        ImpressoraFiscal imp = (ImpressoraFiscal) request.getAttribute("impressora");
        return DAOFactory.getInstance().getDAOImpressoraFiscal().findEncerramentosImpPeriodo(dataIn, dataFinal, imp);
    }
}
