/*
 * Computes the tax values of a Cte and renders its observation texts from token templates. The two
 * calculation entry points first copy incidences from the fiscal model into the shared
 * CteVlrImpostos. calcularValores then sums the item values and may gross them up, storing the
 * result as the service value. It then runs the ICMS, PIS/COFINS and Simples ICMS steps in that
 * order, each reading fields the earlier step wrote. The observation methods merge the fiscal
 * model's templates into the document and replace each token through getFixedValue, which falls
 * back to the aggregated-carrier lookup.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.calculoimpostos.CalculoPisCofins;

/**
 * Has no fields, so one instance can serve any number of documents; every method works only on the
 * Cte or arguments it is given.
 */
public class UtilCalcImpostosCTe {

    /**
     * setarInfoInicial always runs, so incidences are refreshed for every document. Values are
     * recomputed only when the type code is 0; any other type keeps the amounts it already holds.
     * The same instance is returned after being changed in place.
     */
    public Cte calcularValoresImpostos(Cte vo) throws ExceptionCalculoPisCofins {
        setarInfoInicial(vo);
        if (vo.getTipoCte().getCodigo().shortValue() == 0) {
            calcularValores(vo);
        }
        return vo;
    }

    /**
     * Rebuilds the contribuinte, fisco and general observation texts in that order; each step is
     * independent and renders tokens through buildOBS against the same document.
     */
    public Cte atualizarObservacoes(Cte vo) {
        atualizarObservacaoContribuinte(vo);
        atualizarObservacaoFisco(vo);
        atualizarObservacaoGerais(vo);
        return vo;
    }

    /**
     * Same as calcularValoresImpostos but recomputes values whatever the document type code is.
     */
    public Cte calcularValoresImpostosIndependenteSit(Cte vo) throws ExceptionCalculoPisCofins {
        setarInfoInicial(vo);
        calcularValores(vo);
        return vo;
    }

    /**
     * Delegates PIS/COFINS to CalculoPisCofins, using the model's incidence and rates with the
     * discount and service value from CteVlrImpostos. It needs vrPrestacao to be set already,
     * which calcularValores does before calling it. Without a fiscal model nothing is written and
     * the earlier PIS/COFINS values remain.
     */
    public void calcularValorPisCofins(Cte vo) throws ExceptionCalculoPisCofins {
        CteVlrImpostos c = vo.getCteVlrImpostos();
        if (vo.getModeloFiscalCte() != null) {
            // The fixed short and double arguments are passed as they stand; only the incidence,
            // the PIS and COFINS rates, the discount and the service value come from the document.
            HashMap h = new CalculoPisCofins((short) 1, (short) 1, (short) 1, (short) 1, 0d, 0d, (short) 0)
                    .calculoPisCofins((short) 1, (short) 0, (short) 1, (short) 0,
                            vo.getModeloFiscalCte().getIncidenciaPisCofins(),
                            vo.getModeloFiscalCte().getAliquotaPis(),
                            0d, vo.getModeloFiscalCte().getAliquotaCofins(),
                            0d, 0d, 0d, 0d,
                            vo.getCteVlrImpostos().getVrDesconto(),
                            vo.getCteVlrImpostos().getVrPrestacao(),
                            4, (short) 0,
                            0d, 0d, 0d, 0d);
            // Results are read by key from the untyped map and cast; a key the map lacks yields
            // null in the setter.
            c.setAliqPis((Double) h.get("aliquotaPis"));
            c.setAliqCofins((Double) h.get("aliquotaCofins"));
            c.setVrPis((Double) h.get("valorPis"));
            c.setVrCofins((Double) h.get("valorCofins"));
            c.setBaseCalcCofins((Double) h.get("valorBCCofins"));
            c.setBaseCalcPis((Double) h.get("valorBCPis"));
        }
    }

