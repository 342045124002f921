package mentorcore.service.impl.devolucaovendas;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Saves a sales return with the invoice it generated (own or third-party) and its write-off
 * groups, all in the one unit of work of execute.
 */
public class ServiceDevolucaoVendas extends CoreService {

    public DevolucaoVendas salvarDevolucaoVendas(CoreRequestContext request) {
        DevolucaoVendas vo = (DevolucaoVendas) request.getAttribute("devolucaoVendas");
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getNotaPropriaGerada() != null) {
            s.saveOrUpdate(vo.getNotaPropriaGerada());
        }
        if (vo.getNotaTerceirosGerada() != null) {
            s.saveOrUpdate(vo.getNotaTerceirosGerada());
        }
        if (vo.getGrupoDeBaixa() != null) {
            s.saveOrUpdate(vo.getGrupoDeBaixa());
        }
        if (vo.getGrupoDeBaixaCredito() != null) {
            s.saveOrUpdate(vo.getGrupoDeBaixaCredito());
        }
        s.saveOrUpdate(vo);
        s.flush();
        return vo;
    }
}
