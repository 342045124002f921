/*
 * Creates and saves the own invoice of a pre-billing. gerarNotaFiscal checks that the pre-billing
 * has a client, a nature of operation and items, then fills the header from the pre-billing, the
 * client's billing unit and complement, the nature of operation and the billing and financial
 * options. It builds one item per pre-billing item through criarItem. Then it runs, in this order,
 * the tax calculation over the items, the fiscal books summary, the totals, the volumes, the
 * titles and the auxiliary access key, each working on the invoice as the previous step left it,
 * and saves the invoice through the DAO. Checked exceptions from these steps come back as
 * ExceptionService with their message.
 */
package mentorcore.utilities.impl.geracaonfpropria;

import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

/**
 * The own invoice (NF-e) of a pre-billing: its client, nature of operation, payment terms and
 * dates, one item per pre-billing item (product, quantity, unit value, fiscal model, stock centre
 * and grades with their lots), the CFOP of each from its fiscal model and the two states, the
 * taxes, fiscal books, totals, volumes and titles, as an order's billing builds them; the invoice
 * is saved.
 */
public class UtilityGeracaoNFPropria {

    public NotaFiscalPropria gerarNotaFiscal(PreFaturamentoNF pre, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras,
            EmpresaContabilidade empresaContabilidade, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
        // The client and the nature of operation are checked first, since the header reads the
        // series, document model and client state from them.
        if (pre.getUnidadeFatCliente() == null || pre.getNaturezaOperacao() == null) {
            throw new ExceptionService("Informe o cliente e a natureza de operação do pré faturamento.");
        }
        if (pre.getItens() == null || pre.getItens().isEmpty()) {
            throw new ExceptionService("O pré faturamento não possui itens.");
        }
        Empresa empresa = pre.getEmpresa();
        UnidadeFatCliente cliente = pre.getUnidadeFatCliente();
        // The client's billing data may be missing; the consumer indicator below then falls back
        // to 0.
        ClienteFaturamento fat = cliente.getCliente().getFaturamento();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(empresa);
        nf.setDataCadastro(new Date());
        // The emission date falls back to now, and the exit date falls back to the emission date,
        // so neither stays unset when the pre-billing lacks it.
        nf.setDataEmissaoNota(pre.getDataEmissao() != null ? pre.getDataEmissao() : new Date());
        nf.setDataEntradaSaida(pre.getDataSaida() != null ? pre.getDataSaida() : nf.getDataEmissaoNota());
        // Both hour fields take the moment of generation, not the pre-billing's dates.
        nf.setHoraEmissao(new Date());
        nf.setHoraEntradaSaida(new Date());
        nf.setCondicaoPagamento(pre.getCondicoesPagamento());
        nf.setNaturezaOperacao(pre.getNaturezaOperacao());
        // The series and the fiscal document model come from the nature of operation, not from the
        // pre-billing.
        nf.setSerie(pre.getNaturezaOperacao().getSerie());
        nf.setModeloDocFiscal(pre.getNaturezaOperacao().getModeloDocFiscal());
        nf.setUnidadeFatCliente(cliente);
        nf.setIndicadorEmitente((short) 0);
        nf.setSituacaoDocumento(pre.getSituacaoDocumento());
        nf.setIndicadorConsumidorFinal(fat != null && fat.getTipoConsumidor() != null ? fat.getTipoConsumidor() : (short) 0);
        nf.setIndicadorPresencaConsumidor((short) 9);
        Complemento complemento = cliente.getCliente().getPessoa().getComplemento();
        // The Suframa flag is 0 when the person has no complement or no flag. The inscription is
        // copied only when the flag is 1, and that value can only come from a non-null complement,
        // so the copy below never reads a null complement.
        Short suframa = complemento != null ? complemento.getHabilitarSuframa() : null;
        nf.setFaturadoSuframa(suframa != null ? suframa : (short) 0);
        if (nf.getFaturadoSuframa() == 1) {
            nf.setInscricaoSuframa(complemento.getSuframa());
        }
        nf.setContribuinteEstado(complemento != null ? complemento.getContribuinteEstado() : null);
        nf.setMeioPagamento(opcoesFinanceiras.getMeioPagamento());
        // The transport data is linked both ways: the invoice holds it and it points back at the
        // invoice.
        DadosTransNfPropria transporte = new DadosTransNfPropria();
        transporte.setNotaFiscalPropria(nf);
        nf.setDadosTransNfPropria(transporte);
        nf.setVersaoNfe(opcoesFaturamento.getVersaoNFe());
        // The access key code depends on the NF-e version, so the version is set on the line
        // before it.
        nf.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(nf.getVersaoNfe()));
        // The active emission period is looked up for the invoice's company through the period
        // service.
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe()
                .execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findPeriodoEmissaoNFeAtivo"));
        // The options' print type is used only when a certificate configuration is set and the
        // type is filled in; otherwise the format is 1.
        nf.setFormatoImpressao(opcoesFaturamento.getConfiguracaoCertificado() != null && opcoesFaturamento.getTipoImpressao() != null
                ? opcoesFaturamento.getTipoImpressao() : (short) 1);
        nf.setFinalidadeEmissao((short) 1);
        // The company's state comes from its person's address and the client's state from the
        // billing unit's address. Both are used for each item's CFOP and for the tax calculation.
        UnidadeFederativa ufEmpresa = empresa.getPessoa().getEndereco().getCidade().getUf();
        UnidadeFederativa ufCliente = cliente.getEndereco().getCidade().getUf();
        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        // Items are numbered from 1 in the pre-billing's order.
        int numero = 1;
        for (PreFaturamentoNFItem p : pre.getItens()) {
            itens.add(criarItem(nf, p, numero++, ufEmpresa, ufCliente));
        }
        // The items are set on the invoice before the taxes, books, totals and volumes are
        // computed from it.
        nf.setItensNotaPropria(itens);
        try {
            // Taxes are computed over the item list with the client, document situation, final
            // consumer indicator, emission date and accounting company. Any of its four checked
            // exceptions stops the generation.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, ufEmpresa, cliente, nf.getSituacaoDocumento(), empresa,
                    nf.getIndicadorConsumidorFinal(), opcoesFaturamento, nf.getDataEmissaoNota(), empresaContabilidade);
        } catch (ExceptionCategoriaSTNotFound | ExceptionCalculoICMS | ExceptionCalculoIPI | ExceptionCalculoPisCofins ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The books summary is built from the items and from whatever books the invoice already
        // holds.
        nf.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itens, nf.getLivrosFiscais(),
                nf.getModeloDocFiscal(), nf.getSituacaoDocumento()));
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nf);
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularSetarVolumesAuto(nf, opcoesFaturamento);
        try {
            // Titles are created after the totals and volumes are set, using the financial and
            // accounting settings.
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(nf, opcoesFinanceiras, empresaFinanceiro, empresaContabilidade);
        } catch (ExceptionGeracaoTitulos ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The auxiliary key is taken from the finished invoice, after the titles are created.
        nf.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(nf));
        try {
            // The object returned by saveOrUpdate is the result; database errors become
            // ExceptionService.
            return (NotaFiscalPropria) CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(nf);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The item of a pre-billing item: its fiscal model gives the incidences and modalities, the
     * product its unit, IPI class and managerial account (required), and the CFOP goes to its
     * fiscal book.
     */
    private ItemNotaFiscalPropria criarItem(NotaFiscalPropria nf, PreFaturamentoNFItem p, int numero, UnidadeFederativa ufEmpresa,
            UnidadeFederativa ufCliente) throws ExceptionService {
        ModeloFiscal modelo = p.getModeloFiscal();
        // Every item needs a fiscal model; the message names the product.
        if (modelo == null) {
            throw new ExceptionService("Item " + p.getProduto() + " sem modelo fiscal.");
        }
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(nf);
        i.setNumeroItem(numero);
        i.setProduto(p.getProduto());
        i.setQuantidadeTotal(p.getQuantidadeTotal());
        i.setValorUnitario(p.getValorUnitario());
        // The conversion factor is fixed at 1.0 and the unit is the product's own, so the quantity
        // is used exactly as it stands in the pre-billing.
        i.setFatorConversao(1.0);
        i.setUnidadeMedida(p.getProduto().getUnidadeMedida());
        i.setCentroEstoque(p.getCentroEstoque());
        i.setIndicadorTotal((short) 1);
        i.setModeloFiscal(modelo);
        // Financial generation and the ICMS, ICMS ST, IPI and PIS/COFINS settings all come from
        // the model's parts, so the model must have its ICMS, IPI and PIS/COFINS parts.
        i.setGerarFinanceiro(modelo.getGerarFinanceiro());
        i.setIncidenciaIcms(modelo.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modelo.getModeloFiscalIcms().getModalidadeIcms());
        i.setModalidadeIcmsSt(modelo.getModeloFiscalIcms().getModalidadeIcmsSt());
        i.setIncidenciaIpi(modelo.getModeloFiscalIpi().getIncidenciaIpi());
        // The model's IPI class wins; the product's class is the fallback.
        i.setClasseEnquadramentoIpi(modelo.getModeloFiscalIpi().getClasseEnquadramentoIpi() != null
                ? modelo.getModeloFiscalIpi().getClasseEnquadramentoIpi() : p.getProduto().getClasseEnqIpi());
        i.setIncidenciaPisCofins(modelo.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.setPlanoContaGerencial(p.getProduto().getPlanoContaGerencial());
        // The account is checked after it is set, so the error names the product that lacks a
        // managerial account.
        if (i.getPlanoContaGerencial() == null) {
            throw new ExceptionService("O produto " + p.getProduto().getNome() + " não possui conta gerencial.");
        }
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setItemNotaFiscalPropria(i);
        try {
            // The exit CFOP is chosen from the company's state, the client's state and the model;
            // a CFOP that cannot be found becomes an ExceptionService.
            livro.setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, ufCliente, modelo));
        } catch (ExceptionCFOPNotFound ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The CFOP must be on the book first, because it is read back here together with the
        // client's state.
        livro.setUfConsumoComb(CoreUtilityFactory.getUtilityNotaFiscalPropria().getUfConsumoComb(livro.getCfop(), ufCliente));
        i.setItemNotaLivroFiscal(livro);
        List<GradeItemNotaFiscalPropria> grades = new ArrayList<>();
        if (p.getGrades() != null) {
            // Each grade copies its colour, lot and quantity, and takes the item's stock centre,
            // the invoice's exit date and physical movement 1.
            for (PreFaturamentoNFItemGrade g : p.getGrades()) {
                GradeItemNotaFiscalPropria gi = new GradeItemNotaFiscalPropria();
                gi.setItemNotaFiscalPropria(i);
                gi.setGradeCor(g.getGradeCor());
                gi.setLoteFabricacao(g.getLoteFabricacao());
                gi.setQuantidade(g.getQuantidade());
                gi.setCentroEstoque(p.getCentroEstoque());
                gi.setDataEntradaSaida(nf.getDataEntradaSaida());
                gi.setMovimentacaoFisica((short) 1);
                grades.add(gi);
            }
        }
        // An item without grades gets an empty list, not null.
        i.setGradesNotaFiscalPropria(grades);
        return i;
    }
}
