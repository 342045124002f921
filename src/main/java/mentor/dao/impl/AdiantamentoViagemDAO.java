package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class AdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AdiantamentoViagem.class;
    }

    /**
     * Advance integrations of the company's advances whose period holds the given date. A
     * non-empty list means the date is blocked.
     */
    public List findBloqueioAdiantamentoViagem(Date dataEmissao, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct i.identificador from IntegracaoAdiantamentoViagem i inner join i.adiantamentoViagem a "
                + "where :dataEmissao between i.dataInicial and i.dataFinal and a.empresa = :empresa");
        q.setDate("dataEmissao", dataEmissao);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * Advances of the logged company closed in the period that have no accounting lote yet.
     */
    public List buscarAdiantamento(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from AdiantamentoViagem a where a.dataFechamento between :dataInicial and :dataFinal "
                + "and a.loteContabil is null and a.empresa = :empresa order by a.dataFechamento, a.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return q.list();
    }

    /**
     * The driver's transport sets in force on the date: started on or before it and not ended
     * before it.
     */
    public List verificarConjuntoTransportador(Date dataEmissao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ConjuntoTransportador c where c.motorista = :motorista and c.dataInicial <= :data "
                + "and (c.dataFinal is null or c.dataFinal >= :data)");
        q.setEntity("motorista", motorista);
        q.setDate("data", dataEmissao);
        return q.list();
    }

    /**
     * Balance of the driver's latest advance, 0 when the driver has none.
     */
    public Double trazerUltimoSaldo(Long idMotorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select a.saldo from AdiantamentoViagem a where a.identificador = "
                + "(select max(b.identificador) from AdiantamentoViagem b, Motorista m where m.identificador = :idMotorista and b.pessoa = m.pessoa)");
        q.setLong("idMotorista", idMotorista);
        Double saldo = (Double) q.uniqueResult();
        if (saldo == null) {
            saldo = 0.0;
        }
        return saldo;
    }

    /**
     * Detaches the lote from the advances that point at it, so the lote can be deleted.
     */
    public void deleteLoteInAdiantamento(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update AdiantamentoViagem a set a.loteContabil = null where a.loteContabil = :lote");
        q.setEntity("lote", lote);
        q.executeUpdate();
    }

    /**
     * The person's advance with the highest identifier, null when there is none.
     */
    public Object findUltimoAdiantamento(Pessoa pessoa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from AdiantamentoViagem a where a.identificador = "
                + "(select max(b.identificador) from AdiantamentoViagem b where b.pessoa = :pessoa)");
        q.setEntity("pessoa", pessoa);
        return q.uniqueResult();
    }
}
