/*
 * Builds the NF-e structure of an own note from its company, billing unit, items, tax-book
 * entries, transport and payment data. gerar is the single entry point. It first derives the
 * access key and check digit and writes them back onto the note, then fills each group in document
 * order. item, icms, pis and cofins add into the instance's running sums, and total reads them, so
 * totals only come out right after every item has been built. The sums are never reset, so they
 * carry over into any later gerar call on the same instance.
 */
package mentorcore.service.impl.sefaznfe;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import nfe.versao310.model.TEnderEmi;
import nfe.versao310.model.TEndereco;
import nfe.versao310.model.TNFe;
import nfe.versao310.model.TNFe.InfNFe;
import nfe.versao310.model.TNFe.InfNFe.Det;
import nfe.versao310.model.TNFe.InfNFe.Det.Imposto;
import nfe.versao310.model.TNFe.InfNFe.Det.Imposto.COFINS;
import nfe.versao310.model.TNFe.InfNFe.Det.Imposto.ICMS;
import nfe.versao310.model.TNFe.InfNFe.Det.Imposto.PIS;
import nfe.versao310.model.TUf;
import nfe.versao310.model.TUfEmi;

/**
 * The NF-e (layout 4.00) of an own note: identification with the access key, issuer, recipient,
 * the items with their ICMS, PIS and COFINS as the note's tax books hold them, the totals summed
 * from the items, transport, payment and the additional information. The access key, its check
 * digit and the numeric code are set on the note.
 */
class UtilGeraNFe {

    /**
     * Replaces the recipient's name when the environment code is "2"; it is package-visible so
     * other code can compare against it.
     */
    static final String XNOME_HOMOLOGACAO = "NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL";

    /**
     * Environment code, written to the identification group and tested against "2" when naming the
     * recipient.
     */
    private final String tpAmb;
    /**
     * Running sums from vBC down to vOutro start at zero and grow with each item through item,
     * somarIcms, somarSt, pis and cofins; total reads them once all items are built.
     */
    private double vBC;
    private double vICMS;
    private double vICMSDeson;
    private double vBCST;
    private double vST;
    private double vProd;
    private double vFrete;
    private double vSeg;
    private double vDesc;
    private double vPIS;
    private double vCOFINS;
    private double vOutro;

