package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import java.io.File;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.XMLOutputter;

/**
 * The XML of own notes (NF-e) as stored in the XML database: the signed NFe and the authority's
 * protNFe, joined into the nfeProc that the DANFE reads and that is handed to the client.
 */
public class UtilityNFe {

    private static final Logger logger = Logger.getLogger(UtilityNFe.class);

    /**
     * The nfeProc of the note: its NFe followed by the protNFe when the note has one.
     */
    public String toXMLString(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
        XMLNfePropria xml = service.getXMlNfePropria(nf.getIdentificador());
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("Nota sem arquivo xml.");
        }
        try {
            Element nfeProc = new Element("nfeProc", Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
            if (nf.getVersaoNfe() != null) {
                nfeProc.setAttribute("versao", nf.getVersaoNfe().getCodigo());
            }
            nfeProc.addContent(ToolJdom.getDocument(xml.getConteudoXML()).detachRootElement());
            if (xml.getConteudoAprovacao() != null) {
                nfeProc.addContent(ToolJdom.getDocument(xml.getConteudoAprovacao()).detachRootElement());
            }
            return new XMLOutputter().outputString(nfeProc);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }

    /**
     * Writes the nfeProc to the directory as chave-procNFe.xml.
     */
    public File recordToFile(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
        String xml = toXMLString(nf);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(diretorio + File.separator + nf.getChaveNFE() + "-procNFe.xml", xml);
    }
}
