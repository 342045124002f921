package mentorcore.utilities.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lotefabricacao.ServiceLoteFabricacao;

/**
 * Manufacturing lots of production: the lot to use for a product and the technical sheets a lot
 * takes from the formula.
 */
public class UtilityLoteFabricacao {

    /**
     * The technical sheet models of the formula that the lot does not have yet become sheets of
     * the lot, each with a value line per item of the model (its suggested value).
     */
    public void setModelosFichaTecnica(GradeFormulaProduto formula, LoteFabricacao lote) {
        if (formula == null || lote == null || formula.getFichasTecnicas() == null) {
            return;
        }
        if (lote.getFichaTecnica() == null) {
            lote.setFichaTecnica(new ArrayList<>());
        }
        for (GradeFormProdModFichaTec m : formula.getFichasTecnicas()) {
            boolean tem = false;
            for (FichaTecnicaLoteFabricacao f : lote.getFichaTecnica()) {
                if (f.getModeloFichaTecnica() != null && f.getModeloFichaTecnica().equals(m.getModeloFichaTecnica())) {
                    tem = true;
                }
            }
            if (tem || m.getModeloFichaTecnica() == null) {
                continue;
            }
            FichaTecnicaLoteFabricacao f = new FichaTecnicaLoteFabricacao();
            f.setLoteFabricacao(lote);
            f.setModeloFichaTecnica(m.getModeloFichaTecnica());
            f.setValoresFicha(new ArrayList<>());
            if (m.getModeloFichaTecnica().getItensModeloFichaTecnica() != null) {
                for (ItemModeloFichaTecnica i : m.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
                    ValoresFichaLoteFab v = new ValoresFichaLoteFab();
                    v.setFichaTecnica(f);
                    v.setItemModeloFichaTecnica(i);
                    v.setChave(i.getDescricao());
                    v.setValor(i.getValorSugerido());
                    f.getValoresFicha().add(v);
                }
            }
            lote.getFichaTecnica().add(f);
        }
    }

    /**
     * The lot for the product: its single lot when it works with one (loteUnico null or 1), the
     * lot given otherwise, or else a new lot of the product made today, numbered by the date
     * (yyyyMMdd) and its order that day; saved.
     */
    public LoteFabricacao verificaCriaLoteAutoProduto(Produto produto, LoteFabricacao lote) throws ExceptionService {
        if (produto.getLoteUnico() == null || produto.getLoteUnico() == 1) {
            return new ServiceLoteFabricacao().findCreateLoteUnico(CoreRequestContext.newInstance().setAttribute("produto", produto));
        }
        if (lote != null) {
            return lote;
        }
        String prefixo = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select count(l) from LoteFabricacao l where l.produto = :produto and l.loteFabricacao like :prefixo")
                .setEntity("produto", produto).setString("prefixo", prefixo + "%").list();
        long seq = ((Number) l.get(0)).longValue() + 1;
        LoteFabricacao novo = new LoteFabricacao();
        novo.setProduto(produto);
        novo.setLoteFabricacao(prefixo + (seq > 1 ? "-" + seq : ""));
        novo.setUnico((short) 0);
        novo.setLoteBloqueado((short) 0);
        novo.setDataFabricacao(new Date());
        CoreBdUtil.getInstance().getSession().saveOrUpdate(novo);
        return novo;
    }
}
