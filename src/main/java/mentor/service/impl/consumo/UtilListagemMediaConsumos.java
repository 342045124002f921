/*
 * Builds rows of asset consumption items inside a date range, optionally narrowed by id ranges of
 * transport aggregate, vehicle and product, and adds distance-per-quantity figures to each row.
 * getListagemMediasConsumos runs one grouped HQL query that returns a map per row keyed by the
 * select aliases. processarHash walks those maps in the query's sort order, keeps only rows inside
 * the vehicle's aggregate assignment period, and derives MEDIA, SOMA_HODOMETRO and
 * HODOMETRO_ANTERIOR from consecutive odometer readings. The running state it keeps is only
 * correct because rows arrive sorted by aggregate, plate, requisition nature, date and odometer.
 * For the first row of each group it calls getHodometroAnterior to read the last earlier odometer
 * from the database.
 */
package mentor.service.impl.consumo;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilListagemMediaConsumos {

    /**
     * The two dates are always bound, so both are required. Each id filter applies only when both
     * bounds are non-null, and for vehicle and product also when the final id is above 0, so a
     * final id of 0 turns that filter off.
     */
    List<Map> getListagemMediasConsumos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idTranspAgregadoInicial = (Long) request.getAttribute("idTranspAgregadoInicial");
        Long idTranspAgregadoFinal = (Long) request.getAttribute("idTranspAgregadoFinal");
        Long idProdutoInicial = (Long) request.getAttribute("idProdutoInicial");
        Long idProdutoFinal = (Long) request.getAttribute("idProdutoFinal");
        Long idVeiculoInicial = (Long) request.getAttribute("idVeiculoInicial");
        Long idVeiculoFinal = (Long) request.getAttribute("idVeiculoFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        // Grade quantities are summed per consumption item. The left joins keep equipment that has
        // no vehicle or aggregate, so ID_EQUIPAMENTO, which is the vehicle id, and the aggregate
        // columns can be null.
        String hql = "select c.dataMovimentacao         AS DATA_MOVIMENTACAO,  "
                + " SUM(g.quantidade)                   AS QUANTIDADE_TOTAL,  "
                + " i.valorTotal                        AS VALOR_TOTAL,  "
                + " c.hodometro                         AS HODOMETRO, "
                + " i.produto.nome                      AS NOME_PRODUTO,  "
                + " i.produto.identificador             as ID_PRODUTO, "
                + " v.identificador                     as ID_EQUIPAMENTO, "
                + " e.nome                              as NOME_EQUIPAMENTO, "
                + " v.placa                             as PLACA, "
                + " i.identificador                     as ID_ITEM_CONSUMO, "
                + " t.dataInicial                       AS DATA_INICIAL_PROP, "
                + " t.dataFinal                         AS DATA_FINAL_PROP, "
                + " p.nome                              as NOME_TRANSP_AGREGADO, "
                + " a.identificador                     as ID_TRANSP_AGREGADO, "
                + " i.naturezaRequisicao.identificador  as ID_NAT_REQUISICAO, "
                + " i.naturezaRequisicao.descricao      as NOME_NAT_REQUISICAO "
                + " from ItemConsumoAtivo i inner join i.gradeItemConsumoAtivo g inner join i.consumoAtivo c "
                + " inner join c.equipamento e left join e.veiculo v "
                + " left join v.transpAgregadoVeiculo t left join t.transportadorAgregado a "
                + " left join a.pessoa p "
                + " where c.dataMovimentacao between :dataIn and :dataFim ";

        // These conditions must match the bindings further down exactly, because Hibernate fails
        // when a named parameter is left unbound or bound without appearing in the query.
        if (idTranspAgregadoInicial != null && idTranspAgregadoFinal != null) {
            hql += " and a.identificador between :idTranspAgregadoInicial and :idTranspAgregadoFinal";
        }
        if (idVeiculoInicial != null && idVeiculoFinal != null && (idVeiculoFinal > 0)) {
            hql += " and v.identificador between :idVeiculoInicial and :idVeiculoFinal";
        }
        if (idProdutoInicial != null && idProdutoFinal != null && (idProdutoFinal > 0)) {
            hql += " and i.produto.identificador between :idProdutoInicial and :idProdutoFinal";
        }
        hql += " group by c.dataMovimentacao, i.valorTotal, c.hodometro, "
                + " i.produto.nome, i.produto.identificador, "
                + " v.identificador, e.nome, v.placa, i.identificador, "
                + " t.dataInicial, t.dataFinal, "
                + " p.nome, a.identificador, i.naturezaRequisicao.identificador, "
                + " i.naturezaRequisicao.descricao order by a.identificador "
                + ",v.placa, i.naturezaRequisicao.identificador, c.dataMovimentacao,c.hodometro";
        Query q = s.createQuery(hql);
        // setDate binds only the date part of each bound.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);

        if (idTranspAgregadoInicial != null && idTranspAgregadoFinal != null) {
            q.setLong("idTranspAgregadoInicial", idTranspAgregadoInicial);
            q.setLong("idTranspAgregadoFinal", idTranspAgregadoFinal);
        }
        if (idVeiculoInicial != null && idVeiculoFinal != null && (idVeiculoFinal > 0)) {
            q.setLong("idVeiculoInicial", idVeiculoInicial);
            q.setLong("idVeiculoFinal", idVeiculoFinal);
        }
        if (idProdutoInicial != null && idProdutoFinal != null && (idProdutoFinal > 0)) {
            q.setLong("idProdutoInicial", idProdutoInicial);
            q.setLong("idProdutoFinal", idProdutoFinal);
        }

        // Each result becomes a map keyed by the aliases above, which processarHash reads as
        // HashMap.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List h = q.list();
        return processarHash(h);
    }

    /**
     * Returns a new list holding only the kept maps, and writes the three computed keys into them.
     */
    private List<Map> processarHash(List h) {
        List res = new LinkedList();
        /*
         recebe id da nat de requisicao
         id do veiculo
         id do trasp. agregado
         e o hodometro atual e media de consumo
         */
        Long ultNatRequisicao = null;
        Long ultVeiculo = null;
        Long ultTranspAgregado = null;
        Double ultHodometro = null;
        Double ultConsumo = null;
        // somaHodometro adds up the odometer distance covered within the current aggregate,
        // vehicle and nature group.
        Double somaHodometro = 0d;
        // contInt counts kept rows since the last change of requisition nature.
        int contInt = 0;
        for (Object o : h) {
            HashMap hm = (HashMap) o;
            Boolean mesmoProduto = true;
            // These defaults mean every kept row carries the three keys, even when no average can
            // be computed.
            hm.put("MEDIA", 0d);
            hm.put("SOMA_HODOMETRO", 0d);
            hm.put("HODOMETRO_ANTERIOR", 0d);
            Long ultNatRequisicaoInt = ((Long) hm.get("ID_NAT_REQUISICAO"));
            Long ultVeiculoInt = ((Long) hm.get("ID_EQUIPAMENTO"));
            Long ultTranspAgregadoInt = ((Long) hm.get("ID_TRANSP_AGREGADO"));
            Double ultHodometroInt = ((Double) hm.get("HODOMETRO"));
            Double ultConsumoInt = ((Double) hm.get("QUANTIDADE_TOTAL"));
            Date dtInicial = ((Date) hm.get("DATA_INICIAL_PROP"));
            Date dtFinal = ((Date) hm.get("DATA_FINAL_PROP"));
            Date dtConsumo = ((Date) hm.get("DATA_MOVIMENTACAO"));
            // Because && binds tighter than ||, a row is kept when it has no assignment dates, or
            // when it falls strictly after the start and either has no end or falls strictly
            // before the end. A row whose date equals the start is dropped.
            if (dtInicial == null && dtFinal == null
                    || (dtConsumo.after(dtInicial))
                    && ((dtFinal == null) || (dtConsumo.before(dtFinal)))) {
                res.add(hm);

                // Compares while allowing nulls; a new aggregate clears all group state below.
                if (ultTranspAgregado == null ? ultTranspAgregadoInt != null : !ultTranspAgregado.equals(ultTranspAgregadoInt)) {
                    ultTranspAgregado = ultTranspAgregadoInt;
                    ultNatRequisicao = null;
                    ultVeiculo = null;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0d;
                }
                // Clearing ultNatRequisicao here makes the nature block run as well, so a new
                // vehicle also resets contInt and mesmoProduto.
                if (ultVeiculo == null || !ultVeiculo.equals(ultVeiculoInt)) {
                    ultVeiculo = ultVeiculoInt;
                    ultNatRequisicao = null;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0d;
                }


                if (ultNatRequisicao == null || !ultNatRequisicao.equals(ultNatRequisicaoInt)) {
                    ultNatRequisicao = ultNatRequisicaoInt;
                    ultHodometro = null;
                    ultConsumo = null;
                    somaHodometro = 0d;
                    contInt = 0;
                    mesmoProduto = false;
                }
                // The first row of a group takes its starting reading from the database. For
                // example, current 15000, previous 14600 and quantity 40 give MEDIA 10,
                // SOMA_HODOMETRO 400 and HODOMETRO_ANTERIOR 14600. When no earlier reading exists,
                // 0 is returned and the row keeps its zeros.
                if (ultHodometro == null) {
                    ultHodometro = ultHodometroInt;
                    ultConsumo = ultConsumoInt;
                    Double hodometroAnt = getHodometroAnterior(dtConsumo, ultVeiculoInt, ultNatRequisicao, ultTranspAgregadoInt);
                    if (hodometroAnt > 0d) {
                        double auxHodoAcu = (ultHodometroInt - hodometroAnt);
                        somaHodometro += auxHodoAcu;
                        hm.put("MEDIA", auxHodoAcu / ultConsumoInt);
                        hm.put("SOMA_HODOMETRO", somaHodometro);
                        hm.put("HODOMETRO_ANTERIOR", hodometroAnt);
                    }
                } else {
                    // Later rows measure against the previous row's odometer. Continuing the
                    // example, 15360 with quantity 30 gives MEDIA 12 and SOMA_HODOMETRO 760.
                    double auxHodoAcu = (ultHodometroInt - ultHodometro);
                    somaHodometro += auxHodoAcu;
                    double media = auxHodoAcu / ultConsumoInt;
                    if (contInt > 0 && mesmoProduto) {
                        hm.put("MEDIA", media);
                        hm.put("SOMA_HODOMETRO", somaHodometro);
                    }
                    ultHodometro = ultHodometroInt;
                    ultConsumo = ultConsumoInt;
                }
                contInt++;
            }
        }
        return res;
    }

    /**
     * Returns 0 when there is no vehicle or no earlier movement. Otherwise it finds the latest
     * movement date before dtConsumo for that vehicle and nature, then the highest odometer
     * recorded on that date.
     */
    private Double getHodometroAnterior(Date dtConsumo, Long ultVeiculoInt, Long ultNatRequisicao, Long ultTranspAgregadoInt) {
        if (ultVeiculoInt == null) {
            return 0d;
        }

        // The aggregate max yields at most one value, which is why uniqueResult can be used.
        String hql = "select   distinct max(c.dataMovimentacao) as DATA_MOVIMENTO "
                + "  from ItemConsumoAtivo i inner join i.consumoAtivo c "
                + "inner join c.equipamento e left join e.veiculo v "
                + "left join v.transpAgregadoVeiculo t "
                + "where c.dataMovimentacao < :dataConsumo and v.identificador = :idVeiculo and i.naturezaRequisicao.identificador = :idNatRequisicao";


        // Without an aggregate id, the whole history of the vehicle and nature is searched,
        // whatever the assignment.
        if (ultTranspAgregadoInt != null) {
            hql += " and t.transportadorAgregado.identificador = :idTranspAgregado";
        }

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setDate("dataConsumo", dtConsumo);
        if (ultTranspAgregadoInt != null) {
            q.setLong("idTranspAgregado", ultTranspAgregadoInt);
        }
        q.setLong("idVeiculo", ultVeiculoInt);
        q.setLong("idNatRequisicao", ultNatRequisicao);
        Date data = (Date) q.uniqueResult();
        if (data == null) {
            return 0d;
        }

        System.out.println("\nDATA:" + DateUtil.dateToStr(data));
        System.out.println("TRANSP. AGREGADO: " + ultTranspAgregadoInt);
        System.out.println("VEICULO: " + ultVeiculoInt);
        System.out.println("NAT. REQUISICAO: " + ultNatRequisicao + "\n");
        /*
         pega o maior hodometro registrado nessa data
         */
        hql = "select max(c.hodometro) "
                + " from ItemConsumoAtivo i inner join i.consumoAtivo c "
                + "inner join c.equipamento e "
                + "left join e.veiculo v left join v.transpAgregadoVeiculo t "
                + "where  c.dataMovimentacao = :dataConsumo and v.identificador = :idVeiculo and i.naturezaRequisicao.identificador = :idNatRequisicao";
        if (ultTranspAgregadoInt != null) {
            hql += " and t.transportadorAgregado.identificador = :idTranspAgregado";
        }

        q = s.createQuery(hql);
        q.setDate("dataConsumo", data);
        if (ultTranspAgregadoInt != null) {
            q.setLong("idTranspAgregado", ultTranspAgregadoInt);
        }
        q.setLong("idVeiculo", ultVeiculoInt);
        q.setLong("idNatRequisicao", ultNatRequisicao);
        Double hodometro = (Double) q.uniqueResult();
        return hodometro;
    }
}
