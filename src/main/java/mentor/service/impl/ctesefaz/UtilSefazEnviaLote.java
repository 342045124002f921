/*
 * Turns Cte entities and billing lots (LoteFaturamentoCTe) into CT-e XML, sends a lot to the
 * reception web service, and writes the results back to the database. getInfCte is the core
 * builder: it walks one Cte and its related entities and fills a TCTe.InfCte tree, calling one
 * private helper per XML group. getRecepcaoLote wraps every CTe of a lot into a TEnviCTe, and the
 * writeXML methods only serialize that tree. enviaLoteFaturamento runs the full send in a fixed
 * order: build, prepare the message, store each signed CTe, transmit, update the lot, CTes and
 * linked NF-e records, then summarize the reply. The tpAmb and versao fields, set once in the
 * constructor, are shared by every builder.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteLacres;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTRC;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EmissorDocAntCTe;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoColetaCTe;
import com.touchcomp.basementor.model.vo.EnderecoEntregaCTe;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contatocore.util.ContatoFormatUtil;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.model.Rodo;
import cteapplication2.model.TCTe;
import cteapplication2.model.TEndReEnt;
import cteapplication2.model.TEndeEmi;
import cteapplication2.model.TEndereco;
import cteapplication2.model.TEnviCTe;
import cteapplication2.model.TImp;
import cteapplication2.model.TRetEnviCte;
import cteapplication2.model.TUFSemEX;
import cteapplication2.model.TUf;
import cteapplication2.services.CteRecepcao;
import cteapplication2.xmlvalidacao.versao2.exceptions.ValidateException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.AuxProcessaDados;
import mentor.service.impl.cte.UtilCte;

import mentorcore.exceptions.ExceptionCadastro;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

import util.EncapsuledMessage;

/**
 * Package-private helper holding the environment and layout version for one sending session; it
 * keeps no other state, so one instance can build and send several lots with the same settings.
 */
class UtilSefazEnviaLote {

    /**
     * Shared by all instances; it records exceptions before they are rethrown as CteException with
     * a user-facing message.
     */
    private static Logger logger = Logger.getLogger(UtilSefazEnviaLote.class);
    /**
     * Environment for every document built here: it picks the homologation or production URL in
     * getURL, fills tpAmb in the ide group, and in homologation replaces party names with a fixed
     * notice.
     */
    private CteConstTipoAmbiente tpAmb;
    /**
     * Layout version written into the lot, into each infCte and into the road modal group.
     */
    private String versao;

    /**
     * Stores both settings unchanged; the builders read them later and never check them for null.
     */
    UtilSefazEnviaLote(CteConstTipoAmbiente tmAmb, String versao) {
        this.tpAmb = tmAmb;
        this.versao = versao;
    }

    /**
     * Builds the XML of a single CTe without schema validation and returns it as a string, using
     * the same getInfCte as the lot path. The versao argument is not read; the infCte version
     * comes from the field.
     */
    String writeXMLCteSemValidade(Cte c, String versao) throws CteException {

        // Each checked failure is logged and rethrown as a CteException with a message for its
        // type; an ExceptionCadastro from a builder keeps its own message, so registration errors
        // reach the user unchanged.
        try {
            TCTe ct = new TCTe();
            ct.setInfCte(getInfCte(c));
            String e = new CteRecepcao().gerarXMLSemValidade(ct);
            return e;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL Webservice inválida.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao converter os dados em mensagens XML.");
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar efetuar conexão com a sefaz.\n" + ex.getMessage());
        } catch (ValidateException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao validar o XML.\n" + ex.getMessage());
        } catch (ExceptionCadastro ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException(ex.getMessage());
        }
    }

    /**
     * Same build as the lot send, but the unvalidated XML is written to the given file instead of
     * being transmitted; the versao argument here does set the lot version.
     */
    void writeXMLLoteCteSemValidade(LoteFaturamentoCTe lote, File f, String versao) throws CteException {

        PrintWriter p = null;
        try {
            TEnviCTe t = getRecepcaoLote(lote, versao);
            String e = new CteRecepcao().gerarXMLSemValidade(t);
            // A new File made from the absolute path is opened, so a relative file is resolved
            // against the working directory at this point; a missing parent directory raises
            // FileNotFoundException, which is mapped to the file-write message.
            p = new PrintWriter(new File(f.getAbsolutePath()));
            p.append(e);
            p.flush();
            p.close();
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao gravar o arquivo.");
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL Webservice inválida.");
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao converter os dados em mensagens XML.");
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao verificar efetuar conexão com a sefaz.\n" + ex.getMessage());
        } catch (ValidateException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao validar o XML.\n" + ex.getMessage());
        } catch (ExceptionCadastro ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException(ex.getMessage());
        }
    }

