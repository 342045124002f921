/*
 * Data access for service-taker allocations and the payroll data tied to them, run as HQL on the
 * session that CoreBdUtil returns. findMovimentosPeriodoCentroCusto returns the payroll movements
 * of one opened period whose employee's cost centre is linked to a given taker's person.
 * listagemFolhaPagamento builds a payroll listing for one allocation as a list of maps, one per
 * allocated movement and keyed by the HQL aliases. Each map also carries the movement's own
 * events, which a second query fetches for that movement. Neither method opens or closes the
 * session or a transaction.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * getVOClass names AlocadorTomadorServico as the entity this DAO reports.
 */
public class DAOAlocadorTomadorServico extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AlocadorTomadorServico.class;
    }

    /**
     * The period and the taker come from the request attributes "abertura" and "tomador"; a
     * missing taker makes tomador.getPessoa() throw a NullPointerException.
     */
    public List findMovimentosPeriodoCentroCusto(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        TomadorServicoRh tomador = (TomadorServicoRh) request.getAttribute("tomador");

        // The subquery matches taker rows of the same person whose cost centre equals the movement
        // employee's, and distinct folds them to that one value, so a movement is kept only when
        // such a taker row exists.
        String hql = " select mov "
                + " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo = :abertura"
                + " and  mov.colaborador.centroCusto = ( select distinct t.centroCusto "
                + "                                     from TomadorServicoRh t"
                + "                                     where "
                + "                                     t.pessoa = :pessoa"
                + "                                     and                                     "
                + "                                     t.centroCusto = mov.colaborador.centroCusto"
                + " )";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("pessoa", tomador.getPessoa())
                .setEntity("abertura", ab).list();
    }

    /**
     * Runs one query for the items and then one more per item, so the number of queries grows with
     * the allocation's size; rows come back sorted by employee name.
     */
    public List listagemFolhaPagamento(AlocadorTomadorServico vo) {

        Session s = CoreBdUtil.getInstance().getSession();

        // Each alias becomes a map key that callers read by name, and movimentoFolha carries the
        // movement id the loop needs. Path expressions such as colaborador.funcao.cbo.codigo are
        // implicit inner joins, so an item whose employee lacks a function or CBO is left out.
        String query = " select  item.movimentoFolha.identificador    as movimentoFolha, "
                + " item.movimentoFolha.colaborador.identificador as ID_COLABORADOR, "
                + " item.movimentoFolha.colaborador.numeroRegistro     as numeroRegistroColaborador, "
                + " item.movimentoFolha.colaborador.pessoa.nome "
                + "	 as nomeColaborador, "
                + " item.movimentoFolha.colaborador.dataAdmissao "
                + "	 as dataAdmissao, "
                + " item.movimentoFolha.colaborador.funcao.descricao   as funcaoColaborador, "
                + " item.movimentoFolha.colaborador.funcao.cbo.codigo  as codigoCbo, "
                + " item.movimentoFolha.vrSalarioLiquido as vrSalarioLiquido, "
                + " item.movimentoFolha.vrInssSalario    as vrInssSalario, "
                + " item.movimentoFolha.vrInssFerias     as vrInssFerias, "
                + " item.movimentoFolha.vrInss13Sal      as vrInss13Sal, "
                + " item.movimentoFolha.vrIrrfSalario    as vrIrrfSalario, "
                + " item.movimentoFolha.vrIrrfFerias     as vrIrrfFerias, "
                + " item.movimentoFolha.vrIrrf13Sal      as vrIrrf13Sal,"
                + " item.movimentoFolha.bcIrrfSalario    as bcIrrfSalario, "
                + " item.movimentoFolha.bcInssSalario    as bcInssSalario, "
                + " item.movimentoFolha.bcFgtsSalario    as bcFgtsSalario, "
                + "  item.movimentoFolha.bcIrrfFerias     as bcIrrfFerias, "
                + " item.movimentoFolha.bcInssFerias     as bcInssFerias, "
                + " item.movimentoFolha.bcFgtsFerias     as bcFgtsFerias, "
                + " item.movimentoFolha.bcIrrf13Sal      as bcIrrf13Sal, "
                + " item.movimentoFolha.bcInss13Sal      as bcInss13Sal, "
                + " item.movimentoFolha.bcFgts13Sal      as bcFgts13Sal, "
                + " item.movimentoFolha.vrFgtsSalario    as vrFgtsSalario, "
                + " item.movimentoFolha.vrFgtsFerias     as vrFgtsFerias, "
                + " item.movimentoFolha.vrFgts13Sal      as vrFgts13Sal, "
                + " item.movimentoFolha.aliqIrrfSalario  as aliqIrrfSalario, "
                + " item.movimentoFolha.aliqInssSalario  as aliqInssSalario, "
                + " item.movimentoFolha.aliqIrrfFerias   as aliqIrrfFerias, "
                + " item.movimentoFolha.aliqInssFerias   as aliqInssFerias, "
                + " item.movimentoFolha.aliqIrrf13Sal    as aliqIrrf13Sal, "
                + " item.movimentoFolha.aliqInss13Sal    as aliqInss13Sal, "
                + " item.movimentoFolha.aberturaPeriodo.tipoCalculo.descricao as tipoFolha, "
                + " item.movimentoFolha.aberturaPeriodo.dataFinal as dataFinalAbertura "
                + " from ItemAlocadorTomadorServico 	 item "
                + " where item.alocadorTomador = :alocador "
                + " order by item.movimentoFolha.colaborador.pessoa.nome ";

        Query q = s.createQuery(query);
        q.setEntity("alocador", vo);
        // Makes each row a map keyed by alias instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List movimentos = q.list();
        List folhaPagamento = new ArrayList<>();
        for (Object o : movimentos) {
            // The alias transformer produces HashMap rows, which is why the cast holds; this same
            // map is extended and returned.
            HashMap map = (HashMap) o;
            Long idMovimentoFolha = (Long) map.get("movimentoFolha");

            // Lists the movement's events ordered by event type and then code; the inner joins
            // skip items without an employee event or calculation type.
            String query21 = "select"
                    + "  t.evento.codigo      as codigoEvento, "
                    + "  t.evento.descricao   as descricaoEvento,"
                    + "  i.referencia         as referenciaEvento,"
                    + "  t.evento.tipoEvento  as tipoEvento,"
                    + "  i.valor 	     as varlorTipoCalculoEvento"
                    + " from ItemMovimentoFolha 	 i "
                    + " inner join i.eventoColaborador     e"
                    + " inner join e.tipoCalculoEvento     t"
                    + " where   i.movimentoFolha.identificador = :idMovimentoFolha"
                    + " order by t.evento.tipoEvento, t.evento.codigo ";

            Query q2 = s.createQuery(query21);
            q2.setLong("idMovimentoFolha", idMovimentoFolha);
            q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            // Nests the events under the key itemMovimentoFolha; the list is empty when the
            // movement has no items.
            map.put("itemMovimentoFolha", q2.list());

            folhaPagamento.add(map);
        }

        // Empty when the allocation has no items.
        return folhaPagamento;
    }
}
