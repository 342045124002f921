/*
 * Builds a Cte for transport from an imported NF-e XML (an XMLNota), for a given sender/recipient
 * freight setup and company. gerarCteFromNotaPropria is the main entry point and drives the rest
 * in a fixed order. It fills general data, the fiscal model and tax settings, and the linked
 * invoice with its items and vehicle set. It then adds cargo quantities converted through the
 * de-para unit list, dangerous goods, toll vouchers, freight, insurance and taxes. Later steps
 * read what earlier ones set, such as the fiscal model chosen in dadosGerais and the invoice
 * totals written by dadosCarga, so the call order matters. Global settings come from
 * StaticObjects, lookups go through DAO and service factories, and missing setup data surfaces as
 * ExceptionService, often after an error dialog.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.CTeAutDownloadXML;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteInfCarga;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoEntregaCTe;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.OpcoesFatTranspAutDownXML;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RecargaCartaoValePed;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SeguroCTeCliente;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.modelofiscalcte.UtilModeloFiscalCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import nfe.versao310.model.TLocal;
import nfe.versao310.model.TNFe;

import org.apache.log4j.Logger;

/**
 * Holds no instance state; only the shared static logger is kept, so a fresh instance per
 * conversion behaves the same as a reused one.
 */
class UtilGeraCTeXMLNFPropria {

    private static Logger logger = Logger.getLogger(UtilGeraCTeXMLNFPropria.class);

    /**
     * The order of the calls below matters. dadosGerais needs the sender/recipient set first,
     * because it checks its payment form. setCargaNotaCTe sums the CTeNFe built inside
     * dadosGerais. setarValePegagio and getAutDownloadXML read the vehicle set chosen there.
     * setSeguro reads the merchandise total stored by setCargaNotaCTe.
     */
    public Cte gerarCteFromNotaPropria(XMLNota x, RemetenteDestinatarioFrete remDest, Collection dePara, Empresa emp) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ModeloFiscalCteNotFoundException {
        try {
            TNFe.InfNFe inf = x.getNfeProc().getNFe().getInfNFe();
            Cte cte = new Cte();

            CteVlrImpostos cVlr = new CteVlrImpostos();
            cte.setCteVlrImpostos(cVlr);
            cVlr.setCte(cte);

            // Reads the tax regime of the logged-in company, not of the emp argument; regime codes
            // 1 or 2 give tributation type 0, any other code gives 1.
            if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1)
                    || (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
                cte.getCteVlrImpostos().setTipoTributacao((short) 0);
            } else {
                cte.getCteVlrImpostos().setTipoTributacao((short) 1);
            }

            cte.setRemetenteDestinatario(remDest);
            // Null here means the XML has no separate delivery address, or one that matches the
            // recipient in every compared field.
            cte.setEnderecoEntregaCTe(getEnderecoEntrega(inf, cte));
            dadosGerais(inf, cte, x, emp);
            infoFaturamento(cte);
            HashMap h = findUnidMedidaNota(inf);
            setCargaNotaCTe(dePara, h, cte, inf);
            setOnu(cte, inf);
            setarValePegagio(cte);
            // Taxes were already computed inside dadosGerais while every freight component was
            // still 0.0; computing them again after the freight calculation and insurance makes
            // them use the values calcularFreteCte produced.
            new UtilCalcFreteCte().calcularFreteCte(cte, x);
            setSeguro(cte);
            new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
            new UtilCalcImpostosCTe().atualizarObservacoes(cte);

            // The CFOP comes from the fiscal model picked in dadosGerais, so this must stay after
            // that call.
            cte.setCfop(cte.getModeloFiscalCte().getCfop());
            cte.setUnidadeFedFiscal(new UtilCte().getUnidadeFiscalCTe(cte.getRemetenteDestinatario(), cte.getEmpresa()));
            cte.setLivrosFiscais(UtilCte.getLivroFiscaisResumo(cte));
            cte.setCteDownloadXML(getAutDownloadXML(cte));
            cte.setStatusStratum((short) 0);
            // When the spreadsheet row says its own flag is to be respected (value 1), that flag
            // is copied; in every other case the Cte is marked with 1.
            if (x.getRespeitarEnviarCteStratumPlanilha().equals((short) 1)) {
                cte.setEnviarCteStratum(x.getEnviarCteStratum());
            } else {
                cte.setEnviarCteStratum((short) 1);
            }

            return cte;
        } catch (ExceptionTabCalcFreteNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Builds the list of CNPJ/CPF entries allowed to download the XML: one entry for each document
     * configured in the transport billing options. One more is added for the hired carrier of the
     * vehicle set, only when a set was found and the option infCnpjTranspAgregDownXml is 1.
     */
    private List getAutDownloadXML(Cte cte) {
        List ret = new ArrayList();
        List<OpcoesFatTranspAutDownXML> op = StaticObjects.getOpcoesFaturamentoTransp().getOpcoesFatDownloadXMLCTe();
        for (OpcoesFatTranspAutDownXML opcoesFatMDFeAutDownXML : op) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            m.setCnpjCPF(opcoesFatMDFeAutDownXML.getCnpjCPF());
            ret.add(m);
        }

        if ((cte.getConjuntoTransportador() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getInfCnpjTranspAgregDownXml().equals((short) 1))) {
            CTeAutDownloadXML m = new CTeAutDownloadXML();
            String cpfCNPJ = ToolString.refina(cte.getConjuntoTransportador().getTransportadorAgregado().getPessoa().getComplemento().getCnpj());
            m.setCnpjCPF(cpfCNPJ);
            ret.add(m);
        }
        return ret;
    }

