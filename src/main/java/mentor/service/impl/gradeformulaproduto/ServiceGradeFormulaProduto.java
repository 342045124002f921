/*
 * Reads grade formulations and, in calcularMaterialNecessarioSubOsAbertas, plans the materials
 * still needed by open production-line sub-orders. That method builds its HQL step by step, then
 * binds parameters under the very same conditions, so the two passes must stay in step. Each
 * (sub-order, formulation item) row adds one consumption item to the planning line of its material
 * grade, kept in an insertion-ordered map. After all rows, each line gets the stock at the
 * consultation date and its shortage. filtrar reads the flags and valor turns null numbers into 0.
 */
package mentor.service.impl.gradeformulaproduto;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanejProdLinProdPrevConsProd;
import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * The formulations of the products' grades.
 */
public class ServiceGradeFormulaProduto extends Service {

    /**
     * Returns the same list as findGradeFormulaAtivos; an empty list means the grade has no active
     * formulation.
     */
    public List existeFormulacaoProdutoGrade(CoreRequestContext request) {
        return findGradeFormulaAtivos(request);
    }

    /**
     * The active formulations of "gradeCor", the principal first.
     */
    public List findGradeFormulaAtivos(CoreRequestContext request) {
        // Formulations with the same principal flag come in identifier order.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor = :gradeCor and g.ativo = 1 order by g.formulacaoPrincipal desc, g.identificador")
                .setEntity("gradeCor", (GradeCor) request.getAttribute("gradeCor")).list();
    }

    /**
     * The active formulations of the grades of "produto".
     */
    public List findGradeFormulaProdutoAtivos(CoreRequestContext request) {
        // Ordered by grade, then formulation identifier, so each grade's formulations come
        // together.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor.produtoGrade.produto = :produto and g.ativo = 1 order by g.gradeCor.identificador, g.identificador")
                .setEntity("produto", (Produto) request.getAttribute("produto")).list();
    }

    /**
     * The formulations that hold "gradeCor" among their items.
     */
    public List pesquisarFormContemProduto(CoreRequestContext request) {
        // distinct keeps a formulation once even when several of its items use the grade.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.gradeFormulaProduto from ItemGradeFormulaProduto i where i.gradeCor = :gradeCor")
                .setEntity("gradeCor", (GradeCor) request.getAttribute("gradeCor")).list();
    }

