/*
 * Converts a CTe XML document into an unsaved NotaFiscalTerceiros holding exactly one item whose
 * value is the vPrest/vRec amount. The caller supplies the supplier, product, fiscal model,
 * operation nature, payment terms and dates; the XML supplies the number, series, document model,
 * issue date, key and origin and destination cities. importarNota fills the header, then the
 * supplier unit and place of service, the identification data, and the single item with its
 * tax-book line. It then runs the shared tax calculation, builds the tax-book summary and totals,
 * and finally copies the computed totals into the informed fields. Each step reads fields set by
 * the earlier ones, so the call order inside importarNota must be kept.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

class AuxImportaXMLCTe {

    /**
     * Shared by all instances; each failure path logs through it before rethrowing or swallowing.
     */
    private static Logger logger = Logger.getLogger(AuxImportarNotaTerceiros.class);

    /**
     * CTe namespace used for every getChild lookup; an element outside this namespace is not
     * found, and getChild returns null.
     */
    private Namespace n;

    AuxImportaXMLCTe() {
        n = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
    }

    /**
     * Entry point for the package; delegates to importarNota and turns the ICMS, IPI and
     * PIS/COFINS calculation exceptions into ExceptionService carrying the same message, after
     * logging each one.
     */
    NotaFiscalTerceiros importarNotaTercCTeFromXML(
            Document doc,
            Produto produto,
            Fornecedor f,
            ModeloFiscal mod,
            NaturezaOperacao nat,
            CondicoesPagamento condicoesPagamento,
            NaturezaFrete naturezaFrete,
            UnidadeFatFornecedor unidade,
            NaturezaBCCredito natBCPisCofins,
            Date dataEntrada,
            TipoFrete tipoFrete,
            UnidadeFederativa ufPrestacao,
            Cidade cidadePrestacao)
            throws ExceptionDatabase, ExceptionService {
        try {
            return importarNota(f, unidade, produto, doc, mod, nat, condicoesPagamento, naturezaFrete, natBCPisCofins, dataEntrada, tipoFrete, ufPrestacao, cidadePrestacao);
        } catch (ExceptionCalculoICMS ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoIPI ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Builds the note step by step; the checked exceptions from supplier, CFOP, grade and
     * expression lookups are logged and rethrown as ExceptionService, while the three calculation
     * exceptions pass through to the caller.
     */
    public NotaFiscalTerceiros importarNota(Fornecedor f, UnidadeFatFornecedor u, Produto prod,  Document doc, ModeloFiscal modelo, NaturezaOperacao natureza, CondicoesPagamento cond, NaturezaFrete nat,
            NaturezaBCCredito natBCPisCofins, Date dataEntrada, TipoFrete tipoFrete, UnidadeFederativa ufPrestacao, Cidade cidadePrestacao) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        try {
            NotaFiscalTerceiros notaTerceiros = new NotaFiscalTerceiros();
            // If the root has no CTe or infCte child in namespace n, inf is null and the first
            // later read of it throws NullPointerException, which none of the catches below
            // handle.
            Element inf = doc.getRootElement().getChild("CTe", n).getChild("infCte", n);

            // With all five flags at 1, each of the five booleans built from them in the
            // calculation call below is true.
            notaTerceiros.setNaoRatearVlrAcess((short) 1);
            notaTerceiros.setNaoRatearVlrAgregado((short) 1);
            notaTerceiros.setNaoRatearVlrDesconto((short) 1);
            notaTerceiros.setNaoRatearVlrFrete((short) 1);
            notaTerceiros.setNaoRatearVlrSeguro((short) 1);
            // Set explicitly because this value is passed straight into the tax calculation below.
            notaTerceiros.getValoresNfTerceiros().setValorFreteCtrc(0d);

            notaTerceiros.setDataCadastro(new Date());
            notaTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
            notaTerceiros.setCondicoesPagamento((CondicoesPagamento) cond);

            // Payment method comes from the chosen payment terms when they carry one; otherwise it
            // falls back to the financial options default.
            if (notaTerceiros.getCondicoesPagamento() != null && notaTerceiros.getCondicoesPagamento().getMeioPagamento() != null) {
                notaTerceiros.setMeioPagamento(notaTerceiros.getCondicoesPagamento().getMeioPagamento());
            } else {
                notaTerceiros.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
            }

            notaTerceiros.setNaturezaFrete((NaturezaFrete) nat);
            notaTerceiros.setTipoFrete(tipoFrete);

            // Must run before dadosDet, which uses the supplier unit's supplier and the
            // place-of-service UF for the CFOP, stock centre and credit account.
            dadosEmit(inf, notaTerceiros, f, u, ufPrestacao, cidadePrestacao);
            dadosRemetenteDestinatario(inf, notaTerceiros);

            // Sets dataEntrada, which dadosDet reads when searching grades and the tax calculation
            // reads as its first argument, so it must come first.
            dadosIde(inf, notaTerceiros, n, dataEntrada);

            outrosDados(notaTerceiros);
            dadosDet(inf, notaTerceiros, n, modelo, prod, natureza, natBCPisCofins);

            // Runs over the item list built by dadosDet and uses the informed values as they stand
            // at this point, before dadosTotal overwrites them.
            CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(
                    notaTerceiros.getDataEntrada(),
                    notaTerceiros.getItemNotaTerceiros(),
                    notaTerceiros.getUnidadeFatFornecedor(),
                    notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    notaTerceiros.getValoresNfTerceiros().getValorFreteInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc(),
                    notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorIpiInf(),
                    notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                    notaTerceiros.getNaoRatearVlrAcess() != null && notaTerceiros.getNaoRatearVlrAcess() == 1,
                    notaTerceiros.getNaoRatearVlrFrete() != null && notaTerceiros.getNaoRatearVlrFrete() == 1,
                    notaTerceiros.getNaoRatearVlrSeguro() != null && notaTerceiros.getNaoRatearVlrSeguro() == 1,
                    notaTerceiros.getNaoRatearVlrDesconto() != null && notaTerceiros.getNaoRatearVlrDesconto() == 1,
                    notaTerceiros.getNaoRatearVlrAgregado() != null && notaTerceiros.getNaoRatearVlrAgregado() == 1,
                    StaticObjects.getEmpresaContabil(),
                    0.0);

            // Needs the document model, document situation and place of service set by dadosIde
            // and dadosEmit.
            notaTerceiros.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(), notaTerceiros.getLivrosFiscais(), notaTerceiros.getModeloDocFiscal(), notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao()));
            // Totals are recomputed from the calculated items and linked back to the note,
            // replacing the previous ValoresNfTerceiros object.
            ValoresNfTerceiros vr = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores((ValoresNfTerceiros) notaTerceiros.getValoresNfTerceiros(), (List) notaTerceiros.getItemNotaTerceiros());
            vr.setNotaFiscalTerceiros(notaTerceiros);
            notaTerceiros.setValoresNfTerceiros(vr);

            // Runs last because it copies computed ICMS and total into the informed fields.
            dadosTotal(inf, notaTerceiros, n);

            return notaTerceiros;
        } catch (CFOPNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.", ex);
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * When no unit is given, the supplier's first billing unit is used, and an empty unit list
     * throws IndexOutOfBoundsException. The place of service is taken from the parameters only
     * when both UF and city are given; if either is null, both come from the unit's address city.
     * Always returns true.
     */
    private boolean dadosEmit(Element inf, NotaFiscalTerceiros nota, Fornecedor f, UnidadeFatFornecedor un, UnidadeFederativa ufPrestacao, Cidade cidadePrestacao) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        if (un != null) {
            nota.setUnidadeFatFornecedor(un);
        } else {
            nota.setUnidadeFatFornecedor(f.getUnidadesFatForn().get(0));
        }

        if (ufPrestacao != null && cidadePrestacao != null) {
            nota.setUfPrestacao(ufPrestacao);
            nota.setCidadePrestacao(cidadePrestacao);
        } else {
            nota.setUfPrestacao(nota.getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
            nota.setCidadePrestacao(nota.getUnidadeFatFornecedor().getEndereco().getCidade());
        }
        return true;
    }

    /**
     * Reads nCT, serie, mod and dhEmi from ide; a non-numeric nCT throws NumberFormatException,
     * which is not caught here.
     */
    private boolean dadosIde(Element inf, NotaFiscalTerceiros nota, Namespace n, Date dataEntrada) throws ExceptionService {
        String ide = inf.getChild("ide", n)
                .getChild("nCT", n).getText();
        Integer numNota = Integer.parseInt(ide);
        nota.setNumeroNota(numNota);

        ide = inf.getChild("ide", n)
                .getChild("serie", n).getText();
        nota.setSerie(ide);

        ide = inf.getChild("ide", n)
                .getChild("mod", n).getText();
        // Looks up the document model whose codigo equals the text of mod.
        nota.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", ide, 0));

        ide = inf.getChild("ide", n)
                .getChild("dhEmi", n).getText();
        // Keeps the first ten characters, the yyyy-MM-dd date part, so time and offset are
        // dropped; a shorter value throws StringIndexOutOfBoundsException.
        nota.setDataEmissao(DateUtil.strToDate(ide.substring(0, 10), "yyyy-MM-dd"));
        // Both competence and entry dates take the caller's date, not the XML issue date.
        nota.setDataCompetencia(dataEntrada);
        nota.setDataEntrada(dataEntrada);

        ide = inf.getAttributeValue("Id");
        // Skips the first three characters of Id and keeps the next 44 (indexes 3 through 46) as
        // the key; an Id shorter than 47 characters throws StringIndexOutOfBoundsException.
        String id = ide.substring(3, 47);
        nota.setChaveNFE(id);
        
        nota.setSituacaoDocumento(getSitDoc("00"));

        return true;
    }

    /**
     * Passes the code to the situation service as the "codigo" request attribute and returns
     * whatever that service finds.
     */
    private SituacaoDocumento getSitDoc(String codigo) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", codigo);
        return CoreServiceFactory.getServiceSituacaoDocumento()
                .getSituacaoDocumento(cq);
    }

    /**
     * Sets the registration date and company again, replacing the values importarNota set at its
     * start.
     */
    private void outrosDados(NotaFiscalTerceiros nota) {
        Date dataAtual = new Date();
        nota.setDataCadastro(dataAtual);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        nota.setEmpresa(empresa);
    }

    /**
     * Zeroes freight, discount, accessory expense, insurance and IPI informed values, and copies
     * the computed ICMS and total into the informed ICMS and total, so informed and computed
     * figures match.
     */
    private void dadosTotal(Element inf, NotaFiscalTerceiros nota, Namespace n) {
        nota.getValoresNfTerceiros().setValorFreteInf(0d);
        nota.getValoresNfTerceiros().setValorDescontoInf(0d);
        nota.getValoresNfTerceiros().setValorDespAcessoriaInf(0d);
        nota.getValoresNfTerceiros().setValorSeguroInf(0d);
        nota.getValoresNfTerceiros().setValorIpiInf(0d);
        nota.getValoresNfTerceiros().setValorIcmsInf(nota.getValoresNfTerceiros().getValorIcms());
        nota.getValoresNfTerceiros().setValorTotalInf(nota.getValoresNfTerceiros().getValorTotal());
        nota.setNumeroItensInf(1);
    }

    /**
     * Builds the one item from vRec. Every use of vRec parses it again with new Double, so a
     * missing vPrest makes valores null and throws NullPointerException, and non-numeric text
     * throws NumberFormatException.
     */
    public void dadosDet(Element inf, NotaFiscalTerceiros nota, Namespace n, ModeloFiscal mod, Produto prod, NaturezaOperacao nat, NaturezaBCCredito natBCPisCofins) throws ExceptionService, ProdutoSemGradesException, CFOPNotFoundException {
        List<ItemNotaTerceiros> itens = new ArrayList<>();

        Element valores = inf.getChild("vPrest", n);

        ItemNotaTerceiros vo = new ItemNotaTerceiros();
        vo.setNotaFiscalTerceiros(nota);
        vo.setValorUnitario(new Double(valores.getChildText("vRec", n)));
        // A product of type 1 stores vRec as service value; any other type stores it as product
        // value, which the tax helpers below use as their base.
        if (prod.getTipoProduto() == 1) {
            vo.setVrServico(new Double(valores.getChildText("vRec", n)));
        } else {
            vo.setVrProduto(new Double(valores.getChildText("vRec", n)));
        }

        vo.setNumeroItem(1);
        vo.setQuantidadeTotal(1.0);
        vo.setProduto(prod);
        vo.setModeloFiscal(mod);
        // Incidences and ICMS modalities are copied from the fiscal model's ICMS, IPI and
        // PIS/COFINS parts, so each of these parts must be present.
        vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
        vo.setNaturezaOperacao(nat);
        vo.setIncidenciaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.setIncidenciaIpi(vo.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        vo.setIncidenciaPisCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        vo.setModalidadeIcms(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        vo.setModalidadeIcmsSt(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        // Provisional; replaced at the end by the sum of the grade quantities.
        vo.setQuantidadeTotal(1.0);
        vo.setFatorConversao(1.0);
        vo.setPlanoContaGerencial(vo.getProduto().getPlanoContaGerencial());

        vo.setNaturezaBCCredito(natBCPisCofins);
        // The caller's credit base nature wins; without it the one from the model's PIS/COFINS
        // part is used when that part exists.
        if (vo.getNaturezaBCCredito() == null) {
            if ((vo.getModeloFiscal() != null) && (vo.getModeloFiscal().getModeloFiscalPisCofins() != null)) {
                vo.setNaturezaBCCredito(vo.getModeloFiscal().getModeloFiscalPisCofins().getNaturezaBCCredito());
            }
        }

        vo.setGrade(UtilNotaFiscalTerceiros.findGradesNotaTerceiros(vo.getProduto(), true, nota.getDataEntrada(), StaticObjects.getLogedEmpresa()));
        // An empty grade list stops the import here, before any grade is read.
        if (vo.getGrade().isEmpty()) {
            throw new ExceptionService("No item definido como fretes deve possuir ao menos uma grade.");
        }
        // Only the first grade is configured: linked to the item, dated with the entry date,
        // costed at vRec and given quantity 1.
        GradeItemNotaTerceiros g = vo.getGrade().get(0);
        g.setItemNotaTerceiros(vo);
        g.setDataEntradaSaida(nota.getDataEntrada());
        g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
        g.setValorCusto(new Double(valores.getChildText("vRec", n)));
        // A null lote flag passes; any value other than 1 rejects the product.
        if ((vo.getProduto().getLoteUnico() != null) && (vo.getProduto().getLoteUnico() != 1)) {
            throw new ExceptionService("No item definido como fretes deve estar definido como lote único.");
        }
        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(null, vo.getProduto()));
        g.setQuantidade(1.0);

        //PARAMETRIZAÇÂO CONTABIL
        if ((vo.getModeloFiscal().getOpcaoContabilizacao() != null) && (vo.getModeloFiscal().getOpcaoContabilizacao() == 1)) {
            // Returns null when the lookup fails, so the checks below run only if a
            // parametrization exists.
            ParametrizacaoCtbModFiscal p = findParametrizacaoCtbModeloFiscal(nota.getEmpresa().getEmpresaDados().getGrupoEmpresa(), nat, (SubEspecie) vo.getProduto().getSubEspecie(), (ModeloFiscal) mod);
            if (p != null) {
                // For debit and credit alike, the parametrization account wins; otherwise the
                // product account is used only when the matching respeitar flag is 1, or the
                // account stays unset.
                if (p.getPlanoContaDevedora() != null) {
                    vo.setPlanoContaDeb(p.getPlanoContaDevedora());
                } else if (p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1)) {
                    vo.setPlanoContaDeb(vo.getProduto().getPlanoConta());
                }

                if (p.getPlanoContaCredora() != null) {
                    vo.setPlanoContaCred(p.getPlanoContaCredora());
                } else if (p.getRespeitarPlanoContaProdutoCredor().equals((short) 1)) {
                    vo.setPlanoContaCred(vo.getProduto().getPlanoConta());
                }

                if (p.getPlanoContaGerencial() != null) {
                    vo.setPlanoContaGerencial(p.getPlanoContaGerencial());
                }
            }

            // Credit still unset after the parametrization step falls back to the supplier's
            // account.
            if (vo.getPlanoContaCred() == null) {
                vo.setPlanoContaCred(nota.getUnidadeFatFornecedor().getFornecedor().getPlanoConta());
            }

        }

        // Keeps a managerial account even when none came from the parametrization or accounting
        // was skipped.
        if (vo.getPlanoContaGerencial() == null) {
            vo.setPlanoContaGerencial(vo.getProduto().getPlanoContaGerencial());
        }

        ItemNotaLivroFiscal in = new ItemNotaLivroFiscal();
        in.setValorStCustoCompTotNota((short) 0);
        // CFOP depends on the logged company's UF, the place-of-service UF set by dadosEmit, and
        // the fiscal model.
        in.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(
                StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                nota.getUfPrestacao(),
                (ModeloFiscal) vo.getModeloFiscal()));

        vo.setItemNotaLivroFiscal(in);
        // The item and its tax-book line reference each other.
        in.setItemNotaTerceiros(vo);

        vo.setItemNotaLivroFiscal(in);

        // Needs the tax-book line already attached, since every helper writes through
        // vo.getItemNotaLivroFiscal().
        valoresImpostos(vo);

        // Starts from the rate set by valoresImpostosICMS; with a fixed rate type (2) the model's
        // rate is applied again.
        double alICMS = in.getAliquotaIcms();
        if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
            alICMS = vo.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
        }
        in.setAliquotaIcms(alICMS);
        in.setAliquotaIpi(0d);

        vo.setValorFrete(0d);
        vo.setVrSeguro(0d);
        vo.setValorDespAcessoria(0d);

        // Stock centre depends on the operation nature, the supplier's person, the company and the
        // product.
        CentroEstoque cen = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getCentroEstoqueEntrada(
                (NaturezaOperacao) nat,
                nota.getUnidadeFatFornecedor().getFornecedor().getPessoa(),
                (Empresa) nota.getEmpresa(),
                (Produto) prod);
        vo.setCentroEstoque(cen);

        // Sums every grade, not just the first; with a single grade this gives 1.0.
        Double quantidadeTotal = 0d;
        for (GradeItemNotaTerceiros a : vo.getGrade()) {
            quantidadeTotal += a.getQuantidade();
        }

        vo.setQuantidadeTotal(quantidadeTotal);

        itens.add(vo);

        nota.setItemNotaTerceiros(itens);
        // Informed item count follows the list size, which is 1 here.
        nota.setNumeroItensInf(itens.size());
    }

    /**
     * Fills the ICMS, IPI, PIS and COFINS fields of the tax-book line, in that order.
     */
    private void valoresImpostos(ItemNotaTerceiros vo) {
        valoresImpostosICMS(vo);
        valoresImpostosIPI(vo);
        valoresImpostosPIS(vo);
        valoresImpostosCofins(vo);
    }

    /**
     * A rate type of 2 takes the model's rate and 1 takes the product's rate; any other type
     * leaves the rate untouched. For base reduction, the model's percentage wins when above zero:
     * with 0 on the model and 20 on the product, 20 is used. All ICMS-ST fields are zeroed.
     */
    private void valoresImpostosICMS(ItemNotaTerceiros vo) {
        vo.getItemNotaLivroFiscal().setModalidadeIcmsSt(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        vo.setIncidenciaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(vo.getVrProduto());//Base é o valor do produto
        if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2) { //Tipo Fixo
            vo.getItemNotaLivroFiscal().setAliquotaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms());
        } else if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 1) { //Tipo Aliquota cadastrada no prod;
            vo.getItemNotaLivroFiscal().setAliquotaIcms(vo.getProduto().getAliquotaIcms());
        }

        if (vo.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.00d) {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else if (vo.getProduto().getReducaoBaseCalcIcms() > 0.00d) {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getProduto().getReducaoBaseCalcIcms());
        }

        vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(0d);
        vo.getItemNotaLivroFiscal().setAliquotaIcmsST(0d);
        vo.getItemNotaLivroFiscal().setVrIcmsSt(0d);
        vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(0d);
    }

    /**
     * The rate and every IPI value are zero except vrIpiOutros, which carries the whole product
     * value.
     */
    private void valoresImpostosIPI(ItemNotaTerceiros vo) {
        vo.setIncidenciaIpi(vo.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());

        vo.getItemNotaLivroFiscal().setAliquotaIpi(0d);
        vo.getItemNotaLivroFiscal().setVrIpiComercio(0d);
        vo.getItemNotaLivroFiscal().setVrIpiIndustria(0d);
        vo.getItemNotaLivroFiscal().setVrIpiObservacao(0d);
        vo.getItemNotaLivroFiscal().setVrIpiOutros(vo.getVrProduto());
        vo.getItemNotaLivroFiscal().setVrIpiTributado(0d);
        vo.getItemNotaLivroFiscal().setVrIpiIsento(0d);
    }

    /**
     * The rate comes from the product and the base is the product value, while amounts stay zero;
     * the PIS/COFINS incidence set here also covers COFINS.
     */
    private void valoresImpostosPIS(ItemNotaTerceiros vo) {
        vo.setIncidenciaPisCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        vo.getItemNotaLivroFiscal().setAliquotaPis(vo.getProduto().getAliquotaPis());
        vo.getItemNotaLivroFiscal().setAliquotaPisQtde(0d);
        vo.getItemNotaLivroFiscal().setVrPis(0d);
        vo.getItemNotaLivroFiscal().setVrPisSt(0d);
        vo.getItemNotaLivroFiscal().setVrBCPis(vo.getVrProduto());
    }

    /**
     * Mirrors the PIS setup using the product's COFINS rate.
     */
    private void valoresImpostosCofins(ItemNotaTerceiros vo) {
        vo.getItemNotaLivroFiscal().setAliquotaCofins(vo.getProduto().getAliquotaCofins());
        vo.getItemNotaLivroFiscal().setAliquotaCofinsQtde(0d);
        vo.getItemNotaLivroFiscal().setVrCofins(0d);
        vo.getItemNotaLivroFiscal().setVrCofinsSt(0d);
        vo.getItemNotaLivroFiscal().setVrBCCofins(vo.getVrProduto());
    }

    /**
     * Logs and swallows both lookup failures, returning null so that a missing parametrization
     * does not stop the import.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscal(
            GrupoEmpresa grupoEmpresa, NaturezaOperacao nat, SubEspecie subEspecie, ModeloFiscal mod
    ) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(grupoEmpresa, nat, subEspecie, mod);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * Sets origin and destination cities from the rem and dest cMun codes. A blank or missing cMun
     * leaves that city unset, but a missing rem, dest, enderReme or enderDest element throws
     * NullPointerException. Always returns true.
     */
    private boolean dadosRemetenteDestinatario(Element inf, NotaFiscalTerceiros nota) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        // Endereço de remetente
        String codMunOrigem = inf.getChild("rem", n).getChild("enderReme", n).getChildText("cMun", n);

        if (codMunOrigem != null && !codMunOrigem.isEmpty()) {
            Cidade cidade = this.findCidadePorCodigoMunicipio(codMunOrigem);
            nota.setCidadeOrigem(cidade);
        }

        // Endereço de destinatario
        String codMunDest = inf.getChild("dest", n).getChild("enderDest", n).getChildText("cMun", n);

        if (codMunDest != null && !codMunDest.isEmpty()) {
            Cidade cidade = this.findCidadePorCodigoMunicipio(codMunDest);
            nota.setCidadeDestino(cidade);
        }
        
        return true;
    }

    /**
     * Finds the single Cidade whose codIbgeCompleto equals the code, as a unique-result search.
     */
    private Cidade findCidadePorCodigoMunicipio(String codMunicipio) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCidade().getVOClass());
        bc.and().equal("codIbgeCompleto", codMunicipio);
        return (Cidade) Service.executeSearchUniqueResult(bc);
    }

}
