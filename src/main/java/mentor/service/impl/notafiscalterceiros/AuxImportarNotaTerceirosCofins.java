package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import org.jdom2.Element;

/**
 * Reads the COFINS of an item of an imported NF-e into its fiscal book values, unless
 * PIS/COFINS are to be ignored (ignorarPisCofins 1).
 */
public class AuxImportarNotaTerceirosCofins {

    public void valoresImpostosCofins(Element cofins, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        Element g = AuxImportaNotaTerceirosICMS.grupo(cofins, "COFINS", null);
        if (g == null || (ignorarPisCofins != null && ignorarPisCofins == 1)) {
            return;
        }
        ItemNotaLivroFiscal in = vo.getItemNotaLivroFiscal();
        in.setVrBCCofins(AuxImportaNotaTerceirosICMS.valor(g, "vBC"));
        in.setAliquotaCofins(AuxImportaNotaTerceirosICMS.valor(g, "pCOFINS"));
        in.setAliquotaCofinsQtde(AuxImportaNotaTerceirosICMS.valor(g, "vAliqProd"));
        in.setVrCofins(AuxImportaNotaTerceirosICMS.valor(g, "vCOFINS"));
    }
}
