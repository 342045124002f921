/*
 * Finds Veiculo entities either by exact plate or as the principal vehicle of a
 * ConjuntoTransportador, and getVOClass names the entity class for BaseDAO. Both queries run on
 * the CoreBdUtil session and return null when nothing matches.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Veiculo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class VeiculoDAO extends BaseDAO {

    public Class getVOClass() {
        return Veiculo.class;
    }

    public Veiculo buscarVeiculo(String veiculoPlaca) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Veiculo v WHERE v.placa = :veiculoPlaca");
        q.setString("veiculoPlaca",veiculoPlaca);
        return (Veiculo) q.uniqueResult();
    }

    public Veiculo buscarVeiculoPrincipal(ConjuntoTransportador conj) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery follows the set's vehicle links and keeps the link flagged placaPrincipal =
        // 1. If two links carry that flag, the subquery yields several ids and the database
        // rejects the "=" comparison.
        Query q = s.createQuery("FROM Veiculo v WHERE v.identificador = (SELECT ctv.veiculo.identificador  from ConjuntoTransportador c " +
                " inner join c.conjuntoTranspVeiculo ctv  where c = :conj  and ctv.placaPrincipal = 1) " );
        q.setEntity("conj", conj);
        return (Veiculo) q.uniqueResult();
    }

}
