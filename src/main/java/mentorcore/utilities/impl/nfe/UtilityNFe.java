package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

    private static final SecureRandom RANDOM = new SecureRandom();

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

    /**
     * Writes the procEventoNFe of the note's cancellation event to the directory as
     * chave-cancNFe.xml.
     */
    public File recordToFileCancelamento(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
        if (nf.getEvtNFeCancelamento() == null) {
            throw new ExceptionFileManipulation("Nota sem evento de cancelamento.");
        }
        String xml = toXMLStringEvento(nf.getEvtNFeCancelamento().getIdentificador());
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(diretorio + File.separator + nf.getChaveNFE() + "-cancNFe.xml", xml);
    }

    /**
     * Writes the procEventoNFe of the event to the directory as chave-identificador-procEventoNFe.xml,
     * so each event of the same note gets its own file.
     */
    public File recordToFileEventoNFe(EventoNFe evento, String diretorio) throws ExceptionFileManipulation {
        String xml = toXMLStringEvento(evento.getIdentificador());
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(diretorio + File.separator + evento.getNotaFiscalPropria().getChaveNFE() + "-"
                + evento.getIdentificador() + "-procEventoNFe.xml", xml);
    }

    /**
     * The procEventoNFe of a stored event: the event sent followed by the authority's retEvento.
     */
    private String toXMLStringEvento(Long idEvento) throws ExceptionFileManipulation {
        ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        XMLEventoNFe xml = (XMLEventoNFe) service.get(idEvento);
        if (xml == null || xml.getConteudoEnviado() == null || xml.getConteudoRecebido() == null) {
            throw new ExceptionFileManipulation("Evento sem arquivo xml.");
        }
        try {
            Element proc = new Element("procEventoNFe", Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe"));
            proc.setAttribute("versao", "1.00");
            proc.addContent(ToolJdom.getDocument(xml.getConteudoEnviado()).detachRootElement());
            proc.addContent(ToolJdom.getDocument(xml.getConteudoRecebido()).detachRootElement());
            return new XMLOutputter().outputString(proc);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }

    /**
     * The RPS as an ABRASF "Rps" element: its identification, date, service values and
     * description, the provider (the company) and the taker.
     */
    public String toXMLStringNFSe(Rps rps) throws ExceptionFileManipulation {
        try {
            Namespace ns = Namespace.getNamespace("http://www.abrasf.org.br/nfse.xsd");
            Element inf = new Element("InfRps", ns);
            Element id = new Element("IdentificacaoRps", ns);
            addText(id, "Numero", rps.getNumero(), ns);
            addText(id, "Serie", rps.getSerie(), ns);
            addText(id, "Tipo", rps.getTipoRps() != null ? rps.getTipoRps().getCodigo() : null, ns);
            inf.addContent(id);
            addText(inf, "DataEmissao", rps.getDataEmissao() != null ? new SimpleDateFormat("yyyy-MM-dd").format(rps.getDataEmissao()) : null, ns);
            addText(inf, "NumeroNfse", rps.getNumeroNFse(), ns);
            Element servico = new Element("Servico", ns);
            Element valores = new Element("Valores", ns);
            addText(valores, "ValorServicos", rps.getValorServico(), ns);
            addText(valores, "ValorDeducoes", rps.getValorDeducoes(), ns);
            addText(valores, "ValorIss", rps.getValorIss(), ns);
            addText(valores, "ValorIssRetido", rps.getValorIssRetido(), ns);
            addText(valores, "ValorLiquidoNfse", rps.getValorLiquidoNfse(), ns);
            servico.addContent(valores);
            addText(servico, "Discriminacao", rps.getDiscriminacao(), ns);
            inf.addContent(servico);
            inf.addContent(pessoa("Prestador", rps.getEmpresa() != null ? rps.getEmpresa().getPessoa() : null, ns));
            inf.addContent(pessoa("Tomador", rps.getUnidadeTomPrestRPS() != null && rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null
                    ? rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null, ns));
            Element root = new Element("Rps", ns);
            root.addContent(inf);
            return new XMLOutputter().outputString(root);
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionFileManipulation("Erro ao exportar o arquivo." + ex.getMessage());
        }
    }

    /**
     * Writes the RPS XML to the directory as RPS-numero-serie.xml.
     */
    public File recordToFileNFSe(Rps rps, String diretorio) throws ExceptionFileManipulation {
        String xml = toXMLStringNFSe(rps);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(diretorio + File.separator + "RPS-" + rps.getNumero() + "-" + rps.getSerie() + ".xml", xml);
    }

    private Element pessoa(String nome, Pessoa pessoa, Namespace ns) {
        Element e = new Element(nome, ns);
        if (pessoa != null) {
            addText(e, "CpfCnpj", pessoa.getComplemento() != null ? somenteDigitos(pessoa.getComplemento().getCnpj()) : null, ns);
            addText(e, "RazaoSocial", pessoa.getNome(), ns);
        }
        return e;
    }

    private void addText(Element parent, String nome, Object valor, Namespace ns) {
        if (valor != null) {
            parent.addContent(new Element(nome, ns).setText(valor.toString()));
        }
    }

    /**
     * The numeric code (cNF) of the access key: eight digits drawn at random, never all equal
     * nor 12345678 nor 87654321, which the layout refuses; up to 3.10 (nine-digit key number
     * layouts before 2.00 read the same eight digits).
     */
    public Integer getCodAcesso(VersaoNFe versao) {
        while (true) {
            int c = RANDOM.nextInt(100000000);
            String s = String.format("%08d", c);
            if (!s.matches("(\\d)\\1{7}") && !"12345678".equals(s) && !"87654321".equals(s)) {
                return c;
            }
        }
    }

    /**
     * The 36-digit auxiliary key of the FS-DA (Manual de Contingência): issuer's state code,
     * emission form, issuer's CNPJ (or CPF, left-padded to 14), the note's total in cents (14),
     * whether own ICMS is charged (1) or not (2), whether ICMS ST is charged (1) or not (2), the
     * day of issue, and the modulo 11 check digit.
     */
    public String getChaveAcessoAuxFS(NotaFiscalPropria nf) {
        String cUF = nf.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String tpEmis = "5";
        if (nf.getPeriodoEmissaoNFe() != null && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe() != null
                && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() != null) {
            tpEmis = String.valueOf(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo());
        }
        String doc = somenteDigitos(nf.getEmpresa().getPessoa().getComplemento().getCnpj());
        double total = 0.0;
        double icms = 0.0;
        double icmsSt = 0.0;
        if (nf.getValoresNfPropria() != null) {
            total = valor(nf.getValoresNfPropria().getValorTotal());
            icms = valor(nf.getValoresNfPropria().getValorIcms());
            icmsSt = valor(nf.getValoresNfPropria().getValorIcmsSt());
        }
        Date data = nf.getDataEmissaoNota() != null ? nf.getDataEmissaoNota() : new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        String base = String.format("%2s", cUF).replace(' ', '0').substring(0, 2) + tpEmis.substring(0, 1)
                + String.format("%14s", doc).replace(' ', '0')
                + String.format("%014d", Math.round(total * 100))
                + (icms > 0 ? "1" : "2") + (icmsSt > 0 ? "1" : "2")
                + String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
        return base + digitoModulo11(base);
    }

    public static int digitoModulo11(String base) {
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static String somenteDigitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}