    UtilGeraNFe(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    /**
     * Besides returning the document, this sets the note's numeric code when it has none, its
     * 44-character key and its check digit. It expects the company's person with address, city and
     * state, a nature of operation, a number and an emission date; it fails on any of them being
     * null.
     */
    TNFe gerar(NotaFiscalPropria nf, String versao) {
        Empresa empresa = nf.getEmpresa();
        String cUF = empresa.getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        // Without a model or model code, the model defaults to "55".
        String mod = nf.getModeloDocFiscal() != null && nf.getModeloDocFiscal().getCodigo() != null ? nf.getModeloDocFiscal().getCodigo() : "55";
        // Without an emission period or emission type, the emission type defaults to "1".
        String tpEmis = nf.getPeriodoEmissaoNFe() != null && nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe() != null
                ? String.valueOf(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo()) : "1";
        // The numeric code is created only once, so calling again for the same note reuses it and
        // yields the same key.
        if (nf.getCodChaveAcesso() == null) {
            nf.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(nf.getVersaoNfe()));
        }
        // The numeric code is zero-padded to eight digits, so 1234 becomes "00001234".
        String cNF = String.format("%08d", nf.getCodChaveAcesso());
        // Non-digits are stripped and leading zeros are dropped by the parse: "001" gives "1" and
        // "A" gives "0". The key below then pads the series back to three digits.
        String serie = String.valueOf(Integer.parseInt(digitos(nf.getSerie()).isEmpty() ? "0" : digitos(nf.getSerie())));
        // The issuer document is left-padded with zeros to 14 digits, because "%14s" pads with
        // spaces that are then replaced. With two-digit state and model codes the parts add up to
        // 2+4+14+2+3+9+1+8 = 43 digits, and the check digit makes 44.
        String base = cUF + DateUtil.dateToStr(nf.getDataEmissaoNota(), "yyMM") + String.format("%14s", digitos(empresa.getPessoa().getComplemento().getCnpj())).replace(' ', '0')
                + mod + String.format("%03d", Integer.parseInt(serie)) + String.format("%09d", nf.getNumeroNota()) + tpEmis + cNF;
        // The check digit is computed over the 43-digit base by the NFe utility's modulo-11
        // routine and is appended to form the key.
        int cDV = UtilityNFe.digitoModulo11(base);
        nf.setChaveNFE(base + cDV);
        nf.setDigitoVerificador(cDV);

        InfNFe inf = new InfNFe();
        inf.setVersao(versao);
        // The Id attribute is the key prefixed by "NFe".
        inf.setId("NFe" + nf.getChaveNFE());

        InfNFe.Ide ide = new InfNFe.Ide();
        ide.setCUF(cUF);
        ide.setCNF(cNF);
        ide.setNatOp(nf.getNaturezaOperacao().getDescricao());
        ide.setMod(mod);
        ide.setSerie(serie);
        ide.setNNF(nf.getNumeroNota().toString());
        // Takes the day from the emission date and the clock time from the emission hour, when one
        // is set.
        ide.setDhEmi(dataHora(nf.getDataEmissaoNota(), nf.getHoraEmissao()));
        // The exit or entry date-time is only written when the note has that date.
        if (nf.getDataEntradaSaida() != null) {
            ide.setDhSaiEnt(dataHora(nf.getDataEntradaSaida(), nf.getHoraEntradaSaida()));
        }
        // The type is "1" only when the nature's entry/exit flag is 1; null or any other value
        // gives "0".
        ide.setTpNF(nf.getNaturezaOperacao().getEntradaSaida() != null && nf.getNaturezaOperacao().getEntradaSaida() == 1 ? "1" : "0");
        Endereco endDest = enderecoDestinatario(nf.getUnidadeFatCliente());
        String ufEmit = empresa.getPessoa().getEndereco().getCidade().getUf().getSigla();
        // Destination is "1" with no recipient address or when both state abbreviations match, "3"
        // when the recipient's state is "EX", otherwise "2". For example, an issuer in SP and a
        // recipient in RJ give "2".
        ide.setIdDest(endDest == null || ufEmit.equals(endDest.getCidade().getUf().getSigla()) ? "1" : "EX".equals(endDest.getCidade().getUf().getSigla()) ? "3" : "2");
        ide.setCMunFG(cMun(empresa.getPessoa().getEndereco()));
        // Print format "2" is kept; null or any other value becomes "1".
        ide.setTpImp(nf.getFormatoImpressao() != null && nf.getFormatoImpressao() == 2 ? "2" : "1");
        ide.setTpEmis(tpEmis);
        ide.setCDV(String.valueOf(cDV));
        ide.setTpAmb(tpAmb);
        // The purpose, final-consumer and presence codes fall back to "1", "0" and "9" when the
        // note leaves them null.
        ide.setFinNFe(nf.getFinalidadeEmissao() != null ? nf.getFinalidadeEmissao().toString() : "1");
        ide.setIndFinal(nf.getIndicadorConsumidorFinal() != null ? nf.getIndicadorConsumidorFinal().toString() : "0");
        ide.setIndPres(nf.getIndicadorPresencaConsumidor() != null ? nf.getIndicadorPresencaConsumidor().toString() : "9");
        ide.setProcEmi("0");
        ide.setVerProc("MENTOR");
        inf.setIde(ide);

        inf.setEmit(emitente(empresa));
        inf.setDest(destinatario(nf, endDest));
        // The tax regime is checked once here and passed to every item, so all items pick the same
        // ICMS family.
        boolean simples = simples(empresa);
        // Item numbers start at 1 and follow the order of the note's item list.
        int n = 1;
        for (ItemNotaFiscalPropria item : nf.getItensNotaPropria()) {
            inf.getDet().add(item(item, n++, simples));
        }
        // Must run after the item loop, since it reads the sums the items just built up.
        inf.setTotal(total());
        inf.setTransp(transporte(nf));
        if (nf.getInfPagamentoNfPropria() != null) {
            for (InfPagamentoNfPropria p : nf.getInfPagamentoNfPropria()) {
                InfNFe.Pag pag = new InfNFe.Pag();
                // A payment with no type gets code "99"; a null value is written as 0.00.
                pag.setTPag(p.getTipoPagamentoNFe() != null ? p.getTipoPagamentoNFe().getCodigo() : "99");
                pag.setVPag(valor(p.getValor()));
                inf.getPag().add(pag);
            }
        }
        // When the note has no payments, or an empty list, one payment of code "90" and 0.00 is
        // added, so the group is never empty.
        if (inf.getPag().isEmpty()) {
            InfNFe.Pag pag = new InfNFe.Pag();
            pag.setTPag("90");
            pag.setVPag(valor(0.0));
            inf.getPag().add(pag);
        }
        // The note's remark is written trimmed, and only when it is not blank.
        if (nf.getObservacao() != null && !nf.getObservacao().trim().isEmpty()) {
            InfNFe.InfAdic adic = new InfNFe.InfAdic();
            adic.setInfCpl(nf.getObservacao().trim());
            inf.setInfAdic(adic);
        }
        TNFe t = new TNFe();
        t.setInfNFe(inf);
        return t;
    }

