/*
 * Turns one billing lot holding exactly one electronic manifest into an MDF-e submission message
 * and either sends it to the state service or, in contingency, only keeps it. Both send paths go
 * through prepararLote, which builds the message (assigning and saving the manifest's access key
 * the first time), picks the service address from the per-state connection settings, has
 * ManifestoCteRecepcao sign and prepare the message, and then stores each signed MDFe element in
 * the manifest's XML record. The environment and layout version are fixed when the object is built
 * and shape every document it produces. Key generation and the check digit are static and can be
 * called without an instance.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCteManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ItemNfeManualManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.model.Rodo;
import manifestocteeletronico.model.TEndeEmi;
import manifestocteeletronico.model.TEnviMDFe;
import manifestocteeletronico.model.TMDFe;
import manifestocteeletronico.services.ManifestoCteRecepcao;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

/**
 * Builds the MDF-e (model 58) of each manifest of a lot from the manifest: the issuer (the
 * manifest's company), the loading and unloading states and town, the vehicles and driver of the
 * transport set, the CT-e and NF-e carried by unloading town, the cargo totals; gives each
 * manifest its access key, and sends the lot to the authority (normal emission) or keeps the
 * signed documents to be sent later (contingency).
 */
public class UtilSefazManifestoCteLote {

    private static final Logger logger = Logger.getLogger(UtilSefazManifestoCteLote.class);
    private static final String MODELO = "58";
    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/mdfe");
    /**
     * Compared with 2 to choose homologation addresses and written as tpAmb in each document.
     */
    private ManifestoCteConstTipoAmbiente tpAmb;
    /**
     * Written as the envelope, infMDFe and modal versions; a value starting with "1" also drops
     * the time-zone offset from dates.
     */
    private String versao;

