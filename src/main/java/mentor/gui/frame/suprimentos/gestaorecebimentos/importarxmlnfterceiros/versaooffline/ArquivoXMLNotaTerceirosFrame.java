/*
 * Provides the first step of the offline third-party NF-e import wizard. The user picks an XML
 * file. When the step is closed with action 1, the file is parsed with JDOM and its key fields are
 * copied into a ConsultaNFeDestNFe record. The whole document is stored in an XMLNfeTerceiros
 * record, and both saved records go into the result map under "consulta" and "xml". The selected
 * File is the shared state: the chooser sets it, isValidNext refuses to advance while it is null,
 * and closePanel reads it to parse the document and to remember its folder.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

import javax.swing.filechooser.FileFilter;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.util.properties.MentorProperties;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ArquivoXMLNotaTerceirosFrame extends javax.swing.JPanel implements WizardInterface {

    @SuppressWarnings("static-access")
    private static Logger logger = Logger.getLogger(ArquivoXMLNotaTerceirosFrame.class);
    /**
     * Holds the selected XML file. It is null until the chooser returns a file, and it is
     * reassigned on every chooser call.
     */
    private File file;

    public ArquivoXMLNotaTerceirosFrame() {
        initComponents();
        // Read-only, so the path shown can only come from the chooser.
        txtArquivo.setReadOnly();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        add(contatoPanel5, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Arquivo:");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 25));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);

        add(contatoPanel6, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnPesquisarArquivoActionPerformed

    /**
     * Showing the step goes straight to the file chooser, so the user does not have to press
     * Pesquisar first; the incoming parameters are ignored.
     */
    public void showPanel(HashMap parameters, int action) {
        btnPesquisarArquivoActionPerformed();
    }

    /**
     * Only action 1 triggers parsing and saving; any other action returns an empty map. If parsing
     * or saving fails, putDados shows an error and the map comes back without the "xml" and
     * "consulta" entries.
     */
    public HashMap closePanel(int action) {
        HashMap result = new HashMap();
        if (action == 1) {
            putDados(result);
            if (file != null) {
                // Stores the folder of the chosen file, not the file itself, as the last import
                // path.
                MentorProperties.getInstance().setLastPathNFeImport(file.getParentFile().getAbsolutePath());
            }
        }
        return result;
    }

    public boolean isValidNext() {
        if(file == null) {
            DialogsHelper.showError("Selecione um arquivo XML.");
            return false;
        }
        return true;
    }

    /**
     * Always false, so the wizard cannot go back from this step.
     */
    public boolean isValidPrior() {
        return false;
    }

    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "";
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnPesquisarArquivo;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTextField txtArquivo;
    // End of variables declaration//GEN-END:variables

    private FileFilter getFilter() {
        return new FileFilter() {
            public boolean accept(File f) {
                // Directories are accepted so the user can navigate. A file passes when its
                // lower-cased name ends in "xml", so "Nota.XML" is accepted.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xml");
            }

            public String getDescription() {
                return "Arquivos XML - NF-e";
            }
        };
    }

    /**
     * Each required element is reached by chained getChild calls in the NF-e namespace. A missing
     * element therefore yields a NullPointerException, which lands in the Throwable branch with
     * the invalid-format message. The result map is filled only after both saves succeed.
     */
    private void putDados(HashMap result) {
        File arquivo = file;
        try {
            Namespace ns = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder saxBuilder = new SAXBuilder();
            // bloqueia DTD e entidades externas no XML lido
            saxBuilder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = null;
            doc = saxBuilder.build(arquivo);
            // Fields of the note come from infNFe inside NFe, while the protocol data later comes
            // from infProt inside protNFe, both children of the root.
            Element inf = doc.getRootElement().getChild("NFe", ns).getChild("infNFe", ns);
            String ide = inf.getChild("ide", ns).getChild("nNF", ns).getText();
            String valor = inf.getChild("total", ns).getChild("ICMSTot", ns).getChild("vNF", ns).getText();
            // Integer.parseInt throws NumberFormatException for a non-numeric nNF, which is caught
            // by the Throwable branch.
            Integer numNota = Integer.parseInt(ide);
            String tpNF = inf.getChild("ide", ns).getChild("tpNF", ns).getText();
            String dataEmissao;
            // When dEmi is absent, dhEmi is used instead and cut to its first ten characters, the
            // date part of an ISO date-time.
            if(inf.getChild("ide", ns).getChild("dEmi", ns) != null) {
                dataEmissao = inf.getChild("ide", ns).getChild("dEmi", ns).getText();
            } else {
                dataEmissao = inf.getChild("ide", ns).getChild("dhEmi", ns).getText();
                dataEmissao = dataEmissao.substring(0, 10);
            }
            // Skips the three-character prefix of the Id attribute and keeps the next 44
            // characters as the access key. An Id shorter than 47 characters throws
            // StringIndexOutOfBoundsException.
            String chave = inf.getAttributeValue("Id").substring(3, 47);
            String cnpjCpf = "";
            String inscEst = "";
            // The issuer is identified by CNPJ when present, otherwise by CPF. IE is optional and
            // stays an empty string when absent.
            if (inf.getChild("emit", ns).getChild("CNPJ", ns) != null) {
                cnpjCpf = inf.getChild("emit", ns).getChild("CNPJ", ns).getText();
            } else {
                cnpjCpf = inf.getChild("emit", ns).getChild("CPF", ns).getText();
            }
            if (inf.getChild("emit", ns).getChild("IE", ns) != null) {
                inscEst = inf.getChild("emit", ns).getChild("IE", ns).getText();
            }
            String nome = inf.getChild("emit", ns).getChild("xNome", ns).getText();
            String nsu = doc.getRootElement().getChild("protNFe", ns).getChild("infProt", ns).getChild("nProt", ns).getText();
            String digVal = doc.getRootElement().getChild("protNFe", ns).getChild("infProt", ns).getChild("digVal", ns).getText();
            String dataAut = doc.getRootElement().getChild("protNFe", ns).getChild("infProt", ns).getChild("dhRecbto", ns).getText();
            // Removes every "T", so a value shaped like dateTtime becomes the date immediately
            // followed by the time.
            dataAut = dataAut.replaceAll("T", "");
            StringWriter writer = new StringWriter();
            XMLOutputter xout = new XMLOutputter();
            // Serialises only the root element, and this string becomes the stored XML content.
            xout.output(doc.getRootElement(), writer);
            // Reuses the record already stored for this key when one is found, so importing the
            // same file again overwrites its fields instead of creating a second record.
            ConsultaNFeDestNFe consulta = UtilNotaFiscalTerceiros.findConsultaNFe(chave);
            if(consulta == null) {
                consulta = new ConsultaNFeDestNFe();
            }
            consulta.setCNPJCpf(cnpjCpf);
            consulta.setChNFe(chave);
            consulta.setDataEmissao(dataEmissao);
            consulta.setInscEst(inscEst);
            consulta.setNomeEmitente(nome);
            consulta.setNrNota(numNota.toString());
            consulta.setNsuDocFiscal(nsu);
            consulta.setDigVal(digVal);
            consulta.setSituacaoNFe(getSituacaoDocumento());
            // tpNF and vNF are converted here; a non-numeric value throws NumberFormatException
            // into the Throwable branch.
            consulta.setTipoOperacao(new Short(tpNF));
            consulta.setValorNF(new Double(valor));
            // The consulta record is saved before the XML record, so a failure in the XML save
            // leaves the consulta already stored while the result map stays empty.
            consulta = (ConsultaNFeDestNFe) Service.simpleSave(DAOFactory.getInstance().getDAOConsultaNFeDestNFe(), consulta);
            ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            // Fetches the stored XML record for this key, or a new one, and then replaces its
            // content with the serialised document.
            XMLNfeTerceiros xmlNfe = service.getOrCreateXMLNFeTerceirosChave(chave);
            xmlNfe.setConteudoXML(writer.toString());
            xmlNfe = (XMLNfeTerceiros) service.saveOrUpdate(xmlNfe);
            result.put("xml", xmlNfe);
            result.put("consulta", consulta);
        } catch(JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        }catch(IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        }catch(Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo.");
        }
    }

    /**
     * Looks up the document situation with code "00" through the core service. On ExceptionService
     * it shows an error and returns null, and putDados then saves the consulta with that null
     * situation.
     */
    private SituacaoDocumento getSituacaoDocumento() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(request, "getSituacaoDocumento");
        } catch(ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    /**
     * Assigns whatever the chooser returns to file, so isValidNext always judges the latest call.
     * The text field is updated only for a non-null file.
     */
    private void btnPesquisarArquivoActionPerformed() {
        file = ContatoFileChooserUtilities.getFileToLoad(getFilter());
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }

}