    /**
     * An 11-digit document is taken as a CPF; any other length, empty included, goes into CNPJ.
     * Optional blank values become null rather than empty strings.
     */
    private InfNFe.Emit emitente(Empresa empresa) {
        Pessoa p = empresa.getPessoa();
        InfNFe.Emit e = new InfNFe.Emit();
        String doc = digitos(p.getComplemento().getCnpj());
        if (doc.length() == 11) {
            e.setCPF(doc);
        } else {
            e.setCNPJ(doc);
        }
        e.setXNome(p.getNome());
        e.setXFant(vazio(p.getNomeFantasia()));
        Endereco end = p.getEndereco();
        TEnderEmi t = new TEnderEmi();
        t.setXLgr(end.getLogradouro());
        t.setNro(end.getNumero());
        t.setXCpl(vazio(end.getComplemento()));
        t.setXBairro(end.getBairro());
        t.setCMun(cMun(end));
        t.setXMun(end.getCidade().getDescricao());
        t.setUF(TUfEmi.valueOf(end.getCidade().getUf().getSigla()));
        t.setCEP(vazio(digitos(end.getCep())));
        // The country is fixed as code 1058, BRASIL, for the issuer and recipient alike.
        t.setCPais("1058");
        t.setXPais("BRASIL");
        t.setFone(vazio(digitos(p.getComplemento().getFone1())));
        e.setEnderEmit(t);
        // The state registration is reduced to digits and, unlike the optional fields, stays an
        // empty string when missing.
        e.setIE(digitos(p.getComplemento().getInscEst()));
        // For Simples Nacional companies the regime code itself (1 or 2) is the CRT; every other
        // company gets "3".
        e.setCRT(simples(empresa) ? empresa.getEmpresaDados().getRegimeTributario().getCodigo().toString() : "3");
        return e;
    }

    /**
     * True only when the company data and regime exist and the regime code is 1 or 2; missing data
     * means normal regime.
     */
    private static boolean simples(Empresa empresa) {
        return empresa.getEmpresaDados() != null && empresa.getEmpresaDados().getRegimeTributario() != null
                && (empresa.getEmpresaDados().getRegimeTributario().getCodigo() == 1 || empresa.getEmpresaDados().getRegimeTributario().getCodigo() == 2);
    }

    /**
     * The billing unit's own address wins; otherwise the client person's address is used. There is
     * no recipient address when there is no unit.
     */
    private static Endereco enderecoDestinatario(UnidadeFatCliente u) {
        if (u == null) {
            return null;
        }
        return u.getEndereco() != null ? u.getEndereco() : u.getCliente().getPessoa().getEndereco();
    }