    /**
     * The materials that the open sub-orders of production line of "EMPRESA" still need (only
     * those of the period "ID_PERIODO_PRODUCAO" when given, only those foreseen from "DATA_INICIAL"
     * to "DATA_FINAL" when "FILTRAR_DATA" is 1): for each material grade of the sub-orders'
     * formulations, the quantity needed (the item's quantity times the sub-order's reference
     * quantity, an item per sub-order), the stock of the company on "DATA_CONSULTA" and what
     * lacks. The product, species, subspecies and manufacturer ranges ("FILTRAR_PRODUTO" and
     * "ID_PRODUTO_INICIAL"/"ID_PRODUTO_FINAL" and the like) restrict the materials.
     */
    public List calcularMaterialNecessarioSubOsAbertas(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Long idPeriodo = (Long) request.getAttribute("ID_PERIODO_PRODUCAO");
        boolean filtrarData = filtrar(request, "FILTRAR_DATA");
        // The inner joins give one row per open sub-order and formulation item; a sub-order with
        // no formulation, or a formulation with no items, adds nothing.
        StringBuilder hql = new StringBuilder("select s, i from SubdivisaoOSProdLinhaProd s inner join s.gradeFormulaProduto f")
                .append(" inner join f.itemGradeFormulaProduto i inner join i.gradeCor g inner join g.produtoGrade pg inner join pg.produto p")
                .append(" where s.dataFechamento is null and s.ordemServicoProdLinhaProd.empresa = :empresa");
        // Each optional condition here is tested again when binding, since every named parameter
        // that is set must appear in the query text.
        if (idPeriodo != null) {
            hql.append(" and s.ordemServicoProdLinhaProd.periodoProducao.identificador = :idPeriodo");
        }
        if (filtrarData) {
            hql.append(" and s.dataPrevisao between :dataInicial and :dataFinal");
        }
        // Each pair is an attribute suffix and the HQL path it restricts. For PRODUTO the flag is
        // FILTRAR_PRODUTO, and the parameters :idPRODUTOInicial and :idPRODUTOFinal are bound from
        // ID_PRODUTO_INICIAL and ID_PRODUTO_FINAL.
        String[][] faixas = {{"PRODUTO", "p.identificador"}, {"ESPECIE", "p.especie.identificador"},
            {"SUBESPECIE", "p.subEspecie.identificador"}, {"FABRICANTE", "p.fabricante.identificador"}};
        for (String[] faixa : faixas) {
            if (filtrar(request, "FILTRAR_" + faixa[0])) {
                // between includes both bounds, so a range from 5 to 5 keeps only identifier 5.
                hql.append(" and ").append(faixa[1]).append(" between :id").append(faixa[0]).append("Inicial and :id").append(faixa[0]).append("Final");
            }
        }
        // This ordering sets the order of the returned lines, by material product name then grade,
        // and of each line's items, by sub-order.
        hql.append(" order by p.nome, g.identificador, s.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString()).setEntity("empresa", empresa);
        if (idPeriodo != null) {
            q.setLong("idPeriodo", idPeriodo);
        }
        if (filtrarData) {
            q.setDate("dataInicial", (Date) request.getAttribute("DATA_INICIAL")).setDate("dataFinal", (Date) request.getAttribute("DATA_FINAL"));
        }
        for (String[] faixa : faixas) {
            if (filtrar(request, "FILTRAR_" + faixa[0])) {
                // setLong takes a primitive, so when a range flag is 1 both of its bounds must be
                // present.
                q.setLong("id" + faixa[0] + "Inicial", (Long) request.getAttribute("ID_" + faixa[0] + "_INICIAL"))
                        .setLong("id" + faixa[0] + "Final", (Long) request.getAttribute("ID_" + faixa[0] + "_FINAL"));
            }
        }
        Map<GradeCor, PlanejProdLinProdPrevConsProd> materiais = new LinkedHashMap();
        for (Object o : q.list()) {
            SubdivisaoOSProdLinhaProd subOS = (SubdivisaoOSProdLinhaProd) ((Object[]) o)[0];
            ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) ((Object[]) o)[1];
            // A sub-order without a reference quantity counts as 0: its consumption item is still
            // added, with quantity 0.
            double ref = subOS.getQuantidadeRefPrevProd() != null ? subOS.getQuantidadeRefPrevProd() : 0.0;
            PlanejProdLinProdPrevConsProd material = materiais.get(item.getGradeCor());
            if (material == null) {
                material = new PlanejProdLinProdPrevConsProd();
                material.setGradeCor(item.getGradeCor());
                material.setQtdeNecessaria(0.0);
                material.setItemPlanejProdLinProdPrevConsProd(new ArrayList());
                materiais.put(item.getGradeCor(), material);
            }
            ItemPlanejProdLinProdPrevConsProd consumo = new ItemPlanejProdLinProdPrevConsProd();
            // An item quantity of 2 with a sub-order reference quantity of 30 gives 60 needed; the
            // item's reference quantity is scaled the same way.
            consumo.setQuantidade(valor(item.getQuantidade()) * ref);
            consumo.setQtdReferencia(valor(item.getQtdReferencia()) * ref);
            // Dimensions are copied from the item unscaled.
            consumo.setComprimento(item.getComprimento());
            consumo.setAltura(item.getAltura());
            consumo.setLargura(item.getLargura());
            consumo.setVolume(item.getVolume());
            material.getItemPlanejProdLinProdPrevConsProd().add(consumo);
            // The line's need is the running sum of its items' quantities.
            material.setQtdeNecessaria(material.getQtdeNecessaria() + consumo.getQuantidade());
        }
        Date dataConsulta = (Date) request.getAttribute("DATA_CONSULTA");
        for (PlanejProdLinProdPrevConsProd material : materiais.values()) {
            GradeCor gradeCor = material.getGradeCor();
            // Without a consultation date the stock is read at the current date.
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(gradeCor.getProdutoGrade().getProduto(), gradeCor,
                    dataConsulta != null ? dataConsulta : new Date(), empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
            material.setQtdeEstoque(saldo != null ? valor(saldo.getQuantidade()) : 0.0);
            // Needing 60 with 45 in stock leaves 15 lacking; with 70 in stock, 0.
            material.setQtdeFalta(Math.max(material.getQtdeNecessaria() - material.getQtdeEstoque(), 0.0));
        }
        return new ArrayList(materiais.values());
    }

    /**
     * Any Number counts, so a Short, Integer or Long 1 turns the filter on; null or other values
     * leave it off.
     */
    private static boolean filtrar(CoreRequestContext request, String atributo) {
        Number flag = (Number) request.getAttribute(atributo);
        return flag != null && flag.intValue() == 1;
    }

    /**
     * Null counts as 0, so missing quantities add nothing instead of failing on unboxing.
     */
    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }
}
