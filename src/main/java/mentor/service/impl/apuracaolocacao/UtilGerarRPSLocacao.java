/*
 * Builds one RPS for a whole rental calculation group and saves the group carrying it. The service
 * comes from the group or the NFS-e options, and the service's RPS model supplies the rates, CNAE,
 * series, nature of operation and default ISS type. The group supplies the taker, dates, payment
 * terms and values. The steps run in a fixed order: fill the RPS, add its single item, compute
 * taxes, create titles, set the approximate taxes, integrate the accounting lot, and save the
 * group last. The helpers only read the group or the RPS and share no state.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

/**
 * Builds the single RPS of a group of rental calculations: the service of the group, or the
 * default of the NFS-e options, for the group's total; its taxes, its titles when the options ask
 * for them, and its accounting lot. The group is saved with the RPS.
 */
class UtilGerarRPSLocacao {

    /**
     * Throws ExceptionService before anything is built when there is no service or no web service
     * address. Otherwise it returns the group as saved. The method makes no separate save call for
     * the RPS; the RPS is attached to the group, and the group is saved.
     */
    GrupoApuracaoLocacao gerarRPSUnico(GrupoApuracaoLocacao grupo, OpcoesFaturamentoNFSe opcoesFatNFSe, OpcoesFinanceiras opcoesFinanceiras, OpcoesLocacao opcoesLocacao)
            throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ExceptionGeracaoTitulos {
        // The group's own service wins; the options' default service is used only when the group
        // has none.
        ServicoRPS serv = grupo.getServico() != null ? grupo.getServico() : opcoesFatNFSe.getServicoRPSPadrao();
        if (serv == null) {
            throw new ExceptionService("Nenhum Servico informado no grupo de apuração ou em opções de faturamento NFSe");
        }
        // The first registered address is taken below, so an empty list is refused here rather
        // than failing at get(0).
        if (opcoesFatNFSe.getEnderecosWebServNFSe().isEmpty()) {
            throw new ExceptionService("Primeiro cadastre um endereço WEBService em opções de faturamento NFSe");
        }
        ModeloRPS modelo = serv.getModeloRPS();
        // The taker's person becomes the recipient, supplies the e-mail and, for nature code "2",
        // supplies the city.
        Pessoa tomador = grupo.getTomador().getPessoa();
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
        r.setCnae(modelo.getCnae());
        r.setCondicoesPagamento(grupo.getCondicoesPagamento());
        r.setParcelas(grupo.getParcelas());
        r.setStatus((short) 1);
        r.setDataCadastro(new Date());
        // The group's issue date fills the issue date, the issue hour and the service execution
        // date alike.
        r.setDataEmissao(grupo.getDataEmissao());
        r.setHoraEmissao(grupo.getDataEmissao());
        r.setDataExecucaoServico(grupo.getDataEmissao());
        r.setDestinatario(tomador);
        r.setDiscriminacao(serv.getDiscriminacao());
        r.setEmail(getEmailAtivo(tomador));
        r.setEmpresa(grupo.getEmpresa());
        // The service city is the taker's when the model's nature of operation has code "2";
        // otherwise it is the issuing company's.
        r.setCidade("2".equals(modelo.getNaturezaOperacaoRps().getCodigo()) ? tomador.getEndereco().getCidade() : grupo.getEmpresa().getPessoa().getEndereco().getCidade());
        r.setTipoRps(opcoesFatNFSe.getTipoRPS());
        r.setEnderecoWebServ(opcoesFatNFSe.getEnderecosWebServNFSe().get(0));
        r.setEntradaSaida((short) 1);
        r.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        r.setModeloRps(modelo);
        r.setNaturezaOperacaoRps(modelo.getNaturezaOperacaoRps());
        r.setSerie(modelo.getSerie());
        r.setServicoRPS(serv);
        // The taker unit is set before the ISS type because that choice reads the unit's
        // taker/provider record.
        r.setUnidadeTomPrestRPS(getUnidadeTomador(grupo));
        // The taker's own ISS type is kept only when it is set and at most 1. For example, 0 or 1
        // is used as is, while null or 2 falls back to the model's type.
        r.setTipoIss(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() != null
                && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss() <= 1 ? r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() : modelo.getTipoIss());
        // The unit value and the service value are both the group total, matching the single item
        // built below.
        r.setValorUnitario(grupo.getValorTotal());
        r.setValorServico(grupo.getValorTotal());
        r.setValorDescontoIncondicionado(grupo.getValorDescontos());
        r.setSituacaoDocumento((SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(new CoreRequestContext().setAttribute("codigo", "00"), "getSituacaoDocumento"));
        // Credit and debit use the same account, obtained from the model and the taker unit.
        r.setPlanoContaDeb(CoreUtilityFactory.getUtilityPlanoConta().getPlanoContaDebitoRPS(modelo, r.getUnidadeTomPrestRPS()));
        r.setPlanoContaCred(r.getPlanoContaDeb());
        r.setGerarFinanceiro(modelo.getGerarFinanceiro());
        // One item, built from the options' default service item, carries the whole value.
        // Arrays.asList gives a fixed-size list, so adding another item to it later throws
        // UnsupportedOperationException.
        ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(opcoesFatNFSe.getItemServicoRPSPadrao());
        item.setValor(r.getValorUnitario());
        item.setRps(r);
        r.setItensRps(Arrays.asList(item));
        // Taxes are computed once the item and values are in place and before the titles are built
        // from this RPS.
        CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
        // Titles are created only when the model's flag is exactly 1; a null flag or any other
        // value leaves the RPS's titles unset.
        if (modelo.getGerarFinanceiro() != null && modelo.getGerarFinanceiro() == 1) {
            List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(r, opcoesFinanceiras, null, opcoesLocacao);
            // Each title is linked back to the RPS it came from.
            for (Titulo t : titulos) {
                t.setRps(r);
            }
            r.setTitulos(titulos);
        }
        // Runs after the tax calculation, since it reads the RPS's net value.
        setTributosAproximados(r);
        // The accounting lot is integrated last, once the items, taxes and titles are on the RPS.
        r.setLoteContabil(CoreServiceFactory.getServiceLancamento().integrarRPS(r));
        grupo.setRps(r);
        return (GrupoApuracaoLocacao) Service.simpleSave(CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao(), grupo);
    }

    /**
     * Returns the first e-mail in list order whose active flag is 1, or null when none is active.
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
     * Takes the first billing unit of the group's taker; a taker with no units raises
     * ExceptionService naming the person.
     */
    private UnidadeFatTomPrestRPS getUnidadeTomador(GrupoApuracaoLocacao grupo) throws ExceptionService {
        if (grupo.getTomador().getUnidadesFat().isEmpty()) {
            throw new ExceptionService("Tomador Prestador RPS sem unidades de faturamento: " + grupo.getTomador().getPessoa().getNome());
        }
        return grupo.getTomador().getUnidadesFat().get(0);
    }

    /**
     * The approximate federal and municipal taxes (IBPT) of the service's group on the net value.
     */
    private void setTributosAproximados(Rps rps) {
        GrupoServicoRPS g = rps.getServicoRPS().getGrupoServicoRPS();
        // Each amount is the net value divided by 100, times the group's rate. For a net value of
        // 1000.00 and a federal rate of 13.45, the federal part is 10 × 13.45 = 134.50.
        Double federal = (rps.getValorLiquidoNfse() / 100) * g.getTaxaFederal();
        Double municipal = (rps.getValorLiquidoNfse() / 100) * g.getTaxaMunicipal();
        // Groups thousands and keeps two decimals; 1234.5 prints as 1,234.50 in an English locale,
        // since the separators follow the default locale.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        rps.setDescricaoTributosRps("Tributacao aproximada R$: " + df.format(federal) + " Federal (" + g.getTaxaFederal() + " %) e " + df.format(municipal)
                + " Municipal (" + g.getTaxaMunicipal() + " %) - Fonte: IBPT");
        rps.setValorTributacaoFederal(federal);
        rps.setValorTributacaoMunicipal(municipal);
        rps.setTaxaTributacaoFederal(g.getTaxaFederal());
        rps.setTaxaTributacaoMunicipal(g.getTaxaMunicipal());
        rps.setCodigoTributacaoServ(g.getCodigoTributos());
    }
}