    /**
     * The recipient: its CPF when the document has 11 digits, otherwise its CNPJ, as registered;
     * the state registration of the billing unit (or of the person) when it is a taxpayer.
     */
    private InfNFe.Dest destinatario(NotaFiscalPropria nf, Endereco end) {
        // With no billing unit the recipient group is omitted, which matches the null address
        // gerar passes in that case.
        if (nf.getUnidadeFatCliente() == null) {
            return null;
        }
        Pessoa p = nf.getUnidadeFatCliente().getCliente().getPessoa();
        Complemento c = p.getComplemento();
        InfNFe.Dest d = new InfNFe.Dest();
        String doc = digitos(c.getCnpj());
        if (doc.length() == 11) {
            d.setCPF(doc);
        } else {
            d.setCNPJ(doc);
        }
        d.setXNome("2".equals(tpAmb) ? XNOME_HOMOLOGACAO : p.getNome());
        TEndereco t = new TEndereco();
        t.setXLgr(end.getLogradouro());
        t.setNro(end.getNumero());
        t.setXCpl(vazio(end.getComplemento()));
        t.setXBairro(end.getBairro());
        t.setCMun(cMun(end));
        t.setXMun(end.getCidade().getDescricao());
        t.setUF(TUf.valueOf(end.getCidade().getUf().getSigla()));
        t.setCEP(vazio(digitos(end.getCep())));
        t.setCPais("1058");
        t.setXPais("BRASIL");
        t.setFone(vazio(digitos(c.getFone1())));
        d.setEnderDest(t);
        // The note's taxpayer flag overrides the person's, and the unit's registration overrides
        // the person's.
        Short contribuinte = nf.getContribuinteEstado() != null ? nf.getContribuinteEstado() : c.getContribuinteEstado();
        String ie = digitos(nf.getUnidadeFatCliente().getInscricaoEstadual() != null ? nf.getUnidadeFatCliente().getInscricaoEstadual() : c.getInscEst());
        // Flag 1 with a registration gives "1" plus the IE, and flag 0 gives "9". Everything else,
        // including flag 1 with an empty registration or a null flag, gives "2" with no IE.
        if (contribuinte != null && contribuinte == 1 && !ie.isEmpty()) {
            d.setIndIEDest("1");
            d.setIE(ie);
        } else {
            d.setIndIEDest(contribuinte != null && contribuinte == 0 ? "9" : "2");
        }
        d.setEmail(vazio(c.getEmailPrincipal()));
        return d;
    }

    /**
     * Builds one item. Its product values and taxes also add into the note's running sums, so the
     * order of items does not matter but each must pass through here exactly once.
     */
    private Det item(ItemNotaFiscalPropria i, int n, boolean simples) {
        ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
        Det det = new Det();
        det.setNItem(String.valueOf(n));
        Det.Prod p = new Det.Prod();
        p.setCProd(i.getProduto().getIdentificador().toString());
        p.setCEAN("SEM GTIN");
        p.setXProd(i.getProduto().getNome());
        // Without an NCM the product gets "00000000"; the CFOP comes from the tax-book entry, not
        // from the item.
        p.setNCM(i.getProduto().getNcm() != null ? digitos(i.getProduto().getNcm().getCodigo()) : "00000000");
        p.setCFOP(digitos(l.getCfop().getCodigo()));
        // The item's unit wins over the product's, and the same unit is used for both the
        // commercial and the taxable quantity.
        String un = i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : i.getProduto().getUnidadeMedida().getSigla();
        // The stored product value wins; otherwise quantity times unit price is used, so 3 × 2.50
        // gives 7.50.
        double vItem = i.getVrProduto() != null ? i.getVrProduto() : num(i.getQuantidadeTotal()) * num(i.getValorUnitario());
        p.setUCom(un);
        // Locale.US keeps '.' as the decimal separator; quantities get 4 decimals and unit prices
        // 10.
        p.setQCom(String.format(Locale.US, "%.4f", num(i.getQuantidadeTotal())));
        p.setVUnCom(String.format(Locale.US, "%.10f", num(i.getValorUnitario())));
        p.setVProd(valor(vItem));
        p.setCEANTrib("SEM GTIN");
        p.setUTrib(un);
        // Taxable quantity and unit price are copies of the commercial ones.
        p.setQTrib(p.getQCom());
        p.setVUnTrib(p.getVUnCom());
        // Freight, insurance, discount and other costs appear on the item only when above zero;
        // null or zero leaves them out.
        p.setVFrete(positivo(i.getValorFrete()));
        p.setVSeg(positivo(i.getVrSeguro()));
        p.setVDesc(positivo(i.getValorDesconto()));
        p.setVOutro(positivo(i.getValorDespAcessoria()));
        p.setIndTot("1");
        det.setProd(p);
        // The sums use num, so null values count as zero.
        vProd += vItem;
        vFrete += num(i.getValorFrete());
        vSeg += num(i.getVrSeguro());
        vDesc += num(i.getValorDesconto());
        vOutro += num(i.getValorDespAcessoria());

        // Each of icms, pis and cofins also adds into the running tax sums as a side effect.
        Imposto imp = new Imposto();
        imp.setICMS(icms(i, l, simples));
        imp.setPIS(pis(i, l));
        imp.setCOFINS(cofins(i, l));
        det.setImposto(imp);
        if (i.getInfAdicionalItem() != null && !i.getInfAdicionalItem().trim().isEmpty()) {
            det.setInfAdProd(i.getInfAdicionalItem().trim());
        }
        return det;
    }