    /**
     * The environment and layout version of the MDF-e options.
     */
    public UtilSefazManifestoCteLote() {
        // Both values are read from the shared billing options at construction, so later option
        // changes reach only new instances.
        this(ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente()),
                StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte().getCodigo());
    }

    /**
     * Package-level entry point that takes the environment and version directly instead of from
     * the shared options.
     */
    UtilSefazManifestoCteLote(ManifestoCteConstTipoAmbiente tpAmb, String versao) {
        this.tpAmb = tpAmb;
        this.versao = versao;
    }

    /**
     * Sends and then records the authority's answer (status, reason, receipt) on the lot and saves
     * it. Any exception, including a ManifestoCteException from building the document, goes to
     * trataExcecoesNFe, and null is returned if that handler returns.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoManifestoCteUF> confs, int codUF, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        try {
            ManifestoCteRecepcao.EncapsuledMessageRec e = prepararLote(confs, codUF, lote);
            new ManifestoCteRecepcao().recepcaoLote(e);
            // cStat is parsed as a short, so a non-numeric status ends in the catch below.
            lote.setStatusLote(Short.valueOf(e.getToReceive().getCStat()));
            lote.setMotivo(e.getToReceive().getXMotivo());
            // infRec is only checked when present; without it the lot keeps whatever receipt
            // number it had.
            if (e.getToReceive().getInfRec() != null) {
                lote.setNumeroReciboLote(e.getToReceive().getInfRec().getNRec());
            }
            // The saved instance replaces the local one so that the returned message carries the
            // persisted lot.
            lote = (LoteFaturamentoManifestoCte) Service.simpleSave(new CoreBaseDAO(LoteFaturamentoManifestoCte.class), lote);
            e.setAuxiliar(lote);
            e.setMsgProcessada("Resultado do Envio do Lote " + lote.getIdentificador() + ": Status: " + e.getToReceive().getCStat()
                    + " UF: " + e.getToReceive().getCUF() + " Tipo Ambiente(1- Producao, 2- Homologacao): " + e.getToReceive().getTpAmb()
                    + " Motivo: " + e.getToReceive().getXMotivo());
            return e;
        } catch (Exception ex) {
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * In contingency the signed documents are kept and the DAMDFE released; they go to the
     * authority later, when the lot is sent again in normal emission.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec enviaLoteFaturamentoContingencia(List<ConfConexaoManifestoCteUF> confs, int codUF, LoteFaturamentoManifestoCte lote) throws ManifestoCteException {
        try {
            // prepararLote has already stored the signed XML of the manifest, so only the release
            // flag and the saves remain.
            ManifestoCteRecepcao.EncapsuledMessageRec e = prepararLote(confs, codUF, lote);
            for (ManifestoCteEletronico m : lote.getManifestoCte()) {
                m.setLiberarDAMDFE((short) 1);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), m);
            }
            e.setAuxiliar(Service.simpleSave(new CoreBaseDAO(LoteFaturamentoManifestoCte.class), lote));
            e.setMsgProcessada("Lote " + lote.getIdentificador() + " emitido em contingência.");
            return e;
        } catch (Exception ex) {
            new AuxProcessaDados().trataExcecoesNFe(ex);
            return null;
        }
    }

    /**
     * Writes the lot's documents, unsigned, to the file.
     */
    void writeXMLLoteManifestoCteSemValidade(LoteFaturamentoManifestoCte lote, File f, String versao) throws ManifestoCteException, ExceptionService {
        try (PrintWriter p = new PrintWriter(f)) {
            // getEnviMDFe may assign and save an access key on the manifest even though the output
            // is only written to a file.
            p.append(MarshallerUtil.mashall(getEnviMDFe(lote)));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao converter os dados em mensagens XML.");
        }
    }

    private ManifestoCteRecepcao.EncapsuledMessageRec prepararLote(List<ConfConexaoManifestoCteUF> confs, int codUF, LoteFaturamentoManifestoCte lote) throws Exception {
        TEnviMDFe envio = getEnviMDFe(lote);
        // The address follows the emission type of the lot's period, not of the manifest.
        String url = getURL(confs, tpAmb, lote.getPeriodoEmissao().getTipoEmissaoManifestoCTe(), "recepcao");
        ManifestoCteRecepcao.EncapsuledMessageRec e = new ManifestoCteRecepcao().prepareMessage(envio, url, codUF);
        // Must run after prepareMessage: the sent XML is where the signed documents are taken
        // from.
        guardarXML(lote, e.getXmlSend());
        return e;
    }

    private TEnviMDFe getEnviMDFe(LoteFaturamentoManifestoCte lote) throws ManifestoCteException, ExceptionService {
        // An empty or missing list and a list of two or more are both rejected, so the loop below
        // runs exactly once.
        if (lote.getManifestoCte() == null || lote.getManifestoCte().isEmpty()) {
            throw new ManifestoCteException("O lote " + lote.getIdentificador() + " não possui manifestos.");
        }
        if (lote.getManifestoCte().size() > 1) {
            throw new ManifestoCteException("O lote " + lote.getIdentificador() + " possui mais de um manifesto. Envie cada manifesto em um lote.");
        }
        TEnviMDFe t = new TEnviMDFe();
        t.setVersao(versao);
        t.setIdLote(String.valueOf(lote.getIdentificador()));
        for (ManifestoCteEletronico m : lote.getManifestoCte()) {
            // The key is generated only once and saved at once; since it holds a random code,
            // generating it again would give a different key and guardarXML could no longer match
            // the signed document to its manifest.
            if (m.getChaveManifesto() == null) {
                m.setChaveManifesto(gerarChave(m, lote.getPeriodoEmissao().getTipoEmissaoManifestoCTe()));
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), m);
            }
            // The lot's message carries one document, as the authority's layout asks.
            t.setMDFe(getMdfe(m, tpAmb));
        }
        return t;
    }

    /**
     * Keeps the signed document of each manifest, as sent, in its XML record.
     */
    private void guardarXML(LoteFaturamentoManifestoCte lote, String xml) throws Exception {
        SAXBuilder builder = new SAXBuilder();
        // The parser refuses any DOCTYPE in the message.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = builder.build(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // The children are copied because detach removes each element from the live list being
        // walked, which would otherwise break the iteration.
        for (Element el : new ArrayList<>(doc.getRootElement().getChildren("MDFe", NS))) {
            // Id is "MDFe" followed by the 44-digit key, so cutting the first 4 characters leaves
            // the key to match against the manifest.
            String chave = el.getChild("infMDFe", NS).getAttributeValue("Id").substring(4);
            for (ManifestoCteEletronico m : lote.getManifestoCte()) {
                if (chave.equals(m.getChaveManifesto())) {
                    StringWriter s = new StringWriter();
                    new XMLOutputter().output(el.detach(), s);
                    // The record is found or created for the manifest, and its content is replaced
                    // with the signed document.
                    XMLManifestoCte x = ManifestoCteUtilities.findCreateXMLManifestoCte(m);
                    x.setIdManifestoCte(m.getIdentificador());
                    x.setConteudoXML(s.toString());
                    ManifestoCteUtilities.saveOrUpdateXMLManifesto(x);
                }
            }
        }
    }

    /**
     * The MDF-e of the manifest, unsigned.
     */
    public TMDFe getMdfe(ManifestoCteEletronico m, ManifestoCteConstTipoAmbiente tpAmb) throws ManifestoCteException {
        // Company and both states are required before anything is built.
        if (m.getEmpresa() == null || m.getUfCarregamento() == null || m.getUfDescarregamento() == null) {
            throw new ManifestoCteException("Informe a empresa e as UF de carregamento e descarregamento do manifesto " + m.getNumero() + ".");
        }
        // With no emission period the type is null, and both the key and tpEmis then use "1".
        TipoEmissaoManifestoCte tipo = m.getPeriodoemissaoManifestoCte() != null ? m.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe() : null;
        // A manifest without a key gets one made for this document only; it is not set on the
        // manifest, so each call yields a new random code.
        String chave = m.getChaveManifesto() != null ? m.getChaveManifesto() : gerarChave(m, tipo);
        TMDFe.InfMDFe inf = new TMDFe.InfMDFe();
        inf.setVersao(versao);
        inf.setId("MDFe" + chave);
        inf.setIde(getIde(m, chave, tpAmb, tipo));
        inf.setEmit(getEmit(m.getEmpresa().getPessoa()));
        TMDFe.InfMDFe.InfModal modal = new TMDFe.InfMDFe.InfModal();
        modal.setVersaoModal(versao);
        modal.setRodo(getRodo(m.getConjuntoTransportador()));
        inf.setInfModal(modal);
        // The document list must be built before the totals, which count CT-e and NF-e from it.
        inf.setInfDoc(getInfDoc(m));
        inf.setTot(getTot(m, inf.getInfDoc()));
        // infAdic is added only for a non-blank observation.
        if (m.getObservacao() != null && !m.getObservacao().trim().isEmpty()) {
            TMDFe.InfMDFe.InfAdic adic = new TMDFe.InfMDFe.InfAdic();
            adic.setInfCpl(refinaXML(m.getObservacao()));
            inf.setInfAdic(adic);
        }
        TMDFe t = new TMDFe();
        t.setInfMDFe(inf);
        return t;
    }

    private TMDFe.InfMDFe.Ide getIde(ManifestoCteEletronico m, String chave, ManifestoCteConstTipoAmbiente tpAmb, TipoEmissaoManifestoCte tipo) {
        TMDFe.InfMDFe.Ide i = new TMDFe.InfMDFe.Ide();
        // cUF, cMDF and cDV are cut from the key: digits 0-1 are the state, 35-42 the random code
        // and 43 the check digit (2+4+14+2+3+9+1 = 35 digits precede the code).
        i.setCUF(chave.substring(0, 2));
        i.setTpAmb(tpAmb.shortValue().toString());
        i.setTpEmit("2");
        i.setMod(MODELO);
        // The series here is unpadded, while the key pads it to 3 digits; a null series is "0" in
        // both.
        i.setSerie(m.getSerie() != null ? m.getSerie() : "0");
        i.setNMDF(m.getNumero().toString());
        i.setCMDF(chave.substring(35, 43));
        i.setCDV(chave.substring(43));
        // The road modal matches the Rodo data built in infModal.
        i.setModal("1");
        // getDataEmissao may set the manifest's date to now, which is also the date the key's year
        // and month come from.
        i.setDhEmi(formatarData(getDataEmissao(m)));
        i.setTpEmis(tipo != null ? tipo.getCodigo().toString() : "1");
        i.setProcEmi("0");
        i.setVerProc(LocalProperties.getInstance().getCodigoVersao() + "-" + LocalProperties.getInstance().getSubCodigoVersao());
        i.setUFIni(m.getUfCarregamento().getSigla());
        i.setUFFim(m.getUfDescarregamento().getSigla());
        // Only one loading town is sent; without one on the manifest it is the company's own town.
        Cidade carrega = m.getCidadeCarregamento() != null ? m.getCidadeCarregamento() : m.getEmpresa().getPessoa().getEndereco().getCidade();
        TMDFe.InfMDFe.Ide.InfMunCarrega c = new TMDFe.InfMDFe.Ide.InfMunCarrega();
        c.setCMunCarrega(codigoMunicipio(carrega));
        c.setXMunCarrega(refinaXML(carrega.getDescricao()));
        i.getInfMunCarrega().add(c);
        return i;
    }

    private TMDFe.InfMDFe.Emit getEmit(Pessoa p) {
        TMDFe.InfMDFe.Emit e = new TMDFe.InfMDFe.Emit();
        // CPF and CNPJ share this field; after cleaning, more than 11 characters means a CNPJ (14
        // digits), otherwise it is sent as CPF, null included.
        String doc = refina(p.getComplemento().getCnpj());
        if (doc != null && doc.length() > 11) {
            e.setCNPJ(doc);
        } else {
            e.setCPF(doc);
        }
        e.setIE(refina(p.getComplemento().getInscEst()));
        e.setXNome(refinaXML(p.getNome()));
        if (p.getNomeFantasia() != null && !p.getNomeFantasia().trim().isEmpty()) {
            e.setXFant(refinaXML(p.getNomeFantasia()));
        }
        Endereco end = p.getEndereco();
        TEndeEmi t = new TEndeEmi();
        t.setXLgr(refinaXML(end.getLogradouro()));
        t.setNro(refinaXML(end.getNumero()));
        if (end.getComplemento() != null && !end.getComplemento().trim().isEmpty()) {
            t.setXCpl(refinaXML(end.getComplemento()));
        }
        t.setXBairro(refinaXML(end.getBairro()));
        // The town code joins the state's and the town's IBGE codes.
        t.setCMun(codigoMunicipio(end.getCidade()));
        t.setXMun(refinaXML(end.getCidade().getDescricao()));
        if (end.getCep() != null && !end.getCep().trim().isEmpty()) {
            t.setCEP(refina(end.getCep()));
        }
        t.setUF(end.getCidade().getUf().getSigla());
        e.setEnderEmit(t);
        return e;
    }

    /**
     * The tractor is the set's main plate, the others are its trailers; the set's driver drives.
     */
    private Rodo getRodo(ConjuntoTransportador conjunto) throws ManifestoCteException {
        if (conjunto == null || conjunto.getConjuntoTranspVeiculo() == null || conjunto.getConjuntoTranspVeiculo().isEmpty()) {
            throw new ManifestoCteException("Informe o conjunto transportador do manifesto.");
        }
        Rodo r = new Rodo();
        // RNTRC is sent only when the aggregated carrier has one.
        if (conjunto.getTransportadorAgregado() != null && conjunto.getTransportadorAgregado().getRntrc() != null) {
            Rodo.InfANTT antt = new Rodo.InfANTT();
            antt.setRNTRC(refina(conjunto.getTransportadorAgregado().getRntrc()));
            r.setInfANTT(antt);
        }
        for (ConjuntoTranspVeiculo cv : conjunto.getConjuntoTranspVeiculo()) {
            Veiculo v = cv.getVeiculo();
            // Only the first vehicle flagged 1 becomes the tractor; a second flagged vehicle, like
            // every unflagged one, becomes a trailer.
            if (cv.getPlacaPrincipal() != null && cv.getPlacaPrincipal() == 1 && r.getVeicTracao() == null) {
                Rodo.VeicTracao t = new Rodo.VeicTracao();
                t.setCInt(cv.getIdentificador().toString());
                t.setPlaca(refina(v.getPlaca()));
                // RENAVAM goes out as stored, without cleaning.
                t.setRENAVAM(v.getNumeroRenavan());
                // Tare and capacities become whole numbers, and null becomes "0".
                t.setTara(numero(v.getPeso()));
                t.setCapKG(numero(v.getCapPesoTransportada()));
                t.setCapM3(numero(v.getCapVolumetricaTransportada()));
                // The driver's CPF is read from the same document field used for companies.
                if (conjunto.getMotorista() != null) {
                    Rodo.VeicTracao.Condutor c = new Rodo.VeicTracao.Condutor();
                    c.setXNome(refinaXML(conjunto.getMotorista().getPessoa().getNome()));
                    c.setCPF(refina(conjunto.getMotorista().getPessoa().getComplemento().getCnpj()));
                    t.getCondutor().add(c);
                }
                t.setTpRod(v.getTipoRodadoVeiculo() != null ? v.getTipoRodadoVeiculo().getCodigo() : null);
                t.setTpCar(v.getTipoCarroceriaVeiculo() != null ? v.getTipoCarroceriaVeiculo().getCodigo() : null);
                t.setUF(v.getUfLicenciamento() != null ? v.getUfLicenciamento().getSigla() : null);
                r.setVeicTracao(t);
            } else {
                Rodo.VeicReboque t = new Rodo.VeicReboque();
                t.setCInt(cv.getIdentificador().toString());
                t.setPlaca(refina(v.getPlaca()));
                t.setRENAVAM(v.getNumeroRenavan());
                t.setTara(numero(v.getPeso()));
                t.setCapKG(numero(v.getCapPesoTransportada()));
                t.setCapM3(numero(v.getCapVolumetricaTransportada()));
                t.setTpCar(v.getTipoCarroceriaVeiculo() != null ? v.getTipoCarroceriaVeiculo().getCodigo() : null);
                t.setUF(v.getUfLicenciamento() != null ? v.getUfLicenciamento().getSigla() : null);
                r.getVeicReboque().add(t);
            }
        }
        // Trailers alone are not enough; a set with no flagged vehicle fails after the loop.
        if (r.getVeicTracao() == null) {
            throw new ManifestoCteException("O conjunto transportador do manifesto não possui placa principal.");
        }
        return r;
    }

    /**
     * The documents carried, grouped by the town where they are unloaded.
     */
    private TMDFe.InfMDFe.InfDoc getInfDoc(ManifestoCteEletronico m) throws ManifestoCteException {
        // Keyed by town id, with insertion order kept, so towns appear in the order first met:
        // linked CT-e, then manual CT-e, then manual NF-e.
        Map<Long, TMDFe.InfMDFe.InfDoc.InfMunDescarga> porCidade = new LinkedHashMap<>();
        if (m.getManifestoCteCte() != null) {
            for (ManifestoCteCte c : m.getManifestoCteCte()) {
                TMDFe.InfMDFe.InfDoc.InfMunDescarga d = getMunDescarga(porCidade, c.getCidadeDescarregamento());
                TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe cte = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
                // Keys of linked CT-e are used as stored; only the manual keys are cleaned.
                cte.setChCTe(c.getCte().getChaveCte());
                d.getInfCTe().add(cte);
            }
        }
        if (m.getItemCteManual() != null) {
            for (ItemCteManualManifestoCteEletronico c : m.getItemCteManual()) {
                TMDFe.InfMDFe.InfDoc.InfMunDescarga d = getMunDescarga(porCidade, c.getCidadeDescarregamento());
                TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe cte = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfCTe();
                cte.setChCTe(refina(c.getChaveCte()));
                d.getInfCTe().add(cte);
            }
        }
        if (m.getItemNfeManual() != null) {
            for (ItemNfeManualManifestoCteEletronico c : m.getItemNfeManual()) {
                TMDFe.InfMDFe.InfDoc.InfMunDescarga d = getMunDescarga(porCidade, c.getCidadeDescarregamento());
                TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe nfe = new TMDFe.InfMDFe.InfDoc.InfMunDescarga.InfNFe();
                nfe.setChNFe(refina(c.getChaveNfe()));
                d.getInfNFe().add(nfe);
            }
        }
        // A manifest needs at least one document of any of the three kinds.
        if (porCidade.isEmpty()) {
            throw new ManifestoCteException("O manifesto " + m.getNumero() + " não possui documentos.");
        }
        TMDFe.InfMDFe.InfDoc doc = new TMDFe.InfMDFe.InfDoc();
        doc.getInfMunDescarga().addAll(porCidade.values());
        return doc;
    }

    private TMDFe.InfMDFe.InfDoc.InfMunDescarga getMunDescarga(Map<Long, TMDFe.InfMDFe.InfDoc.InfMunDescarga> porCidade, Cidade cidade) throws ManifestoCteException {
        if (cidade == null) {
            throw new ManifestoCteException("Informe a cidade de descarregamento de cada documento do manifesto.");
        }
        // Documents of the same town share one group: two CT-e and one NF-e unloaded in the same
        // town give one InfMunDescarga with two InfCTe and one InfNFe.
        TMDFe.InfMDFe.InfDoc.InfMunDescarga d = porCidade.get(cidade.getIdentificador());
        if (d == null) {
            d = new TMDFe.InfMDFe.InfDoc.InfMunDescarga();
            d.setCMunDescarga(codigoMunicipio(cidade));
            d.setXMunDescarga(refinaXML(cidade.getDescricao()));
            porCidade.put(cidade.getIdentificador(), d);
        }
        return d;
    }

    /**
     * The cargo's value and weight in kilograms: the manifest's totals, or else the sum of its
     * documents (the CT-e's goods, the manual documents' values).
     */
    private TMDFe.InfMDFe.Tot getTot(ManifestoCteEletronico m, TMDFe.InfMDFe.InfDoc doc) {
        // The counts come from the built list, so they match exactly what is sent.
        int qCTe = 0;
        int qNFe = 0;
        for (TMDFe.InfMDFe.InfDoc.InfMunDescarga d : doc.getInfMunDescarga()) {
            qCTe += d.getInfCTe().size();
            qNFe += d.getInfNFe().size();
        }
        double valor = 0;
        double peso = 0;
        if (m.getManifestoCteCte() != null) {
            for (ManifestoCteCte c : m.getManifestoCteCte()) {
                // A CT-e without cargo information adds nothing to value or weight.
                if (c.getCte().getCteInfCarga() != null) {
                    valor += nz(c.getCte().getCteInfCarga().getValorTotalMercadorias());
                    peso += nz(c.getCte().getCteInfCarga().getQtdTotalMercadorias());
                }
            }
        }
        if (m.getItemCteManual() != null) {
            for (ItemCteManualManifestoCteEletronico c : m.getItemCteManual()) {
                valor += nz(c.getValorMercadoria());
                peso += nz(c.getPesoCarga());
            }
        }
        if (m.getItemNfeManual() != null) {
            for (ItemNfeManualManifestoCteEletronico c : m.getItemNfeManual()) {
                valor += nz(c.getValorMercadoria());
                peso += nz(c.getPesoCarga());
            }
        }
        // A total set on the manifest replaces the summed value outright, and the same holds for
        // the weight below.
        if (m.getValorTotalMercadoria() != null) {
            valor = m.getValorTotalMercadoria();
        }
        if (m.getPesoTotalCarga() != null) {
            peso = m.getPesoTotalCarga();
        }
        TMDFe.InfMDFe.Tot t = new TMDFe.InfMDFe.Tot();
        // The counts are left out when zero, so a manifest of NF-e only carries no qCTe.
        if (qCTe > 0) {
            t.setQCTe(String.valueOf(qCTe));
        }
        if (qNFe > 0) {
            t.setQNFe(String.valueOf(qNFe));
        }
        // Locale.US keeps a dot as decimal separator: 1234.5 becomes "1234.50" and a weight of
        // 80.25 becomes "80.2500".
        t.setVCarga(String.format(Locale.US, "%.2f", valor));
        t.setCUnid("01");
        t.setQCarga(String.format(Locale.US, "%.4f", peso));
        return t;
    }

    /**
     * The 44 digits of the access key: state, year and month of issue, issuer's CNPJ, model,
     * series, number, emission type, a random code and the modulo 11 check digit.
     */
    static String gerarChave(ManifestoCteEletronico m, TipoEmissaoManifestoCte tipo) throws ManifestoCteException {
        if (m.getNumero() == null) {
            throw new ManifestoCteException("Informe o número do manifesto.");
        }
        // The state comes from the company's address, not from the manifest's loading state.
        UnidadeFederativa uf = m.getEmpresa().getPessoa().getEndereco().getCidade().getUf();
        // The parts are zero-filled to 2+4+14+2+3+9+1+8 = 43 digits, and the check digit makes 44.
        String base = uf.getCodIbge()
                + new SimpleDateFormat("yyMM").format(getDataEmissao(m))
                + ToolString.completaZeros(refina(m.getEmpresa().getPessoa().getComplemento().getCnpj()), 14, true)
                + MODELO
                + ToolString.completaZeros(m.getSerie() != null ? m.getSerie() : "0", 3, true)
                + ToolString.completaZeros(m.getNumero().toString(), 9, true)
                + (tipo != null ? tipo.getCodigo().toString() : "1")
                + ToolString.completaZeros(String.valueOf(UtilSefazManifestoCte.getNrAleatorio()), 8, true);
        return base + digitoVerificador(base);
    }

    /**
     * Weights 2 to 9 are applied from the rightmost digit and restart at 2; for "123" the sum is
     * 3*2+2*3+1*4 = 16, 16 % 11 = 5 and the digit is 6. A result of 10 or 11 becomes 0, as when
     * the sum is a multiple of 11.
     */
    static int digitoVerificador(String base) {
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return dv >= 10 ? 0 : dv;
    }

    /**
     * The address of the service of the emission type: "recepcao", "retRecepcao", "consulta",
     * "evento" or "status", production or homologation as the environment.
     */
    static String getURL(List<ConfConexaoManifestoCteUF> confs, ManifestoCteConstTipoAmbiente tpAmb, TipoEmissaoManifestoCte tipo, String servico) throws ManifestoCteException {
        // Type 2 is homologation, as the sending message states; any other value uses production
        // addresses.
        boolean hom = tpAmb.shortValue() == 2;
        for (ConfConexaoManifestoCteUF c : confs) {
            // A setting matches when either type is null or the codes are equal; the first
            // matching setting in list order with a non-blank address wins, and a blank one moves
            // on to the next.
            if (tipo == null || c.getTipoManifestoEmissaoCTe() == null || c.getTipoManifestoEmissaoCTe().getCodigo().equals(tipo.getCodigo())) {
                String url;
                switch (servico) {
                    case "recepcao":
                        url = hom ? c.getUrlRecepcaoHom() : c.getUrlRecepcaoProd();
                        break;
                    case "retRecepcao":
                        url = hom ? c.getUrlRetRecepcaoHom() : c.getUrlRetRecepcaoProd();
                        break;
                    case "consulta":
                        url = hom ? c.getUrlConsultaHom() : c.getUrlConsultaProd();
                        break;
                    case "evento":
                        url = hom ? c.getUrlEventoHom() : c.getUrlEventoProd();
                        break;
                    // Any other service name, "status" included, gets the status address.
                    default:
                        url = hom ? c.getUrlStatusServHom() : c.getUrlStatusServProd();
                }
                if (url != null && !url.trim().isEmpty()) {
                    return url;
                }
            }
        }
        throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    private static Date getDataEmissao(ManifestoCteEletronico m) {
        // A missing date is set on the manifest itself, so the key and dhEmi of a later call use
        // the same date.
        if (m.getDataEmissao() == null) {
            m.setDataEmissao(new Date());
        }
        return m.getDataEmissao();
    }

    private String formatarData(Date data) {
        // Versions starting with "1" get local time without offset; others add the offset, such as
        // "-03:00".
        String formato = versao != null && versao.startsWith("1") ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ssXXX";
        return new SimpleDateFormat(formato).format(data);
    }

    private static String codigoMunicipio(Cidade c) {
        return c.getUf().getCodIbge() + c.getCodIbge();
    }

    private static String numero(Double valor) {
        // The value is formatted with no decimals and then cleaned.
        return valor == null ? "0" : refina(ContatoFormatUtil.formataNumero(valor, 0));
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    private static String refina(String s) {
        return ClearUtil.refina(s);
    }

    private static String refinaXML(String s) {
        return ToolString.clearSpecialCharacXML(s);
    }
}
