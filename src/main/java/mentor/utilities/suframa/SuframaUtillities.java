/*
 * Writes a one-note lot file for a NotaFiscalPropria invoiced as Suframa. The one-argument method
 * checks the note's Suframa flag and asks the user for a target directory, starting from the
 * stored path. It saves the choice back to the properties, calls the three-argument method, and
 * turns each failure into an error dialog. The three-argument method builds the XML text by
 * concatenation and writes it to a .SIN file.
 */
package mentor.utilities.suframa;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.util.properties.MentorProperties;

import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class SuframaUtillities {

    private Logger logger = Logger.getLogger(this.getClass());

    public void gerarXmlSuframa(NotaFiscalPropria vo, String dir, boolean openDir) throws FileNotFoundException, IOException, ContatoOpenToolsException {
        StringBuffer st = new StringBuffer();
        // The lot number is the note number after refina and completaZeros with length 9; the file
        // name below uses the unprocessed note number instead.
        String nr = ClearUtil.refina(vo.getNumeroNota().toString());
        nr = ToolString.completaZeros(nr, 9, true);

        st.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        st.append("<lote nro='" + nr + "'");
        st.append(" versao_sw='6.0' dtEmissao='" + DateUtil.dateToStr(vo.getDataEmissaoNota()));
        st.append("' xmlns='http://www.portal.fucapi.br' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.portal.fucapi.br http://alvaraes.suframa.gov.br:7778/PMNRecEViewController/jsp/importardados/NFe.xsd'>");
        st.append("<cnpjDestinatario>" + ClearUtil.refina(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj()) + "</cnpjDestinatario>");

        // The redespacho transporter wins when present; otherwise the CNPJ comes from the person
        // of the transporter in the note's transport data.
        if (vo.getTransportadorRedespacho() != null) {
            st.append("<cnpjTransp>" + ClearUtil.refina(vo.getTransportadorRedespacho().getComplemento().getCnpj()) + "</cnpjTransp>");
        } else {
            st.append("<cnpjTransp>" + ClearUtil.refina(vo.getDadosTransNfPropria().getTransportador().getPessoa().getComplemento().getCnpj()) + "</cnpjTransp>");
        }

        st.append("<inscSufDestinatario>" + ClearUtil.refina(vo.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getSuframa()) + "</inscSufDestinatario>");
        st.append("<ufDestino>" + vo.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla() + "</ufDestino>");
        st.append("<ufOrigem>" + vo.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla() + "</ufOrigem>");
        st.append("<qtdeNF>1</qtdeNF>");
        st.append("<notasFiscais>");
        st.append("<notaFiscal chaveAcesso='" + vo.getChaveNFE() + "' txZero='false'/>");
        st.append("</notasFiscais>");
        st.append("</lote>");

        // Example: serie 1, note 123 and dir /tmp give /tmp/nota_1_123.SIN, because the name
        // starts with a slash; an existing file of that name is overwritten.
        String fileName = "/nota_" + vo.getSerie() + "_" + vo.getNumeroNota() + ".SIN";
        FileOutputStream out = new FileOutputStream(dir + fileName);
        // The finally block closes the stream even when write or flush fails.
        try {
            out.write(st.toString().getBytes());
            out.flush();
        } finally {
            out.close();
        }
        // The directory is opened only after the file is complete, so a failure here leaves the
        // written file in place.
        if (openDir) {
            ContatoOpenToolsUtilities.openFile(dir);
        }

    }

    public void gerarXmlSuframa(NotaFiscalPropria vo) {
        // Checking null first keeps the comparison with 1 from unboxing a null value.
        if (vo.getFaturadoSuframa() != null && vo.getFaturadoSuframa() == 1) {
            MentorProperties mentorProperties = MentorProperties.getInstance();

            String dir = mentorProperties.getPathXMLSuframa();
            File selectedDir = ContatoFileChooserUtilities.getDirectoryToSave(dir);

            if (selectedDir != null) {
                // The chosen directory is stored before writing, so it is remembered even if
                // generation fails.
                mentorProperties.SetPathXMLSuframa(selectedDir.getAbsolutePath());

                try {
                    gerarXmlSuframa(vo, selectedDir.getAbsolutePath(), true);
                } catch (FileNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo.");
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo. Erro ao acessar o diretório/arquivo.");
                } catch (ContatoOpenToolsException ex) {
                	logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao abrir o diretório do arquivo. Abra manualmente.");
                }
            }
        } else {
            DialogsHelper.showInfo("A nota " + vo.getNumeroNota() + " não foi faturada como Suframa!");
        }
    }

}
