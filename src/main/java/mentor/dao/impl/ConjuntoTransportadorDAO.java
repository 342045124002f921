/*
 * Queries on transport sets for validation before saving. They find a driver's open sets, count
 * other open sets, check for open fiscal tickets, and detect date overlaps by driver or by vehicle
 * plate. An open set is one with no end date. Methods that take a set's own identifier exclude it,
 * so a stored set is not compared with itself.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ConjuntoTransportadorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConjuntoTransportador.class;
    }

    /**
     * Returns every set of the driver with no end date; the list is empty when there are none.
     */
    public List verificarConjuntoTransportadorEmAberto(Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        q = s.createQuery("from ConjuntoTransportador c where c.motorista = :motorista and c.dataFinal is null");
        q.setEntity("motorista", motorista);
        List resultado = q.list();
        return resultado;
    }

    /**
     * True when the driver has at least one open set other than the given one. The exclusion
     * clause and its binding are added only for a positive identifier. For example, with id 7 and
     * the driver's only open set being 7, the count is 0 and the result is false.
     */
    public Boolean verificaMotoristaAtivoMaisConjTransp(Long idConjuntoTransp, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        String st = "select count(c) from ConjuntoTransportador c where c.motorista = :motorista and c.dataFinal is null ";
        if (idConjuntoTransp != null && idConjuntoTransp > 0) {
            st += "and c.identificador<>:idConjuntoTransp";
        }
        q = s.createQuery(st);
        if (idConjuntoTransp != null && idConjuntoTransp > 0) {
            q.setLong("idConjuntoTransp", idConjuntoTransp);
        }
        q.setEntity("motorista", motorista);
        Long resultado = (Long) q.uniqueResult();
        if (resultado != null && resultado > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a list holding the driver's set with the highest identifier, or an empty list when
     * the driver has no set.
     */
    public Object verificarData(Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ConjuntoTransportador c where c.identificador = (select max(ct.identificador) from ConjuntoTransportador ct where ct.motorista = :motorista)");
        q.setEntity("motorista", motorista);
        List resultado = q.list();
        return resultado;
    }

    /**
     * Returns false when a fiscal ticket with fechado = 0 exists for the set, and true when none
     * does. Only whether rows exist is checked.
     */
    public Boolean findTicketAbertoCnjuntoTransportador(ConjuntoTransportador conjunto) {
        Map<String, Object> rs = new HashMap<String, Object>();
        Session s = CoreBdUtil.getInstance().getSession();
        String hq = " from TicketFiscal t "
                + " inner join t.conjuntoTransportador c "
                + " where c.identificador = :idConjunto and t.fechado = 0";
        Query q = s.createQuery(hq);
        q.setLong("idConjunto", conjunto.getIdentificador());

        if (q.list() != null && !q.list().isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * Finds the set of the person's driver in force on the date, meaning it started on or before
     * the date and ends on or after it or has no end. The person is the only filter besides the
     * date. When several match, the first row is used; the query sets no order.
     */
    public ConjuntoTransportador findConjTranspPorPessoaAndPlaca(Pessoa pessoa, Date data) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" from ConjuntoTransportador c where ((c.dataInicial <= :data and c.dataFinal >= :data) or(c.dataInicial <= :data and c.dataFinal is null)) "
                + " and c.motorista.pessoa = :pessoa");
        q.setDate("data", data);
        q.setEntity("pessoa", pessoa);
        List resultado = q.list();
        if (resultado != null && !resultado.isEmpty()) {
            return (ConjuntoTransportador) resultado.get(0);
        }
        return null;
    }

    /**
     * True when the set clashes with another set in force at its start date, first by the same
     * driver, then by any vehicle plate. The other set's end must be strictly later than the date,
     * so a set ending at the exact same instant does not clash. Timestamps keep the time of day.
     * Each vehicle's check uses the start date of the vehicle's own parent set, so that
     * back-reference must be set.
     */
    public boolean findConjTranspAberto(ConjuntoTransportador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        String hql = "  from ConjuntoTransportador c where (c.dataFinal is null or c.dataFinal > :data) and c.dataInicial <= :data and c.motorista = :motorista";
        if (c.getIdentificador() != null && c.getIdentificador() > 0) {
            hql += " and c.identificador <> :idConjunto";
        }
        q = s.createQuery(hql);
        q.setTimestamp("data", c.getDataInicial());
        q.setEntity("motorista", c.getMotorista());
        if (c.getIdentificador() != null && c.getIdentificador() > 0) {
            q.setLong("idConjunto", c.getIdentificador());
        }
        List resultado = q.list();
        if (resultado != null && !resultado.isEmpty()) {
            return true;
        } else {
            for (Object o : c.getConjuntoTranspVeiculo()) {
                ConjuntoTranspVeiculo cv = (ConjuntoTranspVeiculo) o;
                hql = "  from ConjuntoTranspVeiculo c where (c.conjuntoTransportador.dataFinal is null or c.conjuntoTransportador.dataFinal > :data ) "
                        + "and c.conjuntoTransportador.dataInicial <= :data and c.veiculo.placa = :placa";
                if (c.getIdentificador() != null && c.getIdentificador() > 0) {
                    hql += " and c.conjuntoTransportador.identificador <> :idConjunto";
                }
                q = s.createQuery(hql);
                q.setTimestamp("data", cv.getConjuntoTransportador().getDataInicial());
                q.setString("placa", cv.getVeiculo().getPlaca());
                if (c.getIdentificador() != null && c.getIdentificador() > 0) {
                    q.setLong("idConjunto", c.getIdentificador());
                }
                resultado = q.list();
                if (resultado != null && !resultado.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same checks as findConjTranspAberto, returning the matches. Driver matches win; otherwise
     * the matches of the first plate that clashes are returned, else an empty list.
     */
    public List<ConjuntoTransportador> pesquisarConjTranspAberto(ConjuntoTransportador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        String hql = "  from ConjuntoTransportador c where (c.dataFinal is null or c.dataFinal > :data) and c.dataInicial <= :data and c.motorista = :motorista";
        if (c.getIdentificador() != null && c.getIdentificador() > 0) {
            hql += " and c.identificador <> :idConjunto";
        }
        q = s.createQuery(hql);
        q.setTimestamp("data", c.getDataInicial());
        q.setEntity("motorista", c.getMotorista());
        if (c.getIdentificador() != null && c.getIdentificador() > 0) {
            q.setLong("idConjunto", c.getIdentificador());
        }

        List resultado = q.list();
        if (resultado != null && !resultado.isEmpty()) {
            return resultado;
        } else {
            for (Object o : c.getConjuntoTranspVeiculo()) {
                ConjuntoTranspVeiculo cv = (ConjuntoTranspVeiculo) o;
                // Selects the parent set rather than the vehicle link, so the returned list holds
                // transport sets like the driver query above.
                hql = " select c.conjuntoTransportador from ConjuntoTranspVeiculo c where (c.conjuntoTransportador.dataFinal is null or c.conjuntoTransportador.dataFinal > :data ) "
                        + "and c.conjuntoTransportador.dataInicial <= :data and c.veiculo.placa = :placa";
                if (c.getIdentificador() != null && c.getIdentificador() > 0) {
                    hql += " and c.conjuntoTransportador.identificador <> :idConjunto";
                }
                q = s.createQuery(hql);
                q.setTimestamp("data", cv.getConjuntoTransportador().getDataInicial());
                q.setString("placa", cv.getVeiculo().getPlaca());
                if (c.getIdentificador() != null && c.getIdentificador() > 0) {
                    q.setLong("idConjunto", c.getIdentificador());
                }
                resultado = q.list();
                if (resultado != null && !resultado.isEmpty()) {
                    return resultado;
                }
            }
        }
        return resultado;
    }


    /**
     * The transport set in force on the date that holds the vehicle with the plate, null when
     * there is none.
     */
    public ConjuntoTransportador findConjuntoTranspPorPlaca(Date data, String placa) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct c from ConjuntoTransportador c inner join c.conjuntoTranspVeiculo cv "
                + "where cv.veiculo.placa = :placa and c.dataInicial <= :data and (c.dataFinal is null or c.dataFinal >= :data) order by c.identificador desc");
        q.setString("placa", placa);
        q.setDate("data", data);
        // Together with the descending order, this keeps only the set with the highest identifier,
        // so uniqueResult does not throw when several sets hold the plate on that date.
        q.setMaxResults(1);
        return (ConjuntoTransportador) q.uniqueResult();
    }
}
