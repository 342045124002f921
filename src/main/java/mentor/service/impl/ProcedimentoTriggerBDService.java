/*
 * Saves a ProcedimentosTriggerBD taken from the request attribute "vo" and returns the saved
 * instance; SALVAR_PROC_TRIGGER names that method.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ProcedimentoTriggerBDService extends Service {

    public static final String SALVAR_PROC_TRIGGER = "salvarProcTrigger";
    Logger logger = Logger.getLogger(this.getClass());

    public Object salvarProcTrigger(CoreRequestContext r) throws ExceptionService {
        ProcedimentosTriggerBD vo = (ProcedimentosTriggerBD) r.getAttribute("vo");
        // The caller receives the instance simpleSave returns, not the one read from the request.
        vo = (ProcedimentosTriggerBD) simpleSave(DAOFactory.getInstance().getProcedimentosTriggerBDDAO(), vo);
        return vo;
    }

}
