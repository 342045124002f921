/*
 * Turns an NF-e XML string into an in-memory NotaFiscalTerceiros with its items, grades, livro
 * fiscal entries, payment info and titles. importarNota parses the XML with JDOM, finds infNFe and
 * fills the nota in a fixed order: supplier, header, local dates and company, transport, totals,
 * items, then billing. The order matters because later steps read what earlier ones set: dadosEmit
 * sets unidadeFatFornecedor and ufPrestacao, outrosDados sets dataEntrada, and dadosCobr passes
 * the finished item list to the gerencial launches. The Short flags from the caller choose between
 * values taken from the XML and values from registered fiscal models and products.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;
import mentor.utilities.notafiscalterceiros.exceptions.ProdutoSemGradesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Package-private helper; each instance carries the namespace that every element lookup in its
 * methods uses.
 */
class AuxImportarNotaTerceiros {

    private static Logger logger = Logger.getLogger(AuxImportarNotaTerceiros.class);
    /**
     * Every getChild and getChildText call passes this namespace, so elements written in another
     * namespace are not found and unguarded lookup chains then fail with a NullPointerException.
     */
    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * Builds the nota from the XML. dePara holds DeParaFornecedorItem entries that map the
     * supplier's product codes to local products, fiscal models and natures; the Short flags go
     * unchanged to the steps below. Five checked exception types are logged and rethrown as
     * ExceptionService; an ExceptionService raised by a step propagates as is, and runtime errors
     * such as a malformed number are not caught here.
     */
    public NotaFiscalTerceiros importarNota(List dePara, String xml, Short importarStRet, Short modoCalculoIcmsSt, Short naoRatearVlrAcess,
        Short naoRatearVlrAgregado, Short naoRatearVlrDesconto, Short naoRatearVlrFrete, Short naoRatearVlrSeguro,
        Short buscarValorInformadoNota, Short stInfluenciaTotNota, Short igPisCofins, Short respeitarImpostos, Short descartarTitulosXml,
        CondicoesPagamento condPag, Short respeitarValoresAcessorios, Short respeitarLoteFabricacao) throws ExceptionService {
        try {
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();

            Document d = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);

            // The root element must have an NFe child in the namespace; a document whose root is
            // NFe itself gives null here, and the next getChild then fails.
            Element inf = d.getRootElement().getChild("NFe", namespace).getChild("infNFe", namespace);
            nota.setModoArredondamento((short) 6);
            // The situação is the SituacaoDocumento registered with codigo "00", looked up by
            // getDocumentoRegular.
            nota.setSituacaoDocumento(getDocumentoRegular());
            nota.setNaoRatearVlrAcess(naoRatearVlrAcess);
            nota.setNaoRatearVlrAgregado(naoRatearVlrAgregado);
            nota.setNaoRatearVlrDesconto(naoRatearVlrDesconto);
            nota.setNaoRatearVlrFrete(naoRatearVlrFrete);
            nota.setNaoRatearVlrSeguro(naoRatearVlrSeguro);
            // Relies on the new nota already holding a ValoresNfTerceiros object; the CTRC freight
            // starts at zero, and dadosTotal fills the other informed values later.
            nota.getValoresNfTerceiros().setValorFreteCtrc(0.0);

            nota.setDataCadastro(new Date());

            nota.setEmpresa(StaticObjects.getLogedEmpresa());

            // Runs first: dadosDet, dadosCobr and setParceiro all read the unidadeFatFornecedor
            // and ufPrestacao set here.
            dadosEmit(inf, nota);

            dadosIde(inf, nota, namespace);

            // Runs after dadosIde, so the dataCompetencia that dadosIde copied from the emission
            // date is replaced by the current date, which is also used as dataEntrada.
            outrosDados(nota);

            dadosTransp(inf, nota, namespace);

            dadosTotal(inf, nota, namespace, respeitarValoresAcessorios);

            // Needs dataEntrada from outrosDados (grades and lotes) and ufPrestacao from dadosEmit
            // (CFOP and ICMS rate).
            dadosDet(igPisCofins, inf, nota, dePara, namespace, importarStRet, modoCalculoIcmsSt, buscarValorInformadoNota,
                stInfluenciaTotNota, respeitarImpostos, respeitarValoresAcessorios, respeitarLoteFabricacao);

            // Runs last because it hands the finished item list and the titles to
            // criarLancamentosCTBGerencial and dates the titles against dataEntrada.
            dadosCobr(inf, nota, namespace, descartarTitulosXml, condPag);

            return nota;
        } catch (CFOPNotFoundException ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.", ex);
        } catch (ProdutoSemGradesException ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotFoundException ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (FornecedorNotActiveException ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (ExceptionJDom ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo.", ex);
        }
    }

    /**
     * Links each grade of the item to a new EstoqueTerceiros for the supplier's pessoa, but only
     * when the item's natureza has one of the listed tipoEstoque codes. The pessoa is read before
     * the check, so uni and its fornecedor must be non-null even for other natures.
     */
    private void setParceiro(ItemNotaTerceiros i, Date data, Empresa e, UnidadeFatFornecedor uni) {
        Pessoa parceiro = uni.getFornecedor().getPessoa();

        // && binds tighter than ||, so this returns when there is no natureza or when its
        // tipoEstoque is none of the six listed codes; the grades are then left without an
        // EstoqueTerceiros.
        if (i.getNaturezaOperacao() == null
            || i.getNaturezaOperacao().getTipoEstoque() != 1
            && i.getNaturezaOperacao().getTipoEstoque() != 4
            && i.getNaturezaOperacao().getTipoEstoque() != 5
            && i.getNaturezaOperacao().getTipoEstoque() != 6
            && i.getNaturezaOperacao().getTipoEstoque() != 8
            && i.getNaturezaOperacao().getTipoEstoque() != 9)
        {
            return;
        }

        // Each grade gets its own EstoqueTerceiros, so calling this again after the grades are
        // rebuilt links the new grades as well.
        for (GradeItemNotaTerceiros g : i.getGrade()) {
            EstoqueTerceiros est = new EstoqueTerceiros();
            est.setPessoaParceiro(parceiro);
            est.setGradeItemNotaTerceiros(g);
            est.setData(data);
            est.setNaturezaOperacao(i.getNaturezaOperacao());
            est.setEmpresa(e);
            // configura a ligacao inversa
            g.setEstoqueTerceiros(est);
        }
    }

    /**
     * Resolves the supplier's billing unit from the emitter's CNPJ, or from its CPF when there is
     * no CNPJ tag, together with the IE. The IE tag must be present, since its text is read
     * without a null check. The result always comes back as true.
     */
    private boolean dadosEmit(Element inf, NotaFiscalTerceiros nota) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        String cnpjCpf = "";
        if (inf.getChild("emit", namespace).getChild("CNPJ", namespace) != null) {
            cnpjCpf = inf.getChild("emit", namespace).getChild("CNPJ", namespace).getText();
        } else {
            cnpjCpf = inf.getChild("emit", namespace).getChild("CPF", namespace).getText();
        }
        String inscEst = inf.getChild("emit", namespace).getChild("IE", namespace).getText();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnpj", cnpjCpf);
        r.setAttribute("inscricaoEstadual", inscEst);
        // The fornecedor service action "getUnidadeFaturamento" receives the document and the
        // inscrição estadual as request attributes and returns the matching UnidadeFatFornecedor.
        nota.setUnidadeFatFornecedor((UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(r, "getUnidadeFaturamento"));

        // The place of service is taken from the supplier unit's address, so that address and its
        // city must be filled; later ICMS and CFOP lookups compare this UF with the company's UF.
        nota.setUfPrestacao(nota.getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
        nota.setCidadePrestacao(nota.getUnidadeFatFornecedor().getEndereco().getCidade());
        return true;
    }

    /**
     * Fills number, series, fiscal model, emission date and access key from the ide block and the
     * infNFe Id attribute. nNF must be a plain integer, since Integer.parseInt throws on anything
     * else.
     */
    private boolean dadosIde(Element inf, NotaFiscalTerceiros nota, Namespace namespace) throws ExceptionService {
        String ide = inf.getChild("ide", namespace).getChild("nNF", namespace).getText();
        Integer numNota = Integer.parseInt(ide);
        nota.setNumeroNota(numNota);

        ide = inf.getChild("ide", namespace).getChild("serie", namespace).getText();
        nota.setSerie(ide);

        ide = inf.getChild("ide", namespace).getChild("mod", namespace).getText();
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getModeloDocFiscalDAO().getVOClass());
        b.and().equal("codigo", ide);
        // The model code from mod must already be registered as a ModeloDocFiscal; otherwise the
        // import stops with an ExceptionService.
        ModeloDocFiscal mod = (ModeloDocFiscal) Service.executeSearchUniqueResult(b);
        if (mod != null) {
            nota.setModeloDocFiscal(mod);
        } else {
            throw new ExceptionService("Primeiro cadastre um Modelo de Documento Fiscal!");
        }
        // dEmi holds a plain date; when it is absent, dhEmi holds a date and time, and its first
        // ten characters are the yyyy-MM-dd part that the parser below expects.
        if (inf.getChild("ide", namespace).getChild("dEmi", namespace) != null) {
            ide = inf.getChild("ide", namespace).getChild("dEmi", namespace).getText();
        } else {
            ide = inf.getChild("ide", namespace).getChild("dhEmi", namespace).getText();
            ide = ide.substring(0, 10);
        }

        Date dataEmissao = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If the text does not parse, the exception is only printed and both the emission and
            // competência dates are set to null.
            dataEmissao = format.parse(ide);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }        
        nota.setDataEmissao(dataEmissao);
        nota.setDataCompetencia(dataEmissao);

        ide = inf.getChild("ide", namespace).getChild("cDV", namespace).getText();
        // The access key is 44 characters taken after a three-character prefix of the Id
        // attribute, so an Id of 47 characters yields its last 44; a shorter Id throws
        // StringIndexOutOfBoundsException.
        ide = inf.getAttributeValue("Id");
        String id = ide.substring(3, 47);
        nota.setChaveNFE(id);

        return true;
    }

