/*
 * Builds a distribution request by access key, for the company's CNPJ or CPF and state, and sends
 * it through NFeDistribuicaoDFe to the address for the environment. From the answer it
 * decompresses the first full-note document and stores it through ServiceXMLNFeTerceiros. The
 * company comes from the manifest event's batch or, failing that, the logged-in company; the
 * environment comes from the billing options. A refusal or a summary-only answer is thrown as an
 * ExceptionService, and distribution, XML binding and URL errors are wrapped in one.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import javax.xml.bind.JAXBException;

import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfe.distdfe.model.TDistDFeInt;
import nfe.distdfe.model.TRetDistDFeInt;
import nfe.exception.NFeException;
import nfe.services.NFeDistribuicaoDFe;

import org.apache.log4j.Logger;

/**
 * Downloads, from the national distribution of fiscal documents, the XML of a third party's NF-e
 * the company has manifested as recipient, and keeps it in the XML database by its access key for
 * the note's import.
 */
public class AuxDownloadXMLNFe {

    private static final Logger logger = Logger.getLogger(AuxDownloadXMLNFe.class);

    /**
     * The note's nfeProc as kept. The authority hands the whole note only after the recipient's
     * acknowledgement or confirmation; before that, or when it holds nothing for the company, the
     * download fails with its reason.
     */
    public XMLNfeTerceiros downloadXMLNFe(EvtNFeManifestoDest evt) throws ExceptionService {
        // A null event or a blank key fails before any company lookup or network work.
        if (evt == null || evt.getChave() == null || evt.getChave().trim().isEmpty()) {
            throw new ExceptionService("Informe a chave da NF-e.");
        }
        Empresa empresa = evt.getLoteEventosNFe() != null && evt.getLoteEventosNFe().getEmpresa() != null
                ? evt.getLoteEventosNFe().getEmpresa() : StaticObjects.getLogedEmpresa();
        if (empresa == null) {
            throw new ExceptionService("Empresa não informada.");
        }
        String chave = ClearUtil.refina(evt.getChave());
        String tpAmb = getTipoAmbiente();
        // The state's IBGE code is the author's state in the request and, parsed to int, the state
        // passed to prepareMessage. A non-numeric code throws NumberFormatException, which the
        // catch below does not cover.
        String codUf = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        TDistDFeInt dist = new TDistDFeInt();
        dist.setVersao("1.01");
        dist.setTpAmb(tpAmb);
        dist.setCUFAutor(codUf);
        String doc = ClearUtil.refina(empresa.getPessoa().getComplemento().getCnpj());
        // An 11-digit document is sent as a CPF; any other length, or null, goes as a CNPJ.
        if (doc != null && doc.length() == 11) {
            dist.setCPF(doc);
        } else {
            dist.setCNPJ(doc);
        }
        TDistDFeInt.ConsChNFe cons = new TDistDFeInt.ConsChNFe();
        cons.setChNFe(chave);
        dist.setConsChNFe(cons);
        try {
            NFeDistribuicaoDFe service = new NFeDistribuicaoDFe();
            NFeDistribuicaoDFe.EncapsuledMessageDist e = service.prepareMessage(dist, NFeDistribuicaoDFe.getURL(tpAmb), Integer.parseInt(codUf));
            service.distribuicao(e);
            TRetDistDFeInt ret = e.getToReceive();
            // Only status 138 with a document batch goes on; any other answer is thrown with its
            // code and reason.
            if (!"138".equals(ret.getCStat()) || ret.getLoteDistDFeInt() == null) {
                throw new ExceptionService(ret.getCStat() + " - " + ret.getXMotivo());
            }
            for (TRetDistDFeInt.DocZip z : ret.getLoteDistDFeInt().getDocZip()) {
                // Documents whose schema does not start with procNFe are skipped; the first one
                // that does is decompressed and saved, and the loop ends there.
                if (z.getSchema() != null && z.getSchema().startsWith("procNFe")) {
                    return salvar(chave, NFeDistribuicaoDFe.descompactar(z));
                }
            }
            throw new ExceptionService("A Sefaz devolveu apenas o resumo da NF-e " + chave
                    + ": a nota completa fica disponível após a ciência ou confirmação da operação.");
        } catch (NFeException | JAXBException | java.net.MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao realizar o download do XML da NF-e.\n" + ex.getMessage(), ex);
        }
    }

    private XMLNfeTerceiros salvar(String chave, String xml) {
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // Reusing the record for the key means a repeat download replaces the stored XML instead
        // of adding a second record.
        XMLNfeTerceiros x = service.getOrCreateXMLNFeTerceirosChave(chave);
        x.setChaveNFe(chave);
        x.setConteudoXML(xml);
        Object salvo = service.saveOrUpdate(x);
        // Falls back to the updated object when saveOrUpdate returns something else.
        return salvo instanceof XMLNfeTerceiros ? (XMLNfeTerceiros) salvo : x;
    }

    private String getTipoAmbiente() {
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getTipoAmbiente() != null) {
            return StaticObjects.getOpcoesFaturamento().getTipoAmbiente().toString();
        }
        // Used when the billing options or their environment are not set.
        return "2";
    }
}