    /**
     * Builds the single CTeNFe that links the invoice to the Cte. It also picks the vehicle set,
     * first from the spreadsheet plate and then, if enabled, from the plate in the XML.
     */
    private void dadosNotaFiscal(TNFe.InfNFe inf, Cte cte, XMLNota x) throws ExceptionService {
        CTeNFe nota = new CTeNFe();
        Integer numNota = Integer.parseInt(inf.getIde().getNNF());
        nota.setNrNota(numNota);
        nota.setSerie(Integer.parseInt(inf.getIde().getSerie()));

        // dhEmi has the form yyyy-MM-ddTHH:mm:ss followed by an offset. Characters 0-9 hold the
        // date and 11-18 the time, so the T and the timezone offset are dropped before parsing.
        String data = inf.getIde().getDhEmi().substring(0, 10);
        String hora = inf.getIde().getDhEmi().substring(11, 19);

        nota.setDataEmissao(DateUtil.strToDate(data + " " + hora, "yyyy-MM-dd HH:mm:ss"));
        nota.setValorDocumento(new Double(inf.getTotal().getICMSTot().getVNF()));

        // remove o prefixo "NFe" do Id, restando a chave de acesso
        String id = inf.getId().substring(3, 47);

        nota.setChaveNFe(id);

        ConjuntoTransportador c = null;

        // A plate from the spreadsheet that matches no vehicle set is ignored silently, leaving c
        // null so the XML plate can still be tried below.
        if (x.getRespeitarPlacaVeiculoPlanilha().equals((short) 1)) {
            c = findConjuntoTransportador(x.getPlaca(), nota.getDataEmissao());
            if (c != null) {
                cte.setConjuntoTransportador(c);
                cte.setTransportadorAgregado(cte.getConjuntoTransportador().getTransportadorAgregado());
            }
        }

        // The XML plate is tried only when the option is 1 and nothing was found yet. Here a
        // missing set is an error shown in a dialog and thrown, while an XML without veicTransp
        // just leaves the Cte without a vehicle set.
        if ((StaticObjects.getOpcoesFaturamentoTransp().getBuscarConjTranspGerarCte().shortValue() == 1) && (c == null)) {
            if (inf.getTransp().getVeicTransp() != null) {
                c = findConjuntoTransportador(inf.getTransp().getVeicTransp().getPlaca(), nota.getDataEmissao());
                if (c == null) {
                    DialogsHelper.showError("Não existe Conjunto Transportador cadastrado com a placa de veículo " + inf.getTransp().getVeicTransp().getPlaca());
                    throw new ExceptionService("Não existe Conjunto Transportador com essa placa de veículo.");
                } else {
                    cte.setConjuntoTransportador(c);
                    cte.setTransportadorAgregado(cte.getConjuntoTransportador().getTransportadorAgregado());
                }
            }
        }

        nota.setCte(cte);
        // dadosCarga fills the invoice items and the quantity, volume and weight totals that
        // setCargaNotaCTe later sums.
        dadosCarga(cte.getRemetenteDestinatario(), nota, inf);

        // Any earlier CTeNFe list is replaced, so each generated Cte carries exactly this one
        // invoice.
        List dados = new ArrayList();
        dados.add(nota);
        cte.setCteNfe(dados);
    }

    /**
     * Passes the invoice emission date with the plate, so the DAO can choose among sets that share
     * the same plate.
     */
    private ConjuntoTransportador findConjuntoTransportador(String placa, Date dataEmissao) throws ExceptionService {
        return CoreDAOFactory.getInstance().getDAOConjuntoTransportador().findConjuntoTranspPorPlaca(dataEmissao, placa);
    }

    /**
     * The item with the highest vProd wins. Because the comparison is strictly greater, the first
     * item wins a tie, items of zero value included. Names longer than 60 characters are cut to
     * their first 60.
     */
    private ProdutoPredominanteCte getProdutoPredominante(TNFe.InfNFe inf) throws ExceptionService {
        List dados = new ArrayList();
        String produtoPred = null;
        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for (TNFe.InfNFe.Det d : produtos) {
            HashMap h = new HashMap();
            String valor = d.getProd().getVProd();
            String cfop = d.getProd().getCFOP();
            String qtde = d.getProd().getQCom();
            String nome = d.getProd().getXProd();
            h.put("VR_PRODUTO", new Double(valor));
            h.put("CFOP", cfop);
            h.put("NOME", nome);
            h.put("QTDE", new Double(qtde));
            dados.add(h);
        }
        // Starting below zero lets the first item with a value of zero or more take the lead; for
        // values 10, 50, 50 the second item is chosen.
        Double maiorValor = -1.0;
        for (Object ob : dados) {
            HashMap h = (HashMap) ob;
            Double vr = (Double) (h.get("VR_PRODUTO"));
            if (vr > maiorValor) {
                maiorValor = vr;
                produtoPred = (String) h.get("NOME");
            }
        }
        // The name is cut after trim() measures it, but the untrimmed string is what gets cut.
        if (produtoPred.trim().length() > 60) {
            produtoPred = produtoPred.substring(0, 60);
        }
        // The cut name is then matched against the registered predominant products, or created if
        // the options allow it.
        return getProdutoPred(produtoPred);
    }

