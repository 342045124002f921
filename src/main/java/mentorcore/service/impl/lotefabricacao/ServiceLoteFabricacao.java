package mentorcore.service.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Manufacturing lots (LoteFabricacao) of the products.
 */
public class ServiceLoteFabricacao extends CoreService {

    public static final String LOTE_UNICO = "UNICO";

    /**
     * The single lot (unico 1) of the product of "produto", made and saved ("UNICO", not blocked,
     * made today) when it has none yet.
     */
    public LoteFabricacao findCreateLoteUnico(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        Session s = CoreBdUtil.getInstance().getSession();
        List l = s.createQuery("from LoteFabricacao l where l.produto = :produto and l.unico = 1 order by l.identificador")
                .setEntity("produto", produto).setMaxResults(1).list();
        if (!l.isEmpty()) {
            return (LoteFabricacao) l.get(0);
        }
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setLoteFabricacao(LOTE_UNICO);
        lote.setUnico((short) 1);
        lote.setLoteBloqueado((short) 0);
        lote.setDataFabricacao(new Date());
        s.saveOrUpdate(lote);
        s.flush();
        return lote;
    }

    /**
     * The product's lot numbered "loteFabricacao" that is not its single lot; null when none.
     */
    public LoteFabricacao findLoteFabricacaoNaoUnico(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        String numero = (String) request.getAttribute("loteFabricacao");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteFabricacao l where l.produto = :produto and l.loteFabricacao = :numero"
                        + " and (l.unico is null or l.unico <> 1) order by l.identificador")
                .setEntity("produto", produto).setString("numero", numero).setMaxResults(1).list();
        return l.isEmpty() ? null : (LoteFabricacao) l.get(0);
    }
}
