package mentorcore.service.impl.apuracaocomissaorep;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.Date;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Apurations of the representatives' commissions.
 */
public class ServiceApuracaoComissaoRep extends CoreService {

    /**
     * Whether the representative "rep" has an apuration whose period holds "dataIn" or "dataFim".
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("dataIn");
        Date fim = (Date) request.getAttribute("dataFim");
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep"
                        + " and ((:inicio between a.dataInicial and a.dataFinal) or (:fim between a.dataInicial and a.dataFinal))")
                .setEntity("rep", request.getAttribute("rep")).setDate("inicio", inicio).setDate("fim", fim).uniqueResult();
        return n != null && n > 0;
    }

    /**
     * Deletes the apuration with the title it generated; refused when that title has been
     * settled.
     */
    public void deletarApuracaoComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) s.merge(request.getAttribute("apuracaoComissaoRepresentante"));
        Titulo t = a.getTituloGerado();
        if (t != null && t.getIdentificador() != null) {
            Long baixas = (Long) s.createQuery("select count(b) from BaixaTitulo b where b.titulo = :t").setEntity("t", t).uniqueResult();
            if (baixas != null && baixas > 0) {
                throw new ExceptionService("O título " + t.getIdentificador() + " da apuração já foi baixado.");
            }
        }
        a.setTituloGerado(null);
        s.flush();
        s.delete(a);
        if (t != null && t.getIdentificador() != null) {
            s.delete(t);
        }
        s.flush();
    }
}