    /**
     * The ICMS group of the item's incidence: its code is the goods' origin followed by the CST
     * (or, for companies in the Simples Nacional, the CSOSN).
     */
    private ICMS icms(ItemNotaFiscalPropria i, ItemNotaLivroFiscal l, boolean simples) {
        String codigo = i.getIncidenciaIcms() != null ? digitos(i.getIncidenciaIcms().getCodigo()) : "";
        // The origin is split off only when the code has 4 digits for Simples or 3 otherwise.
        // "000" gives origin "0" and CST "00", and "0102" under Simples gives "0" and "102". Any
        // other length keeps the whole code as CST with origin "0".
        String orig = codigo.length() == (simples ? 4 : 3) ? codigo.substring(0, 1) : "0";
        String cst = codigo.length() == (simples ? 4 : 3) ? codigo.substring(1) : codigo;
        // The ICMS base modality defaults to "3" and the ST modality to "4".
        String modBC = i.getModalidadeIcms() != null && i.getModalidadeIcms().getCodigo() != null ? i.getModalidadeIcms().getCodigo() : "3";
        String modBCST = i.getModalidadeIcmsSt() != null && i.getModalidadeIcmsSt().getCodigo() != null ? i.getModalidadeIcmsSt().getCodigo() : "4";
        ICMS icms = new ICMS();
        if (simples) {
            if ("101".equals(cst)) {
                ICMS.ICMSSN101 g = new ICMS.ICMSSN101();
                g.setOrig(orig);
                g.setCSOSN(cst);
                g.setPCredSN(valor(l.getAliquotaICMSSimples()));
                g.setVCredICMSSN(valor(l.getValorICMSSimples()));
                icms.setICMSSN101(g);
            } else if ("201".equals(cst) || "202".equals(cst) || "203".equals(cst)) {
                ICMS.ICMSSN202 g = new ICMS.ICMSSN202();
                g.setOrig(orig);
                g.setCSOSN(cst);
                g.setModBCST(modBCST);
                g.setVBCST(valor(l.getVrBcCalculoIcmsSt()));
                g.setPICMSST(valor(l.getAliquotaIcmsST()));
                g.setVICMSST(valor(l.getVrIcmsSt()));
                somarSt(l);
                if ("201".equals(cst)) {
                    ICMS.ICMSSN201 g1 = new ICMS.ICMSSN201();
                    g1.setOrig(orig);
                    g1.setCSOSN(cst);
                    g1.setModBCST(modBCST);
                    g1.setVBCST(g.getVBCST());
                    g1.setPICMSST(g.getPICMSST());
                    g1.setVICMSST(g.getVICMSST());
                    g1.setPCredSN(valor(l.getAliquotaICMSSimples()));
                    g1.setVCredICMSSN(valor(l.getValorICMSSimples()));
                    icms.setICMSSN201(g1);
                } else {
                    icms.setICMSSN202(g);
                }
            } else if ("500".equals(cst)) {
                ICMS.ICMSSN500 g = new ICMS.ICMSSN500();
                g.setOrig(orig);
                g.setCSOSN(cst);
                icms.setICMSSN500(g);
            } else if ("900".equals(cst)) {
                ICMS.ICMSSN900 g = new ICMS.ICMSSN900();
                g.setOrig(orig);
                g.setCSOSN(cst);
                g.setModBC(modBC);
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                somarIcms(l);
                icms.setICMSSN900(g);
            } else {
                ICMS.ICMSSN102 g = new ICMS.ICMSSN102();
                g.setOrig(orig);
                g.setCSOSN(cst.isEmpty() ? "102" : cst);
                icms.setICMSSN102(g);
            }
            return icms;
        }
        // Only CSTs 00, 10, 20, 51, 70 and the default case add into the ICMS sums, and only 10,
        // 30 and 70 add into the ST sums.
        switch (cst) {
            case "00": {
                ICMS.ICMS00 g = new ICMS.ICMS00();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBC(modBC);
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                somarIcms(l);
                icms.setICMS00(g);
                break;
            }
            case "10": {
                ICMS.ICMS10 g = new ICMS.ICMS10();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBC(modBC);
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                g.setModBCST(modBCST);
                g.setVBCST(valor(l.getVrBcCalculoIcmsSt()));
                g.setPICMSST(valor(l.getAliquotaIcmsST()));
                g.setVICMSST(valor(l.getVrIcmsSt()));
                somarIcms(l);
                somarSt(l);
                icms.setICMS10(g);
                break;
            }
            case "20": {
                ICMS.ICMS20 g = new ICMS.ICMS20();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBC(modBC);
                g.setPRedBC(valor(l.getPercReducaoBCIcms()));
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                somarIcms(l);
                icms.setICMS20(g);
                break;
            }
            case "30": {
                ICMS.ICMS30 g = new ICMS.ICMS30();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBCST(modBCST);
                g.setVBCST(valor(l.getVrBcCalculoIcmsSt()));
                g.setPICMSST(valor(l.getAliquotaIcmsST()));
                g.setVICMSST(valor(l.getVrIcmsSt()));
                somarSt(l);
                icms.setICMS30(g);
                break;
            }
            // Relieved ICMS is written and added to its sum only when it is above zero and has a
            // reason; that sum is later subtracted from the note's value.
            case "40":
            case "41":
            case "50": {
                ICMS.ICMS40 g = new ICMS.ICMS40();
                g.setOrig(orig);
                g.setCST(cst);
                if (num(l.getVrIcmsDesonerado()) > 0 && l.getMotivoDesoneracaoIcms() != null) {
                    g.setVICMSDeson(valor(l.getVrIcmsDesonerado()));
                    g.setMotDesICMS(l.getMotivoDesoneracaoIcms().getCodigo());
                    vICMSDeson += l.getVrIcmsDesonerado();
                }
                icms.setICMS40(g);
                break;
            }
            case "51": {
                ICMS.ICMS51 g = new ICMS.ICMS51();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBC(modBC);
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setPDif(valor(l.getPercentualDiferimento()));
                g.setVICMSDif(valor(l.getValorIcmsDiferimento()));
                g.setVICMS(valor(l.getVrIcms()));
                somarIcms(l);
                icms.setICMS51(g);
                break;
            }
            // Retained ST is reported on the item but is not added to any total.
            case "60": {
                ICMS.ICMS60 g = new ICMS.ICMS60();
                g.setOrig(orig);
                g.setCST(cst);
                g.setVBCSTRet(valor(l.getVrBCICMSSTRet()));
                g.setVICMSSTRet(valor(l.getVrICMSSTRet()));
                icms.setICMS60(g);
                break;
            }
            case "70": {
                ICMS.ICMS70 g = new ICMS.ICMS70();
                g.setOrig(orig);
                g.setCST(cst);
                g.setModBC(modBC);
                g.setPRedBC(valor(l.getPercReducaoBCIcms()));
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                g.setModBCST(modBCST);
                g.setVBCST(valor(l.getVrBcCalculoIcmsSt()));
                g.setPICMSST(valor(l.getAliquotaIcmsST()));
                g.setVICMSST(valor(l.getVrIcmsSt()));
                somarIcms(l);
                somarSt(l);
                icms.setICMS70(g);
                break;
            }
            // Any CST not matched above, empty included, is written as "90" with the ICMS values,
            // whatever code the item had.
            default: {
                ICMS.ICMS90 g = new ICMS.ICMS90();
                g.setOrig(orig);
                g.setCST("90");
                g.setModBC(modBC);
                g.setVBC(valor(l.getVrBcCalculoIcms()));
                g.setPICMS(valor(l.getAliquotaIcms()));
                g.setVICMS(valor(l.getVrIcms()));
                somarIcms(l);
                icms.setICMS90(g);
            }
        }
        return icms;
    }

