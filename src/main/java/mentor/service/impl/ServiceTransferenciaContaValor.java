/*
 * Saves a TransferenciaContaValor after the lancamento service has built its accounting batch, and
 * looks up the BloqueioTransfContaValor result for a date and company. The batch must exist before
 * the save so the stored transfer carries it.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ServiceTransferenciaContaValor extends Service {

    /**
     * Both values equal the names of the public methods below.
     */
    public static final String CONTABILIZAR_SALVAR_TRANSFERENCIA = "contabilizarSalvarTransferencia";
    public static final String FIND_BLOQUEIO_TRANSF_CONTA_VALOR = "findBloqueioTransfContaValor";

    /**
     * setLoteContabil runs before simpleSave, so the saved record references the new batch; an
     * ExceptionService from the integration step means nothing is saved.
     */
    public Object contabilizarSalvarTransferencia(CoreRequestContext r) throws ExceptionService {
    	TransferenciaContaValor vo = (TransferenciaContaValor) r.getAttribute("vo");
    	vo.setLoteContabil(CoreServiceFactory.getServiceLancamento().integrarTransferenciaContaValor(vo));
        return simpleSave(DAOFactory.getInstance().getDAOTransferenciaContaValor(), vo);
    }
    
    /**
     * Returns the DAO's Long for the "dataTransferencia" and "empresa" attributes.
     */
    public Long findBloqueioTransfContaValor(CoreRequestContext request){
    	Date dataTransferencia = (Date) request.getAttribute("dataTransferencia");
    	Empresa empresa = (Empresa) request.getAttribute("empresa");
    	return DAOFactory.getInstance().getDAOBloqueioTransfContaValor().findBloqueioTransfContaValor(dataTransferencia, empresa);
    }
}
