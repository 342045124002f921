package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import org.jdom2.Element;

/**
 * Reads the PIS of an item of an imported NF-e into its fiscal book values, unless PIS/COFINS
 * are to be ignored (ignorarPisCofins 1).
 */
public class AuxImportarNotaTerceirosPis {

    public void valoresImpostosPIS(Element pis, ItemNotaTerceiros vo, Short ignorarPisCofins) {
        Element g = AuxImportaNotaTerceirosICMS.grupo(pis, "PIS", null);
        if (g == null || (ignorarPisCofins != null && ignorarPisCofins == 1)) {
            return;
        }
        ItemNotaLivroFiscal in = vo.getItemNotaLivroFiscal();
        in.setVrBCPis(AuxImportaNotaTerceirosICMS.valor(g, "vBC"));
        in.setAliquotaPis(AuxImportaNotaTerceirosICMS.valor(g, "pPIS"));
        in.setAliquotaPisQtde(AuxImportaNotaTerceirosICMS.valor(g, "vAliqProd"));
        in.setVrPis(AuxImportaNotaTerceirosICMS.valor(g, "vPIS"));
    }
}
