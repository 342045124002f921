/*
 * Computes the taxes of own-invoice items in place, on each item's fiscal book line. The item
 * entry point checks the model, makes sure a book line exists, derives an Operacao (origin,
 * destination, final consumer, whether the document carries taxes) and refreshes the item's
 * values. It then runs calcularLivro, which chains IPI, ICMS with ST, poverty fund and rate
 * difference, PIS/COFINS through CalculoPisCofins, and the withholdings. IPI must run before ICMS
 * because its value feeds the ICMS and ST bases, and the total is written last from the values the
 * earlier steps stored. ratearValoresAcessorios spreads note-level charges over the items,
 * getValorTotal sums the computed books, and the package-level helpers are also used by the
 * quotation calculation.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * The taxes of the items of an own invoice, from the rates already set on each item's fiscal book
 * (ItemNotaLivroFiscal) and the incidences and flags of its fiscal model.
 * <p>
 * IPI: the base is the products with freight, insurance and expenses, less the discount; the
 * incidence's calculaIpi (or, unset, a positive rate) computes it; the value is booked as taxed,
 * its base as exempt for the exempt codes (01 to 05, 51 to 55) and as other otherwise.
 * <p>
 * ICMS: the base is the products with the freight, insurance and expenses the model includes,
 * less the discount when it includes the discount, plus the IPI when the IPI model puts it in the
 * base. The last two digits of the incidence's code decide: 00 and 10 tax the whole base; 20 and
 * 70 reduce it by the book's reduction and book the rest as exempt; 30, 40 and 41 are exempt; 50
 * and 60 are other; 51 reduces it and defers the model's percentage of the tax; 90 reduces it and
 * books the base as other. With a relief reason the relieved ICMS is the full tax less the tax due.
 * <p>
 * ICMS ST, for an incidence with icmsSt 1: the rates come from the book or, when it has no
 * index, from the ST rate of the category (the model's when its tipoTributacaoIcmsSt is 1, else
 * the product's) in the destination state. The ST base is the operation's value (with what the
 * model's ST flags include) times the index, less the standard discount on it, less the model's ST
 * reduction; the ST is its tax less the own ICMS, never below zero.
 * <p>
 * The other taxes and withholdings (IRRF, INSS, Funrural, Lei 10833, social contribution, others,
 * Sest/Senat, ISS) take the book's rates on the value less the discount, reduced by their
 * reductions; CIDE is per unit. Cancelled, denied and voided documents (02 to 05) carry no taxes.
 */
public class CalculosImpFiscaisNotaPropria {

    /**
     * Situation codes are compared as given, without trimming. A match makes operacao mark the
     * whole operation as without taxes.
     */
    private static final List<String> SITUACOES_SEM_IMPOSTOS = Arrays.asList("02", "03", "04", "05");

    /**
     * Compared with the last two digits of the IPI code through cst, so a longer code ending in
     * one of these also counts as exempt.
     */
    private static final List<String> IPI_ISENTO = Arrays.asList("01", "02", "03", "04", "05", "51", "52", "53", "54", "55");

    /**
     * The operation the items belong to.
     */
    static class Operacao {

        UnidadeFederativa ufOrigem;
        /**
         * When destination equals origin, calcularDiferencaAliquota books no rate difference.
         */
        UnidadeFederativa ufDestino;
        boolean consumidorFinal;
        /**
         * When set, calcularLivro zeroes every tax and totals only the commercial values.
         */
        boolean semImpostos;
        /**
         * Null makes the sharing year come from the current date.
         */
        Date dataPartilha;
    }

