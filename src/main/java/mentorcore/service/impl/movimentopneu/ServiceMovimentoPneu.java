package mentorcore.service.impl.movimentopneu;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Movements of tyres (fitting on a vehicle's position, removal, recapping...).
 */
public class ServiceMovimentoPneu extends CoreService {

    /**
     * The movements of the tyre "pneu", oldest first.
     */
    public List getMovimentosPorPneu(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoPneu m where m.pneu = :pneu order by m.dataMovimento, m.identificador")
                .setEntity("pneu", request.getAttribute("pneu")).list();
    }

    /**
     * The distance the tyre has run: the sum of its movements' distances.
     */
    public Double getTotalOdometroRodadoPorPneu(CoreRequestContext request) {
        return (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.odometroRodado) from MovimentoPneu m where m.pneu = :pneu")
                .setEntity("pneu", request.getAttribute("pneu")).uniqueResult();
    }

    /**
     * The last movement of the tyre "pneu", at any position; null when none.
     */
    public Object getUltimoMovimento(CoreRequestContext request) {
        return ultimo("from MovimentoPneu m where m.pneu = :pneu", "pneu", request.getAttribute("pneu"));
    }

    /**
     * The last movement at the position "posicaoTipoVeiculo" of the vehicle "veiculo" (the tyre
     * that occupies it); null when none.
     */
    public Object isValidColocacaoVeiculoPosicao(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoPneu m where m.veiculo = :veiculo and m.posicaoTipoVeiculo = :posicao order by m.dataMovimento desc, m.identificador desc")
                .setEntity("veiculo", request.getAttribute("veiculo")).setEntity("posicao", request.getAttribute("posicaoTipoVeiculo"))
                .setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    private static Object ultimo(String hql, String nome, Object valor) {
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by m.dataMovimento desc, m.identificador desc")
                .setEntity(nome, valor).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
