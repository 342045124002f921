package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import org.jdom2.Element;

/**
 * Reads the ICMS of an item of an imported NF-e (regular regime) into its fiscal book values:
 * base, rate, reduction and value, those of the ICMS ST, and the ST withheld before when the
 * note's ST withheld is to be imported (importarStRet 1).
 */
public class AuxImportaNotaTerceirosICMS {

    public void valoresImpostosICMS(Element icms, ItemNotaTerceiros vo, Short importarStRet, Short modoCalculoIcmsSt,
            Short buscarValorInformadoNota) {
        Element g = grupo(icms, "ICMS", "ICMSSN");
        if (g == null) {
            return;
        }
        ItemNotaLivroFiscal in = vo.getItemNotaLivroFiscal();
        in.setVrBcCalculoIcms(valor(g, "vBC"));
        in.setAliquotaIcms(valor(g, "pICMS"));
        in.setPercReducaoBCIcms(valor(g, "pRedBC"));
        in.setVrIcms(valor(g, "vICMS"));
        in.setVrIcmsDesonerado(valor(g, "vICMSDeson"));
        in.setVrBcCalculoIcmsSt(valor(g, "vBCST"));
        in.setAliquotaIcmsST(valor(g, "pICMSST"));
        in.setVrIcmsSt(valor(g, "vICMSST"));
        in.setValorFCPSt(valor(g, "vFCPST"));
        if (importarStRet != null && importarStRet == 1) {
            in.setVrBCICMSSTRet(valor(g, "vBCSTRet"));
            in.setVrICMSSTRet(valor(g, "vICMSSTRet"));
        }
    }

    /**
     * The first child of the tax group whose name starts with prefixo (the NF-e puts the values
     * of each tax situation in its own group, such as ICMS00 or PISAliq).
     */
    static Element grupo(Element imposto, String prefixo, String exceto) {
        if (imposto == null) {
            return null;
        }
        for (Element e : imposto.getChildren()) {
            if (e.getName().startsWith(prefixo) && (exceto == null || !e.getName().startsWith(exceto))) {
                return e;
            }
        }
        return null;
    }

    static Double valor(Element grupo, String tag) {
        String v = grupo.getChildText(tag, grupo.getNamespace());
        return v == null || v.trim().isEmpty() ? 0.0 : Double.valueOf(v.trim());
    }
}
