/*
 * Stand-in for the tax authorities' web services (the SEFAZ services for NF-e, CT-e and MDF-e),
 * which this machine cannot reach and no registry serves; written from the callers of the maker's
 * libraries. No host is contacted.
 */
package util;

import configuracaocertificado.ConfiguracaoCertificadoSecurity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.XMLConstants;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a signed request as the authority does (well formed, signature valid, the fields the
 * document requires filled, the access key sound) and answers with the authority's codes: a
 * document authorised with a protocol number, or rejected with the reason. What it authorises,
 * and the events registered on it, it keeps for the life of the process, for the batch, situation
 * and event requests that follow. One instance stands for each kind of document.
 */
public class SefazStandIn {

    /**
     * For CT-e and MDF-e only these few fields are required, and no party's CNPJ or CPF is checked
     * because their partes is empty; the authorities validate each document against its full
     * schema and check those numbers.
     */
    public static final SefazStandIn CTE = new SefazStandIn("http://www.portalfiscal.inf.br/cte", "o CT-e", "CTe", "infCte", "chCTe",
            new String[]{"retEnviCte", "retConsReciCTe", "retConsSitCTe", "protCTe", "eventoCTe", "retEventoCTe", "procEventoCTe", "retInutCTe", "retConsStatServCte"},
            new String[][]{{"ide/nCT", "número do CT-e não informado"}, {"ide/dhEmi", "data de emissão não informada"},
                {"emit/CNPJ", "CNPJ do emitente não informado"}, {"rem/CNPJ|rem/CPF", "CNPJ ou CPF do remetente não informado"},
                {"dest/CNPJ|dest/CPF", "CNPJ ou CPF do destinatário não informado"}, {"vPrest/vTPrest", "valor da prestação não informado"}}, new String[0][]);
    public static final SefazStandIn MDFE = new SefazStandIn("http://www.portalfiscal.inf.br/mdfe", "o MDF-e", "MDFe", "infMDFe", "chMDFe",
            new String[]{"retEnviMDFe", "retConsReciMDFe", "retConsSitMDFe", "protMDFe", "eventoMDFe", "retEventoMDFe", "procEventoMDFe", null, "retConsStatServMDFe"},
            new String[][]{{"ide/nMDF", "número do MDF-e não informado"}, {"ide/dhEmi", "data de emissão não informada"},
                {"ide/UFIni", "UF de início não informada"}, {"ide/UFFim", "UF de fim não informada"},
                {"emit/CNPJ", "CNPJ do emitente não informado"}, {"tot/qCarga", "peso da carga não informado"}}, new String[0][]);
    public static final SefazStandIn NFE = new SefazStandIn("http://www.portalfiscal.inf.br/nfe", "a NF-e", "NFe", "infNFe", "chNFe",
            new String[]{"retEnviNFe", "retConsReciNFe", "retConsSitNFe", "protNFe", "evento", "retEvento", "procEventoNFe", "retInutNFe", "retConsStatServ"},
            new String[][]{{"ide/nNF", "número da NF-e não informado"}, {"ide/dhEmi", "data de emissão não informada"},
                {"emit/CNPJ|emit/CPF", "CNPJ ou CPF do emitente não informado"}, {"dest/CNPJ|dest/CPF|dest/idEstrangeiro", "CNPJ ou CPF do destinatário não informado"},
                {"det", "NF-e sem itens"}, {"total/ICMSTot/vNF", "valor total da NF-e não informado"}},
            new String[][]{{"emit", "207", "CNPJ do emitente inválido", "407", "CPF do emitente inválido"},
                {"dest", "208", "CNPJ do destinatário inválido", "237", "CPF do destinatário inválido"}});

    private static final String DSIG = XMLSignature.XMLNS;
    private static final String VER_APLIC = "STANDIN";
    /**
     * One NSU counter serves all three instances and every party, while in the national
     * distribution each party's NSU runs in its own sequence.
     */
    private static final AtomicLong NSU = new AtomicLong();
    private static final AtomicLong SEQUENCIA = new AtomicLong(System.currentTimeMillis() % 10000000000L);

    static {
        // Base64 in the signature without line breaks, as the authorities read it.
        System.setProperty("com.sun.org.apache.xml.internal.security.ignoreLineBreaks", "true");
    }

    private final String ns;
    private final String sigla;
    private final String artigo;
    private final String doc;
    private final String inf;
    private final String chave;
    private final String retEnvi;
    private final String retConsReci;
    private final String retConsSit;
    private final String prot;
    private final String evento;
    private final String retEvento;
    private final String procEvento;
    private final String retInut;
    private final String retStatus;
    private final String[][] obrigatorios;
    private final String[][] partes;
    /**
     * Documents are kept by access key alone, whatever their tpAmb, so production and homologation
     * share one store; the authorities keep their two environments apart.
     */
    private final Map<String, Registro> registros = new HashMap<>();
    private final Map<String, List<String>> recibos = new HashMap<>();
    private final Map<String, String> cadastro = new HashMap<>();

