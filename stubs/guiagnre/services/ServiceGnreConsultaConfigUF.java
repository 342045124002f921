/*
 * Stand-in for the maker's GNRE library (guiagnre.*), which no registry serves; written from its
 * callers. It would ask the GNRE portal's web service, which this machine cannot reach, for a
 * UF's configuration; the request is read and answered here as the portal does, and no host is
 * contacted.
 */
package guiagnre.services;

import guiagnre.model.TConfigUf;
import guiagnre.model.TConsultaConfigUf;
import guiagnre.model.TUf;

import java.net.MalformedURLException;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

import util.SefazStandIn;
import utilities.MarshallerUtil;

public class ServiceGnreConsultaConfigUF {

    /**
     * Sends the query and returns the portal's answer: 450 with the UF and revenue code
     * confirmed, or the reason the query was refused.
     */
    public TConfigUf consultaStatusServico(TConsultaConfigUf consulta) throws MalformedURLException, JAXBException {
        return (TConfigUf) MarshallerUtil.umarshall(responder(MarshallerUtil.mashall(consulta)), TConfigUf.class);
    }

    private String responder(String xml) {
        Element c;
        try {
            c = SefazStandIn.ler(xml).getDocumentElement();
        } catch (Exception ex) {
            return resposta(null, null, "999", "Mensagem fora do padrão: " + ex.getMessage(), null, null);
        }
        String ambiente = SefazStandIn.caminho(c, "ambiente");
        String uf = SefazStandIn.caminho(c, "uf");
        String receita = SefazStandIn.caminho(c, "receita");
        Element r = SefazStandIn.filho(c, "receita");
        String courier = r == null ? null : r.getAttribute("courier");
        if (!"1".equals(ambiente) && !"2".equals(ambiente)) {
            return resposta(ambiente, uf, "453", "Ambiente inválido", null, null);
        }
        try {
            TUf.valueOf(String.valueOf(uf));
        } catch (IllegalArgumentException ex) {
            return resposta(ambiente, null, "452", "UF inválida", null, null);
        }
        if (receita == null || !receita.matches("\\d{6}")) {
            return resposta(ambiente, uf, "451", "Código de receita inválido", null, null);
        }
        return resposta(ambiente, uf, "450", "Consulta da configuração da UF realizada com sucesso", receita, courier);
    }

    private String resposta(String ambiente, String uf, String codigo, String descricao, String receita, String courier) {
        return "<TConfigUf xmlns=\"http://www.gnre.pe.gov.br\">" + SefazStandIn.el("ambiente", ambiente) + SefazStandIn.el("uf", uf)
                + "<situacaoConsulta>" + SefazStandIn.el("codigo", codigo) + SefazStandIn.el("descricao", descricao) + "</situacaoConsulta>"
                + (receita == null ? "" : "<receita codigo=\"" + receita + "\">" + SefazStandIn.el("courier", courier) + "</receita>") + "</TConfigUf>";
    }
}
