/*
 * Builds production-notice items from packaging that was sealed and closed on a given day, and
 * holds the other queries and updates for production notices. findItensComunicado loads the
 * packaging items not yet linked to a notice item and passes them to processList. processList
 * groups them into one notice item per product and cost center and, under each, one grade line per
 * grade and lot, summing quantities. setarValorCusto then fills unit values from the base price
 * table, and setarQuantidadeTotalItem sums grade quantities into item totals.
 * apagarComunicadoProducao clears the packaging links, so findItensComunicado can select those
 * items again.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.ServiceFactory;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class ComunicadoProducaoDAO extends BaseDAO{

    private Logger logger = Logger.getLogger(this.getClass());

    @Override
    public Class getVOClass() {
        return ComunicadoProducao.class;
    }

    /**
     * Selects packaging items whose packaging closed on the given day (time ignored by the cast),
     * is flagged sealed (1), belongs to the company and is not yet tied to a notice item. The cost
     * center filter is optional. Its HQL clause and its parameter binding are added under the same
     * null check, so each bound name is present in the query.
     */
    public Object findItensComunicado(Date data, Empresa emp, CentroCusto centroCusto) throws ExceptionDatabase, ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct i from ItemEmbalagemProducao i "
                + "where cast(i.embalagemProducao.dataFechamento as date)=:data "
                + " and i.embalagemProducao.lacraEmbalagem = :sim and i.itemComProducao is null "
                + "and i.embalagemProducao.empresa = :empresa";

        if (centroCusto != null) {
            hql += " and i.embalagemProducao.centroCusto = :centroCusto";
        }

        Query q = s.createQuery(hql);

        q.setDate("data", data);
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", emp);

        if (centroCusto != null) {
            q.setEntity("centroCusto", centroCusto);
        }

        List aux = q.list();
        return processList(aux, data, emp);
    }

    /**
     * Turns the raw packaging items into notice items. Each packaging item is added to exactly one
     * notice item and one of its grade lines, creating them on first use. For example, two items
     * of the same product, cost center, grade and lot with quantities 10 and 5 give one notice
     * item with one grade line of 15.
     */
    private Object processList(List aux, Date data, Empresa emp) throws ExceptionDatabase, ExceptionService {
        List<ItemComunicadoProducao> result = new ArrayList<ItemComunicadoProducao>();
        for (Object o : aux) {
            ItemEmbalagemProducao itemEmbProd = (ItemEmbalagemProducao) o;
            GradeCor gc = itemEmbProd.getGradeCor();
            //Recuperar grade principal
            if (gc.getGradePrincipal() == null || gc.getGradePrincipal() != 1) {
                GradeCor grade = getGradePrincipal(gc.getProdutoGrade().getProduto());
                if (grade != null) {
                    gc = grade;
                }
            }

            //Criar Item Comunicado Production
            ItemComunicadoProducao it = null;
            // Reuses the notice item already built in this call for the same product and the same
            // packaging cost center. Otherwise a new one is created and added to the result.
            for (Object oc : result) {
                ItemComunicadoProducao item = (ItemComunicadoProducao) oc;
                if (item.getProduto().equals(gc.getProdutoGrade().getProduto()) && item.getCentroCusto().equals(itemEmbProd.getEmbalagemProducao().getCentroCusto())) {
                    it = item;
                    break;
                }
            }
            if (it == null) {
                it = new ItemComunicadoProducao();
                // Debit, credit and managerial accounts are copied only when a parametrization
                // exists for the product and company group; otherwise they stay unset.
                ParametrizacaoCtbComProd p = getParametrizacao(gc.getProdutoGrade().getProduto(), emp);
                if (p != null) {
                    it.setPlanoContaDeb(p.getPlanoConta());
                    it.setPlanoContaCred(p.getPlanoContaCredito());
                    it.setPlanoContaGerencial(p.getPlanoContaGerencial());
                }
                it.setGradeItemComunicadoProducao(new ArrayList<GradeItemComunicadoProducao>());

                it.setProduto(gc.getProdutoGrade().getProduto());
                // Starts at zero; setarValorCusto may overwrite it later when the company uses the
                // base price table.
                it.setValorAdCusto(0D);
                it.setUnidadeMedida(gc.getProdutoGrade().getProduto().getUnidadeMedida());
                it.setItemEmbProduzidas(new ArrayList<ItemEmbalagemProducao>());
                it.setTipoProducao(TipoProducaoUtilities.getTipoProducao(3));
                it.setCentroCusto(itemEmbProd.getEmbalagemProducao().getCentroCusto());
                it.setCentroEstoque((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", emp), "findCentroEstoquePadraoEmpresa"));
                result.add(it);
            }

            //Criar Grade Item Comunicado Production
            GradeItemComunicadoProducao g = null;
            for (Object oc : it.getGradeItemComunicadoProducao()) {
                GradeItemComunicadoProducao g1 = (GradeItemComunicadoProducao) oc;
                // Matches a line with the same grade and same lot, or a line with the same grade
                // whose lot is flagged single when the packaging item has no lot.
                if (
                    (g1.getGradeCor().equals(gc) && g1.getLoteFabricacao() != null && itemEmbProd.getLoteFabricacao() != null
                     && g1.getLoteFabricacao().equals(itemEmbProd.getLoteFabricacao()))
                        ||
                    (g1.getGradeCor().equals(gc) && g1.getLoteFabricacao().getUnico() != null && g1.getLoteFabricacao().getUnico() == 1
                     && itemEmbProd.getLoteFabricacao() == null)
                    ) {
                    g = g1;
                    break;
                }
            }
            // A grade and lot pair seen for the first time opens a new grade line with this item's
            // quantity; a repeat adds its quantity to the existing line.
            if (g == null) {
                g = createGradeItemComunicadoProducao(itemEmbProd.getQuantidade(), data, gc, itemEmbProd.getLoteFabricacao());
                it.getGradeItemComunicadoProducao().add(g);
            } else {
                g.setQuantidade(g.getQuantidade() + itemEmbProd.getQuantidade());
            }

            it.getItemEmbProduzidas().add(itemEmbProd);

            // The packaging item is detached before the link to the new notice item is set. The
            // session then does not flush that change by itself; the link is written only when the
            // item is saved explicitly.
            CoreBdUtil.getInstance().getSession().evict(itemEmbProd);
            itemEmbProd.setItemComProducao(it);
        }

        setarValorCusto(result, emp);
        setarQuantidadeTotalItem(result);
        return result;
    }

    /**
     * Builds one grade line with the given quantity, which must not be null since it is unboxed.
     * The lot comes from LoteFabricacaoUtilities.findLoteUnico when the product is flagged
     * single-lot (1) or when no lot is given. Otherwise the given lot is used. This matches the
     * second case of the grade-line matching in processList, where a packaging item without a lot
     * joins a line whose lot is flagged single.
     */
    private GradeItemComunicadoProducao createGradeItemComunicadoProducao(Double qtd, Date data, GradeCor gc, LoteFabricacao base) throws ExceptionDatabase, ExceptionService {
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();

        g.setGradeCor(gc);
        g.setQuantidade(qtd.doubleValue());
        if ((gc.getProdutoGrade().getProduto().getLoteUnico() != null && gc.getProdutoGrade().getProduto().getLoteUnico() == 1)
                || base == null) {
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gc.getProdutoGrade().getProduto()));
        } else {
            g.setLoteFabricacao(base);
        }
        return g;
    }

    /**
     * Sets each item's total and reference total to the sums over its grade lines; for example,
     * lines of 15 and 4 give a total of 19.
     */
    private void setarQuantidadeTotalItem(List result) {
        for (Object o : result) {
            double qtd = 0, qtdRef = 0;
            ItemComunicadoProducao u = (ItemComunicadoProducao) o;
            for (Object oc : u.getGradeItemComunicadoProducao()) {
                GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) oc;
                qtd += g.getQuantidade();
                qtdRef += g.getQuantidadeReferencia();
            }
            u.setQuantidadeTotal(qtd);
            u.setQuantidadeTotalRef(qtdRef);
        }
    }

    /**
     * Expects the notice under the "comunicado" attribute. Every packaging item of every notice
     * item has its link cleared and is saved, so findItensComunicado, which requires a null link,
     * can pick it up again. Each notice item gets its back-reference to the notice and an empty
     * packaging list and is saved. The notice is then evicted from the session and deleted.
     */
    public void apagarComunicadoProducao(CoreRequestContext r) throws ExceptionDatabase {
        ComunicadoProducao c = (ComunicadoProducao) r.getAttribute("comunicado");
        Session s = CoreBdUtil.getInstance().getSession();
        for (Object o : c.getItemComunicadoProducao()) {
            ItemComunicadoProducao i = (ItemComunicadoProducao) o;
            i.setComunicadoProducao(c);
            for (Object oc : i.getItemEmbProduzidas()) {
                ItemEmbalagemProducao ie = (ItemEmbalagemProducao) oc;
                ie.setItemComProducao(null);
                s.saveOrUpdate(ie);
            }
            i.setItemEmbProduzidas(new ArrayList<ItemEmbalagemProducao>());
            s.saveOrUpdate(i);
        }

        s.evict(c);
        s.delete(c);
    }

    /**
     * Notices dated between the two dates (both ends included) that have no accounting batch yet,
     * from any company in the same company group as the given one.
     */
    public List findComunicadosProducaoPorPeriodo(java.util.Date dataInicial, java.util.Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = " select distinct b "
                + " from ComunicadoProducao b "
                + " where  b.dataEntradaSaida between :dataInicial and :dataFinal "
                + " and b.loteContabil is null "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupo";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("grupo", empresa.getEmpresaDados().getGrupoEmpresa());
        return query.list();
    }

    /**
     * Bulk HQL update that clears the accounting batch on every notice pointing at it, making
     * those notices match findComunicadosProducaoPorPeriodo again. It runs directly in the
     * database, so notices already loaded in the session keep their old value.
     */
    public void deleteLoteInComunicadoProducao(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update ComunicadoProducao p set p.loteContabil = null where p.loteContabil = :idLote");
        q.setEntity("idLote", lote);

        q.executeUpdate();
    }

    /**
     * Looks up the accounting parametrization by product and company group; the caller handles a
     * null result by leaving the accounts unset.
     */
    private ParametrizacaoCtbComProd getParametrizacao(Produto produto, Empresa emp) throws ExceptionService {
        CoreRequestContext cr = new CoreRequestContext();
        cr.setAttribute("produto", produto);
        cr.setAttribute("grupoEmpresa", emp.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbComProd p = (ParametrizacaoCtbComProd) ServiceFactory.getServiceParametrizacaoCtbComProd().execute(cr, "findParametrizacaoComProduto");
        return p;
    }

    /**
     * Returns the product's principal grade from the grade service; processList keeps the original
     * grade when this is null.
     */
    private GradeCor getGradePrincipal(Produto produto) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", produto);
        return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findGradeCorPrincipal");
    }

    /**
     * Runs only when the company flag for using the entry price table is 1; otherwise all values
     * stay as created. The value comes from the company's base price table entry for each product.
     * The cost is used first, and the sale price when the cost is zero or negative. For example,
     * cost 0 and sale 12.5 give 12.5. With no entry the value is 0. It is written to the item and
     * to every one of its grade lines.
     */
    private void setarValorCusto(List<ItemComunicadoProducao> result, Empresa empresa) {
        if ((empresa.getEmpresaDados().getUtilizarTabPrecoEntProdutos() != null) &&
                (empresa.getEmpresaDados().getUtilizarTabPrecoEntProdutos() == 1)) {
            ServiceTabelaPrecoBaseProduto serv = (ServiceTabelaPrecoBaseProduto) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProduto.class);

            result.forEach((i) -> {
                TabelaPrecoBaseProduto tp = serv.getTabelaPrecoBaseProd(empresa.getEmpresaDados().getTabelaPrecoBase(), i.getProduto());
                double valorCusto = 0.0;
                if (tp != null) {
                    valorCusto = tp.getValorCusto();
                }

                if (tp != null && valorCusto <= 0.0) {
                    valorCusto = tp.getValorVenda();
                }

                i.setValorAdCusto(valorCusto);

                for (GradeItemComunicadoProducao grade : i.getGradeItemComunicadoProducao()) {
                    grade.setValorUnitario(valorCusto);
                }
            });

        }
    }

}
