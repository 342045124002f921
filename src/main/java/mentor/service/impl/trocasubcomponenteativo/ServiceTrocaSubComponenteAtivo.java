package mentor.service.impl.trocasubcomponenteativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The exchange of an asset's sub-component: the sub-component leaves its parent for the
 * destination asset, and the exchange is saved.
 */
public class ServiceTrocaSubComponenteAtivo extends Service {

    public Object saveTrocaSubComponenteAtivo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        TrocaSubComponenteAtivo troca = (TrocaSubComponenteAtivo) request.getAttribute("trocaSubComponenteAtivo");
        // The sub-component moves between the lists of the records this session holds.
        troca.setAtivoSubComponente(daSessao(troca.getAtivoSubComponente()));
        troca.setAtivoDestino(daSessao(troca.getAtivoDestino()));
        return UtilTrocaSubComponenteAtivo.saveTrocaSubComponenteAtivo(troca);
    }

    private static Equipamento daSessao(Equipamento e) {
        return e == null || e.getIdentificador() == null ? e : CoreBdUtil.getInstance().getSession().get(Equipamento.class, e.getIdentificador());
    }
}
