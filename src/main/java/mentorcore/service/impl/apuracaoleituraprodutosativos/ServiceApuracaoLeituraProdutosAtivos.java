/*
 * Builds a calculation of the products sold in leased machines, with the franchise values of the
 * machine contracts, and also lists calculations not yet grouped and fills a report of quantities
 * sold by sub-species. geraApuracaoLeituraAtivosInd loads the readings and the machine contracts
 * of one leasing contract. It groups the reading items by machine and grade through
 * insertion-ordered maps, prices each new item once through valorUnitario, and then sums the
 * franchises by classification. findSaidaProdutosPorSubEspecie builds the HQL text and a parameter
 * map together through filtro, binds every collected value, and passes the rows to a compiled
 * report. Nothing is saved by this code.
 */
package mentorcore.service.impl.apuracaoleituraprodutosativos;

import com.touchcomp.basementor.model.vo.ApuracaoLeiProdAtvValores;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosItem;
import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivosMaquinas;
import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;
import com.touchcomp.basementor.model.vo.ContratoLocMaqExpressas;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FranquiaProdMaqExpressas;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

public class ServiceApuracaoLeituraProdutosAtivos extends CoreService {

    /**
     * The calculations of readings whose period lies within "dataInicial" and "dataFinal" and that
     * no group holds yet, by contract and period.
     */
    public List gerarGrupoApuracaoLeitura(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoLeituraProdutosAtivos a where a.dataInicial >= :dataInicial and a.dataFinal <= :dataFinal"
                        + " and a.grupoApuracaoProdutos is null"
                        + " and not exists (select i from GrupoApurLeiProdAtivosItem i where i.apuracaoLeitura = a)"
                        + " order by a.contratoLocacao.identificador, a.dataInicial")
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal")).list();
    }

    /**
     * The calculation of the readings of the leasing contract ("contrato") made from "dataInicial"
     * to the end of "dataFinal", not deactivated: per machine, an item per product grade with the
     * quantity sold, priced by the machine's contract (or else any machine contract of the
     * leasing contract; zero without a price); per classification of the machine contracts, its
     * franchise quantity and value. Not saved.
     */
    public ApuracaoLeituraProdutosAtivos geraApuracaoLeituraAtivosInd(CoreRequestContext request) throws ExceptionService {
        ContratoLocacao contrato = (ContratoLocacao) request.getAttribute("contrato");
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        // depois is midnight at the start of the day after fim, so the "< depois" bound takes
        // every reading of the last day whatever its hour. For example, fim at 10 March 15:30
        // gives depois at 11 March 00:00.
        Calendar depois = Calendar.getInstance();
        depois.setTime(fim);
        depois.set(Calendar.HOUR_OF_DAY, 0);
        depois.set(Calendar.MINUTE, 0);
        depois.set(Calendar.SECOND, 0);
        depois.set(Calendar.MILLISECOND, 0);
        depois.add(Calendar.DAY_OF_MONTH, 1);
        Session s = CoreBdUtil.getInstance().getSession();
        // Readings come ordered by time, so machines and items are created in the order of their
        // first reading. A null desativarLeitura counts as active.
        List<LeituraProdAtivos> leituras = s.createQuery("from LeituraProdAtivos l where l.contratoLocacao = :contrato"
                + " and l.dataHoraLeitura >= :inicio and l.dataHoraLeitura < :depois"
                + " and (l.desativarLeitura is null or l.desativarLeitura <> :desativada) order by l.dataHoraLeitura")
                .setEntity("contrato", contrato).setDate("inicio", inicio).setTimestamp("depois", depois.getTime())
                .setShort("desativada", (short) 1).list();
        List<ContratoLocMaqExpressas> contratosMaq = s.createQuery("from ContratoLocMaqExpressas c where c.contratoLocacao = :contrato order by c.identificador")
                .setEntity("contrato", contrato).list();
        ApuracaoLeituraProdutosAtivos ap = new ApuracaoLeituraProdutosAtivos();
        ap.setContratoLocacao(contrato);
        ap.setDataCadastro(new Date());
        ap.setDataInicial(inicio);
        ap.setDataFinal(fim);
        // The company comes from the first reading, or else from the first machine contract. With
        // neither, there is nothing to compute and an ExceptionService stops the call.
        if (!leituras.isEmpty()) {
            ap.setEmpresa(leituras.get(0).getEmpresa());
        } else if (!contratosMaq.isEmpty()) {
            ap.setEmpresa(contratosMaq.get(0).getEmpresa());
        } else {
            throw new ExceptionService("Não há leituras nem contratos de máquinas do contrato de locação.");
        }
        ap.setApuracaoLeituraProdutosAtivosItem(new ArrayList<>());
        ap.setApuracaoLeituraProdutosAtivosMaquinas(new ArrayList<>());
        ap.setApuracaoValores(new ArrayList<>());
        // There is one entry per asset, in order of first appearance. LinkedHashMap accepts a null
        // key, so readings without a machine share one entry. That entry still collects items into
        // the calculation's item list, but it is not added to the machines list.
        Map<AtivoCentroEstoque, ApuracaoLeituraProdutosAtivosMaquinas> maquinas = new LinkedHashMap<>();
        for (LeituraProdAtivos l : leituras) {
            ApuracaoLeituraProdutosAtivosMaquinas maq = maquinas.get(l.getAtivoCentroEstoque());
            if (maq == null) {
                maq = new ApuracaoLeituraProdutosAtivosMaquinas();
                maq.setApuracaoLeituraProdutosAtivos(ap);
                maq.setAtivoCentroEstoque(l.getAtivoCentroEstoque());
                maq.setApuracaoLeituraProdutos(new ArrayList<>());
                maquinas.put(l.getAtivoCentroEstoque(), maq);
                if (l.getAtivoCentroEstoque() != null) {
                    ap.getApuracaoLeituraProdutosAtivosMaquinas().add(maq);
                }
            }
            for (LeituraProdAtivosITSaida it : l.getItensLeitura()) {
                // Items with no quantity sold, or a quantity of zero or less, are skipped, so they
                // neither create an item nor get priced.
                if (it.getQuantidadeVendida() == null || it.getQuantidadeVendida() <= 0) {
                    continue;
                }
                ApuracaoLeituraProdutosAtivosItem item = null;
                // A linear search within this machine only, so the same grade on two machines
                // gives two separate items.
                for (ApuracaoLeituraProdutosAtivosItem i : maq.getApuracaoLeituraProdutos()) {
                    if (i.getGradeCor().equals(it.getGradeCor())) {
                        item = i;
                    }
                }
                if (item == null) {
                    item = new ApuracaoLeituraProdutosAtivosItem();
                    item.setApuracaoLeituraProdutosAtivos(ap);
                    item.setGradeCor(it.getGradeCor());
                    item.setQuantidade(0.0);
                    // The unit price is fixed when the item is created, from the machine of the
                    // reading that first brings the grade. Later readings only add quantity.
                    item.setValorUnitario(valorUnitario(l.getAtivoCentroEstoque(), contratosMaq, it.getGradeCor()));
                    maq.getApuracaoLeituraProdutos().add(item);
                    ap.getApuracaoLeituraProdutosAtivosItem().add(item);
                }
                // The total is recomputed from the accumulated quantity each time. For example,
                // sales of 3 and then 2 at 1.50 give a quantity of 5 and a total of 7.50.
                item.setQuantidade(item.getQuantidade() + it.getQuantidadeVendida());
                item.setValorTotal(item.getQuantidade() * item.getValorUnitario());
            }
        }
        // Franchises are summed by classification across all machine contracts, and a null
        // quantity or price counts as zero. For example, 100 at 0.10 plus 50 with no price gives a
        // franchise of 150 and a value of 10.0.
        Map<ClassificacaoProdMaqExpresso, ApuracaoLeiProdAtvValores> valores = new LinkedHashMap<>();
        for (ContratoLocMaqExpressas c : contratosMaq) {
            for (FranquiaProdMaqExpressas f : c.getFranquiaProdMaqExpressas()) {
                ApuracaoLeiProdAtvValores v = valores.get(f.getClassificacaoProdMaqExpresso());
                if (v == null) {
                    v = new ApuracaoLeiProdAtvValores();
                    v.setApuracaoLeituraProdutosAtivos(ap);
                    v.setClassificacaoProdMaqExpresso(f.getClassificacaoProdMaqExpresso());
                    v.setFranquia(0.0);
                    v.setValorFranquia(0.0);
                    valores.put(f.getClassificacaoProdMaqExpresso(), v);
                    ap.getApuracaoValores().add(v);
                }
                Double quantidade = f.getQuantidade() != null ? f.getQuantidade() : 0.0;
                v.setFranquia(v.getFranquia() + quantidade);
                v.setValorFranquia(v.getValorFranquia() + quantidade * (f.getValorUnitario() != null ? f.getValorUnitario() : 0.0));
            }
        }
        return ap;
    }

    /**
     * Looks first in the machine's own contract, then in every contract of the leasing contract in
     * identifier order. The first price for the grade with a non-null value wins, and 0.0 is
     * returned when there is none.
     */
    private static Double valorUnitario(AtivoCentroEstoque maquina, List<ContratoLocMaqExpressas> contratosMaq, GradeCor grade) {
        List<ContratoLocMaqExpressas> ordem = new ArrayList<>();
        if (maquina != null && maquina.getContratoLocMaqExpressas() != null) {
            ordem.add(maquina.getContratoLocMaqExpressas());
        }
        ordem.addAll(contratosMaq);
        for (ContratoLocMaqExpressas c : ordem) {
            for (PrecosProdMaqExpressas p : c.getPrecosProdMaqExpressas()) {
                if (grade.equals(p.getGradeCor()) && p.getValorUnitario() != null) {
                    return p.getValorUnitario();
                }
            }
        }
        return 0.0;
    }

    /**
     * The listing of the products sold in the leased machines by sub-species: the quantities sold
     * in the readings, by sub-species and product, filtered by each range whose FILTRAR_ flag is 1
     * (company, reading date, machine, client, product).
     */
    public JasperPrint findSaidaProdutosPorSubEspecie(CoreRequestContext request) throws ExceptionService {
        // Sums the quantities sold per sub-species and product, with an empty name when the
        // product has no sub-species. The left joins keep readings that lack a machine, contract
        // or client, but an active filter on such a field drops them because its comparison with
        // null fails.
        StringBuilder hql = new StringBuilder("select coalesce(se.nome, '') as SUB_ESPECIE, p.identificador as ID_PRODUTO, p.nome as PRODUTO,"
                + " sum(it.quantidadeVendida) as QUANTIDADE from LeituraProdAtivosITSaida it join it.leituraProdAtivos l"
                + " join it.gradeCor.produtoGrade.produto p left join p.subEspecie se"
                + " left join l.ativoCentroEstoque a left join a.ativoBem b left join b.ativo m left join l.contratoLocacao c left join c.cliente cl"
                + " where it.quantidadeVendida > 0");
        Map<String, Object> valores = new HashMap<>();
        filtro(request, hql, valores, "FILTRAR_EMPRESA", "l.empresa.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL");
        filtro(request, hql, valores, "FILTRAR_DATA_PERIODO", "l.dataHoraLeitura", "DATA_PERIODO_INICIAL", "DATA_PERIODO_FINAL");
        filtro(request, hql, valores, "FILTRAR_MAQUINA", "m.identificador", "MAQUINA_INICIAL", "MAQUINA_FINAL");
        filtro(request, hql, valores, "FILTRAR_CLIENTE", "cl.identificador", "CLIENTE_INICIAL", "CLIENTE_FINAL");
        filtro(request, hql, valores, "FILTRAR_PRODUTO", "p.identificador", "PRODUTO_INICIAL", "PRODUTO_FINAL");
        // Appended only after every filtro call, so that all the range conditions land in the
        // where clause before the grouping.
        hql.append(" group by se.nome, p.identificador, p.nome order by se.nome, p.nome");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> v : valores.entrySet()) {
            q.setParameter(v.getKey(), v.getValue());
        }
        // Each row becomes a map keyed by the aliases SUB_ESPECIE, ID_PRODUTO, PRODUTO and
        // QUANTIDADE, which serve as the report's fields.
        q.setResultTransformer(org.hibernate.transform.AliasToEntityMapResultTransformer.INSTANCE);
        Map parametros = new HashMap();
        // PARAMS is copied only when it is a Map. FECHO is put afterwards, so it replaces any
        // FECHO key inside PARAMS.
        if (request.getAttribute("PARAMS") instanceof Map) {
            parametros.putAll((Map) request.getAttribute("PARAMS"));
        }
        parametros.put("FECHO", request.getAttribute("FECHO"));
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_SAIDA_PRODUTOS_SUB_ESPECIE.jasper", parametros, q.list());
    }

    /**
     * Adds a range condition only when the flag attribute is a number equal to 1. The bound
     * attribute names also serve as the HQL parameter names, so each active filter adds two
     * distinct named parameters to valores.
     */
    private static void filtro(CoreRequestContext request, StringBuilder hql, Map<String, Object> valores, String flag, String campo, String inicial, String fim) {
        Object f = request.getAttribute(flag);
        if (f == null || ((Number) f).intValue() != 1) {
            return;
        }
        Object de = request.getAttribute(inicial);
        Object ate = request.getAttribute(fim);
        // For dates, the upper bound is moved forward one day and compared with "<", so a final
        // date at midnight covers its whole day. For example, 31 January 00:00 becomes "< 1
        // February 00:00". Number bounds instead use an inclusive between, with both converted to
        // long.
        if (de instanceof Date) {
            Calendar depois = Calendar.getInstance();
            depois.setTime((Date) ate);
            depois.add(Calendar.DAY_OF_MONTH, 1);
            hql.append(" and ").append(campo).append(" >= :").append(inicial).append(" and ").append(campo).append(" < :").append(fim);
            valores.put(inicial, de);
            valores.put(fim, depois.getTime());
        } else {
            hql.append(" and ").append(campo).append(" between :").append(inicial).append(" and :").append(fim);
            valores.put(inicial, ((Number) de).longValue());
            valores.put(fim, ((Number) ate).longValue());
        }
    }
}