    private static class Registro {

        String nProt;
        String protocolo;
        String situacao = "100";
        List<String> eventos = new ArrayList<>();
        Set<String> registrados = new HashSet<>();
        String documento;
        String emitente;
        String destinatario;
        String resumo;
        String versao;
        long nsu;
    }

    /**
     * The name is given with its article ("o CT-e", "a NF-e"), which the authority's messages
     * agree with.
     */
    private SefazStandIn(String ns, String nome, String doc, String inf, String chave, String[] raizes, String[][] obrigatorios, String[][] partes) {
        this.ns = ns;
        this.artigo = nome.substring(0, 1);
        this.sigla = nome.substring(2);
        this.doc = doc;
        this.inf = inf;
        this.chave = chave;
        this.retEnvi = raizes[0];
        this.retConsReci = raizes[1];
        this.retConsSit = raizes[2];
        this.prot = raizes[3];
        this.evento = raizes[4];
        this.retEvento = raizes[5];
        this.procEvento = raizes[6];
        this.retInut = raizes[7];
        this.retStatus = raizes[8];
        this.obrigatorios = obrigatorios;
        this.partes = partes;
    }

    /**
     * Signs, with the configured certificate, every element of that name that carries an Id: an
     * enveloped signature (RSA-SHA1, inclusive canonicalization) placed after the element, as the
     * authorities' layouts ask.
     */
    public static String assinar(String xml, String elemento) throws GeneralSecurityException, SAXException, IOException {
        ConfiguracaoCertificadoSecurity c = ConfiguracaoCertificadoSecurity.getConfiguracaoCertificado();
        if (c == null) {
            throw new GeneralSecurityException("Certificado digital não configurado.");
        }
        Document d = ler(xml);
        XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
        KeyInfoFactory kif = fac.getKeyInfoFactory();
        KeyInfo ki = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(c.getCertificado()))));
        NodeList l = d.getElementsByTagNameNS("*", elemento);
        for (int i = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            if (!e.hasAttribute("Id")) {
                continue;
            }
            e.setIdAttribute("Id", true);
            List<Transform> t = new ArrayList<>();
            t.add(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
            t.add(fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));
            Reference r = fac.newReference("#" + e.getAttribute("Id"), fac.newDigestMethod(DigestMethod.SHA1, null), t, null, null);
            SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(r));
            DOMSignContext dsc = new DOMSignContext(c.getChavePrivada(), e.getParentNode());
            dsc.setNextSibling(e.getNextSibling());
            try {
                fac.newXMLSignature(si, ki).sign(dsc);
            } catch (javax.xml.crypto.MarshalException | javax.xml.crypto.dsig.XMLSignatureException ex) {
                throw new GeneralSecurityException(ex.getMessage(), ex);
            }
        }
        return escrever(d);
    }

    /**
     * Parses the text namespace-aware, refusing document type declarations; fails when it is not
     * well formed.
     */
    public static Document ler(String xml) throws SAXException, IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (ParserConfigurationException ex) {
            throw new SAXException(ex);
        }
    }

    public static String escrever(Node n) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, n instanceof Document ? "no" : "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(n), new StreamResult(w));
            return w.toString();
        } catch (TransformerException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The digest of the signature whose reference is that element's Id, or null when there is no
     * signature; fails when the signature does not match what it signs.
     */
    public static String verificarAssinatura(Element assinado) throws GeneralSecurityException {
        String uri = "#" + assinado.getAttribute("Id");
        NodeList l = assinado.getOwnerDocument().getElementsByTagNameNS(DSIG, "Signature");
        for (int i = 0; i < l.getLength(); i++) {
            Element s = (Element) l.item(i);
            Element ref = (Element) s.getElementsByTagNameNS(DSIG, "Reference").item(0);
            if (ref == null || !uri.equals(ref.getAttribute("URI"))) {
                continue;
            }
            assinado.setIdAttribute("Id", true);
            try {
                DOMValidateContext vc = new DOMValidateContext(new ChaveDoCertificado(), s);
                vc.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
                XMLSignature sig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(vc);
                if (!sig.validate(vc)) {
                    throw new GeneralSecurityException("Assinatura difere do calculado");
                }
            } catch (javax.xml.crypto.MarshalException | javax.xml.crypto.dsig.XMLSignatureException ex) {
                throw new GeneralSecurityException(ex.getMessage(), ex);
            }
            return texto(ref, "DigestValue");
        }
        return null;
    }

    private static class ChaveDoCertificado extends KeySelector {

        @Override
        public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context) throws KeySelectorException {
            if (keyInfo != null) {
                for (Object o : keyInfo.getContent()) {
                    if (o instanceof X509Data) {
                        for (Object c : ((X509Data) o).getContent()) {
                            if (c instanceof X509Certificate) {
                                // The key is the public key of whatever certificate the signature
                                // carries, and its chain, validity and owner are not checked; the
                                // authorities reject a certificate outside ICP-Brasil, an expired
                                // one, or one whose CNPJ base differs from the issuer's.
                                final Key k = ((X509Certificate) c).getPublicKey();
                                return new KeySelectorResult() {
                                    public Key getKey() {
                                        return k;
                                    }
                                };
                            }
                        }
                    }
                }
            }
            throw new KeySelectorException("Certificado da assinatura não informado.");
        }
    }

    /**
     * The text of the first descendant of that local name, trimmed, or null.
     */
    public static String texto(Element e, String nome) {
        NodeList l = e.getElementsByTagNameNS("*", nome);
        if (l.getLength() == 0) {
            return null;
        }
        String t = l.item(0).getTextContent().trim();
        return t.isEmpty() ? null : t;
    }

    /**
     * The text at a path of child names below the element ("ide/nCT"), or null when any step is
     * missing or the text is blank.
     */
    public static String caminho(Element e, String caminho) {
        Element atual = e;
        for (String passo : caminho.split("/")) {
            atual = filho(atual, passo);
            if (atual == null) {
                return null;
            }
        }
        String t = atual.getTextContent().trim();
        return t.isEmpty() ? null : t;
    }

    public static Element filho(Element e, String nome) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && nome.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    public static String el(String nome, String valor) {
        if (valor == null) {
            return "";
        }
        return "<" + nome + ">" + valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + nome + ">";
    }

    public static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
    }

    /**
     * A new number of 15 digits: a leading digit, the UF code, the year and a sequence.
     */
    public static String numero(String inicio, String cUF) {
        String uf = cUF == null || cUF.length() < 2 ? "00" : cUF.substring(0, 2);
        return inicio + uf + new SimpleDateFormat("yy").format(new Date()) + String.format("%010d", SEQUENCIA.incrementAndGet() % 10000000000L);
    }

    /**
     * True when the access key has 44 digits and its last one is the modulo 11 check digit of
     * the others.
     */
    public static boolean chaveValida(String chave) {
        if (chave == null || !chave.matches("\\d{44}")) {
            return false;
        }
        int soma = 0;
        int peso = 2;
        for (int i = 42; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return (dv >= 10 ? 0 : dv) == chave.charAt(43) - '0';
    }

    private String raiz(String nome, String versao, String corpo) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + nome + " xmlns=\"" + ns + "\" versao=\"" + (versao == null ? "" : versao) + "\">" + corpo + "</" + nome + ">";
    }

    private Element lerPedido(String xml) {
        try {
            return ler(xml).getDocumentElement();
        } catch (SAXException | IOException ex) {
            return null;
        }
    }

    private String malFormado(String nome) {
        return raiz(nome, "", el("verAplic", VER_APLIC) + el("cStat", "243") + el("xMotivo", "Rejeição: XML Mal Formado"));
    }

    /**
     * A batch of documents: each is checked and, when sound, authorised. With indSinc 1 the
     * protocols come in the reply (104); otherwise the reply carries the receipt the batch is
     * queried by (103).
     */
    public synchronized String recepcaoLote(String xml, int cUF) {
        Element lote = lerPedido(xml);
        if (lote == null) {
            return malFormado(retEnvi);
        }
        String versao = lote.getAttribute("versao");
        List<Element> docs = new ArrayList<>();
        for (Node n = lote.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && doc.equals(n.getLocalName())) {
                docs.add((Element) n);
            }
        }
        String tpAmb = docs.isEmpty() ? null : caminho(filho(docs.get(0), inf), "ide/tpAmb");
        String cab = el("tpAmb", tpAmb) + el("verAplic", VER_APLIC);
        if (docs.isEmpty()) {
            return raiz(retEnvi, versao, cab + el("cStat", "225") + el("xMotivo", "Rejeição: Falha no Schema XML do lote: nenhum" + (artigo.equals("a") ? "a " : " ") + sigla + " no lote") + el("cUF", String.valueOf(cUF)));
        }
        StringBuilder protocolos = new StringBuilder();
        List<String> lista = new ArrayList<>();
        for (Element d : docs) {
            String p = autorizar(d, versao);
            lista.add(p);
            protocolos.append(p);
        }
        // Here indSinc 1 is honoured for a batch of any size, while the NF-e service allows
        // synchronous processing only for a batch of one NF-e.
        if ("1".equals(caminho(lote, "indSinc"))) {
            return raiz(retEnvi, versao, cab + el("cStat", "104") + el("xMotivo", "Lote processado") + el("cUF", String.valueOf(cUF)) + el("dhRecbto", agora()) + protocolos);
        }
        // Each document of an asynchronous batch is already checked and authorised before the
        // receipt is given, so consultaRecibo never answers that the batch is still in processing
        // (105), as the authorities can.
        String nRec = numero("1", String.valueOf(cUF));
        recibos.put(nRec, lista);
        return raiz(retEnvi, versao, cab + el("cStat", "103") + el("xMotivo", "Lote recebido com sucesso") + el("cUF", String.valueOf(cUF))
                + "<infRec>" + el("nRec", nRec) + el("dhRecbto", agora()) + el("tMed", "1") + "</infRec>");
    }

    private String autorizar(Element d, String versao) {
        Element i = filho(d, inf);
        String id = i == null ? "" : i.getAttribute("Id");
        String ch = id.length() > doc.length() ? id.substring(doc.length()) : id;
        String tpAmb = i == null ? null : caminho(i, "ide/tpAmb");
        String cStat;
        String motivo;
        String digVal = null;
        String nProt = null;
        if (i == null || !ch.matches("\\d{44}")) {
            cStat = "225";
            motivo = "Rejeição: Falha no Schema XML d" + artigo + " " + sigla + ": Id inválido";
        } else if (!chaveValida(ch)) {
            cStat = "236";
            motivo = "Rejeição: Chave de Acesso com dígito verificador inválido";
        } else {
            String falta = null;
            for (String[] o : obrigatorios) {
                boolean tem = false;
                for (String alt : o[0].split("\\|")) {
                    tem |= caminho(i, alt) != null;
                }
                if (!tem) {
                    falta = o[1];
                    break;
                }
            }
            try {
                digVal = verificarAssinatura(i);
                if (digVal == null) {
                    cStat = "225";
                    motivo = "Rejeição: Falha no Schema XML d" + artigo + " " + sigla + ": assinatura não informada";
                } else if (falta != null) {
                    cStat = "225";
                    motivo = "Rejeição: Falha no Schema XML d" + artigo + " " + sigla + ": " + falta;
                } else if (parteInvalida(i) != null) {
                    cStat = parteInvalida(i)[0];
                    motivo = parteInvalida(i)[1];
                } else if (registros.containsKey(ch)) {
                    cStat = "204";
                    motivo = "Rejeição: Duplicidade de " + sigla + " [nProt:" + registros.get(ch).nProt + "]";
                } else {
                    cStat = "100";
                    motivo = "Autorizado o uso d" + artigo + " " + sigla;
                    nProt = numero("1", ch);
                }
            } catch (GeneralSecurityException ex) {
                cStat = "297";
                motivo = "Rejeição: Assinatura difere do calculado";
            }
        }
        String p = "<" + prot + " versao=\"" + versao + "\"><infProt" + (nProt == null ? "" : " Id=\"" + doc + nProt + "\"") + ">" + el("tpAmb", tpAmb) + el("verAplic", VER_APLIC)
                + el(chave, ch) + el("dhRecbto", agora()) + el("nProt", nProt) + el("digVal", digVal) + el("cStat", cStat) + el("xMotivo", motivo) + "</infProt></" + prot + ">";
        if (nProt != null) {
            cadastrar(filho(i, "emit"), "enderEmit");
            cadastrar(filho(i, "dest"), "enderDest");
            Registro r = new Registro();
            r.nProt = nProt;
            r.protocolo = p;
            r.documento = escrever(d);
            r.versao = i.getAttribute("versao");
            r.emitente = documento(filho(i, "emit"));
            r.destinatario = documento(filho(i, "dest"));
            r.nsu = NSU.incrementAndGet();
            r.resumo = el("chNFe", ch) + el("CNPJ", caminho(i, "emit/CNPJ")) + el("CPF", caminho(i, "emit/CPF")) + el("xNome", caminho(i, "emit/xNome"))
                    + el("IE", caminho(i, "emit/IE")) + el("dhEmi", caminho(i, "ide/dhEmi")) + el("tpNF", caminho(i, "ide/tpNF"))
                    + el("vNF", caminho(i, "total/ICMSTot/vNF")) + el("digVal", digVal) + el("dhRecbto", agora()) + el("nProt", nProt);
            registros.put(ch, r);
        }
        return p;
    }

    /**
     * The code and reason of the first party (issuer, recipient) whose CNPJ or CPF is out of the
     * layout's form (14 or 11 digits: a schema failure) or fails its check digits, or null.
     */
    private String[] parteInvalida(Element i) {
        for (String[] p : partes) {
            Element parte = filho(i, p[0]);
            for (int k = 0; parte != null && k < 2; k++) {
                Element e = filho(parte, k == 0 ? "CNPJ" : "CPF");
                String nome = k == 0 ? "CNPJ" : "CPF";
                if (e == null) {
                    continue;
                }
                String d = e.getTextContent().trim();
                if (!d.matches(k == 0 ? "\\d{14}" : "\\d{11}")) {
                    return new String[]{"225", "Rejeição: Falha no Schema XML d" + artigo + " " + sigla + ": " + nome + " de " + p[0] + " fora do formato"};
                }
                if (!digitosValidos(d)) {
                    return new String[]{p[1 + 2 * k], "Rejeição: " + p[2 + 2 * k]};
                }
            }
        }
        return null;
    }

    /**
     * The two check digits of a CNPJ or CPF (modulo 11, weights from 2 upwards from the right,
     * up to 9 for a CNPJ and without limit for a CPF); a number of one repeated digit is invalid.
     */
    public static boolean digitosValidos(String d) {
        if (d.matches("(\\d)\\1*")) {
            return false;
        }
        for (int n = d.length() - 2; n < d.length(); n++) {
            int soma = 0;
            int peso = 2;
            for (int k = n - 1; k >= 0; k--) {
                soma += (d.charAt(k) - '0') * peso;
                peso = d.length() == 14 && peso == 9 ? 2 : peso + 1;
            }
            int dv = soma % 11 < 2 ? 0 : 11 - soma % 11;
            if (dv != d.charAt(n) - '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps a party of an authorised document as a taxpayer of the register the authority is
     * queried about.
     */
    private void cadastrar(Element parte, String endereco) {
        String documento = parte == null ? null : caminho(parte, "CNPJ") != null ? caminho(parte, "CNPJ") : caminho(parte, "CPF");
        if (documento == null) {
            return;
        }
        Element end = filho(parte, endereco);
        StringBuilder s = new StringBuilder("<infCad>").append(el("IE", caminho(parte, "IE"))).append(el(documento.length() == 14 ? "CNPJ" : "CPF", documento))
                .append(el("UF", end == null ? null : caminho(end, "UF"))).append(el("cSit", "1")).append(el("xNome", caminho(parte, "xNome")))
                .append(el("xFant", caminho(parte, "xFant"))).append(el("IEAtual", caminho(parte, "IE")));
        if (end != null) {
            s.append("<ender>");
            for (String campo : new String[]{"xLgr", "nro", "xCpl", "xBairro", "cMun", "xMun", "CEP"}) {
                s.append(el(campo, caminho(end, campo)));
            }
            s.append("</ender>");
        }
        cadastro.put(documento, s.append("</infCad>").toString());
    }

    /**
     * A taxpayer of the register by CNPJ, CPF or state registration (111), or 259 when the
     * register does not hold it; the register holds the parties of the documents authorised.
     */
    public synchronized String consultaCadastro(String xml) {
        Element c = lerPedido(xml);
        Element i = c == null ? null : filho(c, "infCons");
        if (i == null) {
            return malFormado("retConsCad");
        }
        String documento = caminho(i, "CNPJ") != null ? caminho(i, "CNPJ") : caminho(i, "CPF");
        String cad = documento == null ? null : cadastro.get(documento);
        String ie = caminho(i, "IE");
        for (String v : cadastro.values()) {
            if (cad == null && ie != null && v.contains("<IE>" + ie + "</IE>")) {
                cad = v;
            }
        }
        return raiz("retConsCad", c.getAttribute("versao"), "<infCons>" + el("verAplic", VER_APLIC) + el("cStat", cad == null ? "259" : "111")
                + el("xMotivo", cad == null ? "Rejeição: CNPJ da consulta não cadastrado como contribuinte na UF" : "Consulta cadastro com uma ocorrência")
                + el("UF", caminho(i, "UF")) + el("IE", ie) + el("CNPJ", caminho(i, "CNPJ")) + el("CPF", caminho(i, "CPF")) + el("dhCons", agora())
                + (cad == null ? "" : cad) + "</infCons>");
    }

    /**
     * The result of a batch by its receipt: the protocols of its documents (104), or 106 when the
     * receipt is unknown.
     */
    public synchronized String consultaRecibo(String xml) {
        Element c = lerPedido(xml);
        if (c == null) {
            return malFormado(retConsReci);
        }
        String nRec = caminho(c, "nRec");
        List<String> l = nRec == null ? null : recibos.get(nRec);
        String cab = el("tpAmb", caminho(c, "tpAmb")) + el("verAplic", VER_APLIC) + el("nRec", nRec);
        if (l == null) {
            return raiz(retConsReci, c.getAttribute("versao"), cab + el("cStat", "106") + el("xMotivo", "Rejeição: Lote não localizado"));
        }
        return raiz(retConsReci, c.getAttribute("versao"), cab + el("cStat", "104") + el("xMotivo", "Lote processado") + String.join("", l));
    }

    /**
     * The situation of a document by its access key, with its protocol and the events registered
     * on it; 217 when the authority does not hold it.
     */
    public synchronized String consultaSituacao(String xml) {
        Element c = lerPedido(xml);
        if (c == null) {
            return malFormado(retConsSit);
        }
        String ch = caminho(c, chave);
        Registro r = ch == null ? null : registros.get(ch);
        String cab = el("tpAmb", caminho(c, "tpAmb")) + el("verAplic", VER_APLIC);
        if (r == null) {
            return raiz(retConsSit, c.getAttribute("versao"), cab + el("cStat", "217") + el("xMotivo", "Rejeição: " + sigla + " não consta na base de dados da SEFAZ") + el("cUF", ch == null ? null : ch.substring(0, 2)));
        }
        String motivo = "101".equals(r.situacao) ? "Cancelamento de " + sigla + " homologado" : "132".equals(r.situacao) ? "Encerramento de " + sigla + " homologado" : "Autorizado o uso d" + artigo + " " + sigla;
        return raiz(retConsSit, c.getAttribute("versao"), cab + el("cStat", r.situacao) + el("xMotivo", motivo) + el("cUF", ch.substring(0, 2)) + r.protocolo + String.join("", r.eventos));
    }

    /**
     * Registers the events of the request on the documents they name: a cancellation (110111)
     * must quote the authorisation protocol, an NF-e's correction letter (110110) carry a text of 15
     * characters at least, a closing (110112) closes the document, each event is registered once
     * under its sequence number, the other events need an authorised document that is not
     * cancelled, but an EPEC (110140), issued while the document cannot reach the authority, is
     * registered without a link to it (136).
     * Events a recipient registers (2xxxxx) are on documents of others and are accepted as they
     * come. A request with several events is answered in a retEnvEvento wrapper.
     */
    public synchronized String evento(String xml) {
        Element pedido = lerPedido(xml);
        if (pedido == null) {
            return malFormado(retEvento);
        }
        NodeList l = pedido.getElementsByTagNameNS("*", "infEvento");
        String versao = pedido.getAttribute("versao");
        StringBuilder respostas = new StringBuilder();
        boolean lote = "envEvento".equals(pedido.getLocalName());
        for (int k = 0; k < l.getLength(); k++) {
            respostas.append(registrarEvento((Element) l.item(k), versao, lote ? "" : " xmlns=\"" + ns + "\""));
        }
        if (!lote) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + respostas;
        }
        return raiz("retEnvEvento", versao, el("idLote", caminho(pedido, "idLote")) + el("tpAmb", l.getLength() == 0 ? null : caminho((Element) l.item(0), "tpAmb"))
                + el("verAplic", VER_APLIC) + el("cOrgao", l.getLength() == 0 ? null : caminho((Element) l.item(0), "cOrgao")) + el("cStat", l.getLength() == 0 ? "225" : "128")
                + el("xMotivo", l.getLength() == 0 ? "Rejeição: Falha no Schema XML do lote de eventos" : "Lote de Evento Processado") + respostas);
    }

    private String registrarEvento(Element i, String versao, String xmlns) {
        String ch = caminho(i, chave);
        String tp = caminho(i, "tpEvento");
        String seq = caminho(i, "nSeqEvento");
        Registro r = ch == null ? null : registros.get(ch);
        String cStat = "135";
        String motivo = "Evento registrado e vinculado a " + sigla;
        String falta = i.getAttribute("Id").isEmpty() ? "Id do evento não informado" : tp == null ? "tipo do evento não informado" : seq == null ? "sequência do evento não informada" : null;
        try {
            if (falta == null && verificarAssinatura(i) == null) {
                falta = "assinatura não informada";
            }
        } catch (GeneralSecurityException ex) {
            cStat = "297";
            motivo = "Rejeição: Assinatura difere do calculado";
        }
        String chaveEvento = tp + "-" + seq;
        if (!"297".equals(cStat)) {
            if (falta != null) {
                cStat = "225";
                motivo = "Rejeição: Falha no Schema XML do evento: " + falta;
            } else if (tp.startsWith("2")) {
                cStat = "135";
            } else if (r == null && "110140".equals(tp)) {
                cStat = "136";
                motivo = "Evento registrado, mas não vinculado a " + sigla;
            } else if (r == null) {
                cStat = "217";
                motivo = "Rejeição: " + sigla + " não consta na base de dados da SEFAZ";
            } else if ("101".equals(r.situacao)) {
                cStat = "218";
                motivo = "Rejeição: " + sigla + " já está cancelad" + artigo + " na base de dados da SEFAZ";
            } else if (r.registrados.contains(chaveEvento)) {
                cStat = "573";
                motivo = "Rejeição: Duplicidade de Evento";
            } else if ("110111".equals(tp) && !r.nProt.equals(texto(i, "nProt"))) {
                cStat = "222";
                motivo = "Rejeição: Protocolo de Autorização de Uso difere do cadastrado";
            } else if ("110111".equals(tp) && (texto(i, "xJust") == null || texto(i, "xJust").length() < 15)) {
                cStat = "225";
                motivo = "Rejeição: Falha no Schema XML do evento: justificativa com menos de 15 caracteres";
            } else if ("110110".equals(tp) && this == NFE && (texto(i, "xCorrecao") == null || texto(i, "xCorrecao").length() < 15)) {
                cStat = "225";
                motivo = "Rejeição: Falha no Schema XML do evento: correção com menos de 15 caracteres";
            } else if ("110112".equals(tp) && "132".equals(r.situacao)) {
                cStat = "631";
                motivo = "Rejeição: " + sigla + " já encerrad" + artigo;
            }
        }
        String nProt = "135".equals(cStat) || "136".equals(cStat) ? numero("1", ch) : null;
        String ret = "<" + retEvento + xmlns + " versao=\"" + versao + "\"><infEvento" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">" + el("tpAmb", caminho(i, "tpAmb"))
                + el("verAplic", VER_APLIC) + el("cOrgao", caminho(i, "cOrgao")) + el("cStat", cStat) + el("xMotivo", motivo) + el(chave, ch) + el("tpEvento", tp)
                + el("xEvento", texto(i, "descEvento")) + el("nSeqEvento", seq) + el("dhRegEvento", agora()) + el("nProt", nProt) + "</infEvento></" + retEvento + ">";
        if (nProt != null && r != null) {
            if ("110111".equals(tp)) {
                r.situacao = "101";
            } else if ("110112".equals(tp)) {
                r.situacao = "132";
            }
            r.registrados.add(chaveEvento);
            r.eventos.add("<" + procEvento + " versao=\"" + versao + "\">" + escrever(i.getParentNode()) + ret.replace(xmlns, "") + "</" + procEvento + ">");
        }
        return ret;
    }

    /**
     * Voids a range of numbers never used (102), once the request is signed and justified.
     */
    public synchronized String inutilizacao(String xml) {
        Element pedido = lerPedido(xml);
        if (pedido == null) {
            return malFormado(retInut);
        }
        Element i = filho(pedido, "infInut");
        // The range is not compared with numbers already authorised or voided, and it is not kept,
        // so the same range can be voided twice; the authorities refuse a range that holds a used
        // number or one already voided.
        String cStat = "102";
        String motivo = "Inutilização de número homologado";
        try {
            if (i == null || verificarAssinatura(i) == null) {
                cStat = "225";
                motivo = "Rejeição: Falha no Schema XML: assinatura não informada";
            } else if (texto(i, "xJust") == null || texto(i, "xJust").length() < 15) {
                cStat = "225";
                motivo = "Rejeição: Falha no Schema XML: justificativa com menos de 15 caracteres";
            }
        } catch (GeneralSecurityException ex) {
            cStat = "297";
            motivo = "Rejeição: Assinatura difere do calculado";
        }
        StringBuilder dados = new StringBuilder();
        if (i != null) {
            for (Node n = i.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && !"tpAmb".equals(n.getLocalName()) && !"xServ".equals(n.getLocalName()) && !"xJust".equals(n.getLocalName())) {
                    dados.append(el(n.getLocalName(), n.getTextContent().trim()));
                }
            }
        }
        String nProt = "102".equals(cStat) ? numero("1", i == null ? null : caminho(i, "cUF")) : null;
        return raiz(retInut, pedido.getAttribute("versao"), "<infInut" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">" + el("tpAmb", i == null ? null : caminho(i, "tpAmb"))
                + el("verAplic", VER_APLIC) + el("cStat", cStat) + el("xMotivo", motivo) + dados + el("dhRecbto", agora()) + el("nProt", nProt) + "</infInut>");
    }

    private static String documento(Element parte) {
        return parte == null ? null : caminho(parte, "CNPJ") != null ? caminho(parte, "CNPJ") : caminho(parte, "CPF");
    }

    /**
     * The national distribution (distDFeInt 1.01) of a document by its access key (consChNFe) to
     * a party of it, the issuer or the recipient: the whole document with its protocol
     * (procNFe) once the recipient has acknowledged (210210) or confirmed (210200) it, its
     * summary (resNFe) before; 640 to anyone else, 653 when it is cancelled, 137 when the
     * authority does not hold it. By NSU (distNSU), the documents addressed to the party after
     * its last NSU, at most 50 in the NSU's order (137 when there is none).
     */
    public synchronized String distribuicao(String xml) {
        Element c = lerPedido(xml);
        if (c == null) {
            return malFormado("retDistDFeInt");
        }
        String versao = c.getAttribute("versao");
        String interessado = caminho(c, "CNPJ") != null ? caminho(c, "CNPJ") : caminho(c, "CPF");
        String ch = caminho(c, "consChNFe/chNFe");
        Registro r = ch == null ? null : registros.get(ch);
        String cab = el("tpAmb", caminho(c, "tpAmb")) + el("verAplic", VER_APLIC);
        // Only documents whose recipient is the party are distributed by NSU, never events or
        // event summaries (resEvento, procEventoNFe), which the national environment also delivers
        // by NSU.
        if (interessado != null && ch == null && caminho(c, "distNSU/ultNSU") != null) {
            long ult = Long.parseLong(caminho(c, "distNSU/ultNSU"));
            List<Registro> novos = new ArrayList<>();
            for (Registro d : registros.values()) {
                if (interessado.equals(d.destinatario) && d.nsu > ult) {
                    novos.add(d);
                }
            }
            novos.sort((a, b) -> Long.compare(a.nsu, b.nsu));
            StringBuilder lote = new StringBuilder();
            for (Registro d : novos.subList(0, Math.min(50, novos.size()))) {
                lote.append(docZip(d, interessado));
                ult = d.nsu;
            }
            return raiz("retDistDFeInt", versao, cab + el("cStat", novos.isEmpty() ? "137" : "138")
                    + el("xMotivo", novos.isEmpty() ? "Nenhum documento localizado para o destinatário" : "Documento localizado") + el("dhResp", agora())
                    + el("ultNSU", String.format("%015d", ult)) + el("maxNSU", String.format("%015d", NSU.get()))
                    + (novos.isEmpty() ? "" : "<loteDistDFeInt>" + lote + "</loteDistDFeInt>"));
        }
        String cStat;
        String motivo;
        String docs = "";
        if (interessado == null) {
            cStat = "225";
            motivo = "Rejeição: Falha no Schema XML: CNPJ ou CPF do interessado não informado";
        } else if (r == null) {
            cStat = "137";
            motivo = "Nenhum documento localizado para o destinatário";
        } else if (!interessado.equals(r.emitente) && !interessado.equals(r.destinatario)) {
            cStat = "640";
            motivo = "Rejeição: CNPJ/CPF do interessado não possui permissão para consultar DF-e";
        } else if ("101".equals(r.situacao)) {
            cStat = "653";
            motivo = "Rejeição: NF-e cancelada, arquivo indisponível para download";
        } else {
            cStat = "138";
            motivo = "Documento localizado";
            docs = "<loteDistDFeInt>" + docZip(r, interessado) + "</loteDistDFeInt>";
        }
        String nsu = String.format("%015d", NSU.get());
        return raiz("retDistDFeInt", versao, cab + el("cStat", cStat) + el("xMotivo", motivo) + el("dhResp", agora())
                + el("ultNSU", r == null || !"138".equals(cStat) ? nsu : String.format("%015d", r.nsu)) + el("maxNSU", nsu) + docs);
    }

    /**
     * The whole document with its protocol (procNFe) to its issuer or once the recipient has
     * acknowledged (210210) or confirmed (210200) it, its summary (resNFe) before.
     */
    private String docZip(Registro r, String interessado) {
        boolean inteiro = interessado.equals(r.emitente);
        for (String e : r.registrados) {
            inteiro |= e.startsWith("210200-") || e.startsWith("210210-");
        }
        String conteudo = inteiro
                ? "<nfeProc xmlns=\"" + ns + "\" versao=\"" + r.versao + "\">" + r.documento + r.protocolo + "</nfeProc>"
                : "<resNFe xmlns=\"" + ns + "\" versao=\"1.01\">" + r.resumo + el("cSitNFe", "1") + "</resNFe>";
        return "<docZip NSU=\"" + String.format("%015d", r.nsu) + "\" schema=\"" + (inteiro ? "procNFe_v4.00.xsd" : "resNFe_v1.01.xsd") + "\">"
                + java.util.Base64.getEncoder().encodeToString(gzip(conteudo)) + "</docZip>";
    }

    private static byte[] gzip(String s) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.GZIPOutputStream z = new java.util.zip.GZIPOutputStream(out)) {
                z.write(s.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The service is in operation (107).
     */
    public String statusServico(String xml, int cUF) {
        // The answer here is always 107; the authorities answer 108 or 109 while the service is
        // stopped.
        Element c = lerPedido(xml);
        if (c == null) {
            return malFormado(retStatus);
        }
        return raiz(retStatus, c.getAttribute("versao"), el("tpAmb", caminho(c, "tpAmb")) + el("verAplic", VER_APLIC) + el("cStat", "107") + el("xMotivo", "Serviço em Operação")
                + el("cUF", String.valueOf(cUF)) + el("dhRecbto", agora()) + el("tMed", "1"));
    }
}
