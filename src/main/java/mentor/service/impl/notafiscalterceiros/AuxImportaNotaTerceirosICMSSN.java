package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import org.jdom2.Element;

/**
 * Reads the ICMS of an item of an imported NF-e issued under the Simples Nacional into its
 * fiscal book values: the credit rate and value, and the ICMS ST and the ST withheld before
 * (importarStRet 1).
 */
public class AuxImportaNotaTerceirosICMSSN {

    public void valoresImpostosICMSSN(Element icms, ItemNotaTerceiros vo, Short importarStRet, Short modoCalculoIcmsSt) {
        Element g = AuxImportaNotaTerceirosICMS.grupo(icms, "ICMSSN", null);
        if (g == null) {
            return;
        }
        ItemNotaLivroFiscal in = vo.getItemNotaLivroFiscal();
        in.setAliquotaICMSSimples(AuxImportaNotaTerceirosICMS.valor(g, "pCredSN"));
        in.setValorICMSSimples(AuxImportaNotaTerceirosICMS.valor(g, "vCredICMSSN"));
        in.setVrBcCalculoIcms(AuxImportaNotaTerceirosICMS.valor(g, "vBC"));
        in.setAliquotaIcms(AuxImportaNotaTerceirosICMS.valor(g, "pICMS"));
        in.setVrIcms(AuxImportaNotaTerceirosICMS.valor(g, "vICMS"));
        in.setVrBcCalculoIcmsSt(AuxImportaNotaTerceirosICMS.valor(g, "vBCST"));
        in.setAliquotaIcmsST(AuxImportaNotaTerceirosICMS.valor(g, "pICMSST"));
        in.setVrIcmsSt(AuxImportaNotaTerceirosICMS.valor(g, "vICMSST"));
        if (importarStRet != null && importarStRet == 1) {
            in.setVrBCICMSSTRet(AuxImportaNotaTerceirosICMS.valor(g, "vBCSTRet"));
            in.setVrICMSSTRet(AuxImportaNotaTerceirosICMS.valor(g, "vICMSSTRet"));
        }
    }
}
