/*
 * Builds a product engineering cost tree. It selects the grade and color records of products in an
 * id range, optionally narrowed by especie and subespecie, and picks one formulation for each
 * record. explodir then recursively expands that formulation's items into VOEngenhariaProdutos
 * nodes, scaling quantities by the formulation's reference quantity. Each material node is priced
 * by average stock price and by last cost, and grand totals roll up from the leaves to the root.
 * calcularEngenhariaProdutos drives the run, parametros binds the optional query clauses,
 * formulacao chooses the formulation and novo fills each node's identifying fields.
 */
package com.touchcomp.basementorservice.service.impl.buildcustoprodlinhaprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import com.touchcomp.basementorservice.components.notaterceiros.CompNotaTerceiros;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceBuildCustoProdLinhaProdImpl extends ServiceGenericImpl implements ServiceBuildCustoProdLinhaProd {

    /**
     * Levels opened when no maximum is given; a formulation that contains itself stops here.
     */
    private static final int NIVEIS_SEM_LIMITE = 50;

    /**
     * Supplies the average price per product, company and date that explodir uses to price each
     * material.
     */
    @Autowired
    private ServiceSaldoEstoque serviceSaldoEstoque;

    /**
     * Returns one root node, at level 0, for each grade that has a formulation; grades without one
     * are skipped, so the result can be shorter than the grade list. Any RuntimeException raised
     * while querying or exploding is rethrown as ExceptionEngProdutos, with its message appended
     * to a fixed prefix.
     */
    @Override
    public List<VOEngenhariaProdutos> calcularEngenhariaProdutos(Date dataConsulta, Date dataInicial, Date dataFinal, Double qtdeReferencia,
            Integer nivelMax, EnumConstCustoPcpTpAnaCusto analiseCustoIndireto, Long idAnaliseCusto, EnumConstTipoPesq tipoPesquisa, Long idInicial,
            Long idFinal, Long idMoeda, EnumConstantsMentorSimNao saldosEmCache, EnumConstantsMentorSimNao carregarTabPrecos,
            EnumConstantsMentorSimNao validarRoteiro, EnumConstCustoPcpTpCapProdutiva capacidadeProdutiva, Object analiseCapacidade, Empresa empresa,
            double percentual, EnumConstantsMentorSimNao filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal,
            EnumConstantsMentorSimNao filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal, EnumConstantsMentorSimNao somenteFormulasAtivas)
            throws ExceptionEngProdutos {
        boolean porEspecie = filtrarEspecie == EnumConstantsMentorSimNao.SIM;
        boolean porSubEspecie = filtrarSubEspecie == EnumConstantsMentorSimNao.SIM;
        // Each optional clause is appended only when its flag is on, and parametros adds the
        // matching named parameters under the same flags. Both sides must change together, or the
        // query binds a name it lacks or misses one it uses. Ordering by product id and then grade
        // id sets the order of the result.
        List<GradeCor> grades = list("from GradeCor g where g.produtoGrade.produto.identificador between :idInicial and :idFinal"
                + (porEspecie ? " and g.produtoGrade.produto.especie.identificador between :espInicial and :espFinal" : "")
                + (porSubEspecie ? " and g.produtoGrade.produto.subEspecie.identificador between :subInicial and :subFinal" : "")
                + " order by g.produtoGrade.produto.identificador, g.identificador", GradeCor.class,
                parametros(idInicial, idFinal, porEspecie, idEspecieInicial, idEspecieFinal, porSubEspecie, idSubEspecieInicial, idSubEspecieFinal));
        boolean ativas = somenteFormulasAtivas == EnumConstantsMentorSimNao.SIM;
        // A null nivelMax means 50 levels. With nivelMax 0, explodir still lists the level-1
        // items, but since 1 < 0 is false it opens no sub-formulation.
        int niveis = nivelMax != null ? nivelMax : NIVEIS_SEM_LIMITE;
        // The root quantity is the reference quantity, or 1 when null, scaled by the percentage.
        // For example, null and 50 give 1.0 * 50 / 100 = 0.5, while 200 and 100 give 200. A
        // percentage of 0 makes every quantity and total in the tree 0.
        double quantidade = (qtdeReferencia != null ? qtdeReferencia : 1.0) * percentual / 100.0;
        List<VOEngenhariaProdutos> ret = new LinkedList<>();
        try {
            for (GradeCor g : grades) {
                GradeFormulaProduto formula = formulacao(g, ativas);
                if (formula != null) {
                    VOEngenhariaProdutos vo = novo(g, 0, quantidade);
                    vo.setItens(explodir(formula, quantidade, 1, niveis, ativas, empresa, dataConsulta));
                    // The root carries no price of its own, so its grand totals are only the sums
                    // of its children's grand totals.
                    for (VOEngenhariaProdutos i : vo.getItens()) {
                        vo.setTotalGeralUltPrecoMedio(vo.getTotalGeralUltPrecoMedio() + i.getTotalGeralUltPrecoMedio());
                        vo.setTotalGeralUltPrecoCusto(vo.getTotalGeralUltPrecoCusto() + i.getTotalGeralUltPrecoCusto());
                    }
                    ret.add(vo);
                }
            }
        } catch (RuntimeException ex) {
            throw new ExceptionEngProdutos("Erro ao calcular a engenharia dos produtos: " + ex.getMessage(), ex);
        }
        return ret;
    }

    /**
     * Returns a flat array of alternating parameter names and values, the same shape the other
     * queries in this class pass inline. The especie and subespecie pairs are added only under the
     * flags that add their clauses.
     */
    private static Object[] parametros(Long idInicial, Long idFinal, boolean porEspecie, Long espInicial, Long espFinal, boolean porSubEspecie,
            Long subInicial, Long subFinal) {
        List<Object> ret = new LinkedList<>();
        ret.add("idInicial");
        ret.add(idInicial);
        ret.add("idFinal");
        ret.add(idFinal);
        if (porEspecie) {
            ret.add("espInicial");
            ret.add(espInicial);
            ret.add("espFinal");
            ret.add(espFinal);
        }
        if (porSubEspecie) {
            ret.add("subInicial");
            ret.add(subInicial);
            ret.add("subFinal");
            ret.add(subFinal);
        }
        return ret.toArray();
    }

    /**
     * The grade's main formulation, else its first one.
     */
    private GradeFormulaProduto formulacao(GradeCor g, boolean ativas) {
        // Ordering by coalesce(formulacaoPrincipal, 0) desc puts a principal formulation first and
        // treats null as 0; ties go to the lowest id. When ativas is set, only formulations with
        // ativo = 1 are considered. Both callers treat a null result as no formulation.
        return first("from GradeFormulaProduto f where f.gradeCor = :grade" + (ativas ? " and f.ativo = 1" : "")
                + " order by coalesce(f.formulacaoPrincipal, 0) desc, f.identificador", GradeFormulaProduto.class, "grade", g);
    }

    /**
     * The materials of the formulation for the quantity produced: each item's quantity per the
     * formulation's reference quantity, plus its additional percentage; items with a formulation of
     * their own open their materials until the last level.
     */
    private List<VOEngenhariaProdutos> explodir(GradeFormulaProduto formula, double quantidade, int nivel, int niveis, boolean ativas, Empresa empresa,
            Date data) {
        // A reference quantity that is null or not positive counts as 1, which keeps the division
        // below from dividing by zero.
        double referencia = formula.getQuantidadeReferenciaProd() != null && formula.getQuantidadeReferenciaProd() > 0 ? formula.getQuantidadeReferenciaProd() : 1.0;
        List<VOEngenhariaProdutos> ret = new LinkedList<>();
        for (ItemGradeFormulaProduto item : formula.getItemGradeFormulaProduto()) {
            // For example, item quantity 2, parent quantity 10, reference 5 and additional 10%
            // give 2 * 10 / 5 * 1.1 = 4.4. A null item quantity counts as 0, which yields a node
            // with zero quantity and zero totals; a null additional percentage counts as 0%.
            double qtd = (item.getQuantidade() != null ? item.getQuantidade() : 0.0) * quantidade / referencia
                    * (1 + (item.getPercAdicional() != null ? item.getPercAdicional() : 0.0) / 100.0);
            VOEngenhariaProdutos vo = novo(item.getGradeCor(), nivel, qtd);
            Produto p = item.getGradeCor().getProdutoGrade().getProduto();
            Double medio = serviceSaldoEstoque.findPrecoMedioIdProduto(p.getIdentificador(), empresa.getIdentificador(), data);
            // When no average price is found, the material is priced at 0.0.
            vo.setCustoPrMedioMateriais(medio != null ? medio : 0.0);
            vo.setCustoUltCustoMateriais(CompNotaTerceiros.getUltimoCustoProd(p, empresa));
            vo.setTotalUltPrecoMedio(qtd * vo.getCustoPrMedioMateriais());
            vo.setTotalUltPrecoCusto(qtd * vo.getCustoUltCustoMateriais());
            // A sub-formulation is opened only while nivel < niveis, so recursion stops at level
            // niveis. A formulation that contains itself therefore ends at that depth instead of
            // recursing forever.
            GradeFormulaProduto sub = nivel < niveis ? formulacao(item.getGradeCor(), ativas) : null;
            if (sub != null) {
                vo.setItens(explodir(sub, qtd, nivel + 1, niveis, ativas, empresa, data));
                // A node with its own formulation takes its grand totals from its children only,
                // keeping its own line totals apart. A leaf's grand totals equal its own line
                // totals.
                for (VOEngenhariaProdutos i : vo.getItens()) {
                    vo.setTotalGeralUltPrecoMedio(vo.getTotalGeralUltPrecoMedio() + i.getTotalGeralUltPrecoMedio());
                    vo.setTotalGeralUltPrecoCusto(vo.getTotalGeralUltPrecoCusto() + i.getTotalGeralUltPrecoCusto());
                }
            } else {
                vo.setTotalGeralUltPrecoMedio(vo.getTotalUltPrecoMedio());
                vo.setTotalGeralUltPrecoCusto(vo.getTotalUltPrecoCusto());
            }
            ret.add(vo);
        }
        return ret;
    }

    /**
     * Fills only the identifying fields, the level and the quantity; codigoItemSped stays null
     * when the product has no SPED item type.
     */
    private static VOEngenhariaProdutos novo(GradeCor g, int nivel, double quantidade) {
        Produto p = g.getProdutoGrade().getProduto();
        VOEngenhariaProdutos vo = new VOEngenhariaProdutos();
        vo.setIdProduto(p.getIdentificador());
        vo.setProduto(p.getNome());
        vo.setIdGradeCor(g.getIdentificador());
        vo.setCodigoItemSped(p.getTipoIemSped() != null ? p.getTipoIemSped().getCodigo() : null);
        vo.setNivel(nivel);
        vo.setQuantidadeCalculada(quantidade);
        return vo;
    }
}
