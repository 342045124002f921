/*
 * Queries EventoOsProdSobEnc events (OS sob encomenda), each on the current session from
 * CoreBdUtil. Some methods read their filters from a CoreRequestContext by attribute name, and one
 * builds its where clause from whichever filters are present. Other methods find events of an OS,
 * subdivision, lot or colaborador, and check a colaborador's period against other events. The last
 * group aggregates cost item values per OS, turning a null aggregate into zero.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class EventoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EventoOsProdSobEnc.class;
    }

    /**
     * Reads the "subdivisao" and "tipoEvento" attributes and casts them, so a value of another
     * type raises ClassCastException. Returns the requisicao of the first matching event, or null.
     */
    public Object findRequisicaoSubdivisaoTpEvento(CoreRequestContext r) {
        SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) r.getAttribute("subdivisao");
        TipoEvento tp = (TipoEvento) r.getAttribute("tipoEvento");
        Session s = CoreBdUtil.getInstance().getSession();
        return s.createQuery("select s.requisicao from EventoOsProdSobEnc s where s.subdivisaoOSProdSobEnc=:sub and s.tipoEvento=:tipoEvento")
                .setEntity("sub", sub)
                .setEntity("tipoEvento", tp).setMaxResults(1).uniqueResult();
    }

    /**
     * Returns a list, despite the Object return type: the cost items of every event whose
     * subdivision belongs to the given OS.
     */
    public Object findTotosItemCompCustoOSSobEnc(OrdemServicoProdSobEnc evt) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select e.itemCompCustoEvtEnc from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:sub");
        q.setEntity("sub", evt);
        return q.list();
    }

    /**
     * Collects events from all subdivisions of the OS, not just one.
     */
    public List findTodosEventosOS(OrdemServicoProdSobEnc os) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:os");
        q.setEntity("os", os);
        return q.list();
    }

    /**
     * Each filter adds a condition only when present. codOS and codSubOS count only when positive,
     * so null or 0 means no filter, and with no filters every event is returned.
     */
    public Object findEvtOSSobEncDet(CoreRequestContext r) {

        Long codOS = (Long) r.getAttribute("codOS");
        Short codSubOS = (Short) r.getAttribute("codSubOS");
        Date dataEvt = (Date) r.getAttribute("dataEvt");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");


        // flagWhere emits " where " once, before the first condition; flagAnd puts " and " before
        // each later one. Example: codOS 15, codSubOS 0 and a date give "where ...codigo=:codOS
        // and cast(e.dataAbertura as date)=:dataEvt".
        boolean flagWhere = false;
        boolean flagAnd = false;

        Session s = CoreBdUtil.getInstance().getSession();
        // The left join keeps events without colaboradores when no colaborador filter applies.
        // distinct removes the repeats that come from events with several colaboradores.
        String q = "select distinct e from " + this.getVOClass().getName() + " e "
                + "left join e.colaboradoresEvtProd c";

        if ((codOS != null) && (codOS > 0)) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            q += " e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc.codigo=:codOS ";
            flagAnd = true;
        }
        if ((codSubOS != null) && (codSubOS > 0)) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            q += " e.subdivisaoOSProdSobEnc.nrOrdem=:codSubOS ";
            flagAnd = true;
        }
        if (dataEvt != null) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            q += " cast(e.dataAbertura as date)=:dataEvt ";
            flagAnd = true;
        }

        if (colaborador != null) {
            if (!flagWhere) {
                flagWhere = true;
                q += " where ";
            }
            if (flagAnd) {
                q += " and ";
            }
            q += " c.colaborador=:colaborador ";
            flagAnd = true;
        }

        // The bindings below repeat the same tests as the text, so each named parameter is set
        // only if it appears. codSubOS is a Short widened to long for setLong.
        Query qu = s.createQuery(q);
        if ((codOS != null) && (codOS > 0)) {
            qu.setLong("codOS", codOS);
        }
        if ((codSubOS != null) && (codSubOS > 0)) {
            qu.setLong("codSubOS", codSubOS);
        }
        if (dataEvt != null) {
            qu.setDate("dataEvt", dataEvt);
        }

        if (colaborador != null) {
            qu.setEntity("colaborador", colaborador);
        }

        return qu.list();
    }

    /**
     * Returns an event of colab that is still open in a subdivision other than sub, or null. The
     * limit of one row avoids the exception uniqueResult raises on several rows.
     */
    public EventoOsProdSobEnc findEvtAbertoColabOutraOs(Colaborador colab, SubdivisaoOSProdSobEnc sub) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e inner join e.colaboradoresEvtProd c where e.subdivisaoOSProdSobEnc<>:sub and c.colaborador=:colab and e.dataFechamento is null");
        q.setMaxResults(1);
        q.setEntity("sub", sub);
        q.setEntity("colab", colab);
        return (EventoOsProdSobEnc) q.uniqueResult();
    }

    /**
     * Uses the same rule as the line-production query: events of colab opened after its latest
     * closing time, or closed exactly at it. The result is the first in dataFechamento order, or
     * null.
     */
    public Object findUltEventoFechadoColaborador(Colaborador colab) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e "
                + "inner join e.colaboradoresEvtProd c where c.colaborador=:colab and "
                + "(e.dataAbertura>(select max(e1.dataFechamento) from EventoOsProdSobEnc e1 "
                + "inner join e1.colaboradoresEvtProd c1 where c1.colaborador=:colab) "
                + "or e.dataFechamento = (select max(e2.dataFechamento) from EventoOsProdSobEnc e2 inner join e2.colaboradoresEvtProd c2 where c2.colaborador=:colab)) order by e.dataFechamento");
        q.setMaxResults(1);
        q.setEntity("colab", colab);
        return (EventoOsProdSobEnc) q.uniqueResult();
    }

    // Essa pesquisa verifica se existe um evento com data de início e fim neste período atribuido ao colaborador
    public boolean verificaEventoMesmoPeriodo(EventoOsProdSobEnc e) {
        // Returns false without querying when either date is missing or no colaborador is
        // attached. Otherwise it counts other events sharing any of these colaboradores that meet
        // any of the four date conditions.
        List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd = e.getColaboradoresEvtProd();
        Date dataAbertura = e.getDataAbertura();
        Date dataFechamento = e.getDataFechamento();
        if (dataAbertura != null && dataFechamento != null) {
            if (colaboradoresEvtProd != null && !colaboradoresEvtProd.isEmpty()) {
                String q = "select count(e) from EventoOsProdSobEnc e "
                        + " inner join e.colaboradoresEvtProd c "
                        + "where "
                        + " e.identificador <> :id "
                        + "and (:dataIn between e.dataAbertura and e.dataFechamento "
                        + "or :dataFim between e.dataAbertura and e.dataFechamento "
                        + "or  e.dataAbertura >:dataIn "
                        + "or e.dataFechamento >:dataFim) ";
                if (e.getIdentificador() != null) {
                    q += " and e <> :evento";
                }
                // Adds one :auxN parameter per colaborador, joined by "or". With two colaboradores
                // this gives " and (c.colaborador = :aux0 or c.colaborador = :aux1)".
                int i = 0;
                q += " and (";
                for (ColaboradorEvtOsProdSobEnc c : colaboradoresEvtProd) {
                    q += (i > 0 ? " or " : "") + "c.colaborador = :aux" + i;
                    i++;
                }
                q += ")";
                Query query = CoreBdUtil.getInstance().getSession().createQuery(q);
                // :id is always in the text, so it is always bound; 0L is used while the event has
                // no identifier.
                query.setLong("id", e.getIdentificador() != null ? e.getIdentificador() : 0L);
                // setDate binds a SQL DATE, so the time of day of both dates does not reach the
                // comparison.
                query.setDate("dataIn", dataAbertura);
                query.setDate("dataFim", dataFechamento);
                if (e.getIdentificador() != null) {
                    query.setEntity("evento", e);
                }
                // Restarts i and walks the same list in the same order, so each :auxN gets the
                // colaborador whose condition carries that name.
                i = 0;
                for (ColaboradorEvtOsProdSobEnc c : colaboradoresEvtProd) {
                    query.setEntity("aux" + i, c.getColaborador());
                    i++;
                }
                Long c = (Long) query.uniqueResult();
                // Any nonzero count means at least one conflicting event.
                if (c != null && c != 0l) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Adds valorInicial over the cost items of every event of the OS. When no item exists the sum
     * is null and 0 is returned.
     */
    public Double getValorTotalCustoInicialOs(OrdemServicoProdSobEnc ordem) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select sum(i.valorInicial) from EventoOsProdSobEnc e inner join e.itemCompCustoEvtEnc i where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:os");
        q.setEntity("os", ordem);
        Double vlr = (Double) q.uniqueResult();
        if (vlr == null) {
            vlr = 0d;
        }
        return vlr;
    }

    public Double getValorTotalCustoRealOs(OrdemServicoProdSobEnc ordem) {
        // Divides the summed valorReal by the summed quantidadeRef instead of returning a plain
        // sum. Example: valorReal 100 and 50 with quantidadeRef 3 and 2 gives 150 / 5 = 30. A null
        // result, as when no items exist, becomes 0.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select (sum(i.valorReal) / sum(i.quantidadeRef)) from EventoOsProdSobEnc e inner join e.itemCompCustoEvtEnc i where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc=:os");
        q.setEntity("os", ordem);
        Double vlr = (Double) q.uniqueResult();
        if (vlr == null) {
            vlr = 0d;
        }
        return vlr;
    }

    public Object findEvtOSSobEncPorLoteFabricacao(LoteFabricacao lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Reaches the lot through event item, comunicado item and its grade. distinct keeps one
        // copy of an event linked to the lot through several items, and the result is returned as
        // a list.
        Query q = s.createQuery("select distinct e from EventoOsProdSobEnc e inner join e.itemEventoOsProdSobEnc s "
                + " inner join s.itemComunicadoProducao i "
                + " inner join i.gradeItemComunicadoProducao g "
                + " where g.loteFabricacao = :lote");
        q.setEntity("lote", lote);

        return q.list();
    }
}