    private void somarIcms(ItemNotaLivroFiscal l) {
        vBC += num(l.getVrBcCalculoIcms());
        vICMS += num(l.getVrIcms());
    }

    private void somarSt(ItemNotaLivroFiscal l) {
        vBCST += num(l.getVrBcCalculoIcmsSt());
        vST += num(l.getVrIcmsSt());
    }

    /**
     * PIS by the item's incidence (CST): taxed on the rate (01, 02), on the quantity (03), not
     * taxed (04 to 09) or other operations.
     */
    private PIS pis(ItemNotaFiscalPropria i, ItemNotaLivroFiscal l) {
        // PIS is added to its sum up front; the non-taxed branch subtracts it again, so those
        // items contribute zero.
        String cst = cstPisCofins(i);
        PIS pis = new PIS();
        vPIS += num(l.getVrPis());
        if ("01".equals(cst) || "02".equals(cst)) {
            PIS.PISAliq g = new PIS.PISAliq();
            g.setCST(cst);
            g.setVBC(valor(l.getVrBCPis()));
            g.setPPIS(valor(l.getAliquotaPis()));
            g.setVPIS(valor(l.getVrPis()));
            pis.setPISAliq(g);
        } else if ("03".equals(cst)) {
            PIS.PISQtde g = new PIS.PISQtde();
            g.setCST(cst);
            g.setQBCProd(String.format(Locale.US, "%.4f", num(i.getQuantidadeTotal())));
            g.setVAliqProd(String.format(Locale.US, "%.4f", num(l.getAliquotaPisQtde())));
            g.setVPIS(valor(l.getVrPis()));
            pis.setPISQtde(g);
        } else if (cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0) {
            PIS.PISNT g = new PIS.PISNT();
            g.setCST(cst);
            pis.setPISNT(g);
            vPIS -= num(l.getVrPis());
        } else {
            PIS.PISOutr g = new PIS.PISOutr();
            // With no incidence the CST is written as "99".
            g.setCST(cst.isEmpty() ? "99" : cst);
            g.setVBC(valor(l.getVrBCPis()));
            g.setPPIS(valor(l.getAliquotaPis()));
            g.setVPIS(valor(l.getVrPis()));
            pis.setPISOutr(g);
        }
        return pis;
    }