    /**
     * Sets registration, entry and competência to the same current instant and assigns the
     * logged-in company; dadosDet and dadosCobr later use this dataEntrada.
     */
    private void outrosDados(NotaFiscalTerceiros nota) {
        Date dataAtual = new Date();
        nota.setDataCadastro(dataAtual);
        nota.setDataEntrada(dataAtual);        
        nota.setDataCompetencia(dataAtual);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        nota.setEmpresa(empresa);
    }

    /**
     * Reads the transp block when present. modFrete selects the TipoFrete whose fretePorConta
     * equals it, and the tipoFrete is left unset when none matches. A carrier is looked up only by
     * its CNPJ; the method returns false when that CNPJ has no Transportador, and importarNota
     * does not read the result.
     */
    private boolean dadosTransp(Element inf, NotaFiscalTerceiros nota, Namespace namespace) throws ExceptionService {
        if (inf.getChild("transp", namespace) != null) {
            // Inside transp the modFrete tag is required, and its text must parse as a Short.
            String modFrete = inf.getChild("transp", namespace).getChild("modFrete", namespace).getText();
            Short modeloFrete = Short.parseShort(modFrete);
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoFrete().getVOClass());
            b.and().equal("fretePorConta", modeloFrete);
            TipoFrete tipoFrete = (TipoFrete) Service.executeSearchUniqueResult(b);
            if (tipoFrete != null) {
                nota.setTipoFrete(tipoFrete);
            }
            if (inf.getChild("transp", namespace).getChild("transporta", namespace) != null) {
                Element cn = inf.getChild("transp", namespace).getChild("transporta", namespace).getChild("CNPJ", namespace);
                if (cn != null) {
                    String cnpj = cn.getText();
                    b = BaseCriteria.create(DAOFactory.getInstance().getDAOTransportador().getVOClass());
                    b.and().equal("pessoa.complemento.cnpj", cnpj);
                    Transportador transp = (Transportador) Service.executeSearchUniqueResult(b);
                    if (transp != null) {
                        nota.setTransportador(transp);
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Turns the XML duplicates into titles unless the caller asked to discard them, creates the
     * gerencial launches, then derives the installment string for condPag. With
     * descartarTitulosXml other than 0, or with no cobr block, the nota ends up with an empty
     * payment list. descartarTitulosXml must be non-null, since equals is called on it.
     */
    private void dadosCobr(Element inf, NotaFiscalTerceiros nota, Namespace namespace, Short descartarTitulosXml, CondicoesPagamento condPag) {
        OpcoesFinanceiras op = StaticObjects.getOpcaoFinanceira();

        List titulos = new ArrayList();
        // Installment numbers follow the order of the dup elements, starting at 1.
        Short cont = 1;
        if (descartarTitulosXml.equals((short) 0) && inf.getChild("cobr", namespace) != null) {
            List tit = inf.getChild("cobr", namespace).getChildren("dup", namespace);
            // All duplicates share a single InfPagamentoNfTerceiros, whose meio de pagamento comes
            // from criarMeioPagamentoPadrao.
            InfPagamentoNfTerceiros i = criarMeioPagamentoPadrao(nota, op);
            for (Object o : tit) {
                Element dup = (Element) o;

                Titulo titulo = new Titulo();

                Pessoa pessoa = nota.getUnidadeFatFornecedor().getFornecedor().getPessoa();

                titulo.setPessoa(pessoa);

                titulo.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());

                // Every title is created as an account payable and as a provision, with the
                // supplier's pessoa and its plano de conta.
                titulo.setPagRec((short) 0); //zero sera contas a pagar.

                titulo.setProvisao((short) 1); //titulo desmembrado de uma nota sera uma provisao.

                titulo.setCarteiraCobranca(op.getCarteiraCobranca());

                // A missing dVenc gives a due date of today; a dVenc that does not parse as
                // yyyy-MM-dd leaves the due date null.
                if (dup.getChild("dVenc", namespace) != null) {
                    String data = dup.getChild("dVenc", namespace).getText();
                    Date dataVenc = null;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        dataVenc = format.parse(data);
                    } catch (ParseException e) {
                    }
                    titulo.setDataVencimento(dataVenc);
                } else {
                    titulo.setDataVencimento(new Date());
                }

                // The base due date starts equal to the due date.
                titulo.setDataVencimentoBase(titulo.getDataVencimento());

                Date dataEmissao = nota.getDataEmissao();
                titulo.setDataEmissao(dataEmissao);
                // Competência follows the nota's entry date, which is the import date, not the
                // emission date.
                titulo.setDataCompetencia(nota.getDataEntrada());
                // A missing vDup gives a title of 0.0, which still counts toward the payment
                // total.
                if (dup.getChild("vDup", namespace) != null) {
                    String value = dup.getChild("vDup", namespace).getText();
                    Double valor = Double.parseDouble(value);
                    titulo.setValor(valor);
                } else {
                    titulo.setValor(0.0);
                }

                titulo.setVrJurosDia(0.0);

                titulo.setVrDescontoCondicional(0.0);

                Date dataAtual = new Date();
                titulo.setDataCadastro(dataAtual);

                Empresa empresa = StaticObjects.getLogedEmpresa();
                titulo.setEmpresa(empresa);

                titulo.setPercJurosMes(0.0);

                titulo.setNumParcTituloEstnota(cont);

                titulo.setMovimentoTitulos(new HashSet());

                titulo.setInfPagamentoNfTerceiros(i);

                PlanoConta plano = nota.getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
                titulo.setPlanoConta(plano);

                titulo.setTipoPessoa((short) 4); //FORNECEDORES.
                titulos.add(titulo);

                cont++;
            }
            // The payment value is the sum of its titles; for example, duplicates of 100.0 and
            // 50.5 give 150.5.
            i.getTitulos().addAll(titulos);
            i.setValor(getValorMeioPagamento(i.getTitulos()));
            // The payment is appended to the nota's existing list, which must already exist.
            nota.getInfPagamentoNfTerceiros().add(i);
        } else {
            // A fresh empty list, so existeTitulosNF and getTitulosAll below find no titles.
            nota.setInfPagamentoNfTerceiros(new ArrayList());
        }

        // Runs on both branches and after dadosDet, so the gerencial launches see every item and
        // every imported title, or no titles at all.
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(nota.getItemNotaTerceiros(), getTitulosAll(nota), StaticObjects.getLogedEmpresa());

        // condPag is applied only when at least one title exists; parcelas then lists the day
        // offsets of the due dates from the entry date, each followed by ";", for example "30;60;"
        // for two titles.
        if(condPag != null && existeTitulosNF(nota)){
            StringBuilder sb = new StringBuilder();
            Boolean error = false;
            for(InfPagamentoNfTerceiros infPag :nota.getInfPagamentoNfTerceiros()) {
                for(Titulo t : infPag.getTitulos()) {
                    int diferenca = DateUtil.diferenceDayBetweenDates(nota.getDataEntrada(), t.getDataVencimento());
                    // A negative difference from DateUtil marks an error, and then neither condPag
                    // nor parcelas is set.
                    if(diferenca >= 0) {
                        sb.append(diferenca);
                        sb.append(";");
                    } else {
                        error = true;
                        // The break leaves only the inner loop, but error stays true, so the
                        // condition is still skipped after the loops.
                        break;
                    }
                }
            }
            if(!error) {
                nota.setCondicoesPagamento(condPag);
                nota.setParcelas(sb.toString());
            }
        }
    }

    /**
     * Copies the nota totals into the informed-value fields. Freight, discount, other expenses and
     * insurance come from the header only when respeitarValoresAcessorios is null or 0; with 1,
     * dadosDet reads them per item instead. IPI, ICMS and vNF are always read, so ICMSTot and
     * those tags must exist.
     */
    private void dadosTotal(Element inf, NotaFiscalTerceiros nota, Namespace namespace, Short respeitarValoresAcessorios) {
        String value = "";
        if (respeitarValoresAcessorios == null || respeitarValoresAcessorios.equals((short) 0)) {
            value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vFrete", namespace).getText();
            Double vrFrete = Double.parseDouble(value);
            nota.getValoresNfTerceiros().setValorFreteInf(vrFrete);

            value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vDesc", namespace).getText();
            Double vrDesconto = Double.parseDouble(value);
            nota.getValoresNfTerceiros().setValorDescontoInf(vrDesconto);

            value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vOutro", namespace).getText();
            Double vrDespAces = Double.parseDouble(value);
            nota.getValoresNfTerceiros().setValorDespAcessoriaInf(vrDespAces);

            value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vSeg", namespace).getText();
            Double vrSeguro = Double.parseDouble(value);
            nota.getValoresNfTerceiros().setValorSeguroInf(vrSeguro);
        }
        value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vIPI", namespace).getText();
        Double vrIPi = Double.parseDouble(value);
        nota.getValoresNfTerceiros().setValorIpiInf(vrIPi);

        value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vICMS", namespace).getText();
        Double vrICMS = Double.parseDouble(value);
        nota.getValoresNfTerceiros().setValorIcmsInf(vrICMS);

        value = inf.getChild("total", namespace).getChild("ICMSTot", namespace).getChild("vNF", namespace).getText();
        Double vrTotal = Double.parseDouble(value);
        nota.getValoresNfTerceiros().setValorTotalInf(vrTotal);
    }

    /**
     * Builds one ItemNotaTerceiros per det element, in XML order, and replaces the nota's item
     * list with them. Product, fiscal model, nature and gerarFinanceiro come only from the first
     * de-para entry whose codigo matches cProd, so every cProd needs a de-para entry with a fiscal
     * model. After that come grades, lotes, supplier stock links, accounting plans, the livro
     * fiscal entry with CFOP and rates, taxes, item-level acessórios and the centro de estoque.
     */
    public void dadosDet(Short ignorarPisCofinsNota, Element inf, NotaFiscalTerceiros nota, List deParaItens, Namespace namespace, Short importarStRet,
        Short modoCalculoIcmsSt, Short buscarValorInformadoNota, Short stInfluenciaTotNota, Short respeitarImpostos, Short respeitarValoresAcessorios,
        Short respeitarLoteFabricacao) throws ExceptionService, ProdutoSemGradesException, CFOPNotFoundException {
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        List produtos = inf.getChildren("det", namespace);
        for (Object o : produtos) {
            Element det = (Element) o;
            Element prod = det.getChild("prod", namespace);
            ItemNotaTerceiros vo = new ItemNotaTerceiros();
            vo.setNotaFiscalTerceiros(nota);
            vo.setValorUnitario(new Double(prod.getChildText("vUnCom", namespace)));
            // The item number comes from the nItem attribute, or otherwise from a nested
            // nItem/nItem element.
            if (det.getAttribute("nItem") != null) {
                vo.setNumeroItem(new Integer(det.getAttribute("nItem").getValue()));
            } else {
                vo.setNumeroItem(new Integer(det.getChild("nItem", namespace).getChild("nItem", namespace).getValue()));
            }

            // Matching ignores case, and the first match wins even when later entries use the same
            // code.
            for (Object ob : deParaItens) {
                DeParaFornecedorItem d = (DeParaFornecedorItem) ob;
                if (!d.getCodigo().equalsIgnoreCase(prod.getChildText("cProd", namespace))) {
                    continue;
                }
                vo.setProduto(d.getProdutoEntrada());
                vo.setModeloFiscal(d.getModeloFiscal());
                vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());

                vo.setNaturezaOperacao(d.getNaturezaOperacao());
                break;
            }
            Boolean achouGradeDePara = false;
            Boolean achouLoteDePara = false;
            // Matching is by product, not by code, so every de-para entry for the same product
            // that has a gradeCor adds a grade; for example, two colour entries give two grades
            // and the quantity is split between them.
            for (Object ob : deParaItens) {
                DeParaFornecedorItem d = (DeParaFornecedorItem) ob;
                if (!d.getProdutoEntrada().equals(vo.getProduto()) || d.getGradeCor() == null) {
                    continue;
                }
                GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
                g.setItemNotaTerceiros(vo);
                g.setGradeCor(d.getGradeCor());
                vo.getGrade().add(g);

                achouGradeDePara = true;
                // achouLoteDePara becomes true when any one of these grades has a lote, which also
                // stops criarPesquisarLoteFabricacao from giving lotes to the item's other grades
                // below.
                if (d.getLoteFabricacao() != null) {
                    g.setLoteFabricacao(d.getLoteFabricacao());
                    achouLoteDePara = true;
                }
            }

            // Without a de-para grade, the grades come from
            // UtilNotaFiscalTerceiros.findGradesNotaTerceiros for the product, the entry date and
            // the company.
            if (!achouGradeDePara) {
                vo.setGrade(UtilNotaFiscalTerceiros.findGradesNotaTerceiros(vo.getProduto(), true, nota.getDataEntrada(), vo.getNotaFiscalTerceiros().getEmpresa()));
            }

            // Must run after the grades are final for the non-rastro path. Grades rebuilt later by
            // criarPesquisarLoteFabricacaoRastro are linked again right after that call.
            setParceiro(vo, nota.getDataEntrada(), nota.getEmpresa(), nota.getUnidadeFatFornecedor());

            // The fiscal model's ICMS, IPI and PIS/COFINS sub-models are read directly here, so
            // all three must be set.
            vo.setIncidenciaIcms(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
            vo.setIncidenciaIpi(vo.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
            vo.setIncidenciaPisCofins(vo.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
            vo.setModalidadeIcms(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
            vo.setModalidadeIcmsSt(vo.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());

            // The unit comes from the product's register, not from the XML's commercial unit.
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());

            Double quantidade = new Double(prod.getChildText("qCom", namespace));
            // qCom is split evenly over the grades; for example, 10 units over 4 grades gives 2.5
            // per grade.
            Double qtdeRateado = quantidade / vo.getGrade().size();

            vo.setQuantidadeTotal(quantidade);
            vo.setFatorConversao(1.0);

            // The rastro path runs only with no de-para lote, a product whose loteUnico is 0,
            // respeitarLoteFabricacao equal to 1 (which must be non-null) and at least one rastro
            // tag; every other case uses the split quantity below.
            if(!achouLoteDePara && vo.getProduto().getLoteUnico().equals((short) 0) && respeitarLoteFabricacao.equals((short) 1) && prod.getChild("rastro", namespace) != null) {
                criarPesquisarLoteFabricacaoRastro(prod, vo, nota);
                // criarPesquisarLoteFabricacaoRastro replaces the grades, so the new ones must be
                // linked to EstoqueTerceiros again.
                setParceiro(vo, nota.getDataEntrada(), nota.getEmpresa(), nota.getUnidadeFatFornecedor());
            } else {
                // Each grade gets the entry date, the model's physical-movement flag, vUnCom as
                // cost and the split quantity.
                for (Object oba : vo.getGrade()) {
                    GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) oba;
                    g.setItemNotaTerceiros(vo);
                    g.setDataEntradaSaida(nota.getDataEntrada());
                    g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
                    g.setValorCusto(new Double(prod.getChildText("vUnCom", namespace)));
                    g.setQuantidade(qtdeRateado);
                    if(!achouLoteDePara) {
                        g.setLoteFabricacao(criarPesquisarLoteFabricacao(vo.getProduto(), respeitarLoteFabricacao, prod));
                    }
                }
            }

            if (vo.getModeloFiscal().getModeloFiscalPisCofins() != null) {
                vo.setNaturezaBCCredito(vo.getModeloFiscal().getModeloFiscalPisCofins().getNaturezaBCCredito());
            }
            // With opcaoContabilizacao 1, the debit plan is the parametrização's debit account, or
            // else the product's plan when its flag is 1. The credit plan is the parametrização's
            // credit account, or the product's plan when its flag is 1, or else the supplier's
            // plan, which is also used when no parametrização is found.
            if (vo.getModeloFiscal().getOpcaoContabilizacao() != null && vo.getModeloFiscal().getOpcaoContabilizacao() == 1) {
                ParametrizacaoCtbModFiscal p = findParametrizacaoCtbModFiscal(vo);
                if (p != null && p.getPlanoContaDevedora() != null) {
                    vo.setPlanoContaDeb(p.getPlanoContaDevedora());
                } else if (p != null && p.getRespeitarPlanoContaProdutoDevedor().equals((short) 1)) {
                    vo.setPlanoContaDeb(vo.getProduto().getPlanoConta());
                }
                if (p != null && p.getPlanoContaCredora() != null) {
                    vo.setPlanoContaCred(p.getPlanoContaCredora());
                } else if (p != null && p.getRespeitarPlanoContaProdutoCredor().equals((short) 1)) {
                    vo.setPlanoContaCred(vo.getProduto().getPlanoConta());
                } else {
                    vo.setPlanoContaCred(nota.getUnidadeFatFornecedor().getFornecedor().getPlanoConta());
                }
                if (p != null && p.getPlanoContaGerencial() != null) {
                    vo.setPlanoContaGerencial(p.getPlanoContaGerencial());
                }
            }

            // When no gerencial plan came from the parametrização, the product's gerencial plan is
            // used.
            if (vo.getPlanoContaGerencial() == null) {
                vo.setPlanoContaGerencial(vo.getProduto().getPlanoContaGerencial());
            }
            ItemNotaLivroFiscal in = new ItemNotaLivroFiscal();
            in.setValorStCustoCompTotNota(stInfluenciaTotNota);
            String cfop = prod.getChildText("CFOP", namespace);
            cfop = cfop.substring(0, 1) + "." + cfop.substring(1);
            // The stored CFOP is the entry CFOP that findCfopEntrada picks from the company's UF,
            // the prestação UF and the item's fiscal model.
            in.setCfop(UtilNotaFiscalTerceiros.findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                nota.getUfPrestacao(), vo.getModeloFiscal()));
            // The item and its livro fiscal entry reference each other.
            vo.setItemNotaLivroFiscal(in);
            in.setItemNotaTerceiros(vo);
            vo.setItemNotaLivroFiscal(in);

            // A product with a positive ISS rate has vProd recorded as service value; otherwise
            // vProd is recorded as product value, and the livro total below adds the two.
            if (vo.getProduto().getAliquotaIss() > 0.0) {
                vo.setVrServico(new Double(prod.getChildText("vProd", namespace)));
            } else {
                vo.setVrProduto(new Double(prod.getChildText("vProd", namespace)));
            }

            in.setValorTotal(vo.getVrProduto() + vo.getVrServico());

            valoresImpostos(vo, det.getChild("imposto", namespace), ignorarPisCofinsNota, importarStRet, modoCalculoIcmsSt, buscarValorInformadoNota, respeitarImpostos, nota.getUnidadeFatFornecedor());

            // Read after valoresImpostos has processed the item's tax block.
            double alICMS = in.getAliquotaIcms();
            // With respeitarImpostos 0, the ICMS rate is replaced by the model's fixed rate for
            // tipoAliquotaIcms 2, or by the rate between the prestação UF and the company UF for
            // type 1; other types keep the current rate.
            if (respeitarImpostos.equals((short) 0)) {
                if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                    alICMS = vo.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
                } else if (vo.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms() == 1) {
                    alICMS = UtilNotaFiscalTerceiros.getAliquotaICMS(nota.getUfPrestacao(), StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), vo.getProduto());
                }
                in.setAliquotaIcms(alICMS);
            }

            Double aliquotaIpi = in.getAliquotaIpi();
            // For tipoAliquotaIpi 1 the product's IPI rate applies whatever respeitarImpostos
            // says; other types keep the current rate.
            if (vo.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
                aliquotaIpi = vo.getProduto().getAliquotaIpi();
            }
            in.setAliquotaIpi(aliquotaIpi);

            // When acessórios are taken per item, each tag present in prod sets its value and
            // marks that charge as belonging to the item with tipo 1; getChildText returns null
            // for a missing tag, which skips it.
            if (respeitarValoresAcessorios != null && respeitarValoresAcessorios.equals((short) 1)) {
                if (prod.getChildText("vDesc", namespace) != null) {
                    vo.setValorDesconto(new Double(prod.getChildText("vDesc", namespace)));
                    vo.setDescontoItem((short) 1);
                    vo.setTipoDesconto((short) 1);
                }
                if (prod.getChildText("vFrete", namespace) != null) {
                    vo.setValorFrete(new Double(prod.getChildText("vFrete", namespace)));
                    vo.setFreteItem((short) 1);
                    vo.setTipoFrete((short) 1);
                }
                if (prod.getChildText("vSeg", namespace) != null) {
                    vo.setVrSeguro(new Double(prod.getChildText("vSeg", namespace)));
                    vo.setSeguroItem((short) 1);
                    vo.setTipoSeguro((short) 1);
                }
                if (prod.getChildText("vOutro", namespace) != null) {
                    vo.setValorDespAcessoria(new Double(prod.getChildText("vOutro", namespace)));
                    vo.setDespAcessItem((short) 1);
                    vo.setTipoDespAcessoria((short) 1);
                }
            }

            Pessoa parceiro = null;
            // The partner is known only when setParceiro created an EstoqueTerceiros, which
            // depends on the natureza's tipoEstoque; otherwise the centro de estoque is looked up
            // with a null partner.
            if(!vo.getGrade().isEmpty() && vo.getGrade().get(0).getEstoqueTerceiros() != null && vo.getGrade().get(0).getEstoqueTerceiros().getPessoaParceiro() != null){
                parceiro = vo.getGrade().get(0).getEstoqueTerceiros().getPessoaParceiro();
            }
            CentroEstoque cen = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getCentroEstoqueEntrada(vo.getNaturezaOperacao(), parceiro, nota.getEmpresa(), vo.getProduto());
            vo.setCentroEstoque(cen);

            itens.add(vo);
        }
        // The item count informed on the nota equals the number of det elements processed.
        nota.setItemNotaTerceiros(itens);
        nota.setNumeroItensInf(itens.size());
    }

