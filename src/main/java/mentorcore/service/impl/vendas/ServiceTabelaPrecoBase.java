package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Base price tables (TabelaPrecoBase) and their products.
 */
public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GET_TABLE_BY_PRODUTO = "getTableByProduto";
    public static final String VINCULAR_PRE_TAB_PRECOS = "vincularPreTabPrecos";

    /**
     * The tables that price the product of id "idProduto", by description.
     */
    public List getTableByProduto(CoreRequestContext request) {
        Long idProduto = (Long) request.getAttribute("idProduto");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p.tabelaPrecoBase from TabelaPrecoBaseProduto p where p.produto.identificador = :idProduto")
                .setLong("idProduto", idProduto).list();
    }

    /**
     * Brings the products of the pre-table "preTabela" into the table "tabelaPrecoBase": a product
     * already in the table takes the pre-table's values (its sale price kept as previous), a new
     * one is added, active; the pre-table is marked linked to the table today. Returns the saved
     * table.
     */
    public Object vincularPreTabPrecos(CoreRequestContext request) {
        PreTabelaPrecoBase pre = (PreTabelaPrecoBase) request.getAttribute("preTabela");
        TabelaPrecoBase tab = (TabelaPrecoBase) request.getAttribute("tabelaPrecoBase");
        if (tab.getProdutos() == null) {
            tab.setProdutos(new ArrayList<>());
        }
        for (PreTabelaPrecoBaseProduto p : pre.getProdutos()) {
            TabelaPrecoBaseProduto t = null;
            for (TabelaPrecoBaseProduto e : tab.getProdutos()) {
                if (e.getProduto() != null && e.getProduto().equals(p.getProduto())) {
                    t = e;
                    break;
                }
            }
            if (t == null) {
                t = new TabelaPrecoBaseProduto();
                t.setProduto(p.getProduto());
                t.setTabelaPrecoBase(tab);
                t.setAtivo((short) 1);
                tab.getProdutos().add(t);
            }
            t.setValorVendaAnterior(t.getValorVenda());
            t.setValorCusto(p.getValorCusto());
            t.setValorVenda(p.getValorVenda());
            t.setMargemLucro(p.getMargemLucro());
            t.setPercMinimo(p.getPercMinimo());
            t.setPercMaximo(p.getPercMaximo());
            t.setValorMinimo(p.getVlrMinimo());
            t.setValorMaximo(p.getVlrMaximo());
            t.setPercComissaoPadrao(p.getPercComissaoPadrao());
            t.setPercBonusRep(p.getPercBonusRep());
        }
        pre.setTabelaVinculada(tab);
        pre.setDataVinculacao(new Date());
        Session s = CoreBdUtil.getInstance().getSession();
        Object salva = s.merge(tab);
        pre.setTabelaVinculada((TabelaPrecoBase) salva);
        s.merge(pre);
        s.flush();
        return salva;
    }

    public void deletarTabela(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("tabelaPrecos")));
        s.flush();
    }

    /**
     * The sale price of the grade's product in the main table (tabelaPrincipal 1) in force today;
     * 0 when it is not priced.
     */
    public Double getPrecoVendaProduto(CoreRequestContext request) {
        GradeCor gc = (GradeCor) request.getAttribute("gradeCor");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select p.valorVenda from TabelaPrecoBaseProduto p where p.produto = :produto"
                        + " and p.tabelaPrecoBase.tabelaPrincipal = 1 and (p.ativo is null or p.ativo = 1)"
                        + " and (p.tabelaPrecoBase.dataInicial is null or p.tabelaPrecoBase.dataInicial <= :hoje)"
                        + " and (p.tabelaPrecoBase.dataFinal is null or p.tabelaPrecoBase.dataFinal >= :hoje)"
                        + " order by p.tabelaPrecoBase.dataInicial desc")
                .setEntity("produto", gc.getProdutoGrade().getProduto()).setDate("hoje", new Date()).setMaxResults(1).list();
        return l.isEmpty() || l.get(0) == null ? 0.0 : (Double) l.get(0);
    }

    /**
     * Deletes the products removed from the table ("itensToDelete"), then saves the table
     * ("tabelaPrecoBase") with its products pointed at it; returns the saved table.
     */
    public Object salvarTabelaPrecoBase(CoreRequestContext request) {
        List itensToDelete = (List) request.getAttribute("itensToDelete");
        TabelaPrecoBase tab = (TabelaPrecoBase) request.getAttribute("tabelaPrecoBase");
        Session s = CoreBdUtil.getInstance().getSession();
        if (itensToDelete != null) {
            for (Object o : itensToDelete) {
                TabelaPrecoBaseProduto p = (TabelaPrecoBaseProduto) o;
                if (tab.getProdutos() != null) {
                    tab.getProdutos().remove(p);
                }
                if (p.getIdentificador() != null) {
                    s.delete(s.merge(p));
                }
            }
            itensToDelete.clear();
        }
        if (tab.getProdutos() != null) {
            for (TabelaPrecoBaseProduto p : tab.getProdutos()) {
                p.setTabelaPrecoBase(tab);
            }
        }
        Object salva = s.merge(tab);
        s.flush();
        return salva;
    }
}
