package mentorcore.utilities.impl.mdfe;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import mentorcore.exceptions.ExceptionFileManipulation;

import org.apache.log4j.Logger;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.XMLOutputter;

/**
 * The XML of a manifest (MDF-e) as stored in the XML database: the signed MDFe kept when the lot
 * was sent and the authority's protMDFe kept when it was authorised, joined into the mdfeProc that
 * the DAMDFE reads.
 */
public class UtilityMDFe {

    private static final Logger logger = Logger.getLogger(UtilityMDFe.class);

    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/mdfe");

    /**
     * The mdfeProc of the manifest: its MDFe followed by the protMDFe when the manifest has one.
     */
    public String toXMLString(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        ServiceXMLManifestoCTe service = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        XMLManifestoCte xml = service.getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("Manifesto sem arquivo xml.");
        }
        try {
            Element mdfe = ToolJdom.getDocument(xml.getConteudoXML()).detachRootElement();
            Element proc = new Element("mdfeProc", NS);
            String versao = mdfe.getChild("infMDFe", NS) != null ? mdfe.getChild("infMDFe", NS).getAttributeValue("versao") : null;
            proc.setAttribute("versao", versao != null ? versao : "3.00");
            proc.addContent(mdfe);
            if (xml.getConteudoAprovacao() != null) {
                proc.addContent(ToolJdom.getDocument(xml.getConteudoAprovacao()).detachRootElement());
            }
            return new XMLOutputter().outputString(proc);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }
}
