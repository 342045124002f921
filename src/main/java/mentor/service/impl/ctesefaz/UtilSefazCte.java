/*
 * Lazily builds one shared gateway to the CT-e web services of the logged-in company's state and
 * uses it for status checks, cancellation, number-range voiding, batch sending, batch-result
 * queries, CT-e queries and writing XML without sending. On first use getInstance reads the state,
 * CT-e version code, IBGE state code, environment and that state's connection configs from
 * StaticObjects and the config service. Later calls reuse these values until clear() drops the
 * instance. Each operation first sets up the certificate for the distinct servers of those
 * configs, then passes the cached values to a new helper for that call, and most operations have a
 * V300 variant.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.services.CteCancelamento;
import cteapplication2.services.CteConsRetRecepcaoLote;
import cteapplication2.services.CteConsultaCte;
import cteapplication2.services.CteConsultaStatusServ;
import cteapplication2.services.CteInutilizacao;
import cteapplication2.services.CteRecepcao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class UtilSefazCte {

    private static Logger logger = Logger.getLogger(UtilSefazCte.class);
    private CteConstTipoAmbiente tmAmb;
    /**
     * Connection configs for the company's state, loaded once in getInstance; never null or empty
     * once an instance exists, since getConfConexaoCTe throws on an empty result.
     */
    private List<ConfConexaoCTeUF> confConexaoCTeUf;
    /**
     * IBGE code of the company's state, passed to every helper alongside versao and tmAmb.
     */
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;

    private UtilSefazCte() {
    }

    private static UtilSefazCte instance;

    /**
     * Makes the next getInstance rebuild every cached value from the current StaticObjects
     * settings and reload the connection configs.
     */
    public static synchronized void clear() {
        instance = null;
    }

    /**
     * Synchronized so that concurrent first callers build only one instance.
     */
    public static synchronized UtilSefazCte getInstance() throws CteException {
        if (instance == null) {
            try {
                // Fields are filled on a local object and published only at the end, so an
                // exception from any lookup leaves instance null and the next call tries again.
                UtilSefazCte inst = new UtilSefazCte();
                inst.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                inst.versao = StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe().getCodigo();
                inst.codUF = new Integer(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                inst.tmAmb = CteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoTransp().getTipoAmbiente());
                inst.confConexaoCTeUf = getConfConexaoCTe(inst.unidadeFederativa);
                instance = inst;
            } catch (CteException c) {
                instance = null;
                throw c;
            }
        }
        return instance;
    }

    /**
     * Unlike the other operations, this one fetches connection configs for the given state c on
     * each call and uses the given environment, but still sends the logged company's codUF and
     * versao.
     */
    public CteConsultaStatusServ.EncapsuledMessageRec consultaStatusServico(CteConstTipoAmbiente tpAmb, UnidadeFederativa c, TipoEmissaoCTe t) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaStServico().verificarStatusServico(getConfConexaoCTe(c), tpAmb, codUF, versao, t);
    }

    public cteapplication2.versao300.service.CteConsultaStatusServ.EncapsuledMessageRec consultaStatusServicoV300(CteConstTipoAmbiente tpAmb, UnidadeFederativa c, TipoEmissaoCTe t) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaStServicoV300().verificarStatusServico(getConfConexaoCTe(c), tpAmb, codUF, versao, t);
    }

    /**
     * Both the cancellation event and the correction-letter event go to the helper, which decides
     * how each is used.
     */
    public CteCancelamento.EncapsuledMessageRec cancelaCTe(EvtCTeCancelamento cancelamentoCTe, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteCancela().cancelarCTe(confConexaoCTeUf, tmAmb, codUF, versao, cancelamentoCTe, cartaCorrecao);
    }

    public cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec cancelaCTeV300(EvtCTeCancelamento cancelamentoCTe, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteCancelaV300().cancelarCTe(confConexaoCTeUf, tmAmb, codUF, versao, cancelamentoCTe, cartaCorrecao);
    }

    public CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(InutilizacaoNumeracaoCTe vo) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazInutilizaCte().inutilizaNumeracaoCte(confConexaoCTeUf, tmAmb, codUF, versao, vo);
    }

    public cteapplication2.versao300.service.CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCteV300(InutilizacaoNumeracaoCTe vo) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazInutilizaCteV300().inutilizaNumeracaoCte(confConexaoCTeUf, tmAmb, codUF, versao, vo);
    }

    /**
     * The batch-sending helper takes environment and version in its constructor, and takes
     * configs, state code and batch per call.
     */
    public CteRecepcao.EncapsuledMessageRec envioLote(LoteFaturamentoCTe lote) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazEnviaLote(tmAmb, versao).enviaLoteFaturamento(confConexaoCTeUf, codUF, lote);
    }

    public cteapplication2.versao300.service.CteRecepcao.EncapsuledMessageRec envioLoteV300(LoteFaturamentoCTe lote) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazEnviaLote_v300(tmAmb, versao).enviaLoteFaturamento(confConexaoCTeUf, codUF, lote);
    }

    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultaRetLote(LoteFaturamentoCTe lote) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaLote().consultaLoteFaturamento(confConexaoCTeUf, tmAmb, codUF, versao, lote);
    }

    public cteapplication2.versao300.service.CteConsRetRecepcaoLote.EncapsuledMessageRec consultaRetLoteV300(LoteFaturamentoCTe lote) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaLoteV300().consultaLoteFaturamento(confConexaoCTeUf, tmAmb, codUF, versao, lote);
    }

    public CteConsultaCte.EncapsuledMessageRec consultaSituacaoCte(Cte cte) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaCte().consultaSituacaoCte(confConexaoCTeUf, tmAmb, codUF, versao, cte);
    }

    public cteapplication2.versao300.service.CteConsultaCte.EncapsuledMessageRec consultaSituacaoCteV300(Cte cte) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazCteConsultaCteV300().consultaSituacaoCte(confConexaoCTeUf, tmAmb, codUF, versao, cte);
    }

    /**
     * Runs before every operation, so the certificate is set up again on each call. Any Throwable,
     * Errors included, is logged and rethrown as a CteException whose message ends with the
     * original message.
     */
    private void configurarCertificadoCte() throws CteException {
        try {
            CoreUtilityFactory.getUtilityConfiguracaoCertificado().configuraCertificadoDocEletronicos(StaticObjects.getOpcoesFaturamentoTransp().getConfiguracaoCertificado(), getListServidores());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        }
    }

    /**
     * Uses the same helper as envioLote to write the batch XML to file f. The certificate is still
     * set up first, although nothing is sent.
     */
    public void gerarArquivoLoteCteSemValidade(LoteFaturamentoCTe loteFaturamentoCTe, File f) throws CteException {
        configurarCertificadoCte();
        new UtilSefazEnviaLote(tmAmb, versao).writeXMLLoteCteSemValidade(loteFaturamentoCTe, f, versao);
    }

    public void gerarArquivoLoteCteSemValidadeV300(LoteFaturamentoCTe loteFaturamentoCTe, File f) throws CteException {
        configurarCertificadoCte();
        new UtilSefazEnviaLote_v300(tmAmb, versao).writeXMLLoteCteSemValidade(loteFaturamentoCTe, f, versao);
    }

    /**
     * Returns the XML of a single CT-e as a string instead of writing a file.
     */
    public String gerarArquivoCteSemValidade(Cte c) throws CteException {
        configurarCertificadoCte();
        return new UtilSefazEnviaLote(tmAmb, versao).writeXMLCteSemValidade(c, versao);
    }

    /**
     * Returns the list the instance itself holds, so changes made by the caller affect later
     * operations.
     */
    public List<ConfConexaoCTeUF> getConfConexaoCTeUf() {
        return confConexaoCTeUf;
    }

    /**
     * Runs the service command getConfConexaoCTeUFTPAmb with the state as the uf attribute. A null
     * or empty result raises a CteException naming the state. That exception is not an
     * ExceptionService, so it passes the catch unchanged, while service failures become a generic
     * lookup error.
     */
    private static List<ConfConexaoCTeUF> getConfConexaoCTe(UnidadeFederativa unidadeFederativa) throws CteException {
        try {
            List l = (List) ServiceFactory.getConfConexaoCTeUFService().execute(CoreRequestContext.newInstance().setAttribute("uf", unidadeFederativa), "getConfConexaoCTeUFTPAmb");
            if (l == null || l.isEmpty()) {
                throw new CteException("Nenhum URL de conexão cadastrada para a UF " + unidadeFederativa.getDescricao() + ". Entre em contato com o suporte técnico.");
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao pesquisar as URL's de conexão.");
        }

    }

    /**
     * Collects each config's server once, keeping first-seen order by equals. For example, configs
     * whose servers are A, B and A give the list [A, B].
     */
    private List getListServidores() throws CteException {
        List added = new ArrayList();
        for (ConfConexaoCTeUF c : confConexaoCTeUf) {
            if (!added.contains(c.getServidor())) {
                added.add(c.getServidor());
            }
        }
        return added;
    }
}
