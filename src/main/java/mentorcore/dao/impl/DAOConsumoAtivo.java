/*
 * Data access for asset consumption records. It gives the highest odometer of an asset, found by
 * entity or by vehicle plate, and the consumptions created from an origin document. It also finds
 * the service-order closing that refers to a consumption.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOConsumoAtivo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ConsumoAtivo.class;
    }

    /**
     * The highest odometer recorded for the asset, or null.
     */
    public Double findUltimoHodometro(Equipamento equipamento) {
        // max over no rows yields one null row, so an asset with no consumption gives null rather
        // than an exception.
        return (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(c.hodometro) from ConsumoAtivo c where c.equipamento = :equipamento")
                .setParameter("equipamento", equipamento).uniqueResult();
    }

    /**
     * Reaches the asset through its vehicle's plate along an implicit inner join, so consumptions
     * of assets without a vehicle never match. Null when nothing matches.
     */
    public Double findUltimoHodometro(String placa) {
        return (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(c.hodometro) from ConsumoAtivo c where c.equipamento.veiculo.placa = :placa")
                .setParameter("placa", placa).uniqueResult();
    }

    /**
     * Ordered by identifier so repeated calls list the consumptions the same way. Empty when the
     * document created none.
     */
    public List<ConsumoAtivo> findConsumosPorNrDocOrigem(Long nrDocOrigem) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConsumoAtivo c where c.nrDocOrigem = :nr order by c.identificador")
                .setParameter("nr", nrDocOrigem).list();
    }

    /**
     * The service order closing that uses the consumption, or null.
     */
    public FechamentoOrdemServico existeFechamentoComConsumo(ConsumoAtivo consumoAtivo) {
        // Serves as an existence check, where non-null means a closing references the consumption.
        // setMaxResults(1) avoids a failure when several closings do.
        return (FechamentoOrdemServico) CoreBdUtil.getInstance().getSession()
                .createQuery("from FechamentoOrdemServico f where f.consumoAtivo = :consumo")
                .setParameter("consumo", consumoAtivo).setMaxResults(1).uniqueResult();
    }
}
