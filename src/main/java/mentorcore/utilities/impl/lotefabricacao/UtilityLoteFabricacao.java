package mentorcore.utilities.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * The manufacturing lots that production makes on its own and the technical sheets they carry.
 */
public class UtilityLoteFabricacao {

    /**
     * The lot given; without one, a new lot of the product numbered after its last numbered lot,
     * saved, when the product generates its lots automatically (null otherwise).
     */
    public LoteFabricacao verificaCriaLoteAutoProduto(Produto produto, LoteFabricacao lote) throws ExceptionService {
        if (lote != null || produto.getConfigGerarLoteAuto() == null) {
            return lote;
        }
        BaseCriteria bc = BaseCriteria.create(LoteFabricacao.class);
        bc.and().equal("produto", produto);
        long ultimo = 0;
        for (Object o : CoreService.executeSearch(bc)) {
            String numero = ((LoteFabricacao) o).getLoteFabricacao();
            if (numero != null && numero.matches("\\d{1,18}")) {
                ultimo = Math.max(ultimo, Long.parseLong(numero));
            }
        }
        LoteFabricacao novo = new LoteFabricacao();
        novo.setProduto(produto);
        novo.setLoteFabricacao(String.valueOf(ultimo + 1));
        novo.setConfiGerarLoteAuto(produto.getConfigGerarLoteAuto());
        novo.setUnico((short) 0);
        novo.setLoteBloqueado((short) 0);
        novo.setDataFabricacao(new Date());
        return (LoteFabricacao) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), novo);
    }

    /**
     * Adds to the lot the technical sheet of each model of the formula that it lacks, with the
     * suggested value of each item of the model.
     */
    public void setModelosFichaTecnica(GradeFormulaProduto gradeFormula, LoteFabricacao lote) {
        if (gradeFormula == null || lote == null || gradeFormula.getFichasTecnicas() == null) {
            return;
        }
        if (lote.getFichaTecnica() == null) {
            lote.setFichaTecnica(new ArrayList<FichaTecnicaLoteFabricacao>());
        }
        for (GradeFormProdModFichaTec modelo : gradeFormula.getFichasTecnicas()) {
            if (lote.getFichaTecnica().stream().anyMatch(f -> f.getModeloFichaTecnica().equals(modelo.getModeloFichaTecnica()))) {
                continue;
            }
            FichaTecnicaLoteFabricacao ficha = new FichaTecnicaLoteFabricacao();
            ficha.setLoteFabricacao(lote);
            ficha.setModeloFichaTecnica(modelo.getModeloFichaTecnica());
            List<ValoresFichaLoteFab> valores = new ArrayList<ValoresFichaLoteFab>();
            for (ItemModeloFichaTecnica item : modelo.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
                ValoresFichaLoteFab v = new ValoresFichaLoteFab();
                v.setFichaTecnica(ficha);
                v.setItemModeloFichaTecnica(item);
                v.setValor(item.getValorSugerido());
                valores.add(v);
            }
            ficha.setValoresFicha(valores);
            lote.getFichaTecnica().add(ficha);
        }
    }
}
