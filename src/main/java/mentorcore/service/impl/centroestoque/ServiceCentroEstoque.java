package mentorcore.service.impl.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceCentroEstoque extends CoreService {

    /**
     * The default stock centre (tipoCentroEstoque 1) of the "empresa", or null.
     */
    public CentroEstoque findCentroEstoquePadraoEmpresa(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from CentroEstoque c where c.empresa = :empresa and c.tipoCentroEstoque = 1"
                + " order by c.identificador");
        q.setParameter("empresa", request.getAttribute("empresa"));
        List<CentroEstoque> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * The analytic centres (tipoSinteticoAnalitico 1) under the synthetic "centroEstoque": of its
     * company, their code starting with its code.
     */
    public List<CentroEstoque> findCentroEstoqueAnalitico(CoreRequestContext request) {
        CentroEstoque centro = (CentroEstoque) request.getAttribute("centroEstoque");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from CentroEstoque c where c.empresa = :empresa and c.tipoSinteticoAnalitico = 1"
                + " and c.codigo like :codigo order by c.codigo");
        q.setParameter("empresa", centro.getEmpresa());
        q.setParameter("codigo", (centro.getCodigo() != null ? centro.getCodigo() : "") + "%");
        return q.list();
    }

    /**
     * The stock centre of the location of the "produto", when the location has one in the
     * "empresa"; else null.
     */
    public CentroEstoque findCentroEstoquePorLocalizacaoProdutos(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        if (produto == null || produto.getLocalizacao() == null) {
            return null;
        }
        CentroEstoque centro = produto.getLocalizacao().getCentroEstoque();
        return centro != null && centro.getEmpresa() != null && centro.getEmpresa().equals(request.getAttribute("empresa")) ? centro : null;
    }
}