    /**
     * Starts from vrPrestacao, grosses it up when the model flag is 1, and then fills base, taxed,
     * exempt, other and ICMS amounts according to the incidence code.
     */
    private void calcularValoresIcms(Cte vo) {
        Double valor = vo.getCteVlrImpostos().getVrPrestacao();

        // adds the ICMS on top of the service value (gross-up)
        if ((vo.getModeloFiscalCte().getAcrescentarIcmsCte() != null)
                && (vo.getModeloFiscalCte().getAcrescentarIcmsCte() == (short) 1)) {
            // The regular rate is preferred when positive, otherwise the other-state rate is used.
            // For example 100.00 at 12% becomes 100 / 0.88 = 113.64. A rate of 100 makes the
            // divisor zero.
            if (vo.getCteVlrImpostos().getAliqIcms() > 0.0) {
                valor = valor / (1.0 - (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
            } else {
                valor = valor / (1.0 - (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100.0));
            }
        }

        // When the incidence is null or its code matches none of the branches below, no ICMS field
        // is written and earlier values stay.
        if (vo.getModeloFiscalCte() != null) {
            // Code "000": the whole value is both base and taxed amount, ICMS is base times rate,
            // and exempt, other, presumed credit and reduction are zeroed.
            if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("000"))) {
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getVrIcmsTributado() * (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
                vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                vo.getCteVlrImpostos().setPercRedBaseCalcIcms(0.0);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("020"))) {
                vo.getCteVlrImpostos()
                        .setBaseCalcIcms(valor - (valor * ((vo.getModeloFiscalCte().getReducaoBaseCalcIcms() / 100.0))));
                vo.getCteVlrImpostos().setPercRedBaseCalcIcms(vo.getModeloFiscalCte().getReducaoBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsTributado(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsIsento(valor - vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getVrIcmsTributado() * (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && ((vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("051"))
                    || (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("041")) || (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("040")))) {
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                vo.getCteVlrImpostos().setVrIcmsIsento(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setAliqIcms(0.0);
                vo.getCteVlrImpostos().setVrIcms(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("060"))) {
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getVrIcmsTributado() * (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("090"))) {
                // Only the other-state fields are written here, using the model rate and
                // reduction, and the reduced base is reported as other. The icmsOutraUf flag is
                // set to 1, while the regular base and ICMS keep their previous values.
                if (vo.getModeloFiscalCte().getCalcIcmsOutraUf() == 1) {
                    vo.getCteVlrImpostos().setAliqIcmsOutraUf(vo.getModeloFiscalCte().getAliquotaIcms());
                    vo.getCteVlrImpostos().setBaseCalcIcmsOutraUf(valor - (valor * (vo.getModeloFiscalCte().getReducaoBaseCalcIcms() / 100.0)));
                    vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                    vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                    vo.getCteVlrImpostos().setVrIcmsOutros(vo.getCteVlrImpostos().getBaseCalcIcmsOutraUf());
                    vo.getCteVlrImpostos().setVrIcmsOutraUf(vo.getCteVlrImpostos().getBaseCalcIcmsOutraUf() * (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100.0));
                    vo.getCteVlrImpostos().setPercRedBaseCalcIcmsOutraUf(vo.getModeloFiscalCte().getReducaoBaseCalcIcms());
                    vo.getCteVlrImpostos().setIcmsOutraUf((short) 1);
                } else {
                    // vrIcms is computed from the current rate before that rate is zeroed two
                    // lines below, so the order of these two setters decides the stored ICMS.
                    vo.getCteVlrImpostos().setBaseCalcIcms(valor - (valor * (vo.getModeloFiscalCte().getReducaoBaseCalcIcms() / 100.0)));
                    vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getBaseCalcIcms() * (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
                    vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                    vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                    vo.getCteVlrImpostos().setAliqIcms(0.0);
                    vo.getCteVlrImpostos().setVrIcmsOutros(vo.getCteVlrImpostos().getBaseCalcIcms());
                    vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                }
            }
        }
    }

    /**
     * The same ICMS incidence goes to both the regular and other-state fields, and PIS and COFINS
     * share the single PIS/COFINS incidence. This runs before any calculation, so even documents
     * that are not recalculated get updated incidences.
     */
    private void setarInfoInicial(Cte vo) {
        vo.getCteVlrImpostos().setIncidenciaIcms(vo.getModeloFiscalCte().getIncidenciaIcms());
        vo.getCteVlrImpostos().setIncidenciaIcmsOutraUf(vo.getModeloFiscalCte().getIncidenciaIcms());
        vo.getCteVlrImpostos().setIncidenciaPis(vo.getModeloFiscalCte().getIncidenciaPisCofins());
        vo.getCteVlrImpostos().setIncidenciaCofins(vo.getModeloFiscalCte().getIncidenciaPisCofins());
    }

    /**
     * An empty item list gives 0. The item values are summed without rounding.
     */
    private void calcularValores(Cte vo) throws ExceptionCalculoPisCofins {
        double valor = 0;
        for (ItemCte ic : vo.getItemCte()) {
            valor += ic.getValor();
        }

        // adds the ICMS on top of the summed item values (gross-up)
        if ((vo.getModeloFiscalCte().getAcrescentarIcmsCte() != null) && (vo.getModeloFiscalCte().getAcrescentarIcmsCte() == (short) 2)) {
            if (vo.getCteVlrImpostos().getAliqIcmsOutraUf() > 0.0) {
                valor = valor / (1.0 - (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100.0));
            } else {
                valor = valor / (1.0 - (vo.getCteVlrImpostos().getAliqIcms() / 100.0));
            }
        }
        // The same value becomes both the service value and the amount receivable. It must be
        // stored before calcularValoresIcms, which reads vrPrestacao.
        vo.getCteVlrImpostos().setVrPrestacao(valor);
        vo.getCteVlrImpostos().setVrReceber(valor);
        // The order matters: ICMS sets baseCalcIcms, PIS/COFINS reads vrPrestacao, and the Simples
        // step reads baseCalcIcms.
        calcularValoresIcms(vo);
        calcularValorPisCofins(vo);
        calcularValoresIcmsSimples(vo);
    }

    /**
     * Each model observation is matched to a document entry by ObsFaturamento equality. An
     * existing entry is reused, otherwise a new one is added. Every matched or new entry is
     * re-rendered from its template, so any edited content is overwritten, while document entries
     * with no counterpart in the model are kept untouched.
     */
    private void atualizarObservacaoContribuinte(Cte c) {
        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        List obsToAdd = c.getObservacaoEstNota();
        List observacoes = modeloFiscal.getObservacoes();
        // A missing list is replaced by a new one, which is stored back on the document at the
        // end.
        if (obsToAdd == null) {
            obsToAdd = new ArrayList();
        }
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            ObservacaoEstNota achou = null;
            for (Object ob : obsToAdd) {
                ObservacaoEstNota obo = (ObservacaoEstNota) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = obo;
                    break;
                }
            }
            if (achou == null) {
                achou = new ObservacaoEstNota();
                achou.setObsFaturamento(obs);
                // This raw template text is replaced straight away by the rendered text set after
                // the if.
                achou.setConteudo(obs.getObservacao());
                obsToAdd.add(achou);
            }
            achou.setConteudo(buildOBS(achou.getObsFaturamento().getObservacao(), c));
        }
        c.setObservacaoEstNota(obsToAdd);
    }

    /**
     * Same merge and render procedure as atualizarObservacaoContribuinte, applied to the fisco
     * observation list and the model's fisco templates.
     */
    private void atualizarObservacaoFisco(Cte c) {
        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        List obsToAdd = c.getObservacaoIntFisco();
        List observacoes = modeloFiscal.getObservacoesIntFisco();
        if (obsToAdd == null) {
            obsToAdd = new ArrayList();
        }
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            ObservacaoEstNota achou = null;
            for (Object ob : obsToAdd) {
                ObservacaoEstNota obo = (ObservacaoEstNota) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = obo;
                    break;
                }
            }
            if (achou == null) {
                achou = new ObservacaoEstNota();
                achou.setObsFaturamento(obs);
                achou.setConteudo(obs.getObservacao());
                obsToAdd.add(achou);
            }
            achou.setConteudo(buildOBS(achou.getObsFaturamento().getObservacao(), c));
        }
        c.setObservacaoIntFisco(obsToAdd);
    }

    /**
     * The text is rebuilt from empty on every call, so earlier general observations are discarded.
     */
    private void atualizarObservacaoGerais(Cte c) {
        c.setObservacaoGeral("");

        ObsFaturamento obsFaturamento = StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento();
        // The configured billing observation is used only when an aggregated carrier is set and
        // its CNPJ differs from the issuing company's CNPJ.
        if ((obsFaturamento != null)
                && (c.getTransportadorAgregado() != null)
                && (!c.getTransportadorAgregado().getPessoa().getComplemento().getCnpj().equals(c.getEmpresa().getPessoa().getComplemento().getCnpj()))) {
            c.setObservacaoGeral(obsFaturamento.getObservacao().trim());
        }

        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();

        // With a prefix, the model text is appended after one space without being trimmed, so "A"
        // and "B" give "A B". Without a prefix the trimmed model text is used alone.
        if ((c.getObservacaoGeral() != null) && (c.getObservacaoGeral().trim().length() > 0)) {
            c.setObservacaoGeral(c.getObservacaoGeral().trim() + (modeloFiscal.getObservacaoGeral() != null ? " " + modeloFiscal.getObservacaoGeral() : ""));
        } else if (modeloFiscal.getObservacaoGeral() != null) {
            c.setObservacaoGeral(modeloFiscal.getObservacaoGeral().trim());
        }
        // Tokens are replaced only after both parts are joined, so tokens in either part are
        // resolved.
        c.setObservacaoGeral(buildOBS(c.getObservacaoGeral(), c));
    }

    /**
     * Collects the replace tokens of the template, maps each key to the value from getFixedValue,
     * and lets ToolString.build substitute them. A repeated token resolves to the same map entry.
     */
    private String buildOBS(String st, Cte n) {
        List token = ToolString.getReplaceTokens(st);
        HashMap m = new HashMap();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            m.put(sk.getChave(), getFixedValue(sk.getChave(), n));
        }
        st = ToolString.build(st, m);
        return st;
    }

    /**
     * Keys are matched ignoring case; a null key gives "". Money values are formatted with 2
     * decimals. Any key not handled here goes to getFixedValueTranspAgregado.
     */
    private static Object getFixedValue(String valor, Cte c) {
        if (valor == null) {
            return "";
        }

        if (valor.equalsIgnoreCase("cteAliquotaIcmsSimples")) {
            return ContatoFormatUtil.formataNumero(c.getEmpresa().getEmpresaDados().getAliquotaICMSSimples(), 2);
        }
        if (valor.equalsIgnoreCase("cteValorTotal")) {
            return ContatoFormatUtil.formataNumero(c.getCteVlrImpostos().getVrPrestacao(), 2);
        }
        if (valor.equalsIgnoreCase("cteValorIcmsSimples")) {
            return ContatoFormatUtil.formataNumero(c.getCteVlrImpostos().getVrICMSSimples(), 2);
        }

        // Date and hour both come from the single dataPrevViagem field, formatted differently.
        if (valor.equalsIgnoreCase("cteDataPrevViagem")) {
            if (c.getDataPrevViagem() != null) {
                return DateUtil.dateToStr(c.getDataPrevViagem());
            }
            return "";
        }
        if (valor.equalsIgnoreCase("cteHoraPrevViagem")) {
            if (c.getDataPrevViagem() != null) {
                return DateUtil.dateToStr(c.getDataPrevViagem(), "HH:mm");
            }
            return "";
        }

        // Returns the axle count of the first vehicle whose placaPrincipal is 1; with no such
        // vehicle the result is "".
        if (valor.equalsIgnoreCase("cteNumeroEixos")) {
            if (c.getConjuntoTransportador() == null) {
                return "";
            }
            for (ConjuntoTranspVeiculo t : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                if (t.getPlacaPrincipal() == 1) {
                    return t.getVeiculo().getNumeroEixos().toString();
                }
            }
            return "";
        }
        // Only the first insurance entry is used for insurer, policy and endorsement numbers.
        if (valor.equalsIgnoreCase("cteSeguradora")) {
            if ((c.getCteSeguro() == null) || (c.getCteSeguro().isEmpty())) {
                return "";
            }
            CteSeguro t = (CteSeguro) c.getCteSeguro().get(0);
            return t.getSeguradora().getNome();
        }
        if (valor.equalsIgnoreCase("cteNrApoliceSeguro")) {
            if ((c.getCteSeguro() == null) || (c.getCteSeguro().isEmpty())) {
                return "";
            }
            CteSeguro t = (CteSeguro) c.getCteSeguro().get(0);
            return t.getNumeroApolice();
        }
        if (valor.equalsIgnoreCase("cteNrAverbacaoSeguro")) {
            if ((c.getCteSeguro() == null) || (c.getCteSeguro().isEmpty())) {
                return "";
            }
            CteSeguro t = (CteSeguro) c.getCteSeguro().get(0);
            return t.getNumeroAverbacao();
        }

        if (valor.equalsIgnoreCase("cteNomeMotorista")) {
            if (c.getConjuntoTransportador() != null) {
                return c.getConjuntoTransportador().getMotorista().getPessoa().getNome();
            }
            return "";
        }
        if (valor.equalsIgnoreCase("cteCpfMotorista")) {
            if (c.getConjuntoTransportador() != null) {
                return c.getConjuntoTransportador().getMotorista().getPessoa().getComplemento().getCnpj();
            }
            return "";
        }
        // Joins all plates with ", " and adds no trailing separator: three vehicles give "A, B,
        // C".
        if (valor.equalsIgnoreCase("ctePlacaVeiculo")) {
            if ((c.getConjuntoTransportador() != null) && (!c.getConjuntoTransportador().getConjuntoTranspVeiculo().isEmpty())) {
                int qtdeVeic = c.getConjuntoTransportador().getConjuntoTranspVeiculo().size();
                int cont = 1;
                StringBuilder sb = new StringBuilder();
                for (ConjuntoTranspVeiculo ct : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    if (qtdeVeic == cont) {
                        sb.append(ct.getVeiculo().getPlaca());
                    } else {
                        sb.append(ct.getVeiculo().getPlaca());
                        sb.append(", ");
                    }
                    cont++;
                }
                return sb.toString();
            }
            return "";
        }

        // Same joining as the plates, applied to each vehicle's Renavam number.
        if (valor.equalsIgnoreCase("cteRenavamVeiculo")) {
            if ((c.getConjuntoTransportador() != null) && (!c.getConjuntoTransportador().getConjuntoTranspVeiculo().isEmpty())) {
                int qtdeVeic = c.getConjuntoTransportador().getConjuntoTranspVeiculo().size();
                int cont = 1;
                StringBuilder sb = new StringBuilder();
                for (ConjuntoTranspVeiculo ct : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    if (qtdeVeic == cont) {
                        sb.append(ct.getVeiculo().getNumeroRenavan());
                    } else {
                        sb.append(ct.getVeiculo().getNumeroRenavan());
                        sb.append(", ");
                    }
                    cont++;
                }
                return sb.toString();
            }
            return "";
        }
        return getFixedValueTranspAgregado(valor, c.getTransportadorAgregado());
    }

    /**
     * Runs only for regime codes 1 and 2; otherwise the Simples fields keep their earlier values.
     * The amount is rate percent of baseCalcIcms, so 3% of 1000.00 gives 30.00, and this needs the
     * ICMS step to have run first.
     */
    private void calcularValoresIcmsSimples(Cte vo) {
        if ((vo.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1)
                || (vo.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2)) {
            vo.getCteVlrImpostos().setVrAliqICMSSimples(vo.getEmpresa().getEmpresaDados().getAliquotaICMSSimples());
            vo.getCteVlrImpostos().setVrICMSSimples(vo.getEmpresa().getEmpresaDados().getAliquotaICMSSimples() / 100.0 * vo.getCteVlrImpostos().getBaseCalcIcms());
        }
    }

    /**
     * Renders a given billing observation with the same token substitution as buildOBS, without
     * changing the document. Returns "" when the observation, its text or the document is null.
     */
    public String atualizarObservacoesGerais(ObsFaturamento obsFaturamento, Cte cte) {
        if ((obsFaturamento != null)
                && (obsFaturamento.getObservacao() != null)
                && (cte != null)) {
            String observacao = obsFaturamento.getObservacao();
            List token = ToolString.getReplaceTokens(observacao);
            HashMap m = new HashMap();
            for (Object o : token) {
                StringToken sk = (StringToken) o;
                m.put(sk.getChave(), getFixedValue(sk.getChave(), cte));
            }
            observacao = ToolString.build(observacao, m);
            return observacao;
        }
        return "";
    }

    /**
     * Handles the aggregated-carrier keys. A key that matches none of them is returned itself as
     * its replacement value, and "" is returned when the key or carrier is null.
     */
    private static Object getFixedValueTranspAgregado(String valor, TransportadorAgregado transpAgregado) {
        if ((valor != null)
                && (transpAgregado != null)) {

            if (valor.equalsIgnoreCase("nomeTranspAgreg")) {
                return transpAgregado.getPessoa().getNome();

            } else if (valor.equalsIgnoreCase("cnpjTranspAgreg")) {
                return transpAgregado.getPessoa().getComplemento().getCnpj();

            } else if (valor.equalsIgnoreCase("rntrcTranspAgreg")) {
                return transpAgregado.getRntrc();

            } else if (valor.equalsIgnoreCase("logradouroTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getLogradouro();
            } else if (valor.equalsIgnoreCase("numeroTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getNumero();
            } else if (valor.equalsIgnoreCase("bairroTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getBairro();
            } else if (valor.equalsIgnoreCase("cepTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getCep();
            } else if (valor.equalsIgnoreCase("cidadeTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getCidade().getDescricao();
            } else if (valor.equalsIgnoreCase("ufTranspAgreg")) {
                return transpAgregado.getPessoa().getEndereco().getCidade().getUf().getSigla();
            } else if (valor.equalsIgnoreCase("obsPessoaAgregado")) {
                return transpAgregado.getPessoa().getObservacao();
            } else {
                return valor;
            }
        }
        return "";
    }

    /**
     * Builds a request context with both states and runs "findAliquotaIcmsInterUF" on the UF
     * service. It returns that record's rate, or 0.0 when no record is found.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }

        return 0.0;
    }
}
