/*
 * Saves a Cte invoicing batch in two steps: the batch is persisted first with an empty Cte list,
 * then each Cte it carried is linked to the saved batch and saved through the Cte service. The
 * saved Ctes form the batch's final list, which is returned on the saved batch.
 */
package mentor.service.impl.lotefaturamentocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cte.CteService;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceLoteFaturamentoCte extends Service {

    public static final String SALVAR_LOTE_FATURAMENTO_CTE = "salvarLoteFatCte";


    public Object salvarLoteFatCte(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) r.getAttribute("lote");
        List<Cte> ctesNovos = new ArrayList<Cte>();
        List<Cte> ctesOld = lote.getCtes();
        // The original list is kept in ctesOld, so the batch header is saved without its Ctes;
        // with an empty list the loop does nothing.
        lote.setCtes(ctesNovos);
        lote = (LoteFaturamentoCTe) simpleSave(DAOFactory.getInstance().getLoteFaturamentoCTeDAO(), lote);
        for (Cte c : ctesOld) {
            r.setAttribute("cte", c);
            c.setLoteFaturamentoCTe(lote);
            c = (Cte) ((CteService) ServiceFactory.getCteService()).salvarCte(r);
            ctesNovos.add(c);
        }
        lote.setCtes(ctesNovos);
        return lote;
    }


}
