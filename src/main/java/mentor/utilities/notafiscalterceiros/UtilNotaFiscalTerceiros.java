/*
 * Static helpers for invoices received from third parties (NotaFiscalTerceiros): saving them,
 * looking up their XML and NF-e consultation records, and finding entry CFOPs, ICMS rates and
 * product grades. A save runs in a fixed order. The requisition is set aside, and the note may be
 * integrated into a LoteContabil when validarConferenciaNFTerceiros allows it. The note is then
 * persisted, requisitions are generated and saved, and atualizarLiberacoesNFTerceiros reopens any
 * release checks that were already marked as checked. The accounting company and the purchase
 * options are read from the global StaticObjects, so both must be loaded before these helpers run.
 * Some failures are only logged and shown in a dialog, while others are thrown back to the caller.
 */
package mentor.utilities.notafiscalterceiros;

import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstConfereciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.constants.enums.relacionamentopessoa.EnumConstTipoConfNFProduto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeCanc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;
import mentor.utilities.requisicao.RequisicaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class UtilNotaFiscalTerceiros {

    /**
     * Shared by every catch block in the class, which log the exception class along with the
     * exception.
     */
    protected static Logger logger = Logger.getLogger(UtilNotaFiscalTerceiros.class);

    /**
     * Saves the note and returns the instance that comes back from atualizarLiberacoesNFTerceiros,
     * which can be a fresh reload rather than the saved object. The caller should use the returned
     * note and not keep the argument.
     */
    public static NotaFiscalTerceiros salvarNotaFiscalTerceiros(NotaFiscalTerceiros vo) throws ExceptionDatabase, ExceptionService {
        //Chama integrar quando for necessário
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("nota", vo);
        // The requisition is held aside and cleared, so the accounting integration and the first
        // save both run without it. It is restored right after the save.
        Requisicao r = vo.getRequisicao();
        vo.setRequisicao(null);
        // Integration happens only when an accounting company is configured, it is the note's own
        // company, its lancNotaTerceiros flag is 0 and the release validation passes. The lot is
        // attached before the save, so it is stored together with the note.
        if (StaticObjects.getEmpresaContabil() != null
                && vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) {
            if (StaticObjects.getEmpresaContabil().getLancNotaTerceiros().shortValue() == 0
                    && validarConferenciaNFTerceiros(vo)) {
                LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(vo);
                vo.setLoteContabil(lote);
            }
        }
        // The instance returned by the save is kept, so every later step works on the persisted
        // note.
        vo = (NotaFiscalTerceiros) Service.simpleSave(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo);
        vo.setRequisicao(r);
        // Requisition generation runs only after the note is stored, so its failures cannot undo
        // the save. They are logged and shown to the user, and vo keeps the requisition restored
        // just above.
        try {
            vo.setRequisicao(RequisicaoUtilities.gerarRequisicoes(vo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        } catch (ExceptionParametrizacaoCtbRequisicaoNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.\n" + ex.getMessage());
        }
        // This holds either the newly generated requisition or, if generation threw, the one the
        // note arrived with. It can be null.
        r = vo.getRequisicao();
        try {
            // The requisition is linked back to the saved note and saved itself, and the saved
            // copy replaces it on the note. A failure here is only reported, and the note stays
            // saved.
            if (r != null) {
                r.setNotaFiscalTerc(vo);
                vo.setRequisicao(r);
                r = (Requisicao) Service.simpleSave(DAOFactory.getInstance().getRequisicoesDAO(), r);
                vo.setRequisicao(r);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível gerar/salvar a Requisição automaticamente.");
        }

        return atualizarLiberacoesNFTerceiros(vo);
    }

    /**
     * Takes the XML service bean from the Spring context and looks it up by the note's identifier.
     * Any exception, including a null note, is logged and shown in a dialog, and the method
     * returns null, so callers must handle null.
     */
    public static XMLNfeTerceiros findXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        try {
            ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            return service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o xml da nota");
            return null;
        }
    }

    /**
     * Passes the access key to the NF-e consultation service under the attribute "chaveNFe" and
     * casts whatever that service method returns.
     */
    public static ConsultaNFeDestNFe findConsultaNFe(String chave) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("chaveNFe", chave);
        return (ConsultaNFeDestNFe) ServiceFactory.getServiceConsultaNFeDest().execute(r, "findConsultaNFeDestNFePorChaveNFe");
    }

    /**
     * Returns the single authorization record whose consultaNfeDestNFe equals the given
     * consultation.
     */
    public static ConsultaNFeDestNFeAut findConsultaNFeAut(ConsultaNFeDestNFe aut) throws ExceptionService {
        return (ConsultaNFeDestNFeAut) Service.simpleFindByCriteriaUniqueResult(
                DAOFactory.getInstance().getDAOConsultaNFeDestNFeAut(),
                "consultaNfeDestNFe",
                aut,
                0
        );
    }

    /**
     * Same lookup as findConsultaNFeAut, but for the cancellation record tied to the consultation.
     */
    public static ConsultaNFeDestNFeCanc findConsultaNFeCanc(ConsultaNFeDestNFe aut) throws ExceptionService {
        return (ConsultaNFeDestNFeCanc) Service.simpleFindByCriteriaUniqueResult(
                DAOFactory.getInstance().getDAOConsultaNFeDestNFeCanc(),
                "consultaNfeDestNFe",
                aut,
                0
        );
    }

    /**
     * Linear scan that compares with produto.equals. An empty list gives false. A null produto
     * throws NullPointerException as soon as the list has an item.
     */
    public static boolean contemProdutoItens(Produto produto, List<ItemNotaTerceiros> itemNota) {
        for (ItemNotaTerceiros ies : itemNota) {
            if (produto.equals(ies.getProduto())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a CFOP code from a prefix chosen by the fiscal model, then a dot, then the model's
     * own CFOP part. A tipoCfop of 2 gives "3." and 1 gives "7.". Otherwise the prefix is "1."
     * when both states are equal and "2." when they differ. For example, with tipoCfop null, the
     * same state and a model CFOP of 102, the code is "1.102".
     */
    public static Cfop findCfopEntrada(UnidadeFederativa ufEmpresa, UnidadeFederativa uf2, ModeloFiscal mod) throws ExceptionService, CFOPNotFoundException {
        String codigo = "";
        if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 2) {
            codigo = "3.";
        } else if (mod.getTipoCfop() != null && mod.getTipoCfop().shortValue() == 1) {
            codigo = "7.";
        } else if (ufEmpresa.equals(uf2)) {
            codigo = "1.";
        } else if (!ufEmpresa.equals(uf2)) {
            codigo = "2.";
        } else {
            codigo = "3.";
        }

        codigo += mod.getCfop();

        // Searches CFOPs by exact code and takes the first match. No match raises
        // CFOPNotFoundException with the code that was built, so the caller can see which code was
        // tried.
        List cfops = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCfop(), "codigo", codigo, 0, null, true);
        if (cfops != null && !cfops.isEmpty()) {
            return (Cfop) cfops.get(0);
        } else {
            throw new CFOPNotFoundException("Não foi encontrado nenhum CFOP com o código " + codigo);
        }
    }

    /**
     * Does nothing for a null note or when no XML is stored for it. Unlike findXMLNfeTerceiros,
     * errors are not caught here and reach the caller.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) throws Exception {
        if (notaFiscalTerceiros != null) {
            ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
            XMLNfeTerceiros x = service.getXMlNfeTerceiros(notaFiscalTerceiros.getIdentificador());
            if (x != null) {
                service.delete(x);
            }
        }
    }

    /**
     * A null product gives 0.0. When both states are equal, the product's own ICMS rate is
     * returned as stored. Otherwise the rate comes from the origin/destination table. ufDestino
     * must not be null because equals is called on it.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }

        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        } else {
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Looks up the single table row for this exact origin and destination pair. A pair with no row
     * gives 0.0 rather than an exception.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getUnidadeFederativaOrigDestDAO().getVOClass());
        b.and().equal("unidadeFedOrigem", ufOrigem);
        b.and().equal("unidadeFedDestino", ufDestino);
        UnidadeFederativaOrigDest uf = (UnidadeFederativaOrigDest) Service.executeSearchUniqueResult(b);

        if (uf != null) {
            return uf.getAliquotaICMS();
        }
        return 0.0;
    }

    /**
     * Retorna uma lista com as grades do produto informado.
     *
     * @param produto produto cujas grades serao pesquisadas
     * @param setLote repassado ao servico de pesquisa das grades
     */
    public static List findGradesNotaTerceiros(Produto produto, boolean setLote, Date dataEntrada, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        // A null product returns an empty list without querying. An empty or null result raises
        // ProdutoSemGradesException, which is not an ExceptionService and so passes through the
        // catch unchanged. A service error is logged and replaced by a new ExceptionService that
        // names the product but carries none of the original message.
        try {
            if (produto == null) {
                return new ArrayList<>();
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            request.setAttribute("dataEntrada", dataEntrada);
            request.setAttribute("empresa", empresa);

            // Sends the product, lot flag, entry date and company to the service method
            // findGradeItemNotaTerceirosByProduto.
            List lista = (List) ServiceFactory.getServiceGradeItemNotaTerceiros().execute(request, "findGradeItemNotaTerceirosByProduto");
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            } else {
                return lista;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Calls the same service method as the three-argument overload and also sends the entry date
     * and company. Unlike that overload, it runs Service.initialize on the result with the grade
     * DAO before the emptiness check. Null-product and exception handling are the same as in
     * findGradesNotaTerceiros.
     */
    public static List findGradesNotaTerceirosExlusive(Produto produto, List grades, boolean setLote, Date dataEntrada, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList<>();
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("dataEntrada", dataEntrada);
            request.setAttribute("empresa", empresa);

            List lista = (List) ServiceFactory.getServiceGradeItemNotaTerceiros().execute(request, "findGradeItemNotaTerceirosByProdutoExc");
            Service.initialize(DAOFactory.getInstance().getDAOGradeItemNotaTerceiros(), lista, 1);
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto" + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            } else {
                return lista;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Builds a new GradeItemNotaTerceiros from every GradeCor whose product grade belongs to this
     * product, and assigns each one a manufacturing lot. No matches give an empty list, not
     * ProdutoSemGradesException.
     */
    public static List findGradesNotaTerceirosProduto(Produto produto) throws NotFoundLotesException, ExceptionService {
        List ret = new ArrayList();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto)));
        for (Object o : gr) {
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros((GradeCor) o);
            // A product with loteUnico equal to 1 reuses its single lot through findLoteUnico. A
            // null or any other value gets a new basic lot from criarLoteProdutoBasico, once per
            // grade.
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == (short) 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.criarLoteProdutoBasico(g.getGradeCor().getProdutoGrade().getProduto()));
            }
            ret.add(g);
        }
        return ret;

    }

    /**
     * Retorna uma lista com as grades do produto informado. Obs. Este método
     * ignora as grades que já estão na lista.
     *
     * @param produto produto cujas grades serao pesquisadas
     * @param grades  grades ja existentes
     * @param setLote repassado ao servico de pesquisa das grades
     */
    public static List findGradesNotaTerceirosExlusive(Produto produto, List grades, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        // Sends only the product, the existing grades and the lot flag, with no entry date or
        // company and no initialize step. Empty results and exceptions are handled as in the other
        // overloads.
        try {
            if (produto == null) {
                return new ArrayList<>();
            }

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);

            List lista = (List) ServiceFactory.getServiceGradeItemNotaTerceiros().execute(request, "findGradeItemNotaTerceirosByProdutoExc");
            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto" + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            } else {
                return lista;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
    
    /**
     * The result is a Boolean typed as Object. It stays false when the service throws, after the
     * error dialog. Otherwise it holds whatever the service returned for this product, unit and
     * conversion factor.
     */
    public static Object findGradesUtilizadasComFatorConvDiferentes(Produto produto, UnidadeMedida unidadeMedida, Double fatorConversao){
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("unidadeMedida", unidadeMedida);
        r.setAttribute("fatorConversao", fatorConversao);
        
        Boolean exists = false;
        try{
            exists = (Boolean) ServiceFactory.getServiceGradeItemNotaTerceiros().execute(r, "findGradesUtilizadasComFatorConvDiferentes");
        }catch(ExceptionService ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar por fatores de conversão já utilizados para este produto.");
        }
        
        return exists;
    }

    /**
     * Decides whether the note may be integrated into accounting during save. If conference is
     * off, the answer is true. If only selected releases are used, the answer is true only when
     * liberacaoFiscal is null or 0. When items are checked per product registration, the answer is
     * false as soon as any item's product is marked CONFERIR. When all items are checked, the
     * answer is false. Any other configuration gives true. For example, with conference on,
     * somenteLibSel 0 and per-product checking, items A (no type) and B (CONFERIR) give false.
     */
    private static boolean validarConferenciaNFTerceiros(NotaFiscalTerceiros vo) {

        OpcoesCompraSuprimentos op = StaticObjects.getOpcoesCompraSuprimentos();
        if (op.getConferirNFTerceiros().equals(EnumConstConfereciaNFTerceiros.NAO_CONFERIR.value)) {
            return true;
        }

        if (op.getUtilizarSomenteLibSel().equals((short) 1)) {
            if ((op.getLiberacaoFiscal() == null) || (op.getLiberacaoFiscal().equals((short) 0))){
                return true;
            }
            return false;
        } else if (op.getTipoConfNFTerceirosItens().shortValue() == EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value) {
            // Items whose product has no conference type are skipped, so they never block
            // integration.
            for (ItemNotaTerceiros it : vo.getItemNotaTerceiros()) {
                if (it.getProduto().getTipoConfNFTerceirosProduto() != null) {
                    if (it.getProduto().getTipoConfNFTerceirosProduto().getTipo().shortValue() == EnumConstTipoConfNFProduto.CONFERIR.value) {
                        return false;
                    }
                }
            }
        } else if (op.getTipoConfNFTerceirosItens().shortValue() == EnumConstTipoConfNFTercItens.CONFERIR_TODOS_ITENS.value) {
            return false;
        }

        return true;
    }

    /**
     * Runs only when conference is on and the note has a release record. Each of the stock,
     * financial, fiscal and quality releases that is already checked (conferida 1) is reloaded by
     * id, set back to 0 and sent to its own service method along with the purchase options and the
     * accounting company.
     */
    private static NotaFiscalTerceiros atualizarLiberacoesNFTerceiros(NotaFiscalTerceiros vo) throws ExceptionDatabase, ExceptionService {

        OpcoesCompraSuprimentos op = StaticObjects.getOpcoesCompraSuprimentos();
        if (op.getConferirNFTerceiros().equals(EnumConstConfereciaNFTerceiros.CONFERIR.value)) {
            if (vo.getLiberacaoNFTerceiros() != null) {

                // The releases are processed in a fixed order: stock, financial, fiscal, quality.
                // An ExceptionService in one is rethrown with a release-specific message, the
                // later ones are skipped, and the note itself is already saved at that point.
                if (vo.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null
                        && vo.getLiberacaoNFTerceiros().getLiberacaoEstoque().getConferida().equals((short) 1)) {
                    try {
                        ConferenciaNFTerceiros c = (ConferenciaNFTerceiros) getFindObject(vo.getLiberacaoNFTerceiros().getLiberacaoEstoque().getIdentificador(), CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros());
                        c.setConferida((short) 0);
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("conferenciaNFTerceiros", c);
                        r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                        r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoEstoqueNFTerceiros");
                    } catch (ExceptionService ex) {
                        throw new ExceptionService("Erro ao salvar a conferência de estoque da nota! " + ex.getMessage());
                    }
                }

                if (vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira() != null
                        && vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira().getConferida().equals((short) 1)) {
                    try {
                        LiberacaoNFTerceirosFinanceiro c = (LiberacaoNFTerceirosFinanceiro) getFindObject(vo.getLiberacaoNFTerceiros().getLiberacaoFinanceira().getIdentificador(), CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFinanceiro());
                        c.setConferida((short) 0);
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("liberacaoFinanceira", c);
                        r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                        r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFinanceiraNFTerceiros");
                    } catch (ExceptionService ex) {
                        throw new ExceptionService("Erro ao salvar a conferência financeira da nota! " + ex.getMessage());
                    }
                }

                if (vo.getLiberacaoNFTerceiros().getLiberacaoFiscal() != null
                        && vo.getLiberacaoNFTerceiros().getLiberacaoFiscal().getConferida().equals((short) 1)) {
                    try {
                        LiberacaoNFTerceirosFiscal c = (LiberacaoNFTerceirosFiscal) getFindObject(vo.getLiberacaoNFTerceiros().getLiberacaoFiscal().getIdentificador(), CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFiscal());
                        c.setConferida((short) 0);
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("liberacaoFiscal", c);
                        r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                        r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoFiscalNFTerceiros");
                    } catch (ExceptionService ex) {
                        throw new ExceptionService("Erro ao salvar a conferência fiscal da nota! " + ex.getMessage());
                    }
                }

                if (vo.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null
                        && vo.getLiberacaoNFTerceiros().getLiberacaoQualidade().getConferida().equals((short) 1)) {
                    try {
                        LiberacaoNFTerceirosQualidade c = (LiberacaoNFTerceirosQualidade) getFindObject(vo.getLiberacaoNFTerceiros().getLiberacaoQualidade().getIdentificador(), CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosQualidade());
                        c.setConferida((short) 0);
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("liberacaoQualidade", c);
                        r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                        r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                        CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoQualidadeNFTerceiros");
                    } catch (ExceptionService ex) {
                        throw new ExceptionService("Erro ao salvar a conferência de qualidade da nota! " + ex.getMessage());
                    }
                }

                // The note is reloaded by id, so the returned object shows the release states that
                // were just saved. Without a release record, the argument is returned unchanged.
                return (NotaFiscalTerceiros) getFindObject(vo.getIdentificador(), CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
            }
        }

        return vo;
    }

    /**
     * A null id or DAO gives null without querying. Otherwise the method runs a unique-result
     * search on identificador for the DAO's entity class. Search errors are logged and shown in a
     * dialog, and the method returns null.
     */
    private static Object getFindObject(Long id, CoreBaseDAO dao) {
        if (id == null || dao == null) {
            return null;
        }
        try {
            BaseCriteria b = BaseCriteria.create(dao.getVOClass());
            b.and().equal("identificador", id);
            return Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!");
            return null;
        }
    }
}
