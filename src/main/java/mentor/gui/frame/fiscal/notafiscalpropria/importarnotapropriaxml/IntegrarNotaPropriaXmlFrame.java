package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.util.HashMap;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/**
 * Links an authorised NF-e XML file to its own note: the file is read, the access key taken from
 * its infNFe Id, and the note of that key looked up. Returns "arquivoXML" (the file, or null when
 * none is chosen) and "notaFiscalPropria" (the note, or null when none has the key).
 */
public class IntegrarNotaPropriaXmlFrame {

    private static final Logger logger = Logger.getLogger(IntegrarNotaPropriaXmlFrame.class);

    public static HashMap showDialog() {
        HashMap hash = new HashMap();
        File arquivo = ContatoFileChooserUtilities.getFileToLoad();
        hash.put("arquivoXML", arquivo);
        if (arquivo == null) {
            return hash;
        }
        try {
            String chave = getChaveNFe(new SAXBuilder().build(arquivo));
            if (chave == null) {
                DialogsHelper.showError("O arquivo não contém uma NFe.");
                return hash;
            }
            NotaFiscalPropria nota = DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeChave(chave);
            if (nota == null) {
                DialogsHelper.showError("Nenhuma nota fiscal própria com a chave " + chave + ".");
            }
            hash.put("notaFiscalPropria", nota);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo XML.\n" + ex.getMessage());
        }
        return hash;
    }

    /**
     * The 44 digits of the infNFe Id ("NFe" followed by the key).
     */
    static String getChaveNFe(Document doc) {
        for (Element e : doc.getDescendants(Filters.element())) {
            if (e.getName().equals("infNFe") && e.getAttributeValue("Id") != null) {
                return e.getAttributeValue("Id").replaceAll("\\D", "");
            }
        }
        return null;
    }
}