    /**
     * Returns the first UnidadeMedida whose sigla equals un. A null sigla, no match or a database
     * error each end in an ExceptionService.
     */
    private UnidadeMedida findUnidadeMedida(String un) throws ExceptionService {
        if (un == null) {
            throw new ExceptionService("Unidade de medida não encontrada no arquivo.");
        }
        try {
            List uni = (List) DAOFactory.getInstance().getUnidadeMedidaDAO().findByCriteria("sigla", un, 0);
            if (uni == null || uni.isEmpty()) {
                throw new ExceptionService("Unidade de medida não encontrada, " + un + ".");
            }
            return (UnidadeMedida) uni.get(0);
        } catch (ExceptionDatabase ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Unidade Medida.");
        }
    }

    /**
     * Looks up a CFOP by its code in the current Hibernate session; setMaxResults(1) keeps
     * uniqueResult from failing when duplicates exist, and no match raises an ExceptionService.
     */
    private Cfop findCfop(String codigo) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Cfop c where c.codigo =:codigo ";
        Query q = s.createQuery(hql);
        q.setText("codigo", codigo);
        q.setMaxResults(1);
        Cfop cf = (Cfop) q.uniqueResult();
        if (cf == null) {
            throw new ExceptionService("CFOP não encontrado com o código " + codigo);
        }
        return cf;
    }

    /**
     * Hands each tax block to its own helper, in the order ICMS, ICMS for Simples Nacional, IPI,
     * PIS, COFINS; both ICMS helpers get the same ICMS element. Afterwards the three naoCalcular
     * flags all take the value of respeitarImpostos.
     */
    private void valoresImpostos(ItemNotaTerceiros vo, Element impostos, Short ignorarPisCofins, Short importarStRet, Short modoCalculoIcmsSt, Short buscarValorInformadoNota, Short respeitarImpostos, UnidadeFatFornecedor unid) {
        Element icms = impostos.getChild("ICMS", namespace);
        Element ipi = impostos.getChild("IPI", namespace);
        Element pis = impostos.getChild("PIS", namespace);
        Element cofins = impostos.getChild("COFINS", namespace);

        new AuxImportaNotaTerceirosICMS().valoresImpostosICMS(icms, vo, importarStRet, modoCalculoIcmsSt, buscarValorInformadoNota);
        
        new AuxImportaNotaTerceirosICMSSN().valoresImpostosICMSSN(icms, vo, importarStRet, modoCalculoIcmsSt);

        new AuxImportaNotaTerceirosIPI().valoresImpostosIPI(ipi, vo, unid);

        new AuxImportarNotaTerceirosPis().valoresImpostosPIS(pis, vo, ignorarPisCofins);

        new AuxImportarNotaTerceirosCofins().valoresImpostosCofins(cofins, vo, ignorarPisCofins);
        vo.setNaoCalcularIcms(respeitarImpostos);
        vo.setNaoCalcularIpi(respeitarImpostos);
        vo.setNaoCalcularPisCofins(respeitarImpostos);
    }

    /**
     * Finds the accounting parametrização by company group, natureza, product subespécie and
     * fiscal model; both lookup exceptions are only logged, and null is returned, which dadosDet
     * checks before each use.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscal(ItemNotaTerceiros i) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(i.getNotaFiscalTerceiros().getEmpresa().getEmpresaDados().getGrupoEmpresa(), i.getNaturezaOperacao(), i.getProduto().getSubEspecie(), i.getModeloFiscal());
        } catch (ExceptionService ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            AuxImportarNotaTerceiros.logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * Returns the SituacaoDocumento registered with codigo "00".
     */
    private SituacaoDocumento getDocumentoRegular() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOSituacaoDocumento().getVOClass());
        bc.and().equal("codigo", "00");
        return (SituacaoDocumento) Service.executeSearchUniqueResult(bc);
    }

    /**
     * Prefers the meio de pagamento of the nota's payment condition, when there is one, over the
     * financial options' default; tipoPagamentoNFe is copied only when some meio was found.
     */
    private InfPagamentoNfTerceiros criarMeioPagamentoPadrao(NotaFiscalTerceiros nota, OpcoesFinanceiras op) {
        InfPagamentoNfTerceiros i = new InfPagamentoNfTerceiros();
        if(nota.getCondicoesPagamento() != null && nota.getCondicoesPagamento().getMeioPagamento() != null){
            i.setMeioPagamento(nota.getCondicoesPagamento().getMeioPagamento());
        } else {
            i.setMeioPagamento(op.getMeioPagamento());
        }

        if (i.getMeioPagamento() != null) {
            i.setTipoPagamentoNFe(i.getMeioPagamento().getTipoPagamentoNFe());
        }
        i.setNotaFiscalTerceiros(nota);
        return i;
    }

    /**
     * Adds up the title values, starting from 0.0, so an empty list gives 0.0.
     */
    private Double getValorMeioPagamento(List<Titulo> titulos) {
        Double valor = 0.0;
        for(Titulo t : titulos) {
            valor = valor + t.getValor();
        }
        return valor;
    }

    /**
     * True as soon as any payment entry has at least one title.
     */
    private boolean existeTitulosNF(NotaFiscalTerceiros nota) {
        for(InfPagamentoNfTerceiros i : nota.getInfPagamentoNfTerceiros()){
            if(i.getTitulos() != null && i.getTitulos().size() > 0){return true;}
        }
        return false;
    }

    /**
     * Flattens the titles of all payment entries into one new list, keeping their order.
     */
    private List<Titulo> getTitulosAll(NotaFiscalTerceiros vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for(InfPagamentoNfTerceiros i : vo.getInfPagamentoNfTerceiros()){
            for(Titulo t : i.getTitulos()){
                titulos.add(t);
            }
        }
        return titulos;
    }

    /**
     * Creates the item's lote through LoteFabricacaoUtilities.criarLoteProdutoBasico for the
     * product.
     */
    private LoteFabricacao criarPesquisarLoteFabricacao(Produto produto, Short respeitarLoteFabricacao, Element prod) throws ExceptionService {
        LoteFabricacao lote = LoteFabricacaoUtilities.criarLoteProdutoBasico(produto);
        return lote;
    }

    /**
     * Replaces the item's grades with one grade per rastro tag. Each grade uses that tag's qLote
     * as its quantity, the lote found by nLote for the product or a new one, and the gradeCor of
     * the first original grade. The item must have at least one grade before this call.
     */
    private void criarPesquisarLoteFabricacaoRastro(Element prod, ItemNotaTerceiros vo, NotaFiscalTerceiros nota) throws ExceptionService {
        List lotes = prod.getChildren("rastro", namespace);
        // Kept before the list is cleared so its gradeCor can be reused by every new grade.
        GradeItemNotaTerceiros grade = vo.getGrade().get(0);
        vo.getGrade().clear();
        vo.setGrade(new ArrayList());
        for(Object o : lotes) {
            Element rastro = (Element) o;

            String nLote = rastro.getChildText("nLote", namespace);
            String dFab = rastro.getChildText("dFab", namespace);
            String dVal = rastro.getChildText("dVal", namespace);
            String qLote = rastro.getChildText("qLote", namespace);
            Date dataFabricacao = DateUtil.strToDate(dFab, "yyyy-MM-dd");
            Date dataValidade = DateUtil.strToDate(dVal, "yyyy-MM-dd");
            // qLote must be present and numeric; a missing tag makes the Double constructor throw.
            Double quantidade = new Double(qLote);

            LoteFabricacao lote = LoteFabricacaoUtilities.findLoteFabricacao(nLote, vo.getProduto());
            // A new lote is created with unico and bloqueado set to 0 when nLote has no match for
            // this product.
            if (lote == null) {
                lote = new LoteFabricacao();
                lote.setProduto(vo.getProduto());
                lote.setLoteFabricacao(nLote);
                lote.setUnico((short) 0);
                lote.setLoteBloqueado((short) 0);
            }

            // Fabrication and expiry dates from the XML are applied only to a lote without an
            // identificador, the one created here for an nLote with no match. A lote that
            // already has one keeps its dates.
            if(lote != null && lote.getIdentificador() == null) {
                lote.setDataFabricacao(dataFabricacao);
                lote.setDataValidade(dataValidade);
            }

            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(vo);
            g.setDataEntradaSaida(nota.getDataEntrada());
            g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            g.setValorCusto(new Double(prod.getChildText("vUnCom", namespace)));
            // The quantity is the lot's qLote, not qCom split over the grades, so the grades add
            // up to the sum of the rastro quantities.
            g.setQuantidade(quantidade);
            g.setLoteFabricacao(lote);
            g.setGradeCor(grade.getGradeCor());

            vo.getGrade().add(g);
        }
    }
}