    /**
     * Sends one lot and returns the processed reply; uf is passed to prepareMessage and the URL
     * comes from the configurations that match the period's emission type.
     */
    CteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoCTeUF> confConexaoCTeUf, int uf, LoteFaturamentoCTe l) throws CteException {
        try {
            // The order matters: the signed XML held by the prepared message is what
            // beforeSendLoteCTe stores per CTe, so it must run after prepareMessage and before
            // transmission, and afterSendLoteCTe needs the reply that recepcaoLote fills in.
            TEnviCTe t = getRecepcaoLote(l, versao);
            CteRecepcao.EncapsuledMessageRec e = new CteRecepcao().prepareMessage(t, getURL(confConexaoCTeUf, tpAmb, l.getPeriodoEmissaoCte().getTipoEmissaoCTe()), uf);
            beforeSendLoteCTe(l, e);
            new CteRecepcao().recepcaoLote(e);
            afterSendLoteCTe(l, e);
            return processarRetorno(l, e);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            new AuxProcessaDados().trataExcecoesCTe(ex);
        }
        // Reached only if trataExcecoesCTe returns without throwing; the caller then gets null
        // instead of a reply.
        return null;
    }

    <T extends EncapsuledMessage<TRetEnviCte>> T processarRetorno(LoteFaturamentoCTe l, T e) {
        // The lot is attached to the message so callers can find it from the reply; the summary
        // concatenates cStat, cUF, tpAmb and xMotivo from the received TRetEnviCte into one line.
        e.setAuxiliar(l);
        String st = "Resultado do Envio do Lote " + l.getIdentificador() + ": ";
        st += "Status: " + e.getToReceive().getCStat();
        st += "UF: " + e.getToReceive().getCUF();
        st += "Tipo Ambiente(1- Producao, 2- Homologacao): " + e.getToReceive().getTpAmb();
        st += "Motivo: " + e.getToReceive().getXMotivo();
        e.setMsgProcessada(st);
        // Blocks the calling thread for ten seconds (10000 ms) before returning; an interrupt is
        // only logged and the reply is still returned.
        try {
            Thread.sleep(10000);
        } catch (InterruptedException ex) {
            logger.error(ex.getMessage());
        }
        return e;
    }

    /**
     * Returns the reception URL of the first configuration whose emission type equals p; the list
     * order decides when several match.
     */
    String getURL(List<ConfConexaoCTeUF> confConexaoCTeUf, CteConstTipoAmbiente tmAmb, TipoEmissaoCTe p) throws CteException {
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (c.getTipoEmissaoCTe().equals(p)) {
                // An environment value of 2 selects the homologation URL; any other value selects
                // production.
                if (tmAmb.shortValue() == 2) {
                    return c.getUrlRecepcaoHom();
                } else {
                    return c.getUrlRecepcaoProd();
                }

            }
        }
        // Reached when the list is empty or no entry matches the emission type.
        throw new CteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Stores, for each CTe of the lot, its own signed CTe element taken out of the outgoing lot
     * XML, and saves its CTeInfo.
     */
    void beforeSendLoteCTe(LoteFaturamentoCTe lote, EncapsuledMessage<TRetEnviCte> tRet) throws CteException {
        Document doc = null;
        SAXBuilder builder = new SAXBuilder();
        // Turning on this Xerces feature makes the parser reject any document that carries a
        // DOCTYPE declaration.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        try {
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
            // The bytes come from getBytes() with the platform default charset, so the parse
            // relies on that charset matching the XML text.
            doc = builder.build(new ByteArrayInputStream(tRet.getXmlSend().getBytes()));
            Element e = doc.detachRootElement();
            List<Element> l = e.getChildren("CTe", n);
            // getChildren returns a live list; detaching an element inside the loop would change
            // that list while it is iterated, so the loop runs over a copy.
            List<Element> aux = new ArrayList<Element>(l);
            for (Element el : aux) {
                // Id attribute is "CTe" followed by the access key
                String chave = el.getChild("infCte", n).getAttributeValue("Id").substring(3);
                // Keys are compared ignoring case; a CTe element whose key matches no CTe in the
                // lot is left as is and stored nowhere.
                for (Object o : lote.getCtes()) {
                    Cte nf = (Cte) o;
                    if (chave.equalsIgnoreCase(nf.getChaveCte())) {
                        // Detaching makes the element a standalone root, so the outputter writes
                        // only this CTe and not the enclosing lot element.
                        el = el.detach();
                        XMLCTe x = UtilCte.findCreateXMLCTe(nf);
                        x.setIdCTe(nf.getIdentificador());
                        StringWriter s = new StringWriter();
                        XMLOutputter xout = new XMLOutputter();
                        xout.output(el, s);
                        x.setConteudoXML(s.toString());
                        UtilCte.saveOrUpdateXMLCTe(x);
                        // The saved CTeInfo returned by Service.simpleSave replaces the old
                        // reference, so later steps work on the persisted instance.
                        nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            throw new CteException("Erro ao atualizar os dados do CTe.", ex);
        }
    }

    /**
     * Post-send updates in order: lot status and receipt, each CTe's CTeInfo, then the linked NF-e
     * XML records; a failure in one step stops the later ones.
     */
    public void afterSendLoteCTe(final LoteFaturamentoCTe lote, final EncapsuledMessage<TRetEnviCte> tRet) throws CteException {
        try {
            // Only ExceptionService is converted to CteException; other runtime errors, such as a
            // non-numeric cStat, go straight up to the caller.
            atualizarLoteFaturamento(lote, tRet);
            atualizarConhecimentosEnviados(lote);
            atualizaXMLNFeCteFaturados(lote);
        } catch (ExceptionService ex) {
            throw new CteException("Erro ao salvar o Lote de Faturamento.", ex);
        }
    }

    /**
     * Copies the reply into the lot and persists it through the lot billing service operation
     * named "atualizarLoteCTe103"; it returns the service result.
     */
    private LoteFaturamentoCTe atualizarLoteFaturamento(final LoteFaturamentoCTe lote, EncapsuledMessage<TRetEnviCte> tRet) throws ExceptionService {
        // The receipt group may be missing from the reply, and then the lot keeps its previous
        // receipt number.
        if(tRet.getToReceive().getInfRec()!=null){
            lote.setNumeroReciboLote(tRet.getToReceive().getInfRec().getNRec());
        }
        
        lote.setMotivo(tRet.getToReceive().getXMotivo());
        // The status code text is parsed as a short, for example "103" gives 103; a non-numeric or
        // empty value throws NumberFormatException.
        lote.setStatusLote(Short.parseShort(tRet.getToReceive().getCStat()));
        // The lot is marked as sent (1) whatever status the reply carried.
        lote.setEnviadoReceita((short) 1);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", lote);
        // The lot is passed to the service under the request attribute name "lote".
        return (LoteFaturamentoCTe) ServiceFactory.getLoteFaturamentoService().execute(r, "atualizarLoteCTe103");
    }

    /**
     * Saves the CTeInfo of every CTe in the lot and puts the returned instance back on the CTe.
     */
    private void atualizarConhecimentosEnviados(LoteFaturamentoCTe lote) throws ExceptionService {
        for (Object o : lote.getCtes()) {
            Cte nf = (Cte) o;
            nf.setCteInfo((CTeInfo) Service.simpleSave(DAOFactory.getInstance().getCTeInfoDAO(), nf.getCteInfo()));
        }
    }

    private String refina(String to) {
        return ClearUtil.refina(to);
    }

    private String refinaXML(String to) {
        return ToolString.clearSpecialCharacXML(to);
    }

    /**
     * Formats a value with a dot as decimal separator, no grouping and exactly decimalSize
     * decimals; null counts as zero, so null with 2 gives "0.00" and 1234.5 with 4 gives
     * "1234.5000".
     */
    private String formatarNumeros(Double num, int decimalSize) {
        if (num == null) {
            num = 0.0;
        }
        DecimalFormat form = new DecimalFormat();
        // The ENGLISH locale fixes the decimal separator as a dot whatever the default locale is;
        // the DecimalFormat built on the line above is discarded.
        form = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        form.setMaximumIntegerDigits(15);
        // The pattern has no grouping separator, so thousands are never separated; its two
        // fraction digits are then overridden by the next two calls.
        form.applyPattern("###0.00");
        // Setting the same minimum and maximum forces exactly decimalSize digits, padding with
        // zeros or rounding with DecimalFormat's default half-even mode.
        form.setMaximumFractionDigits(decimalSize);
        form.setMinimumFractionDigits(decimalSize);
        String aux = form.format(num);
        return aux;
    }

    /**
     * Builds the lot message: version, lot id and one TCTe per CTe, in the order of the lot's
     * list.
     */
    TEnviCTe getRecepcaoLote(LoteFaturamentoCTe lote, String versao) throws ExceptionCadastro {
        TEnviCTe t = new TEnviCTe();
        t.setVersao(versao);
        // The lot identifier becomes the idLote text after passing through refina.
        t.setIdLote(refina(lote.getIdentificador().toString()));
        setCtes(t, lote.getCtes());
        return t;
    }

    /**
     * Any ExceptionCadastro from one CTe aborts the whole lot, so a single bad registration keeps
     * every CTe of the lot from being sent.
     */
    private void setCtes(TEnviCTe t, List<Cte> ctes) throws ExceptionCadastro {
        for (Cte ct : ctes) {
            TCTe c = new TCTe();
            c.setInfCte(getInfCte(ct));
            t.getCTe().add(c);
        }
    }

    /**
     * Assembles the infCte for one CTe; the fixed groups come first, then one group chosen by the
     * CTe type code, then the download authorizations.
     */
    private TCTe.InfCte getInfCte(Cte ct) throws ExceptionCadastro {
        TCTe.InfCte i = new TCTe.InfCte();

        i.setVersao(versao);
        // Prefixes the access key with "CTe"; beforeSendLoteCTe removes these three characters to
        // match stored elements back to their CTe.
        i.setId("CTe" + ct.getChaveCte());
        i.setIde(getIde(ct));
        i.setCompl(getCompt(ct));
        i.setEmit(getEmitente(ct.getEmpresa().getPessoa()));
        i.setRem(getRemetente(ct));
        i.setExped(getExpedidor(ct.getUnidadeFatTransporteExpedidor()));
        i.setReceb(getRecebedor(ct.getUnidadeFatTransporteRecebedor()));
        i.setDest(getDestinatario(ct));
        i.setVPrest(getPrest(ct));
        i.setImp(getImpCte(ct));

        // Codes 0 and 3 get the normal group (getInfCteNorm adds the substitution data for 3), 1
        // the complementary group and 2 the annulment group; any other code gets none of the
        // three.
        if (ct.getTipoCte().getCodigo() == 0 || ct.getTipoCte().getCodigo() == 3) {
            i.setInfCTeNorm(getInfCteNorm(ct));
        } else if (ct.getTipoCte().getCodigo() == 1) {
            i.setInfCteComp(addCtesComplementares(ct.getCteComplementar()));
        } else if (ct.getTipoCte().getCodigo() == 2) {
            i.setInfCteAnu(getInfCteAnulacao(ct));
        }
        // Runs for every type, so authorizations are added whichever group was chosen above.
        addAutDownXML(i, ct);
        return i;
    }

    /**
     * Fills the identification group from the CTe, its issuing company's address, the fiscal model
     * and the environment; start and end municipalities depend on whether an expedidor or
     * recebedor exists.
     */
    private TCTe.InfCte.Ide getIde(Cte ct) throws ExceptionCadastro {
        TCTe.InfCte.Ide i = new TCTe.InfCte.Ide();

        i.setCUF(ct.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
        // The access code number goes through refina and ToolString.completaZeros with length 8.
        i.setCCT(ToolString.completaZeros(refina(ct.getCodChaveAcesso().toString()), 8, true));
        i.setCFOP(refina(ct.getCfop().getCodigo()));
        i.setNatOp(refinaXML(ct.getNaturezaOperacao().getDescricao()));
        i.setForPag(ct.getFormaPagtoCte().getCodigo().toString());
        i.setMod(ct.getModeloDocFiscal().getCodigo());
        i.setSerie(ct.getSerie());
        i.setNCT(refina(ct.getNumero().toString()));
        // The date part comes from dataEmissao and the time part from horaSaida, falling back to
        // dataEmissao when there is no exit time; the result looks like "yyyy-MM-ddTHH:mm:ss".
        Date horaEmissao = ct.getHoraSaida();
        if (horaEmissao == null) {
            horaEmissao = ct.getDataEmissao();
        }
        i.setDhEmi(DateUtil.dateToStr(ct.getDataEmissao(), "yyyy-MM-dd") + "T" + DateUtil.dateToStr(horaEmissao, "HH:mm:ss"));
        i.setTpImp(ct.getCteInfo().getFormatoImpressao().toString());
        i.setTpEmis(ct.getPeriodoEmissaoCte().getTipoEmissaoCTe().getCodigo().toString());
        i.setCDV(ct.getDigitoVerificador().toString());
        // The environment's short value is written as text, matching the value getURL compares.
        i.setTpAmb(tpAmb.shortValue().toString());
        i.setTpCTe(ct.getTipoCte().getCodigo().toString());
        i.setProcEmi("0");
        i.setVerProc(LocalProperties.getInstance().getCodigoVersao() + "-" + LocalProperties.getInstance().getSubCodigoVersao());
        // The municipality code is the state's IBGE code followed by the city's IBGE code, joined
        // as text; the same joining is used for every cMun field in this class.
        i.setCMunEnv(ct.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + ct.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge());
        i.setXMunEnv(refinaXML(ct.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao()));
        i.setUFEnv(TUf.valueOf(ct.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla()));
        i.setModal(ct.getModeloFiscalCte().getTipoModal().getCodigo());
        i.setTpServ(ct.getModeloFiscalCte().getTipoServicoCte().getCodigo().toString());

        // The start of the service is the expedidor unit's city when one is set; otherwise it is
        // the remetente's city.
        if (ct.getUnidadeFatTransporteExpedidor() != null) {
            i.setCMunIni(ct.getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getUf().getCodIbge() + ct.getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getCodIbge());
            i.setXMunIni(refinaXML(ct.getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getDescricao()));
            i.setUFIni(TUf.valueOf(ct.getUnidadeFatTransporteExpedidor().getEndereco().getCidade().getUf().getSigla()));
        } else {
            i.setCMunIni(ct.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getUf().getCodIbge() + ct.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getCodIbge());
            i.setXMunIni(refinaXML(ct.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getDescricao()));
            i.setUFIni(TUf.valueOf(ct.getRemetenteDestinatario().getPessoaRemetente().getEndereco().getCidade().getUf().getSigla()));
        }

        // Likewise, the end of the service is the recebedor unit's city when set, otherwise the
        // destinatário's city.
        if (ct.getUnidadeFatTransporteRecebedor() != null) {
            i.setCMunFim(ct.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getUf().getCodIbge() + ct.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getCodIbge());
            i.setXMunFim(refinaXML(ct.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getDescricao()));
            i.setUFFim(TUf.valueOf(ct.getUnidadeFatTransporteRecebedor().getEndereco().getCidade().getUf().getSigla()));
        } else {
            i.setCMunFim(ct.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf().getCodIbge() + ct.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getCodIbge());
            i.setXMunFim(refinaXML(ct.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getDescricao()));
            i.setUFFim(TUf.valueOf(ct.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade().getUf().getSigla()));
        }

        i.setRetira(ct.getIndicadorRetira().toString());

        // When the payer matches one of the four parties, toma03 carries the party code; otherwise
        // the full payer data goes into toma4.
        TCTe.InfCte.Ide.Toma03 toma = getToma03(ct);

        if (toma == null) {
            i.setToma4(getToma04(ct));
        } else {
            i.setToma03(toma);
        }

        return i;
    }

    /**
     * Finds which party is the payer by comparing the payer's person and state registration with
     * each party in a fixed order; it returns null when none matches.
     */
    private TCTe.InfCte.Ide.Toma03 getToma03(Cte c) {
        TCTe.InfCte.Ide.Toma03 t = new TCTe.InfCte.Ide.Toma03();
        // 4 stands for no match; the checks stop at the first hit, so a payer who is both
        // remetente and destinatário gets 0.
        int cod = 4;
        // The remetente is compared first, then the destinatário (3), then the expedidor (1) and
        // recebedor (2), the last two only when those units exist.
        if (isEqualRemDest(c.getClienteTomador().getCliente().getPessoa(), c.getClienteTomador().getInscricaoEstadual(), c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa(), c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual())) {
            cod = 0;
        } else if (isEqualRemDest(c.getClienteTomador().getCliente().getPessoa(), c.getClienteTomador().getInscricaoEstadual(), c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa(), c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual())) {
            cod = 3;
        } else if (c.getUnidadeFatTransporteExpedidor() != null && isEqualRemDest(c.getClienteTomador().getCliente().getPessoa(), c.getClienteTomador().getInscricaoEstadual(), c.getUnidadeFatTransporteExpedidor().getPessoaTransporte().getPessoa(), c.getUnidadeFatTransporteExpedidor().getInscricaoEstadual())) {
            cod = 1;
        } else if (c.getUnidadeFatTransporteRecebedor() != null && isEqualRemDest(c.getClienteTomador().getCliente().getPessoa(), c.getClienteTomador().getInscricaoEstadual(), c.getUnidadeFatTransporteRecebedor().getPessoaTransporte().getPessoa(), c.getUnidadeFatTransporteRecebedor().getInscricaoEstadual())) {
            cod = 2;
        }

        // Only codes 0 to 3 produce a group; 4 means no match and makes getIde use getToma04.
        if (cod <= 3) {
            t.setToma(String.valueOf(cod));
            return t;
        }
        return null;
    }

    /**
     * Builds the group for a payer who is none of the parties: document, state registration,
     * names, phone, validated address and the first e-mail.
     */
    private TCTe.InfCte.Ide.Toma4 getToma04(Cte ct) throws ExceptionCadastro {
        TCTe.InfCte.Ide.Toma4 d = new TCTe.InfCte.Ide.Toma4();

        d.setToma("4");
        Pessoa p = ct.getClienteTomador().getCliente().getPessoa();
        String cpfCnpj = refina(p.getComplemento().getCnpj());
        // After refina, a document longer than 11 characters is sent as CNPJ and anything else as
        // CPF; the same rule is used for the parties below.
        if (cpfCnpj.length() > 11) {
            d.setCNPJ(cpfCnpj);
        } else {
            d.setCPF(cpfCnpj);
        }
        d.setIE(refina(ct.getClienteTomador().getInscricaoEstadual()));
        d.setXNome(refinaXML(p.getNome()));
        if ((p.getNomeFantasia() != null) && (p.getNomeFantasia().trim().length() > 0)) {
            d.setXFant(refinaXML(p.getNomeFantasia()));
        }
        if ((p.getComplemento().getFone1() != null) && (p.getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(p.getComplemento().getFone1()));
        }
        d.setEnderToma(getEndereco(ct.getClienteTomador().getEndereco()));
        // Only the first e-mail of the person is sent, and only when it is not blank.
        if (p.getComplemento().getEmails() != null && p.getComplemento().getEmails().size() > 0) {
            String email = ((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(email);
            }
        }
        return d;
    }

    /**
     * Converts an address and checks three required parts in order: street, then number, then
     * district; the first one that is missing or empty after refinaXML throws ExceptionCadastro
     * with the address id.
     */
    private TEndereco getEndereco(Endereco endereco) throws ExceptionCadastro {
        TEndereco t = new TEndereco();
        // Each check applies refinaXML first, so a value made only of characters it removes counts
        // as missing.
        if (endereco.getLogradouro() != null && refinaXML(endereco.getLogradouro()).length() > 0) {
            t.setXLgr(refinaXML(endereco.getLogradouro()));
            if (endereco.getNumero() != null && refinaXML(endereco.getNumero()).length() > 0) {
                t.setNro(refinaXML(endereco.getNumero()));
                // The complement, CEP and country code and name are optional and are left out when
                // blank.
                if (endereco.getComplemento() != null && refinaXML(endereco.getComplemento()).trim().length() > 0) {
                    t.setXCpl(refinaXML(endereco.getComplemento()));
                }
                if (endereco.getBairro() != null && refinaXML(endereco.getBairro()).length() > 0) {
                    t.setXBairro(refinaXML(endereco.getBairro()));
                    // Municipality, city name and state are set only once the district is present,
                    // so a failed check never returns a partly filled address.
                    t.setCMun(endereco.getCidade().getUf().getCodIbge() + endereco.getCidade().getCodIbge());
                    t.setXMun(refinaXML(endereco.getCidade().getDescricao()));
                    if (endereco.getCep() != null && endereco.getCep().trim().length() > 0) {
                        t.setCEP(refina(endereco.getCep()));
                    }
                    t.setUF(TUf.valueOf(endereco.getCidade().getUf().getSigla()));
                    // The country code and name are read from the state's country; each is added
                    // only when it has content.
                    if (endereco.getCidade().getUf().getPais().getCodIbge() != null && endereco.getCidade().getUf().getPais().getCodIbge().trim().length() > 0) {
                        t.setCPais(endereco.getCidade().getUf().getPais().getCodIbge());
                    }
                    if (endereco.getCidade().getUf().getPais().getDescricao() != null && endereco.getCidade().getUf().getPais().getDescricao().trim().length() > 0) {
                        t.setXPais(endereco.getCidade().getUf().getPais().getDescricao());
                    }
                    return t;
                } else {
                    throw new ExceptionCadastro("Cadastro do Endereço Id. " + endereco.getIdentificador() + " não contém bairro, favor revisar cadastro!");
                }
            } else {
                throw new ExceptionCadastro("Cadastro do Endereço Id. " + endereco.getIdentificador() + " não contém número do estabelecimento, favor revisar cadastro!");
            }
        } else {
            throw new ExceptionCadastro("Cadastro do Endereço Id. " + endereco.getIdentificador() + " não contém logradouro, favor revisar cadastro!");
        }

    }

    /**
     * Builds the complement group: the CNPJ of an aggregated carrier when the transport set has
     * one, the general note, and the taxpayer and tax-office notes.
     */
    private TCTe.InfCte.Compl getCompt(Cte ct) throws ExceptionCadastro {
        TCTe.InfCte.Compl c = new TCTe.InfCte.Compl();

        if (ct.getConjuntoTransportador() != null && ct.getConjuntoTransportador().getTransportadorAgregado() != null) {
            // The carrier's CNPJ, after refina, goes into xCaracAd.
            c.setXCaracAd(refina(ct.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj()));
        }
        if (ct.getObservacaoGeral() != null && ct.getObservacaoGeral().trim().length() > 0) {
            c.setXObs(refinaXML(ct.getObservacaoGeral()));
            // A note longer than 2000 characters after refinaXML is cut to its first 1999
            // characters.
            if (c.getXObs() != null && c.getXObs().length() > 2000) {
                c.setXObs(c.getXObs().substring(0, 1999));
            }
        }

        setObsCont(c, ct);
        setObsFisco(c, ct);
        return c;
    }

    /**
     * Adds one taxpayer note per ObservacaoEstNota of the CTe, in list order.
     */
    private void setObsCont(TCTe.InfCte.Compl c, Cte ct) throws ExceptionCadastro {
        for (ObservacaoEstNota e : ct.getObservacaoEstNota()) {
            TCTe.InfCte.Compl.ObsCont obs = new TCTe.InfCte.Compl.ObsCont();
            // When the billing option is 1 the field name is the note type's identifier; otherwise
            // it is the type's name, which must exist and have at most 20 characters.
            if (StaticObjects.getOpcoesFaturamentoTransp().getImprimirObsContribFisco().shortValue() == (short) 1) {
                obs.setXCampo(e.getObsFaturamento().getIdentificador().toString());
            } else {
                // A null name or a name over 20 characters stops the whole CTe build with
                // ExceptionCadastro.
                if (e.getObsFaturamento().getNome() == null || e.getObsFaturamento().getNome().length() > 20) {
                    throw new ExceptionCadastro("Observação do Contribuinte maior que 20 caracteres!");
                } else {
                    obs.setXCampo(refinaXML(e.getObsFaturamento().getNome()));
                }
            }
            obs.setXTexto(refinaXML(e.getConteudo()));
            // Text longer than 160 characters is cut to its first 159.
            if (obs.getXTexto() != null && obs.getXTexto().length() > 160) {
                obs.setXTexto(obs.getXTexto().substring(0, 159));
            }
            c.getObsCont().add(obs);
        }
    }

    /**
     * Same rules as setObsCont for the tax-office notes, with the text limited to 60 characters
     * and cut to its first 59.
     */
    private void setObsFisco(TCTe.InfCte.Compl c, Cte ct) throws ExceptionCadastro {
        for (ObservacaoEstNota e : ct.getObservacaoIntFisco()) {
            TCTe.InfCte.Compl.ObsFisco obs = new TCTe.InfCte.Compl.ObsFisco();
            if (StaticObjects.getOpcoesFaturamentoTransp().getImprimirObsContribFisco().shortValue() == (short) 1) {
                obs.setXCampo(e.getObsFaturamento().getIdentificador().toString());
            } else {
                if (e.getObsFaturamento().getNome() == null || e.getObsFaturamento().getNome().length() > 20) {
                    throw new ExceptionCadastro("Observação do Fisco maior que 20 caracteres!");
                } else {
                    obs.setXCampo(refinaXML(e.getObsFaturamento().getNome()));
                }
            }
            obs.setXTexto(refinaXML(e.getConteudo()));
            // For example, a 75-character text keeps its first 59 characters.
            if (obs.getXTexto() != null && obs.getXTexto().length() > 60) {
                obs.setXTexto(obs.getXTexto().substring(0, 59));
            }
            c.getObsFisco().add(obs);
        }
    }

    /**
     * Builds the issuer from the company's person; the CNPJ is sent without the CPF length check
     * used for the other parties.
     */
    private TCTe.InfCte.Emit getEmitente(Pessoa p) {
        TCTe.InfCte.Emit d = new TCTe.InfCte.Emit();
        d.setCNPJ(refina(p.getComplemento().getCnpj()));
        d.setIE(refina(p.getComplemento().getInscEst()));

        d.setXNome(refinaXML(p.getNome()));
        if ((p.getNomeFantasia() != null) && (p.getNomeFantasia().trim().length() > 0)) {
            d.setXFant(refinaXML(p.getNomeFantasia()));
        }
        d.setEnderEmit(getEnderecoEmit(p.getEndereco(), p.getComplemento().getFone1()));
        return d;
    }

    /**
     * Unlike getEndereco, this address is not validated: street, number and district are copied
     * through refinaXML even when empty, and the phone is sent without refina.
     */
    private TEndeEmi getEnderecoEmit(Endereco endereco, String fone) {
        TEndeEmi t = new TEndeEmi();
        t.setXLgr(refinaXML(endereco.getLogradouro()));
        t.setNro(refinaXML(endereco.getNumero()));
        if (endereco.getComplemento() != null && refinaXML(endereco.getComplemento()).trim().length() > 0) {
            t.setXCpl(refinaXML(endereco.getComplemento()));
        }
        t.setXBairro(refinaXML(endereco.getBairro()));
        t.setCMun(endereco.getCidade().getUf().getCodIbge() + endereco.getCidade().getCodIbge());
        t.setXMun(refinaXML(endereco.getCidade().getDescricao()));
        if (endereco.getCep() != null && endereco.getCep().trim().length() > 0) {
            t.setCEP(refina(endereco.getCep()));
        }
        t.setUF(TUFSemEX.valueOf(endereco.getCidade().getUf().getSigla()));
        if (fone != null && fone.trim().length() > 0) {
            t.setFone(fone);
        }
        return t;
    }

    /**
     * Builds the remetente from the person of its transport record, with the state registration
     * and address of the remetente record itself.
     */
    private TCTe.InfCte.Rem getRemetente(Cte c) throws ExceptionCadastro {
        Pessoa p = c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa();
        TCTe.InfCte.Rem d = new TCTe.InfCte.Rem();

        String cpfCnpj = refina(p.getComplemento().getCnpj());
        // A person whose state abbreviation is "EX" gets a fixed zero-filled CNPJ instead of their
        // own document.
        if (p.getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            d.setCNPJ("00000000000000");
        } else if (cpfCnpj.length() > 11) {
            d.setCNPJ(cpfCnpj);
        } else {
            d.setCPF(cpfCnpj);
        }
        d.setIE(refina(c.getRemetenteDestinatario().getPessoaRemetente().getInscricaoEstadual()));
        // In production, when the service type code is 1 and the record asks for the auxiliary
        // description, that text replaces the person's name; in homologation a fixed notice always
        // replaces it.
        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO) && c.getModeloFiscalCte().getTipoServicoCte().getCodigo() == 1 && c.getRemetenteDestinatario().getUsarDescrAuxRem() == 1) {
            d.setXNome(refinaXML(c.getRemetenteDestinatario().getDescrAuxRem()));
        } else if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            d.setXNome(refinaXML(p.getNome()));
        } else {
            d.setXNome("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
        }

        if ((p.getNomeFantasia() != null) && (p.getNomeFantasia().trim().length() > 0)) {
            d.setXFant(refinaXML(p.getNomeFantasia()));
        }

        if ((p.getComplemento().getFone1() != null) && (p.getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(p.getComplemento().getFone1()));
        }

        d.setEnderReme(getEndereco(c.getRemetenteDestinatario().getPessoaRemetente().getEndereco()));

        if (p.getComplemento().getEmails() != null && p.getComplemento().getEmails().size() > 0) {
            String email = ((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(email);
            }
        }
        return d;
    }

    /**
     * Builds a pickup location from a separate pickup address and returns null when there is none;
     * like getEnderecoEmit, it copies the address fields without validation.
     */
    private TEndReEnt getLocalColeta(EnderecoColetaCTe enderecoColetaCTe) {
        if (enderecoColetaCTe == null) {
            return null;
        }
        TEndReEnt t = new TEndReEnt();

        String cpfCnpj = refina(enderecoColetaCTe.getCpfCnpj());
        if (cpfCnpj.length() > 11) {
            t.setCNPJ(cpfCnpj);
        } else {
            t.setCPF(cpfCnpj);
        }

        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            t.setXNome(refinaXML(enderecoColetaCTe.getRazaoSocial()));
        } else {
            t.setXNome("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
        }
        t.setXLgr(refinaXML(enderecoColetaCTe.getEndereco().getLogradouro()));
        t.setNro(refinaXML(enderecoColetaCTe.getEndereco().getNumero()));
        if (enderecoColetaCTe.getEndereco().getComplemento() != null && refinaXML(enderecoColetaCTe.getEndereco().getComplemento()).trim().length() > 0) {
            t.setXCpl(refinaXML(enderecoColetaCTe.getEndereco().getComplemento()));
        }
        t.setXBairro(refinaXML(enderecoColetaCTe.getEndereco().getBairro()));
        t.setCMun(enderecoColetaCTe.getEndereco().getCidade().getUf().getCodIbge() + enderecoColetaCTe.getEndereco().getCidade().getCodIbge());
        t.setXMun(refinaXML(enderecoColetaCTe.getEndereco().getCidade().getDescricao()));
        t.setUF(TUf.valueOf(enderecoColetaCTe.getEndereco().getCidade().getUf().getSigla()));
        return t;
    }

    /**
     * Builds the expedidor from a billing unit and returns null when there is none, which leaves
     * the group out of the infCte.
     */
    private TCTe.InfCte.Exped getExpedidor(UnidadeFatTransporte u) throws ExceptionCadastro {
        if (u == null) {
            return null;
        }
        TCTe.InfCte.Exped d = new TCTe.InfCte.Exped();

        String cpfCnpj = refina(u.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
        if (u.getPessoaTransporte().getPessoa().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            d.setCNPJ("00000000000000");
        } else if (cpfCnpj.length() > 11) {
            d.setCNPJ(cpfCnpj);
        } else {
            d.setCPF(cpfCnpj);
        }

        d.setIE(refina(u.getInscricaoEstadual()));
        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            d.setXNome(refinaXML(u.getPessoaTransporte().getPessoa().getNome()));
        } else {
            d.setXNome("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
        }
        if ((u.getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (u.getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(u.getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }

        d.setEnderExped(getEndereco(u.getEndereco()));

        if (u.getPessoaTransporte().getPessoa().getComplemento().getEmails() != null && u.getPessoaTransporte().getPessoa().getComplemento().getEmails().size() > 0) {
            String email = ((EmailPessoa) u.getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(email);
            }
        }
        return d;
    }

    /**
     * Builds the recebedor from a billing unit with the same rules as getExpedidor, returning null
     * when there is no unit.
     */
    private TCTe.InfCte.Receb getRecebedor(UnidadeFatTransporte u) throws ExceptionCadastro {
        if (u == null) {
            return null;
        }
        TCTe.InfCte.Receb d = new TCTe.InfCte.Receb();

        String cpfCnpj = refina(u.getPessoaTransporte().getPessoa().getComplemento().getCnpj());
        if (u.getPessoaTransporte().getPessoa().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            d.setCNPJ("00000000000000");
        } else if (cpfCnpj.length() > 11) {
            d.setCNPJ(cpfCnpj);
        } else {
            d.setCPF(cpfCnpj);
        }
        d.setIE(refina(u.getInscricaoEstadual()));
        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            d.setXNome(refinaXML(u.getPessoaTransporte().getPessoa().getNome()));
        } else {
            d.setXNome("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL");
        }

        if ((u.getPessoaTransporte().getPessoa().getComplemento().getFone1() != null) && (u.getPessoaTransporte().getPessoa().getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(u.getPessoaTransporte().getPessoa().getComplemento().getFone1()));
        }

        d.setEnderReceb(getEndereco(u.getEndereco()));

        if (u.getPessoaTransporte().getPessoa().getComplemento().getEmails() != null && u.getPessoaTransporte().getPessoa().getComplemento().getEmails().size() > 0) {
            String email = ((EmailPessoa) u.getPessoaTransporte().getPessoa().getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(email);
            }
        }
        return d;
    }

    /**
     * Builds the destinatário with the same rules as getRemetente, plus the SUFRAMA registration.
     */
    private TCTe.InfCte.Dest getDestinatario(Cte c) throws ExceptionCadastro {
        Pessoa p = c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa();
        TCTe.InfCte.Dest d = new TCTe.InfCte.Dest();

        String cpfCnpj = refina(p.getComplemento().getCnpj());
        if (p.getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            d.setCNPJ("00000000000000");
        } else if (cpfCnpj.length() > 11) {
            d.setCNPJ(cpfCnpj);
        } else {
            d.setCPF(cpfCnpj);
        }
        d.setIE(refina(c.getRemetenteDestinatario().getPessoaDestinatario().getInscricaoEstadual()));
        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO) && c.getModeloFiscalCte().getTipoServicoCte().getCodigo() == 1 && c.getRemetenteDestinatario().getUsarDescrAuxDest() == 1) {
            d.setXNome(refinaXML(c.getRemetenteDestinatario().getDescrAuxDest()));
        } else if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            d.setXNome(refinaXML(p.getNome()));
        } else {
            d.setXNome(refinaXML("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL"));
        }

        if ((p.getComplemento().getFone1() != null) && (p.getComplemento().getFone1().trim().length() > 0)) {
            d.setFone(refina(p.getComplemento().getFone1()));
        }

        // The SUFRAMA field is sent only when refina leaves text in it.
        String suframa = refina(p.getComplemento().getSuframa());
        if (suframa != null && suframa.length() > 0) {
            d.setISUF(suframa);
        }
        d.setEnderDest(getEndereco(c.getRemetenteDestinatario().getPessoaDestinatario().getEndereco()));
        if (p.getComplemento().getEmails() != null && p.getComplemento().getEmails().size() > 0) {
            String email = ((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail();
            if ((email != null) && (email.trim().length() > 0)) {
                d.setEmail(email);
            }
        }
        return d;
    }

    /**
     * Builds a delivery location from a separate delivery address and returns null when there is
     * none; the fields are copied without validation.
     */
    private TEndReEnt getLocalEntrega(EnderecoEntregaCTe enderecoEntregaCTe) {
        if (enderecoEntregaCTe == null) {
            return null;
        }
        TEndReEnt t = new TEndReEnt();

        String cpfCnpj = refina(enderecoEntregaCTe.getCpfCnpj());
        if (cpfCnpj.length() > 11) {
            t.setCNPJ(cpfCnpj);
        } else {
            t.setCPF(cpfCnpj);
        }

        if (tpAmb.equals(CteConstTipoAmbiente.AMBIENTE_PRODUCAO)) {
            t.setXNome(refinaXML(enderecoEntregaCTe.getRazaoSocial()));
        } else {
            t.setXNome(refinaXML("CT-E EMITIDO EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL"));
        }
        t.setXLgr(refinaXML(enderecoEntregaCTe.getEndereco().getLogradouro()));
        t.setNro(refinaXML(enderecoEntregaCTe.getEndereco().getNumero()));
        if (enderecoEntregaCTe.getEndereco().getComplemento() != null && refinaXML(enderecoEntregaCTe.getEndereco().getComplemento()).trim().length() > 0) {
            t.setXCpl(refinaXML(enderecoEntregaCTe.getEndereco().getComplemento()));
        }
        t.setXBairro(refinaXML(enderecoEntregaCTe.getEndereco().getBairro()));
        t.setCMun(enderecoEntregaCTe.getEndereco().getCidade().getUf().getCodIbge() + enderecoEntregaCTe.getEndereco().getCidade().getCodIbge());
        t.setXMun(refinaXML(enderecoEntregaCTe.getEndereco().getCidade().getDescricao()));
        t.setUF(TUf.valueOf(enderecoEntregaCTe.getEndereco().getCidade().getUf().getSigla()));
        return t;
    }

    /**
     * Fills the service value group: total and amount to receive with two decimals, followed by
     * one component per CTe item.
     */
    private TCTe.InfCte.VPrest getPrest(Cte ct) {
        TCTe.InfCte.VPrest v = new TCTe.InfCte.VPrest();
        v.setVTPrest(formatarNumeros(ct.getCteVlrImpostos().getVrPrestacao(), 2));
        v.setVRec(formatarNumeros(ct.getCteVlrImpostos().getVrReceber(), 2));
        setComponenteFrete(ct, v.getComp());
        return v;
    }

    /**
     * Each item becomes a component with the freight component's description as name and the item
     * value with two decimals.
     */
    private void setComponenteFrete(Cte ct, List<TCTe.InfCte.VPrest.Comp> comp) {
        for (ItemCte i : ct.getItemCte()) {
            TCTe.InfCte.VPrest.Comp c = new TCTe.InfCte.VPrest.Comp();
            c.setXNome(refinaXML(i.getComponenteFrete().getDescricao()));
            c.setVComp(formatarNumeros(i.getValor(), 2));
            comp.add(c);
        }
    }

    /**
     * Tax regime 1 gets the ICMS group chosen by the incidence code; any other regime gets the
     * Simples Nacional group.
     */
    private TCTe.InfCte.Imp getImpCte(Cte ct) {
        TCTe.InfCte.Imp i = new TCTe.InfCte.Imp();
        TImp t;
        t = new TImp();
        if (ct.getCteVlrImpostos().getTipoTributacao() == 1) {
            setIcms(t, ct.getCteVlrImpostos());
        } else {
            setSimples(t);
        }
        i.setICMS(t);
        return i;
    }

    /**
     * Picks one ICMS group from the numeric value of the incidence code and fills base, rate and
     * value with two decimals; a code not listed leaves the ICMS group empty.
     */
    private void setIcms(TImp t, CteVlrImpostos c) {
        // The code text is parsed with new Integer, so "020" gives 20; non-numeric text throws
        // NumberFormatException.
        switch (new Integer(c.getIncidenciaIcms().getCodigo())) {
            case 0:
                TImp.ICMS00 icms00 = new TImp.ICMS00();
                // substring(1) drops the code's first character, so "020" becomes the CST "20".
                icms00.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                icms00.setVBC(formatarNumeros(c.getVrIcmsTributado(), 2));
                icms00.setPICMS(formatarNumeros(c.getAliqIcms(), 2));
                icms00.setVICMS(formatarNumeros(c.getVrIcms(), 2));
                t.setICMS00(icms00);
                break;
            case 20:
                TImp.ICMS20 icms20 = new TImp.ICMS20();
                icms20.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                if (c.getPercRedBaseCalcIcms() > 0d) {
                    icms20.setPRedBC(formatarNumeros(c.getPercRedBaseCalcIcms(), 2));
                }
                icms20.setVBC(formatarNumeros(c.getVrIcmsTributado(), 2));
                icms20.setPICMS(formatarNumeros(c.getAliqIcms(), 2));
                icms20.setVICMS(formatarNumeros(c.getVrIcms(), 2));
                t.setICMS20(icms20);
                break;
            // Codes 40, 41 and 51 all share the ICMS45 group, which carries only the CST.
            case 40://ICMS 45
            case 41:
            case 51:
                TImp.ICMS45 icms45 = new TImp.ICMS45();
                icms45.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                t.setICMS45(icms45);
                break;
            case 60:
                TImp.ICMS60 icms60 = new TImp.ICMS60();
                icms60.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                icms60.setVBCSTRet(formatarNumeros(c.getVrIcmsTributado(), 2));
                icms60.setVICMSSTRet(formatarNumeros(c.getVrIcms(), 2));
                icms60.setPICMSSTRet(formatarNumeros(c.getAliqIcms(), 2));
                t.setICMS60(icms60);
                break;
            case 90:
                // For code 90, the outra-UF flag set to 1 selects the ICMSOutraUF group with its
                // own reduction, rate and value; otherwise ICMS90 is used. Both take the base from
                // vrIcmsOutros.
                if (c.getIcmsOutraUf() != null && c.getIcmsOutraUf() == 1) {
                    TImp.ICMSOutraUF icms90 = new TImp.ICMSOutraUF();
                    icms90.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                    if (c.getPercRedBaseCalcIcmsOutraUf() > 0d) {
                        icms90.setPRedBCOutraUF(formatarNumeros(c.getPercRedBaseCalcIcmsOutraUf(), 2));
                    }
                    icms90.setVBCOutraUF(formatarNumeros(c.getVrIcmsOutros(), 2));
                    icms90.setPICMSOutraUF(formatarNumeros(c.getAliqIcmsOutraUf(), 2));
                    icms90.setVICMSOutraUF(formatarNumeros(c.getVrIcmsOutraUf(), 2));
                    t.setICMSOutraUF(icms90);
                } else {
                    TImp.ICMS90 icms90 = new TImp.ICMS90();
                    icms90.setCST(c.getIncidenciaIcms().getCodigo().substring(1));
                    if (c.getPercRedBaseCalcIcms() > 0d) {
                        icms90.setPRedBC(formatarNumeros(c.getPercRedBaseCalcIcms(), 2));
                    }
                    icms90.setVBC(formatarNumeros(c.getVrIcmsOutros(), 2));
                    icms90.setPICMS(formatarNumeros(c.getAliqIcms(), 2));
                    icms90.setVICMS(formatarNumeros(c.getVrIcms(), 2));
                    t.setICMS90(icms90);
                }
                break;
        }
    }

    /**
     * The Simples Nacional group only carries the indicator "1"; the created group is also
     * returned.
     */
    private TImp.ICMSSN setSimples(TImp t) {
        TImp.ICMSSN icmssn = new TImp.ICMSSN();
        icmssn.setIndSN(String.valueOf(1));
        t.setICMSSN(icmssn);
        return icmssn;
    }

    /**
     * Builds the normal CTe data: cargo, documents, previous documents, insurance, road modal and
     * dangerous goods; the substitution group is added only for type 3.
     */
    private TCTe.InfCte.InfCTeNorm getInfCteNorm(Cte ct) throws ExceptionCadastro {
        TCTe.InfCte.InfCTeNorm i = new TCTe.InfCte.InfCTeNorm();
        i.setInfCarga(getInfCarga(ct));
        i.setInfDoc(getInfDoc(ct));
        i.setDocAnt(getDocAnt(ct));
        setSeguro(i, ct);
        i.setInfModal(getInfModal(ct));
        setProdutosPerigosos(i, ct);
        if (ct.getTipoCte().getCodigo() == 3) {
            i.setInfCteSub(getInfCteSubstituicao(ct));
        }
        return i;
    }

    /**
     * Fills the cargo group; the goods total is sent only when positive, and the predominant
     * product always.
     */
    private TCTe.InfCte.InfCTeNorm.InfCarga getInfCarga(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfCarga inf = new TCTe.InfCte.InfCTeNorm.InfCarga();
        // A null or zero total leaves vCarga out instead of sending "0.00".
        if (ct.getCteInfCarga().getValorTotalMercadorias() != null && ct.getCteInfCarga().getValorTotalMercadorias() > 0d) {
            inf.setVCarga(formatarNumeros(ct.getCteInfCarga().getValorTotalMercadorias(), 2));
        }
        inf.setProPred(refinaXML(ct.getCteInfCarga().getProdutoPredominante().getDescricao()));
        if (ct.getCteInfCarga().getOutrasCaracteristicas() != null && ct.getCteInfCarga().getOutrasCaracteristicas().trim().length() > 0) {
            inf.setXOutCat(ct.getCteInfCarga().getOutrasCaracteristicas());
        }
        setInfQ(ct.getCteInfCarga(), inf);
        return inf;
    }

    /**
     * A null cargo list adds no quantities.
     */
    private void setInfQ(CteInfCarga cf, TCTe.InfCte.InfCTeNorm.InfCarga inf) {
        if (cf.getCteCarga() == null) {
            return;
        }
        for (CteCarga c : cf.getCteCarga()) {
            TCTe.InfCte.InfCTeNorm.InfCarga.InfQ inCarga = new TCTe.InfCte.InfCTeNorm.InfCarga.InfQ();
            inCarga.setCUnid(c.getTipoMedidaCargaCte().getUnidadeMedidaCte().getCodigo());
            inCarga.setTpMed(c.getTipoMedidaCargaCte().getDescricao());
            // Quantities use four decimals, for example 12.5 becomes "12.5000".
            inCarga.setQCarga(formatarNumeros(c.getQuantidade(), 4));
            inf.getInfQ().add(inCarga);
        }
    }

    /**
     * Collects the paper invoices, electronic invoices and other documents into one group, each as
     * its own list.
     */
    private TCTe.InfCte.InfCTeNorm.InfDoc getInfDoc(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfDoc d = new TCTe.InfCte.InfCTeNorm.InfDoc();
        setNF(d, ct);
        setNFe(d, ct);
        setOutros(d, ct);
        return d;
    }

    /**
     * Each paper invoice goes in with its values formatted with two decimals; romaneio, order,
     * weight and PIN are added only when present.
     */
    private void setNF(TCTe.InfCte.InfCTeNorm.InfDoc d, Cte ct) {
        for (CteNf n : ct.getCteNf()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfNF i = new TCTe.InfCte.InfCTeNorm.InfDoc.InfNF();
            if (n.getNrRomaneio() != null && n.getNrRomaneio().trim().length() > 0) {
                i.setNRoma(n.getNrRomaneio());
            }
            if (n.getNrPedido() != null && n.getNrPedido().trim().length() > 0) {
                i.setNPed(n.getNrPedido());
            }
            i.setMod(n.getModeloDocFiscal().getCodigo());
            i.setSerie(n.getSerie());
            i.setNDoc(refina(n.getNumero().toString()));
            i.setDEmi(DateUtil.dateToStr(n.getDataEmissao(), "yyyy-MM-dd"));
            i.setVBC(formatarNumeros(n.getVrBcIcms(), 2));
            i.setVICMS(formatarNumeros(n.getVrIcms(), 2));
            i.setVBCST(formatarNumeros(n.getVrBcIcmsSt(), 2));
            i.setVST(formatarNumeros(n.getVrIcmsSt(), 2));
            i.setVProd(formatarNumeros(n.getVrProdutos(), 2));
            i.setVNF(formatarNumeros(n.getVrTotal(), 2));
            i.setNCFOP(refina(n.getCfop().getCodigo()));
            // The weight is sent with three decimals and only when positive.
            if (n.getPeso() != null && n.getPeso() > 0d) {
                i.setNPeso(formatarNumeros(n.getPeso(), 3));
            }
            if (n.getPinSuframa() != null && n.getPinSuframa().trim().length() > 0) {
                i.setPIN(n.getPinSuframa());
            }
            d.getInfNF().add(i);
        }
    }

    /**
     * Each linked NF-e is sent by its access key, with the PIN only when present.
     */
    private void setNFe(TCTe.InfCte.InfCTeNorm.InfDoc d, Cte c) {
        for (CTeNFe cf : c.getCteNfe()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe i = new TCTe.InfCte.InfCTeNorm.InfDoc.InfNFe();
            i.setChave(cf.getChaveNFe());
            if (cf.getPinNFe() != null && cf.getPinNFe().trim().length() > 0) {
                i.setPIN(cf.getPinNFe());
            }
            d.getInfNFe().add(i);
        }
    }

    /**
     * Other documents are added with optional description, number, date and value; only the type
     * code is always sent.
     */
    private void setOutros(TCTe.InfCte.InfCTeNorm.InfDoc d, Cte c) {
        for (CTeOutros co : c.getCteOutros()) {
            TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros i = new TCTe.InfCte.InfCTeNorm.InfDoc.InfOutros();
            i.setTpDoc(co.getTipoDoc().getCodigo());
            if (co.getDescricaoOutros() != null && co.getDescricaoOutros().trim().length() > 0) {
                i.setDescOutros(co.getDescricaoOutros());
            }
            if (co.getNumeroDocumento() != null && co.getNumeroDocumento().trim().length() > 0) {
                i.setNDoc(co.getNumeroDocumento());
            }
            if (co.getDataEmissao() != null) {
                i.setDEmi(DateUtil.dateToStr(co.getDataEmissao(), "yyyy-MM-dd"));
            }
            if (co.getValorDocumento() != null && co.getValorDocumento() > 0d) {
                i.setVDocFisc(formatarNumeros(co.getValorDocumento(), 2));
            }
            d.getInfOutros().add(i);
        }
    }

    /**
     * Returns null when there are no previous-document issuers, which leaves the group out.
     */
    private TCTe.InfCte.InfCTeNorm.DocAnt getDocAnt(Cte ct) {
        if (ct.getEmissorDocAntCTe() == null || ct.getEmissorDocAntCTe().size() <= 0) {
            return null;
        }
        TCTe.InfCte.InfCTeNorm.DocAnt d = new TCTe.InfCte.InfCTeNorm.DocAnt();
        for (EmissorDocAntCTe e : ct.getEmissorDocAntCTe()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt em = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt();
            String st = refina(e.getPessoa().getComplemento().getCnpj());
            // The document length is checked after trim, unlike the other parties.
            if (st.trim().length() > 11) {
                em.setCNPJ(st);
            } else {
                em.setCPF(st);
            }
            em.setIE(refina(e.getPessoa().getComplemento().getInscEst()));
            em.setUF(TUf.valueOf(e.getPessoa().getEndereco().getCidade().getUf().getSigla()));
            em.setXNome(e.getPessoa().getNome());
            // The issuer's name is sent without refinaXML.
            addDocAnt(em.getIdDocAnt(), e);
            d.getEmiDocAnt().add(em);
        }
        return d;
    }

    /**
     * Puts all paper and electronic previous documents of one issuer into a single IdDocAnt entry.
     */
    private void addDocAnt(List<TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt> idDocAnt, EmissorDocAntCTe e) {
        TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt i = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt();
        for (DocAntTransporteCTRC d : e.getDocAnteriorCTRC()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap aux = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntPap();
            aux.setTpDoc(d.getTipoDocAntCTe().getCodigo());
            aux.setSerie(d.getSerie());
            if (d.getSubSerie() != null && d.getSubSerie().trim().length() > 0) {
                aux.setSubser(d.getSubSerie());
            }
            aux.setNDoc(refina(d.getNrDocumento().toString()));
            aux.setDEmi(DateUtil.dateToStr(d.getDataEmissao(), "yyyy-MM-dd"));
            i.getIdDocAntPap().add(aux);
        }
        for (DocAntTransporteCTe d : e.getDocAnteriorCTe()) {
            TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle aux = new TCTe.InfCte.InfCTeNorm.DocAnt.EmiDocAnt.IdDocAnt.IdDocAntEle();
            aux.setChave(d.getChaveCTe());
            i.getIdDocAntEle().add(aux);
        }
        // The entry is added even when both lists are empty.
        idDocAnt.add(i);
    }

    /**
     * Adds one insurance entry per CteSeguro; the insurer name, policy, endorsement and value are
     * optional.
     */
    private void setSeguro(TCTe.InfCte.InfCTeNorm i, Cte ct) throws ExceptionCadastro {
        for (CteSeguro c : ct.getCteSeguro()) {
            TCTe.InfCte.InfCTeNorm.Seg s = new TCTe.InfCte.InfCTeNorm.Seg();
            // A missing responsible party stops the whole CTe build with ExceptionCadastro.
            if (c.getRespSeguro() != null) {
                s.setRespSeg(c.getRespSeguro().toString());
            } else {
                throw new ExceptionCadastro("Cadastro do seguro não contém qual é o responsável pelo seguro!");
            }
            if (c.getSeguradora() != null && c.getSeguradora().getNome() != null && refinaXML(c.getSeguradora().getNome()).trim().length() > 0) {
                s.setXSeg(refinaXML(c.getSeguradora().getNome()));
            }
            if (c.getNumeroApolice() != null && c.getNumeroApolice().trim().length() > 0) {
                s.setNApol(c.getNumeroApolice());
            }
            if (c.getNumeroAverbacao() != null && c.getNumeroAverbacao().trim().length() > 0) {
                s.setNAver(c.getNumeroAverbacao());
            }
            if (c.getValor() != null && c.getValor() > 0d) {
                s.setVCarga(formatarNumeros(c.getValor(), 2));
            }
            i.getSeg().add(s);
        }

    }

    /**
     * Builds the road modal group from the company, the CTe and its transport set; its version is
     * the same versao field used for the infCte.
     */
    private TCTe.InfCte.InfCTeNorm.InfModal getInfModal(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfModal i = new TCTe.InfCte.InfCTeNorm.InfModal();
        i.setVersaoModal(versao);

        Rodo r = new Rodo();
        // The RNTRC is the company's ANTT registration.
        r.setRNTRC(ct.getEmpresa().getEmpresaDados().getInscANTT());
        r.setDPrev(DateUtil.dateToStr(ct.getDataPrevEntrega(), "yyyy-MM-dd"));
        r.setLota(ct.getIndicadorLotacao().toString());
        // The CIOT comes only from an aggregated carrier and is sent only when not blank.
        if (ct.getConjuntoTransportador() != null && ct.getConjuntoTransportador().getTransportadorAgregado() != null && ct.getConjuntoTransportador().getTransportadorAgregado().getCiot() != null && ct.getConjuntoTransportador().getTransportadorAgregado().getCiot().trim().length() > 0) {
            r.setCIOT(ct.getConjuntoTransportador().getTransportadorAgregado().getCiot());
        }
        setOrdemColeta(r, ct);
        setValePedagio(r, ct);
        setVeiculos(r, ct);
        setLacres(r, ct);
        setMoto(r, ct);
        i.setRodo(r);
        return i;
    }

    /**
     * Each collection order adds its issuer's CNPJ, state registration and state; series, internal
     * code and phone are optional.
     */
    private void setOrdemColeta(Rodo r, Cte ct) {
        for (CteOrdemColeta c : ct.getCteOrdemColeta()) {
            Rodo.Occ occ = new Rodo.Occ();
            if (c.getSerie() != null && c.getSerie().trim().length() > 0) {
                occ.setSerie(c.getSerie());
            }
            occ.setNOcc(c.getNumeroOC().toString());
            occ.setDEmi(DateUtil.dateToStr(c.getDataEmissaoOC(), "yyyy-MM-dd"));

            Rodo.Occ.EmiOcc e = new Rodo.Occ.EmiOcc();
            e.setCNPJ(refina(c.getEmissorOC().getComplemento().getCnpj()));
            // The issuer's identifier becomes the internal code only when it is positive.
            if (c.getEmissorOC().getIdentificador() != null && c.getEmissorOC().getIdentificador() > 0) {
                e.setCInt(refina(c.getEmissorOC().getIdentificador().toString()));
            }
            e.setIE(refina(c.getEmissorOC().getComplemento().getInscEst()));
            e.setUF(TUf.valueOf(c.getEmissorOC().getEndereco().getCidade().getUf().getSigla()));
            if (c.getEmissorOC().getComplemento().getFone1() != null && c.getEmissorOC().getComplemento().getFone1().trim().length() > 0) {
                e.setFone(refina(c.getEmissorOC().getComplemento().getFone1()));
            }
            occ.setEmiOcc(e);
            r.getOcc().add(occ);
        }
    }

    /**
     * Each toll voucher recharge adds the card issuer's CNPJ and the purchase number; the payer's
     * CNPJ is added only when one is set.
     */
    private void setValePedagio(Rodo r, Cte ct) {
        for (RecargaCartaoValePed rec : ct.getRecargasValePedagio()) {
            Rodo.ValePed v = new Rodo.ValePed();
            v.setCNPJForn(refina(rec.getCartaoValePedagio().getEmissor().getComplemento().getCnpj()));
            v.setNCompra(rec.getNumeroRecCompra());
            // Without a payer, CNPJPg is left out.
            if (rec.getResponsavelPgVale() != null) {
                v.setCNPJPg(refina(rec.getResponsavelPgVale().getComplemento().getCnpj()));
            }
            r.getValePed().add(v);
        }
    }

    /**
     * Adds one vehicle per entry of the transport set, using the entry's identifier as internal
     * code; with no transport set no vehicle is sent.
     */
    private void setVeiculos(Rodo r, Cte ct) {
        if (ct.getConjuntoTransportador() != null) {
            for (ConjuntoTranspVeiculo c : ct.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                Rodo.Veic v = new Rodo.Veic();
                Veiculo veic = c.getVeiculo();
                v.setCInt(refina(c.getIdentificador().toString()));
                v.setRENAVAM(veic.getNumeroRenavan());
                v.setPlaca(veic.getPlaca());
                // Tare and capacities are formatted with no decimals and then passed through
                // refina.
                v.setTara(refina(ContatoFormatUtil.formataNumero(veic.getPeso(), 0)));
                v.setCapKG(refina(ContatoFormatUtil.formataNumero(veic.getCapPesoTransportada(), 0)));
                v.setCapM3(refina(ContatoFormatUtil.formataNumero(veic.getCapVolumetricaTransportada(), 0)));
                TransportadorAgregado prop = null;
                // A vehicle with an owner from the aggregated carrier links is sent as third-party
                // ("T") with the owner's data; otherwise it is own fleet ("P").
                prop = getProprietario(veic.getTranspAgregadoVeiculo());
                if (prop != null) {
                    v.setTpProp("T");
                    Rodo.Veic.Prop d = new Rodo.Veic.Prop();
                    Pessoa p = prop.getPessoa();
                    String cpfCnpj = refina(p.getComplemento().getCnpj());
                    if (cpfCnpj.length() > 11) {
                        d.setCNPJ(cpfCnpj);
                    } else {
                        d.setCPF(cpfCnpj);
                    }
                    d.setRNTRC(prop.getRntrc());
                    d.setXNome(refinaXML(p.getNome()));
                    d.setIE(refina(p.getComplemento().getInscEst()));
                    d.setUF(TUf.valueOf(p.getEndereco().getCidade().getUf().getSigla()));
                    d.setTpProp(prop.getTipoPropTranspAgreg().toString());
                    v.setProp(d);
                } else {
                    v.setTpProp("P");
                }
                v.setTpVeic(veic.getTipoVeiculo().getTipoVeiculoCte().getCodigo());
                v.setTpRod(veic.getTipoRodadoVeiculo().getCodigo());
                v.setTpCar(veic.getTipoCarroceriaVeiculo().getCodigo());
                v.setUF(TUf.valueOf(veic.getUfLicenciamento().getSigla()));
                r.getVeic().add(v);
            }
        }
    }

    /**
     * Returns the carrier whose link has the latest start date, or null for an empty list.
     */
    private TransportadorAgregado getProprietario(List<TranspAgregadoVeiculo> transpAgregadoVeiculo) {
        TransportadorAgregado found = null;
        Date d = null;
        for (TranspAgregadoVeiculo t : transpAgregadoVeiculo) {
            // Only a strictly later date replaces the current choice, so with equal dates the
            // first link in the list wins.
            if (d == null || d.before(t.getDataInicial())) {
                found = t.getTransportadorAgregado();
                d = t.getDataInicial();
            }
        }
        return found;
    }

    /**
     * Each seal number becomes one lacRodo entry, in list order.
     */
    private void setLacres(Rodo r, Cte ct) {
        for (CteLacres c : ct.getCteLacres()) {
            Rodo.LacRodo l = new Rodo.LacRodo();
            l.setNLacre(c.getNumeroLacre());
            r.getLacRodo().add(l);
        }
    }

    /**
     * Adds the transport set's driver when there is a set; the CPF is read from the person's cnpj
     * field after refina.
     */
    private void setMoto(Rodo r, Cte ct) {
        if (ct.getConjuntoTransportador() != null && ct.getConjuntoTransportador() != null) {
            Motorista mot = ct.getConjuntoTransportador().getMotorista();
            Rodo.Moto m = new Rodo.Moto();
            m.setXNome(refinaXML(mot.getPessoa().getNome()));
            m.setCPF(refina(mot.getPessoa().getComplemento().getCnpj()));
            r.getMoto().add(m);
        }
    }

    /**
     * Adds one dangerous-goods entry per CteOnu with UN number and total quantity; name, class,
     * packing group, volumes and flash point are optional.
     */
    private void setProdutosPerigosos(TCTe.InfCte.InfCTeNorm i, Cte ct) {
        for (CteOnu c : ct.getCteOnu()) {
            TCTe.InfCte.InfCTeNorm.Peri p = new TCTe.InfCte.InfCTeNorm.Peri();
            p.setNONU(c.getClasProdutosPerigosos().getnOnu());
            if (c.getClasProdutosPerigosos().getNomeProduto() != null && c.getClasProdutosPerigosos().getNomeProduto().trim().length() > 0) {
                p.setXNomeAE(refinaXML(c.getClasProdutosPerigosos().getNomeProduto()));
            }
            if (c.getClasProdutosPerigosos().getClassRisco() != null && c.getClasProdutosPerigosos().getClassRisco().trim().length() > 0) {
                p.setXClaRisco(c.getClasProdutosPerigosos().getClassRisco());
            }
            if (c.getClasProdutosPerigosos().getGrupoEmbalagem() != null && c.getClasProdutosPerigosos().getGrupoEmbalagem().trim().length() > 0) {
                p.setGrEmb(c.getClasProdutosPerigosos().getGrupoEmbalagem());
            }
            p.setQTotProd(c.getQtdTotalProd());
            if (c.getQtdTpVolumes() != null && c.getQtdTpVolumes().trim().length() > 0) {
                p.setQVolTipo(c.getQtdTpVolumes());
            }
            if (c.getClasProdutosPerigosos().getPontoFulgor() != null && c.getClasProdutosPerigosos().getPontoFulgor().trim().length() > 0) {
                p.setPontoFulgor(c.getClasProdutosPerigosos().getPontoFulgor());
            }
            i.getPeri().add(p);
        }

    }

    /**
     * The complementary group holds only the access key of the referenced CTe.
     */
    private TCTe.InfCte.InfCteComp addCtesComplementares(Cte ct) {
        TCTe.InfCte.InfCteComp inf = new TCTe.InfCte.InfCteComp();
        inf.setChave(ct.getChaveCte());
        return inf;
    }

    /**
     * Marks the stored NF-e XML records linked to each CTe of the lot as billed and writes a note;
     * keys with no stored record are skipped.
     */
    private void atualizaXMLNFeCteFaturados(LoteFaturamentoCTe lote) throws ExceptionService {
        try {
            // The service is taken from the Spring context on each call.
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            for (Cte c : lote.getCtes()) {
                for (CTeNFe cf : c.getCteNfe()) {
                    XMLNFeCTe x = service.getXMlNfeCTeChaveNFe(cf.getChaveNFe());
                    if (x != null) {
                        x.setFlag(XMLNFeCteConstants.XML_NFE_CTE_FATURADOS.value());
                        // The note is "motivo: number" when both are present, otherwise the fixed
                        // text "Cte enviado".
                        if (c.getCteInfo() != null && c.getCteInfo().getMotivo() != null && c.getNumero() != null) {
                            x.setObservacao(c.getCteInfo().getMotivo() + ": " + c.getNumero());
                        } else {
                            x.setObservacao("Cte enviado");
                        }
                        service.saveOrUpdate(x);
                    }
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Each download authorization becomes one autXML entry.
     */
    private void addAutDownXML(TCTe.InfCte i, Cte c) {
        for (CTeAutDownloadXML aux : c.getCteDownloadXML()) {
            TCTe.InfCte.AutXML a = new TCTe.InfCte.AutXML();
            // Here a document of exactly 11 characters is a CPF and any other length is a CNPJ,
            // the reverse test of the party builders.
            if (aux.getCnpjCPF().length() == 11) {
                a.setCPF(aux.getCnpjCPF());
            } else {
                a.setCNPJ(aux.getCnpjCPF());
            }
            i.getAutXML().add(a);
        }
    }


    /**
     * The annulment group refers to the annulled CTe's key and the declaration date.
     */
    private TCTe.InfCte.InfCteAnu getInfCteAnulacao(Cte ct) {
        TCTe.InfCte.InfCteAnu inf = new TCTe.InfCte.InfCteAnu();
        inf.setChCte(ct.getCteAnulacao().getChaveCte());
        inf.setDEmi(DateUtil.dateToStr(ct.getDataDeclaracao(), "yyyy-MM-dd"));
        return inf;
    }

    /**
     * The key of the original CTe is sent in both branches; only the payer group differs.
     */
    private TCTe.InfCte.InfCTeNorm.InfCteSub getInfCteSubstituicao(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfCteSub inf = new TCTe.InfCte.InfCTeNorm.InfCteSub();
        // A payer with state-taxpayer flag 1 gets the ICMS-payer group; any other value gets the
        // non-payer group.
        if (ct.getClienteTomador().getCliente().getPessoa().getComplemento().getContribuinteEstado() == 1) {
            inf.setChCte(ct.getCteSubstituicaoOriginal().getChaveCte());
            inf.setTomaICMS(getInfTomaIcms(ct));
        } else {
            inf.setChCte(ct.getCteSubstituicaoOriginal().getChaveCte());
            inf.setTomaNaoICMS(getInfTomaNaoIcms(ct));
        }
        return inf;
    }

    /**
     * Refers to the payer's NF-e when its key is present, otherwise to the payer's CTe key.
     */
    private TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS getInfTomaIcms(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS inf = new TCTe.InfCte.InfCTeNorm.InfCteSub.TomaICMS();
        // An empty key counts as absent, so the CTe reference is used.
        if (ct.getChaveSubstituicaoNfe() != null && ct.getChaveSubstituicaoNfe().length() > 0) {
            inf.setRefNFe(ct.getChaveSubstituicaoNfe());
        } else {
            inf.setRefCte(ct.getChaveSubstituicaoCte());
        }
        return inf;
    }

    /**
     * Refers to the annulment CTe when one is linked; otherwise the group stays empty.
     */
    private TCTe.InfCte.InfCTeNorm.InfCteSub.TomaNaoICMS getInfTomaNaoIcms(Cte ct) {
        TCTe.InfCte.InfCTeNorm.InfCteSub.TomaNaoICMS inf = new TCTe.InfCte.InfCTeNorm.InfCteSub.TomaNaoICMS();
        if (ct.getCteSubstituicaoAnulacao() != null) {
            inf.setRefCteAnu(ct.getCteSubstituicaoAnulacao().getChaveCte());
        }
        return inf;
    }

    /**
     * True only when both persons are equal and the two state registrations are equal, ignoring
     * case, after refina.
     */
    private boolean isEqualRemDest(Pessoa pessoa, String inscEst, Pessoa pessoa0, String inscEst0) {
        if (!pessoa.equals(pessoa0)) {
            return false;
        }
        // This check runs only for persons that are equal, so a missing registration stops the
        // build only when the person matches.
        if (inscEst == null) {
            throw new RuntimeException("Inscricao Estadual nao informada para alguma das pessoas informadas no CTe.");
        }
        // Both registrations go through refina first, so they are compared in the same cleaned
        // form.
        inscEst = refina(inscEst);
        inscEst0 = refina(inscEst0);
        if (!inscEst.equalsIgnoreCase(inscEst0)) {
            return false;
        }
        return true;
    }
}
