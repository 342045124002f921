package mentorcore.service.impl.devolucaovendas;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Saves a sales return with the invoice it generated (own or third-party), its write-off
 * groups and the title it gives back, all in the one unit of work of execute.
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
        salvarGrupo(s, vo.getGrupoDeBaixa());
        salvarGrupo(s, vo.getGrupoDeBaixaCredito());
        if (vo.getTituloDevolver() != null) {
            s.saveOrUpdate(vo.getTituloDevolver());
        }
        s.saveOrUpdate(vo);
        s.flush();
        return vo;
    }

    /**
     * A write-off group with the titles it made (the return's advance credit).
     */
    private static void salvarGrupo(Session s, GrupoDeBaixa g) {
        if (g == null) {
            return;
        }
        for (GrupoDeBaixaFormas f : g.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : f.getBaixaTitulo()) {
                if (b.getTitulo().getIdentificador() == null) {
                    s.save(b.getTitulo());
                }
            }
        }
        s.saveOrUpdate(g);
    }
}
