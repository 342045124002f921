/*
 * Works out how much of each material the open made-to-order orders of a production period need,
 * and compares it with stock. calcularConsumoMateriaisTempHash loads the orders and hands each
 * formulation and order quantity to somarMateriais. That method scales every item, opens in-house
 * items through formulacaoPrincipal when asked, and sums the results into one insertion-ordered
 * map shared through the whole recursion. Each grade in that map then becomes a row with its
 * stock, its shortage and optionally its last purchase, and the rows are sorted by product name.
 */
package mentor.service.impl.formulacaofases;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The phase formulations' queries, and the materials that the made-to-order orders of a production
 * period will consume.
 */
public class ServiceFormulacaoFases extends Service {

    /**
     * Flags are matched with Short.valueOf(SIM).equals, which is true only for a Short attribute
     * holding 1; an Integer 1 does not count.
     */
    private static final short SIM = 1;

    /**
     * formulacaoPrincipal makes this same DAO call and casts its result to FormulacaoFases.
     */
    public Object getFormulacaoFasesSugestao(CoreRequestContext request) {
        return DAOFactory.getInstance().getFormulacaoFasesDAO().getFormulacaoFasesSugestao((RoteiroProducao) request.getAttribute("roteiroProducao"));
    }

    /**
     * The materials of the formulations of the open made-to-order orders of the production period
     * ("ID_PERIODO_PRODUCAO") of the company ("EMPRESA"), each for the quantity the order is to
     * make; with "CALCULAR_ITENS_PROD_PROPRIA" 1 the items made in house are opened into the
     * materials of their main formulation. One row a grade, by product: the quantity needed
     * (QTDE_NECESSARIA), the stock at the date ("DATA_CONSULTA", QTDE_ESTOQUE) and what is missing
     * (QTDE_FALTA); with "EXIBIR_ULT_COMPRA" 1 the date and unit cost of its last purchase.
     */
    public List<HashMap> calcularConsumoMateriaisTempHash(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        // Only orders still open (no closing date) that have a formulation are read, in identifier
        // order, so the map below meets grades in that order.
        List<OrdemServicoProdSobEnc> ordens = CoreBdUtil.getInstance().getSession().createQuery("from OrdemServicoProdSobEnc o where o.empresa = :empresa"
                + " and o.periodoProducao.identificador = :periodo and o.dataFechamento is null and o.formulacaoFases is not null order by o.identificador")
                .setParameter("empresa", empresa).setParameter("periodo", request.getAttribute("ID_PERIODO_PRODUCAO")).list();
        boolean propria = Short.valueOf(SIM).equals(request.getAttribute("CALCULAR_ITENS_PROD_PROPRIA"));
        Map<GradeCor, Double> necessidades = new LinkedHashMap<GradeCor, Double>();
        for (OrdemServicoProdSobEnc o : ordens) {
            // A missing planned quantity counts as 0, so that order's materials still get rows,
            // with 0 added to them.
            somarMateriais(o.getFormulacaoFases(), o.getQuantidadePrevProd() != null ? o.getQuantidadePrevProd() : 0.0, propria, necessidades, 0);
        }
        Date data = (Date) request.getAttribute("DATA_CONSULTA");
        boolean ultimaCompra = Short.valueOf(SIM).equals(request.getAttribute("EXIBIR_ULT_COMPRA"));
        List<HashMap> ret = new ArrayList<HashMap>();
        for (Map.Entry<GradeCor, Double> e : necessidades.entrySet()) {
            GradeCor g = e.getKey();
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(g.getProdutoGrade().getProduto(), g, data, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
            // A missing balance, or a null quantity, is taken as 0 stock.
            double estoque = saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0.0;
            HashMap h = new HashMap();
            h.put("ID_PRODUTO", g.getProdutoGrade().getProduto().getIdentificador());
            h.put("PRODUTO", g.getProdutoGrade().getProduto().getNome());
            h.put("ID_GRADE_COR", g.getIdentificador());
            h.put("COR", g.getCor() != null ? g.getCor().getNome() : null);
            h.put("QTDE_NECESSARIA", e.getValue());
            h.put("QTDE_ESTOQUE", estoque);
            // Shortage never goes negative: needing 12 with 5 in stock gives 7; with 20 in stock
            // it gives 0.
            h.put("QTDE_FALTA", Math.max(0.0, e.getValue() - estoque));
            if (ultimaCompra) {
                // One query per grade: the latest entry on or before the consultation date, ties
                // broken by the highest note identifier, keeping only that first row.
                List<Object[]> compra = CoreBdUtil.getInstance().getSession().createQuery("select np.dataEntrada, g.valorCusto from NotaFiscalTerceiros np"
                        + " inner join np.itemNotaTerceiros i inner join i.grade g where g.gradeCor = :grade and np.empresa = :empresa and np.dataEntrada <= :data"
                        + " order by np.dataEntrada desc, np.identificador desc").setParameter("grade", g).setParameter("empresa", empresa)
                        .setParameter("data", data).setMaxResults(1).list();
                h.put("DATA_ULT_COMPRA", compra.isEmpty() ? null : compra.get(0)[0]);
                h.put("VALOR_ULT_COMPRA", compra.isEmpty() ? null : compra.get(0)[1]);
            }
            ret.add(h);
        }
        // String.valueOf turns a null name into text instead of failing; the sort is stable, so
        // grades of one product keep the order they were first met in.
        ret.sort((a, b) -> String.valueOf(a.get("PRODUTO")).compareTo(String.valueOf(b.get("PRODUTO"))));
        return ret;
    }

    /**
     * Adds the materials of the formulation for the quantity made; an item made in house, when
     * asked, is opened into the main formulation of its grade's route (a few levels at most).
     */
    private void somarMateriais(FormulacaoFases formulacao, double quantidade, boolean propria, Map<GradeCor, Double> necessidades, int nivel) {
        for (ItemFormulacaoFases f : formulacao.getItemFormulacaoFases()) {
            for (ItemFormFasesProdutivas i : f.getItensFormFasesProdutivas()) {
                // A null or non-positive reference quantity becomes 1, avoiding a division by
                // zero.
                double referencia = i.getQuantidadeRef() != null && i.getQuantidadeRef() > 0 ? i.getQuantidadeRef() : 1.0;
                // Item quantity is per reference quantity: 2 per 4 made, for 10 made, needs 2 × 10
                // / 4 = 5.
                double necessaria = (i.getQuantidade() != null ? i.getQuantidade() : 0.0) * quantidade / referencia;
                // An item is opened only when opening was asked, the item is flagged as made in
                // house, the depth is below 10 and a route is found. Otherwise it counts as a
                // material itself, so at depth 10 an in-house item is added as it stands.
                FormulacaoFases sub = propria && Short.valueOf(SIM).equals(i.getProducaoPropria()) && nivel < 10 ? formulacaoPrincipal(i.getGradeCor()) : null;
                if (sub != null) {
                    // The needed amount becomes the quantity made for the sub-formulation, so its
                    // items scale by it in turn.
                    somarMateriais(sub, necessaria, propria, necessidades, nivel + 1);
                } else {
                    // merge adds to the amount the grade already has from other orders or levels,
                    // or starts it.
                    necessidades.merge(i.getGradeCor(), necessaria, Double::sum);
                }
            }
        }
    }

    /**
     * Takes one route of the grade: a principal one first, then the highest identifier. No route
     * gives null, so the caller keeps the item as a material.
     */
    private FormulacaoFases formulacaoPrincipal(GradeCor grade) {
        List<RoteiroProducao> roteiros = CoreBdUtil.getInstance().getSession().createQuery("select r.roteiroProducao from RoteiroProducaoGrCor r"
                + " where r.gradeCor = :grade order by r.roteiroProducao.principal desc, r.roteiroProducao.identificador desc")
                .setParameter("grade", grade).setMaxResults(1).list();
        return roteiros.isEmpty() ? null : (FormulacaoFases) DAOFactory.getInstance().getFormulacaoFasesDAO().getFormulacaoFasesSugestao(roteiros.get(0));
    }
}
