/*
 * Exposes CTe operations as request handlers. Each public method reads its inputs from a
 * CoreRequestContext by string key and casts them to the expected type. It then delegates to a
 * DAO, to UtilSefazCte for calls to the Sefaz web services, or to a CTe generation helper. No
 * state is held between calls apart from the static logger. The Sefaz methods come in pairs: one
 * uses the default cteapplication2 types, and a V300 twin reads the same keys but returns the
 * versao300 result types.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.services.CteCancelamento;
import cteapplication2.services.CteConsRetRecepcaoLote;
import cteapplication2.services.CteConsultaCte;
import cteapplication2.services.CteConsultaStatusServ;
import cteapplication2.services.CteRecepcao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.utilities.cte.UtilCTeEmail;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lancamento.UtilLancamentoCte;

import org.apache.log4j.Logger;

public class CteService extends Service {

    private static Logger logger = Logger.getLogger(CteService.class);
    /**
     * Most of these constants spell the exact name of a method of this class, including case (for
     * example FIND_BLOQUEIO_CTE holds "findbloqueioCte"). Renaming such a method without updating
     * its constant leaves the two out of step.
     */
    public static final String FIND_ULTIMO_REGISTRO_CTE = "findUltimoRegistroCte";
    public static final String CANCELAMENTO_CTE = "cancelamentoCTe";
    public static final String CALCULAR_VALOR_ITENS_CTE = "calcularValorItensCTe";
    public static final String SALVAR_CANCELAMENTO_CTE = "salvarCancelamento";
    public static final String EXCLUIR_XML_NOTAS = "excluirXmlNotas";
    public static final String UPDATE_CTE_FATURA_CTE = "updateCteFaturaCte";
    public static final String BUSCAR_CTE = "buscarCte";
    public static final String BUSCAR_LOG_CTE = "buscarLogCte";
    public static final String SALVAR_CTE = "salvarCte";
    public static final String FIND_BLOQUEIO_CTE = "findbloqueioCte";
    public static final String BUSCAR_CTE_CNPJ_CLIENTE = "buscarCteCnpjCliente";
    public static final String FIND_ULTIMO_TOMADOR_POR_REM_DEST = "findUltimoTomadorPoRemDest";
    public static final String ENVIAR_EMAIL_CTE = "enviarEmailCTe";
    public static final String BUSCAR_TABELA_FRETE_POR_CLIENTE = "buscarTabelaFreteCliente";
    public static final String EXISTE_NOTA_TOMADOR_CHAVENFE = "existeNotaTomadorChaveNFe";
    public static final String EVENTO_CTE = "eventoCte";

    /**
     * Reads the sender/recipient under key "remDest" and returns whatever the DAO's last-tomador
     * lookup yields, typed only as Object.
     */
    public Object findUltimoTomadorPoRemDest(CoreRequestContext request) {
        RemetenteDestinatarioFrete r = (RemetenteDestinatarioFrete) request.getAttribute("remDest");
        return DAOFactory.getInstance().getCteDAO().findUltimoTomadorPoRemDest(r);
    }

    public Object findUltimoRegistroCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().findUltimoRegistroCte();
    }

    /**
     * Sends the CTe by e-mail, together with the cancellation event read under
     * "eventoCancelamento" and the transport billing relation options taken from StaticObjects. It
     * returns true whenever enviarEmail completes, so any failure surfaces only as a thrown
     * exception.
     */
    public Object enviarEmailCTe(CoreRequestContext request) throws ExceptionService {
        Cte c = (Cte) request.getAttribute("cte");
        EvtCTeCancelamento e = (EvtCTeCancelamento) request.getAttribute("eventoCancelamento");
        new UtilCTeEmail().enviarEmail(c, e, StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte());
        return true;
    }

    public Object buscarTabelaFreteCliente(CoreRequestContext request) throws ExceptionService {
        Cliente c = (Cliente) request.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().getTabelasPorCliente(c);
    }

    /**
     * Reads four attributes in one order but passes them to the DAO in another: tomador unit, NF-e
     * key, the id stored under key "valor", then the CTe type. Each attribute must have the cast
     * type or a ClassCastException is thrown.
     */
    public Boolean existeNotaTomadorChaveNFe(CoreRequestContext request) throws ExceptionService {
        UnidadeFatCliente c = (UnidadeFatCliente) request.getAttribute("unidadeFatClienteTomador");
        TipoCTE t = (TipoCTE) request.getAttribute("tipoCte");
        String chaveNFe = (String) request.getAttribute("chaveNFe");
        Long idCte = (Long) request.getAttribute("valor");
        return DAOFactory.getInstance().getCteDAO().existeNotaTomadorChaveNFe(c, chaveNFe, idCte, t);
    }

    /**
     * Persists a CTe in three dependent steps. It returns the instance handed back by update, not
     * the object taken from the request, with its accounting batch attached.
     */
    public Object salvarCte(CoreRequestContext request) throws ExceptionDatabase {
        Cte cte = (Cte) request.getAttribute("cte");
        // Numbering runs before update, so the row written by update already carries its number.
        DAOFactory.getInstance().getCteDAO().numerarCte(cte);
        cte = (Cte) DAOFactory.getInstance().getCteDAO().update(cte);
        // Flushes pending writes so that the lancamento generation below works against changes
        // already sent to the database in this session.
        CoreBdUtil.getInstance().getSession().flush();
        // Generating lancamentos last means a failure here propagates after the CTe update has
        // been flushed.
        cte.setLoteContabilFat(new UtilLancamentoCte().gerarLancamentos(cte));
        return cte;

    }

    /**
     * Updates the cancellation state through the DAO and returns the same Cte object that was read
     * from the request.
     */
    public Object cancelamentoCTe(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Cte vo = (Cte) request.getAttribute("cte");
        DAOFactory.getInstance().getCteDAO().atualizarCancelamentoCTe(vo);
        return vo;
    }

    /**
     * Returns whatever saveOrUpdate yields for the event stored under "eventoCte".
     */
    public Object eventoCte(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        EventoCTe vo = (EventoCTe) request.getAttribute("eventoCte");
        return CoreDAOFactory.getInstance().getDAOEventoCTe().saveOrUpdate(vo);
    }

    /**
     * Passes the whole request, not extracted attributes, to the cancellation DAO.
     */
    public Object salvarCancelamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getCancelamentoCTeDAO().salvarCancelamento(request);
    }

    /**
     * Links a CTe to a fatura by their Long ids. It always reports true, so failures show up only
     * as exceptions.
     */
    public Object updateCteFaturaCte(CoreRequestContext request) {
        Long idCte = (Long) request.getAttribute("idCte");
        Long idFaturaCte = (Long) request.getAttribute("idFaturaCte");
        DAOFactory.getInstance().getCteDAO().updateCteFaturaCte(idCte, idFaturaCte);
        return true;
    }

    /**
     * Finds a CTe by series, number and company. buscarCteEmpresa below reads the same three keys
     * but calls a different DAO query.
     */
    public Cte buscarCte(CoreRequestContext request) {
        String serieCte = (String) request.getAttribute("serieCte");
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getCteDAO().buscarCte(serieCte, numeroCte, empresa);
    }

    public List buscarLogCte(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        return DAOFactory.getInstance().getCteDAO().buscarLogCte(cte);
    }

    /**
     * Delegates findBloqueioCte with the issue date first and the company second, the reverse of
     * the order in which they are read.
     */
    public Boolean findbloqueioCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        return DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO().findBloqueioCte(dataEmissao, empresa);
    }

    public List buscarCteCnpjCliente(CoreRequestContext request) {
        String cnpjClienteTomador = (String) request.getAttribute("cnpjClienteTomador");
        return DAOFactory.getInstance().getCteDAO().buscarCteCnpjCliente(cnpjClienteTomador);
    }
    
    public static String BUSCAR_CTE_NUMERO_NOTA ="buscarCteNumeroCte";
    public static final String GERAR_CTE_FROM_NOTA_PROPRIA = "gerarCteFromNotaPropria";
    public static final String BUSCAR_CTE_EMPRESA ="buscarCteEmpresa";
    public static final String VERIF_INSERT_CTE ="verifInsertCte";
    public static final String MODIF_FLAG_CONTROLE_INSERCAO_CTE ="modifFlagControleInsercaoCte";
    public static final String CONSULTAR_STATUS_SERVICO_CTE = "consultarStatusServicoCte";
    public static final String CONSULTAR_STATUS_SERVICO_CTE_V300 = "consultarStatusServicoCteV300";
    public static final String CONSULTAR_ENVIO_LOTE = "consultarEnvioLote";
    public static final String CONSULTAR_ENVIO_LOTE_V300 = "consultarEnvioLoteV300";
    public static final String CONSULTAR_RET_LOTE = "consultarRetLote";
    public static final String CONSULTAR_RET_LOTE_V300 = "consultarRetLoteV300";
    public static final String CONSULTAR_CTE_CONSULTA_CTE = "consultarCteConsultaCte";
    public static final String CONSULTAR_CTE_CONSULTA_CTE_V300 = "consultarCteConsultaCteV300";
    public static final String CONSULTAR_CANCELA_CTE = "consultarCancelaCTe";
    public static final String CONSULTAR_CANCELA_CTE_V300 = "consultarCancelaCTeV300";
    public static final String FIND_CTE_POR_NUMERO_NOTA = "findCTePorNumeroNota";
    public static final String FIND_CTE_POR_CHAVE = "findCTePorChave";
    
    //Busca uma CTe através do número da nota
   public List buscarCteNumeroCte(CoreRequestContext request) throws ExceptionService {
        // Reads "numeroNota" as a Long here, while findCTePorNumeroNota reads the same key as an
        // Integer. The caller must store the matching type for whichever handler it invokes.
        Long numeroNota = (Long) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getCteDAO().buscarCteNumeroCte(numeroNota);
    }

    /**
     * Builds a Cte from an imported XML entry. The remetente/destinatário and measure units passed
     * to either helper come from the XMLNota itself; only the company is a separate attribute.
     */
    public Cte gerarCteFromNotaPropria(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ModeloFiscalCteNotFoundException, CteException {
        XMLNota xml = (XMLNota) r.getAttribute("xmlNota");
        Empresa emp = (Empresa) r.getAttribute("empresa");
        // A non-null, non-empty cteProc means the entry is converted by the CTe helper. A missing
        // or empty one falls through to the helper for the company's own NF-e. A null xmlNota
        // attribute fails here with a NullPointerException.
        if(xml.getCteProc() != null && !xml.getCteProc().isEmpty()){
            return new UtilGeraCTeXMLCTe().gerarCteFromNotaCTe(xml, xml.getRemetDest(), xml.getUnidadesMed(), emp);
        }else{
            return new UtilGeraCTeXMLNFPropria().gerarCteFromNotaPropria(xml, xml.getRemetDest(), xml.getUnidadesMed(), emp);
        }
    }
    public Cte buscarCteEmpresa(CoreRequestContext request) {
        String serieCte = (String) request.getAttribute("serieCte");
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getCteDAO().buscarCteEmpresa(serieCte,numeroCte,empresa);
    }

    /**
     * Reads the insertion-control value from the DAO without using the request.
     * modifFlagControleInsercaoCte below passes a Short read under key "flag" to the DAO.
     */
    public Integer verifInsertCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().verifInsertCte();
    }

    public void modifFlagControleInsercaoCte(CoreRequestContext request) {
        Short flag = (Short) request.getAttribute("flag");
        DAOFactory.getInstance().getCteDAO().modifFlagControleInsercaoCte(flag);
    }

    /**
     * Queries Sefaz service status for the environment, state and emission type. The V300 twin
     * below reads the same three keys and differs only in the UtilSefazCte method called and the
     * result type.
     */
    public CteConsultaStatusServ.EncapsuledMessageRec consultarStatusServicoCte(CoreRequestContext request) throws CteException {
        CteConstTipoAmbiente tpAmb = (CteConstTipoAmbiente) request.getAttribute("tpAmb");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        TipoEmissaoCTe tipoEmissaoCte = (TipoEmissaoCTe) request.getAttribute("tipoEmissaoCte");
        return UtilSefazCte.getInstance().consultaStatusServico(tpAmb, uf, tipoEmissaoCte);
    }
    
    public cteapplication2.versao300.service.CteConsultaStatusServ.EncapsuledMessageRec consultarStatusServicoCteV300(CoreRequestContext request) throws CteException {
        CteConstTipoAmbiente tpAmb = (CteConstTipoAmbiente) request.getAttribute("tpAmb");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        TipoEmissaoCTe tipoEmissaoCte = (TipoEmissaoCTe) request.getAttribute("tipoEmissaoCte");
        return UtilSefazCte.getInstance().consultaStatusServicoV300(tpAmb, uf, tipoEmissaoCte);
    }
    
    /**
     * Sends the lote under key "lote" through UtilSefazCte.envioLote. consultarRetLote below reads
     * the same key and calls consultaRetLote instead.
     */
    public CteRecepcao.EncapsuledMessageRec consultarEnvioLote(CoreRequestContext request) throws CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().envioLote(lote);
    }

    public cteapplication2.versao300.service.CteRecepcao.EncapsuledMessageRec consultarEnvioLoteV300(CoreRequestContext request) throws CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().envioLoteV300(lote);
    }
    
    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultarRetLote(CoreRequestContext request) throws CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().consultaRetLote(lote);
    }

    public cteapplication2.versao300.service.CteConsRetRecepcaoLote.EncapsuledMessageRec consultarRetLoteV300(CoreRequestContext request) throws CteException {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().consultaRetLoteV300(lote);
    }
    
    /**
     * Queries the situation of a single CTe on Sefaz, using the Cte stored under key "cte".
     */
    public CteConsultaCte.EncapsuledMessageRec consultarCteConsultaCte(CoreRequestContext request) throws CteException {
        Cte cte = (Cte) request.getAttribute("cte");
        return UtilSefazCte.getInstance().consultaSituacaoCte(cte);
    }

    public cteapplication2.versao300.service.CteConsultaCte.EncapsuledMessageRec consultarCteConsultaCteV300(CoreRequestContext request) throws CteException {
        Cte cte = (Cte) request.getAttribute("cte");
        return UtilSefazCte.getInstance().consultaSituacaoCteV300(cte);
    }
    
    /**
     * Reads both the cancellation event and the correction letter and passes them together to
     * cancelaCTe. The V300 twin reads the same two keys.
     */
    public CteCancelamento.EncapsuledMessageRec consultarCancelaCTe(CoreRequestContext request) throws CteException {
        EvtCTeCancelamento cancelamentoCTe = (EvtCTeCancelamento) request.getAttribute("cancelamentoCTe");
        EvtCTeCartaCorrecao cartaCorrecao = (EvtCTeCartaCorrecao) request.getAttribute("cartaCorrecao");
        return UtilSefazCte.getInstance().cancelaCTe(cancelamentoCTe, cartaCorrecao);
    }
    
    public cteapplication2.versao300.service.CteCancelamento.EncapsuledMessageRec consultarCancelaCTeV300(CoreRequestContext request) throws CteException {
        EvtCTeCancelamento cancelamentoCTe = (EvtCTeCancelamento) request.getAttribute("cancelamentoCTe");
        EvtCTeCartaCorrecao cartaCorrecao = (EvtCTeCartaCorrecao) request.getAttribute("cartaCorrecao");
        return UtilSefazCte.getInstance().cancelaCTeV300(cancelamentoCTe, cartaCorrecao);
    }

    /**
     * Uses getDAOCte rather than getCteDAO like most handlers above, and takes the company
     * together with an Integer note number.
     */
    public Object findCTePorNumeroNota(CoreRequestContext request) throws CteException {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Integer nrNota = (Integer) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getDAOCte().findCTePorNumeroNota(nrNota, empresa);
    }

    public Cte findCTePorChave(CoreRequestContext request) throws CteException{
        // The key is read under the uppercase name "CHAVE_CTE", unlike the camelCase keys used by
        // the other handlers here.
        String chaveCte = (String) request.getAttribute("CHAVE_CTE");
        return DAOFactory.getInstance().getDAOCte().findCTePorChave(chaveCte);
    }
    
    
}
