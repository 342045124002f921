/*
 * Serves grade lookups for third-party invoice items. One method passes a product, a unit and a
 * conversion factor to the DAO to find grades used with a different factor. Two finders load
 * grades for a product and, unless the request's "setLote" is false, fill in a lot for each grade
 * lacking one. The list may mix own-invoice and third-party grades, and each kind gets a different
 * default lot.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGradeItemNotaTerceiros extends Service {

    public static final String FIND_GRADES_UTILIZADAS_FATOR_CONV_DIFERENTE = "findGradesUtilizadasComFatorConvDiferentes";
    public static final String FIND_GRADE_ITEM_NOTA_TERCEIROS_BY_PRODUTO = "findGradeItemNotaTerceirosByProduto";
    public static final String FIND_GRADE_ITEM_NOTA_TERCEIROS_BY_PRODUTO_EXC = "findGradeItemNotaTerceirosByProdutoExc";

    /**
     * Reads "produto", "unidadeMedida" and "fatorConversao" from the request and returns the DAO
     * result unchanged.
     */
    public Object findGradesUtilizadasComFatorConvDiferentes(CoreRequestContext r) {
        Produto p = (Produto) r.getAttribute("produto");
        UnidadeMedida unid = (UnidadeMedida) r.getAttribute("unidadeMedida");
        Double fatorConversao = (Double) r.getAttribute("fatorConversao");
        return DAOFactory.getInstance().getDAOItemNotaTerceiros().findGradesUtilizadasComFatorConvDiferentes(p, unid, fatorConversao);
    }

    public Object findGradeItemNotaTerceirosByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaTerceiros().findGradeItemNotaTerceirosByProduto(request);
        // The entry date from the request is used only for own-invoice grades, as the date of the
        // best-lot lookup.
        Date dataEntrada = (Date) request.getAttribute("dataEntrada");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // A missing "setLote" counts as true, so lots are filled unless the caller passes false
        // explicitly.
        if ((setLote == null) || setLote) {
            setDefaultLoteFab(list, dataEntrada, empresa);
        }
        return list;
    }

    public Object findGradeItemNotaTerceirosByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ProdutoSemGradesException, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaTerceiros().findGradeItemNotaTerceirosByProdutoExc(request);
        Date dataEntrada = (Date) request.getAttribute("dataEntrada");
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Same defaulting rule as the non-excluding finder, using the same request attributes.
        if ((setLote == null) || setLote) {
            setDefaultLoteFab(list, dataEntrada, empresa);
        }
        return list;
    }

    /**
     * Changes the grades in place and keeps any lot already set. For either kind of grade, a null
     * loteUnico follows the same branch as the value 1.
     */
    private void setDefaultLoteFab(List list, Date dataEntrada, Empresa empresa) throws ExceptionDatabase, ExceptionService {
        for (Object o : list) {
            // Own-invoice grades are told apart by type. Any other element is cast to
            // GradeItemNotaTerceiros.
            if (o instanceof GradeItemNotaFiscalPropria) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                if (g.getLoteFabricacao() == null) {
                    if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                            && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1)) {
                        // For own-invoice grades, the best lot comes from the own-stock balance at
                        // the request's entry date and company, with the short value 1 as the last
                        // argument.
                        g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLote(g.getGradeCor(), dataEntrada, empresa,
                                (short) 1));
                    } else {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                    }
                }
            } else {
                // Every element that is not an own-invoice grade must be a third-party grade, or
                // the cast throws ClassCastException.
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                if (g.getLoteFabricacao() == null) {
                    if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                            && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1)) {
                        // Third-party grades of products with loteUnico set and not 1 get a newly
                        // created basic lot for the product instead of a stock lookup. Neither the
                        // date nor the company is used in this branch.
                        g.setLoteFabricacao(LoteFabricacaoUtilities.criarLoteProdutoBasico(g.getGradeCor().getProdutoGrade().getProduto()));
                    } else {
                        // Products with loteUnico of 1 or null get the product's single lot.
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                    }
                }
            }
        }
    }
}
