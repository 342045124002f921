package mentorcore.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import java.util.ArrayList;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Readings (coletas) of the control points of assets: each reading of an asset's point is
 * chained to the previous and the next one.
 */
public class ServiceColeta extends CoreService {

    /**
     * The last reading of the asset "equipamento" at the point "tipoPontoControle"; null when
     * none.
     */
    public Coleta findColetaAnterior(CoreRequestContext request) {
        List l = coletas((Equipamento) request.getAttribute("equipamento"), (TipoPontoControle) request.getAttribute("tipoPontoControle"), true);
        return l.isEmpty() ? null : (Coleta) l.get(0);
    }

    /**
     * The readings of the asset at the point, oldest first.
     */
    public List findColetasPorEquipamentoTipoPonto(CoreRequestContext request) {
        return coletas((Equipamento) request.getAttribute("equipamento"), (TipoPontoControle) request.getAttribute("tipoPontoControle"), false);
    }

    /**
     * Saves the reading "coleta"; a new one follows the last reading of its asset and point
     * (numbered after it).
     */
    public Coleta saveColeta(CoreRequestContext request) {
        Coleta c = salvar((Coleta) request.getAttribute("coleta"));
        CoreBdUtil.getInstance().getSession().flush();
        return c;
    }

    public List saveColetas(CoreRequestContext request) {
        List ret = new ArrayList();
        for (Object o : (List) request.getAttribute("coletas")) {
            ret.add(salvar((Coleta) o));
        }
        CoreBdUtil.getInstance().getSession().flush();
        return ret;
    }

    /**
     * Deletes the readings of "coleta" (a list), joining the chain around each.
     */
    public void deleteColeta(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (Object o : (List) request.getAttribute("coleta")) {
            Coleta c = s.get(Coleta.class, ((Coleta) o).getIdentificador());
            Coleta anterior = c.getColetaAnterior();
            Coleta posterior = c.getColetaPosterior();
            if (posterior != null) {
                posterior.setColetaAnterior(anterior);
            }
            if (anterior != null) {
                anterior.setColetaPosterior(posterior);
            }
            c.setColetaAnterior(null);
            c.setColetaPosterior(null);
            s.flush();
            s.delete(c);
        }
        s.flush();
    }

    private static Coleta salvar(Coleta c) {
        Session s = CoreBdUtil.getInstance().getSession();
        if (c.getIdentificador() == null && c.getColetaAnterior() == null && c.getAtivo() != null) {
            List l = coletas(c.getAtivo(), c.getTipoPontoControle(), true);
            if (!l.isEmpty()) {
                Coleta anterior = (Coleta) l.get(0);
                c.setColetaAnterior(anterior);
                if (c.getNumeroColeta() == null) {
                    c.setNumeroColeta((anterior.getNumeroColeta() != null ? anterior.getNumeroColeta() : 0L) + 1);
                }
            } else if (c.getNumeroColeta() == null) {
                c.setNumeroColeta(1L);
            }
        }
        Coleta salvo = (Coleta) s.merge(c);
        // The caller's reading, which the orders generated from it refer to, takes the identifier.
        c.setIdentificador(salvo.getIdentificador());
        if (salvo.getColetaAnterior() != null && salvo.getColetaAnterior().getColetaPosterior() == null) {
            salvo.getColetaAnterior().setColetaPosterior(salvo);
        }
        return salvo;
    }

    private static List coletas(Equipamento e, TipoPontoControle t, boolean ultimaPrimeiro) {
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo = :ativo" + (t != null ? " and c.tipoPontoControle = :tipo" : "")
                        + " order by c.dataHoraColeta " + (ultimaPrimeiro ? "desc" : "asc") + ", c.identificador " + (ultimaPrimeiro ? "desc" : "asc"));
        q.setEntity("ativo", e);
        if (t != null) {
            q.setEntity("tipo", t);
        }
        return q.list();
    }
}