    /**
     * Follows the same rules as pis, applied to the COFINS fields, including adding up front and
     * subtracting again for the non-taxed codes.
     */
    private COFINS cofins(ItemNotaFiscalPropria i, ItemNotaLivroFiscal l) {
        String cst = cstPisCofins(i);
        COFINS cofins = new COFINS();
        vCOFINS += num(l.getVrCofins());
        if ("01".equals(cst) || "02".equals(cst)) {
            COFINS.COFINSAliq g = new COFINS.COFINSAliq();
            g.setCST(cst);
            g.setVBC(valor(l.getVrBCCofins()));
            g.setPCOFINS(valor(l.getAliquotaCofins()));
            g.setVCOFINS(valor(l.getVrCofins()));
            cofins.setCOFINSAliq(g);
        } else if ("03".equals(cst)) {
            COFINS.COFINSQtde g = new COFINS.COFINSQtde();
            g.setCST(cst);
            g.setQBCProd(String.format(Locale.US, "%.4f", num(i.getQuantidadeTotal())));
            g.setVAliqProd(String.format(Locale.US, "%.4f", num(l.getAliquotaCofinsQtde())));
            g.setVCOFINS(valor(l.getVrCofins()));
            cofins.setCOFINSQtde(g);
        } else if (cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0) {
            COFINS.COFINSNT g = new COFINS.COFINSNT();
            g.setCST(cst);
            cofins.setCOFINSNT(g);
            vCOFINS -= num(l.getVrCofins());
        } else {
            COFINS.COFINSOutr g = new COFINS.COFINSOutr();
            g.setCST(cst.isEmpty() ? "99" : cst);
            g.setVBC(valor(l.getVrBCCofins()));
            g.setPCOFINS(valor(l.getAliquotaCofins()));
            g.setVCOFINS(valor(l.getVrCofins()));
            cofins.setCOFINSOutr(g);
        }
        return cofins;
    }

    /**
     * A single digit gets a leading zero, so "1" becomes "01". Other lengths pass through
     * unchanged, and no incidence gives "".
     */
    private static String cstPisCofins(ItemNotaFiscalPropria i) {
        String c = i.getIncidenciaPisCofins() != null ? digitos(i.getIncidenciaPisCofins().getCodigo()) : "";
        return c.length() == 1 ? "0" + c : c;
    }

