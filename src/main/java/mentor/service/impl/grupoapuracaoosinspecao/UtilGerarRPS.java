/*
 * Builds a single RPS service document from an inspection apuração group and persists it through
 * the group. gerarRPSUnico picks the service (the group's, else the default from the NFSe billing
 * options) and copies tax rates and settings from that service's model. It then attaches one item
 * worth the group's total, calculates taxes, optionally generates financial titles, fills the
 * approximate-tax text, integrates the RPS into accounting and saves the group. The private
 * helpers each resolve one piece of that RPS, and several throw ExceptionService when required
 * configuration is absent, stopping the build before the group is saved.
 */
package mentor.service.impl.grupoapuracaoosinspecao;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoOSInspecao;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

class UtilGerarRPS {

    public UtilGerarRPS() {
    }

    /**
     * Requires a tomador/prestador on the group with an address, and NFSe options holding at least
     * one web-service address; the returned object is the result of simpleSave on the group, which
     * by then references the new RPS.
     */
    GrupoApuracaoOSInspecao gerarRPSUnico(GrupoApuracaoOSInspecao grupoApuracao, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao, String numNFseManual) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos {
        ServicoRPS serv = grupoApuracao.getServicoRPS();
        if (serv == null) {
            serv = opcoesFatNFSe.getServicoRPSPadrao();
        }
        // With neither the group nor the billing options supplying a service, the build ends here.
        if (serv == null) {
            throw new ExceptionService("Nenhum Servico informado no contrato ou em opções de faturamento NFSe");
        }
        ModeloRPS modelo = serv.getModeloRPS();
        Rps r = new Rps();
        r.setModoArredondamento(opcoesFatNFSe.getModoArredondamento());
        r.setRegimeEspTributacao(opcoesFatNFSe.getRegimeEspecialTributacaoRPS());
        r.setAliquotaCofins(modelo.getAliquotaCofins());
        r.setAliquotaContSoc(modelo.getAliquotaCSLL());
        r.setAliquotaInss(modelo.getAliquotaINSS());
        r.setAliquotaIr(modelo.getAliquotaIRRF());
        r.setAliquotaIss(modelo.getAliquotaISS());
        r.setAliquotaOutros(modelo.getAliquotaOutros());
        r.setAliquotaPis(modelo.getAliquotaPis());
        r.setGrupoApuracaoOsInspecao(grupoApuracao);
        r.setCnae(modelo.getCnae());
        r.setCondicoesPagamento(grupoApuracao.getCondicoesPagamento());
        r.setParcelas(grupoApuracao.getParcelas());
        r.setStatus((short) 1);
        r.setDataCadastro(new Date());
        r.setDataEmissao(grupoApuracao.getDataEmissao());
        r.setHoraEmissao(grupoApuracao.getDataEmissao());
        r.setDataExecucaoServico(r.getDataEmissao());
        r.setDestinatario(grupoApuracao.getTomadorPrestadorRps().getPessoa());
        r.setDiscriminacao(serv.getDiscriminacao());
        r.setEmail(getEmailAtivo(grupoApuracao.getTomadorPrestadorRps().getPessoa()));
        r.setEmpresa(grupoApuracao.getEmpresa());
        // For natureza code "2" the city comes from the tomador's address; any other code uses the
        // issuing company's city, which is why setEmpresa must run first.
        if (modelo.getNaturezaOperacaoRps().getCodigo().equals("2")) {
            r.setCidade(grupoApuracao.getTomadorPrestadorRps().getPessoa().getEndereco().getCidade());
        } else {
            r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
        }
        // Only the first registered web-service address is used.
        if (opcoesFatNFSe.getEnderecosWebServNFSe().isEmpty()) {
            throw new ExceptionService("Primeiro cadastre um endereço WEBService em opções de faturamento NFSe");
        }
        r.setTipoRps(opcoesFatNFSe.getTipoRPS());
        r.setNaturezaOperacaoRps(opcoesFatNFSe.getNaturezaOperacaoRPS());
        r.setEnderecoWebServ((EnderecoWebServNFSe) opcoesFatNFSe.getEnderecosWebServNFSe().get(0));
        r.setEntradaSaida((short) 1);
        r.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        r.setModeloRps(modelo);
        // This replaces the natureza set from the billing options earlier with the one on the
        // service's model, so the model's value is what the RPS keeps.
        r.setNaturezaOperacaoRps(serv.getModeloRPS().getNaturezaOperacaoRps());
        r.setSerie(serv.getModeloRPS().getSerie());
        r.setServicoRPS(serv);
        r.setTipoIss(getTipoISS(r));
        r.setUnidadeTomPrestRPS(getTomadorServico(grupoApuracao.getTomadorPrestadorRps().getPessoa()));
        // Unit value and service value both equal the group's total, matching the single item
        // built below.
        r.setValorUnitario(grupoApuracao.getValorTotal());
        r.setValorServico(grupoApuracao.getValorTotal());
        r.setSituacaoDocumento(getSituacaoDocumento());
        PlanoConta planoDeb = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContaDebitoRPS(r.getModeloRps(), r.getUnidadeTomPrestRPS());
        PlanoConta planoCred = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContaDebitoRPS(r.getModeloRps(), r.getUnidadeTomPrestRPS());
        r.setPlanoContaCred(planoCred);
        r.setPlanoContaDeb(planoDeb);
        r.setGerarFinanceiro(modelo.getGerarFinanceiro());
        // A manual NFSe number must parse as a decimal long; otherwise parseLong throws
        // NumberFormatException.
        if (numNFseManual != null) {
            r.setNumeroNFse(Long.parseLong(numNFseManual));
        }
        // The item comes from the default item in the globally held options in StaticObjects, not
        // from the opcoesFatNFSe argument.
        ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());
        item.setValor(r.getValorUnitario());
        item.setRps(r);
        r.setItensRps(Arrays.asList(item));
        // Runs before buildTitulos and setDadosServicoRPS, both of which read the RPS's net value.
        calcularImpostos(r);
        if (grupoApuracao.getGerarTitulosRps()== 1){
            buildTitulos(r, opcoesFinanceiras, grupoApuracao.getValorTotal(), opcoesFatNFSe, null, grupoApuracao, opcoesLocacao);
        }
        setDadosServicoRPS(r);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", r);
        // The accounting batch returned by the launch service is stored on the RPS before the
        // group is saved.
        r.setLoteContabil(CoreServiceFactory.getServiceLancamento().integrarRPS(r));
        grupoApuracao.setRps(r);
        // With title generation on, the titles previously attached to each service order in the
        // group are deleted, so the RPS titles built above take their place.
        if (grupoApuracao.getGerarTitulosRps() == 1) {
            excluirTitulosExistentes(grupoApuracao);
        }
        return (GrupoApuracaoOSInspecao) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOGrupoApuracaoOSInspecao(), grupoApuracao);
    }

    /**
     * Looks up the document situation with code "00" through the situation service's named
     * operation.
     */
    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Returns the first e-mail flagged active (ativo equal to 1), or null when none is; a null
     * ativo counts as inactive.
     */
    private String getEmailAtivo(Pessoa pessoa) {
        for (EmailPessoa em : pessoa.getComplemento().getEmails()) {
            if (em.getAtivo() != null && em.getAtivo() == 1) {
                return em.getEmail();
            }
        }
        return null;
    }

    /**
     * Finds the unique tomador/prestador record for the person and returns its first billing unit,
     * throwing ExceptionService when there is no record or it has no units.
     */
    private UnidadeFatTomPrestRPS getTomadorServico(Pessoa pessoa) throws ExceptionService, ExceptionDatabase {
        TomadorPrestadorRps tomador = (TomadorPrestadorRps) DAOFactory.getInstance().getDAOTomadorPrestadorRps().findByCriteriaUniqueResult("pessoa", pessoa, 0);
        if (tomador == null) {
            throw new ExceptionService("Nenhum Tomador Prestador RPS encontrado para a pessoa/cliente " + pessoa.getNome());
        }
        if (tomador.getUnidadesFat().isEmpty()) {
            throw new ExceptionService("Tomador Prestador RPS sem unidades de faturamento: " + pessoa.getNome());
        }
        return (UnidadeFatTomPrestRPS) tomador.getUnidadesFat().get(0);
    }

    /**
     * Titles come from the shared title utility and each is linked back to the RPS.
     */
    private List<Titulo> gerarTitulos(Rps r, OpcoesFinanceiras op, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(r, op, dataVencimento, opcoesLocacao);
        for (Titulo t : titulos) {
            t.setRps(r);
        }
        return titulos;
    }

    private void calcularImpostos(Rps r) throws ExceptionCalculoPisCofins {
        CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
    }

    /**
     * The tomador's own ISS type wins when it is 0 or 1; with no billing unit, or any other value,
     * the model's ISS type is used.
     */
    private Short getTipoISS(Rps r) {
        if ((r.getUnidadeTomPrestRPS() != null)
                && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 0)) {
            return 0;
        } else if ((r.getUnidadeTomPrestRPS() != null)
                && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() == 1)) {
            return 1;
        }
        return r.getServicoRPS().getModeloRPS().getTipoIss();
    }

    /**
     * Approximate federal and municipal tax amounts are percentages of the net value: with a net
     * value of 1000 and a federal rate of 13.45, valorPagoFederal is 1000 / 100 * 13.45 = 134.5.
     * The amounts, the rates and the service group's tax code are stored on the RPS, and the text
     * cites IBPT as the source.
     */
    private void setDadosServicoRPS(Rps rps) {
        Double valorTotal = rps.getValorLiquidoNfse();
        GrupoServicoRPS grupoServRPS = rps.getServicoRPS().getGrupoServicoRPS();
        DecimalFormat df = new DecimalFormat("#,##0.00");
        Double valorPagoFederal = (valorTotal / 100) * grupoServRPS.getTaxaFederal();
        Double valorPagoMunicipal = (valorTotal / 100) * grupoServRPS.getTaxaMunicipal();
        String msg = "Tributacao aproximada R$: " + df.format(valorPagoFederal)+ " Federal (" + grupoServRPS.getTaxaFederal() + " %) e "+ df.format(valorPagoMunicipal) +" Municipal ("+ grupoServRPS.getTaxaMunicipal() +" %) - Fonte: IBPT";
        rps.setDescricaoTributosRps(msg);
        rps.setValorTributacaoFederal(valorPagoFederal);
        rps.setValorTributacaoMunicipal(valorPagoMunicipal);
        rps.setTaxaTributacaoFederal(grupoServRPS.getTaxaFederal());
        rps.setTaxaTributacaoMunicipal(grupoServRPS.getTaxaMunicipal());
        rps.setCodigoTributacaoServ(grupoServRPS.getCodigoTributos());
    }

    /**
     * Points every given representative-commission entry at the RPS and sets them as its
     * representative list.
     */
    private void getRepresentantesComissao(Rps rps, List<RepresentanteContratoComissao> representanteComissao) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<RepresentanteContratoComissao>();
        for (RepresentanteContratoComissao reprContrato : representanteComissao) {
            reprContrato.setRPS(rps);
            representantes.add(reprContrato);
        }
        rps.setRepresentantes(representantes);
    }

    /**
     * Titles are built with the given dataVencimento and stored on the RPS.
     */
    private void buildTitulos(Rps r, OpcoesFinanceiras opcoesFinanceiras, Double valorTotalApuracoes, OpcoesFaturamentoNFSe opFatNFSe, Date dataVencimento, GrupoApuracaoOSInspecao grupo, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        getPercentualImpostos(r.getValorLiquidoNfse(), valorTotalApuracoes);
        List<Titulo> titulos = gerarTitulos(r, opcoesFinanceiras, dataVencimento, opcoesLocacao);
        r.setTitulos(titulos);
    }

    /**
     * Gives the share of the total not left in the net value: a net of 850 on a total of 1000
     * yields 100 - 85 = 15.
     */
    private Double getPercentualImpostos(Double valorLiquidoNfse, Double valorTotal) {
        Double porcentagem = ((valorLiquidoNfse * 100) / valorTotal);
        return (100 - porcentagem);
    }

    /**
     * Every service order in the group loses its titles: each title is deleted and the order gets
     * a fresh empty list.
     */
    private void excluirTitulosExistentes(GrupoApuracaoOSInspecao g) throws ExceptionService {
        for (Object o : g.getOrdemServicoInspecao()) {
            OrdemServicoInspecao os = (OrdemServicoInspecao) o;
            for (Titulo titulo : os.getTitulos()) {
                Service.simpleDelete(CoreDAOFactory.getInstance().getDAOTitulo(), titulo);
            }
            os.setTitulos(new ArrayList<Titulo>());
        }
    }
}