    public List calcularImpostosFiscaisItNotaPropria(List itens, UnidadeFederativa ufEmpresa, UnidadeFatCliente unidadeFatCliente,
            SituacaoDocumento situacaoDocumento, Empresa empresa, Short consumidorFinal, OpcoesFaturamento opcoesFaturamento,
            Date dataPartilha, EmpresaContabilidade empresaContabilidade)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Each element must be an ItemNotaFiscalPropria. Items are changed in place and the same
        // list is returned; an exception on one item stops the loop, leaving the earlier items
        // already computed.
        for (Object o : itens) {
            calcularImpostosFiscaisItNotaPropria((ItemNotaFiscalPropria) o, ufEmpresa, unidadeFatCliente, situacaoDocumento, empresa,
                    consumidorFinal, opcoesFaturamento, dataPartilha, empresaContabilidade);
        }
        return itens;
    }

    public ItemNotaFiscalPropria calcularImpostosFiscaisItNotaPropria(ItemNotaFiscalPropria item, UnidadeFederativa ufEmpresa,
            UnidadeFatCliente unidadeFatCliente, SituacaoDocumento situacaoDocumento, Empresa empresa, Short consumidorFinal,
            OpcoesFaturamento opcoesFaturamento, Date dataPartilha, EmpresaContabilidade empresaContabilidade)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // The model is required because calcularLivro reads its ICMS, IPI and PIS/COFINS parts.
        if (item.getModeloFiscal() == null) {
            throw new ExceptionService("Informe o modelo fiscal do item " + item.getProduto() + ".");
        }
        // A missing book line is created and linked back to the item, so the calculation always
        // has a target.
        if (item.getItemNotaLivroFiscal() == null) {
            item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
        }
        Operacao op = operacao(ufEmpresa, unidadeFatCliente, situacaoDocumento, consumidorFinal, dataPartilha);
        // Derived values are refreshed first because calcularLivro reads the product value,
        // freight, insurance, expenses and discount from the item.
        calcularValoresItem(item);
        // The naoCalcular flags are inverted: 1 skips that tax and keeps what the book already
        // holds. For IPI, the stored value still enters the ICMS base and the total.
        calcularLivro(item.getItemNotaLivroFiscal(), item.getModeloFiscal(), item.getIncidenciaIcms(), item.getIncidenciaIpi(),
                item.getIncidenciaPisCofins(), item.getMotivoDesoneracaoIcms(), item.getProduto(), nz(item.getQuantidadeTotal()),
                nz(item.getVrProduto()), nz(item.getVrServico()), nz(item.getValorFrete()), nz(item.getVrSeguro()),
                nz(item.getValorDespAcessoria()), nz(item.getValorDesconto()), !um(item.getNaoCalcularIcms()),
                !um(item.getNaoCalcularIpi()), !um(item.getNaoCalcularPisCofins()), op);
        return item;
    }

    static Operacao operacao(UnidadeFederativa ufEmpresa, UnidadeFatCliente unidadeFatCliente, SituacaoDocumento situacaoDocumento,
            Short consumidorFinal, Date dataPartilha) {
        Operacao op = new Operacao();
        op.ufOrigem = ufEmpresa;
        // The destination is the state of the billing unit's city; without a unit or an address it
        // is the origin.
        op.ufDestino = unidadeFatCliente != null && unidadeFatCliente.getEndereco() != null
                ? unidadeFatCliente.getEndereco().getCidade().getUf() : ufEmpresa;
        op.consumidorFinal = um(consumidorFinal);
        op.semImpostos = situacaoDocumento != null && SITUACOES_SEM_IMPOSTOS.contains(situacaoDocumento.getCodigo());
        op.dataPartilha = dataPartilha;
        return op;
    }

    /**
     * The product value (quantity times unit value) and the item's discount, freight, insurance
     * and expenses: from their percentages when their type is 0, else their percentages from the
     * values.
     */
    private void calcularValoresItem(ItemNotaFiscalPropria i) {
        // The product value is recomputed only with a unit value and a positive quantity;
        // otherwise the stored vrProduto is kept.
        if (i.getValorUnitario() != null && nz(i.getQuantidadeTotal()) > 0) {
            i.setVrProduto(arredondar(i.getQuantidadeTotal() * i.getValorUnitario()));
        }
        double produto = nz(i.getVrProduto());
        // Type 0 derives the value from the percentage; any other type, including null, derives
        // the percentage from the value. Example: product 200 with percDesconto 5 gives
        // valorDesconto 10.00, while type 1 with valorDesconto 10 gives percDesconto 5.
        if (zero(i.getTipoDesconto())) {
            i.setValorDesconto(arredondar(produto * nz(i.getPercDesconto()) / 100.0));
        } else {
            i.setPercDesconto(percentual(i.getValorDesconto(), produto));
        }
        if (zero(i.getTipoFrete())) {
            i.setValorFrete(arredondar(produto * nz(i.getPercFrete()) / 100.0));
        } else {
            i.setPercFrete(percentual(i.getValorFrete(), produto));
        }
        if (zero(i.getTipoSeguro())) {
            i.setVrSeguro(arredondar(produto * nz(i.getPercSeguro()) / 100.0));
        } else {
            i.setPercSeguro(percentual(i.getVrSeguro(), produto));
        }
        if (zero(i.getTipoDespAcessoria())) {
            i.setValorDespAcessoria(arredondar(produto * nz(i.getPercDespAcessoria()) / 100.0));
        } else {
            i.setPercDespAcessoria(percentual(i.getValorDespAcessoria(), produto));
        }
    }

    /**
     * Computes the fiscal book of an item (see the class comment) and its total: the products and
     * services with freight, insurance and expenses, less the discount, plus the IPI, the ICMS ST
     * and its poverty fund.
     */
    static void calcularLivro(ItemNotaLivroFiscal l, ModeloFiscal m, IncidenciaIcms incIcms, IncidenciaIpi incIpi,
            IncidenciaPisCofins incPisCofins, MotivoDesoneracaoIcms motivoDesoneracao, Produto produto, double quantidade,
            double vrProduto, double vrServico, double frete, double seguro, double despesas, double desconto,
            boolean calcIcms, boolean calcIpi, boolean calcPisCofins, Operacao op)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Without taxes, every tax field is zeroed and the total holds only the commercial values,
        // leaving out IPI, ST and the ST poverty fund.
        if (op.semImpostos) {
            zerarLivro(l);
            l.setValorTotal(arredondar(vrProduto + vrServico + frete + seguro + despesas - desconto));
            return;
        }
        ModeloFiscalIcms mi = m.getModeloFiscalIcms();
        // When IPI is not calculated, the value already on the book is reused for the ICMS base
        // and the total.
        double ipi = nz(l.getVrIpiIndustria());
        if (calcIpi) {
            // The IPI base takes every accessory and deducts the discount, whatever the ICMS
            // model's flags say.
            ipi = calcularIpi(l, incIpi, vrProduto + frete + seguro + despesas - desconto);
        }
        if (calcIcms) {
            calcularIcms(l, mi, m, incIcms, motivoDesoneracao, produto, vrProduto, frete, seguro, despesas, desconto, ipi, op);
        }
        if (calcPisCofins && m.getModeloFiscalPisCofins() != null) {
            calcularPisCofins(l, m.getModeloFiscalPisCofins(), incPisCofins, produto, quantidade, vrProduto, frete, seguro, despesas, desconto);
        }
        // The withholding base is products plus services less the discount, without freight,
        // insurance or expenses.
        calcularOutrosImpostos(l, quantidade, vrProduto + vrServico - desconto);
        // Example: products 100, freight 10, discount 5, IPI 9.50, ST 12 and ST poverty fund 1
        // give 100 + 10 - 5 + 9.50 + 12 + 1 = 127.50.
        l.setValorTotal(arredondar(vrProduto + vrServico + frete + seguro + despesas - desconto + ipi + nz(l.getVrIcmsSt()) + nz(l.getValorFCPSt())));
    }

    private static double calcularIpi(ItemNotaLivroFiscal l, IncidenciaIpi incIpi, double base) throws ExceptionCalculoIPI {
        if (incIpi == null) {
            throw new ExceptionCalculoIPI("Informe a incidência de IPI do item.");
        }
        // An explicit calculaIpi wins; when it is null, a positive rate on the book turns the
        // calculation on.
        boolean calcula = incIpi.getCalculaIpi() != null ? incIpi.getCalculaIpi() == 1 : nz(l.getAliquotaIpi()) > 0;
        // Example: base 105 at 10% gives 10.50.
        double ipi = calcula ? arredondar(base * nz(l.getAliquotaIpi()) / 100.0) : 0.0;
        l.setVrIpiIndustria(ipi);
        l.setVrIpiTributado(calcula ? arredondar(base) : 0.0);
        // Exactly one of taxed, exempt and other receives the base. Both non-taxed columns judge
        // the code by its last two digits.
        l.setVrIpiIsento(!calcula && IPI_ISENTO.contains(cst(incIpi.getCodigo())) ? arredondar(base) : 0.0);
        l.setVrIpiOutros(!calcula && !IPI_ISENTO.contains(cst(incIpi.getCodigo())) ? arredondar(base) : 0.0);
        return ipi;
    }

    private static void calcularIcms(ItemNotaLivroFiscal l, ModeloFiscalIcms mi, ModeloFiscal m, IncidenciaIcms incIcms,
            MotivoDesoneracaoIcms motivoDesoneracao, Produto produto, double vrProduto, double frete, double seguro, double despesas,
            double desconto, double ipi, Operacao op) throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS {
        // Both the incidence and the model's ICMS part are required.
        if (incIcms == null || mi == null) {
            throw new ExceptionCalculoICMS("Informe a incidência de ICMS do item " + produto + ".");
        }
        // The IPI enters the ICMS base only when the IPI model sets ipiCompoeBcIcms to 1.
        boolean ipiNaBase = m.getModeloFiscalIpi() != null && um(m.getModeloFiscalIpi().getIpiCompoeBcIcms());
        double base = vrProduto + (um(mi.getIncluiFrete()) ? frete : 0.0) + (um(mi.getIncluiSeguro()) ? seguro : 0.0)
                + (um(mi.getIncluiDespAcess()) ? despesas : 0.0) - (um(mi.getIncluiDesconto()) ? desconto : 0.0) + (ipiNaBase ? ipi : 0.0);
        double aliquota = nz(l.getAliquotaIcms());
        // A reduction on the book line overrides the model's, even when it is zero.
        double reducao = l.getPercReducaoBCIcms() != null ? l.getPercReducaoBCIcms() : nz(mi.getReducaoBaseCalcIcms());
        // Example: base 1000 with a 20% reduction gives 800.
        double reduzida = base * (1 - reducao / 100.0);
        double bc = 0.0, tributado = 0.0, isento = 0.0, outros = 0.0, diferido = 0.0;
        // The cases follow the class comment. The default branch covers 90, any unlisted code and
        // a null code.
        switch (cst(incIcms.getCodigo())) {
            case "00":
            case "10":
                bc = base;
                tributado = base;
                break;
            case "20":
            case "70":
                bc = reduzida;
                tributado = reduzida;
                isento = base - reduzida;
                break;
            case "30":
            case "40":
            case "41":
                isento = base;
                break;
            case "50":
            case "60":
                outros = base;
                break;
            case "51":
                bc = reduzida;
                tributado = reduzida;
                // Deferred share of the tax on the reduced base. Example: reduced base 800, rate
                // 18% and deferral 33.33% give 144 * 0.3333 = 47.9952, so the ICMS is 96.0048
                // before rounding.
                diferido = reduzida * aliquota / 100.0 * nz(mi.getPercentualDiferimento()) / 100.0;
                break;
            default:
                bc = reduzida;
                outros = base;
        }
        // The deferral is subtracted before rounding, so the tax is rounded only once.
        double icms = arredondar(bc * aliquota / 100.0 - diferido);
        l.setVrBcCalculoIcms(arredondar(bc));
        l.setVrIcms(icms);
        l.setVrIcmsTributado(arredondar(tributado));
        l.setVrIcmsIsento(arredondar(isento));
        l.setVrIcmsOutros(arredondar(outros));
        l.setPercentualDiferimento(diferido > 0 ? mi.getPercentualDiferimento() : 0.0);
        l.setValorIcmsDiferimento(arredondar(diferido));
        // The item's relief reason takes precedence over the model's.
        MotivoDesoneracaoIcms motivo = motivoDesoneracao != null ? motivoDesoneracao : mi.getMotivoDesoneracaoIcms();
        l.setMotivoDesoneracaoIcms(motivo);
        // Compares the full tax on the unreduced base with the tax due. Example: base 1000 at 18%
        // with a 20% reduction gives 180 - 144 = 36.
        l.setVrIcmsDesonerado(motivo != null ? Math.max(0.0, arredondar(base * aliquota / 100.0 - icms)) : 0.0);
        // Simples ICMS uses the unreduced base and the book's Simples rate.
        l.setValorICMSSimples(um(mi.getCalcularIcmsSimples()) ? arredondar(base * nz(l.getAliquotaICMSSimples()) / 100.0) : 0.0);
        // The poverty fund uses the same base as the ICMS. It is calculated only with a positive
        // rate and unless the model disables it.
        boolean fcp = !um(mi.getNaoCalcularFCP()) && nz(l.getAliquotaFCP()) > 0;
        l.setValorBCFCP(fcp ? arredondar(bc) : 0.0);
        l.setValorFCP(fcp ? arredondar(bc * l.getAliquotaFCP() / 100.0) : 0.0);
        // The own ICMS is passed so that ST is charged only on the excess over it.
        calcularIcmsSt(l, mi, incIcms, produto, vrProduto, frete, seguro, despesas, desconto, ipi, icms, op);
        // The IPI is added to the rate-difference base only when the model asks for it and
        // ipiNaBase has not already put it into bc.
        calcularDiferencaAliquota(l, mi, bc + (um(mi.getIpiCompoeBCDifAliquota()) && !ipiNaBase ? ipi : 0.0), aliquota, op);
    }

    private static void calcularIcmsSt(ItemNotaLivroFiscal l, ModeloFiscalIcms mi, IncidenciaIcms incIcms, Produto produto, double vrProduto,
            double frete, double seguro, double despesas, double desconto, double ipi, double icms, Operacao op)
            throws ExceptionService, ExceptionCategoriaSTNotFound {
        // Without ST, all ST and ST poverty fund fields are zeroed, so values from an earlier run
        // do not remain.
        if (incIcms.getIcmsSt() == null || incIcms.getIcmsSt() != 1) {
            l.setVrBcCalculoIcmsSt(0.0);
            l.setVrIcmsSt(0.0);
            l.setValorBCFCPSt(0.0);
            l.setValorFCPSt(0.0);
            return;
        }
        // A null or zero book index triggers a lookup that overwrites category, state, index,
        // discount and rate. An index already present keeps the book's ST values, and with no
        // category the book's values are used as they stand.
        if (nz(l.getIndiceAlteracaoIcmsST()) == 0.0) {
            CategoriaSt categoria = mi.getTipoTributacaoIcmsSt() != null && mi.getTipoTributacaoIcmsSt() == 1
                    ? mi.getCategoriaST() : (produto != null ? produto.getCategoriaSutr() : null);
            if (categoria != null) {
                AliquotaSt al = procurarAliquotaSt(categoria, op.ufDestino);
                l.setCategoriaSt(categoria);
                l.setUfIcmsSt(op.ufDestino);
                l.setIndiceAlteracaoIcmsST(al.getIndiceAlteracao());
                l.setDescontoPadraoIcmsST(al.getDescontoPadrao());
                l.setAliquotaIcmsST(al.getAliquotaIcms());
            }
        }
        double base = vrProduto + (um(mi.getIncluiFreteST()) ? frete : 0.0) + (um(mi.getIncluiSeguroST()) ? seguro : 0.0)
                + (um(mi.getIncluiDespAcessST()) ? despesas : 0.0) - (um(mi.getIncluiDescontoST()) ? desconto : 0.0)
                + (um(mi.getIncluiIPIST()) ? ipi : 0.0);
        // Example: base 100, index 1.40 and standard discount 0 give 140; a 10% model reduction
        // then gives 126. At 18% that is 22.68, and less an own ICMS of 18 the ST is 4.68.
        double bcSt = base * nz(l.getIndiceAlteracaoIcmsST()) - base * nz(l.getDescontoPadraoIcmsST()) / 100.0;
        bcSt = bcSt * (1 - nz(mi.getReducaoBaseCalcIcmsST()) / 100.0);
        l.setVrBcCalculoIcmsSt(arredondar(bcSt));
        // Clamped so that an own ICMS above the ST tax yields zero ST instead of a negative value.
        l.setVrIcmsSt(Math.max(0.0, arredondar(bcSt * nz(l.getAliquotaIcmsST()) / 100.0 - icms)));
        boolean fcp = !um(mi.getNaoCalcularFCP()) && nz(l.getAliquotaFCPSt()) > 0;
        l.setValorBCFCPSt(fcp ? arredondar(bcSt) : 0.0);
        l.setValorFCPSt(fcp ? arredondar(bcSt * l.getAliquotaFCPSt() / 100.0) : 0.0);
    }

    /**
     * The rate difference owed to the destination state, when the model calculates it and the
     * states differ: the base times the destination's internal rate less the interstate rate. For
     * a final consumer the destination's share follows the year of the sharing date (40% in 2016,
     * 60% in 2017, 80% in 2018, all from 2019).
     */
    private static void calcularDiferencaAliquota(ItemNotaLivroFiscal l, ModeloFiscalIcms mi, double bc, double aliquota, Operacao op)
            throws ExceptionService {
        // The difference is zero unless the model sets the flag and both states are known and
        // different.
        if (!um(mi.getCalcularDiferencaAliquota()) || op.ufOrigem == null || op.ufDestino == null || op.ufOrigem.equals(op.ufDestino)) {
            l.setVrDifAliquota(0.0);
            return;
        }
        // Both arguments are the destination, so the lookup uses the stored entry for that state
        // to itself; a missing entry gives 0, and the clamp below then gives no difference.
        double interna = aliquotaInterUF(op.ufDestino, op.ufDestino);
        // Example: bc 1000 with an internal rate of 18% and an interstate rate of 12% gives 60.00.
        double diferenca = Math.max(0.0, arredondar(bc * (interna - aliquota) / 100.0));
        l.setVrDifAliquota(diferenca);
        if (op.consumidorFinal) {
            int ano = DateUtil.yearFromDate(op.dataPartilha != null ? op.dataPartilha : new Date());
            // A year before the schedule gives a 0% destination share, so the whole difference is
            // booked to the sender.
            double partilha = ano <= 2015 ? 0.0 : (ano >= 2019 ? 100.0 : 40.0 + 20.0 * (ano - 2016));
            l.setAliquotaInternaUFDest(interna);
            l.setAliquotaInterestadual(aliquota);
            l.setValorBcIcmsUfDest(arredondar(bc));
            l.setPercPartilhaIcms(partilha);
            l.setValorIcmsPartilhaDest(arredondar(diferenca * partilha / 100.0));
            // The sender's part is the difference less the destination's unrounded part.
            l.setValorIcmsPartilhaRem(arredondar(diferenca - diferenca * partilha / 100.0));
        }
    }

    private static void calcularPisCofins(ItemNotaLivroFiscal l, ModeloFiscalPisCofins mp, IncidenciaPisCofins incidencia, Produto produto,
            double quantidade, double vrProduto, double frete, double seguro, double despesas, double desconto) throws ExceptionCalculoPisCofins {
        // Every accessory is included and the discount deducted, with no ICMS exclusion, no IPI in
        // the base and results rounded to 2 decimals. Null flags from the model are read as 0, and
        // null book rates are read as 0 inside CalculoPisCofins.
        HashMap h = new CalculoPisCofins((short) 1, (short) 1, (short) 1, (short) 1, 0.0, 0.0, (short) 0)
                .calculoPisCofins(nz(mp.getCalcularPisNormal()), nz(mp.getCalcularPisSt()), nz(mp.getCalcularCofinsNormal()), nz(mp.getCalcularCofinsSt()),
                        incidencia, l.getAliquotaPis(), nz(l.getAliquotaPisSt()), l.getAliquotaCofins(), nz(l.getAliquotaCofinsSt()),
                        nz(l.getAliquotaPisQtde()), nz(l.getAliquotaCofinsQtde()), quantidade, desconto, vrProduto, 2,
                        produto != null && produto.getPisCofinsTributadoQuantidade() != null ? produto.getPisCofinsTributadoQuantidade() : 0,
                        frete, seguro, despesas, 0.0);
        // Only bases and values are copied back; the rates in the returned map are not stored on
        // the book.
        l.setVrBCPis((Double) h.get("valorBCPis"));
        l.setVrPis((Double) h.get("valorPis"));
        l.setVrBCCofins((Double) h.get("valorBCCofins"));
        l.setVrCofins((Double) h.get("valorCofins"));
        l.setVrBCPisSt((Double) h.get("valorBCPisSt"));
        l.setVrPisSt((Double) h.get("valorPisSt"));
        l.setVrBCCofinsSt((Double) h.get("valorBCCofinsSt"));
        l.setVrCofinsSt((Double) h.get("valorCofinsSt"));
    }

    private static void calcularOutrosImpostos(ItemNotaLivroFiscal l, double quantidade, double base) {
        // Each withholding reduces the base by its own percentage before applying its rate.
        // Example: base 1000 and IRRF at 1.5% with no reduction give 15.00.
        l.setVrIrrf(retencao(base, l.getAliquotaIrrf(), l.getPercRedIrrf()));
        l.setVrInss(retencao(base, l.getAliquotaInss(), l.getPercRedBcInss()));
        l.setVrFunrural(retencao(base, l.getAliquotaFunrural(), l.getPercRedFunrural()));
        l.setVrLei10833(retencao(base, l.getAliquotaLei10833(), l.getPercRedLei10833()));
        l.setVrContSoc(retencao(base, l.getAliquotaContSoc(), l.getPercRedContSoc()));
        l.setVrOutros(retencao(base, l.getAliquotaOutros(), l.getPercRedOutros()));
        l.setValorSestSenat(retencao(base, l.getAliquotaSestSenat(), l.getPercRedSestSenat()));
        // ISS takes no reduction.
        l.setVrIss(retencao(base, l.getAliquotaIss(), 0.0));
        // The CIDE quantity defaults to the item quantity only when it is unset, so a quantity
        // already on the book is kept across runs.
        if (l.getQuantidadeBCCIDE() == null) {
            l.setQuantidadeBCCIDE(quantidade);
        }
        l.setValorCIDE(arredondar(l.getQuantidadeBCCIDE() * nz(l.getAliquotaCIDE())));
        // Estimated taxes use the same base with no reduction.
        l.setVlrImpostosEstimado(retencao(base, l.getAliqImpostosEstimada(), 0.0));
    }

    private static double retencao(double base, Double aliquota, Double reducao) {
        return arredondar(base * (1 - nz(reducao) / 100.0) * nz(aliquota) / 100.0);
    }

    private static void zerarLivro(ItemNotaLivroFiscal l) {
        l.setVrBcCalculoIcms(0.0);
        l.setVrIcms(0.0);
        l.setVrIcmsTributado(0.0);
        l.setVrIcmsIsento(0.0);
        l.setVrIcmsOutros(0.0);
        l.setVrIcmsDesonerado(0.0);
        l.setValorIcmsDiferimento(0.0);
        l.setValorICMSSimples(0.0);
        l.setValorBCFCP(0.0);
        l.setValorFCP(0.0);
        l.setVrBcCalculoIcmsSt(0.0);
        l.setVrIcmsSt(0.0);
        l.setValorBCFCPSt(0.0);
        l.setValorFCPSt(0.0);
        l.setVrDifAliquota(0.0);
        l.setVrIpiIndustria(0.0);
        l.setVrIpiTributado(0.0);
        l.setVrIpiIsento(0.0);
        l.setVrIpiOutros(0.0);
        l.setVrBCPis(0.0);
        l.setVrPis(0.0);
        l.setVrBCCofins(0.0);
        l.setVrCofins(0.0);
        l.setVrBCPisSt(0.0);
        l.setVrPisSt(0.0);
        l.setVrBCCofinsSt(0.0);
        l.setVrCofinsSt(0.0);
        // Running the withholdings on a zero base zeroes them and sets an unset CIDE quantity to
        // 0; the next line clears CIDE whatever its quantity.
        calcularOutrosImpostos(l, 0.0, 0.0);
        l.setValorCIDE(0.0);
    }

    /**
     * Queries the ST rate service by category and state. A null result becomes
     * ExceptionCategoriaSTNotFound, so ST cannot proceed without a rate.
     */
    private static AliquotaSt procurarAliquotaSt(CategoriaSt categoria, UnidadeFederativa uf) throws ExceptionService, ExceptionCategoriaSTNotFound {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", categoria);
        cq.setAttribute("unidadeFederativa", uf);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");
        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria " + categoria.getNome()
                    + " e UF " + (uf != null ? uf.getSigla() : ""));
        }
        return al;
    }

    /**
     * Returns 0 when the service finds no entry or the entry has no rate.
     */
    static double aliquotaInterUF(UnidadeFederativa origem, UnidadeFederativa destino) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ufOrigem", origem);
        cq.setAttribute("ufDestino", destino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(cq, "findAliquotaIcmsInterUF");
        return found != null ? nz(found.getAliquotaICMS()) : 0.0;
    }

    /**
     * Spreads the note's discount, expenses, freight and insurance over the items that do not
     * carry their own (descontoItem, despAcessItem, freteItem, seguroItem other than 1): with
     * type 1 each item takes the percentage of its product value, otherwise the value is split in
     * proportion to the product values, the last item taking what rounding leaves.
     */
    public void ratearValoresAcessorios(List itens, double valorDesconto, double percDesconto, short tipoDesconto,
            double valorDespAcessoria, double percDespAcessoria, short tipoDespAcessoria, double valorFrete, double percFrete, short tipoFrete,
            double valorSeguro, double percSeguro, short tipoSeguro) {
        // Each pass writes its own group of fields, so the passes do not affect one another.
        ratear(itens, 0, valorDesconto, percDesconto, tipoDesconto);
        ratear(itens, 1, valorDespAcessoria, percDespAcessoria, tipoDespAcessoria);
        ratear(itens, 2, valorFrete, percFrete, tipoFrete);
        ratear(itens, 3, valorSeguro, percSeguro, tipoSeguro);
    }

    /**
     * campo selects the group: 0 discount, 1 expenses, 2 freight, any other value insurance.
     */
    private void ratear(List itens, int campo, double valor, double perc, short tipo) {
        List<ItemNotaFiscalPropria> rateados = new java.util.ArrayList<ItemNotaFiscalPropria>();
        double total = 0.0;
        for (Object o : itens) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            Short proprio = campo == 0 ? i.getDescontoItem() : campo == 1 ? i.getDespAcessItem() : campo == 2 ? i.getFreteItem() : i.getSeguroItem();
            // Items with their own value (flag 1) are left untouched and kept out of the total
            // used for proportions.
            if (!um(proprio)) {
                rateados.add(i);
                total += valorProduto(i);
            }
        }
        // In the proportional split each item but the last takes its rounded share and the last
        // takes the rest, so the parts add up to valor. Example: 10.00 over products 100, 100 and
        // 100 gives 3.33, 3.33 and 3.34.
        double restante = valor;
        for (int k = 0; k < rateados.size(); k++) {
            ItemNotaFiscalPropria i = rateados.get(k);
            double produto = valorProduto(i);
            double parte;
            // Type 1 applies the percentage to each item and ignores valor, so the parts need not
            // add up to any note total.
            if (tipo == 1) {
                parte = arredondar(produto * perc / 100.0);
            } else if (k == rateados.size() - 1) {
                parte = arredondar(restante);
            } else {
                // With no product value in total, every item but the last gets 0 and the last gets
                // the whole value.
                parte = total > 0 ? arredondar(valor * produto / total) : 0.0;
                restante -= parte;
            }
            // The item's percentage is copied when the note gave one, otherwise recomputed from
            // its share.
            double percItem = tipo == 1 ? perc : percentual(parte, produto);
            switch (campo) {
                case 0:
                    // Type 1 is stored so that calcularValoresItem keeps this value and derives
                    // the percentage from it.
                    i.setTipoDesconto((short) 1);
                    i.setValorDesconto(parte);
                    i.setPercDesconto(percItem);
                    break;
                case 1:
                    i.setTipoDespAcessoria((short) 1);
                    i.setValorDespAcessoria(parte);
                    i.setPercDespAcessoria(percItem);
                    break;
                case 2:
                    i.setTipoFrete((short) 1);
                    i.setValorFrete(parte);
                    i.setPercFrete(percItem);
                    break;
                default:
                    i.setTipoSeguro((short) 1);
                    i.setVrSeguro(parte);
                    i.setPercSeguro(percItem);
            }
        }
    }

    private static double valorProduto(ItemNotaFiscalPropria i) {
        // Same product value as calcularValoresItem, but unrounded and without writing to the
        // item, so spreading can run before the taxes.
        if (i.getValorUnitario() != null && nz(i.getQuantidadeTotal()) > 0) {
            return i.getQuantidadeTotal() * i.getValorUnitario();
        }
        return nz(i.getVrProduto());
    }

    /**
     * valorTotal, valorDesconto, valorICMSST and valorICMSDispensado of the items.
     */
    public HashMap getValorTotal(List<ItemNotaFiscalPropria> itens) {
        double total = 0.0, desconto = 0.0, icmsSt = 0.0, dispensado = 0.0;
        // Items without a book line add only their discount.
        for (ItemNotaFiscalPropria i : itens) {
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
            total += l != null ? nz(l.getValorTotal()) : 0.0;
            icmsSt += l != null ? nz(l.getVrIcmsSt()) : 0.0;
            dispensado += l != null ? nz(l.getVrICMSDispensado()) : 0.0;
            desconto += nz(i.getValorDesconto());
        }
        HashMap h = new HashMap();
        h.put("valorTotal", arredondar(total));
        h.put("valorDesconto", arredondar(desconto));
        h.put("valorICMSST", arredondar(icmsSt));
        h.put("valorICMSDispensado", arredondar(dispensado));
        return h;
    }

    /**
     * The same totals for the items of a partial (pre-billed) invoice.
     */
    public HashMap getValorTotalPreFaturamento(List<ItemNotaFiscalPropria> itens) {
        // Delegates unchanged, so partial invoices are totalled the same way.
        return getValorTotal(itens);
    }

    /**
     * The trimmed code is cut to its last two characters, for example 010 becomes 10. Codes of two
     * characters or fewer are kept, and null becomes an empty code.
     */
    static String cst(String codigo) {
        if (codigo == null) {
            return "";
        }
        codigo = codigo.trim();
        return codigo.length() > 2 ? codigo.substring(codigo.length() - 2) : codigo;
    }

    /**
     * Example: 10 over 200 gives 5; a zero or negative base gives 0 instead of dividing.
     */
    static double percentual(Double valor, double base) {
        return base > 0 ? nz(valor) / base * 100.0 : 0.0;
    }

    /**
     * Money values stored by this class go through here and are rounded to 2 decimals by
     * ContatoFormatUtil.
     */
    static double arredondar(double valor) {
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    static double nz(Double valor) {
        return valor != null ? valor : 0.0;
    }

    /**
     * A flag counts as set only when it is exactly 1; null and every other value are false.
     */
    static boolean um(Number flag) {
        return flag != null && flag.intValue() == 1;
    }

    /**
     * Null is not zero, so a missing type derives the percentage from the value.
     */
    private static boolean zero(Short tipo) {
        return tipo != null && tipo == 0;
    }

    /**
     * Short variant of nz, used where a short flag is passed on.
     */
    private static short nz(Short flag) {
        return flag != null ? flag : 0;
    }
}
