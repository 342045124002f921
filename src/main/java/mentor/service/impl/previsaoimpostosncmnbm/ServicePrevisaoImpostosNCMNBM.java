package mentor.service.impl.previsaoimpostosncmnbm;

import com.touchcomp.basementor.model.vo.Produto;

import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The estimated taxes of a product's sale (Lei 12.741/2012), shown on the notes.
 */
public class ServicePrevisaoImpostosNCMNBM extends Service {

    public static final String PESQUISAR_ALIQUOTA_PREVISTA_IMPOSTOS = "pesquisarAliquotaPrevistaImpostos";

    /**
     * The estimated tax rate of the product ("produto"): its own, else its group's, else 0. The
     * program keeps no table of estimated rates by NCM/NBS, state ("uf") and origin (the ICMS
     * incidence, "incidenciaIcms"), so those are not consulted.
     */
    public Double pesquisarAliquotaPrevistaImpostos(CoreRequestContext request) {
        Produto p = (Produto) request.getAttribute("produto");
        if (p == null) {
            return 0.0;
        }
        if (p.getAliqImpEstimada() != null && p.getAliqImpEstimada() > 0) {
            return p.getAliqImpEstimada();
        }
        if (p.getGrupoProdutos() != null && p.getGrupoProdutos().getCaracteristicaGrupoProd() != null
                && p.getGrupoProdutos().getCaracteristicaGrupoProd().getAliqImpEstimada() != null) {
            return p.getGrupoProdutos().getCaracteristicaGrupoProd().getAliqImpEstimada();
        }
        return 0.0;
    }
}