    /**
     * The totals of the note, summed from its items; the note's value is the goods' less the
     * discounts and the relieved ICMS, plus ST, freight, insurance and other expenses.
     */
    private InfNFe.Total total() {
        InfNFe.Total.ICMSTot t = new InfNFe.Total.ICMSTot();
        t.setVBC(valor(vBC));
        t.setVICMS(valor(vICMS));
        t.setVICMSDeson(valor(vICMSDeson));
        t.setVBCST(valor(vBCST));
        t.setVST(valor(vST));
        t.setVProd(valor(vProd));
        t.setVFrete(valor(vFrete));
        t.setVSeg(valor(vSeg));
        t.setVDesc(valor(vDesc));
        // Import duty and IPI are always written as 0.00.
        t.setVII(valor(0.0));
        t.setVIPI(valor(0.0));
        t.setVPIS(valor(vPIS));
        t.setVCOFINS(valor(vCOFINS));
        t.setVOutro(valor(vOutro));
        // With goods 100.00, discount 10.00, relieved 0, ST 5.00, freight 8.00, insurance 0 and
        // others 0, the note's value is 103.00.
        t.setVNF(valor(vProd - vDesc - vICMSDeson + vST + vFrete + vSeg + vOutro));
        InfNFe.Total total = new InfNFe.Total();
        total.setICMSTot(t);
        return total;
    }

    /**
     * The freight's modality is the code of the note's kind of freight (9, no freight, when it
     * has none); the carrier when there is one.
     */
    private static InfNFe.Transp transporte(NotaFiscalPropria nf) {
        InfNFe.Transp t = new InfNFe.Transp();
        if (nf.getDadosTransNfPropria() == null || nf.getDadosTransNfPropria().getTipoFrete() == null) {
            t.setModFrete("9");
            return t;
        }
        // The modality is the freight type's identifier written as text.
        t.setModFrete(nf.getDadosTransNfPropria().getTipoFrete().getIdentificador().toString());
        if (nf.getDadosTransNfPropria().getTransportador() != null) {
            Pessoa p = nf.getDadosTransNfPropria().getTransportador().getPessoa();
            InfNFe.Transp.Transporta tr = new InfNFe.Transp.Transporta();
            // The carrier's document follows the same 11-digit CPF rule as the issuer and
            // recipient.
            String doc = digitos(p.getComplemento().getCnpj());
            if (doc.length() == 11) {
                tr.setCPF(doc);
            } else {
                tr.setCNPJ(doc);
            }
            tr.setXNome(p.getNome());
            tr.setIE(vazio(digitos(p.getComplemento().getInscEst())));
            // Street, city and state are written only when the carrier has an address.
            if (p.getEndereco() != null) {
                tr.setXEnder(p.getEndereco().getLogradouro());
                tr.setXMun(p.getEndereco().getCidade().getDescricao());
                tr.setUF(TUf.valueOf(p.getEndereco().getCidade().getUf().getSigla()));
            }
            t.setTransporta(tr);
        }
        return t;
    }

    /**
     * The day comes from data and hour, minute and second from hora, while milliseconds stay from
     * data. With no hora, data's own time is kept.
     */
    private static String dataHora(Date data, Date hora) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        if (hora != null) {
            Calendar h = Calendar.getInstance();
            h.setTime(hora);
            c.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
            c.set(Calendar.SECOND, h.get(Calendar.SECOND));
        }
        return dataHora(c.getTime());
    }

    /**
     * The date and time with the offset of the time zone ("-03:00"), as the layout asks.
     */
    static String dataHora(Date d) {
        // Uses the JVM's default zone, so the offset written depends on the machine's zone
        // setting.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").format(d.toInstant().atZone(ZoneId.systemDefault()));
    }

    /**
     * The state's IBGE code is prefixed to the city's, so state "35" and city "50308" give
     * "3550308".
     */
    private static String cMun(Endereco e) {
        return e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge();
    }

    private static double num(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * Always two decimals with '.' as separator: 1234.5 gives "1234.50" and null gives "0.00".
     */
    private static String valor(Double d) {
        return String.format(Locale.US, "%.2f", num(d));
    }

    /**
     * Returns null for null, zero or negative values, so the optional element is left out.
     */
    private static String positivo(Double d) {
        return num(d) > 0 ? valor(d) : null;
    }

    /**
     * Blank or null becomes null; anything else is returned trimmed.
     */
    private static String vazio(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /**
     * Keeps only the digits, so "12.345-6" gives "123456"; null gives "".
     */
    static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
