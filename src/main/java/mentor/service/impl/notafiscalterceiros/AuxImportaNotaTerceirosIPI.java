package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import org.jdom2.Element;

/**
 * Reads the IPI of an item of an imported NF-e: rate and value of the taxed IPI (IPITrib) go to
 * the fiscal book as industrial IPI; an item without IPITrib keeps no IPI value.
 */
public class AuxImportaNotaTerceirosIPI {

    public void valoresImpostosIPI(Element ipi, ItemNotaTerceiros vo, UnidadeFatFornecedor unid) {
        Element g = AuxImportaNotaTerceirosICMS.grupo(ipi, "IPITrib", null);
        if (g == null) {
            return;
        }
        ItemNotaLivroFiscal in = vo.getItemNotaLivroFiscal();
        in.setAliquotaIpi(AuxImportaNotaTerceirosICMS.valor(g, "pIPI"));
        in.setVrIpiIndustria(AuxImportaNotaTerceirosICMS.valor(g, "vIPI"));
    }
}
