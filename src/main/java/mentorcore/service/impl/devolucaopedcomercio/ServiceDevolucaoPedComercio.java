package mentorcore.service.impl.devolucaopedcomercio;

import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Saves a return of counter orders with the own invoice it generated and its write-off group,
 * all in the one unit of work of execute.
 */
public class ServiceDevolucaoPedComercio extends CoreService {

    public DevolucaoPedComercio salvarDevolucaoPedComercio(CoreRequestContext request) {
        DevolucaoPedComercio vo = (DevolucaoPedComercio) request.getAttribute("devolucaoPedComercio");
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getNotaPropriaGerada() != null) {
            s.saveOrUpdate(vo.getNotaPropriaGerada());
        }
        if (vo.getGrupoDeBaixa() != null) {
            s.saveOrUpdate(vo.getGrupoDeBaixa());
        }
        s.saveOrUpdate(vo);
        s.flush();
        return vo;
    }
}
