/*
 * Prices a product for sale by grossing its cost up so that the final price covers a profit margin
 * plus each percentage charge and tax that applies, then writes each tax amount back onto fiscal
 * analysis records. The list entry points walk every fiscal model of every state record, or every
 * tax-classification item, and the single-record entry points do the same for one record; all of
 * them end in one of three private calculators. Records flagged with IPI in the ICMS base take a
 * separate path that raises the ICMS rate by the IPI rate. The calculators change the records they
 * receive, overwriting amount fields and some rate fields.
 */
package mentor.service.impl.analiseprecovendaproduto;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdutoUF;
import com.touchcomp.basementor.model.vo.GradeCor;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;

/**
 * Holds no state, so one instance can serve any number of calls; every result goes into the record
 * passed in.
 */
class UtilAnalisePrecoVendaProduto {

    /**
     * Each element of ufs must be an AnalisePrecoVendaProdutoUF, or the cast throws
     * ClassCastException; an empty list, or a state record with no fiscal models, changes nothing.
     * The same cost and rates are applied to every fiscal model of every state, so the records
     * differ only by their own tax rates.
     */
    void analisarPrecoVendaProduto(Double valorCusto, Double percLucro, Double percFrete, Double percSeguro, Double percDespAcessorias, Double percEncFinanceiro, Double diasEncFinanceiro, List ufs, GradeCor gc, Double valorOutros, Double percComissao) throws ExceptionService, ExceptionCalculoPisCofins {
        for (Object ufs1 : ufs) {
            AnalisePrecoVendaProdutoUF uf = (AnalisePrecoVendaProdutoUF) ufs1;
            for (AnalisePrecoVendaProdModFiscal itemAnalise : uf.getAnalisePrecoVendProdModFiscal()) {
                processarValores(valorOutros, percFrete, percSeguro, percDespAcessorias, percComissao, valorCusto, itemAnalise, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
            }
        }
    }

    /**
     * Runs the reduced tax-classification calculation for each item, and each element must be an
     * AnalisePrecoVendaProdCPFiscal. Unlike the fiscal-model path, no other-value amount or
     * commission is passed in here.
     */
    void analisarPrecoVendaProdutoTributacaoItem(Double valorCusto, Double percLucro, Double percFrete, Double percSeguro, Double percDespAcessorias, Double percEncFinanceiro, Double diasEncFinanceiro, List tributacaoItemProduto, GradeCor gc) throws ExceptionService, ExceptionCalculoPisCofins {
        Double quantidade = 1.0;
        for (Object ufs1 : tributacaoItemProduto) {
            AnalisePrecoVendaProdCPFiscal item = (AnalisePrecoVendaProdCPFiscal) ufs1;
            processarValoresTributacaoItemProduto(quantidade, percFrete, percSeguro, percDespAcessorias, 0.0, valorCusto, item, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
        }
    }

    /**
     * Single-record form of the list method above, with the same dispatch on the IPI-in-ICMS-base
     * flag.
     */
    void analisarPrecoVendaProduto(Double valorCusto, Double percLucro, Double percFrete, Double percSeguro, Double percDespAcessorias, Double percEncFinanceiro, Double diasEncFinanceiro, Double valorOutros, Double percComissao, AnalisePrecoVendaProdModFiscal analise, GradeCor gc) throws ExceptionService, ExceptionCalculoPisCofins {
        processarValores(valorOutros, percFrete, percSeguro, percDespAcessorias, percComissao, valorCusto, analise, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
    }

    /**
     * Single-item form of the tax-classification loop.
     */
    void analisarPrecoVendaProdutoTributacaoItem(Double valorCusto, Double percLucro, Double percFrete, Double percSeguro, Double percDespAcessorias, Double percEncFinanceiro, Double diasEncFinanceiro, AnalisePrecoVendaProdCPFiscal tributacao, GradeCor gc) throws ExceptionService, ExceptionCalculoPisCofins {
        Double quantidade = 1.0;
        processarValoresTributacaoItemProduto(quantidade, percFrete, percSeguro, percDespAcessorias, 0.0, valorCusto, tributacao, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
    }

    /**
     * Only a flag exactly equal to 1 selects the IPI-in-ICMS-base path; null or any other value
     * falls to the normal calculation. The null test comes first because comparing a null Short
     * with a short would unbox it and throw.
     */
    private void processarValores(Double valorOutros, Double percFrete, Double percSeguro, Double percDespAcess, Double percComissao, Double valorCusto, AnalisePrecoVendaProdModFiscal itemAnalise, Double percEncFinanceiro, Double diasEncFinanceiro, Double percLucro, GradeCor gc) throws ExceptionCalculoPisCofins {
        if ((itemAnalise.getIpiBCIcms() != null) && (itemAnalise.getIpiBCIcms() == (short) 1)) {
            processarValoresIpiBCIcms(valorOutros, percFrete, percSeguro, percDespAcess, percComissao, valorCusto, itemAnalise, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
        } else {
            processarValoresIpiNormal(valorOutros, percFrete, percSeguro, percDespAcess, percComissao, valorCusto, itemAnalise, percEncFinanceiro, diasEncFinanceiro, percLucro, gc);
        }

    }

    private void processarValoresIpiNormal(Double valorOutros, Double percFrete, Double percSeguro, Double percDespAcess, Double percComissao, Double valorCusto, AnalisePrecoVendaProdModFiscal itemAnalise, Double percEncFinanceiro, Double diasEncFinanceiro, Double percLucro, GradeCor gc) throws ExceptionCalculoPisCofins {
        // Profit is a margin on the price, not a markup on cost: cost 100 with 20 % profit gives
        // 100 / 0.8 − 100 = 25, so profit is 20 % of 125. A profit of 100 % divides by zero and
        // yields infinity.
        Double valorLucro = (valorCusto / ((100 - percLucro) / 100) - valorCusto);
        // valorOutros is an absolute amount added after the margin, so it earns no profit itself
        // but is still grossed up by the charges below.
        Double bcCalculo = valorCusto + valorLucro + valorOutros;
        //get encargos
        Double taxaEncargo = 0.0;
        // Both values are unboxed here, so null days or a null percentage throw instead of
        // skipping the charge. The percentage is a monthly rate, compounded per day over the
        // days: 3 % over 30 days gives a charge of 3 %.
        if (diasEncFinanceiro > 0 || percEncFinanceiro > 0) {
            taxaEncargo = (Math.pow(Math.pow(1 + percEncFinanceiro / 100, 1.0 / 30), diasEncFinanceiro) - 1) * 100.0;
        }
        /**
         * Analisando se o Pis e Cofins são por quantidade somar o valor unitário do item
         * dividir o valor do produto pelo ótal resultando em uma porcentagem....
         */
        if (itemAnalise.getPisCofinsQtde() == 1) {
            // Per-unit PIS and COFINS amounts become a rate of the unit value: a unit amount of 5
            // on cost 95 gives 5 / 100 × 100 = 5 %. The rate fields are overwritten, so the record
            // keeps the derived rate after the call.
            itemAnalise.setPercPis((itemAnalise.getPercPisQtde() / (itemAnalise.getPercPisQtde() + valorCusto)) * 100.0);
            itemAnalise.setPercCofins((itemAnalise.getPercCofinsQtde() / (itemAnalise.getPercCofinsQtde() + valorCusto)) * 100.0);
        }
        if (itemAnalise.getIpiTributadoQuantidade() == 1) {
            // A per-unit IPI amount, held in the rate field itself, is turned into a rate the same
            // way and written back over it.
            itemAnalise.setPercIpi((itemAnalise.getPercIpi() / (itemAnalise.getPercIpi() + valorCusto)) * 100.0);
        }
        if (itemAnalise.getPercCIDE() > 0) {
            // CIDE is converted from a unit amount whenever it is positive, with no flag, so its
            // field is read as a per-unit value here.
            itemAnalise.setPercCIDE((itemAnalise.getPercCIDE() / (itemAnalise.getPercCIDE() + valorCusto)) * 100.0);
        }
        // The financial charge is raised by the IPI rate: 3 % with 10 % IPI becomes 3.3 %.
        taxaEncargo = taxaEncargo * (1 + (itemAnalise.getPercIpi() / 100));
        // Every charge and tax is summed as a share of the final sale price, so the total is
        // deducted from 100 rather than added to cost.
        Double indice = (taxaEncargo) + percDespAcess + percComissao + percFrete + percSeguro + itemAnalise.getPercICMS() + itemAnalise.getPercCofins() + itemAnalise.getPercPis() + itemAnalise.getPercContSocial()
                + itemAnalise.getPercIrrf() + itemAnalise.getPercIss() + itemAnalise.getPercInss() + itemAnalise.getPercFunrural() + itemAnalise.getPercLei10833() + itemAnalise.getPercOutros() + itemAnalise.getPercCIDE()
                + itemAnalise.getPercSimplesEmp() + itemAnalise.getPercContSocialEmp() + itemAnalise.getPercIRPJEmp() + itemAnalise.getPercSestSenat();
        indice = (100 - indice) / 100;
        // Gross-up: base 125 with rates totalling 25 % gives 125 / 0.75 = 166.67, in which each
        // rate's amount is exactly its share. A total of 100 makes the divisor zero and the price
        // infinite; above 100 the price turns negative.
        Double valorVenda = bcCalculo / indice;
        // From here bcCalculo is the sale price, and each amount below is its rate applied to that
        // price.
        bcCalculo = valorVenda;
        Double valorIpi = ((bcCalculo) * (itemAnalise.getPercIpi() / 100));
        Double valorIcms = ((bcCalculo) * (itemAnalise.getPercICMS() / 100));
        Double valorCofins = ((bcCalculo) * (itemAnalise.getPercCofins() / 100));
        Double valorPis = ((bcCalculo) * (itemAnalise.getPercPis() / 100));
        Double valorCide = ((bcCalculo) * (itemAnalise.getPercCIDE() / 100));
        Double valorContSocial = ((bcCalculo) * (itemAnalise.getPercContSocial() / 100));
        Double valorIrrf = ((bcCalculo) * (itemAnalise.getPercIrrf() / 100));
        Double valorIss = ((bcCalculo) * (itemAnalise.getPercIss() / 100));
        Double valorInss = ((bcCalculo) * (itemAnalise.getPercInss() / 100));
        Double valorFunrural = ((bcCalculo) * (itemAnalise.getPercFunrural() / 100));
        Double valorLei10833 = ((bcCalculo) * (itemAnalise.getPercLei10833() / 100));
        Double valorOutrosImpostos = ((bcCalculo) * (itemAnalise.getPercOutros() / 100));
        Double valorSestSenat = ((bcCalculo) * (itemAnalise.getPercSestSenat() / 100));
        Double valorContSocialEmp = ((bcCalculo) * (itemAnalise.getPercContSocialEmp() / 100));
        Double valorIRPJEmp = ((bcCalculo) * (itemAnalise.getPercIRPJEmp() / 100));
        Double valorSimplesEmp = ((bcCalculo) * (itemAnalise.getPercSimplesEmp() / 100));

        itemAnalise.setValorVenda(valorVenda);
        itemAnalise.setValorCofins(valorCofins);
        itemAnalise.setValorContSocial(valorContSocial);
        itemAnalise.setValorFunrural(valorFunrural);
        itemAnalise.setValorICMS(valorIcms);
        // ICMS has to be stored before this call, because the ST calculation deducts the record's
        // own ICMS value.
        Double valorIcmsST = getValorICMSST(bcCalculo, itemAnalise);
        // When ST comes out zero the record's existing ICMS ST value is left in place and still
        // enters the total below.
        if (valorIcmsST > 0) {
            itemAnalise.setValorICMSST(valorIcmsST);
        }
        itemAnalise.setValorInss(valorInss);
        itemAnalise.setValorIpi(valorIpi);
        itemAnalise.setValorIrrf(valorIrrf);
        itemAnalise.setValorIss(valorIss);
        itemAnalise.setValorLei1083(valorLei10833);
        itemAnalise.setValorOutros(valorOutrosImpostos);
        itemAnalise.setValorPis(valorPis);
        itemAnalise.setValorSestSenat(valorSestSenat);
        itemAnalise.setValorCIDE(valorCide);
        itemAnalise.setValorContSocialEmp(valorContSocialEmp);
        itemAnalise.setValorIRPJEmp(valorIRPJEmp);
        itemAnalise.setValorSimplesEmp(valorSimplesEmp);
        // IPI and ICMS ST are added on top of the sale price, while the other taxes sit inside it.
        itemAnalise.setValorTotal(itemAnalise.getValorVenda() + itemAnalise.getValorIpi() + itemAnalise.getValorICMSST());
    }

    /**
     * Reduced form of the normal calculation for tax-classification items: no IPI, commission or
     * other-value amount, fewer taxes in the index, and a total equal to the sale price.
     */
    private void processarValoresTributacaoItemProduto(Double quantidade, Double percFrete, Double percSeguro, Double percDespAcess, Double percDesconto, Double valorCusto, AnalisePrecoVendaProdCPFiscal itemAnalise, Double percEncFinanceiro, Double diasEncFinanceiro, Double percLucro, GradeCor gc) throws ExceptionCalculoPisCofins {
        Double valorLucro = (valorCusto / ((100 - percLucro) / 100) - valorCusto);
        Double bcCalculo = valorCusto + valorLucro;
        //get encargos
        Double taxaEncargo = 0.0;
        // Same daily compounding of the monthly charge as the normal path, but here the charge is
        // not raised by IPI since this record has no IPI rate.
        if (diasEncFinanceiro > 0 || percEncFinanceiro > 0) {
            taxaEncargo = (Math.pow(Math.pow(1 + percEncFinanceiro / 100, 1.0 / 30), diasEncFinanceiro) - 1) * 100.0;
        }
        /**
         * Analisando se o Pis e Cofins são por quantidade somar o valor unitário do item
         * dividir o valor do produto pelo ótal resultando em uma porcentagem....
         */
        if (itemAnalise.getPisCofinsQtde() == 1) {
            itemAnalise.setPercPis((itemAnalise.getPercPisQtde() / (itemAnalise.getPercPisQtde() + valorCusto)) * 100.0);
            itemAnalise.setPercCofins((itemAnalise.getPercCofinsQtde() / (itemAnalise.getPercCofinsQtde() + valorCusto)) * 100.0);
        }
        if (itemAnalise.getPercCIDE() > 0) {
            itemAnalise.setPercCIDE((itemAnalise.getPercCIDE() / (itemAnalise.getPercCIDE() + valorCusto)) * 100.0);
        }
        Double indice = (taxaEncargo) + percDespAcess + percFrete + percSeguro + itemAnalise.getPercICMS() + itemAnalise.getPercCofins() + itemAnalise.getPercPis()
                + itemAnalise.getPercIss() + itemAnalise.getPercOutros() + itemAnalise.getPercSimplesEmp() + itemAnalise.getPercContSocialEmp() + itemAnalise.getPercIRPJEmp() + itemAnalise.getPercCIDE();
        indice = (100 - indice) / 100;
        Double valorVenda = bcCalculo / indice;
        bcCalculo = valorVenda;
        // Amounts are computed only for the rates that entered the index above.
        Double valorIcms = ((bcCalculo) * (itemAnalise.getPercICMS() / 100));
        Double valorCofins = ((bcCalculo) * (itemAnalise.getPercCofins() / 100));
        Double valorPis = ((bcCalculo) * (itemAnalise.getPercPis() / 100));
        Double valorCide = ((bcCalculo) * (itemAnalise.getPercCIDE() / 100));
        Double valorIss = ((bcCalculo) * (itemAnalise.getPercIss() / 100));
        Double valorOutros = ((bcCalculo) * (itemAnalise.getPercOutros() / 100));
        Double valorContSocialEmp = ((bcCalculo) * (itemAnalise.getPercContSocialEmp() / 100));
        Double valorIRPJEmp = ((bcCalculo) * (itemAnalise.getPercIRPJEmp() / 100));
        Double valorSimplesEmp = ((bcCalculo) * (itemAnalise.getPercSimplesEmp() / 100));

        itemAnalise.setValorVenda(valorVenda);
        itemAnalise.setValorCofins(valorCofins);
        itemAnalise.setValorICMS(valorIcms);
        itemAnalise.setValorIss(valorIss);
        itemAnalise.setValorOutros(valorOutros);
        itemAnalise.setValorPis(valorPis);
        itemAnalise.setValorCIDE(valorCide);
        // With no IPI or ST on this record, the total is the sale price alone.
        itemAnalise.setValorTotal(itemAnalise.getValorVenda());
        itemAnalise.setValorContSocialEmp(valorContSocialEmp);
        itemAnalise.setValorIRPJEmp(valorIRPJEmp);
        itemAnalise.setValorSimplesEmp(valorSimplesEmp);
    }

    /**
     * Variant for records whose IPI enters the ICMS base: the ICMS rate is raised by the IPI rate
     * both in the index and in the ICMS amount, while the margin, charge and unit-rate steps match
     * the normal path.
     */
    private void processarValoresIpiBCIcms(Double valorOutros, Double percFrete, Double percSeguro, Double percDespAcess, Double percComissao, Double valorCusto, AnalisePrecoVendaProdModFiscal itemAnalise, Double percEncFinanceiro, Double diasEncFinanceiro, Double percLucro, GradeCor gc) throws ExceptionCalculoPisCofins {
        Double valorLucro = (valorCusto / ((100 - percLucro) / 100) - valorCusto);
        Double bcCalculo = valorCusto + valorLucro + valorOutros;
        //get encargos
        Double taxaEncargo = 0.0;
        if (diasEncFinanceiro > 0 || percEncFinanceiro > 0) {
            taxaEncargo = (Math.pow(Math.pow(1 + percEncFinanceiro / 100, 1.0 / 30), diasEncFinanceiro) - 1) * 100.0;
        }
        /**
         * Analisando se o Pis e Cofins são por quantidade somar o valor unitário do item
         * dividir o valor do produto pelo ótal resultando em uma porcentagem....
         */
        if (itemAnalise.getPisCofinsQtde() == 1) {
            itemAnalise.setPercPis((itemAnalise.getPercPisQtde() / (itemAnalise.getPercPisQtde() + valorCusto)) * 100.0);
            itemAnalise.setPercCofins((itemAnalise.getPercCofinsQtde() / (itemAnalise.getPercCofinsQtde() + valorCusto)) * 100.0);
        }
        if (itemAnalise.getIpiTributadoQuantidade() == 1) {
            itemAnalise.setPercIpi((itemAnalise.getPercIpi() / (itemAnalise.getPercIpi() + valorCusto)) * 100.0);
        }
        if (itemAnalise.getPercCIDE() > 0) {
            itemAnalise.setPercCIDE((itemAnalise.getPercCIDE() / (itemAnalise.getPercCIDE() + valorCusto)) * 100.0);
        }
        taxaEncargo = taxaEncargo * (1 + (itemAnalise.getPercIpi() / 100));
        // Effective ICMS rate: 18 % ICMS with 10 % IPI gives 18 × 1.1 = 19.8 %.
        Double aliqIcms = (itemAnalise.getPercICMS() * (1 + (itemAnalise.getPercIpi() / 100)));
        Double indice = (taxaEncargo) + percDespAcess + percComissao + percFrete + percSeguro + aliqIcms + itemAnalise.getPercCofins() + itemAnalise.getPercPis() + itemAnalise.getPercContSocial()
                + itemAnalise.getPercIrrf() + itemAnalise.getPercIss() + itemAnalise.getPercInss() + itemAnalise.getPercFunrural() + itemAnalise.getPercLei10833() + itemAnalise.getPercOutros()
                + itemAnalise.getPercSimplesEmp() + itemAnalise.getPercContSocialEmp() + itemAnalise.getPercIRPJEmp() + itemAnalise.getPercSestSenat();
        indice = (100 - indice) / 100;
        // Same gross-up as the normal path, with the raised ICMS rate in the index.
        Double valorVenda = bcCalculo / indice;
        // As in the normal path, bcCalculo holds the sale price from here, and ICMS uses the rate
        // raised by the IPI factor, since IPI sits in the ICMS base.
        bcCalculo = valorVenda;
        Double valorIpi = ((bcCalculo) * (itemAnalise.getPercIpi() / 100));
        Double valorIcms = ((valorVenda) * (aliqIcms / 100));
        Double valorCide = ((bcCalculo) * (itemAnalise.getPercCIDE() / 100));
        Double valorCofins = ((bcCalculo) * (itemAnalise.getPercCofins() / 100));
        Double valorPis = ((bcCalculo) * (itemAnalise.getPercPis() / 100));
        Double valorContSocial = ((bcCalculo) * (itemAnalise.getPercContSocial() / 100));
        Double valorIrrf = ((bcCalculo) * (itemAnalise.getPercIrrf() / 100));
        Double valorIss = ((bcCalculo) * (itemAnalise.getPercIss() / 100));
        Double valorInss = ((bcCalculo) * (itemAnalise.getPercInss() / 100));
        Double valorFunrural = ((bcCalculo) * (itemAnalise.getPercFunrural() / 100));
        Double valorLei10833 = ((bcCalculo) * (itemAnalise.getPercLei10833() / 100));
        Double valorOutrosImp = ((bcCalculo) * (itemAnalise.getPercOutros() / 100));
        Double valorSestSenat = ((bcCalculo) * (itemAnalise.getPercSestSenat() / 100));
        Double valorContSocialEmp = ((bcCalculo) * (itemAnalise.getPercContSocialEmp() / 100));
        Double valorIRPJEmp = ((bcCalculo) * (itemAnalise.getPercIRPJEmp() / 100));
        Double valorSimplesEmp = ((bcCalculo) * (itemAnalise.getPercSimplesEmp() / 100));

        itemAnalise.setValorVenda(valorVenda);
        itemAnalise.setValorContSocialEmp(valorContSocialEmp);
        itemAnalise.setValorIRPJEmp(valorIRPJEmp);
        itemAnalise.setValorSimplesEmp(valorSimplesEmp);
        itemAnalise.setValorCofins(valorCofins);
        itemAnalise.setValorContSocial(valorContSocial);
        itemAnalise.setValorFunrural(valorFunrural);
        itemAnalise.setValorICMS(valorIcms);
        itemAnalise.setValorInss(valorInss);
        itemAnalise.setValorIpi(valorIpi);
        itemAnalise.setValorIrrf(valorIrrf);
        itemAnalise.setValorIss(valorIss);
        itemAnalise.setValorLei1083(valorLei10833);
        itemAnalise.setValorOutros(valorOutrosImp);
        itemAnalise.setValorPis(valorPis);
        itemAnalise.setValorSestSenat(valorSestSenat);
        itemAnalise.setValorCIDE(valorCide);
        // Called after the raised ICMS amount is stored, so the ST calculation deducts that larger
        // value.
        Double valorIcmsST = getValorICMSST((bcCalculo), itemAnalise);
        if (valorIcmsST > 0) {
            itemAnalise.setValorICMSST(valorIcmsST);
        }
        itemAnalise.setValorTotal(itemAnalise.getValorVenda() + itemAnalise.getValorIpi() + itemAnalise.getValorICMSST());
    }

    /**
     * Returns zero unless the record's ICMS incidence has its ST flag set to 1; that incidence
     * must be non-null or the call throws. The ST base is the price scaled by the ST adjustment
     * index less the default discount, rounded to two places, and the record's own ICMS is
     * deducted from the tax on it: price 200, index 1.4, no discount, 18 % ST and 36 of stored
     * ICMS give 280 × 0.18 − 36 = 14.40.
     */
    private double getValorICMSST(double bcCalculo, AnalisePrecoVendaProdModFiscal item) {
        double valorSt = 0.0;
        if (item.getIncidenciaIcms().getIcmsSt() == 1) {
            Double bcSt = ContatoFormatUtil.arrredondarNumero((bcCalculo * item.getIndiceAlteracaoST()) - (bcCalculo * (item.getDescontoPadrao() / 100)), 2);
            valorSt = (bcSt * (item.getPercICMSST() / 100)) - item.getValorICMS();
            // A negative result, where the record's own ICMS exceeds the ST tax, is clamped to
            // zero.
            if (valorSt < 0) {
                valorSt = 0.0;
            }
            return valorSt;
        }
        return 0.0;
    }

}
