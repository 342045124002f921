/*
 * Looks up a document situation by the code held in the request, reading SituacaoDocumento rows
 * through one query on the shared session.
 */
package mentorcore.service.impl.situacaodocumento;

import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Document situations (SituacaoDocumento, the fiscal codes "00" regular, "02" cancelled...).
 */
public class ServiceSituacaoDocumento extends CoreService {

    /**
     * The situation of code "codigo"; null when none.
     */
    public SituacaoDocumento getSituacaoDocumento(CoreRequestContext request) {
        String codigo = (String) request.getAttribute("codigo");
        // When several situations share the code, ordering by identificador and keeping one row
        // returns the earliest registered. With no row the result is null.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from SituacaoDocumento s where s.codigo = :codigo order by s.identificador")
                .setString("codigo", codigo).setMaxResults(1).list();
        return l.isEmpty() ? null : (SituacaoDocumento) l.get(0);
    }
}
