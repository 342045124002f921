/*
 * Imports NF-e XML files as own invoices in three steps. buscarDadosXml reads one file and
 * proposes a product mapping for each item; after the caller completes the mappings, salvarNfe
 * reads every file and saves a NotaFiscalPropria for each, with items, fiscal books, titles, an
 * optional animal health fee title and an accounting batch. salvarXmlNfe then stores each saved
 * note's XML text. salvarNfe takes the mapping rows with one iterator across all files, so the
 * list must hold one row per det of every file, in file and item order. Elements are found by
 * local name anywhere in the document, and the parser has external entities and DTD loading
 * switched off.
 */
package mentorcore.service.impl.importarnotapropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.lancamento.ServiceLancamento;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;
import mentorcore.utilities.impl.xmlstore.UtilXMLStore;
import org.hibernate.Session;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Own NF-e issued elsewhere brought in from their authorised XML files: the items of each file
 * matched to products, then the notes saved with their fiscal books, titles and accounting batch
 * (where the company's accounting options book own notes), and the XML kept with each note.
 */
public class CoreServiceImportarNotaPropria extends CoreService {

    /**
     * The items of the XML file "xml" under "PRODUTOS", one DeParaItensNotaPropria a det in file
     * order: the code and description of the XML with the product, nature and fiscal model of the
     * last match saved for that code; without one, the product whose auxiliary code (or
     * identifier) is the XML code.
     */
    public HashMap buscarDadosXml(CoreRequestContext request) throws ExceptionService {
        // The attribute must hold a File.
        File xml = (File) request.getAttribute("xml");
        // Parsing fails with an ExceptionService when the file is unreadable or holds no infNFe.
        Element inf = getInfNFe(ler(xml));
        // Children are looked up in infNFe's own namespace, so det, prod and their values must
        // share it.
        Namespace ns = inf.getNamespace();
        Session s = CoreBdUtil.getInstance().getSession();
        List<DeParaItensNotaPropria> produtos = new ArrayList<>();
        // Rows come out in det document order, which salvarNfe relies on when it takes them back.
        for (Element det : inf.getChildren("det", ns)) {
            Element prod = det.getChild("prod", ns);
            DeParaItensNotaPropria d = new DeParaItensNotaPropria();
            d.setCodigoProdutoXml(prod.getChildText("cProd", ns));
            d.setDescricaoProdutoXml(prod.getChildText("xProd", ns));
            // The newest mapping for the code (highest identifier) wins; older ones are ignored.
            DeParaItensNotaPropria anterior = (DeParaItensNotaPropria) s.createQuery("from DeParaItensNotaPropria d where d.codigoProdutoXml = :codigo"
                    + " order by d.identificador desc").setParameter("codigo", d.getCodigoProdutoXml()).setMaxResults(1).uniqueResult();
            if (anterior != null) {
                d.setProduto(anterior.getProduto());
                d.setNaturezaOperacao(anterior.getNaturezaOperacao());
                d.setModeloFiscal(anterior.getModeloFiscal());
            } else {
                // Without an earlier mapping, only the product is proposed; nature and fiscal
                // model stay empty for the caller to fill.
                d.setProduto(findProduto(s, d.getCodigoProdutoXml()));
            }
            produtos.add(d);
        }
        HashMap ret = new HashMap();
        ret.put("PRODUTOS", produtos);
        return ret;
    }

    /**
     * Saves a note for each XML of "files", taking the rows of "list" in order, one a det (as
     * buscarDadosXml gave them): number, series, dates, key and protocol of the XML, the client of
     * the recipient's CNPJ/CPF, the payment condition and "parcelas" for the titles; each item with
     * the product, nature and fiscal model of its row and the quantity and values of the XML. With
     * "respeitarValoresImpostos" 1 the item's taxes are those of the XML, otherwise computed from
     * its fiscal model. Items of "produtosTaxaSanidadeAnimal" give the note the animal health fee
     * at "percTaxaSanidadeAnimal". A note already saved with the number and series, or the key, stops the
     * import with a NOTA_PROPRIA message. The matches are saved for the next import. Returns a map
     * per note: "nota" and its "xml" file.
     */
    public List<HashMap> salvarNfe(CoreRequestContext request) throws ExceptionService {
        // These rows must be completed: each row's product and fiscal model are read for its item.
        List<DeParaItensNotaPropria> linhas = (List) request.getAttribute("list");
        List<File> files = (List) request.getAttribute("files");
        OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        CondicoesPagamento condicao = (CondicoesPagamento) request.getAttribute("condicaoPagamento");
        EmpresaFinanceiro empresaFinanceira = (EmpresaFinanceiro) request.getAttribute("empresaFinanceira");
        OpcoesFinanceiras opcoesFinanceira = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceira");
        EmpresaContabilidade empresaContabil = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
        String parcelas = (String) request.getAttribute("parcelas");
        Short respeitar = (Short) request.getAttribute("respeitarValoresImpostos");
        Session s = CoreBdUtil.getInstance().getSession();
        // One iterator serves all files. If the first file has 3 dets it takes rows 0 to 2, and a
        // second file with 2 dets takes rows 3 and 4. Too few rows makes next() throw
        // NoSuchElementException.
        Iterator<DeParaItensNotaPropria> it = linhas.iterator();
        List<HashMap> ret = new ArrayList<>();
        for (File f : files) {
            Element inf = getInfNFe(ler(f));
            Namespace ns = inf.getNamespace();
            Element ide = inf.getChild("ide", ns);
            NotaFiscalPropria n = new NotaFiscalPropria();
            // The note's company comes from the billing options, which must be given.
            n.setEmpresa(opcoesFaturamento.getEmpresa());
            n.setDataCadastro(new Date());
            // nNF must be an integer string, or Integer.valueOf throws.
            n.setNumeroNota(Integer.valueOf(ide.getChildText("nNF", ns)));
            n.setSerie(ide.getChildText("serie", ns));
            // The date-time tag is preferred and the date-only tag is the fallback; data and
            // dataHora accept both forms.
            String emissao = ide.getChildText("dhEmi", ns) != null ? ide.getChildText("dhEmi", ns) : ide.getChildText("dEmi", ns);
            n.setDataEmissaoNota(data(emissao));
            n.setHoraEmissao(dataHora(emissao));
            String saida = ide.getChildText("dhSaiEnt", ns) != null ? ide.getChildText("dhSaiEnt", ns) : ide.getChildText("dSaiEnt", ns);
            // With no exit date in the XML, exit date and time repeat the emission ones.
            n.setDataEntradaSaida(saida != null ? data(saida) : n.getDataEmissaoNota());
            n.setHoraEntradaSaida(saida != null ? dataHora(saida) : n.getHoraEmissao());
            // The Id attribute with every non-digit removed becomes the access key.
            n.setChaveNFE(inf.getAttributeValue("Id").replaceAll("\\D", ""));
            // Each optional indicator stays null when its tag is absent.
            n.setFinalidadeEmissao(ide.getChildText("finNFe", ns) != null ? Short.valueOf(ide.getChildText("finNFe", ns)) : null);
            n.setIndicadorConsumidorFinal(ide.getChildText("indFinal", ns) != null ? Short.valueOf(ide.getChildText("indFinal", ns)) : null);
            n.setIndicadorPresencaConsumidor(ide.getChildText("indPres", ns) != null ? Short.valueOf(ide.getChildText("indPres", ns)) : null);
            n.setTipoEmissao(ide.getChildText("tpEmis", ns) != null ? Short.valueOf(ide.getChildText("tpEmis", ns)) : null);
            // The protocol is searched in the whole document, so a file without infProt leaves the
            // protocol number and status null.
            Element infProt = infProt(inf.getDocument());
            if (infProt != null) {
                n.setNrProtocolo(infProt.getChildText("nProt", infProt.getNamespace()));
                n.setStatus(Short.valueOf(infProt.getChildText("cStat", infProt.getNamespace())));
            }
            // The duplicate check is limited to the company and matches either number plus series
            // or the key. When it throws, notes of earlier files in the same call have already
            // been handed to the session.
            if (!s.createQuery("select n.identificador from NotaFiscalPropria n where n.empresa = :empresa and ((n.numeroNota = :numero and n.serie = :serie)"
                    + " or n.chaveNFE = :chave)").setParameter("empresa", n.getEmpresa()).setParameter("numero", n.getNumeroNota())
                    .setParameter("serie", n.getSerie()).setParameter("chave", n.getChaveNFE()).setMaxResults(1).list().isEmpty()) {
                throw new ExceptionService("NOTA_PROPRIA: a nota " + n.getNumeroNota() + " serie " + n.getSerie() + " já está cadastrada.");
            }
            // The fiscal model is looked up by the XML's mod code; it is null when no model has
            // that code.
            n.setModeloDocFiscal((ModeloDocFiscal) s.createQuery("from ModeloDocFiscal m where m.codigo = :codigo")
                    .setParameter("codigo", ide.getChildText("mod", ns)).setMaxResults(1).uniqueResult());
            // Every imported note gets the situation registered with code 00.
            n.setSituacaoDocumento((SituacaoDocumento) s.createQuery("from SituacaoDocumento s where s.codigo = '00'")
                    .setMaxResults(1).uniqueResult());
            // Throws when the recipient has no CNPJ/CPF or no client matches it.
            n.setUnidadeFatCliente(findUnidadeFatCliente(s, inf.getChild("dest", ns)));
            n.setCondicaoPagamento(condicao);
            n.setParcelas(parcelas);
            n.setItensNotaPropria(new ArrayList<>());
            // Each det takes the next mapping row, so the rows must follow the dets of every file
            // in order.
            for (Element det : inf.getChildren("det", ns)) {
                DeParaItensNotaPropria d = it.next();
                n.getItensNotaPropria().add(item(s, n, d, det, ns, respeitar, opcoesFaturamento, empresaContabil));
                // The note takes the nature of the first row that has one.
                if (n.getNaturezaOperacao() == null) {
                    n.setNaturezaOperacao(d.getNaturezaOperacao());
                }
                // Each row is saved and flushed as its item is built, so later lookups in the same
                // import see it.
                salvarDePara(s, d);
            }
            // Totals are filled before the book summary and the titles are built from the note.
            CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(n);
            n.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), new ArrayList(),
                    n.getModeloDocFiscal(), n.getSituacaoDocumento()));
            // Any failure from the titles utility becomes an ExceptionService with the same
            // message.
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(n, opcoesFinanceira, empresaFinanceira, empresaContabil);
            } catch (Exception ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
            // The fee title is not attached to the note; it is saved on its own.
            Titulo taxa = tituloTaxaSanidadeAnimal(n, (List) request.getAttribute("produtosTaxaSanidadeAnimal"),
                    (Double) request.getAttribute("percTaxaSanidadeAnimal"), empresaContabil, opcoesFinanceira);
            if (taxa != null) {
                s.save(taxa);
            }
            // booked only as the own invoice screen books its notes: of the accounting company, its own-note option 0
            if (empresaContabil != null && n.getEmpresa().equals(empresaContabil.getEmpresa()) && Short.valueOf((short) 0).equals(empresaContabil.getLancNotaPropria())) {
                n.setLoteContabil(new ServiceLancamento().integrarNotaFiscalPropria(n));
            }
            // The batch is saved before the note that refers to it.
            if (n.getLoteContabil() != null) {
                s.save(n.getLoteContabil());
            }
            s.save(n);
            // Pairs each note with its source file for salvarXmlNfe.
            HashMap h = new HashMap();
            h.put("nota", n);
            h.put("xml", f);
            ret.add(h);
        }
        return ret;
    }

    /**
     * Keeps, for each map of "listHash" (as salvarNfe returns them), the NFe element of the "xml"
     * file as the content of the "nota" and its protNFe as the approval.
     */
    public void salvarXmlNfe(CoreRequestContext request) throws ExceptionService {
        // Expects the list salvarNfe returned, after the notes are saved.
        for (HashMap h : (List<HashMap>) request.getAttribute("listHash")) {
            NotaFiscalPropria n = (NotaFiscalPropria) h.get("nota");
            // The file is read again from disk, so it must still exist.
            Document d = ler((File) h.get("xml"));
            Element inf = getInfNFe(d);
            XMLNfePropria x = UtilXMLStore.findCreateXMLNfePropria(n);
            // Links the stored XML to the identifier the saved note received.
            x.setIdNotaPropria(n.getIdentificador());
            // Stores the parent NFe element, not just infNFe.
            x.setConteudoXML(new XMLOutputter().outputString(inf.getParentElement()));
            Element prot = infProt(d);
            // Stores the protNFe element that holds infProt, or null when the file has no
            // protocol.
            x.setConteudoAprovacao(prot != null ? new XMLOutputter().outputString(prot.getParentElement()) : null);
            try {
                UtilXMLStore.saveOrUpdateXMLNotaPropria(x);
            } catch (Exception ex) {
                throw new ExceptionService("Erro ao salvar o XML da nota " + n.getNumeroNota() + ".", ex);
            }
        }
    }

    /**
     * The animal health fee of the note: the percentage of the fiscal book totals of its items of
     * the fee's products, payable to the fee's collector of the accounting company, due on its day
     * of the month after the emission; none when no item is of those products.
     */
    private Titulo tituloTaxaSanidadeAnimal(NotaFiscalPropria n, List produtos, Double perc, EmpresaContabilidade ec, OpcoesFinanceiras opcoes)
            throws ExceptionService {
        // The base is the sum of the fiscal book totals of the items whose product is in the list
        // (matched by equals).
        double base = 0.0;
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            // A null product list means no item counts and no fee is charged.
            if (produtos != null && produtos.contains(i.getProduto())) {
                base += i.getItemNotaLivroFiscal().getValorTotal();
            }
        }
        // The percentage is rounded to cents: a base of 10000.00 at 0.5 gives 5000, which becomes
        // 50.00. A null percentage gives zero and no title.
        double valor = Math.round(base * (perc != null ? perc : 0.0)) / 100.0;
        if (valor <= 0) {
            return null;
        }
        // The collector is required only when a fee is due.
        if (ec == null || ec.getPessoaTaxaSanidadeAnimal() == null) {
            throw new ExceptionService("Informe a pessoa da Taxa de Sanidade Animal na Empresa Contábil.");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(n.getDataEmissaoNota());
        c.add(Calendar.MONTH, 1);
        // A missing or zero day keeps the emission day in the next month, which Calendar caps at
        // that month's length.
        if (ec.getDiaTaxaSanidadeAnimal() != null && ec.getDiaTaxaSanidadeAnimal() > 0) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(ec.getDiaTaxaSanidadeAnimal(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        Titulo t = new Titulo();
        t.setDataCadastro(new Date());
        t.setDataEmissao(n.getDataEmissaoNota());
        t.setDataCompetencia(n.getDataEmissaoNota());
        t.setDataVencimento(c.getTime());
        t.setDataVencimentoBase(c.getTime());
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setPessoa(ec.getPessoaTaxaSanidadeAnimal());
        t.setTipoPessoa((short) 8);
        t.setPagRec((short) 0);
        t.setProvisao((short) 0);
        t.setAntecipado((short) 0);
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setEmpresa(n.getEmpresa());
        t.setPlanoConta(ec.getPlanoContaTaxaSanidadeAnimal());
        t.setCarteiraCobranca(opcoes != null ? opcoes.getCarteiraCobranca() : null);
        t.setObservacao("Taxa de Sanidade Animal. Nota nr: " + n.getNumeroNota() + " Serie: " + n.getSerie());
        return t;
    }

    /**
     * Builds one note item from its det and mapping row; the row must have a product and a fiscal
     * model.
     */
    private ItemNotaFiscalPropria item(Session s, NotaFiscalPropria n, DeParaItensNotaPropria d, Element det, Namespace ns, Short respeitar,
            OpcoesFaturamento opcoesFaturamento, EmpresaContabilidade empresaContabil) throws ExceptionService {
        Element prod = det.getChild("prod", ns);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(n);
        // Uses the det's nItem attribute, or else the item's position among those already added.
        i.setNumeroItem(det.getAttributeValue("nItem") != null ? Integer.valueOf(det.getAttributeValue("nItem")) : n.getItensNotaPropria().size() + 1);
        i.setProduto(d.getProduto());
        i.setModeloFiscal(d.getModeloFiscal());
        i.setUnidadeMedida(d.getProduto().getUnidadeMedida());
        i.setGerarFinanceiro(d.getModeloFiscal().getGerarFinanceiro());
        // the accounts of the model's accounting parametrization, as the item screen gives them; without one, none
        try {
            UtilityPlanoConta.DadosContas contas = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(d.getModeloFiscal(), d.getProduto(),
                    n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getCliente() : null, d.getNaturezaOperacao(), n.getEmpresa().getEmpresaDados().getGrupoEmpresa());
            i.setPlanoContaDeb(contas.getPlanoContaDeb());
            i.setPlanoContaCred(contas.getPlanoContaCred());
            i.setPlanoContaGerencial(contas.getPcGerencial());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
        }
        // Incidences are copied only from the tax parts the fiscal model has.
        if (d.getModeloFiscal().getModeloFiscalIcms() != null) {
            i.setIncidenciaIcms(d.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
            i.setModalidadeIcms(d.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
            i.setModalidadeIcmsSt(d.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        }
        if (d.getModeloFiscal().getModeloFiscalIpi() != null) {
            i.setIncidenciaIpi(d.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        }
        if (d.getModeloFiscal().getModeloFiscalPisCofins() != null) {
            i.setIncidenciaPisCofins(d.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        }
        // The conversion factor is 1, so the XML's commercial quantity is used as is.
        i.setFatorConversao(1.0);
        i.setQuantidadeTotal(valor(prod, "qCom", ns));
        i.setValorUnitario(valor(prod, "vUnCom", ns));
        i.setVrProduto(valor(prod, "vProd", ns));
        // The values of the XML are kept as values (type 1), their percentages worked out from
        // them.
        i.setTipoDesconto((short) 1);
        i.setValorDesconto(valor(prod, "vDesc", ns));
        i.setTipoFrete((short) 1);
        i.setValorFrete(valor(prod, "vFrete", ns));
        i.setTipoSeguro((short) 1);
        i.setVrSeguro(valor(prod, "vSeg", ns));
        i.setTipoDespAcessoria((short) 1);
        i.setValorDespAcessoria(valor(prod, "vOutro", ns));
        Element imposto = det.getChild("imposto", ns);
        // XML taxes are used only when the flag is exactly 1 and the det has an imposto group;
        // otherwise the calculator works them out.
        boolean xml = respeitar != null && respeitar == 1 && imposto != null;
        i.setNaoCalcularIcms(xml ? (short) 1 : (short) 0);
        i.setNaoCalcularIpi(xml ? (short) 1 : (short) 0);
        i.setNaoCalcularPisCofins(xml ? (short) 1 : (short) 0);
        // The book item is linked both ways before any value is set on it.
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaFiscalPropria(i);
        i.setItemNotaLivroFiscal(l);
        if (xml) {
            // XML values are filled before the calculation call, which receives the no-calculate
            // flags set above.
            impostosXml(l, imposto, ns);
        }
        try {
            // The company's state comes from its address city; it is null when the company has no
            // person or address.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(i,
                    n.getEmpresa().getPessoa() != null && n.getEmpresa().getPessoa().getEndereco() != null
                    ? n.getEmpresa().getPessoa().getEndereco().getCidade().getUf() : null,
                    n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), opcoesFaturamento,
                    n.getDataEmissaoNota(), empresaContabil);
        } catch (ExceptionService ex) {
            // A service exception passes unchanged; any other failure is wrapped with its message.
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The XML's "5102" is registered as the screens show it, "5.102".
        l.setCfop((Cfop) s.createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", prod.getChildText("CFOP", ns).replaceFirst("^(\\d)(\\d{3})$", "$1.$2")).setMaxResults(1).uniqueResult());
        return i;
    }

    /**
     * The ICMS, ICMS ST, IPI, PIS and COFINS of the item's XML (the first group under each tax).
     */
    private void impostosXml(ItemNotaLivroFiscal l, Element imposto, Namespace ns) {
        // Reads the first group under ICMS, such as ICMS00; a missing tag reads as 0.0.
        Element icms = grupo(imposto, "ICMS", ns);
        if (icms != null) {
            l.setVrBcCalculoIcms(valor(icms, "vBC", ns));
            l.setAliquotaIcms(valor(icms, "pICMS", ns));
            l.setVrIcms(valor(icms, "vICMS", ns));
            // The taxed amount is the base when vICMS is present, and 0.0 otherwise.
            l.setVrIcmsTributado(icms.getChild("vICMS", ns) != null ? valor(icms, "vBC", ns) : 0.0);
            l.setVrBcCalculoIcmsSt(valor(icms, "vBCST", ns));
            l.setAliquotaIcmsST(valor(icms, "pICMSST", ns));
            l.setVrIcmsSt(valor(icms, "vICMSST", ns));
        }
        Element ipi = grupo(imposto, "IPI", ns);
        if (ipi != null) {
            l.setAliquotaIpi(valor(ipi, "pIPI", ns));
            l.setVrIpiIndustria(valor(ipi, "vIPI", ns));
            // The same rule as ICMS: the base counts as taxed only when vIPI is present.
            l.setVrIpiTributado(ipi.getChild("vIPI", ns) != null ? valor(ipi, "vBC", ns) : 0.0);
        }
        Element pis = grupo(imposto, "PIS", ns);
        if (pis != null) {
            l.setVrBCPis(valor(pis, "vBC", ns));
            l.setAliquotaPis(valor(pis, "pPIS", ns));
            l.setVrPis(valor(pis, "vPIS", ns));
        }
        Element cofins = grupo(imposto, "COFINS", ns);
        if (cofins != null) {
            l.setVrBCCofins(valor(cofins, "vBC", ns));
            l.setAliquotaCofins(valor(cofins, "pCOFINS", ns));
            l.setVrCofins(valor(cofins, "vCOFINS", ns));
        }
    }

    /**
     * The group of values of a tax: the child of ICMS (ICMS00, ICMS10...), of IPI (IPITrib...),
     * of PIS and COFINS (PISAliq...).
     */
    private Element grupo(Element imposto, String nome, Namespace ns) {
        // Returns null when the tax element itself is absent.
        Element e = imposto.getChild(nome, ns);
        if (e == null) {
            return null;
        }
        // Children are read in any namespace. The first whose name starts with the tax name is
        // returned: under IPI, cEnq is skipped and IPITrib is returned.
        for (Element c : e.getChildren()) {
            if (c.getName().startsWith(nome)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Updates the newest mapping for the code, or creates one, so each import refreshes what
     * buscarDadosXml proposes next time.
     */
    private void salvarDePara(Session s, DeParaItensNotaPropria d) {
        DeParaItensNotaPropria anterior = (DeParaItensNotaPropria) s.createQuery("from DeParaItensNotaPropria d where d.codigoProdutoXml = :codigo"
                + " order by d.identificador desc").setParameter("codigo", d.getCodigoProdutoXml()).setMaxResults(1).uniqueResult();
        if (anterior == null) {
            anterior = new DeParaItensNotaPropria();
            anterior.setCodigoProdutoXml(d.getCodigoProdutoXml());
        }
        anterior.setDescricaoProdutoXml(d.getDescricaoProdutoXml());
        anterior.setProduto(d.getProduto());
        anterior.setNaturezaOperacao(d.getNaturezaOperacao());
        anterior.setModeloFiscal(d.getModeloFiscal());
        s.saveOrUpdate(anterior);
        s.flush();
    }

    /**
     * Matches the auxiliary code first, and the lowest identifier wins among duplicates.
     */
    private Produto findProduto(Session s, String codigo) {
        Produto p = (Produto) s.createQuery("from Produto p where p.codigoAuxiliar = :codigo order by p.identificador")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
        // Falls back to the code as a product identifier only when it is 1 to 18 digits, which
        // always fits a long. For example, "00123" looks up identifier 123.
        if (p == null && codigo != null && codigo.matches("\\d{1,18}")) {
            p = s.get(Produto.class, Long.valueOf(codigo));
        }
        return p;
    }

    /**
     * The billing unit of the client whose CNPJ or CPF (plain or formatted) is the recipient's.
     */
    private UnidadeFatCliente findUnidadeFatCliente(Session s, Element dest) throws ExceptionService {
        Namespace ns = dest.getNamespace();
        // CNPJ takes precedence over CPF when both are present.
        String doc = dest.getChildText("CNPJ", ns) != null ? dest.getChildText("CNPJ", ns) : dest.getChildText("CPF", ns);
        if (doc == null) {
            throw new ExceptionService("Cliente não encontrado: destinatário sem CNPJ/CPF (" + dest.getChildText("xNome", ns) + ").");
        }
        // 14 digits are formatted as a CNPJ and anything else as a CPF, so "12345678901" becomes
        // "123.456.789-01"; a string that fits neither pattern stays unchanged.
        String formatado = doc.length() == 14
                ? doc.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5")
                : doc.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        // Either the plain or the formatted form matches the stored value, and the lowest
        // identifier wins.
        UnidadeFatCliente u = (UnidadeFatCliente) s.createQuery("select u from UnidadeFatCliente u where u.cliente.pessoa.complemento.cnpj in (:doc, :formatado)"
                + " order by u.identificador").setParameter("doc", doc).setParameter("formatado", formatado).setMaxResults(1).uniqueResult();
        if (u == null) {
            throw new ExceptionService("Cliente não encontrado para o CNPJ/CPF " + formatado + " (" + dest.getChildText("xNome", ns) + ").");
        }
        return u;
    }

    /**
     * Any parse failure becomes an ExceptionService naming the file.
     */
    private static Document ler(File f) throws ExceptionService {
        try {
            SAXBuilder sb = new SAXBuilder();
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            sb.setExpandEntities(false);
            return sb.build(f);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao ler o arquivo XML " + f.getName() + ": " + ex.getMessage(), ex);
        }
    }

    private static Element getInfNFe(Document d) throws ExceptionService {
        // Every caller goes through here, so a file without infNFe is always rejected.
        Element e = elemento(d, "infNFe");
        if (e == null) {
            throw new ExceptionService("O arquivo não contém uma NFe.");
        }
        return e;
    }

    private static Element infProt(Document d) {
        return elemento(d, "infProt");
    }

    /**
     * The first element of the name, in any namespace.
     */
    private static Element elemento(Document d, String nome) {
        // Searches depth-first in document order, so the first element with a matching local name
        // wins whatever its namespace.
        for (Element e : d.getDescendants(Filters.element())) {
            if (e.getName().equals(nome)) {
                return e;
            }
        }
        return null;
    }

    private static double valor(Element e, String nome, Namespace ns) {
        // An absent tag reads as 0.0; non-numeric text makes parseDouble throw.
        String v = e.getChildText(nome, ns);
        return v != null ? Double.parseDouble(v) : 0.0;
    }

    /**
     * The date of an XML date or date-time (its first ten characters, yyyy-MM-dd).
     */
    private static Date data(String texto) throws ExceptionService {
        try {
            // Text shorter than ten characters makes substring throw.
            return new SimpleDateFormat("yyyy-MM-dd").parse(texto.substring(0, 10));
        } catch (ParseException ex) {
            throw new ExceptionService("Data inválida no XML: " + texto, ex);
        }
    }

    /**
     * The date and time of an XML date-time (its first nineteen characters); a plain date gives
     * its midnight.
     */
    private static Date dataHora(String texto) throws ExceptionService {
        // A date-only value (ten characters) gives midnight. Longer values drop any zone offset
        // after the seconds and read the time in the local zone.
        if (texto.length() < 19) {
            return data(texto);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(texto.substring(0, 19));
        } catch (ParseException ex) {
            throw new ExceptionService("Data inválida no XML: " + texto, ex);
        }
    }
}