    /**
     * Uses the same parsing as dadosNotaFiscal, but any failure is logged and the current time is
     * returned instead of an exception.
     */
    private Date getDataEmissao(TNFe.InfNFe inf) {
        try {
            return DateUtil.strToDate(inf.getIde().getDhEmi().substring(0, 10) + " " + inf.getIde().getDhEmi().substring(11, 19), "yyyy-MM-dd HH:mm:ss");
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return new Date();
        }
    }

    /**
     * Fills the header of the Cte: company, taker, nature of operation, fiscal model, tax rates,
     * dates, document state, version and emission period. It finishes with the components, the
     * invoice link and a first tax pass.
     */
    private void dadosGerais(TNFe.InfNFe inf, Cte cte, XMLNota x, Empresa emp) throws ExceptionService, ExceptionDatabase, ModeloFiscalCteNotFoundException, ExceptionCalculoPisCofins {
        // Checked before anything else is set, so a missing payment form stops the conversion with
        // the Cte still almost empty.
        if (cte.getRemetenteDestinatario().getFormaPagtoCte() == null) {
            DialogsHelper.showError("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
            throw new ExceptionService("Primeiro informe uma Forma de Pagamento para o Remetente Destinatário Frete");
        }

        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        // Only the first nature of operation is used, and only as a search key for fiscal models;
        // it is replaced at the next step by the nature of the chosen model.
        List nat = NaturezaOperacaoUtilities.procurarNatOpCte();
        if ((nat == null) || (nat.isEmpty())) {
            throw new ExceptionService("Primeiro cadastre as naturezas de operação para o Cte.");
        }
        cte.setClienteTomador(x.getClienteTomador());
        cte.setRepresentante(x.getClienteTomador().getCliente().getFaturamento().getRepresentante());

        cte.setTipoOperacaoCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoOperacaoCteImpNFe());
        cte.setNaturezaOperacao((NaturezaOperacao) nat.get(0));
        List modelos = UtilModeloFiscalCte.buscarModelosFiscaisCte(cte.getNaturezaOperacao(), cte.getRemetenteDestinatario(), cte.getUnidadeFatTransporteExpedidor(), cte.getUnidadeFatTransporteRecebedor(), cte.getClienteTomador(), cte.getTipoOperacaoCte(), emp);

        // The first model returned is taken when more than one matches.
        cte.setModeloFiscalCte((ModeloFiscalCte) modelos.get(0));

        cte.setNaturezaOperacao(cte.getModeloFiscalCte().getNaturezaOperacao());

        // The serie of the Cte is only overwritten when the nature of the chosen model defines
        // one.
        if (cte.getModeloFiscalCte().getNaturezaOperacao().getSerie() != null) {
            cte.setSerie(cte.getModeloFiscalCte().getNaturezaOperacao().getSerie());
        }

        cte.setModeloDocFiscal(cte.getModeloFiscalCte().getNaturezaOperacao().getModeloDocFiscal());
        cte.setFormaPagtoCte(cte.getRemetenteDestinatario().getFormaPagtoCte());
        // Emission, expected delivery, registration and departure time are all set to now; only
        // the expected trip date comes from the invoice.
        cte.setDataEmissao(new Date());
        cte.setDataPrevEntrega(new Date());
        cte.setDataCadastro(new Date());
        cte.setDataPrevViagem(getDataEmissao(inf));
        cte.setHoraSaida(new Date());
        cte.setTipoCte(findTipoCteNormal());

        cte.getCteVlrImpostos().setIncidenciaIcms(cte.getModeloFiscalCte().getIncidenciaIcms());
        // PIS and COFINS share a single incidence setting of the model, while their rates are
        // taken separately.
        cte.getCteVlrImpostos().setIncidenciaCofins(cte.getModeloFiscalCte().getIncidenciaPisCofins());
        cte.getCteVlrImpostos().setIncidenciaPis(cte.getModeloFiscalCte().getIncidenciaPisCofins());

        cte.getCteVlrImpostos().setAliqCofins(cte.getModeloFiscalCte().getAliquotaCofins());
        cte.getCteVlrImpostos().setAliqPis(cte.getModeloFiscalCte().getAliquotaPis());
        cte.getCteVlrImpostos().setPercRedBaseCalcIcms(cte.getModeloFiscalCte().getReducaoBaseCalcIcms());

        // With calcIcmsOutraUf set to 1, the model rate goes to the other-state ICMS field and the
        // normal ICMS rate is left unset; otherwise the reverse.
        if (cte.getModeloFiscalCte().getCalcIcmsOutraUf().shortValue() == 1) {
            cte.getCteVlrImpostos().setAliqIcmsOutraUf(cte.getModeloFiscalCte().getAliquotaIcms());
        } else {
            cte.getCteVlrImpostos().setAliqIcms(cte.getModeloFiscalCte().getAliquotaIcms());
        }
        cte.setTipoOperacaoFrete(cte.getRemetenteDestinatario().getTipoOperacaoFrete());
        cte.setObservacaoEstNota(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoes()));
        cte.setObservacaoIntFisco(getObservacoesCTe(cte.getModeloFiscalCte().getObservacoesIntFisco()));
        cte.setIndicadorRetira((short) 1);
        cte.setIndicadorLotacao((short) 0);
        cte.setSituacaoDocumento(getSituacaoDocumentoRegular());
        cte.setVersaoCte(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        cte.setPeriodoEmissaoCte((PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(new CoreRequestContext().setAttribute("empresa", emp),
                "findPeriodoEmissaoCTeAtivo"));
        // Both values are loaded before either is checked, so a missing version is reported first
        // even when the period is missing too.
        if (cte.getVersaoCte() == null) {
            throw new ExceptionService("Primeiro, verifique as versões CTe disponíveis em Opções de Faturamento Transporte.");
        }
        if (cte.getPeriodoEmissaoCte() == null) {
            throw new ExceptionService("Primeiro, cadastre um Perído de Emissão de CTe.");
        }
        cte.setTipoInfCte((short) 1);
        // Components must exist before the tax pass below; each starts at 0.0 until the freight
        // calculation in the caller.
        setComponentesFrete(cte);
        dadosNotaFiscal(inf, cte, x);
        new UtilCalcImpostosCTe().calcularValoresImpostos(cte);
        new UtilCalcImpostosCTe().atualizarObservacoes(cte);
        // The general observation is built from the billing options text after the tax pass, so it
        // can use the values just computed.
        cte.setObservacaoGeral(new UtilCalcImpostosCTe().atualizarObservacoesGerais(StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento(),
                cte));
    }

    private TipoCTE findTipoCteNormal() {
        return DAOFactory.getInstance().getTipoCteDAO().findTipoCteNormal();
    }

    /**
     * Makes one ObservacaoEstNota for each ObsFaturamento of the model, copying its text and
     * keeping a reference to the source entry.
     */
    private List<ObservacaoEstNota> getObservacoesCTe(List<ObsFaturamento> observacoes) {
        List dados = new ArrayList();
        for (Object o : observacoes) {
            ObsFaturamento obsFat = (ObsFaturamento) o;
            ObservacaoEstNota obs = new ObservacaoEstNota();
            obs.setObsFaturamento(obsFat);
            obs.setConteudo(obsFat.getObservacao());
            dados.add(obs);
        }
        return dados;
    }

    private SituacaoDocumento getSituacaoDocumentoRegular() throws ExceptionDatabase {
        SituacaoDocumento sit = (SituacaoDocumento) DAOFactory.getInstance().getDAOSituacaoDocumento().findByCriteriaUniqueResult("codigo", "00",
                0);
        return sit;
    }

    private void infoFaturamento(Cte cte) {
        // Print format defaults to 1 when the transport billing options or their print type are
        // absent.
        short i = 1;
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao() != null)) {
            i = StaticObjects.getOpcoesFaturamentoTransp().getTipoImpressao().shortValue();
        }
        CTeInfo inf = new CTeInfo();
        inf.setFormatoImpressao(i);
        inf.setStatus((short) 217);
        // The random access code is set on the Cte, not on the CTeInfo built here.
        createCodAleatorio(cte);
        cte.setCteInfo(inf);
    }

    private void createCodAleatorio(Cte cte) {
        int number = 99999999;
        Random r = new Random();
        // nextInt(number + 1) yields a value from 0 to 99999999 inclusive, so the code has at most
        // eight digits and may be shorter.
        cte.setCodChaveAcesso(r.nextInt(number + 1));
    }

    /**
     * Returns the summed quantity for each commercial unit code of the invoice, as built by
     * getUnidadeMedidas.
     */
    public HashMap findUnidMedidaNota(TNFe.InfNFe inf) throws ExceptionService, ExceptionDatabase {
        HashMap hash = getUnidadeMedidas(inf);
        return hash;
    }

    /**
     * Sums qCom per uCom, with the unit code as an exact, case-sensitive key. Items KG 10, KG 5
     * and UN 3 give {KG=15.0, UN=3.0}, while kg and KG would stay separate entries here.
     */
    private HashMap getUnidadeMedidas(TNFe.InfNFe inf) {
        HashMap h = new HashMap();
        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for (TNFe.InfNFe.Det d : produtos) {
            String qtde = d.getProd().getQCom();
            Double qtdeParc = new Double(qtde);
            String sigla = d.getProd().getUCom();
            if (h.get(sigla) == null) {
                h.put(sigla, qtdeParc);
            } else {
                Double qtdeTotal = (Double) h.get(sigla);
                h.put(sigla, qtdeParc + qtdeTotal);
            }
        }
        return h;
    }

    /**
     * A failed search shows a dialog and logs, then falls through to the null check, so every
     * failure path ends in ExceptionService naming the unit.
     */
    private TipoMedidaCargaCte findTipoMedidaCargaCTe(UnidadeMedidaCte unid) throws ExceptionService {
        TipoMedidaCargaCte t = null;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoMedidaCargaCte().getVOClass());
            b.and().equal("unidadeMedidaCte", unid);
            t = (TipoMedidaCargaCte) Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar Tipo de Medida de Carga CTe.");
            logger.error(ex.getCause(), ex);
        }
        if (t == null) {
            DialogsHelper.showError("Primeiro, cadastre um Tipo de Medida de Carga com a unidade de medida: " + unid.getDescricao());
            throw new ExceptionService("Primeiro, cadastre um Tipo de Medida de Carga com a unidade de medida: " + unid.getDescricao());
        }
        return t;
    }

    /**
     * Builds the cargo info of the Cte: predominant product, merchandise value, total quantity and
     * one CteCarga for each de-para entry that matched a unit of the invoice, plus an optional
     * weight line.
     */
    private void setCargaNotaCTe(Collection deParaUnidMedidaCTe, HashMap h, Cte cte, TNFe.InfNFe in) throws ExceptionService {
        Set set = h.keySet();
        List dados = new ArrayList();
        CteInfCarga inf = new CteInfCarga();
        inf.setProdutoPredominante(getProdutoPredominante(in));
        inf.setOutrasCaracteristicas(null);
        inf.setValorTotalMercadorias(new Double(in.getTotal().getICMSTot().getVNF()));
        Double quantTotalMerc = 0D;

        // Relies on the CTeNFe list created in dadosGerais; the quantity is the item total stored
        // by dadosCarga.
        for (CTeNFe cteNfe : cte.getCteNfe()) {
            quantTotalMerc = quantTotalMerc + cteNfe.getQtdTotalNF();
        }
        inf.setQtdTotalMercadorias(quantTotalMerc);

        // Quantities are keyed by the de-para entry, so unit codes that differ only in case, or
        // different codes pointing to the same entry, add up. One code matching several entries
        // adds to each of them. For example, 15 KG with a factor of 0.001 becomes 0.015.
        HashMap carga = new HashMap();
        for (Object o : set) {
            String chave = (String) o;
            Double qtde = (Double) h.get(chave);
            for (Object ob : deParaUnidMedidaCTe) {
                DeParaUnidMedidaCTe d = (DeParaUnidMedidaCTe) ob;
                if (d.getSigla().equalsIgnoreCase(chave)) {
                    Double qtdExi = null;
                    qtdExi = (Double) carga.get(d);

                    Double qtdeConv = qtde * d.getFatorConversao();
                    if (qtdExi == null) {
                        qtdExi = qtdeConv;
                    } else {
                        qtdExi = qtdExi + qtdeConv;
                    }
                    carga.put(d, qtdExi);
                }
            }
        }
        set = carga.keySet();

        // Unit codes with no matching de-para entry are dropped without an error; each entry that
        // did match needs a TipoMedidaCargaCte for its unit, or the whole conversion fails.
        for (Object o : set) {
            DeParaUnidMedidaCTe d = (DeParaUnidMedidaCTe) o;
            CteCarga cc = new CteCarga();
            cc.setQuantidade((Double) carga.get(o));
            cc.setTipoMedidaCargaCte(findTipoMedidaCargaCTe(d.getUnidadeMedida()));
            cc.setCteInfCarga(inf);
            dados.add(cc);
        }

        // The weight line is added only when the options ask for weights from the XML and the
        // weight sum is positive.
        CteCarga peso = getCteCarga(in);
        if (peso != null) {
            peso.setCteInfCarga(inf);
            dados.add(peso);
        }

        inf.setCteCarga(dados);
        inf.setCte(cte);

        cte.setCteInfCarga(inf);
    }

    /**
     * Returns the model rate when the model says the rate is entered by hand. Otherwise it derives
     * origin and destination states from the sender and recipient, falling back to the shipper and
     * receiver units. It returns 0.0 when either state stays unknown.
     */
    private Double getAliquotaIcms(ModeloFiscalCte mod, RemetenteDestinatarioFrete remetenteDestinatario,
            UnidadeFatTransporte expedidor, UnidadeFatTransporte recebedor) throws ExceptionService {

        if (mod.getAliquotaInformada().shortValue() == 1) {
            return mod.getAliquotaIcms();
        }

        UnidadeFederativa ufOrigem = null;
        UnidadeFederativa ufDestino = null;

        if ((remetenteDestinatario == null) || (remetenteDestinatario.getPessoaRemetente() == null)) {
            if (expedidor != null) {
                ufOrigem = expedidor.getEndereco().getCidade().getUf();
            }
        } else {
            ufOrigem = remetenteDestinatario.getPessoaRemetente().getEndereco().getCidade().getUf();
        }

        if ((remetenteDestinatario == null) || (remetenteDestinatario.getPessoaDestinatario() == null)) {
            if (recebedor != null) {
                ufDestino = recebedor.getEndereco().getCidade().getUf();
            }
        } else {
            ufDestino = remetenteDestinatario.getPessoaDestinatario().getEndereco().getCidade().getUf();
        }

        if ((ufOrigem == null) || (ufDestino == null)) {
            return 0.0;
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Asks the UF service for the origin-destination pair and returns its ICMS rate, or 0.0 when
     * the pair is not registered.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0d;
    }

    /**
     * Dangerous-goods lines are built only when integraProdPerigosos is 1. Each item is looked up
     * by the issuer's CNPJ and its product code, and items without a mapping are skipped. The list
     * is always replaced, so it is empty when the option is off.
     */
    private void setOnu(Cte cte, TNFe.InfNFe inf) {
        List dados = new ArrayList();
        if ((StaticObjects.getOpcoesFaturamentoTransp().getIntegraProdPerigosos() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getIntegraProdPerigosos().shortValue() == 1)) {
            String cnpj = inf.getEmit().getCNPJ();
            List<TNFe.InfNFe.Det> produtos = inf.getDet();
            for (TNFe.InfNFe.Det d : produtos) {
                String codProd = d.getProd().getCProd();
                ClasProdPerigDeParaItem dePara = DAOFactory.getInstance().getClasProdutosPerigososDAO().getDeParaClasProd(cnpj, codProd);
                if (dePara != null) {
                    CteOnu c = new CteOnu();
                    c.setClasProdutosPerigosos(dePara.getClasProdutosPerigosos());
                    c.setCte(cte);
                    // The quantity is stored as the raw qCom text of the item, without parsing.
                    c.setQtdTotalProd(d.getProd().getQCom());
                    dados.add(c);
                }
            }
        }
        cte.setCteOnu(dados);
    }

    /**
     * Looks up a toll-voucher recharge only when a vehicle set was found; when none exists, the
     * existing recharge list of the Cte is left as it was.
     */
    private void setarValePegagio(Cte cte) {
        if (cte.getConjuntoTransportador() != null) {
            RecargaCartaoValePed r = DAOFactory.getInstance().getRecargaCartaoValePedDAO().findRecargaValePedagio(cte.getConjuntoTransportador());
            if (r != null) {
                List aux = new ArrayList();
                aux.add(r);
                cte.setRecargasValePedagio(aux);
            }
        }
    }

    /**
     * Components come from the sender/recipient setup when it has any, and from the fiscal model
     * when it is null or has none; in both cases each ItemCte starts at 0.0.
     */
    private void setComponentesFrete(Cte cte) {
        List componente = new ArrayList();
        if (cte.getRemetenteDestinatario() == null || cte.getRemetenteDestinatario().getComponentesFrete().size() <= 0) {

            for (ComponenteFrete c : cte.getModeloFiscalCte().getComponenteFrete()) {
                ItemCte i = new ItemCte();
                i.setComponenteFrete(c);
                i.setInformarManualmente(c.getInformarManualmente());
                i.setValor(0.0d);
                i.setCte(cte);
                componente.add(i);
            }
        } else {

            for (ItemCompFreteRemDest c : cte.getRemetenteDestinatario().getComponentesFrete()) {
                ItemCte i = new ItemCte();
                i.setComponenteFrete(c.getComponenteFrete());
                i.setInformarManualmente(c.getComponenteFrete().getInformarManualmente());
                i.setValor(0.0d);
                i.setCte(cte);
                componente.add(i);
            }
        }
        cte.setItemCte(componente);
    }

    /**
     * Products are registered under the transport person of the sender, so this requires the
     * sender and its transport data to be set; findOrSaveItemProdNFCte may store a new product
     * record.
     */
    private void dadosCarga(RemetenteDestinatarioFrete rem, CTeNFe nota, TNFe.InfNFe inf) throws ExceptionService {
        Pessoa p = rem.getPessoaRemetente().getPessoaTransporte().getPessoa();
        List aux = new ArrayList();

        Double qtdTotal = 0D;

        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for (TNFe.InfNFe.Det d : produtos) {
            String codProd = d.getProd().getCProd();
            String vProd = d.getProd().getVProd();
            String nomeProd = d.getProd().getXProd();
            String qProd = d.getProd().getQCom();
            ItemProdNFCTeInf infProd = new ItemProdNFCTeInf();
            infProd.setQuantidadeTotal(Double.valueOf(qProd));
            infProd.setValorTotal(Double.valueOf(vProd));

            // qtdTotal is the plain sum of qCom across items, whatever their units; 10 KG and 3 UN
            // give 13.
            qtdTotal = qtdTotal + infProd.getQuantidadeTotal();
            infProd.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(p, codProd));
            infProd.getItemProdNFCte().setNomeProduto(nomeProd);
            aux.add(infProd);
        }

        // All three totals are written only when the XML has a vol list; volume counts and gross
        // weights add up, and a volume missing either value simply adds nothing to that total.
        if (inf.getTransp().getVol() != null) {
            Double qtdTotalVolumes = 0D;
            Double pesoTotal = 0D;

            List<TNFe.InfNFe.Transp.Vol> vol = inf.getTransp().getVol();
            for (TNFe.InfNFe.Transp.Vol es : vol) {
                if (es.getQVol() != null) {
                    qtdTotalVolumes = qtdTotalVolumes + Double.parseDouble(es.getQVol());
                }
                if (es.getPesoB() != null) {
                    pesoTotal = pesoTotal + Double.parseDouble(es.getPesoB());
                }
            }

            nota.setQtdTotalNF(qtdTotal);
            nota.setQtdTotalVolumesNf(qtdTotalVolumes);
            nota.setPesoTotalNf(pesoTotal);
        }
        nota.setItemProdNFCteInf(aux);
    }

    /**
     * Returns null when there is no delivery place or it matches the recipient. Otherwise it
     * copies the place into a new Endereco whose city is found by IBGE code, and any failure is
     * reported as a city lookup error.
     */
    private EnderecoEntregaCTe getEnderecoEntrega(TNFe.InfNFe inf, Cte c) throws ExceptionService {
        inf.getDest().getEnderDest();
        if ((inf.getEntrega() == null) || (!isValidAdd(inf.getDest(), inf.getEntrega()))) {
            return null;
        }
        try {
            TLocal t = inf.getEntrega();
            EnderecoEntregaCTe e = new EnderecoEntregaCTe();
            // The CNPJ is used when present and not blank; otherwise the CPF is stored, even if it
            // is null.
            if ((t.getCNPJ() != null) && (t.getCNPJ().trim().length() > 0)) {
                e.setCpfCnpj(t.getCNPJ());
            } else {
                e.setCpfCnpj(t.getCPF());
            }
            e.setCte(c);
            e.setInformarEndEntrega((short) 1);
            // The delivery place carries no name of its own here, so the recipient's name is used.
            e.setRazaoSocial(inf.getDest().getXNome());
            Endereco end = new Endereco();
            end.setBairro(t.getXBairro());
            end.setComplemento(t.getXCpl());
            end.setLogradouro(t.getXLgr());
            end.setNumero(t.getNro());
            end.setCidade(findCidadeFromCodIBGE(t.getCMun()));
            // The CEP comes from the city found, not from the XML; when that is blank a fixed
            // all-zero CEP is stored.
            end.setCep(end.getCidade().getCep());
            if ((end.getCep() == null) || (end.getCep().trim().length() == 0)) {
                end.setCep("000000000");
            }
            e.setEndereco(end);
            return e;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a cidade pelo codigo IBGE.");
        }
    }

    /**
     * Returns true as soon as one field pair differs, ignoring case. A field that is null on
     * either side never counts as different. For example, the same CNPJ with a different house
     * number returns true, while an entrega whose fields are all null returns false.
     */
    private boolean isValidAdd(TNFe.InfNFe.Dest dest, TLocal entrega) {
        if ((dest.getCNPJ() != null) && (entrega.getCNPJ() != null) && (!dest.getCNPJ().equalsIgnoreCase(entrega.getCNPJ()))) {
            return true;
        }
        if ((dest.getCPF() != null) && (entrega.getCPF() != null) && (!dest.getCPF().equalsIgnoreCase(entrega.getCPF()))) {
            return true;
        }
        if ((dest.getEnderDest().getCMun() != null) && (entrega.getCMun() != null) && (!dest.getEnderDest().getCMun().equalsIgnoreCase(entrega.getCMun()))) {
            return true;
        }
        if ((dest.getEnderDest().getNro() != null) && (entrega.getNro() != null) && (!dest.getEnderDest().getNro().equalsIgnoreCase(entrega.getNro()))) {
            return true;
        }
        if ((dest.getEnderDest().getXBairro() != null) && (entrega.getXBairro() != null) && (!dest.getEnderDest().getXBairro().equalsIgnoreCase(entrega.getXBairro()))) {
            return true;
        }
        if ((dest.getEnderDest().getXCpl() != null) && (entrega.getXCpl() != null) && (!dest.getEnderDest().getXCpl().equalsIgnoreCase(entrega.getXCpl()))) {
            return true;
        }
        if ((dest.getEnderDest().getXLgr() != null) && (entrega.getXLgr() != null) && (!dest.getEnderDest().getXLgr().equalsIgnoreCase(entrega.getXLgr()))) {
            return true;
        }
        if ((dest.getEnderDest().getXMun() != null) && (entrega.getXMun() != null) && (!dest.getEnderDest().getXMun().equalsIgnoreCase(entrega.getXMun()))) {
            return true;
        }
        if ((dest.getEnderDest().getUF() != null) && (entrega.getUF() != null) && (!dest.getEnderDest().getUF().value().equalsIgnoreCase(entrega.getUF().value()))) {
            return true;
        }

        return false;
    }

    /**
     * The name is upper-cased and split on single spaces, and each word is searched in the
     * chavesDePara of the registered products. The first word with exactly one hit ends the loop
     * and that hit is returned. The first word with several hits returns the best scored of them.
     * Words with no hit move on to the next. When no word hits, an exact match on descricao is
     * tried, then automatic creation if the option is 1, and otherwise an ExceptionService.
     */
    private ProdutoPredominanteCte getProdutoPred(String proPred) throws ExceptionService {
        try {

            proPred = proPred.toUpperCase();
            String[] st = proPred.split(" ");
            List res = null;
            for (String s : st) {
                res = (List) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteria("chavesDePara", s, 10);
                if ((res != null) && (res.size() > 0)) {
                    if (res.size() == 1) {
                        break;
                    } else {
                        return findProdutoPredominante(st, res);
                    }
                }
            }
            // res holds a result here only when the loop stopped on a word with exactly one hit,
            // because the last word with no hit leaves it empty.
            if ((res != null) && (!res.isEmpty())) {
                return (ProdutoPredominanteCte) res.get(0);
            }

            ProdutoPredominanteCte found = (ProdutoPredominanteCte) DAOFactory.getInstance().getDAOProdutoPredominante().findByCriteriaUniqueResult("descricao",
                    proPred, 0);
            if (found != null) {
                return found;
            }

            if ((StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getCriarProdPredCteAuto().shortValue() == 1)) {
                ProdutoPredominanteCte p = new ProdutoPredominanteCte();
                p.setDescricao(proPred);
                p.setAtivo((short) 1);
                return (ProdutoPredominanteCte) DAOFactory.getInstance().getDAOProdutoPredominante().saveOrUpdate(p);
            }

            throw new ExceptionService("Produto predominante não encontrado para a sequencia " + proPred);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto predominante não encontrado para a sequencia " + proPred);
        }
    }

    /**
     * Scores each candidate by counting word-key pairs where a key from its ;-separated
     * chavesDePara contains the word. Words OLEO and DIESEL against keys OLEO;DIESEL;OLEO DIESEL
     * score 2 + 2 = 4.
     */
    private ProdutoPredominanteCte findProdutoPredominante(String[] produto, List aux) {
        List<HashMap> list = new ArrayList();
        for (Object o : aux) {
            HashMap h = new HashMap();
            Integer ocorrencia = 0;
            ProdutoPredominanteCte p = (ProdutoPredominanteCte) o;
            String[] chaves = p.getChavesDePara().split(";");
            for (String pr : produto) {
                for (String chave : chaves) {
                    if (chave.contains(pr)) {
                        ocorrencia++;
                    }
                }
            }
            h.put("produtoPredominate", p);
            h.put("ocorrencia", ocorrencia);
            list.add(h);
        }
        // Collections.sort is stable, so candidates with the same score keep the order the DAO
        // returned and the first of them wins.
        ordenaOcorrenciaDesc(list);
        return (ProdutoPredominanteCte) list.get(0).get("produtoPredominate");
    }

    /**
     * Sorts the list in place by ocorrencia, highest first, and returns the same list; entries
     * without a count compare as equal to everything.
     */
    private List ordenaOcorrenciaDesc(List lista) {
        Collections.sort(lista, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HashMap item1 = (HashMap) o1;
                HashMap item2 = (HashMap) o2;
                if ((item1.get("ocorrencia") == null) || (item2.get("ocorrencia") == null)) {
                    return 0;
                }
                Integer vlr1 = (Integer) item1.get("ocorrencia");
                Integer vlr2 = (Integer) item2.get("ocorrencia");
                return vlr2.compareTo(vlr1);
            }
        });
        return lista;
    }

    /**
     * Insurance comes from the taker's client registration unless that registration sets
     * naoSubstituirDadosSegXML to 1. The insured value is the merchandise total that
     * setCargaNotaCTe stored, and the list is replaced, left empty when nothing applies.
     */
    private void setSeguro(Cte cte) throws ExceptionService {
        SeguroCTeCliente seguro = (SeguroCTeCliente) CoreServiceFactory.getServiceSeguroCTeCliente().execute(new CoreRequestContext().setAttribute("cliente",
                cte.getClienteTomador().getCliente()), "pesquisarSeguroCteClientePorCliente");
        List dados = new ArrayList();
        if ((seguro != null) && (seguro.getNaoSubstituirDadosSegXML().shortValue() != 1)) {
            CteSeguro c = new CteSeguro();
            c.setNumeroApolice(seguro.getNumeroApolice());
            c.setNumeroAverbacao(seguro.getNumeroAverbacao());
            c.setSeguradora(seguro.getSeguradora());
            c.setRespSeguro(seguro.getResponsavelSeguro());
            if (cte.getCteInfCarga() != null) {
                c.setValor(cte.getCteInfCarga().getValorTotalMercadorias());
            }
            dados.add(c);
        }
        cte.setCteSeguro(dados);
    }

    /**
     * Builds a weight cargo line only when the options set importarPesoXMLNFe to 1. Each volume
     * adds its gross weight, or its net weight when the gross is absent; gross 100 and net-only 20
     * give 120. A total of zero or less returns null.
     */
    private CteCarga getCteCarga(TNFe.InfNFe in) {
        if (in.getTransp() == null) {
            return null;
        }
        if ((in.getTransp().getVol() == null) || (in.getTransp().getVol().isEmpty())) {
            return null;
        }

        if ((StaticObjects.getOpcoesFaturamentoTransp().getImportarPesoXMLNFe() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getImportarPesoXMLNFe().shortValue() == 1)) {
            double pesoTotal = 0.0D;

            for (TNFe.InfNFe.Transp.Vol v : in.getTransp().getVol()) {
                if (v.getPesoB() != null) {
                    pesoTotal += new Double(v.getPesoB());
                } else if (v.getPesoL() != null) {
                    pesoTotal += new Double(v.getPesoL());
                }
            }

            if (pesoTotal > 0.0D) {
                CteCarga cc = new CteCarga();
                cc.setQuantidade(pesoTotal);
                // The measure type comes from the billing options, not from any de-para entry, so
                // this line is never checked against the TipoMedidaCargaCte lookup.
                cc.setTipoMedidaCargaCte(StaticObjects.getOpcoesFaturamentoTransp().getTipoMedidaCargaCte());
                return cc;
            }
        }

        return null;
    }

    /**
     * Finds the city by the IBGE municipality code of the XML; the broad Exception it declares is
     * caught and wrapped in getEnderecoEntrega.
     */
    private Cidade findCidadeFromCodIBGE(String cMun) throws Exception {
        return CoreDAOFactory.getInstance().getDAOCidade().findCidadeCodMunicipio(cMun);
    }

}
